/*
 * Checks Splash_Activity's delay and its ad-consent dialog. The splash starts MainActivity once,
 * fifteen seconds after launch, and finishes; leaving with Back before then starts nothing. The
 * dialog shows on first launch, stores the answer as an "npa" boolean in Ad_Global.PREFS and moves
 * on to MainActivity. Cancel stores nothing, so the dialog comes back on the next launch.
 */
package com.beldarex.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {

    @Test
    public void launchOpensMainActivityOnceAfterTheDelay() {
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        ShadowActivity shadow = shadowOf(splash);
        // After 14 seconds nothing has started, and one more second starts MainActivity, so the
        // delay falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(shadow.getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Only one start is recorded, even though the timer fired.
        assertNull(shadow.getNextStartedActivity());

        // The consent dialog is still open, and cancelling it after the timer has already moved on
        // must not start MainActivity a second time.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void backBeforeTheDelayOpensNothing() {
        ActivityController<Splash_Activity> controller = Robolectric.buildActivity(Splash_Activity.class).setup();
        controller.get().onBackPressed();
        // The activity is destroyed and the clock then passes the full delay, so a start still
        // pending after leaving would show up here.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * A missing key reads as false, the same as a stored false, so callers that need to tell the
     * two apart check contains as well.
     */
    private static boolean npa(Context context) {
        return context.getSharedPreferences(Ad_Global.PREFS, Context.MODE_PRIVATE).getBoolean("npa", false);
    }

    @Test
    public void consentIsAskedOnceAndItsAnswerMovesOn() {
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.ad_title), ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());

        // OK without touching the radio buttons stores npa true.
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(npa(splash));
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Robolectric.setupActivity(Splash_Activity.class);
        // Robolectric keeps the shown dialogs per test, so a count of 1 means the second launch
        // asked nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void personalisedAnswerIsKeptAndCancelAsksAgain() {
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        // Cancel still moves on to MainActivity but stores no answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Robolectric.setupActivity(Splash_Activity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RadioButton) dialog.findViewById(R.id.radioPersonalized)).setChecked(true);
        dialog.findViewById(R.id.btnOk).performClick();
        // The personalized answer is stored as false, so the key is present rather than merely
        // defaulting to false.
        assertTrue(splash.getSharedPreferences(Ad_Global.PREFS, Context.MODE_PRIVATE).contains("npa"));
        assertFalse(npa(splash));
    }
}
