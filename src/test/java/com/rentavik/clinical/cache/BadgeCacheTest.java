/*
 * Checks BadgeCache's two lookups with plain JUnit. Ids 1 and 2 map to known badges and id 3 maps
 * to null. A badges JSON string parses to an int array, and malformed text gives null.
 */
package com.rentavik.clinical.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.rentavik.cardiorounds.R;

import org.junit.Test;

public class BadgeCacheTest {

    @Test
    public void getBadgeKnowsTheTwoBadges() {
        assertEquals("Top contributing editor", BadgeCache.getBadge(1).name);
        assertEquals(R.drawable.ic_badge_top_editor_profile, BadgeCache.getBadge(1).profileIconRes);
        assertEquals("Top expert", BadgeCache.getBadge(2).name);
        assertNull(BadgeCache.getBadge(3));
    }

    @Test
    public void getIntArrayParsesCachesAndRejectsMalformedJson() {
        int[] ids = BadgeCache.getIntArray("[1,2]");
        assertArrayEquals(new int[] {1, 2}, ids);
        // assertSame shows that the second call for the same string returns the cached array
        // object, not a new parse.
        assertSame(ids, BadgeCache.getIntArray("[1,2]"));
        assertNull(BadgeCache.getIntArray("not json"));
    }
}
