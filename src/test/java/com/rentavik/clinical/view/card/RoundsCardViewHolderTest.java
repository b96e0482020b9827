/*
 * Tests one round card holder under Robolectric. The holder is created through RoundsFeedAdapter
 * and placed in a FrameLayout inside a bare activity. Each test binds cards parsed from short
 * lenient JSON, runs the main looper, and reads the views back. The thank and save tests send real
 * requests to ApiStub through the Repository. They then await the changes to the card, which
 * onAnswer makes before the callback runs. The tooltip test relies on preference values written
 * earlier in the same test.
 */
package com.rentavik.clinical.view.card;

import static com.rentavik.clinical.StubbedApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getLatestToast;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.DailyRoundApplication;
import com.rentavik.clinical.StubbedApi;
import com.rentavik.clinical.adapter.RoundsFeedAdapter;
import com.rentavik.clinical.api.rounds.requests.FeedRequest;
import com.rentavik.clinical.model.Feed;
import com.rentavik.clinical.model.rounds.RoundCard;
import com.rentavik.clinical.prefs.AppPreferences;
import com.rentavik.clinical.prefs.AppPreferencesProvider;
import com.rentavik.clinical.stubs.ApiStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundsCardViewHolderTest {

    // Round r1 of stubs/feed.json.
    private static final String ROUND_1 = "{id: 'r1', userId: 'u1', thankCount: 3}";

    /**
     * JUnit creates a new test instance for each test, so each test binds into its own activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private RoundsFeedViewHolder holder;
    private ApiStub api;

    @Before
    public void showCard() throws Exception {
        api = StubbedApi.start();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // View type 0 is not 5520, so BaseCardAdapter inflates card_round into a
        // RoundsFeedViewHolder, which this cast needs.
        holder = (RoundsFeedViewHolder) new RoundsFeedAdapter(activity).onCreateViewHolder(parent, 0);
        parent.addView(holder.itemView);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Binds the card that json gives, published and without comments unless it says otherwise. */
    private RoundCard bind(String json) {
        // Drops json's opening brace and puts the defaults in front. Gson's lenient parsing
        // accepts unquoted names and single quotes, and a repeated key sets the field again. For
        // example, "{publishedStatus: 'deleted'}" ends up as published and then deleted, with
        // deleted winning.
        RoundCard card = new Gson().fromJson("{publishedStatus: 'published', comments: [], " + json.substring(1), RoundCard.class);
        holder.bind(card);
        // Runs anything the binding posted before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    private <T extends View> T view(int id) {
        return holder.itemView.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void showsTheFirstVerifiedAnswerOrHidesTheComment() {
        // Only the first verified answer is shown. The title joins the author's name and
        // credentials and ends in a space; an answer with no author leaves only the prefix.
        bind("{verifiedAnswers: [{text: 'Use a beta blocker.',"
                + " author: {firstName: 'Asha', lastName: 'Rao', credentials: 'MD'}}, {text: 'Second'}]}");
        assertEquals(View.VISIBLE, view(R.id.layout_card_action_comment_layout).getVisibility());
        assertEquals("Verified Answer by Asha Rao MD ", text(R.id.layout_comment_verified_title));
        assertEquals("Use a beta blocker.", text(R.id.layout_comment_verified_description));
        bind("{verifiedAnswers: [{text: 'Anonymous'}]}");
        assertEquals("Verified Answer by ", text(R.id.layout_comment_verified_title));

        // An empty array hides the whole comment layout.
        bind("{verifiedAnswers: []}");
        assertEquals(View.GONE, view(R.id.layout_card_action_comment_layout).getVisibility());
    }

    @Test
    public void labelsUnpublishedAndDeletedRoundsOnly() {
        // An unpublished round is labeled "In review" on the highlight color and a deleted one
        // "Rejected" on red; a published round hides the label.
        TextView status = view(R.id.layout_rounds_base_published_status);
        bind("{publishedStatus: 'unpublished'}");
        assertEquals("In review", status.getText().toString());
        assertEquals(activity.getColor(R.color.rounds_highlight), ((ColorDrawable) status.getBackground()).getColor());
        bind("{publishedStatus: 'deleted'}");
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Rejected", status.getText().toString());
        assertEquals(activity.getColor(R.color.red_primary_color), ((ColorDrawable) status.getBackground()).getColor());
        bind("{publishedStatus: 'published'}");
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void tooltipFollowsItsUserAndStaysClosedOnceDismissed() {
        View tooltip = view(R.id.verified_comment_intro_root_view);
        AppPreferences prefs = AppPreferencesProvider.get(activity);
        // A verified card from u1 shows the verified tooltip and stores u1 under
        // verified_tool_tip_id. A verified card from u2 then hides the tooltip, because the stored
        // id differs.
        String verifiedByU1 = "{userId: 'u1', verified: true, comments: ['c']}";
        bind(verifiedByU1);
        assertEquals(View.VISIBLE, tooltip.getVisibility());
        assertEquals("Verified answers", text(R.id.verified_comment_title_intro_text));
        assertEquals("u1", prefs.getString("verified_tool_tip_id", ""));
        bind("{userId: 'u2', verified: true, comments: ['c']}");
        assertEquals(View.GONE, tooltip.getVisibility());

        // Closing the unverified tooltip sets bit 2 of tooltip_flags (0 | 2 = 2).
        // isTooltipDismissed(2) is then true, so the tooltip stays hidden on rebind.
        String unverifiedByU2 = "{userId: 'u2', comments: ['c']}";
        bind(unverifiedByU2);
        assertEquals("Not verified yet", text(R.id.verified_comment_title_intro_text));
        view(R.id.verified_comment_intro_close).performClick();
        assertEquals(View.GONE, tooltip.getVisibility());
        assertEquals(2, prefs.getInt("tooltip_flags", 0));
        bind(unverifiedByU2);
        assertEquals(View.GONE, tooltip.getVisibility());
        // Bit 1 is still clear, so u1's verified tooltip shows again.
        bind(verifiedByU1);
        assertEquals(View.VISIBLE, tooltip.getVisibility());
    }

    @Test
    public void thankShowsAtOnceAndASecondThankIsRolledBack() throws Exception {
        // ROUND_1 starts at 3 thanks. The click changes the view at once, before any answer, but
        // the card itself changes only when ThankRoundRequest.onAnswer sees success.
        RoundCard card = bind(ROUND_1);
        TextView thank = view(R.id.layout_card_action_thank_text);
        thank.performClick();
        assertEquals("Thanked · 4 thanks", thank.getText().toString());
        assertTrue(thank.isSelected());
        await(() -> card.thanked && card.thankCount == 4);

        // A one-slot array lets the lambda store the result, since a captured local must be
        // effectively final. Loading the feed again shows the stub kept the thank.
        Feed[] later = new Feed[1];
        DailyRoundApplication.getInstance().getRepository().execute(new FeedRequest(), feed -> later[0] = feed);
        await(() -> later[0] != null);
        assertEquals(4, later[0].rounds[0].thankCount);

        // Rebinding parses a new card, unthanked with 3 thanks, so the click sends a second thank.
        // The stub refuses it, its message is shown as a toast, and the view returns to "3
        // thanks", unselected.
        bind(ROUND_1);
        thank.performClick();
        await(() -> getLatestToast() != null);
        assertEquals("You have already thanked this round", getTextOfLatestToast());
        assertEquals("3 thanks", thank.getText().toString());
        assertFalse(thank.isSelected());
    }

    @Test
    public void saveIsRefusedOfflineTogglesOnlineAndIsRevertedOnFailure() throws Exception {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, NetworkUtils.isOnline is false, so the click only shows a toast
        // and save stays unselected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RoundCard card = bind(ROUND_1);
        TextView save = view(R.id.layout_card_action_save_text);
        save.performClick();
        assertEquals("Please check your Internet connection", getTextOfLatestToast());
        assertFalse(save.isSelected());

        // With the network back, each click flips the label at once (Save, then Saved, then Save),
        // and the card's flags follow once each request succeeds.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        save.performClick();
        assertEquals("Saved", save.getText().toString());
        await(() -> card.saveSelected && card.saved);
        save.performClick();
        assertEquals("Save", save.getText().toString());
        await(() -> !card.saveSelected && !card.saved);

        // The stub doesn't know round "nope". The view is selected at once, then the failure toast
        // arrives and both the label and the selection are reverted.
        bind("{id: 'nope'}");
        save.performClick();
        assertTrue(save.isSelected());
        await(() -> getTextOfLatestToast().equals("No such round"));
        assertEquals("Save", save.getText().toString());
        assertFalse(save.isSelected());
    }
}
