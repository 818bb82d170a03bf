/*
 * Callback receiving a WheelView plus its previous and new integer values.
 */
package com.fenrorex.slsw.ui.widget.chooseTime;

/**
 * 滚轮改变的Listener
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
