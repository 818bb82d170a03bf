package com.fenrorex.slsw.engine.exception;

/**
 * Raised for server code 2004, after the stored token has been cleared: the user must log in again.
 */
public class AuthException extends Exception {

    public AuthException(String detailMessage) {
        super(detailMessage);
    }
}
