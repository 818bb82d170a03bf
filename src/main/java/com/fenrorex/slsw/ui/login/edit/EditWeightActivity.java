/*
 * Screen for entering a weight and returning it to the calling activity. confirm sends the trimmed
 * text back under WEIGHT with RESULT_OK. back finishes with no result, so the caller sees a
 * cancellation.
 */
package com.fenrorex.slsw.ui.login.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

public class EditWeightActivity extends BaseActivity {

    /**
     * Extra key for the returned weight string.
     */
    public static final String WEIGHT = "WEIGHT";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.preserved)
    TextView preserved;
    @Bind(R.id.topPanel)
    RelativeLayout topPanel;
    @Bind(R.id.anchor)
    View anchor;
    @Bind(R.id.weight)
    EditText weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_weight);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back)
    public void back() {
        // No setResult call here, so the caller receives RESULT_CANCELED and no data.
        finish();
    }

    @OnClick(R.id.preserved)
    public void confirm() {
        Intent intent = new Intent();
        // The text is not validated. An empty field returns "", and "  60 " returns "60".
        intent.putExtra(WEIGHT,weight.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }
}
