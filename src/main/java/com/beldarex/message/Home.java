/*
 * Shows the category table as a two-column grid of tiles. When the fragment's activity is created,
 * it sets the title bar text, opens the bundled database and attaches an adapter to the shared
 * arrayList. It then has retrieve fill that list from the category table before the handler is
 * closed. The adapter must exist before retrieve runs, because retrieve calls notifyDataSetChanged
 * on it.
 */
package com.beldarex.message;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The first screen: one tile per category, each opening that category's pages.
 */
public class Home extends Fragment {

    /**
     * Kept from onCreateView so that onActivityCreated can look up the recycler inside the
     * inflated layout.
     */
    View view;
    RecyclerView homeRecycler;
    ArrayList<Home_Model> arrayList = new ArrayList<>();
    SQLiteDatabase db;
    Home_Adapter adapter;
    DatabaseHandler dbHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.home_fragment, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            MainActivity.toolbar_title.setText(R.string.app_name);

            dbHandler = new DatabaseHandler(getActivity(), "waf");
            db = dbHandler.getReadableDatabase();

            homeRecycler = view.findViewById(R.id.home_recyclerview);
            homeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            // Built with the activity itself, so that a tile's tap can switch MainActivity's screen.
            adapter = new Home_Adapter(getActivity(), arrayList);
            homeRecycler.setAdapter(adapter);

            // retrieve reads through db, so it has to finish before the handler is closed on the
            // next line.
            retrieve();
            dbHandler.close();

        } catch (Exception e) {
            // Any failure is only printed, and the screen keeps whatever tiles were loaded before
            // it.
            e.printStackTrace();
        }
    }

    public void retrieve() {

        try {

            // Cleared first so that a repeated call replaces the tiles instead of appending
            // duplicates.
            arrayList.clear();
            Cursor cursor = db.rawQuery("select * from category", null);

            while (cursor.moveToNext()) {

                // Categories carry no count or favorite flag, so both are passed as 0; only id,
                // name and the two colors come from the row.
                arrayList.add(new Home_Model(cursor.getInt(cursor.getColumnIndex("c_id")),
                        cursor.getString(cursor.getColumnIndex("c_name")),
                        0, 0,
                        cursor.getString(cursor.getColumnIndex("start_color")),
                        cursor.getString(cursor.getColumnIndex("end_color"))));
            }
            // The adapter shares arrayList, so one notify after the loop shows every row read.
            adapter.notifyDataSetChanged();

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
