/*
 * Height entry screen. The user types a height and confirm returns it to the caller under HEIGHT,
 * while back closes without setting a result.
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
import butterknife.OnTextChanged;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;

public class EditHeightActivity extends BaseActivity {

    public static final String HEIGHT="HEIGHT";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.topPanel)
    RelativeLayout topPanel;
    @Bind(R.id.anchor)
    View anchor;
    @Bind(R.id.height)
    EditText height;
    @Bind(R.id.preserved)
    TextView preserved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_height);
        ButterKnife.bind(this);
    }
    @OnTextChanged(R.id.height)
    public void check(){
        Intent intent=new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
    @OnClick(R.id.back)
    public void back(){
        // With no setResult call, the caller receives RESULT_CANCELED.
        finish();
    }
    @OnClick(R.id.preserved)
    public void confirm(){
        Intent intent=new Intent();
        // The text is trimmed but not checked: an empty field returns an empty string, and "  172
        // " returns "172".
        intent.putExtra(HEIGHT,height.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }
}
