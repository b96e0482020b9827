/*
 * Static lookup helpers: getBadge returns the Badge for an id, and getIntArray turns a JSON array
 * string into an int[], remembering each parse result in a map keyed by the input string.
 */
package com.rentavik.clinical.cache;

import androidx.annotation.Nullable;

import com.rentavik.cardiorounds.R;
import com.rentavik.clinical.model.Badge;

import java.util.HashMap;

import org.json.JSONArray;

final public class BadgeCache {
    private static final HashMap<Integer, Badge> badges = new HashMap<>(2);
    private static final HashMap<String, Object> intArrayCache = new HashMap<>();

    public static final Badge getBadge(int badgeId) {
        Badge badge = badges.get(badgeId);
        if (badge == null) {
            // Ids 1 and 2 are built here whenever they are absent from the map; any other missing
            // id returns null.
            if (badgeId == 1) {
                return new Badge(1, "Top contributing editor", R.drawable.ic_badge_top_contribution, R.drawable.ic_badge_top_editor_profile);
            } else if (badgeId == 2) {
                return new Badge(2, "Top expert", 0, 0);
            }
        }

        if (badge != null) {
            badges.put(badgeId, badge);
        }

        return badge;
    }

    @Nullable
    public static int[] getIntArray(String sArray) {
        Object cache = intArrayCache.get(sArray);
        if (cache == null) {
            int[] array = parseIntArray(sArray);
            // A failed parse is stored as Boolean.FALSE, so later calls with the same string
            // return null without parsing again.
            intArrayCache.put(sArray, array == null ? Boolean.FALSE : array);
            return array;
        }

        if (cache instanceof Boolean) {
            return null;
        }

        return (int[]) cache;
    }

    @Nullable
    private static int[] parseIntArray(String sJson) {
        try {
            JSONArray array = new JSONArray(sJson);
            int[] res = new int[array.length()];
            for (int i = 0; i < array.length(); i++) {
                // Each element must be an Integer. For example, "[1,2.5]" makes the cast throw,
                // and the catch turns that into a null result.
                res[i] = (Integer) array.get(i);
            }

            return res;
        } catch (Exception ignored) {
        }
        return null;
    }
}
