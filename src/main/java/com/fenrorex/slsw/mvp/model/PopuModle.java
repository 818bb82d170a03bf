package com.fenrorex.slsw.mvp.model;

/**
 * One entry of the sort menu: its label and whether it is the selected one.
 */
public class PopuModle {

    private String name;
    private boolean status;

    public PopuModle(String name, boolean status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
