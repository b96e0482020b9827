/*
 * Runs each ApiRequest on a worker thread and posts its result to the main looper. execute queues
 * the work. send builds the URL from the stored base URL and the request's path, writes a JSON
 * body if the request has one, and parses the answer into the request's result type. It then lets
 * the request react in onAnswer before the result is posted. Network and JSON errors become the
 * request's own failed result, so callers get a result object instead of an exception.
 */
package com.rentavik.clinical.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.callback.ResultCallback;
import com.rentavik.clinical.prefs.AppPreferences;
import com.rentavik.clinical.prefs.AppPreferencesProvider;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends API requests one at a time off the main thread and hands each result to its callback on
 * the main thread.
 */
public final class Repository {

    private final Context context;
    /**
     * A single thread runs requests one at a time in the order they were sent, so a later request
     * sees what an earlier one's onAnswer changed.
     */
    private final Executor worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public Repository(Context context) {
        this.context = context;
    }

    public <T> void execute(ApiRequest<T> request, ResultCallback<T> callback) {
        worker.execute(() -> {
            T result = send(request);
            // Only this post crosses to the main thread, so callbacks may touch views.
            mainHandler.post(() -> callback.onResult(result));
        });
    }

    private <T> T send(ApiRequest<T> request) {
        // Read on every request, so that a changed setting takes effect at once.
        String baseUrl = AppPreferencesProvider.get(context).getString(AppPreferences.API_BASE_URL, context.getString(R.string.api_base_url));
        try {
            // The two parts are joined as plain strings, so the base must end in '/', e.g. the
            // base followed by "rounds/r1/thank".
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + request.path).openConnection();
            connection.setRequestMethod(request.method);
            Object body = request.body();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // The body is written and its stream closed before getInputStream, which sends the
                // request and reads the reply.
                try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                    gson.toJson(body, writer);
                }
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T result = gson.fromJson(reader, request.resultType);
                // This runs on the worker thread before the post, so the callback already sees any
                // change onAnswer made to a card.
                request.onAnswer(result);
                return result;
            }
        } catch (IOException | JsonParseException e) {
            // Failure messages start with this prefix, which MainActivityTest looks for in the
            // toast.
            return request.failed("Could not reach the server: " + e.getMessage());
        }
    }
}
