/*
 * Checks that a later createDataBase keeps the copied database rather than copying over it. A
 * favorite set with update(3, 1) after the first copy is still the only favorite after a second
 * handler calls createDataBase.
 */
package com.beldarex.message;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void firstStartCopiesTheBundledDatabaseAndLaterStartsKeepFavourites() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new DatabaseHandler(context, "waf").createDataBase();
        new DatabaseHandler(context, "waf").update(3, 1);

        DatabaseHandler again = new DatabaseHandler(context, "waf");
        again.createDataBase();
        Cursor c = again.getReadableDatabase().rawQuery("select msg_id from message where favorite = 1", null);
        c.moveToFirst();
        // A count of 1 also shows that the bundled copy marks no other message as favorite.
        assertEquals(1, c.getCount());
        assertEquals(3, c.getInt(0));
        c.close();
    }
}
