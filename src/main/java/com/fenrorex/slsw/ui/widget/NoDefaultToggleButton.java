package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * ToggleButton that does not flip itself when clicked: its state changes only through
 * setChecked, e.g. after the server has accepted the change. Click listeners still run.
 */
public class NoDefaultToggleButton extends ToggleButton {

    public NoDefaultToggleButton(Context context) {
        super(context);
    }

    public NoDefaultToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDefaultToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
    }
}
