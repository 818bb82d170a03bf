/*
 * Lets a user write a description and attach up to three cropped photos for one certification,
 * then submit them through a presenter. The certification arrives as a parcelable argument and
 * titles the screen. The photo list in adapterItems ends in an add tile until three photos fill
 * it. Adding a photo runs either the camera or the gallery, then a 1:1 crop written into tempFile,
 * whose path is inserted at the front of the list when the crop returns. Saving asks for
 * confirmation, checks the input and calls the presenter, and its onApply callback tells the host
 * activity through OnCertificationSavedListener.
 */
package com.fenrorex.slsw.ui.serviceinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrorex.slsw.R;
import com.fenrorex.slsw.entity.response.CertificationEntity;
import com.fenrorex.slsw.mvp.presenter.serviceinfo.CertificationEditorPresenter;
import com.fenrorex.slsw.mvp.view.serviceinfo.CertificationEditorView;
import com.fenrorex.slsw.ui.BaseFragment;
import com.fenrorex.slsw.ui.adapter.PhotoAdapter;
import com.fenrorex.slsw.ui.widget.CommonDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ApplyCertificationEditorFragment extends BaseFragment implements CertificationEditorView {
    private static final String ARG_CER = "certification";
    /**
     * Request codes for the three activity results handled in onActivityResult; the two permission
     * codes below route onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_GALLERY = 0x11;
    private static final int REQUEST_CODE_PHOTO = 0x12;
    private static final int REQUEST_CODE_CUT = 0x14;
    private static final int PERMISSION_READ_STORAGE = 0x01;
    private static final int PERMISSION_CAMERA = 0x02;
    private static final String TAG = ApplyCertificationEditorFragment.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * Photo limit; after each add or delete, adapterItems holds at most this many entries,
     * counting the add tile while it is shown.
     */
    private static final int MAX_PHOTOS = 0x3;

    @Bind(R.id.certification_explain)
    TextView certificationExplain;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.photo_recyclerView)
    RecyclerView photoRecyclerView;

    /**
     * Set from the fragment arguments in onCreate, and read for the title and for the form and
     * certification ids sent on apply.
     */
    private CertificationEntity.Certification certification;
    /**
     * Backing list shared with PhotoAdapter: MenuPhoto entries, newest first, followed by one
     * MenuAdd while fewer than three photos exist. Every change here is followed by the matching
     * notify call on the adapter.
     */
    private List<Object> adapterItems;
    /**
     * Target file for the camera and crop output. It is set before each capture or crop and read
     * again when REQUEST_CODE_CUT returns, so one image flows through it at a time.
     */
    private File tempFile;
    private String filePath = "/Sls/Pictures";
    private OnCertificationSavedListener mListener;
    private CertificationEditorPresenter presenter;

    public ApplyCertificationEditorFragment() {
    }

    /**
     * Use this factory rather than the constructor, because onCreate reads the certification back
     * from these arguments.
     */
    public static ApplyCertificationEditorFragment newInstance(CertificationEntity.Certification certification) {
        ApplyCertificationEditorFragment fragment = new ApplyCertificationEditorFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CER, certification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            certification = getArguments().getParcelable(ARG_CER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_apply_certification_editor, container, false);
        ButterKnife.bind(this, view);
        String explain = certification.getName() + "申请";
        certificationExplain.setText(explain);

        presenter = new CertificationEditorPresenter(this);

        // The list starts with only the add tile, so the grid first shows a single add button.
        adapterItems = new ArrayList<>();
        adapterItems.add(new PhotoAdapter.MenuAdd());
        final PhotoAdapter adapter = new PhotoAdapter(adapterItems);
        adapter.setOnPictureClickListener(new PhotoAdapter.OnPictureClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Removing a photo from a full list leaves two photos and no add tile, so the
                // check below puts the tile back at the end. Example: [P1, P2, P3] minus P1 gives
                // [P2, P3]; index 1 is a photo, so MenuAdd is appended at index 2. From [P1, P2,
                // Add], removing P1 gives [P2, Add], and nothing is added.
                adapterItems.remove(position);
                adapter.notifyItemRemoved(position);
                if (adapterItems.size() == MAX_PHOTOS - 1 && !(adapterItems.get(MAX_PHOTOS - 2) instanceof PhotoAdapter.MenuAdd)) {
                    adapterItems.add(new PhotoAdapter.MenuAdd());
                    adapter.notifyItemInserted(MAX_PHOTOS - 1);
                }
            }

            @Override
            public void onAddItemClick() {
                ChoosePictureFragment fragment = new ChoosePictureFragment();
                fragment.setOnSelectedListener(new ChoosePictureFragment.OnSelectedListener() {
                    @Override
                    public void onSelect(int type) {
                        // 1: take a photo, otherwise pick from the gallery
                        if (type == 1)
                            takePhoto();
                        else
                            showGalley();
                    }
                });
                fragment.show(getFragmentManager(), null);
            }
        });
        photoRecyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Opens the system image picker once storage reading is allowed. Otherwise it asks for the
     * permission, and onRequestPermissionsResult calls this method again on a grant.
     */
    private void showGalley() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_STORAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_GALLERY);
        }
    }

    /**
     * Needs both camera and storage permission; if either is missing, both are requested together
     * and the result handler retries this method. The camera app writes the full image into a
     * fresh tempFile through EXTRA_OUTPUT, and a toast is shown when no app can handle the capture
     * intent.
     */
    private void takePhoto() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_CAMERA);
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                tempFile = createTempFile(filePath);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(cameraIntent, REQUEST_CODE_PHOTO);
            } else {
                Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_READ_STORAGE) {
            // An interrupted request comes back with no results, which grants nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showGalley();
            }
        } else if (requestCode == PERMISSION_CAMERA) {
            // Two permissions were asked for, so the retry runs only when allGranted accepts the
            // results.
            if (!allGranted(grantResults))
                return;
            takePhoto();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the photo list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        // A file Uri already carries a path, while a content Uri is resolved to
                        // one through the MediaStore DATA column. Other schemes fall through with
                        // neither a crop nor a message.
                        if ("file".equals(selectedImage.getScheme())) {
                            String picturePath = selectedImage.getPath();
                            // A new tempFile is made before cropping because crop writes its
                            // output there, leaving the picked image itself unchanged.
                            tempFile = createTempFile(filePath);
                            crop(picturePath, 1, 1, 400, 400);
                        } else if ("content".equals(selectedImage.getScheme())) {
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(filePathColumn[0]) != -1) {
                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String picturePath = cursor.getString(columnIndex);
                                cursor.close();
                                tempFile = createTempFile(filePath);
                                crop(picturePath, 1, 1, 400, 400);
                            } else {
                                // No row or no path column: nothing to crop.
                                if (cursor != null)
                                    cursor.close();
                                Toast.makeText(getActivity(), "图片获取失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else
                        Toast.makeText(getActivity(), "图片获取失败", Toast.LENGTH_SHORT).show();
                    break;
                case REQUEST_CODE_PHOTO:
                    // The camera wrote into tempFile, which is then both the crop input and its
                    // output.
                    crop(tempFile.getAbsolutePath(), 1, 1, 400, 400);
                    break;
                case REQUEST_CODE_CUT:
                    // The crop result is now in tempFile; it goes in front, pushing the add tile
                    // right. Example: [P1, P2, Add] becomes [P0, P1, P2, Add]. Size 4 equals
                    // MAX_PHOTOS + 1, so the entry at index 3, the add tile, is removed, leaving
                    // three photos.
                    adapterItems.add(0, new PhotoAdapter.MenuPhoto(tempFile.getAbsolutePath()));
                    photoRecyclerView.getAdapter().notifyItemInserted(0);
                    if (adapterItems.size() == MAX_PHOTOS + 1) {
                        adapterItems.remove(MAX_PHOTOS);
                        photoRecyclerView.getAdapter().notifyItemRemoved(MAX_PHOTOS);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the image to an activity handling the camera crop action, asking for a region in the
     * aspectX:aspectY ratio scaled to outputX by outputY pixels. return-data false together with
     * EXTRA_OUTPUT makes the result land in tempFile instead of the returned Intent, so tempFile
     * must be set before calling.
     */
    private void crop(String imagePath, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, REQUEST_CODE_CUT);
    }

    /**
     * Names a file by the current time as MMddHHmmss, for example 0315142530.jpg. It goes in the
     * external directory under filePath when storage is mounted, and in the app cache directory
     * otherwise. Only the directory is created; the file itself is left for the camera or crop to
     * write, and two calls within the same second give the same name.
     */
    private File createTempFile(String filePath) {

        String timeStamp = new SimpleDateFormat("MMddHHmmss", Locale.CHINA).format(new Date());
        File imageFile;
        String state = Environment.getExternalStorageState();
        File tempDir = new File(Environment.getExternalStorageDirectory() + filePath);
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            imageFile = new File(tempDir, timeStamp + ".jpg");
        } else {
            File cacheDir = getActivity().getCacheDir();
            imageFile = new File(cacheDir, timeStamp + ".jpg");
        }

        return imageFile;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails at attach time.
        if (context instanceof OnCertificationSavedListener) {
            mListener = (OnCertificationSavedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().onBackPressed();
                break;
            case R.id.save:
                // Save only opens a confirmation dialog; the checks and the submit in apply run
                // after the user confirms.
                CommonDialog dialog = new CommonDialog.Builder()
                        .showTitle(false).setContent("是否确认申请？")
                        .setCancelButton(getString(android.R.string.cancel), null)
                        .setConfirmButton(getString(android.R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                apply();
                            }
                        }).create();
                dialog.show(getFragmentManager(), null);
                break;
        }
    }

    private void apply() {
        // Paths are taken in list order, so the newest photo comes first, and the add tile is
        // skipped.
        List<String> paths = new ArrayList<>();
        for (Object item : adapterItems) {
            if (item instanceof PhotoAdapter.MenuPhoto) {
                paths.add(((PhotoAdapter.MenuPhoto) item).getPath());
            }
        }
        String description = editContent.getText().toString();
        // At least one photo or a non-blank description is needed. The 200-character limit counts
        // the untrimmed text, including surrounding spaces.
        if (paths.isEmpty() && description.trim().isEmpty()) {
            showMessage("请添加照片或描述");
        } else if (description.length() > 200) {
            showMessage("请不要超过200个字");
        } else
            presenter.apply(paths, certification.getFormId(), certification.getId(), description);
    }

    @Override
    public void onApply() {
        if (mListener != null) {
            mListener.onCertificationSaved();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnCertificationSavedListener {
        /**
         * Called by onApply; the host uses it to close the editor and refresh the list.
         */
        void onCertificationSaved();
    }
}
