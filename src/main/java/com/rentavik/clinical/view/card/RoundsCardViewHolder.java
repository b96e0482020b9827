/*
 * Binds the shared parts of a round card: the thank, discuss and save action row, the first
 * verified answer, a published-status label, and an intro tooltip about verified discussion.
 * Subclasses call bindCard (or bindCardContent to skip the answer preview) and
 * bindPublishedStatus, and they supply onDiscuss for the discuss tap. Thank and save taps update
 * their views at once and send a request through the application repository. If the result reports
 * failure, the views are restored from the card's fields. The tooltip reads and writes app
 * preferences, so whether it shows depends on earlier binds and on its close button.
 */
package com.rentavik.clinical.view.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.DailyRoundApplication;
import com.rentavik.clinical.api.rounds.requests.SaveRoundRequest;
import com.rentavik.clinical.api.rounds.requests.ThankRoundRequest;
import com.rentavik.clinical.model.ActionResult;
import com.rentavik.clinical.model.answer.VerifiedAnswer;
import com.rentavik.clinical.model.rounds.RoundCard;
import com.rentavik.clinical.model.user.RoundCardItem;
import com.rentavik.clinical.prefs.AppPreferences;
import com.rentavik.clinical.prefs.AppPreferencesProvider;
import com.rentavik.clinical.util.CardTextUtils;
import com.rentavik.clinical.util.DisplayUtils;
import com.rentavik.clinical.util.NetworkUtils;
import com.rentavik.clinical.util.analytics.Analytics;

public abstract class RoundsCardViewHolder extends BaseCardViewHolder {

    TextView thankText;
    private TextView discussText;
    private TextView saveText;
    protected LinearLayout commentLayout;
    private TextView verifiedTitle, verifiedDescription;
    View verifiedIntroRoot;
    private TextView publishedStatus;
    View actionContainer;

    public RoundsCardViewHolder(View itemView) {
        super(itemView);
        discussText = itemView.findViewById(R.id.layout_card_action_discuss_text);
        saveText = itemView.findViewById(R.id.layout_card_action_save_text);
        thankText = itemView.findViewById(R.id.layout_card_action_thank_text);
        commentLayout = itemView.findViewById(R.id.layout_card_action_comment_layout);
        // These two views are looked up inside commentLayout, so every layout used with this
        // holder needs the comment layout. The last three lookups may yield null and are checked
        // before use.
        verifiedTitle = commentLayout.findViewById(R.id.layout_comment_verified_title);
        verifiedDescription = commentLayout.findViewById(R.id.layout_comment_verified_description);
        verifiedIntroRoot = itemView.findViewById(R.id.verified_comment_intro_root_view);
        publishedStatus = itemView.findViewById(R.id.layout_rounds_base_published_status);
        actionContainer = itemView.findViewById(R.id.layout_rounds_base_action_container);
    }

    @Override
    public final Context getContext() {
        return itemView.getContext();
    }

    @Override
    public final String getString(int resId) {
        return itemView.getResources().getString(resId);
    }

    protected final void bindCard(RoundCard card) {
        // A null card leaves all views as they were.
        if (card != null) bindCardContent(card, true);
    }

    protected final void bindCardContent(final RoundCard card, boolean bindVerifiedAnswer) {
        final Resources resources = itemView.getResources();

        // The plural resource follows the thanked flag. For example, thankCount 4 with thanked
        // true uses the thanked plural formatted with 4.
        final String thankText = resources.getQuantityString(card.thanked ? R.plurals.rounds_card_thanked : R.plurals.rounds_card_thank, card.thankCount, card.thankCount);
        final String discussText = resources.getQuantityString(R.plurals.rounds_card_discuss, card.discussCount, card.discussCount);

        this.thankText.setText(thankText);
        this.discussText.setText(discussText);
        this.saveText.setText(card.saved ? R.string.sfc_saved : R.string.sfc_save);

        this.thankText.setSelected(card.thanked);
        this.thankText.setOnClickListener(v -> {
            // Taps on an already-thanked card are ignored. Otherwise the text shows
            // card.thankCount + 1 straight away, so 4 becomes 5 in the thanked form before the
            // request finishes.
            if (!card.thanked) {
                int newThankCount = card.thankCount + 1;
                RoundsCardViewHolder.this.thankText.setSelected(true);
                String newThankText = resources.getQuantityString(R.plurals.rounds_card_thanked, newThankCount, newThankCount);
                RoundsCardViewHolder.this.thankText.setText(newThankText);
                ThankRoundRequest request = new ThankRoundRequest(card);
                DailyRoundApplication.getInstance().getRepository().execute(request, r -> {
                    // On failure, the text is rebuilt from the card's own thanked and thankCount
                    // fields, which this handler does not change, and the result's message is
                    // shown.
                    if (!r.isSuccess()) {
                        RoundsCardViewHolder.this.thankText.setSelected(false);
                        String oldThankText = resources.getQuantityString(card.thanked ? R.plurals.rounds_card_thanked : R.plurals.rounds_card_thank, card.thankCount, card.thankCount);
                        RoundsCardViewHolder.this.thankText.setText(oldThankText);
                        Toast.makeText(v.getContext(), r.message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        this.saveText.setSelected(card.saveSelected);
        this.saveText.setOnClickListener(v -> onSaveClicked(card, v));

        this.discussText.setOnClickListener(v -> onDiscussClicked(card, v));
        // The discuss action shows the selected state for verified cards.
        this.discussText.setSelected(card.verified);

        if (bindVerifiedAnswer) {
            VerifiedAnswer answer = null;
            // Only the first verified answer is previewed. A null or empty array passes null,
            // which hides the comment layout.
            if (card.verifiedAnswers != null && card.verifiedAnswers.length != 0) {
                answer = card.verifiedAnswers[0];
            }

            bindVerifiedAnswer(answer);
        }

        bindVerifiedTooltip(card);
    }

    private void onSaveClicked(final RoundCard card, View v) {
        Context context = v.getContext();
        boolean online = NetworkUtils.isOnline(context);
        // An offline tap shows a message and leaves the save view unchanged; no request is sent.
        if (!online) {
            Toast.makeText(context, "Please check your Internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        // The new state is the opposite of saveSelected and is shown before the request runs.
        final boolean save = !card.saveSelected;
        this.saveText.setSelected(save);
        this.saveText.setText(save ? R.string.sfc_saved : R.string.sfc_save);
        SaveRoundRequest request = new SaveRoundRequest(card);
        DailyRoundApplication.getInstance().getRepository().execute(request, r -> onSaveResult(card, v, r));
    }

    private void onSaveResult(RoundCard card, View v, ActionResult r) {
        if (!r.isSuccess()) {
            // A failure puts the view back to the card's saveSelected state and shows the result
            // message. A success leaves the state set at tap time in place.
            boolean select = card.saveSelected;
            this.saveText.setSelected(select);
            this.saveText.setText(select ? R.string.sfc_saved : R.string.sfc_save);
            Toast.makeText(v.getContext(), r.message, Toast.LENGTH_LONG).show();
        }
    }

    private void onDiscussClicked(RoundCard card, View v) {
        onDiscuss(v.getContext(), card, true);
    }

    protected abstract void onDiscuss(Context context, RoundCard card, boolean scrollEnabled);

    /**
     * Only "unpublished" and "deleted" get a visible label, each with its own background and text;
     * any other status hides it. Layouts without the label view skip this method entirely.
     */
    public final void bindPublishedStatus(RoundCard card) {
        if (publishedStatus == null) return;
        switch (card.publishedStatus) {
            case "unpublished":
                publishedStatus.setVisibility(View.VISIBLE);
                publishedStatus.setBackgroundResource(R.color.rounds_highlight);
                publishedStatus.setText(R.string.text_published_status_review);
                break;
            case "deleted":
                publishedStatus.setVisibility(View.VISIBLE);
                publishedStatus.setBackgroundResource(R.color.red_primary_color);
                publishedStatus.setText(R.string.text_published_status_rejected);
                break;
            default:
                publishedStatus.setVisibility(View.GONE);
                break;
        }
    }

    private void bindVerifiedTooltip(RoundCard card) {
        if (verifiedIntroRoot == null) return;

        Context context = itemView.getContext();
        AppPreferences prefs = AppPreferencesProvider.get(context);
        boolean ver = card.verified;
        final String cardUserId = card.userId;
        // Verified and unverified cards use separate preference keys. Each key holds the user id
        // of the card that last showed that tooltip. They also use separate dismissal values, 1
        // and 2, which are the same bits the close button sets.
        String ttUserId = prefs.getString(ver ? "verified_tool_tip_id" : "unverified_tool_tip_id", "");
        boolean dismissed = prefs.isTooltipDismissed(ver ? 1 : 2);

        boolean same = CardTextUtils.matchesId(cardUserId, ttUserId);
        // The tooltip is hidden when a different user's card already holds the stored id, when it
        // was dismissed, or when the card has no comments. For example, a stored id A and a card
        // user B hide it. When no id is stored yet, the first card with comments shows it.
        if ((!TextUtils.isEmpty(ttUserId) && !same) || dismissed || card.comments.length == 0) {
            verifiedIntroRoot.setVisibility(View.GONE);
        } else {
            Drawable ic_check = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_discuss_verified);

            TextView textView = verifiedIntroRoot.findViewById(R.id.verified_comment_intro_text);
            TextView titleTv = verifiedIntroRoot.findViewById(R.id.verified_comment_title_intro_text);
            final int paddingLeft = textView.getCompoundPaddingLeft();
            final int drawableWidth = ic_check.getIntrinsicWidth();

            if (card.verified) {
                titleTv.setText(R.string.text_rounds_tooltip_verified_title);
                String string = getString(R.string.text_rounds_tooltip_verified_msg);
                // The four characters of the $img marker in the message are covered by an
                // ImageSpan that draws the check icon in their place.
                int start = string.indexOf("$img");

                int dPadding = DisplayUtils.get().toPx(2);
                SpannableString text = new SpannableString(string);
                // The bounds inset the icon by the toPx(2) amount on every side, so its drawn
                // width and height are each reduced by twice that amount.
                ic_check.setBounds(dPadding, dPadding, drawableWidth - dPadding, ic_check.getIntrinsicHeight() - dPadding);
                ImageSpan imageSpan = new ImageSpan(ic_check, ImageSpan.ALIGN_BASELINE);

                text.setSpan(imageSpan, start, start + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                textView.setText(text);
            } else {
                titleTv.setText(R.string.text_rounds_tooltip_unverified_title);
                textView.setText(R.string.text_rounds_tooltip_unverified_msg);
            }

            // Without actionContainer the tooltip is never set visible here, since its position is
            // computed from that container's height.
            if (actionContainer != null) {
                // The outer post waits until the action row has been laid out, so its measured
                // height is set. The inner post waits for the tooltip's own layout after it
                // becomes visible, and only then offsets it.
                actionContainer.post(() -> {
                    verifiedIntroRoot.setVisibility(View.VISIBLE);
                    verifiedIntroRoot.post(() -> {
                        int height = actionContainer.getMeasuredHeight();
                        int padding = DisplayUtils.get().toPx(2);
                        //place the tooltip above the action bar, aligned with the drawable
                        verifiedIntroRoot.setTranslationX(-(drawableWidth + paddingLeft));
                        // Moves the tooltip left by the icon width plus the text's left compound
                        // padding. It moves up by the action row height less a small gap; for
                        // example, a height of 120 and padding of 4 give a translation of -116.
                        verifiedIntroRoot.setTranslationY(-height + padding);
                    });
                });
            }

            //set on close button click listener
            verifiedIntroRoot.findViewById(R.id.verified_comment_intro_close).setOnClickListener(v -> {
                Analytics.logEvent(v.getContext(), "intro_close", null);
                verifiedIntroRoot.setVisibility(View.GONE);
                //dismiss tool tip
                AppPreferencesProvider appPreferences = AppPreferencesProvider.get(v.getContext());
                int flags = appPreferences.getInt("tooltip_flags", 0);
                // Sets bit 1 for the verified tooltip and bit 2 for the unverified one, keeping
                // any bit already stored. For example, a stored value of 1 becomes 3 when the
                // unverified tooltip is closed.
                flags = ver ? (flags | 1) : (flags | 2);

                appPreferences.put("tooltip_flags", flags);
            });

            // Recording this card's user id makes later binds of other users' cards hide this
            // tooltip.
            prefs.put(ver ? "verified_tool_tip_id" : "unverified_tool_tip_id", cardUserId);
        }
    }

    private void bindVerifiedAnswer(VerifiedAnswer answer) {
        if (answer == null) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.getChildAt(0).setVisibility(View.VISIBLE);
            RoundCardItem user = answer.author;

            int primaryColor = ContextCompat.getColor(itemView.getContext(), R.color.primary_color);
            // The title reads "Verified Answer by", then the name, then the credentials. The label
            // is bold in the primary colour and the name is bold. Non-empty credentials use the
            // secondary text colour with a space on each side. A null author leaves the title
            // ending in " by ".
            SpannableStringBuilder builder = new SpannableStringBuilder("Verified Answer");
            builder.setSpan(new ForegroundColorSpan(primaryColor), 0, builder.length(), 0);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);

            builder.append(" by ");
            if (user != null) {
                int start = builder.length();
                CharSequence userName = CardTextUtils.formatName(user);
                builder.append(userName);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), 0);

                String credentials = user.credentials;
                if (!TextUtils.isEmpty(credentials)) {
                    start = builder.length();
                    int color = ContextCompat.getColor(itemView.getContext(), R.color.secondary_text_color);
                    builder.append(" ").append(credentials).append(" ");
                    builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), 0);
                }
            }
            verifiedTitle.setText(builder);

            verifiedDescription.setText(answer.text);
        }
    }

}
