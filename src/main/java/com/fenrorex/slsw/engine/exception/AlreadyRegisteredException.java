package com.fenrorex.slsw.engine.exception;

/**
 * Raised for server code 2006 (the account is already registered), only by the plain JSON request overload.
 */
public class AlreadyRegisteredException extends Exception {

    public AlreadyRegisteredException(String detailMessage) {
        super(detailMessage);
    }
}
