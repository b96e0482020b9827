/*
 * Receives a request's result; Repository calls it on the main thread.
 */
package com.rentavik.clinical.callback;

public interface ResultCallback<T> {

    void onResult(T result);
}
