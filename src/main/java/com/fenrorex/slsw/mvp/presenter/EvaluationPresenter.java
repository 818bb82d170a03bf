/*
 * Loads the user's evaluations page by page, plus the user's grade summary for the same screen.
 * obtainEvaluations restarts from page 1 and reports the list with its total count, and loadMore
 * asks for the next page and appends it. currentIndex is the only shared state: it holds the last
 * page requested, so calling loadMore without a prior obtainEvaluations requests page 2.
 * obtainCommentCount is independent and reads the formatted grade and the grade rank from the
 * worker info.
 */
package com.fenrorex.slsw.mvp.presenter;

import android.util.Log;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.entity.request.MyEvaluationRequest;
import com.fenrorex.slsw.entity.request.WorkerInfoRequest;
import com.fenrorex.slsw.entity.response.MyEvaluationResponse;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.model.MyEvaluationModel;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.mvp.view.evaluation.MyEvaluationView;
import com.fenrorex.slsw.util.TokenManager;

public class EvaluationPresenter implements Presenter {
    private static final String TAG = "EvaluationPresenter";
    /**
     * Page size sent with every evaluation request.
     */
    private static final int DEFAULT_SIZE = 10;

    public EvaluationPresenter(MyEvaluationView evaluationView) {
        this.evaluationView = evaluationView;
        model = new MyEvaluationModel();
    }

    private MyEvaluationView evaluationView;
    private MyEvaluationModel model;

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
     * Number of the last page requested, counted from 1.
     */
    private int currentIndex = 1;

    public void obtainEvaluations() {
        currentIndex = 1;
        String token = TokenManager.getToken();
        model.load(new MyEvaluationRequest(token,currentIndex, DEFAULT_SIZE), new ModelProtocol.Callback<MyEvaluationResponse>() {
            @Override
            public void onSucceed(MyEvaluationResponse myEvaluationResponse) {
                evaluationView.renderEvaluations(myEvaluationResponse.getEvaluationList(),myEvaluationResponse.getCount());
            }

            @Override
            public void onError(Throwable e) {
                evaluationView.showError(e);
                Log.e(TAG, "obtainEvaluations: ",e );
            }
        });
    }

    public void loadMore() {
        String token = TokenManager.getToken();
        // currentIndex is advanced before the request is built and rolled back in onError, so a
        // failed page is requested again on the next loadMore. Example: after pages 1 and 2, a
        // failure on page 3 leaves currentIndex at 2.
        model.load(new MyEvaluationRequest(token,++currentIndex,DEFAULT_SIZE), new ModelProtocol.Callback<MyEvaluationResponse>() {
            @Override
            public void onSucceed(MyEvaluationResponse myEvaluationResponse) {
                evaluationView.renderMoreEvaluations(myEvaluationResponse.getEvaluationList());
            }

            @Override
            public void onError(Throwable e) {
                currentIndex--;
                evaluationView.showError(e);
                Log.e(TAG, "loadMore: ",e );
            }
        });
    }

    public void obtainCommentCount() {
        String token = TokenManager.getToken();
        PersonalInfoModel.getInstance().requestInfo(new WorkerInfoRequest(token), new ModelProtocol.Callback<WorkerInfoEntity>() {
            @Override
            public void onSucceed(WorkerInfoEntity entity) {
                evaluationView.renderMessage(entity.getWorker().getFormtedGrade(),entity.getWorker().getGradeRank());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
