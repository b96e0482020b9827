/*
 * Text helpers for cards: a person's display name and an id comparison that tolerates null.
 */
package com.rentavik.clinical.util;

import android.text.TextUtils;

import com.rentavik.clinical.model.user.RoundCardItem;

public final class CardTextUtils {

    /** First and last name, e.g. "Asha Rao". */
    public static String formatName(RoundCardItem item) {
        return item.firstName + " " + item.lastName;
    }

    /**
     * TextUtils.equals is true for two nulls or two equal strings, e.g. ("u1", "u1") is true and
     * (null, "u1") is false.
     */
    public static boolean matchesId(String userId, String otherId) {
        return TextUtils.equals(userId, otherId);
    }
}
