/*
 * Checked exception that ModelTemplate.request raises for Meta error code 2017 with the server
 * message; unlike its siblings, it has no cause-only constructor.
 */
package com.fenrorex.slsw.engine.exception;

public class CertificationFailException extends Exception {
    public CertificationFailException() {
    }

    public CertificationFailException(String msg) {
        super(msg);
    }

    public CertificationFailException(String msg, Throwable t) {
        super(msg, t);
    }
}
