package com.fenrorex.slsw.mvp.view;

/**
 * Base callbacks for loading state, errors and messages; most views here extend it.
 */
public interface LoadDataView {

    /**
     * Pairs with dismissLoading so the indicator is not left showing.
     */
    public void showLoading();

    public void dismissLoading();

    /**
     * Show a error message
     *
     * @param error A throwable representing an error.
     */
    public void showError(Throwable error);

    /**
     * Show a message
     *
     * @param message A string representing a message.
     */
    public void showMessage(String message);
}
