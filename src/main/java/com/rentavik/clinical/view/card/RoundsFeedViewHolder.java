/*
 * Binds a feed round card: the parent RoundsCardViewHolder's card binding runs first, then its
 * published-status binding. The override below answers the parent's discuss action.
 */
package com.rentavik.clinical.view.card;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.model.rounds.RoundCard;

/** A round card of the feed. Discussing it opens a dialog that lists the card's comments. */
public final class RoundsFeedViewHolder extends RoundsCardViewHolder {

    public RoundsFeedViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(RoundCard card) {
        bindCard(card);
        bindPublishedStatus(card);
    }

    @Override
    protected void onDiscuss(Context context, RoundCard card, boolean scrollEnabled) {
        // The count both picks the plural form and fills it in, so two comments give the title "2
        // comments", as MainActivityTest checks.
        int count = card.comments.length;
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getQuantityString(R.plurals.rounds_card_discuss, count, count))
                .setItems(card.comments, null)
                .show();
    }
}
