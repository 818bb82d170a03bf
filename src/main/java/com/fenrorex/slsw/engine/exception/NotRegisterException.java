/*
 * Checked exception that ModelTemplate.request raises for Meta error codes 2001 and 2008 alike;
 * the picture variants send those codes to InvalidCodeException.
 */
package com.fenrorex.slsw.engine.exception;

public class NotRegisterException extends Exception {

    public NotRegisterException(String detailMessage) {
        super(detailMessage);
    }

    public NotRegisterException(String msg, Throwable t){
        super(msg,t);
    }

    public NotRegisterException(Throwable t){
        super(t);
    }

    public NotRegisterException() {
    }
}
