/*
 * An abstract RecyclerView holder whose subclasses must supply a Context and look up string
 * resources by id.
 */
package com.rentavik.clinical.view.card;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {

    public BaseCardViewHolder(View itemView) {
        super(itemView);
    }

    public abstract Context getContext();

    public abstract String getString(int resId);
}
