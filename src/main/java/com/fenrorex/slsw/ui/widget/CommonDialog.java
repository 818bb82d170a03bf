/*
 * Builds a prompt dialog from package fields that a Builder or a subclass fills before it is
 * shown. onCreateView reads those fields once to fill widget_common_dialog. It shows or hides the
 * title, content, input and cancel button, and highlights a keyword when asked. bindButton wraps
 * each button's listener so the dialog closes after it runs. onStart sizes the window to four
 * fifths of the screen width. Changing a field after the view is built has no effect until the
 * view is created again.
 */
package com.fenrorex.slsw.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrorex.slsw.R;

/**
 * Prompt with a title, a content text and a cancel and a confirm button, built with
 * {@link Builder}. A button click calls its listener (if any) and then closes the dialog.
 * Dialogs made by a Builder can only be closed by their buttons. NewCommonDialog and
 * FilletCommonDialog share the Builder; the price, call and confirm-service dialogs fill the
 * fields themselves.
 */
public class CommonDialog extends DialogFragment {

    String title;
    String content;
    /**
     * -1 keeps the layout's gravity; any other value is passed to setGravity.
     */
    int contentGravity = -1;
    /**
     * Color resources; 0 keeps the layout's color.
     */
    int contentColor;
    int cancelTextColor;
    int confirmTextColor;
    /**
     * Null keeps the text from the layout.
     */
    String cancelText;
    String confirmText;
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    boolean showTitle = true;
    boolean showContent = true;
    /**
     * False leaves only the confirm button.
     */
    boolean showButton = true;
    /**
     * Shows the price input (EditPriceDialog).
     */
    boolean showInput;
    /**
     * The default, true, shows content plainly. The keyword is highlighted only when this is
     * false, keyword is set and the content contains it.
     */
    boolean contentNoHighLight = true;
    String keyword;
    /**
     * keyColor is a color value, not a resource. keySize is used with the sp flag of
     * AbsoluteSizeSpan.
     */
    int keyColor;
    int keySize;
    /**
     * Drawable resource set as the root view's background; subclasses such as the call dialog swap
     * it.
     */
    int background = R.drawable.widget_dialog_bg;
    /**
     * Kept after onCreateView so subclasses can read the typed value.
     */
    EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Window features must be requested before the dialog gets its content, which happens
        // after onCreateView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window lets the root's own background drawable give the dialog its
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.widget_common_dialog, container, false);
        view.setBackgroundResource(background);

        TextView titleView = view.findViewById(R.id.common_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        TextView contentView = view.findViewById(R.id.common_dialog_content);
        // Hidden when showContent is false or there is no content.
        contentView.setVisibility(showContent && content != null ? View.VISIBLE : View.GONE);
        if (contentGravity != -1) {
            contentView.setGravity(contentGravity);
        }
        if (contentColor != 0) {
            contentView.setTextColor(ContextCompat.getColor(getContext(), contentColor));
        }
        if (!contentNoHighLight && content != null && keyword != null && content.contains(keyword)) {
            // The first occurrence of the keyword is drawn in the key color and size (sp).
            SpannableString text = new SpannableString(content);
            // Example: content "Pay 30 now" with keyword "30" gives start 4 and end 6.
            // SPAN_EXCLUSIVE_EXCLUSIVE covers only those two characters.
            int start = content.indexOf(keyword);
            int end = start + keyword.length();
            text.setSpan(new ForegroundColorSpan(keyColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new AbsoluteSizeSpan(keySize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(text);
        } else {
            contentView.setText(content);
        }

        input = view.findViewById(R.id.common_dialog_input);
        if (showInput) {
            input.setVisibility(View.VISIBLE);
            // Opens the keyboard together with the dialog when the input is shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // Both buttons are bound even when the cancel button is hidden below.
        bindButton(view.findViewById(R.id.common_dialog_cancel), cancelText, cancelTextColor, cancelListener);
        bindButton(view.findViewById(R.id.common_dialog_confirm), confirmText, confirmTextColor, confirmListener);
        // Hiding the divider as well leaves the confirm button alone without a stray line.
        if (!showButton) {
            view.findViewById(R.id.common_dialog_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.common_dialog_button_divider).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The multiplication comes first, so 1080 px gives 4320 / 5 = 864 px wide. The height
        // follows the content.
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void bindButton(TextView button, String text, int colorRes, final View.OnClickListener listener) {
        if (text != null) {
            button.setText(text);
        }
        if (colorRes != 0) {
            button.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Runs after the listener on every click, even when no listener was set, so every
                // button closes the dialog.
                dismiss();
            }
        });
    }

    /**
     * The Builder API of CommonDialog, NewCommonDialog and FilletCommonDialog.
     */
    @SuppressWarnings("unchecked")
    public static class BaseBuilder<B extends BaseBuilder<B, D>, D extends CommonDialog> {
        /**
         * One dialog is made per builder. Each setter changes it directly, and create returns that
         * same object.
         */
        private final D dialog;

        protected BaseBuilder(D dialog) {
            this.dialog = dialog;
            dialog.setCancelable(false);
        }

        public B setTitle(String title) {
            dialog.title = title;
            // The unchecked cast to B lets a subclass builder keep chaining its own methods after
            // a shared one.
            return (B) this;
        }

        public B setContent(String content) {
            dialog.content = content;
            return (B) this;
        }

        /**
         * @param gravity Gravity flags of the content text
         */
        public B setContentGravity(int gravity) {
            dialog.contentGravity = gravity;
            return (B) this;
        }

        public B setContentColor(int colorRes) {
            dialog.contentColor = colorRes;
            return (B) this;
        }

        public B setCancelButton(String text, View.OnClickListener listener) {
            dialog.cancelText = text;
            dialog.cancelListener = listener;
            return (B) this;
        }

        public B setConfirmButton(String text, View.OnClickListener listener) {
            dialog.confirmText = text;
            dialog.confirmListener = listener;
            return (B) this;
        }

        public B setCancelTextColor(int colorRes) {
            dialog.cancelTextColor = colorRes;
            return (B) this;
        }

        public B setConfirmTextColor(int colorRes) {
            dialog.confirmTextColor = colorRes;
            return (B) this;
        }

        public B showTitle(boolean show) {
            dialog.showTitle = show;
            return (B) this;
        }

        public B showContent(boolean show) {
            dialog.showContent = show;
            return (B) this;
        }

        public B showButton(boolean show) {
            dialog.showButton = show;
            return (B) this;
        }

        /**
         * The style argument of {@link DialogFragment#setStyle(int, int)}.
         */
        public B setStyle(int style) {
            // Theme 0 lets DialogFragment pick the default theme for the style.
            dialog.setStyle(style, 0);
            return (B) this;
        }

        /**
         * @param b false draws the keyword of {@link #setKeyword} highlighted
         */
        public B setContentNoHighlLight(boolean b) {
            dialog.contentNoHighLight = b;
            return (B) this;
        }

        public B setKeyword(String keyword) {
            dialog.keyword = keyword;
            return (B) this;
        }

        /**
         * @param color a color value, not a resource
         */
        public B setKeyColor(int color) {
            dialog.keyColor = color;
            return (B) this;
        }

        public B setKeySize(int sp) {
            dialog.keySize = sp;
            return (B) this;
        }

        public D create() {
            return dialog;
        }
    }

    public static class Builder extends BaseBuilder<Builder, CommonDialog> {
        public Builder() {
            // A plain CommonDialog. Subclass builders pass in their own dialog type instead.
            super(new CommonDialog());
        }
    }
}
