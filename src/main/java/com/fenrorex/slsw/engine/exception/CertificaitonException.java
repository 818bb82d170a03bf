/*
 * Checked exception that ModelTemplate.request raises for Meta error code 2016, carrying the
 * server message; it has the four usual Exception constructors.
 */
package com.fenrorex.slsw.engine.exception;

public class CertificaitonException extends Exception{
    public CertificaitonException() {
    }

    public CertificaitonException(String msg) {
        super(msg);
    }

    public CertificaitonException(String msg, Throwable t) {
        super(msg,t);
    }

    public CertificaitonException(Throwable t){
        super(t);
    }
}
