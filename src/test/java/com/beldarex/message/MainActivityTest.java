/*
 * Drives the screens as a user would, by tapping tiles, rows, icons and the activity's buttons,
 * and checks what each screen shows against the bundled database. The helpers search inside
 * whichever fragment is currently in content_frame, so every lookup follows the screen that the
 * last tap opened. Each tap idles the main looper, so the fragment transaction committed by a
 * click has run before the next assertion.
 */
package com.beldarex.message;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens as a user reaches them from MainActivity, on the bundled database.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh activity for each test, built in start.
     */
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.setupActivity(MainActivity.class);
        // The opening Home transaction is committed without waiting, and idling lets it land
        // before the first lookup.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private View find(int id) {
        // Searches the current fragment's root, so ids that several screens share, such as
        // home_recyclerview, resolve on the screen being shown.
        return screen().getView().findViewById(id);
    }

    private View row(int position) {
        RecyclerView list = (RecyclerView) find(R.id.home_recyclerview);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers use rows that are on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    private int favorite(int msgId) {
        // Reads the favorite column through a separate handler, so the assertions check what was
        // stored and not only what the card shows.
        Cursor c = new DatabaseHandler(main, "waf").getReadableDatabase()
                .rawQuery("select favorite from message where msg_id = ?", new String[]{String.valueOf(msgId)});
        c.moveToFirst();
        int favorite = c.getInt(0);
        c.close();
        return favorite;
    }

    private void openPage(int category, int page) {
        // Positions are zero-based: the first tap opens a Home tile's pages, the second opens one
        // of those pages.
        tap(row(category));
        tap(row(page));
    }

    @Test
    public void homeShowsCategoryTilesThatOpenTheirPages() {
        assertTrue(screen() instanceof Home);
        assertEquals("Message", MainActivity.toolbar_title.getText().toString());
        // The bundled database holds three categories, and getChildCount counts the tiles laid
        // out.
        assertEquals(3, ((RecyclerView) find(R.id.home_recyclerview)).getChildCount());
        assertEquals("Friendship", text(row(1), R.id.quote));
        ShapeDrawable tile = (ShapeDrawable) row(1).getBackground();
        // The shader is checked only after a draw, so a gradient set while drawing also passes.
        row(1).draw(new Canvas());
        assertTrue(tile.getPaint().getShader() instanceof LinearGradient);

        tap(row(1));
        assertTrue(screen() instanceof HomeDetail_Activity);
        assertEquals("Friendship", MainActivity.toolbar_title.getText().toString());
    }

    @Test
    public void categoryPagesShowCountsOrTheEmptyText() {
        tap(row(0));
        assertEquals("Sweet Love", text(row(0), R.id.txtQuote));
        // "3" matches the three messages on this page that
        // pageShowsItsMessagesAsHtmlOrTheEmptyText counts.
        assertEquals("3", text(row(0), R.id.txtCount));
        assertEquals("Missing You", text(row(1), R.id.txtQuote));

        // switchContent adds to the back stack, so Back returns to Home; the third category has no
        // pages, so its screen shows the empty text and hides the list.
        main.onBackPressed();
        idle();
        tap(row(2));
        assertEquals(View.VISIBLE, find(R.id.txtnodata).getVisibility());
        assertEquals(View.GONE, find(R.id.home_recyclerview).getVisibility());
    }

    @Test
    public void pageShowsItsMessagesAsHtmlOrTheEmptyText() {
        openPage(0, 0);
        assertTrue(screen() instanceof Quote_Activtiy);
        assertEquals("Sweet Love", MainActivity.toolbar_title.getText().toString());
        assertEquals(3, ((RecyclerView) find(R.id.home_recyclerview)).getAdapter().getItemCount());
        assertEquals("You are the reason I smile every day.", text(row(0), R.id.txtTitle));

        main.onBackPressed();
        idle();
        // The first category's second page has no messages.
        tap(row(1));
        assertEquals(View.VISIBLE, find(R.id.txtnodata).getVisibility());
    }

    @Test
    public void favouriteButtonsMarkAndUnmarkTheMessage() {
        openPage(0, 0);
        // The card is kept so both icons can be checked on it: a tap on imgfav stores 1 for
        // message 1 and swaps to imgfullfav, and a tap on imgfullfav undoes both.
        View card = row(0);
        tap(card.findViewById(R.id.imgfav));
        assertEquals(1, favorite(1));
        assertEquals(View.GONE, card.findViewById(R.id.imgfav).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.imgfullfav).getVisibility());
        assertEquals("Marked Favorite", ShadowToast.getTextOfLatestToast());

        tap(card.findViewById(R.id.imgfullfav));
        assertEquals(0, favorite(1));
        assertEquals(View.VISIBLE, card.findViewById(R.id.imgfav).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.imgfullfav).getVisibility());
    }

    @Test
    public void copyPutsTheShownTextOnTheClipboard() {
        openPage(0, 0);
        tap(row(0).findViewById(R.id.imgcopy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("You are the reason I smile every day.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheMessageAsPlainText() {
        openPage(1, 0);
        // Second category, first page, second message.
        tap(row(1).findViewById(R.id.imgshare));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Friends are the family we choose.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesListMarkedMessagesOrTheEmptyText() {
        tap(main.findViewById(R.id.btnFavorite));
        assertTrue(screen() instanceof Favorite);
        // The bundled database has no favorites, so the first visit shows the empty text.
        assertEquals(View.VISIBLE, find(R.id.notxt).getVisibility());

        // Marks message 4 outside the screens; tapping Favorite again builds a new fragment that
        // queries again.
        new DatabaseHandler(main, "waf").update(4, 1);
        tap(main.findViewById(R.id.btnFavorite));
        RecyclerView list = (RecyclerView) find(R.id.detail_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, find(R.id.notxt).getVisibility());
        assertTrue(text(list.getChildAt(0), R.id.txtTitle).startsWith("A friend is someone"));
    }

    @Test
    public void messageOfTheDayShowsTheKeptIdElseKeepsARandomOne() {
        // commit writes synchronously, so the kept id is in place before the screen reads it.
        main.getSharedPreferences("Alarm", Context.MODE_PRIVATE).edit().putInt("msg_id", 5).commit();
        tap(main.findViewById(R.id.btnMessageOfDay));
        assertTrue(screen() instanceof Message_Of_Day);
        assertEquals("Friends are the family we choose.", text(row(0), R.id.txtTitle));

        // With nothing kept, the screen picks a random message, keeps its id and lists only that
        // one.
        main.getSharedPreferences("Alarm", Context.MODE_PRIVATE).edit().clear().commit();
        tap(main.findViewById(R.id.btnMessageOfDay));
        int kept = main.getSharedPreferences("Alarm", Context.MODE_PRIVATE).getInt("msg_id", 0);
        assertTrue(kept >= 1 && kept <= 5);
        assertEquals(1, ((RecyclerView) find(R.id.home_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void navigationReachesEachScreenAndBackReturns() {
        tap(main.findViewById(R.id.btnFavorite));
        tap(main.findViewById(R.id.btnMessageOfDay));
        assertTrue(screen() instanceof Message_Of_Day);
        main.onBackPressed();
        idle();
        assertTrue(screen() instanceof Favorite);
        tap(main.findViewById(R.id.btnHome));
        assertTrue(screen() instanceof Home);
        main.onBackPressed();
        idle();
        assertTrue(screen() instanceof Favorite);
    }

    @Test
    public void listScreensAndTheSplashCallTheAdStandIn() {
        Robolectric.setupActivity(Splash_Activity.class);
        // Home makes no ad call, so the count is one line from the splash plus one each for
        // Favorite and Message of the Day.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        tap(main.findViewById(R.id.btnFavorite));
        tap(main.findViewById(R.id.btnMessageOfDay));
        assertEquals(3, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
