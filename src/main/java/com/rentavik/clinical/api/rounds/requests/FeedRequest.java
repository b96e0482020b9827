/*
 * Requests "feed" as a Feed. On failure it gives an empty Feed that carries only the error
 * message, which MainActivity checks first.
 */
package com.rentavik.clinical.api.rounds.requests;

import com.rentavik.clinical.api.ApiRequest;
import com.rentavik.clinical.model.Feed;

public final class FeedRequest extends ApiRequest<Feed> {

    public FeedRequest() {
        super("GET", "feed", Feed.class);
    }

    @Override
    protected Feed failed(String message) {
        Feed feed = new Feed();
        feed.error = message;
        return feed;
    }
}
