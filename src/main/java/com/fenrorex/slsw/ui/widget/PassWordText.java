package com.fenrorex.slsw.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Input field of the register form; its input type and look come from the layout.
 */
public class PassWordText extends EditText {

    public PassWordText(Context context) {
        super(context);
    }

    public PassWordText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PassWordText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
