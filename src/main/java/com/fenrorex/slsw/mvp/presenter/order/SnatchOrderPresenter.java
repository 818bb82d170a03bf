package com.fenrorex.slsw.mvp.presenter.order;

import com.fenrorex.slsw.mvp.presenter.Presenter;

/**
 * Presenter held by SnatchOrderFragment. The fragment calls nothing on it, so it only has the
 * lifecycle hooks, all empty.
 */
public class SnatchOrderPresenter implements Presenter {

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
