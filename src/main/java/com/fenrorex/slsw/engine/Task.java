/*
 * Unit of work turning P into R; init passes and end does nothing unless overridden.
 */
package com.fenrorex.slsw.engine;

public abstract class Task<P,R> {

    public boolean init() {
        return true;
    }

    public abstract R running(P p);

    public void end(R r) {
    }

}
