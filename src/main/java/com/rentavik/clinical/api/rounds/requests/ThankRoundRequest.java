/*
 * Sends a thank for one card and applies it to the card only when the answer reports success.
 */
package com.rentavik.clinical.api.rounds.requests;

import com.rentavik.clinical.api.ApiRequest;
import com.rentavik.clinical.model.ActionResult;
import com.rentavik.clinical.model.rounds.RoundCard;

/** POST rounds/{id}/thank; on success the card counts the thank. */
public final class ThankRoundRequest extends ApiRequest<ActionResult> {

    private final RoundCard card;

    public ThankRoundRequest(RoundCard card) {
        super("POST", "rounds/" + card.id + "/thank", ActionResult.class);
        this.card = card;
    }

    @Override
    protected ActionResult failed(String message) {
        return new ActionResult(false, message);
    }

    @Override
    protected void onAnswer(ActionResult result) {
        if (result.isSuccess()) {
            card.thanked = true;
            // E.g. 3 becomes 4. Nothing here checks thanked first, so whether a second thank is
            // allowed rests on the server's answer.
            card.thankCount++;
        }
    }
}
