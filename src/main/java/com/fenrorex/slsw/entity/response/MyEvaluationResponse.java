/*
 * Gson fills two read-only fields from the reply's Count and EvaluationList keys; nothing here
 * checks that they agree.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.entity.bean.Evaluation;

import java.util.List;

/**
 * 我收到的评价，一页，以及评价总数。
 */
public class MyEvaluationResponse {
    /**
     * Count is text, so callers parse it themselves; it stays null when the reply lacks the key.
     */
    @SerializedName("Count")
    private String count;
    @SerializedName("EvaluationList")
    private List<Evaluation> evaluationList;

    public String getCount() {
        return count;
    }

    public List<Evaluation> getEvaluationList() {
        return evaluationList;
    }
}
