package com.fenrorex.slsw.engine.exception;

/**
 * Transport failure or a non-200 HTTP status; its message is shown to the user.
 */
public class NetworkException extends Exception {

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

    public NetworkException(String msg, Throwable t){
        super(msg,t);
    }
}
