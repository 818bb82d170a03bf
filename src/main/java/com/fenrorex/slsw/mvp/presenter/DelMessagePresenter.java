/*
 * Deletes one message on the server and, once the server accepts, tells the view which list
 * position to remove.
 */
package com.fenrorex.slsw.mvp.presenter;

import android.util.Log;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.DelMessageRequest;
import com.fenrorex.slsw.entity.response.DelMessageResponse;
import com.fenrorex.slsw.mvp.model.DelMessageModel;
import com.fenrorex.slsw.mvp.view.login.DelMessageView;
import com.fenrorex.slsw.util.TokenManager;

public class DelMessagePresenter {
    private static final String TAG = "DelMessagePresenter";
    private DelMessageView delMessageView;

    public DelMessagePresenter(DelMessageView delMessageView) {
        this.delMessageView = delMessageView;
    }

    /**
     * The id is wrapped in a one-element array for DelMessageRequest. position is never sent; it
     * is only carried into the callback so the view can drop the matching row. Nothing reaches the
     * view on error.
     */
    public void delMessage(String id, final int position) {
        Log.i(TAG, "delMessage: ");
        ModelTemplate.request(new DelMessageModel(new ModelProtocol.Callback<DelMessageResponse>() {
            @Override
            public void onSucceed(DelMessageResponse delMessageResponse) {
                delMessageView.onMessageDel(position);
            }

            @Override
            public void onError(Throwable e) {

            }
        }),new DelMessageRequest(TokenManager.getToken(),new String[]{id}));
    }
}
