/*
 * Base for turning a response body into ResponseData and reporting outcomes to an optional
 * Callback. onParse returns null unless overridden, onData(data, message) drops the message and
 * forwards to onData(data), and both onData and onError do nothing without a callback.
 */
package com.fenrorex.slsw.engine;

public abstract class ModelProtocol<T> {
    protected Callback<T> callback;

    public ModelProtocol() {
    }

    public ModelProtocol(Callback<T> callback) {
        this.callback = callback;
    }

    protected ResponseData<T> onParse(String content) {
        return null;
    }

    protected void onData(T data, String message) {
        onData(data);
    }

    protected void onData(T data) {
        if (callback != null) {
            callback.onSucceed(data);
        }
    }

    protected void onError(Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    public interface Callback<T> {
        void onSucceed(T data);

        void onError(Throwable e);
    }
}
