package com.rentavik.clinical.api;

/** One call to the API: method, path below the base URL, and the type its JSON answer becomes. */
public abstract class ApiRequest<T> {

    final String method;
    final String path;
    final Class<T> resultType;

    protected ApiRequest(String method, String path, Class<T> resultType) {
        this.method = method;
        this.path = path;
        this.resultType = resultType;
    }

    protected Object body() {
        return null;
    }

    /** The result handed on when no answer could be had. */
    protected abstract T failed(String message);

    /** Called off the main thread with the parsed answer, before the callback gets it. */
    protected void onAnswer(T result) {
    }
}
