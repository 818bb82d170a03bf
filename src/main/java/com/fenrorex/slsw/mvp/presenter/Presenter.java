/*
 * Lifecycle hooks resume, pause and destroy, implemented by most presenters here.
 */
package com.fenrorex.slsw.mvp.presenter;

public interface Presenter {
    void resume();

    void pause();

    void destroy();
}
