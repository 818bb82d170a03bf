/*
 * Runs a camera scanner screen for barcodes and QR codes and returns the decoded text to the
 * caller. onCreate reads the scan mode from the intent, sets the matching title and builds
 * ScanManager with the preview, container, crop and line views and this activity as listener.
 * onResume and onPause forward to ScanManager. ScanManager reports back through scanResult, which
 * shows the captured image and finishes with the text under SCAN_CODE_RESULT, or through
 * scanError, which shows the message.
 */
package com.fenrorex.slsw.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.sweepCodeCollection.ScanListener;
import com.fenrorex.slsw.ui.widget.sweepCodeCollection.ScanManager;
import com.fenrorex.slsw.ui.widget.sweepCodeCollection.SweepCodeImageView;

/**
 * 扫码付款收款界面
 */
public class SweepCodeCollectionActivity extends BaseActivity implements ScanListener {

    @Bind(R.id.back)
    ImageView back;

    @Bind(R.id.back_ll)
    LinearLayout backLl;

    @Bind(R.id.title_name)
    TextView titleName;

    @Bind(R.id.scan_preview)
    SurfaceView scanPreview;
    @Bind(R.id.scan_line)
    ImageView scanLine;
    @Bind(R.id.scan_image)
    SweepCodeImageView scanImage;
    @Bind(R.id.scan_crop_view)
    RelativeLayout scanCropView;
    @Bind(R.id.scan_container)
    RelativeLayout scanContainer;

    /**
     * Extra key the caller reads from the result intent to get the decoded text.
     */
    public static final String  SCAN_CODE_RESULT = "scan_code_result";

    private ScanManager scanManager;//扫描管理器
    private int scanMode;//扫描模式

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweep_code_collection);
        ButterKnife.bind(this);
        // 256 = barcode, 512 = QR code, 768 = both
        scanMode = getIntent().getIntExtra("ScanMode", 768);
        initView();
    }

    private void initView() {
        // An unknown mode keeps the layout's own title but is still passed to ScanManager.
        switch (scanMode) {
            case 256:
                titleName.setText(R.string.scan_barcode_title);
                break;
            case 512:
                titleName.setText(R.string.scan_qrcode_title);
                break;
            case 768:
                titleName.setText(R.string.scan_allcode_title);
                break;
            default:
                break;
        }

        // ScanManager must be created here, because onResume calls it directly.
        scanManager = new ScanManager(this, scanPreview, scanContainer, scanCropView, scanLine, scanMode, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanManager.onResume();
        // The captured image is hidden on each resume, so a new scan shows only the live preview.
        scanImage.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        scanManager.onPause();
    }

    @Override
    public void scanResult(Result rawResult, Bundle bundle) {
        if (!scanManager.isScanning()) {
            scanImage.setVisibility(View.VISIBLE);
            Bitmap barcode = null;
            byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
            if (compressedBitmap != null) {
                barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                // Mutable copy:
                barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
            }
            scanImage.setImageBitmap(barcode);
        }

        scanImage.setVisibility(View.VISIBLE);

        setResultBack(rawResult.getText());
        Log.d("111","结果："+rawResult.getText());
    }

    @Override
    public void scanError(Exception e) {
        Toast.makeText(SweepCodeCollectionActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        if (e.getMessage() != null && e.getMessage().startsWith("相机")) {
            scanPreview.setVisibility(View.INVISIBLE);
        }
    }

    /**
     *
     * @param _result 结果
     */
    private void setResultBack(String _result){
        // setResult runs before finish, so the caller receives RESULT_OK with the text.
        Intent intent = new Intent();
        intent.putExtra(SCAN_CODE_RESULT, _result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Bound to the back_ll row. Finishing without setResult leaves the caller the default canceled
     * result.
     */
    @OnClick(R.id.back_ll)
    void back() {
        finish();
    }
}
