/*
 * Checked exception that ModelTemplate.request raises for Meta error code 9801 with the server
 * message; each of its four constructors delegates to the matching Exception constructor.
 */
package com.fenrorex.slsw.engine.exception;

public class ScrambleFailException extends Exception {

    public ScrambleFailException() {
        super();
    }

    public ScrambleFailException(String detailMessage) {
        super(detailMessage);
    }

    public ScrambleFailException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ScrambleFailException(Throwable throwable) {
        super(throwable);
    }
}
