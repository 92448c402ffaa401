/*
 * Runs the app from its splash the way a device would. After fifteen idle seconds, the intent that
 * the splash sent starts MainActivity. The window's decor view is then printed as text and drawn
 * into target/screen.png. Native graphics mode is set so that drawing produces real pixels in the
 * bitmap.
 */
package com.beldarex.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its Android host (README): launches Splash_Activity, waits out
 * its delay, starts MainActivity with the intent that the splash sent, prints what the screen shows
 * and writes target/screen.png. Not part of the test run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Splash_Activity splash = Robolectric.setupActivity(Splash_Activity.class);
        // Fifteen seconds covers the splash delay that Splash_ActivityTest pins between 14 and 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Using the splash's own intent passes MainActivity whatever extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the first fragment transaction land, so the screen shows its content before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        print(screen);
        // Sized to the laid-out decor view, so the image holds the whole window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file even when compressing throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static void print(View view) {
        // Invisible and gone views are skipped together with everything inside them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            // Views with a resource id print under its entry name, and views without one print as
            // "text".
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "text";
            System.out.println(name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
