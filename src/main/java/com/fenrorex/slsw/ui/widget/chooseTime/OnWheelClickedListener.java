/*
 * Callback receiving the WheelView and the index of a clicked item.
 */
package com.fenrorex.slsw.ui.widget.chooseTime;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
