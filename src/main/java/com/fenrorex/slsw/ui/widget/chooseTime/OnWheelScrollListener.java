/*
 * Callback pair notified with the WheelView when scrolling starts and when it finishes.
 */
package com.fenrorex.slsw.ui.widget.chooseTime;

/**
 * 滚轮滚动的Listener
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);// 开始滚动
    void onScrollingFinished(WheelView wheel);// 结束滚动
}
