/*
 * Lets a user submit real-name verification, made up of name, gender, phone, ID number and three
 * ID photos, and shows where the server's review stands. onCreate wires three photo slots to a
 * camera-or-gallery popup, then fetches the customer info and the verification status. It fills
 * the form and locks it while a review is pending or has passed. Each photo passes through two
 * activity results: first a capture or gallery pick, then a system crop whose output replaces the
 * slot's path. The shared takePhotoFile field carries the current file between these steps.
 * onClickFooter validates the form and uploads the three files as multipart parts.
 */
package com.norriro.task.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.BeanCallback;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.CustomerInfoHelper;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.upgrade.RealAuthResponse;
import com.norriro.task.helper.upgrade.RealAuthResponseData;
import com.norriro.task.me.base.HeaderFooterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * The footer button's label serves as the state display of the flow: submit, waiting for review,
 * passed or failed. Taps on the footer reach onClickFooter.
 */
public class AuthorityActivity extends HeaderFooterActivity {
    /**
     * These fields are package-private rather than private, so the generated binder in the same
     * package can assign them.
     */
    @Bind(R.id.edit_name)
    EditText eName;
    @Bind(R.id.radio_male)
    RadioButton rMale;
    @Bind(R.id.radio_female)
    RadioButton rFemale;
    /**
     * The phone is a plain TextView, filled only from the customer info, and read back unchanged
     * on submit.
     */
    @Bind(R.id.edit_phone)
    TextView ePhone;
    @Bind(R.id.edit_id_card)
    EditText eIdCard;

    @Bind(R.id.remind_wrapper_1)
    LinearLayout reminder1;
    @Bind(R.id.image_1)
    ImageView image_1;
    @Bind(R.id.remind_wrapper_2)
    LinearLayout reminder2;
    @Bind(R.id.image_2)
    ImageView image_2;
    @Bind(R.id.remind_wrapper_3)
    LinearLayout reminder3;
    @Bind(R.id.image_3)
    ImageView image_3;

    /**
     * The slot titles are hidden once a gallery pick or a finished crop fills the slot. A camera
     * capture on its own does not hide them.
     */
    @Bind(R.id.image_1_title)
    TextView image_1_title;
    @Bind(R.id.image_2_title)
    TextView image_2_title;
    @Bind(R.id.image_3_title)
    TextView image_3_title;


    /**
     * Tapping a wrapper opens the photo popup for that slot, but only while isAllowSelectPhoto is
     * true.
     */
    @Bind(R.id.id_cart_wrapper_1)
    RelativeLayout wrapper1;
    @Bind(R.id.id_cart_wrapper_2)
    RelativeLayout wrapper2;
    @Bind(R.id.id_cart_wrapper_3)
    RelativeLayout wrapper3;


    /**
     * The tens digit picks the step (1 camera, 2 gallery, 3 crop) and the units digit picks the
     * slot, so onActivityResult routes on requestCode / 10. For example, 22 / 10 = 2 is a gallery
     * pick for slot 2, which then starts a crop with code 32.
     */
    public static final int REQUEST_CODE_PHOTO_1 = 10;
    public static final int REQUEST_CODE_PHOTO_2 = 11;
    public static final int REQUEST_CODE_PHOTO_3 = 12;
    public static final int REQUEST_CODE_SELECT_1 = 21;
    public static final int REQUEST_CODE_SELECT_2 = 22;
    public static final int REQUEST_CODE_SELECT_3 = 23;
    public static final int REQUEST_CODE_CORP_1 = 31;
    public static final int REQUEST_CODE_CORP_2 = 32;
    public static final int REQUEST_CODE_CORP_3 = 33;

    /**
     * The field is reassigned by takePhoto, by the gallery branch and by launchCorp, so it refers
     * to the file of the latest step. Each handler reads it before starting the next step.
     */
    private File takePhotoFile;//拍照后保存图片的路径

    /**
     * The base URL is static, so it is read from URLTool once, when the class is initialised.
     * loadUploadPhotos appends the slot number and the token to it.
     */
    private static final String photoBaseUrl = URLTool.getBaseUrl() + "customer/idcard/";

    private List<String> photos = new ArrayList<>();
    /**
     * The status fetch sets this to false for status 1 or 2 and back to true for status 3; the
     * wrapper listeners ignore taps while it is false.
     */
    private boolean isAllowSelectPhoto = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to come before the listeners below, because the wrapper and field
        // references are null until it runs.
        ButterKnife.bind(this);

        wrapper1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowSelectPhoto) {

                    // Each slot passes its own camera and gallery codes, so the slot travels only
                    // inside the request code. Slot 1 uses 10 and 21, and cancel does nothing.
                    new CameraPopupWindows(AuthorityActivity.this, wrapper1) {
                        @Override
                        public void onClickCamera() {
                            takePhoto(REQUEST_CODE_PHOTO_1);
                        }

                        @Override
                        public void onClickSelector() {
                            launchMultiImageSelector(REQUEST_CODE_SELECT_1);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    };
                }
            }
        });
        // Slot 2 is the same as slot 1, with the codes 11 and 22.
        wrapper2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowSelectPhoto) {
                    new CameraPopupWindows(AuthorityActivity.this, wrapper2) {
                        @Override
                        public void onClickCamera() {
                            takePhoto(REQUEST_CODE_PHOTO_2);
                        }

                        @Override
                        public void onClickSelector() {
                            launchMultiImageSelector(REQUEST_CODE_SELECT_2);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    };
                }
            }
        });
        // Slot 3 uses the codes 12 and 23.
        wrapper3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowSelectPhoto) {
                    new CameraPopupWindows(AuthorityActivity.this, wrapper3) {
                        @Override
                        public void onClickCamera() {
                            takePhoto(REQUEST_CODE_PHOTO_3);
                        }

                        @Override
                        public void onClickSelector() {
                            launchMultiImageSelector(REQUEST_CODE_SELECT_3);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    };
                }
            }
        });

        // Tapping the name or ID field puts the submit label back, for example replacing the
        // failure label after a rejected review.
        eName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFooterText("提 交 认 证");
            }
        });

        eIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFooterText("提 交 认 证");
            }
        });

        // Returning false lets the EditText still handle the touch itself, so focus and the cursor
        // keep working.
        eName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFooterText("提 交 认 证");
                return false;
            }
        });

        eIdCard.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setFooterText("提 交 认 证");
                return false;
            }
        });

        // The status request is nested inside this callback, so it is issued only when the
        // customer info call reports no error. It is still issued when the result or its data is
        // null.
        CustomerInfoHelper.getCustomerInfoWithoutCache(new BeanCallback<CustomerInfo>() {
            @Override
            public void onResponse(CustomerInfo result, boolean isError, Exception e, Call call) {
                if (!isError) {
                    if (result != null && result.getData() != null) {
                        final CustomerInfo.Data data = result.getData();

                        // The widget updates are posted with runOnUiThread, so they run on the
                        // main thread whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!Strings.isNullOrEmpty(data.getCellphone())) {
                                    ePhone.setText(data.getCellphone());
                                }
                                if (!Strings.isNullOrEmpty(data.getGender())) {
                                    // Only the exact value "female" selects female; any other
                                    // non-empty gender checks male.
                                    if ("female".equals(data.getGender())) {
                                        rFemale.setChecked(true);
                                        rMale.setChecked(false);
                                    } else {
                                        rMale.setChecked(true);
                                        rFemale.setChecked(false);
                                    }
                                } else {
                                    // When no gender is known, both radios are made clickable so
                                    // the user can choose one.
                                    rFemale.setClickable(true);
                                    rMale.setClickable(true);
                                }
                            }
                        });
                    }

                    URLTool.service().getRealAuthResponse().enqueue(new Callback<RealAuthResponse>() {
                        @Override
                        public void onResponse(retrofit2.Call<RealAuthResponse> call, Response<RealAuthResponse> response) {
                            if (response.isSuccessful()) {
                                RealAuthResponse realAuthResponse = response.body();
                                if (realAuthResponse.getStatus()) {
                                    RealAuthResponseData data = realAuthResponse.getData();
                                    // Status 0 leaves the form untouched. Any non-zero status
                                    // fills in the name and ID, then 1, 2 and 3 pick the lock
                                    // state, and other values change nothing more.
                                    if (data.getStatus() != 0) {
                                        if (!Strings.isNullOrEmpty(data.getName())) {
                                            eName.setText(data.getName());
                                        }
                                        if (!Strings.isNullOrEmpty(data.getId_card())) {
                                            eIdCard.setText(data.getId_card());
                                        }
                                        if (data.getStatus() == 1) { //认证中
                                            // The server copies are shown, but path1 to path3 stay
                                            // null. Submitting again would therefore need newly
                                            // picked pictures.
                                            loadUploadPhotos();
                                            eName.setEnabled(false);
                                            eIdCard.setEnabled(false);
                                            isAllowSelectPhoto = false;
                                            setFooterText("等 待 审 核");
                                            disableFooterClick();
                                        } else if (data.getStatus() == 2) { //认证成功
                                            loadUploadPhotos();
                                            eName.setEnabled(false);
                                            eIdCard.setEnabled(false);
                                            isAllowSelectPhoto = false;
                                            setFooterText("通 过 认 证");
                                            disableFooterClick();
                                        } else if (data.getStatus() == 3) { //认证失败
                                            // A rejected review unlocks the fields and the photo
                                            // slots, so the user can correct the data and
                                            // resubmit.
                                            eName.setEnabled(true);
                                            eIdCard.setEnabled(true);
                                            isAllowSelectPhoto = true;
                                            setFooterText("认 证 失 败");
                                            enableFooterClick();
                                        }
                                    }
                                } else {
                                    // An unsuccessful HTTP response or a status of false both
                                    // re-enable the footer, so the user can still submit.
                                    Log.i("chunk", "status: false"+response.body().toString());
                                    enableFooterClick();
                                }
                            } else {
                                Log.i("chunk", "Failed: " + response.body());
                                enableFooterClick();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<RealAuthResponse> call, Throwable t) {
                            // A network failure only logs, and the footer click state is left
                            // unchanged.
                            Log.i("chunk", "Failed - getRealAuthResponse: " + t.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds one URL per slot, for example photoBaseUrl + "2" + "?token=" + token for image_2. The
     * token is read again for each call.
     */
    private void loadUploadPhotos() {
        App.getInstance().getImageManager().loadUrlImage(photoBaseUrl + "1" + "?token=" + App.getInstance().getToken(), image_1);
        App.getInstance().getImageManager().loadUrlImage(photoBaseUrl + "2" + "?token=" + App.getInstance().getToken(), image_2);
        App.getInstance().getImageManager().loadUrlImage(photoBaseUrl + "3" + "?token=" + App.getInstance().getToken(), image_3);
    }

    /**
     * 相机拍照
     */
    private void takePhoto(int requestCode) {
        // Each capture gets a freshly generated file, and the camera writes into that file's URI
        // via EXTRA_OUTPUT. takePhotoFile keeps the file for onActivityResult, because the image
        // is not returned in the result data.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        takePhotoFile = App.generateImageFile();
        Uri uri = Uri.fromFile(takePhotoFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
    }

    private void launchMultiImageSelector(int requestCode) {
        // The selector allows one image and shows no camera tile. Its paths come back as the
        // "select_result" string list that onActivityResult reads.
        MultiImageSelector.create(this)
                .showCamera(false)
                .single()
                .start(this, requestCode);
    }

    /**
     * These fields hold the file to upload for each slot and stay null until chosen. Each is first
     * set to the captured or picked file and is overwritten by the crop output only if the crop
     * returns RESULT_OK. A cancelled crop therefore keeps the uncropped file.
     */
    private String path1 = null;
    private String path2 = null;
    private String path3 = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera branch runs only on RESULT_OK, so a cancelled capture starts no crop. For
        // example, code 11 stores the photo in path2 and starts a crop with code 32.
        if (requestCode / 10 == 1 && resultCode == RESULT_OK) {
            // 拍照返回
            int request_code_corp = 0;
            switch (requestCode) {
                case REQUEST_CODE_PHOTO_1:
                    ImageView image_1 = this.image_1;
                    LinearLayout reminder1 = this.reminder1;
                    path1 = takePhotoFile.getPath();
                    request_code_corp = REQUEST_CODE_CORP_1;
                    break;
                case REQUEST_CODE_PHOTO_2:
                    ImageView image_2 = this.image_2;
                    LinearLayout reminder2 = this.reminder2;
                    path2 = takePhotoFile.getPath();
                    request_code_corp = REQUEST_CODE_CORP_2;
                    break;
                case REQUEST_CODE_PHOTO_3:
                    ImageView image_3 = this.image_3;
                    LinearLayout reminder3 = this.reminder3;
                    path3 = takePhotoFile.getPath();
                    request_code_corp = REQUEST_CODE_CORP_3;
                    break;
            }
            // The URI is taken before launchCorp reassigns takePhotoFile. The scanner broadcast
            // below therefore announces the captured photo, not the crop target.
            Uri uri = Uri.fromFile(takePhotoFile);
            launchCorp(uri, request_code_corp);

            // 通知图库更新
            if (null != takePhotoFile) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
        } else if (requestCode / 10 == 2) {

            // Gallery results are used whenever data comes back, and with single selection only
            // the first path matters.
            if (null != data) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths.size() > 0) {

                    int request_code_corp = 0;
                    switch (requestCode) {
                        case REQUEST_CODE_SELECT_1:
                            ImageView image_1 = this.image_1;
                            LinearLayout reminder1 = this.reminder1;
                            image_1_title.setVisibility(View.INVISIBLE);
                            path1 = paths.get(0);
                            request_code_corp = REQUEST_CODE_CORP_1;
                            break;
                        case REQUEST_CODE_SELECT_2:
                            ImageView image_2 = this.image_2;
                            LinearLayout reminder2 = this.reminder2;
                            image_2_title.setVisibility(View.INVISIBLE);
                            path2 = paths.get(0);
                            request_code_corp = REQUEST_CODE_CORP_2;
                            break;
                        case REQUEST_CODE_SELECT_3:
                            ImageView image_3 = this.image_3;
                            LinearLayout reminder3 = this.reminder3;
                            image_3_title.setVisibility(View.INVISIBLE);
                            path3 = paths.get(0);
                            request_code_corp = REQUEST_CODE_CORP_3;
                            break;
                    }
                    // takePhotoFile points at the picked file so that the crop reads from it.
                    // launchCorp then replaces it with the crop's output file.
                    takePhotoFile = new File(paths.get(0));
                    Uri uri = Uri.fromFile(takePhotoFile);
                    launchCorp(uri, request_code_corp);
                }
            }
        } else if (requestCode / 10 == 3) {
            // takePhotoFile is now the output file created in launchCorp. The slot's path switches
            // to that file, and the preview is loaded at 104 by 68, the crop's own aspect.
            if (resultCode == RESULT_OK) {
                Log.i("chunk", "corp: " + takePhotoFile.getPath());
                ImageView imageView = null;
                switch (requestCode) {
                    case REQUEST_CODE_CORP_1:
                        imageView = image_1;
                        LinearLayout reminder1 = this.reminder1;
                        image_1_title.setVisibility(View.INVISIBLE);
                        path1 = takePhotoFile.getPath();
                        break;
                    case REQUEST_CODE_CORP_2:
                        imageView = image_2;
                        LinearLayout reminder2 = this.reminder2;
                        image_2_title.setVisibility(View.INVISIBLE);
                        path2 = takePhotoFile.getPath();
                        break;
                    case REQUEST_CODE_CORP_3:
                        imageView = image_3;
                        LinearLayout reminder3 = this.reminder3;
                        image_3_title.setVisibility(View.INVISIBLE);
                        path3 = takePhotoFile.getPath();
                        break;
                }
                App.getInstance().getImageManager().loadLocalImage(takePhotoFile.getPath(), imageView, 104, 68);
            }
        }
        // This runs after every result, including cancelled ones, so any pick attempt puts the
        // submit label back.
        setFooterText("提 交 认 证");
    }

    /**
     * Asks a system crop activity to cut the image at uri to an aspect of 104:68, with an output
     * of 104*4 by 68*4, which is 416 by 272 pixels. The slot's crop code (31 to 33) is passed
     * through, so the result returns to the matching slot.
     */
    private void launchCorp(Uri uri, int request_code) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX,aspectY 是宽高的比例
        intent.putExtra("aspectX", 104);
        intent.putExtra("aspectY", 68);

        // outputX outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 104 * 4);
        intent.putExtra("outputY", 68 * 4);
        intent.putExtra("return-data", true);

        // The crop writes to a new file, leaving the source image unchanged. The crop branch of
        // onActivityResult reads that file back through takePhotoFile.
        takePhotoFile = App.generateImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));
        startActivityForResult(intent, request_code);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_authority;
    }

    @Override
    public void onClickBackspace() {

    }

    @Override
    public String getHeaderTitle() {
        return "认证中心";
    }

    @Override
    public String getFooterText() {
        // This is the same submit label that the listeners and onActivityResult restore with
        // setFooterText.
        return "提 交 认 证";
    }

    @Override
    public void onClickFooter() {

        // The checks run in order: name, gender, phone, ID number, then the three paths, and
        // finally that the three files exist. The first check that fails shows a toast and returns
        // without a request. For example, if only path3 is null, the photo prompt is shown.
        String name = eName.getEditableText().toString();
        if (Strings.isNullOrEmpty(name)) {
            Toast.makeText(AuthorityActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!rMale.isChecked() && !rFemale.isChecked()) {
            Toast.makeText(AuthorityActivity.this, "请填写性别", Toast.LENGTH_SHORT).show();
            return;
        }

        String gender;
        // Male is chosen if its radio is checked. Otherwise the earlier check guarantees that
        // female is.
        if (rMale.isChecked()) {
            gender = "male";
        } else {
            gender = "female";
        }

        String phone = ePhone.getText().toString();
        if (Strings.isNullOrEmpty(phone)) {
            Toast.makeText(AuthorityActivity.this, "请填写手机", Toast.LENGTH_SHORT).show();
            return;
        }

        String idCard = eIdCard.getEditableText().toString();
        if (Strings.isNullOrEmpty(idCard)) {
            Toast.makeText(AuthorityActivity.this, "请填写身份证", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Strings.isNullOrEmpty(path1) || Strings.isNullOrEmpty(path2) || Strings.isNullOrEmpty(path3)) {
            Toast.makeText(AuthorityActivity.this, "请上传照片", Toast.LENGTH_SHORT).show();
            return;
        }

        File file1 = new File(path1);
        File file2 = new File(path2);
        File file3 = new File(path3);

        // Checking that the files exist catches pictures deleted or moved after they were picked.
        if (!file1.exists() || !file2.exists() || !file3.exists()) {
            Toast.makeText(AuthorityActivity.this, "请上传照片", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each file is sent as its own form part, named id_card_pic1 to id_card_pic3, with the
        // file's name as the filename.
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        MultipartBody.Part body1 = MultipartBody.Part.createFormData("id_card_pic1", file1.getName(), requestFile1);

        RequestBody requestFile2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        MultipartBody.Part body2 = MultipartBody.Part.createFormData("id_card_pic2", file2.getName(), requestFile2);

        RequestBody requestFile3 = RequestBody.create(MediaType.parse("multipart/form-data"), file3);
        MultipartBody.Part body3 = MultipartBody.Part.createFormData("id_card_pic3", file3.getName(), requestFile3);

        // The arguments must follow the service's order: phone, name, gender, ID number, then the
        // three parts.
        URLTool.service().submitRealAuth(phone, name, gender, idCard, body1, body2, body3).enqueue(new Callback<HttpCommonResponse>() {
            @Override
            public void onResponse(retrofit2.Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                // Success needs both an HTTP success and a status of true. The footer then locks
                // into the waiting state, just as a status of 1 does on the next load. Otherwise
                // the server's message is shown when it has one.
                if (response.isSuccessful() && response.body().getStatus()) {
                    Toast.makeText(AuthorityActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                    setFooterText("等 待 审 核");
                    disableFooterClick();
                } else if (response.body() != null && response.body().getMsg() != null) {
                    Toast.makeText(AuthorityActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<HttpCommonResponse> call, Throwable t) {
                // A transport failure only logs, and the footer stays clickable so the user can
                // retry.
                Log.w("chunk", "failed when submitRealAuth.");
            }
        });
    }
}
