/*
 * Receives AccountNewDetailResponse through render and addMoreRender, and AccountNewResponse
 * through another render.
 */
package com.fenrorex.slsw.mvp.view.account;

import com.fenrorex.slsw.entity.response.AccountNewDetailResponse;
import com.fenrorex.slsw.entity.response.AccountNewResponse;
import com.fenrorex.slsw.mvp.view.LoadDataView;

/**
 * 自动钱包详情View
 */
public interface AccountNewView extends LoadDataView {

    void render(AccountNewDetailResponse response);

    void addMoreRender(AccountNewDetailResponse response);

    /**
     * The overload is picked by the argument's static type, so a bare null argument would be
     * ambiguous.
     */
    void render(AccountNewResponse response);

}
