/*
 * Shows the signed-in worker's photo, name, phone number and a QR code made from the worker's QR
 * URL. onCreate sets the layout, binds the views, puts up a default portrait and then asks the
 * presenter for the worker's details; the presenter answers through render, which fills every
 * view. The back control just runs the normal back handling.
 */
package com.fenrorex.slsw.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.presenter.QrCodePresenter;
import com.fenrorex.slsw.mvp.view.QrCodeView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.widget.glide.GlideHelper;
import com.fenrorex.slsw.util.QrCodeUtil;

public class QrCodeActivity extends BaseActivity implements QrCodeView{

    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.qr_code)
    ImageView qrCode;

    private QrCodePresenter presenter;

    public static void start(Context context)
    {
        Intent starter = new Intent(context, QrCodeActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);
        // Placeholder until render swaps in the loaded picture; Glide also falls back to this same
        // resource.
        photo.setImageResource(R.mipmap.head_portrait_default);
        // The presenter is created only after binding, because its render callback writes straight
        // into the bound views.
        presenter = new QrCodePresenter(this);
        presenter.getPersonalInfo();
    }

    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void render(WorkerInfoEntity.Worker info) {
        GlideHelper.load(this, info.getHeadPortrait().getSmallPic(), R.mipmap.head_portrait_default, photo);
        name.setText(info.getName());
        phone.setText(info.getPhoneNumber());
        // The QR bitmap is square, with its side taken in pixels from a dimension resource.
        int size = getResources().getDimensionPixelSize(R.dimen.qr_code_size);
        // Only a null URL falls back to the fixed site address; an empty string is passed to the
        // encoder unchanged.
        Bitmap bitmap = QrCodeUtil.createQRCode(info.getQrCodeUrl() == null ? "http://www.fenrorex.com/" : info.getQrCodeUrl(), size, size);
        qrCode.setImageBitmap(bitmap);
    }
}
