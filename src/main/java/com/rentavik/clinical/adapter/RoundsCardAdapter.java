/*
 * Shows an array of RoundCardItem entries as cards in a RecyclerView. setItems swaps in a whole
 * new array and triggers a full rebind. onBindViewHolder then fills a RoundCardViewHolder for each
 * position with an image, the formatted name, an optional role, a combined thank/follower count
 * line, an optional note and a click listener built from the holder and item. getItemCount reads
 * the same array, so positions always index the array last passed to setItems.
 */
package com.rentavik.clinical.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.model.user.RoundCardItem;
import com.rentavik.clinical.services.ImageLoader;
import com.rentavik.clinical.ui.base.BaseCardAdapter;
import com.rentavik.clinical.ui.cards.holder.RoundCardViewHolder;
import com.rentavik.clinical.ui.helper.GlideRequests;
import com.rentavik.clinical.util.CardTextUtils;

public final class RoundsCardAdapter extends BaseCardAdapter {

    /**
     * Starts as an empty array so getItemCount returns 0 before setItems is first called.
     */
    RoundCardItem[] items = new RoundCardItem[0];

    public RoundsCardAdapter(final Context context) {
        super(context, true);
    }

    /**
     * Keeps a reference to the given array rather than a copy, and notifyDataSetChanged makes
     * every visible card rebind from it.
     */
    public void setItems(final RoundCardItem[] items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        RoundCardViewHolder holder = (RoundCardViewHolder) viewHolder;
        RoundCardItem item = items[position];

        // A null slot clears the click listener so a recycled holder does not keep opening the
        // item it showed before.
        if (item == null) {
            holder.itemView.setOnClickListener(null);
            return;
        }

        GlideRequests glide = (GlideRequests) Glide.with(holder.itemView.getContext());
        ImageLoader.load(glide, item.imageUrl, item.imageWidth, item.imageHeight, holder.imageView);

        holder.nameText.setText(CardTextUtils.formatName(item));
        String role = item.getRole();
        // TextUtils.isEmpty treats a null role the same as an empty one. The view is set back to
        // VISIBLE explicitly because a recycled holder may have been hidden by an earlier bind.
        if (!TextUtils.isEmpty(role)) {
            holder.roleText.setVisibility(View.VISIBLE);
            holder.roleText.setText(role);
        } else {
            holder.roleText.setVisibility(View.GONE);
        }

        // Each quantity string picks its plural form from the count and also formats that count
        // into the text. For example, 1 thank and 3 followers give the singular thank text and the
        // plural follower text, and both are inserted into one combined string.
        String thankCount = holder.countsText.getResources().getQuantityString(R.plurals.rounds_card_thank, item.thankCount, item.thankCount);
        String followCount = holder.countsText.getResources().getQuantityString(R.plurals.profile_followers, item.followerCount, item.followerCount);
        String counts = holder.countsText.getResources().getString(R.string.text_profile_editor_followers, thankCount, followCount);
        holder.countsText.setText(counts);
        holder.itemView.setOnClickListener(new RoundCardViewHolder.ItemClickListener(holder, item));

        final String note = item.note;
        if (!TextUtils.isEmpty(note)) {
            holder.noteText.setVisibility(View.VISIBLE);
            holder.noteText.setText(note);
        } else {
            holder.noteText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    // All items share a single view type
    @Override
    public int getItemViewType(final int position) {
        return 5520;
    }

}
