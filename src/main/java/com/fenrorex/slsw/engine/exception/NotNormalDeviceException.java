/*
 * Checked exception for Meta error code 2003; request passes the server message, while both
 * picture variants use the no-argument constructor, so the message is null.
 */
package com.fenrorex.slsw.engine.exception;

public class NotNormalDeviceException extends Exception{
    public NotNormalDeviceException() {
    }

    public NotNormalDeviceException(String detailMessage) {
        super(detailMessage);
    }

    public NotNormalDeviceException(String msg,Throwable t){
        super(msg,t);
    }

    public NotNormalDeviceException(Throwable t){
        super(t);
    }
}
