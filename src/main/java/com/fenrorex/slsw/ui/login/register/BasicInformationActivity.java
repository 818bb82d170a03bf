/*
 * Drives the registration screen where a worker supplies services, a service area, ID card photos,
 * an avatar, life photos, a name, an ID number and working years. Each user action updates fields
 * and then calls validateParams(false). Those actions are a click routed through itemChoose, a
 * picture picked from the ActionSheet, a child activity's result, a text change or an
 * EventServiceEditFinish event. submit calls validateParams(true), which shows the message for the
 * first missing item. Only when every check passes does submit build a RegisterParam and hand it
 * to RegisterPresenter. The chosen services are read from ServiceHolder rather than kept here.
 */
package com.fenrorex.slsw.ui.login.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.fenrorex.slsw.R;
import com.fenrorex.slsw.common.Constant;
import com.fenrorex.slsw.entity.bean.RegisterParam;
import com.fenrorex.slsw.entity.bean.ServicePrice;
import com.fenrorex.slsw.entity.bean.ServiceType;
import com.fenrorex.slsw.entity.event.EventServiceEditFinish;
import com.fenrorex.slsw.mvp.presenter.login.RegisterPresenter;
import com.fenrorex.slsw.mvp.view.login.register.RegisterView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.login.RegisterAddressMapActivity;
import com.fenrorex.slsw.ui.widget.ActionSheet;
import com.fenrorex.slsw.ui.widget.AppPreferences;
import com.fenrorex.slsw.ui.widget.CenterTitleToolbar;
import com.fenrorex.slsw.ui.widget.PhotoPreviewDialog;
import com.fenrorex.slsw.ui.widget.SimpleItemDecoration;
import com.fenrorex.slsw.ui.widget.SimpleListWindow;
import com.fenrorex.slsw.util.PojoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写基本资料
 */
public class BasicInformationActivity extends BaseActivity implements ServiceDisplayAdapter.ActionListener, RegisterView {

    /**
     * Both are filled only from the service-area result. validateParams treats a non-null latLng
     * as "area chosen", and submit reads its coordinates.
     */
    private ReverseGeoCodeResult.AddressComponent adComp;
    private LatLng latLng;
    @Bind(R.id.toolbar) CenterTitleToolbar toolbar;
    @Bind(R.id.full_figure_photos) RecyclerView fullFigurePhotos;
    @Bind(R.id.avatar) RoundedImageView avatar;
    @Bind(R.id.avatar_text) TextView avatarText;
    @Bind(R.id.address) TextView address;
    @Bind(R.id.service_area_arrow) TextView serviceAreaArrow;
    @Bind(R.id.front_face) ImageView frontFace;
    @Bind(R.id.back_face) ImageView backFace;
    @Bind(R.id.id_photo_arrow) TextView idPhotoArrow;
    @Bind(R.id.id_photo_layout) RelativeLayout idPhotoLayout;
    @Bind(R.id.avatar_arrow) TextView avatarArrow;
    @Bind(R.id.service_type_choose_layout) LinearLayout serviceTypeLayout;
    @Bind(R.id.services) RecyclerView servicesRecycler;
    @Bind(R.id.working_years) EditText workerYears;
    @Bind(R.id.submit) Button submit;
    @Bind(R.id.worker_name) EditText workerName;
    @Bind(R.id.textView2) TextView textView2;
    @Bind(R.id.id_code) EditText idCode;

    private ServiceDisplayAdapter serviceDisplayAdapter;
    private List<ServicePrice> serviceList;
    private BasicPhotoAdapter adapter;
    private ServicePrice servicePrice, servicePrice2;
    private ActionSheet actionSheet;
    private PhotoPreviewDialog previewDialog;
    private SimpleListWindow window;
    private static final String TAG = "BasicInformationActivity";
    /**
     * The request codes only have to differ from one another so onActivityResult can tell the
     * results apart.
     */
    private static final int CODE_SERVICE_AREA = 0xFE01;
    /**
     * Paths returned by IDCardPhotoActivity. Both must be non-empty before validateParams lets a
     * submit through.
     */
    private String frontface;
    private String backface;
    private RegisterPresenter registerPresenter;
    private static final int CODE_SERVICE = 0XFF02;
    private String editServiceId;
    // 当前点击上传照片的索引，用于判断是头像照片or全身照片
    private int curPhotoIndex = 0;
    /**
     * File path of the chosen avatar. It is set from the ActionSheet pick or the REQUEST_AVATAR
     * result and is sent as the head portrait.
     */
    private String avatarPhoto;
    /**
     * The two values curPhotoIndex takes. They decide whether a picked picture becomes the avatar
     * or is appended to the life photos.
     */
    public static final int INDEX_AVATAR = 0;
    public static final int INDEX_FIGURE = 1;
    private static final int REQUEST_ID_PHOTO = 0xF0;
    private static final int REQUEST_AVATAR = 0xF1;
    String[] dateUnits = {"年", "月", "日", "时", "分"};

    /**
     * Turns one ServicePrice (a service, or one sub-unit of it) into the ServiceType that is
     * submitted. If either price type is 0, the price type becomes "0" and the unit becomes "12",
     * replacing the unit copied from getUnitId(). Otherwise, a price type or customer price type of
     * 1 copies the customer price. Any other value leaves the price unset.
     */
    private PojoUtil.ExtractFunc<ServiceType, ServicePrice> toServiceType = new PojoUtil.ExtractFunc<ServiceType, ServicePrice>() {
        @Override
        public ServiceType func(ServicePrice item) {
            ServiceType serviceType = new ServiceType();
            serviceType.setServiceTypeId(item.getId());
            // The unit is set before the branches below so that the negotiable branch can
            // overwrite it.
            serviceType.setUnit(String.valueOf(item.getUnitId()));

            // The negotiable check runs first. An item with one negotiable and one fixed price
            // type therefore takes the negotiable branch and gets no price.
            if (item.getPriceType() == Constant.PRICE_NEG || item.getCustomerPriceType() == Constant.PRICE_NEG) {
                serviceType.setPriceType(String.valueOf(Constant.PRICE_NEG));
                serviceType.setUnit(String.valueOf(Constant.INVALID_UNIT_ID));

            } else if (item.getPriceType() == Constant.PRICE_FIX || item.getCustomerPriceType() == Constant.PRICE_FIX) {
                serviceType.setPrice(item.getCustomerPrice());
            }
            return serviceType;
        }
    };
    private String recommendCode;
    private String password;
    private String phoneNumber;


    /**
     * Views must be bound before setSupportActionBar and init, which use toolbar and the
     * RecyclerViews. Registration on EventBus here is paired with unregister in onDestroy.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basicinformation);
        ButterKnife.bind(this);
        registerPresenter = new RegisterPresenter(this);
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        init();
    }

    private void init() {
        Intent intent = getIntent();

        // Credentials from the previous step are kept only to be copied into RegisterParam on
        // submit. Any missing extra stays null.
        phoneNumber = intent.getStringExtra("PhoneNumber");
        password = intent.getStringExtra("PassWord");
        recommendCode = intent.getStringExtra("RecommendCode");
        List<String> datas = new ArrayList<>();
        datas.addAll(Arrays.asList(dateUnits));
        // Columns come from getSpanCount, so the life-photo grid fits as many 80 dp cells as the
        // screen width allows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, getSpanCount());
        adapter = new BasicPhotoAdapter(new ArrayList<String>());

        fullFigurePhotos.setLayoutManager(layoutManager);

        fullFigurePhotos.setAdapter(adapter);
        adapter.setItemClickListener(new BasicPhotoAdapter.ItemClickListener() {
            @Override
            public void startAdd() {
                curPhotoIndex = INDEX_FIGURE;
                // Adding is refused once 8 life photos exist. A null list counts as empty, so the
                // sheet opens.
                if (adapter.getDatas() == null || adapter.getDatas().size() < 8) {
                    actionSheet.show(BasicInformationActivity.this);
                } else {
                    showMessage("最多上传8张照片");
                }
            }

            @Override public void preview(int curIndex, List<String> filePaths) {
                previewDialog = new PhotoPreviewDialog.Builder().index(curIndex).path(filePaths).build();
                previewDialog.show(getSupportFragmentManager(), null);
            }
        });
        // The sheet is created during init so that startAdd, which calls show directly, finds it
        // already built.
        createPhotoChooseDialogIfNotExist();

        serviceList = new ArrayList<>();
        serviceDisplayAdapter = new ServiceDisplayAdapter();
        serviceDisplayAdapter.setActionListener(this);

        servicesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        servicesRecycler.addItemDecoration(new SimpleItemDecoration(this, LinearLayoutManager.VERTICAL));
        servicesRecycler.setAdapter(serviceDisplayAdapter);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * 拍摄照片弹框
     */
    private void createPhotoChooseDialogIfNotExist() {
        // Only one sheet is ever made. Its listener reads curPhotoIndex when a picture arrives, so
        // callers must set that index before showing the sheet.
        if (actionSheet == null) {
            actionSheet = ActionSheet.newInstance();

            actionSheet.setOnPictureChoseListener(new ActionSheet.OnPictureChoseListener() {
                @Override public void onPictureChose(File filePath) {
                    // check if is avatar
                    if (curPhotoIndex == INDEX_AVATAR) {
                        // The avatar becomes a square as tall as avatarText, with a corner radius
                        // of half that height. For example, a height of 120 px gives a 120x120
                        // image with radius 60, which draws as a circle.
                        int height = avatarText.getHeight();
                        ViewGroup.LayoutParams params = avatar.getLayoutParams();
                        avatar.setCornerRadius(height / 2);
                        params.height = params.width = height;
                        avatar.setLayoutParams(params);
                        avatar.setImageBitmap(BitmapFactory.decodeFile(filePath.getAbsolutePath()));
                        avatarPhoto = filePath.getAbsolutePath();

                        validateParams(false);
                    } else if (curPhotoIndex == INDEX_FIGURE) {
                        // Life photos are appended through the grid adapter, which also serves as
                        // their store, since submit and validateParams read adapter.getDatas().
                        adapter.addItem(filePath.getAbsolutePath());
                    }
                    validateParams(false);
                }
            });
        }
    }

    @OnClick({R.id.service_type_choose_layout, R.id.service_area_arrow, R.id.id_photo_arrow, R.id.id_photo_layout, R.id.avatar_layout})
    public void itemChoose(View view) {
        // Each case starts a child screen whose result returns through onActivityResult under its
        // own request code. The avatar case instead opens the photo sheet.
        switch (view.getId()) {
            case R.id.service_type_choose_layout:
                Intent serviceTypeIntent = new Intent(this, RegisterServiceTypeActivity.class);
                startActivityForResult(serviceTypeIntent, CODE_SERVICE);
                break;
            case R.id.service_area_arrow:
                Intent intent = new Intent(this, RegisterAddressMapActivity.class);
                startActivityForResult(intent, CODE_SERVICE_AREA);
                break;
            case R.id.id_photo_layout:
            case R.id.id_photo_arrow:
                Intent idPhotoIntent = new Intent(this, IDCardPhotoActivity.class);
                startActivityForResult(idPhotoIntent, REQUEST_ID_PHOTO);
                break;
            case R.id.avatar_layout:
                // open photo dialog
                curPhotoIndex = INDEX_AVATAR;
                // The sheet is created again if it is missing, so this path works even if init's
                // sheet is gone.
                createPhotoChooseDialogIfNotExist();
                actionSheet.show(this);
                break;
            default:
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so earlier choices stay as they
        // were.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case CODE_SERVICE_AREA:
                    int type = data.getIntExtra("type", 0);
                    String ads = data.getStringExtra("address");
                    String poiName = data.getStringExtra("address_poiName");
                    adComp = data.getParcelableExtra("AddressComponent");
                    latLng = data.getParcelableExtra("LatLng");
                    String s = adComp.province + adComp.city + adComp.district.toString();
                    // type picks the address format. 2 joins province, city and POI name, and 3
                    // joins province and the returned address. Any other value, including a
                    // missing extra that defaults to 0, shows the returned address alone.
                    switch (type) {
                        case 2:
                            address.setText(adComp.province + adComp.city + poiName);
                            break;
                        case 3:
                            address.setText(adComp.province + ads);
                            break;
                        default:
                            address.setText(ads);
                            break;
                    }
                    validateParams(false);
                    break;
                case REQUEST_ID_PHOTO:
                    // Either side may be absent. Only a present side swaps its placeholder image,
                    // and validateParams still rejects a side that is null or empty.
                    frontface = data.getStringExtra("frontface");
                    backface = data.getStringExtra("backface");
                    if (frontface != null) {
                        frontFace.setImageResource(R.mipmap.logon_photo);
                    }

                    if (backface != null) {
                        backFace.setImageResource(R.mipmap.logon_photo);
                    }
                    validateParams(false);
                    break;
                case REQUEST_AVATAR: {
                    avatarPhoto = data.getStringExtra("avatar");

                    validateParams(false);
                }
                break;
            }
        }
    }


    /**
     * Runs on every edit of the three inputs so the validation pass is repeated after each
     * keystroke.
     */
    @OnTextChanged({R.id.working_years, R.id.worker_name, R.id.id_code})
    public void onInputChange() {
        validateParams(false);
    }


    @OnClick(R.id.submit) public void submit() {
        // With emit true, a failed check shows its message and nothing is sent.
        if (validateParams(true)) {
            RegisterParam registerParam = RegisterParam.get();
            // Each ServiceHolder entry's getChildren list is passed through PojoUtil.flatExtract,
            // and the result is mapped with toServiceType into the submitted list.
            registerParam.setServiceTypes(PojoUtil.extract(PojoUtil.flatExtract(ServiceHolder.takeAll(), ServicePrice::getChildren), toServiceType));
            registerParam.setPhoneNumber(phoneNumber);
            registerParam.setPassword(password);
            registerParam.setRecommendCode(recommendCode);
            registerParam.setAddress(address.getText().toString().trim());
            // latLng is non-null here because validateParams(true) has just passed its area check.
            registerParam.setLatitude(String.valueOf(latLng.latitude));
            registerParam.setLongitude(String.valueOf(latLng.longitude));
            registerParam.setHeadPortrait(avatarPhoto);
            registerParam.setIdCode(idCode.getText().toString().trim());
            registerParam.setWorkingYears(workerYears.getText().toString().trim());
            registerParam.setWorkerName(workerName.getText().toString().trim());
            List<String> idPhotos = new ArrayList<>();
            // The ID photo list is ordered front first, then back.
            idPhotos.add(frontface);
            idPhotos.add(backface);
            registerParam.setIdPhotos(idPhotos);
            registerParam.setLifePhotos(adapter.getDatas());

            registerPresenter.register(registerParam);

        }
    }

    /**
     * Runs on the main thread because it changes views. The empty-state chooser is shown only when
     * ServiceHolder holds no services; otherwise the list adapter displays them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onServiceEditFinish(EventServiceEditFinish eventServiceEditFinish) {
        List<ServicePrice> servicePrices = ServiceHolder.takeAll();
        if (servicePrices == null || servicePrices.isEmpty()) {
            serviceTypeLayout.setVisibility(View.VISIBLE);
        } else {
            serviceTypeLayout.setVisibility(View.GONE);
        }
        serviceDisplayAdapter.setDatas(servicePrices);
        validateParams(false);

    }

    @Override public void startEditService(int position) {
        // position indexes ServiceHolder's list, so it has to line up with the data last given to
        // serviceDisplayAdapter in onServiceEditFinish.
        editServiceId = ServiceHolder.takeAll().get(position).getId();
        ServiceEditActivity.start(this, editServiceId);
    }

    @Override public void startAddService() {
        RegisterServiceTypeActivity.startForAdd(this, null);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so with emit true only one
     * message appears. It returns true only when every check passes. The button is enabled on
     * every call.
     */
    public boolean validateParams(boolean emit) {
        submit.setEnabled(true);
        if (ServiceHolder.takeAll() == null || ServiceHolder.takeAll().isEmpty()) {
            if (emit) {
                showMessage("请选择服务类型");
            }
        } else if (TextUtils.isEmpty(workerYears.getText().toString())) {
            if (emit) {
                showMessage("请填写从业年限");
            }
        } else if (latLng == null) {
            if (emit) {
                showMessage("请选择服务地区");

            }
        } else if (TextUtils.isEmpty(workerName.getText().toString().trim())) {
            if (emit) {
                showMessage("请填写姓名");
            }
        } else if (TextUtils.isEmpty(idCode.getText().toString().trim()) || idCode.getText().toString().trim().length() < 15) {
            if (emit) {
                showMessage("请填写有效的身份证号码");
            }
        } else if (TextUtils.isEmpty(backface)) {
            if (emit) {
                showMessage("请选择身份证背面照片");
            }
        } else if (TextUtils.isEmpty(frontface)) {
            if (emit) {
                showMessage("请选择身份证正面照片");
            }
        } else if (TextUtils.isEmpty(avatarPhoto)) {
            if (emit) {
                showMessage("请选择头像");
            }
        } else if (adapter.getDatas() == null || adapter.getDatas().isEmpty()) {
            if (emit) {
                showMessage("请选择全身照或者工作照");
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Each column is 80 dp wide, converted to pixels by the density. For example, a 1080 px wide
     * screen at density 3 gives floor(1080 / 240) = 4 columns.
     */
    public int getSpanCount() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕宽高
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        //                单个item占dp值
        return (int) Math.floor(metrics.widthPixels / (80 * density));
    }

    /**
     * Converts dp to pixels with the current display metrics and truncates toward zero. For
     * example, 10 dp at density 2.5 gives 25.
     */
    public int dp2px(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * ServiceHolder.clear is called after the superclass has handled back.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        ServiceHolder.clear();
    }

    /**
     * Toolbar up navigation goes through onBackPressed so it follows the same path as the back
     * key.
     */
    @Override public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * RegisterView's captcha callbacks do nothing on this screen.
     */
    @Override public void onCaptchaValid() {
    }

    @Override public void onCaptchaInValid(String message) {

    }

    @Override public void onCaptchaSent(String captcha) {

    }

    /**
     * On success, both stored ID face preferences are overwritten with empty strings. Then the
     * success screen opens and this one finishes after any transition.
     */
    @Override public void onRegisterSuccess() {
        AppPreferences.setFrontface(this, "");
        AppPreferences.setBackface(this, "");
        Intent intent = new Intent(this, RegisterSuccessActivity.class);
        startActivity(intent);
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Unregistering pairs with registration in onCreate. The ID face preferences are reset here as
     * well, so leaving without registering also overwrites them.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppPreferences.setFrontface(this, "");
        AppPreferences.setBackface(this, "");
    }
}
