/*
 * Checks the daily alarm end to end. Starting MainActivity schedules a repeating daily broadcast
 * to Alarm_Receiver. Firing it posts a notification and keeps a message id in the "Alarm"
 * preferences. Tapping that notification opens MainActivity on Message of the Day, showing the
 * notification's text.
 */
package com.beldarex.message;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Alarm_ReceiverTest {

    @Test
    public void dailyAlarmPostsARandomMessageThatOpensMessageOfTheDay() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(Alarm_Receiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Sends the broadcast that the alarm would send, and idling the looper lets the receiver
        // run.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        int kept = main.getSharedPreferences("Alarm", Context.MODE_PRIVATE).getInt("msg_id", 0);
        // The pick is random, so any id from 1 to 5 passes.
        assertTrue(kept >= 1 && kept <= 5);

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Replays the notification's saved intent as a fresh start, so onCreate reads its
        // "fragment" extra to choose the screen.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Message_Of_Day);
        RecyclerView list = opened.findViewById(R.id.home_recyclerview);
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString();
        // The first row has to carry the notification's text, so the screen shows the message the
        // receiver picked.
        assertEquals(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), shown);
    }
}
