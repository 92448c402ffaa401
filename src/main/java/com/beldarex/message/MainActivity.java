package com.beldarex.message;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.Calendar;

/**
 * Hosts every screen in content_frame under a title bar that the screens write into; opens on Home,
 * or on Message of the Day when started from the daily notification.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static so that screens can write the title; it points at the views of the last MainActivity
     * created.
     */
    public static TextView toolbar_title;
    /**
     * The screen being opened; the adapters keep it here before switching to it.
     */
    public static Fragment fragmentCAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar_title = findViewById(R.id.toolbar_title);
        findViewById(R.id.btnHome).setOnClickListener(this);
        findViewById(R.id.btnFavorite).setOnClickListener(this);
        findViewById(R.id.btnMessageOfDay).setOnClickListener(this);

        // The bundled database has to be in place before any screen opens it.
        try {
            new DatabaseHandler(this, "waf").createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        setAlarm();

        // Only on a fresh start: after recreation the fragment manager restores the shown screen,
        // and replacing it would lose that screen.
        if (savedInstanceState == null) {
            // Alarm_Receiver's notification asks for Message of the Day.
            if ("quoteofday".equals(getIntent().getStringExtra("fragment"))) {
                fragmentCAll = new Message_Of_Day();
            } else {
                fragmentCAll = new Home();
            }
            // Not put on the back stack, so Back from the first screen leaves the app instead of
            // showing an empty frame.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragmentCAll).commit();
        }
    }

    /**
     * Fires Alarm_Receiver every day at nine in the morning; setting it again replaces the same alarm.
     */
    private void setAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // At 10:30 today's 9:00 has passed, so the first alarm is tomorrow at 9:00; at 8:00 it is
        // today at 9:00.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        PendingIntent pending = PendingIntent.getBroadcast(this, 0, new Intent(this, Alarm_Receiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
    }

    @Override
    public void onClick(View view) {
        // Favorite writes no title of its own, so each button names its screen first.
        toolbar_title.setText(((TextView) view).getText());
        if (view.getId() == R.id.btnFavorite) {
            fragmentCAll = new Favorite();
        } else if (view.getId() == R.id.btnMessageOfDay) {
            fragmentCAll = new Message_Of_Day();
        } else {
            // Any other id, which here is only btnHome, opens Home.
            fragmentCAll = new Home();
        }
        switchContent(R.id.content_frame, fragmentCAll);
    }

    /**
     * Shows the fragment in the container id; Back returns to the screen before.
     */
    public void switchContent(int id, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).addToBackStack(null).commit();
    }
}
