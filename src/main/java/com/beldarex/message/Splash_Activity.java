package com.beldarex.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.lang.ref.WeakReference;

/**
 * Full-screen splash screen that opens {@link MainActivity} after a fixed delay, or when the ad
 * consent dialog is answered.
 */
public class Splash_Activity extends Activity {
    Splash_Activity splash_activity;
    private WeakReference<Splash_Activity> splash_activityWeakReference;
    Context context;
    boolean Ad_Show = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Window features must be requested before setContentView, so this comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);
            splash_activity = this;
            splash_activityWeakReference = new WeakReference<>(splash_activity);
            // Delay in milliseconds: 15000 gives 15 seconds on the splash.
            final int Splash_time = 15000;
            // The Handler holds this runnable and through it the activity until it fires; once
            // the activity is destroyed it no longer opens MainActivity.
            new Handler().postDelayed(new SplashTimeoutTask(), Splash_time);
            context = this;

            fornpa();
            StartAppAd.disableSplash();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the switch to MainActivity.
        Ad_Show = false;
        super.onDestroy();
    }

    class SplashTimeoutTask implements Runnable {
        @Override
        public void run() {
            // Ad_Show makes the switch to MainActivity happen at most once, whichever path calls
            // GoToMainScreen first.
            if (Ad_Show) {
                GoToMainScreen();
            }

        }
    }

    private void GoToMainScreen() {
        Ad_Show = false;

        final Intent intent = new Intent(Splash_Activity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }


    private void showDialog() {
        Ad_Global.showPersonalizeDialog(true, context, getString(R.string.ad_title), getString(R.string.ad_desc1),
                getString(R.string.ad_desc2), getString(R.string.ad_desc3), new TwoButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        new SplashTimeoutTask().run();
                    }

                    @Override
                    public void onOk(boolean personalised) {
                        if (personalised) {
                            getSharedPreferences(Ad_Global.PREFS, Context.MODE_PRIVATE).edit().putBoolean("npa", false).commit();
                        } else {
                            Ad_Global.setnpa(context);
                        }
                        new SplashTimeoutTask().run();
                    }
                });
    }

    /**
     * Asks for the ad consent while no answer is kept.
     */
    public void fornpa() {
        if (!getSharedPreferences(Ad_Global.PREFS, Context.MODE_PRIVATE).contains("npa")) {
            showDialog();
        }
    }
}
