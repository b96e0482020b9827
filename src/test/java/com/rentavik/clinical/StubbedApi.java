package com.rentavik.clinical;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentavik.clinical.prefs.AppPreferences;
import com.rentavik.clinical.prefs.AppPreferencesProvider;
import com.rentavik.clinical.stubs.ApiStub;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** For the tests: the API stand-in, the main thread's waits, and what a screen shows. */
public final class StubbedApi {

    /** Starts the API stand-in on a free port and points the app's setting at it. */
    public static ApiStub start() throws IOException {
        ApiStub api = new ApiStub();
        AppPreferencesProvider.get(RuntimeEnvironment.getApplication()).put(AppPreferences.API_BASE_URL, api.url());
        return api;
    }

    /** Runs the main looper, where the Repository answers, until done holds (5 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    public static String screenText(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(screenText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
