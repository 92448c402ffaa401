/*
 * Opens a prebuilt SQLite database shipped in the app's assets. The first time, createDataBase
 * copies the asset into the app's databases directory; after that the helper opens the file like
 * any other. Version 1 with empty onCreate and onUpgrade means the schema comes only from the
 * copied asset. update writes one message's favorite flag.
 */
package com.beldarex.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Static, so every constructor call overwrites DB_PATH and DB_NAME for all instances, and
     * checkDataBase and copyDataBase use whichever name was passed last.
     */
    private static String DB_PATH = "";
    private static  String DB_NAME = "waf";
    Context ctx;

    ArrayList<String> qid;


    private SQLiteDatabase mDataBase;
    File dbFile;

    public DatabaseHandler(Context context, String name) {
        super(context, name, null, 1);
        String temPath = context.getDatabasePath("waf").toString();
        // Keeps the directory with its trailing slash, e.g. /data/data/pkg/databases/waf becomes
        // /data/data/pkg/databases/.
        DB_PATH = temPath.substring(0, temPath.lastIndexOf("/")) + "/";
        DB_NAME = name;
        this.ctx = context;
    }

    public void createDataBase() throws IOException {

        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            // Opening first makes SQLite create the databases directory and an empty file for the
            // copy to overwrite; closing releases that file before it is replaced.
            this.getReadableDatabase();
            this.close();
            copyDataBase();
        }
    }



    private boolean checkDataBase() {
        try {
          dbFile = new File(DB_PATH + DB_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dbFile.exists()) {

            return true;

        } else {

            return false;
        }

    }

    private void copyDataBase() throws IOException {
        try {
            InputStream mInput = ctx.getAssets().open(DB_NAME);
            OutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME);
            byte[] mBuffer = new byte[2048];
            int mLength;
            // Copies in 2048-byte chunks until read reports end of stream with -1.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            mOutput.close();
            mInput.close();

        }catch (Exception e){
            // A missing or partial copy is removed, so that the next start copies again.
            new File(DB_PATH + DB_NAME).delete();
            throw new IOException(e);
        }
    }



    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Sets favorite to val on the row whose msg_id is i, then closes the connection; any error is
     * only logged.
     */
    public void update(int i , int val) {

        try{
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues data = new ContentValues();
            data.put("favorite",val);

            db.update("message", data, "msg_id = "+i, null);
            db.close(); // Closing database connection
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
