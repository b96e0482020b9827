/*
 * The outcome of a round action: the failed requests build it with success false and their error
 * message.
 */
package com.rentavik.clinical.model;

public class ActionResult {

    private boolean success;
    public String message;

    public ActionResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }
}
