/*
 * Requests the blood type list through ModelTemplate and passes it to whichever view was attached
 * with setView.
 */
package com.fenrorex.slsw.mvp.presenter;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.BloodTypeRequest;
import com.fenrorex.slsw.entity.response.BloodTypeResponse;
import com.fenrorex.slsw.mvp.model.BloodTypeModel;
import com.fenrorex.slsw.mvp.view.login.edit.BloodTypeView;

public class BloodTypePresenter implements Presenter {

    private BloodTypeView view;

    public void setView(BloodTypeView view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }


    /**
     * Sends a BloodTypeRequest built with no arguments, and the callback wrapped in BloodTypeModel
     * receives the parsed response.
     */
    public void getBloodType() {
        ModelTemplate.request(new BloodTypeModel(new ModelProtocol.Callback<BloodTypeResponse>() {
            @Override
            public void onSucceed(BloodTypeResponse response) {
                // The view is still null if setView was not called before the response arrived,
                // and the result is then discarded.
                if(view!=null){
                    view.render(response.getBloodTypeList());
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }),new BloodTypeRequest());
    }
}
