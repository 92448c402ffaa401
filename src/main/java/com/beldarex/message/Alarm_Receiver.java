/*
 * On each alarm broadcast, picks one random message from the "waf" database, stores its id in the
 * "Alarm" preferences and posts it as a notification that opens MainActivity with the extra
 * fragment=quoteofday. The database is read and closed first, then the notification is built on a
 * low-importance channel on Android O and newer, or through NotificationCompat below that. The
 * fixed value 100 is both the PendingIntent request code and the notification id, so each alarm
 * replaces the previous notification instead of adding one.
 */
package com.beldarex.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

public class Alarm_Receiver extends BroadcastReceiver {
    public  static  int NOTIFICATION_ID = 1;
    public  static  boolean check = true;
    SQLiteDatabase db;
    DatabaseHandler dbHandler;
    String quote;
    int qid;
    NotificationCompat.Builder mBuilder;
    NotificationManager notificationManager;
    private Notification notification;
    public static final String NOTIFICATION_CHANNEL_ID = "com.beldarex.message";
    /**
     * Shared request code and notification id; reusing it with FLAG_UPDATE_CURRENT refreshes the
     * same PendingIntent's extras and replaces the notification already shown.
     */
    int MID = 100;

    @Override
    public void onReceive(final Context context, Intent intent) {

        try {

            dbHandler = new DatabaseHandler(context,"waf");
            db = dbHandler.getReadableDatabase();

            // Ordering by random() with LIMIT 0,1 yields at most one row, so the loop below runs
            // once or not at all.
            Cursor cursor = db.rawQuery("select * from message\n" +
                    "order by random() LIMIT 0,1",null);


            // With an empty table the loop is skipped and qid and quote keep their earlier values,
            // 0 and null on a new receiver object.
            while (cursor.moveToNext()){


                qid = cursor.getInt(cursor.getColumnIndex("msg_id"));
                quote = cursor.getString(cursor.getColumnIndex("msg"));
            }
            cursor.close();
            dbHandler.close();

            SharedPreferences pref = context.getSharedPreferences("Alarm", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            // The id is stored synchronously with commit(), before the notification is built.
            editor.putInt("msg_id" , qid);
            editor.commit();

            Intent intent1 = new Intent(context, MainActivity.class);

            try {

                Bundle bundle = new Bundle();
                bundle.putString("fragment","quoteofday");

                long when = 0;

                intent1.putExtras(bundle);
                PendingIntent pending = PendingIntent.getActivity(context,
                        MID, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

                // A null quote makes this throw, so the inner catch ends the method without
                // posting a notification.
                countLines(quote);

                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);

                // Android O and newer need a channel; creating one with an id that already exists
                // leaves the single "Messages" channel in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // With IMPORTANCE_LOW the channel makes no sound, so soundUri is applied only
                    // on the older builder path below.
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setLightColor(Color.BLUE);

                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationManager.createNotificationChannel(notificationChannel);

                    // Html.fromHtml renders any markup stored in the message, for both the
                    // collapsed text and the expanded BigTextStyle text.
                    notification = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                            .setSmallIcon(R.drawable.left_quote)
                            .setTicker(quote)
                            .setWhen(when)
                            .setAutoCancel(true)
                            .setContentIntent(pending)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(Html.fromHtml(quote))
                            .setStyle(new Notification.BigTextStyle()
                                    .bigText(Html.fromHtml(quote)))
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .build();

                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                }else {
                    // Below O the sound is set on the notification itself, here the default
                    // notification ringtone.
                    notification = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.left_quote)
                            .setTicker(quote)
                            .setWhen(when)
                            .setSound(soundUri)
                            .setAutoCancel(true)
                            .setContentIntent(pending)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(Html.fromHtml(quote))
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(Html.fromHtml(quote)))
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .build();

                    notification.flags |= Notification.FLAG_AUTO_CANCEL;

                }


                notificationManager.notify(MID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Splits on CRLF, a lone CR or LF, so "a\r\nb\nc" gives 3; split drops trailing empty strings,
     * so "a\n" gives 1, and "" also gives 1.
     */
    private static int countLines(String str){
        String[] lines = str.split("\r\n|\r|\n");
        return  lines.length;
    }
}
