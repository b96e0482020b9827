/*
 * Holds the views of a person card (image, name, role, counts, note), looked up once at
 * construction; the adapter that binds this holder fills them. The nested listener opens that
 * person's profile. It reads the item's badges JSON through BadgeCache and keeps the names of the
 * ids BadgeCache knows. It then shows those names as a dialog list under the person's formatted
 * name.
 */
package com.rentavik.clinical.ui.cards.holder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.cache.BadgeCache;
import com.rentavik.clinical.model.Badge;
import com.rentavik.clinical.model.user.RoundCardItem;
import com.rentavik.clinical.util.CardTextUtils;

import java.util.ArrayList;
import java.util.List;

public final class RoundCardViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView nameText;
    public final TextView roleText;
    public final TextView countsText;
    public final TextView noteText;

    public RoundCardViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.card_editor_image);
        nameText = itemView.findViewById(R.id.card_editor_name);
        roleText = itemView.findViewById(R.id.card_editor_role);
        countsText = itemView.findViewById(R.id.card_editor_counts);
        noteText = itemView.findViewById(R.id.card_editor_note);
    }

    /** Opens the person's profile: a dialog titled with their name that lists their badges. */
    public static final class ItemClickListener implements View.OnClickListener {

        /**
         * Used only to get its item view's context for the dialog.
         */
        private final RoundCardViewHolder holder;
        private final RoundCardItem item;

        public ItemClickListener(RoundCardViewHolder holder, RoundCardItem item) {
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            List<String> badgeNames = new ArrayList<>();
            // BadgeCacheTest expects null for malformed JSON, and the null check below turns that
            // into a dialog with no items.
            int[] badgeIds = BadgeCache.getIntArray(item.badges);
            if (badgeIds != null) {
                for (int badgeId : badgeIds) {
                    Badge badge = BadgeCache.getBadge(badgeId);
                    // An unknown id such as 3 gives null and is skipped. For "[1,2]" the list
                    // holds the names of badges 1 and 2, in that order.
                    if (badge != null) badgeNames.add(badge.name);
                }
            }
            // The items get no click handler; the list only displays names.
            new AlertDialog.Builder(holder.itemView.getContext())
                    .setTitle(CardTextUtils.formatName(item))
                    .setItems(badgeNames.toArray(new String[0]), null)
                    .show();
        }
    }
}
