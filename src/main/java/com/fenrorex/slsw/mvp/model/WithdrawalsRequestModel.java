/*
 * Binds ModelProtocol to WithdrawalsPesponse, handing the result callback to the superclass when
 * constructed.
 */
package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.response.WithdrawalsPesponse;

public class WithdrawalsRequestModel extends ModelProtocol<WithdrawalsPesponse> {

    public WithdrawalsRequestModel(Callback<WithdrawalsPesponse> callback) {
        super(callback);
    }

}
