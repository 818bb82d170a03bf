/*
 * Shows a titled text prompt with cancel and confirm buttons. A Builder collects the title text,
 * the button colors and two text callbacks into a Param. build creates the dialog, whose
 * constructor has already inflated and bound the views, and setParam then applies the text and
 * colors. Each button click reads the current edit text and passes it to its callback if one is
 * set; neither click dismisses the dialog. show clears the field every time the dialog appears.
 */
package com.fenrorex.slsw.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrorex.slsw.R;

public class InputDialog extends Dialog {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.edittext)
    EditText edittext;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.confirm)
    TextView confirm;
    private Param param;

    public InputDialog(Context context) {
        // A theme id of 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * init has already run: setParam shows the content and colors on the bound views, and the
     * click handlers read param only at click time.
     */
    public static InputDialog newInstance(Context context, Param param) {
        InputDialog dialog = new InputDialog(context);
        dialog.setParam(param);
        return dialog;
    }

    public void setParam(Param param) {
        this.param = param;
        title.setText(param.content);
        cancel.setTextColor(param.cancelColor);
        confirm.setTextColor(param.confirmColor);
    }

    private void init() {
        // Window features must be requested before setContentView, so configWindow runs first.
        configWindow();
        View conentView = LayoutInflater.from(getContext()).inflate(R.layout.input_dialog_layout, null);
        // bindEvent uses cancel, confirm and edittext, so binding must come before it.
        ButterKnife.bind(this, conentView);
        bindEvent();
        setContentView(conentView);
    }


    private void bindEvent() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = edittext.getText().toString();
                // param is read at click time, so setParam must have run before a click;
                // newInstance ensures this.
                if (param.cancelListener != null) {
                    param.cancelListener.onClick(s);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = edittext.getText().toString();
                if (param.confirmListener != null) {
                    param.confirmListener.onClick(s);
                }
            }
        });
    }


    private void configWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show() makes a reopened dialog start empty instead of keeping the
        // last entry.
        edittext.setText("");
    }


    //参数
    private static class Param {
        /**
         * Holds the Builder's values so that setParam can apply them and the click handlers can
         * read the callbacks later.
         */
        public Param(String contentText, int cancelColor, int confirmColor,
                     ClickListener confirmListener, ClickListener cancelListener) {
            this.content = contentText;
            this.cancelColor = cancelColor;
            this.confirmColor = confirmColor;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
        }

        public String content;
        public ClickListener confirmListener;
        public ClickListener cancelListener;
        public int cancelColor;
        public int confirmColor;

    }

    //点击监听
    public interface ClickListener {
        /**
         * Receives the edit text as it stands at click time, which may be empty.
         */
        void onClick(String s);
    }


    public static class Builder {
        public String contentText;
        /**
         * These defaults apply when cancelColor or confirmColor is not called; the setters take
         * packed ARGB ints, not color resource ids.
         */
        public int cancelColor = Color.parseColor("#56C9FF");
        public int confirmColor = Color.parseColor("#666666");
        private ClickListener confirmListener;
        private ClickListener cancelListener;

        public Builder content(String content) {
            this.contentText = content;
            return this;
        }


        public Builder cancelColor(@ColorInt int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder confirmColor(@ColorInt int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public Builder confirm(ClickListener confirm) {
            confirmListener = confirm;
            return this;
        }

        public Builder cancel(ClickListener cancel) {
            cancelListener = cancel;
            return this;
        }


        /**
         * Each call makes a new Param and a new dialog, so one Builder can produce several
         * independent dialogs with the same settings.
         */
        public InputDialog build(Context context) {
            Param param = new Param(contentText, cancelColor, confirmColor, confirmListener, cancelListener);
            return InputDialog.newInstance(context, param);
        }
    }


}
