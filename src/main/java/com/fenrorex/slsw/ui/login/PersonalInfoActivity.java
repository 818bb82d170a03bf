/*
 * Shows the logged-in worker's profile and lets its rows be edited. PersonalInfoPresenter fetches
 * the profile and calls render(Worker), which fills the rows and keeps the server's photo, address
 * and education. Each clickable row opens an edit screen with its own request code.
 * onActivityResult writes the returned value straight into that row and sets edited, so the next
 * onResume skips the fetch that would overwrite it. educationChoosed and getWorkAddress return the
 * edited value when there is one, else the server's. Other paths cover viewing or replacing the
 * avatar, logout with confirmation, and a blood type picker.
 */
package com.fenrorex.slsw.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.BloodTypeResponse;
import com.fenrorex.slsw.entity.response.TagEntity;
import com.fenrorex.slsw.entity.response.UpdateInfoEntity;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;
import com.fenrorex.slsw.mvp.model.PersonalInfoModel;
import com.fenrorex.slsw.mvp.presenter.BloodTypePresenter;
import com.fenrorex.slsw.mvp.presenter.LogoutPresenter;
import com.fenrorex.slsw.mvp.presenter.PersonalInfoPresenter;
import com.fenrorex.slsw.mvp.view.PersonalInfoView;
import com.fenrorex.slsw.mvp.view.login.LogoutView;
import com.fenrorex.slsw.mvp.view.login.edit.BloodTypeView;
import com.fenrorex.slsw.ui.BaseActivity;
import com.fenrorex.slsw.ui.login.edit.BloodTypeAdapter;
import com.fenrorex.slsw.ui.navigation.Navigator;
import com.fenrorex.slsw.ui.qrcode.QrCodeActivity;
import com.fenrorex.slsw.ui.widget.BloodTypeDialog;
import com.fenrorex.slsw.ui.widget.CommonDialog;
import com.fenrorex.slsw.ui.widget.FullExpanListView;
import com.fenrorex.slsw.ui.widget.PhotoChooseDialog;
import com.fenrorex.slsw.ui.widget.glide.GlideHelper;
import com.fenrorex.slsw.util.NetUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The three view interfaces let LogoutPresenter, PersonalInfoPresenter and BloodTypePresenter call
 * back into this screen.
 */
public class PersonalInfoActivity extends BaseActivity implements LogoutView, PersonalInfoView, BloodTypeView {

    private static final String TAG = PersonalInfoActivity.class.getSimpleName();

    /**
     * Request code for the camera and storage permission request. onRequestPermissionsResult
     * reacts only to this value.
     */
    private static final int PERMISSION_CAMERA_READ_SD = 1;

    public static final String EDUCATION_LEVEL_POSITION = "EDUCATION_LEVEL_POSITION";

    /**
     * Distinct codes let onActivityResult tell which edit screen replied. A successful reply with
     * a listed code returns early and never reaches photoChooseDialog, so these values must differ
     * from any code the dialog uses.
     */
    private static final int REQUEST_EDIT_NATIVEPLACE = 4081;
    private static final int REQUEST_EDIT_EDUCATION = 4082;
    private static final int REQUEST_EDIT_HEIGHT = 4083;
    private static final int REQUEST_EDIT_WEIGHT = 4084;
    private static final int REQUEST_EDIT_ADDRESS = 4085;
    public static final int REQUEST_EDIT_BLOOD = 4095;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that. They are
     * package-private so the view binder can assign them.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.topPanel)
    RelativeLayout topPanel;

    @Bind(R.id.user_photo)
    RoundedImageView userPhoto;
    @Bind(R.id.user_photo_show)
    ImageView userPhotoShow;
    @Bind(R.id.user_photo_edit)
    RelativeLayout userPhotoEdit;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.name_edit)
    ImageView nameEdit;
    @Bind(R.id.person_qrcode)
    ImageView personQrcode;
    @Bind(R.id.my_qrcode)
    RelativeLayout myQrcode;
    @Bind(R.id.contact_tel)
    TextView contactTel;
    @Bind(R.id.contact_tel_detail)
    ImageView contactTelDetail;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.register_address)
    TextView registerAddress;
    @Bind(R.id.register_address_detail)
    ImageView registerAddressDetail;
    @Bind(R.id.register_address_jump)
    RelativeLayout registerAddressJump;
    @Bind(R.id.id_number)
    TextView idNumber;
    @Bind(R.id.id_number_detail)
    ImageView idNumberDetail;
    @Bind(R.id.successTags)
    TextView successTags;
    @Bind(R.id.into_tagActivity)
    ImageView intoTagActivity;
    @Bind(R.id.label_layout)
    RelativeLayout labelLayout;

    @Bind(R.id.native_place)
    TextView nativePlace;
    @Bind(R.id.nation_arrow)
    ImageView nationArrow;
    @Bind(R.id.native_place_layout)
    RelativeLayout nativePlaceLayout;
    @Bind(R.id.height)
    TextView height;
    @Bind(R.id.arrow_height)
    ImageView arrowHeight;
    @Bind(R.id.height_layout)
    RelativeLayout heightLayout;
    @Bind(R.id.weight)
    TextView weight;
    @Bind(R.id.arrow_weight)
    ImageView arrowWeight;
    @Bind(R.id.weight_layout)
    RelativeLayout weightLayout;
    @Bind(R.id.education)
    TextView education;
    @Bind(R.id.education_level)
    ImageView educationLevel;
    @Bind(R.id.education_level_layout)
    RelativeLayout educationLevelLayout;
    @Bind(R.id.mandarin)
    TextView mandarin;
    @Bind(R.id.mandarin_level)
    ImageView mandarinLevel;
    @Bind(R.id.mandarin_level_layout)
    RelativeLayout mandarinLevelLayout;
    @Bind(R.id.blood_type)
    TextView bloodType;
    @Bind(R.id.arrow_bloodtype)
    ImageView arrowBloodtype;
    @Bind(R.id.bloodtype_layout)
    RelativeLayout bloodtypeLayout;

    @Bind(R.id.anchor)
    View anchor;
    @Bind(R.id.contianer)
    FrameLayout contianer;

    /**
     * Both presenters are built in onCreate with this activity as their view, so their answers
     * arrive in render(Worker) and onLogoutSuccess.
     */
    LogoutPresenter logoutPresenter;
    PersonalInfoPresenter personalInfoPresenter;

    /**
     * Created once by initPhotoDialog during onCreate. changePhoto, onRequestPermissionsResult and
     * onActivityResult all call it without a null check.
     */
    private PhotoChooseDialog photoChooseDialog;

    private FullExpanListView listView;
    /**
     * Set by initBloodType. render(List) fills this adapter, so initBloodType must run before a
     * blood type list arrives.
     */
    private BloodTypeAdapter bloodTypeAdapter;
    private BloodTypePresenter presenter;

    //当前的头像
    private String currentPhoto;
    private String filePhoto;
    /**
     * Server address from the last render. getWorkAddress falls back to it when no address was
     * chosen.
     */
    private String workAddress;

    //教育程度write描述
    private String educationFromResult;
    /**
     * Education from the last render. educationChoosed returns it only while educationFromResult is
     * null.
     */
    private String educationFromIO;

    /**
     * Kept as a field because cancelListener dismisses the dialog that logout builds. It is null
     * until logout runs while connected.
     */
    private CommonDialog commonDialog;
    /**
     * Address returned by the address edit screen. Nothing here clears it, so it stays preferred
     * in getWorkAddress for the life of this activity.
     */
    private String registerAddressChoosed;
    /**
     * Set by an edit result or a chosen picture for the onResume that follows it: no request saves
     * them, so a fetch then would show the server's values over them.
     */
    private boolean edited;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up every bound id in it and
        // throws if one is absent.
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);

        logoutPresenter = new LogoutPresenter(this);
        personalInfoPresenter=new PersonalInfoPresenter(this);

        // onResume also fetches, so the first start requests the profile twice. onActivityResult
        // runs before onResume, which then skips its fetch so that the render does not replace
        // text just set from an edit result.
        personalInfoPresenter.getPersonalInfo();
        // The chooser has to exist before a click or activity result can reach changePhoto or
        // onActivityResult.
        initPhotoDialog();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Example: returning from the height editor with RESULT_OK sets edited in
        // onActivityResult, so this fetch is skipped once. Coming back from the QR screen leaves
        // edited false, so the profile is fetched again.
        if (!edited) {
            personalInfoPresenter.getPersonalInfo();
        }
        // Reset here so that only the resume straight after an edit skips the fetch.
        edited = false;
    }

    /**
     * Opens GallerySingleFragment on currentPhoto. That is the server URL after render, or a local
     * file path after a photo is chosen. The edit view opens the chooser through changePhoto.
     */
    @OnClick({R.id.user_photo, R.id.user_photo_edit})
    public void editPhoto(View view) {
        switch (view.getId()) {
            case R.id.user_photo:
                GallerySingleFragment fragment = GallerySingleFragment.newInstance(currentPhoto);
                // 创建一个事务管理器
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // 设置要显示的contentView和要应用返回键的tag
                transaction.addToBackStack("PersonalInfoActivity")
                        .add(R.id.contianer, fragment, "PersonalInfoActivity");
                // Adding the transaction to the back stack makes Back pop the viewer off contianer
                // rather than finish the activity. One string serves as both the stack name and
                // the fragment tag.
                transaction.commit();
                break;
            case R.id.user_photo_edit:
                changePhoto();
                break;

        }
    }

    public void changePhoto() {
        // Camera and storage are always requested together. If either one is missing, both are
        // asked for again, so the list holds two entries or none.
        List<String> permissionRequired = new ArrayList<>(2);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            permissionRequired.add(Manifest.permission.CAMERA);
            permissionRequired.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissionRequired.isEmpty()) {
            photoChooseDialog.show();
        } else {
            // requestPermissions is the platform Activity method from API 23. Its answer comes
            // back to onRequestPermissionsResult tagged with PERMISSION_CAMERA_READ_SD.
            requestPermissions(
                    permissionRequired.toArray(new String[permissionRequired.size()]),
                    PERMISSION_CAMERA_READ_SD);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Opens the chooser once this request completes, without reading grantResults. Any other
        // request code is ignored here.
        if (requestCode == PERMISSION_CAMERA_READ_SD) {
            photoChooseDialog.show();
        }
    }

    public void initPhotoDialog() {
        // The null check means repeated calls keep the first dialog and its listener.
        if (photoChooseDialog == null) {
            photoChooseDialog = new PhotoChooseDialog(this);
            photoChooseDialog.setOnPictureChooseListener(new PhotoChooseDialog.OnPictureChoseListener() {
                @Override
                public void onPictureChose(File filePath) {
                    photoChooseDialog.dismiss();
                    // The chosen file is shown at once, and its absolute path replaces
                    // currentPhoto. Tapping the photo then opens this local file instead of the
                    // server URL.
                    userPhoto.setImageBitmap(BitmapFactory.decodeFile(filePath.getAbsolutePath()));
                    currentPhoto = filePath.getAbsolutePath();
                    edited = true;
                }
            });
        }
    }

    public void initBloodType(){
        LayoutInflater ly = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The dialog layout is inflated with no parent only to find listView; this method does not
        // show the inflated view.
        View dialog_main= ly.inflate(R.layout.bloodtype_choose_dialog, null);;
        listView = (FullExpanListView) dialog_main.findViewById(R.id.listView);

        bloodTypeAdapter =new BloodTypeAdapter(this);
        presenter=new BloodTypePresenter();
        presenter.setView(this);
        // The blood type list comes back through render(List), which uses the bloodTypeAdapter
        // created just above.
        presenter.getBloodType();
    }
    @OnClick({R.id.back, R.id.my_qrcode, R.id.register_address_jump, R.id.label_layout
            , R.id.native_place_layout, R.id.height_layout, R.id.weight_layout
            , R.id.education_level_layout, R.id.bloodtype_layout})
    public void onRowClick(View view) {
        // Edit rows go through mNavigator.personalEdit with a request code and an edit kind, and
        // the matching case in onActivityResult reads the screen's reply. back, my_qrcode and
        // label_layout expect no reply.
        switch (view.getId()) {
            case R.id.back:
                // finishAfterTransition plays a return transition when one is set up, and
                // otherwise simply finishes.
                ActivityCompat.finishAfterTransition(this);
                break;
            case R.id.my_qrcode:
                if (NetUtils.isConnected()) {
                    // getWorker is triggered just before the QR screen starts, and its result is
                    // not read here. Offline, neither call runs and only the network message
                    // shows.
                    PersonalInfoModel.getInstance().getWorker();
                    QrCodeActivity.start(this);
                } else {
                    showMessage(getString(R.string.check_network));
                }
                break;
            case R.id.label_layout:
                // Started without a request code, so no result comes back. Because edited stays
                // false, onResume fetches again on return and picks up changed tags.
                Intent info = new Intent(this,LabelCertificationActivity.class);
                startActivity(info);
                break;
            case R.id.native_place_layout:
                mNavigator.personalEdit(this, REQUEST_EDIT_NATIVEPLACE, Navigator.EDIT_NATIVEPLACE);
                break;
            case R.id.height_layout:
                mNavigator.personalEdit(this, REQUEST_EDIT_HEIGHT, Navigator.EDIT_HEIGHT);
                break;
            case R.id.weight_layout:
                mNavigator.personalEdit(this, REQUEST_EDIT_WEIGHT, Navigator.EDIT_WEIGHT);
                break;
            case R.id.education_level_layout:
                mNavigator.personalEdit(this, REQUEST_EDIT_EDUCATION, Navigator.EDIT_EDUCATION);
                break;
            case R.id.bloodtype_layout:
                mNavigator.personalEdit(this, REQUEST_EDIT_BLOOD, Navigator.EDIT_BLOODTYPE);
                break;
            case R.id.register_address_jump:
                mNavigator.personalEdit(this, REQUEST_EDIT_ADDRESS, Navigator.EDIT_REGISTER_ADDRESS);
                break;
        }
    }

    public String educationChoosed(){
        // educationFromResult is never cleared here once an edit returns it. Example: render
        // stores X in educationFromIO and the editor returns Y; this returns Y from then on, even
        // after later renders.
        if (educationFromResult!=null){
            return educationFromResult;
        }else{
            return educationFromIO;
        }
    }
    public String getWorkAddress(){
        // TextUtils.isEmpty treats null and "" alike. Example: a chosen address of "" with a
        // server address of "A" returns "A".
        if (!TextUtils.isEmpty(registerAddressChoosed)){
            return registerAddressChoosed;
        }
            return workAddress;
    }
    public void logout() {
        // Offline, no dialog is built and only the network message is shown.
        if (NetUtils.isConnected()) {
            commonDialog = new CommonDialog.Builder()
                    .setCancelButton(getString(R.string.cancel), cancelListener)
                    .setConfirmButton(getString(R.string.exit), logoutListener)
                    .setTitle(getString(R.string.login_out))
                    .setContent(getString(R.string.login_alert_content))
                    .setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                    .create();

            commonDialog.show(getSupportFragmentManager(), null);
        } else {
            showMessage(getString(R.string.check_network));
        }
    }

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity state has been saved.
            commonDialog.dismissAllowingStateLoss();
        }
    };

    private View.OnClickListener logoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The outcome of the logout request arrives in onLogoutSuccess; this listener leaves
            // the dialog open.
            logoutPresenter.logout();
        }
    };


    /**
     * The callbacks from here to noticeNewComment are left empty; this screen shows no message
     * counts, updates, refund notices or comment flags.
     */
    @Override public void noticeMessageRecord(int count) {

    }

    @Override public void showUpdate(UpdateInfoEntity.UpdateCheck updateCheck, boolean autoCheck) {

    }

    @Override public void onLogoutSuccess() {
        // overridePendingTransition takes effect only when called right after starting the login
        // screen, and finish then closes this screen.
        LoginActivity.startAndClearTask(this);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override public void noticeRefundAuditRecord(String number) {

    }

    @Override public void noticeNewComment(boolean hasNew) {

    }

    @Override public void render(WorkerInfoEntity.Worker worker) {
        // The small picture URL is both loaded, with head_portrait_default passed as the default
        // image, and kept in currentPhoto for the full-screen viewer.
        GlideHelper.load(this, worker.getHeadPortrait().getSmallPic(),
                R.mipmap.head_portrait_default, userPhoto);
        currentPhoto=worker.getHeadPortrait().getSmallPic();
        name.setText(worker.getName());

        contactTel.setText(worker.getPhoneNumber());

        // workAddress and educationFromIO keep the server values as fallbacks for getWorkAddress
        // and educationChoosed. This method does not read the edited values, so a fetch after an
        // edit shows the server's text again.
        workAddress = worker.getAddress();
        registerAddress.setText(worker.getAddress());

        nativePlace.setText(worker.getNativePlace());
        educationFromIO =worker.getEducation();
        mandarin.setText(worker.getMandarinAbility());

        // Example: tags A and B build "A，B，", and deleteCharAt removes the final separator to give
        // "A，B". A null or empty tag list shows the add-tag prompt instead.
        if(worker.getTagEntities() != null && !worker.getTagEntities().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (TagEntity tagEntity: worker.getTagEntities()) {
                sb.append(tagEntity.getTagName());
                sb.append("，");
            }
            sb.deleteCharAt(sb.toString().length() - 1);
            successTags.setText(sb.toString());
        }else {
            successTags.setText("添加标签");
        }

        // A null or empty education shows a prompt to choose one rather than a blank row.
        if (!TextUtils.isEmpty(educationFromIO)){
            education.setText(educationFromIO);
        }else{
            education.setText("请选择学历");
        }
        height.setText(worker.getStature()+"cm");
        weight.setText(worker.getWeight()+"kg");
        bloodType.setText(worker.getBloodType());

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results skip this block. edited is set even when no case below
        // matches, so a successful picture result also suppresses the next fetch.
        if(resultCode==RESULT_OK&&data!=null){
            edited = true;
            switch(requestCode){
                // Each handled case returns early, so photoChooseDialog never sees these codes on
                // success. The extra keys read below must match what each edit screen puts in its
                // reply.
                case REQUEST_EDIT_NATIVEPLACE:
                    String np=data.getStringExtra("nativePlace");
                    nativePlace.setText(np);
                    return;
                case REQUEST_EDIT_EDUCATION:
                    educationFromResult=data.getStringExtra("EDUCATION_LEVEL");
                    education.setText(educationFromResult);
                    return;
                case REQUEST_EDIT_HEIGHT:
                    String heightNum=data.getStringExtra("HEIGHT");
                    height.setText(heightNum+" cm");
                    return;
                case REQUEST_EDIT_WEIGHT:
                    String weightNum=data.getStringExtra("WEIGHT");
                    weight.setText(weightNum+" kg");
                    return;
                case REQUEST_EDIT_ADDRESS:
                    // The address is stored as well as shown, so getWorkAddress returns it.
                    registerAddressChoosed=data.getStringExtra("register_address_choosed");
                    registerAddress.setText(registerAddressChoosed);
                    return;
                case REQUEST_EDIT_BLOOD:
                    String bloodTypeStr=data.getStringExtra("BLOODTYPE");
                    bloodType.setText(bloodTypeStr);
                    return;
                default:
                    break;
            }
        }
        // Reached for non-OK results, null data and unlisted codes, such as the camera or gallery
        // reply that PhotoChooseDialog handles. A cancelled height edit (4083, RESULT_CANCELED)
        // also lands here.
        photoChooseDialog.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void render(final List<BloodTypeResponse.BloodType> types) {

        // A null list does nothing. Each non-null list builds a new dialog over the shared
        // bloodTypeAdapter.
        if(types!=null){
            bloodTypeAdapter.setData(types);
                BloodTypeDialog bloodTypeDialog=new BloodTypeDialog(this);
                bloodTypeDialog.setContent(bloodTypeAdapter);
                bloodTypeDialog.setListView();
                bloodTypeDialog.setListener(new BloodTypeDialog.OnBloodTypeChooseListener() {
                    @Override
                    public void choose(int position) {
                        // The choice is read by position from the captured types list and only
                        // updates the blood type text.
                        String bloodTypechoose=types.get(position).getValue();
                        bloodType.setText(bloodTypechoose);
                    }
                });
            bloodTypeDialog.show();

        }

    }
}
