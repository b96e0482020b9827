/*
 * Builds provider URIs from the table name a subclass returns, parsing a new Uri on every call.
 * For example, a table name of "rounds" gives …/rounds?notify=true, and getCustomQueryUri adds
 * &customquery=true to that notify URI.
 */
package com.rentavik.clinical.database.table;

import android.net.Uri;

import java.util.Locale;

public abstract class TableUris {

    public abstract String getTableName();

    public final Uri getNotifyUri() {
        return Uri.parse(String.format(Locale.getDefault(), "content://%s/%s?%s=%s", "com.rentavik.cardiorounds.contentprovider", getTableName(), "notify", "true"));
    }

    public final Uri getNoNotifyUri() {
        return Uri.parse(String.format(Locale.getDefault(), "content://%s/%s?%s=%s", "com.rentavik.cardiorounds.contentprovider", getTableName(), "notify", "false"));
    }

    public final Uri getCustomQueryUri() {
        return getNotifyUri().buildUpon().appendQueryParameter("customquery", "true").build();
    }
}
