/*
 * Each get builds a new wrapper over the same "app_prefs" SharedPreferences file, so a value
 * written through one wrapper is read by all of them.
 */
package com.rentavik.clinical.prefs;

import android.content.Context;

public final class AppPreferencesProvider extends AppPreferences {

    private AppPreferencesProvider(Context context) {
        super(context);
    }

    public static AppPreferencesProvider get(Context context) {
        return new AppPreferencesProvider(context);
    }
}
