/*
 * Gson model of one customer review as the server sends it; there are only getters, so every field
 * keeps the value parsed from its SerializedName key.
 */
package com.fenrorex.slsw.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 客户评价
 */
public class Evaluation {
    @SerializedName("Date")
    private String date;
    @SerializedName("Content")
    private String content;
    /**
     * Numeric text such as "4.5"; it drives the rating bar.
     */
    @SerializedName("Score")
    private String score;
    @SerializedName("ScoreDescription")
    private String scoreDescription;
    @SerializedName("Pictures")
    private List<Picture> pictures;

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returned as text; a caller that needs a number parses it itself.
     */
    public String getScore() {
        return score;
    }

    public String getScoreDescription() {
        return scoreDescription;
    }

    /**
     * Null when the reply has no Pictures key, since Gson leaves a missing field unset.
     */
    public List<Picture> getPictures() {
        return pictures;
    }
}
