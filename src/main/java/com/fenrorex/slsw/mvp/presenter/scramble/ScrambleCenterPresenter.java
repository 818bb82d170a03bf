/*
 * Drives the order-grabbing screen: getFirstPage and loadMore fetch pages of pending orders ten at
 * a time, each through a new ScrambleCenterModel, and scramble claims one order through a
 * ScrambleWantModel built on first use. The page number and sort type are shared between the two
 * list methods, so getFirstPage must run before loadMore for the sort type to be set. Every result
 * goes back to the ScrambleView: a first page as a whole response, later pages as a list to
 * append, and claims as a result flag with the order id.
 */
package com.fenrorex.slsw.mvp.presenter.scramble;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.exception.ScrambleFailException;
import com.fenrorex.slsw.entity.response.ScrambleResponse;
import com.fenrorex.slsw.mvp.model.scramble.ScrambleCenterModel;
import com.fenrorex.slsw.mvp.model.scramble.ScrambleWantModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.scramble.ScrambleView;

import java.util.List;

public class ScrambleCenterPresenter implements Presenter {

    /**
     * Page size sent with every list request, as a string.
     */
    private static final int DEFAULT_SIZE = 10;

    /**
     * Page last requested; getFirstPage resets it to 1, loadMore moves it forward, and a failed
     * loadMore moves it back.
     */
    private int currentIndex = 1;
    private ScrambleView scrambleView;

    private int curType;
    private List<ScrambleResponse.PendingOrder> sortByTimePendingOrderList;
    private List<ScrambleResponse.PendingOrder> responsePendingList;

    private ScrambleCenterModel scrambleCenterModel;
    private ScrambleWantModel scrambleWantModel;

    private boolean isDiscussed;
    private String handlerOrderId;

    public ScrambleCenterPresenter(ScrambleView scrambleView) {
        this.scrambleView = scrambleView;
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

    public void getFirstPage(int orderBy) {
        curType = orderBy;
        currentIndex = 1;
        // A new model is built on each call; this callback hands the whole response to
        // renderResponse, while the one in loadMore passes only the order list to renderMore.
        scrambleCenterModel = new ScrambleCenterModel(new ModelProtocol.Callback<ScrambleResponse>() {
            @Override
            public void onSucceed(ScrambleResponse scrambleResponse) {
                scrambleView.renderResponse(scrambleResponse);
            }

            @Override
            public void onError(Throwable e) {
                scrambleView.showError(e);
            }
        });
        scrambleCenterModel.request(String.valueOf(DEFAULT_SIZE), String.valueOf(currentIndex), String.valueOf(curType));
    }

    public void loadMore() {
        scrambleCenterModel = new ScrambleCenterModel(new ModelProtocol.Callback<ScrambleResponse>() {
            @Override
            public void onSucceed(ScrambleResponse scrambleResponse) {
                scrambleView.renderMore(scrambleResponse.getPendingOrderList());
            }

            @Override
            public void onError(Throwable e) {
                currentIndex--;
                scrambleView.showError(e);
            }
        });
        // The index is advanced before the request is sent. After getFirstPage, the first loadMore
        // asks for page 2, the next for page 3. An error steps it back.
        scrambleCenterModel.request(String.valueOf(DEFAULT_SIZE), String.valueOf(++currentIndex), String.valueOf(curType));
    }

    public void scramble(String orderId, boolean isDiscuss) {
        scrambleView.showLoading();
        // The callbacks below read these fields, not the parameters, so they report the values
        // stored by the most recent scramble call.
        isDiscussed = isDiscuss;
        handlerOrderId = orderId;
        if (scrambleWantModel == null) {
            scrambleWantModel = new ScrambleWantModel();
        }
        scrambleWantModel.ScrambleWantYou(orderId, new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) { //抢单成功
                scrambleView.dismissLoading();
                scrambleView.onScrambleResult(true, isDiscussed, handlerOrderId);
            }

            @Override
            public void onError(Throwable e) { //抢单失败
                scrambleView.dismissLoading();
                scrambleView.showError(e);
                // Every failure dismisses loading and shows the error, but only a
                // ScrambleFailException also reports a false result for the order; other errors
                // stop after showError.
                if (e instanceof ScrambleFailException) {
                    scrambleView.onScrambleResult(false, isDiscussed, handlerOrderId);
                }
            }
        });
    }


}
