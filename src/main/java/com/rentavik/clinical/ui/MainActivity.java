/*
 * Builds the start screen: a horizontal list of editor cards and a vertical list of round cards.
 * The feed is then requested once per onCreate. The answer arrives on the main thread. An error is
 * shown as a toast and leaves both lists empty; otherwise each adapter gets its array.
 */
package com.rentavik.clinical.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.DailyRoundApplication;
import com.rentavik.clinical.adapter.RoundsCardAdapter;
import com.rentavik.clinical.adapter.RoundsFeedAdapter;
import com.rentavik.clinical.api.rounds.requests.FeedRequest;

/** The start: the top editors' cards in a row above the round cards, both from the API's feed. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RoundsCardAdapter editors = new RoundsCardAdapter(this);
        RoundsFeedAdapter rounds = new RoundsFeedAdapter(this);
        showList(R.id.main_editors, editors, RecyclerView.HORIZONTAL);
        showList(R.id.main_rounds, rounds, RecyclerView.VERTICAL);

        // The request is sent again every time the activity is created, for example after a
        // rotation.
        DailyRoundApplication.getInstance().getRepository().execute(new FeedRequest(), feed -> {
            // FeedRequest.failed leaves editors and rounds null, so this check must come before
            // setItems.
            if (feed.error != null) {
                Toast.makeText(this, feed.error, Toast.LENGTH_LONG).show();
                return;
            }
            editors.setItems(feed.editors);
            rounds.setItems(feed.rounds);
        });
    }

    /**
     * Finds the list by id, gives it a linear layout in the given orientation without reversing
     * it, and attaches the adapter.
     */
    private void showList(int id, RecyclerView.Adapter<?> adapter, int orientation) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, orientation, false));
        list.setAdapter(adapter);
    }
}
