package com.fenrorex.slsw.mvp.model;

/**
 * Footer row of the refund list. The type picks what the footer shows: 1 the history button,
 * 2 the loading row, 3 the no-more-data row.
 */
public class AdpterFootModel {

    private int type;

    public AdpterFootModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
