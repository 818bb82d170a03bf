package com.fenrorex.slsw.mvp.view.evaluation;

import com.fenrorex.slsw.entity.bean.Evaluation;
import com.fenrorex.slsw.mvp.view.LoadDataView;

import java.util.List;

/**
 * Define a View that will be used to show all of my evaluation.
 */
public interface MyEvaluationView extends LoadDataView {

    /**
     * Unlike renderMoreEvaluations, this also receives a count string with the list.
     */
    void renderEvaluations(List<Evaluation> evaluationList, String count);

    void renderMoreEvaluations(List<Evaluation> evaluationList);

    /**
     * Score and rank values both arrive as Strings.
     */
    void renderMessage(String score, String rank);
}
