/*
 * Builds the save-toggle request for one card and applies the answer to that same card.
 */
package com.rentavik.clinical.api.rounds.requests;

import com.rentavik.clinical.api.ApiRequest;
import com.rentavik.clinical.model.ActionResult;
import com.rentavik.clinical.model.rounds.RoundCard;

import java.util.Collections;

/** POST rounds/{id}/save with {"save": the opposite of card.saveSelected}; the card takes it on success. */
public final class SaveRoundRequest extends ApiRequest<ActionResult> {

    private final RoundCard card;
    private final boolean save;

    public SaveRoundRequest(RoundCard card) {
        super("POST", "rounds/" + card.id + "/save", ActionResult.class);
        this.card = card;
        // Captured once at construction: if saveSelected is false, the body is {"save": true} and
        // a success sets both flags to true.
        this.save = !card.saveSelected;
    }

    @Override
    protected Object body() {
        return Collections.singletonMap("save", save);
    }

    @Override
    protected ActionResult failed(String message) {
        return new ActionResult(false, message);
    }

    @Override
    protected void onAnswer(ActionResult result) {
        // On failure Repository returns failed() without calling onAnswer, and an answer that
        // refuses the save skips this block, so the card stays as it was.
        if (result.isSuccess()) {
            card.saveSelected = save;
            card.saved = save;
        }
    }
}
