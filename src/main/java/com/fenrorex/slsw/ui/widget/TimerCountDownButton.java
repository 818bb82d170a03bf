/*
 * Button that counts down 60 seconds when clicked, stays disabled while counting, and then
 * restores its label. startCountDown sends message 8 at once. The handler calls update, which
 * decrements time, shows it and posts the message again one second later. When time reaches 0, the
 * next message runs reset. state prevents a second start during a count, and reset removes pending
 * messages so that calling it early ends the chain.
 */
package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.fenrorex.slsw.R;

/**
 * 采用handler计时器的倒计时
 */
public class TimerCountDownButton extends Button implements View.OnClickListener {

    private TimerState state;
    private Handler handler;
    /**
     * Seconds left; startCountDown and reset both set it back to 60.
     */
    private int time = 60;

    public TimerCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimerCountDownButton(Context context) {
        this(context, null);
    }

    private void init() {
        setSingleLine();
        state = TimerState.NORMAL;
        setOnClickListener(this);
        // The Handler binds to the looper of the constructing thread, so the button must be built
        // on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // From 60, the first message shows 59 at once and 0 appears 59 seconds later. The
                // message after that finds time 0 and resets, about 60 seconds after the click.
                if (state == TimerState.COUNTING && time > 0) {
                    update();
                } else if (time == 0 && state == TimerState.COUNTING) {
                    reset();
                }
            }
        };
    }


    /**
     * Re-enables the button and restores the label. Callers may use it to end the countdown early;
     * the pending message is dropped, so a new countdown runs alone.
     */
    public void reset() {
        handler.removeMessages(8);
        setEnabled(true);
        setText(getResources().getString(R.string.click_to_fetch_captchacode));
        time = 60;
        state = TimerState.NORMAL;
    }

    private void update() {
        time--;
        setText("重新获取(" + String.valueOf(time) + ")s");
        handler.sendEmptyMessageDelayed(8, 1000);
    }

    public void startCountDown() {
        // Starting only from NORMAL keeps a second click from starting a parallel message chain.
        if (state == TimerState.NORMAL) {
            setEnabled(false); // 设置不可用
            state = TimerState.COUNTING;
            time = 60;
            handler.sendEmptyMessage(8);
        }
    }

    @Override
    public void onClick(View v) {
        startCountDown();
    }

    public boolean isCounting() {
        return state == TimerState.COUNTING;
    }


    enum TimerState {
        NORMAL, COUNTING
    }
}
