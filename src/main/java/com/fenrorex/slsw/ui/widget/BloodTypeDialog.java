/*
 * Shows a blood-type picker as a full-width dialog anchored to the bottom of the screen. init
 * configures the window, inflates and binds the layout, and makes a row tap report its index to
 * the listener and then dismiss. Callers supply rows with setContent and may call setListView to
 * expand the list. A listener must be set before any row can be tapped. The cancel view, a back
 * press and an outside touch all close the dialog through cancel().
 */
package com.fenrorex.slsw.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.BloodTypeResponse;

import java.util.List;

public class BloodTypeDialog extends Dialog {

    @Bind(R.id.bloodtype)
    TextView bloodtype;
    @Bind(R.id.listView)
    FullExpanListView listView;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.outer_layout)
    LinearLayout outerLayout;
    private BloodTypeDialog bloodTypeDialog;
    private List<BloodTypeResponse.BloodType> blooddata;
    private OnBloodTypeChooseListener listener;
    private Context context;

    public BloodTypeDialog(Context context) {
        // A theme id of 0 makes Dialog use the context's default dialog theme; init has already
        // run by the time this constructor's body continues.
        this(context, 0);
        this.context=context;
    }

    public BloodTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public BloodTypeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // requestWindowFeature must come before setContentView, so the window is configured before
        // the layout is set.
        configWindow();
        View view = View.inflate(getContext(), R.layout.bloodtype_choose_dialog, null);
        setContentView(view);
        // Binding fills listView, the other @Bind fields and the cancel click; listView is still
        // null before this call, so the item listener is set only afterwards.
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter given to setContent, so the listener maps it back
                // to its own data, for example 0 for the first row.
                listener.choose(position);
                dismiss();
            }
        });
    }

    public interface OnBloodTypeChooseListener{
        void choose(int index);
    }

    public void setListener(OnBloodTypeChooseListener listener){
        this.listener=listener;
    }

    public void setContent(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setListView(){
        listView.setFullHeight();
    }

    private void configWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        this.getContext().getResources().getDisplayMetrics();
        // Full width, content height and bottom gravity make the dialog a strip along the bottom
        // edge, which bottom_pop_animation animates in and out.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.bottom_pop_animation);
    }

    /**
     * Back presses and outside touches also call cancel(), so every close path cancels: a cancel
     * listener passed to the constructor is called, and the dialog is dismissed.
     */
    @Override
    @OnClick(R.id.cancel)
    public void cancel() {
        super.cancel();
    }
}
