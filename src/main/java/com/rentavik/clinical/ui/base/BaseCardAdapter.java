package com.rentavik.clinical.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.ui.cards.holder.RoundCardViewHolder;
import com.rentavik.clinical.view.card.RoundsFeedViewHolder;

/** Creates the card holders: a people card for view type 5520, a round card for any other. */
public abstract class BaseCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;

    /**
     * @param flag given by the adapters; nothing here tells what it meant, and nothing reads it
     */
    protected BaseCardAdapter(final Context context, final boolean flag) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (viewType == 5520) {
            return new RoundCardViewHolder(inflater.inflate(R.layout.card_editor, parent, false));
        }
        return new RoundsFeedViewHolder(inflater.inflate(R.layout.card_round, parent, false));
    }
}
