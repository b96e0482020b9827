/*
 * Feeds an array of round cards to a RecyclerView: BaseCardAdapter creates the holders, and this
 * adapter binds each position's card through RoundsFeedViewHolder.
 */
package com.rentavik.clinical.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentavik.clinical.model.rounds.RoundCard;
import com.rentavik.clinical.ui.base.BaseCardAdapter;
import com.rentavik.clinical.view.card.RoundsFeedViewHolder;

public final class RoundsFeedAdapter extends BaseCardAdapter {

    /**
     * Starts empty, so getItemCount is 0 until the feed arrives.
     */
    RoundCard[] items = new RoundCard[0];

    public RoundsFeedAdapter(final Context context) {
        super(context, true);
    }

    public void setItems(final RoundCard[] items) {
        // The given array is kept as is, and the whole list is redrawn on every set.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The cast holds because getItemViewType is not overridden and stays 0, which BaseCardAdapter
     * turns into a RoundsFeedViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((RoundsFeedViewHolder) holder).bind(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
