package com.rentavik.clinical.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /** The API's base URL, ending in '/'; R.string.api_base_url when not set. */
    public static final String API_BASE_URL = "api_base_url";

    private final SharedPreferences prefs;

    AppPreferences(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /** Stores an Integer as an int; any other value must be a String. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /** Whether the tooltip's bit is set in "tooltip_flags": 1 verified, 2 unverified. */
    public boolean isTooltipDismissed(int bit) {
        return (getInt("tooltip_flags", 0) & bit) != 0;
    }
}
