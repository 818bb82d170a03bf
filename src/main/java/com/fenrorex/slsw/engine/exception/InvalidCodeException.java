/*
 * Checked exception for any nonzero Meta error code that has no dedicated exception, in all three
 * ModelTemplate request methods, carrying the server message.
 */
package com.fenrorex.slsw.engine.exception;

public class InvalidCodeException extends Exception{
    public InvalidCodeException() {
    }

    public InvalidCodeException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidCodeException(String msg,Throwable t){
        super(msg,t);
    }

    public InvalidCodeException(Throwable t){
        super(t);
    }
}
