package com.fenrorex.slsw.mvp.view;

/**
 * Define a View that will be used to update workes's status.
 */
public interface StatusChangeView extends LoadDataView {

    /**
     * Both status results arrive as Strings, one callback per status kind.
     */
    void onOrderTakeStatusResult(String orderTake);

    void onCallStatusResult(String call);

}
