/*
 * Runs under Robolectric so android.net.Uri works. It fixes the shape of the content URIs: the
 * table name under the app's content provider authority, followed by notify=true or notify=false.
 * Custom queries add customquery=true. The second test checks that a TableUris returning "rounds"
 * builds the same three URIs as ContentUris.RoundsUris.
 */
package com.rentavik.clinical.database;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.rentavik.clinical.database.table.TableUris;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrisTest {

    @Test
    public void contentUrisNameTheTableAndAppendCustomQuery() {
        assertEquals("content://com.rentavik.cardiorounds.contentprovider/con?notify=true", ContentUris.ConversationUris.notifyUri.toString());
        assertEquals("false", ContentUris.RoundsUris.noNotifyUri.getQueryParameter("notify"));
        Uri.Builder rounds = ContentUris.RoundsUris.notifyUri.buildUpon();
        // appendCustomQuery adds its parameter after the notify=true already present and keeps
        // both.
        assertEquals("content://com.rentavik.cardiorounds.contentprovider/rounds?notify=true&customquery=true",
                ContentUris.appendCustomQuery(rounds).build().toString());
    }

    @Test
    public void tableUrisBuildTheSameShapesFromTheTableName() {
        // An anonymous TableUris that supplies only the table name, so every URI it returns comes
        // from that name.
        TableUris rounds = new TableUris() {
            @Override
            public String getTableName() {
                return "rounds";
            }
        };
        assertEquals(ContentUris.RoundsUris.notifyUri, rounds.getNotifyUri());
        assertEquals(ContentUris.RoundsUris.noNotifyUri, rounds.getNoNotifyUri());
        assertEquals(ContentUris.appendCustomQuery(ContentUris.RoundsUris.notifyUri.buildUpon()).build(), rounds.getCustomQueryUri());
    }
}
