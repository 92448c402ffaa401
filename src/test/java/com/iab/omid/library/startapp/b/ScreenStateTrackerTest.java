/*
 * Checks how screen broadcasts reach a listener and an ad session through the tracker. A session
 * added to the registry a.a().b() and a listener passed to tracker.a both receive the screen off,
 * screen on and user-present broadcasts. After tracker.c(), a further broadcast leaves d() true
 * and reaches no one. The session is taken out of the static registry at the end, so later tests
 * do not see it.
 */
package com.iab.omid.library.startapp.b;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void broadcast(String action) {
        // Idling delivers the broadcast to receivers registered on the main looper before the next
        // assertion.
        context.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenBroadcastsReachListenerAndSessionsUntilStopped() {
        final List<Boolean> heard = new ArrayList<>();
        final List<Boolean> told = new ArrayList<>();
        // Records every value that reaches the session's state.
        final com.iab.omid.library.startapp.adsession.b.State state = new com.iab.omid.library.startapp.adsession.b.State() {
            @Override
            public void a(boolean active) {
                told.add(active);
            }
        };
        com.iab.omid.library.startapp.adsession.b session = new com.iab.omid.library.startapp.adsession.b() {
            @Override
            public State f() {
                return state;
            }
        };
        // The registry is a static singleton, so this session stays registered until the finally
        // block removes it.
        a.a().b().add(session);
        b tracker = b.a();
        tracker.a(context);
        tracker.a(heard::add);
        tracker.b();
        try {
            broadcast(Intent.ACTION_SCREEN_OFF);
            assertFalse(tracker.d());
            broadcast(Intent.ACTION_SCREEN_ON);
            assertTrue(tracker.d());
            broadcast(Intent.ACTION_SCREEN_OFF);
            broadcast(Intent.ACTION_USER_PRESENT);
            assertEquals(Arrays.asList(false, true, false, true), heard);
            // The session gets one more value than the listener: a leading true, then the same
            // four as the listener in the same order.
            assertEquals(Arrays.asList(true, false, true, false, true), told);

            tracker.c();
            broadcast(Intent.ACTION_SCREEN_OFF);
            // d() stays true and heard stays at four entries.
            assertTrue(tracker.d());
            assertEquals(4, heard.size());
        } finally {
            // Repeated in finally so that the same cleanup runs when an assertion fails before it.
            tracker.c();
            a.a().b().remove(session);
        }
    }
}
