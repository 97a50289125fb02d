/*
 * Runs the profile form on top of HeaderFooterActivity: onCreate binds the views, reads the
 * registration flag, wires the click listeners and starts an asynchronous customer load that fills
 * the fields when it returns. A portrait change runs as a chain of activity results: a camera shot
 * or a gallery pick, then a system crop whose output file replaces takePhotoFile, then decoding
 * that file into the image view. Role edits come back through onActivityResult and are stored in
 * customerInfo and in the tags map. onClickFooter later reads that map, the field values and
 * takePhotoFile to validate the form and send either a multipart or a plain submit request.
 */
package com.norriro.task.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.BeanCallback;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.CustomerInfoHelper;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.me.base.HeaderFooterActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile form: loads the customer's data into the fields, lets the user change the portrait,
 * roles and birthday, and submits everything from the footer button. With INTENT_DATA_REGISTER
 * set, back exits with RESULT_CANCELED. A successful submit always finishes with RESULT_FIRST_USER.
 */
public class MyInformationActivity extends HeaderFooterActivity {

    /**
     * Tapping the portrait opens the camera or gallery popup that setView attaches.
     */
    @Bind(R.id.image_portrait)
    RoundedImageView imgPortrait;

    @Bind(R.id.edit_nickname)
    EditText eNickname;
    @Bind(R.id.radio_gender_group)
    RadioGroup rGender;
    @Bind(R.id.radio_male)
    RadioButton rMale;
    @Bind(R.id.radio_female)
    RadioButton rFemale;

    @Bind(R.id.text_role_1)
    TextView tRole1;
    @Bind(R.id.text_role_2)
    TextView tRole2;
    @Bind(R.id.text_role_3)
    TextView tRole3;
    @Bind(R.id.text_edit_role)
    TextView tEditRole;

    @Bind(R.id.text_birthday)
    TextView tBirthday;
    @Bind(R.id.edit_phone)
    EditText ePhone;
    @Bind(R.id.edit_email)
    EditText eEmail;

    /**
     * Request codes that onActivityResult uses to route results: PHOTO for a camera capture,
     * SELECT for a gallery pick, and CORP for the crop step that both of them lead into.
     */
    public static final int REQUEST_CODE_PHOTO = 10;
    public static final int REQUEST_CODE_SELECT = 20;
    public static final int REQUEST_CODE_CORP = 30;
    /**
     * Holds the file of the current portrait step: first the camera target or the picked image,
     * then the crop output. onClickFooter uploads whatever file this points to if it exists.
     */
    private File takePhotoFile;
    /**
     * Its value of 0 differs from the three image codes, so onActivityResult can tell the role
     * picker's result apart.
     */
    public static final int REQUEST_CODE_ON_SELECT_ROLES = 0;
    /**
     * Extra key that carries the current tag names, joined with commas, to SelectRolesActivity.
     */
    public static final String SELECT_ROLE_INTENT_TAGS = "tagIds";

    /**
     * The three role labels, filled in onCreate; setRolesView shows at most this many tags.
     */
    private TextView[] roles = new TextView[3];
    /**
     * Starts empty so that role edits made before the server load returns still have somewhere to
     * go; setContent replaces it with the loaded result.
     */
    private CustomerInfo customerInfo = new CustomerInfo();
    /**
     * Maps tag name to description and is rebuilt on every setRolesView call. Its keys become the
     * comma-separated tag list in the submit request, and null means roles were never set.
     */
    private Map<String, String> tags;

    /**
     * Boolean extra marking the screen as a registration step, where leaving it counts as
     * cancelling.
     */
    public static final String INTENT_DATA_REGISTER = "intent_data_register";
    private boolean isRegister = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the roles array is filled, because the array copies the bound
        // views.
        ButterKnife.bind(this);
        roles[0] = tRole1;
        roles[1] = tRole2;
        roles[2] = tRole3;
        // Defaults to false when the extra is absent.
        isRegister = Boolean.TRUE.equals(getIntent().getBooleanExtra(INTENT_DATA_REGISTER, false));
        setView();
        // setContent only starts the request; the fields are filled later, from its callback.
        setContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In registration mode the back key reports RESULT_CANCELED to the caller and is consumed;
        // otherwise it gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isRegister) {
            Log.i("chunk", "exit: 0");
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    private void setView() {
        tEditRole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 编辑角色
                        Intent intent = new Intent(MyInformationActivity.this, SelectRolesActivity.class);
                        // Current names are sent only when customerInfo.isStatus() is true;
                        // otherwise the picker starts with no preselection.
                        if (customerInfo != null && customerInfo.isStatus()) {
                            CustomerInfo.Data data = customerInfo.getData();
                            List<CustomerInfo.TagData> tags = data.getTags();
                            List<String> names = new ArrayList<>();
                            // The names travel as one string, so two tags "a" and "b" are sent as
                            // "a,b".
                            for (CustomerInfo.TagData tag : tags) {
                                names.add(tag.getName());
                            }
                            Log.i("chunk", TextUtils.join(",", names));
                            intent.putExtra(SELECT_ROLE_INTENT_TAGS, TextUtils.join(",", names));
                        }
                        startActivityForResult(intent, REQUEST_CODE_ON_SELECT_ROLES);
                    }
                }
        );
        tBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(view);
            }
        });
        imgPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The anonymous popup sends its two actions to the gallery picker or the camera,
                // each with its own request code; cancel does nothing.
                new CameraPopupWindows(MyInformationActivity.this, imgPortrait) {
                    @Override
                    public void onClickCancel() {
                    }

                    @Override
                    public void onClickSelector() {
                        launchMultiImageSelector(REQUEST_CODE_SELECT);
                    }

                    @Override
                    public void onClickCamera() {
                        takePhoto(REQUEST_CODE_PHOTO);
                    }
                };
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ids and names arrive from the role picker as parallel arrays, where index i of each
        // describes one tag.
        if (requestCode == REQUEST_CODE_ON_SELECT_ROLES && resultCode == RESULT_OK) {
            String[] ids = data.getStringArrayExtra("tag_ids");
            String[] names = data.getStringArrayExtra("tag_names");
            Map<String, String> map = new HashMap<>();
            List<CustomerInfo.TagData> tags = new ArrayList<>();
            for (int i = 0; i < ids.length; ++i) {
                map.put(ids[i], names[i]);
                tags.add(new CustomerInfo.TagData(ids[i], names[i]));
            }
            // Creates an empty Data when the server load has not filled customerInfo yet, so the
            // chosen tags are kept for the view and for the next picker launch.
            if (customerInfo.getData() != null) {
                customerInfo.getData().setTags(tags);
            }else{
                customerInfo.setData(new CustomerInfo.Data());
                customerInfo.getData().setTags(tags);
            }
            // Refreshing the labels also rebuilds the tags map that the submit reads.
            setRolesView(customerInfo.getData());
        } else if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            // The camera wrote into the file chosen in takePhoto. That file goes to the crop step,
            // and the broadcast asks the media scanner to index its uri.
            Uri uri = Uri.fromFile(takePhotoFile);
            launchCorp(uri);
            if (takePhotoFile != null)
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        } else if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK) {
            if (data != null) {
                // The selector runs in single mode, so the first path is the chosen image.
                List<String> paths = data.getStringArrayListExtra("select_result");
                takePhotoFile = new File(paths.get(0));
                Log.i("chunk", paths.get(0));
                Uri uri = Uri.fromFile(takePhotoFile);
                launchCorp(uri);
            }
        } else if (requestCode == REQUEST_CODE_CORP && resultCode == RESULT_OK) {
            // By this point takePhotoFile is the crop output set in launchCorp, so the decoded
            // crop becomes the portrait.
            Log.i("chunk", "corp: " + takePhotoFile.getPath());
            imgPortrait.setImageBitmap(getLocalBitmap(takePhotoFile.getPath()));
        }
    }

    /**
     * Asks the system crop activity for a square 150 by 150 result, written to a freshly generated
     * file; the result comes back under REQUEST_CODE_CORP.
     */
    private void launchCorp(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// uri是已经选择的图片Uri
        intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
        intent.putExtra("aspectX", 1);// 这两项为裁剪框的比例.
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);// 输出图片大小
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        // Replaced before the crop starts, so the source image file is no longer referenced
        // afterwards.
        takePhotoFile = App.generateImageFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));
        startActivityForResult(intent, REQUEST_CODE_CORP);
    }

    /**
     * Returns null when the file can't be opened or read, and try-with-resources closes the stream
     * in both cases.
     */
    private Bitmap getLocalBitmap(String path) {
        Bitmap bitmap;
        try (FileInputStream fis = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Opens the date picker preset to the birthday shown, parsed as yyyy-MM-dd; an empty field or
     * unparsable text falls back to the current time.
     */
    public void showDatePickerDialog(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 设置当前日期
        if (!"".equals(tBirthday.getEditableText().toString())) {
            try {
                newFragment.setTimestamp(format.parse(tBirthday.getEditableText().toString()).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                newFragment.setTimestamp(System.currentTimeMillis());
            }
        } else {
            newFragment.setTimestamp(System.currentTimeMillis());
        }
        newFragment.show(getFragmentManager(), "datePicker");
    }

    /**
     * Shows a millisecond timestamp as yyyy-MM-dd in the default time zone; for example, 0 gives
     * 1970-01-01 in UTC.
     */
    public void setTimestamp(long timestamp) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(timestamp);
        tBirthday.setText(fmt.format(date));
    }

    // 设置标签信息
    public void setRolesView(CustomerInfo.Data data) {
        tags = new HashMap<>();
        for (CustomerInfo.TagData tagData : data.getTags()) {
            tags.put(tagData.getName(), tagData.getDescription());
        }
        List<String> list = new ArrayList<>(tags.values());
        if (list.size() != 0) {
            for(int i = 0; i < roles.length; ++i) {

                if (i >= list.size()) {
                    roles[i].setVisibility(View.GONE);
                }else{
                    roles[i].setText(list.get(i));
                    roles[i].setVisibility(View.VISIBLE);
                }
            }
        }else{
            for(TextView tv : roles) {
                tv.setVisibility(View.GONE);
            }
        }

    }

    private void setContent() {
        CustomerInfoHelper.getCustomerInfo(new BeanCallback<CustomerInfo>() {
            @Override
            public void onResponse(CustomerInfo result, boolean isError, Exception e, Call call) {
                // A failed or empty response leaves both the form and customerInfo unchanged.
                if (!isError && result != null && result.getData() != null) {
                    customerInfo = result;
                    CustomerInfo.Data data = result.getData();
                    Log.i("chunk", "customer data (set 2): " + data.toString());
                    Log.i("chunk", "load customer photo: " + data.getPhoto());
                    Log.i("chunk", "load customer nickname: " + data.getNickname());
                    eNickname.setText(data.getNickname());

                    // A missing photo, including the literal text "null", loads the default
                    // drawable; otherwise the remote image is loaded with that drawable also
                    // passed in.
                    if(data.getPhoto() == null || "".equals(data.getPhoto()) || "null".equals(data.getPhoto())) {
                        App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_default_photo, imgPortrait);
                    }else {
                        App.getInstance().getImageManager().loadCircleImageWithoutCache(data.getPhoto(), imgPortrait, R.drawable.icon_default_photo);
                    }

                    // Any other gender value leaves both buttons unchecked, which the submit then
                    // rejects.
                    if ("male".equals(data.getGender())) {
                        rMale.setChecked(true);
                    } else if ("female".equals(data.getGender())) {
                        rFemale.setChecked(true);
                    }

                    // Empty values leave whatever the field already holds.
                    if (!Strings.isNullOrEmpty(data.getCellphone())) {
                        ePhone.setText(data.getCellphone());
                    }
                    if (!Strings.isNullOrEmpty(data.getEmail())) {
                        eEmail.setText(data.getEmail());
                    }

                    setRolesView(data);

                    // A birthday of 0 is treated as unset and shows 1990-01-01 instead; format
                    // receives the long boxed as a Number, which DateFormat reads as milliseconds.
                    if (data.getBirthday() != 0) {
                        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                        tBirthday.setText(fmt.format(data.getBirthday()));
                    } else {
                        tBirthday.setText("1990-01-01");
                    }
                }
            }
        });
    }

    @Override
    public void onClickBackspace() {
        if(isRegister) {
            Log.i("chunk", "onClickBackspace: exit");
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * The checks run in order: nickname, gender, birthday, phone, email, tags. Each one shows a
     * toast and aborts at the first empty field.
     */
    @Override
    public void onClickFooter() {
        String nickname = eNickname.getEditableText().toString();
        String gender;
        long birthday = 0;
        String phone;
        String email;
        StringBuilder tagIds = new StringBuilder();
        if (Strings.isNullOrEmpty(nickname)) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
            return;
        }else if (!rMale.isChecked() && !rFemale.isChecked()){
            Toast.makeText(this, "请填写性别", Toast.LENGTH_SHORT).show();
            return;
        }else if (rMale.isChecked()){
            gender = "male";
        }else{
            gender = "female";
        }

        String _birthday = tBirthday.getEditableText().toString();
        if (Strings.isNullOrEmpty(_birthday)) {
            Toast.makeText(this, "请选择生日", Toast.LENGTH_SHORT).show();
            return;
        }else{
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // An unparsable date leaves birthday at 0, and that value is sent as it is.
                birthday = fmt.parse(_birthday).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        phone = ePhone.getEditableText().toString();
        if(Strings.isNullOrEmpty(phone)) {
            Toast.makeText(this, "请填写手机", Toast.LENGTH_SHORT).show();
            return;
        }

        email = eEmail.getEditableText().toString();
        if (Strings.isNullOrEmpty(email)) {
            Toast.makeText(this, "请填写邮箱", Toast.LENGTH_SHORT).show();
            return;
        }

        // For example, keys a and b append "a,b," and the last comma is then cut, giving "a,b".
        if(tags != null && tags.size() > 0) {
            for(String key : tags.keySet()) {
                if(!Strings.isNullOrEmpty(key)) {
                    tagIds.append(key).append(",");
                }
            }
            if(tagIds.charAt(tagIds.length() - 1) == ',') {
                tagIds.setLength(tagIds.length() - 1);
            }
        }else{
            Toast.makeText(this, "请填写标签信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // A portrait counts as present if the server already has one or a local file exists; only
        // when neither holds does a toast stop the submit.
        boolean existPhoto = false;
        if (customerInfo != null && customerInfo.getData() != null && !Strings.isNullOrEmpty(customerInfo.getData().getPhoto())){
            existPhoto = true;
        }

        boolean existNewPhoto = false;
        if (takePhotoFile != null && takePhotoFile.exists()) {
            existNewPhoto = true;
        }

        if(!existNewPhoto && !existPhoto) {
            Toast.makeText(this, "请上传头像", Toast.LENGTH_SHORT).show();
        }else {
            Callback<HttpCommonResponse> callback = new Callback<HttpCommonResponse>() {
                @Override
                public void onResponse(retrofit2.Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                    // Only a successful HTTP response with status true closes the screen. A
                    // response that carries a message re-enables the footer and shows that
                    // message.
                    if (response.isSuccessful() && response.body().getStatus()) {
                        Toast.makeText(MyInformationActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        setResult(RESULT_FIRST_USER);
                        finish();
                    }else if(response.body() != null && response.body().getMsg() != null){
                        enableFooterClick();
                        Log.i("chunk", "log: " + response.body().getMsg());
                        Toast.makeText(MyInformationActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<HttpCommonResponse> call, Throwable t) {
                    enableFooterClick();
                    Toast.makeText(MyInformationActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                }
            };

            // Blocks repeated submits while the request is in flight. The callback's message branch
            // and a failed request re-enable the footer.
            disableFooterClick();
            if (existNewPhoto) {
                Map<String, RequestBody> files = new HashMap<>();
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), takePhotoFile);
                // The map key carries the filename into the part's Content-Disposition header, so
                // the part is sent as field photo under the file's own name.
                files.put("photo\"; filename=\"" + takePhotoFile.getName() + "\"", requestFile);
                URLTool.service().submitRegister(phone, nickname, gender, email, birthday, tagIds.toString(), files).enqueue(callback);
            } else {
                // Without a new file, the request carries no photo part.
                URLTool.service().submitRegisterWithoutPhoto(phone, nickname, gender, email, birthday, tagIds.toString()).enqueue(callback);
            }
        }
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_my_information;
    }

    @Override
    public String getHeaderTitle() {
        return "我的信息";
    }

    @Override
    public String getFooterText() {
        return "确 定";
    }

    /**
     * The camera writes the full image to a new file from App.generateImageFile. onActivityResult
     * reads takePhotoFile, so this field must not change before the result arrives.
     */
    private void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoFile = App.generateImageFile();
        Uri uri = Uri.fromFile(takePhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Gallery picker limited to one image and without its own camera tile; the result comes back
     * under the given request code as select_result.
     */
    private void launchMultiImageSelector(int requestCode) {
        MultiImageSelector.create(MyInformationActivity.this)
                .showCamera(false)
                .single()
                .start(MyInformationActivity.this, requestCode);

    }

}
