package com.rentavik.clinical.util.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: it only writes each event to the
 * log.
 */
public final class Analytics {

    public static void logEvent(Context context, String event, Bundle params) {
        Log.i("Analytics", event + " " + params);
    }
}
