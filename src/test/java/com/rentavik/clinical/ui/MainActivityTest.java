/*
 * Starts MainActivity under Robolectric against ApiStub and checks what the feed shows and what
 * taps open. Each test starts the stub and stores its URL as the API base URL before the activity
 * exists, then stops it afterward. The feed is parsed on the Repository's worker thread and
 * delivered by a post to the main looper, so start() runs that looper until the chosen list has
 * children. The expected names, counts and texts are the data the stub serves.
 */
package com.rentavik.clinical.ui;

import static com.rentavik.clinical.StubbedApi.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.StubbedApi;
import com.rentavik.clinical.adapter.RoundsCardAdapter;
import com.rentavik.clinical.model.user.RoundCardItem;
import com.rentavik.clinical.stubs.ApiStub;
import com.rentavik.clinical.ui.cards.holder.RoundCardViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ApiStub api;

    @Before
    public void startApi() throws Exception {
        // This must run before any activity is created, because onCreate sends the feed request
        // and Repository reads the base URL from preferences for every request.
        api = StubbedApi.start();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private RecyclerView start(int list) throws InterruptedException {
        RecyclerView view = Robolectric.setupActivity(MainActivity.class).findViewById(list);
        // Waits about 5 s at most for the first bound item; a failed or empty feed fails the test
        // here.
        await(() -> view.getChildCount() > 0);
        return view;
    }

    /** Also the README's start: it prints what a phone's screen shows. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void startShowsTheFeed() throws Exception {
        // Flattens the text of every visible TextView under the root into lines, so the checks
        // below can match runs such as the thank, comment and save labels in their screen order.
        String screen = StubbedApi.screenText(start(R.id.main_rounds).getRootView());
        System.out.println(screen);
        // The message argument puts the whole screen text into the failure report.
        assertTrue(screen, screen.contains("Asha Rao\n") && screen.contains("Tom Berg\n") && screen.contains("In review\n") && screen.contains("3 thanks\n2 comments\nSave\n")
                && screen.contains("Verified Answer by Asha Rao MD, FACC \nStart a beta blocker once the patient is euvolemic.\n"));
    }

    @Test
    public void failedLoadToastsItsMessage() throws Exception {
        // With the stub stopped, the connection fails with an IOException, and FeedRequest.failed
        // yields a Feed whose error is shown as a toast.
        api.stop();
        Robolectric.setupActivity(MainActivity.class);
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not reach the server"));
    }

    @Test
    public void bindsPeopleCardsAndANullOneLosesItsClickListener() throws Exception {
        RecyclerView editors = start(R.id.main_editors);
        RoundCardViewHolder asha = (RoundCardViewHolder) editors.findViewHolderForAdapterPosition(0);
        assertEquals("Cardiologist", asha.roleText.getText().toString());
        // Checks singular and plural forms: 1 thank with 2 followers here, and 5 thanks with 1
        // follower below.
        assertEquals("1 thank · 2 followers", asha.countsText.getText().toString());
        assertEquals(View.VISIBLE, asha.noteText.getVisibility());
        RoundCardViewHolder tom = (RoundCardViewHolder) editors.findViewHolderForAdapterPosition(1);
        assertEquals("5 thanks · 1 follower", tom.countsText.getText().toString());
        // Tom's role and note views are expected to be gone, while Asha's note is visible.
        assertEquals(View.GONE, tom.roleText.getVisibility());
        assertEquals(View.GONE, tom.noteText.getVisibility());

        ((RoundsCardAdapter) editors.getAdapter()).setItems(new RoundCardItem[1]);
        await(() -> !editors.getChildAt(0).hasOnClickListeners());
    }

    @Test
    public void clickingAPersonOpensTheProfileWithBadges() throws Exception {
        // Tapping Asha's card opens her profile dialog; its items are expected to be the names of
        // badges 1 and 2, in that order.
        start(R.id.main_editors).getChildAt(0).performClick();
        ShadowAlertDialog profile = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("Asha Rao", profile.getTitle());
        assertArrayEquals(new CharSequence[] {"Top contributing editor", "Top expert"}, profile.getItems());
    }

    @Test
    public void discussOpensTheComments() throws Exception {
        // Taps the discuss action of the first round, which reaches RoundsFeedViewHolder.onDiscuss
        // and builds the dialog from that card's comments.
        start(R.id.main_rounds).getChildAt(0).findViewById(R.id.layout_card_action_discuss_text).performClick();
        ShadowAlertDialog discussion = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("2 comments", discussion.getTitle());
        assertArrayEquals(new CharSequence[] {"Which beta blocker?", "Carvedilol or metoprolol succinate."}, discussion.getItems());
    }
}
