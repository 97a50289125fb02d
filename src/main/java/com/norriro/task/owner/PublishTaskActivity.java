/*
 * Runs a form for publishing a task, with title, content, optional address, unit price, count,
 * deadline and up to five photos, and sends it to the server after a payment step. Text watchers
 * call refreshButtonStatus, which enables the footer and shows the prepaid total only once
 * buttonStatus finds every required field filled. The footer opens PublishPayActivity for a
 * result; a result code of 200 makes onActivityResult compress the chosen photos, parse the
 * deadline and enqueue submitJobTask, whose callback either returns to OwnerMainActivity or
 * re-enables the footer. GridAdapter holds the photo tiles plus a trailing add tile, and both
 * picker results rebuild it. maxDeploy starts at -1 and is filled asynchronously by request();
 * until then the count field is not capped.
 */
package com.norriro.task.owner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.norriro.task.App;
import com.norriro.task.OwnerMainActivity;
import com.norriro.task.R;
import com.norriro.task.helper.BeanCallback;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.CustomerInfoHelper;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.jobs.PublishJobResponse;
import com.norriro.task.home.util.DensityUtil;
import com.norriro.task.home.util.PictureUtil;
import com.norriro.task.me.CameraPopupWindows;
import com.norriro.task.owner.timepicker.SlideDateTimeListener;
import com.norriro.task.owner.timepicker.SlideDateTimePicker;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class PublishTaskActivity extends HeaderFooterFragmentActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct.
     */
    public static final int REQUEST_IMAGE = 1;

    public static final int REQUEST_TAKE_PHOTO = 2;

    public static final int REQUEST_PAYMENT = 3;

    /**
     * Intent extra key read in onCreate; its value selects the title and whether the address row
     * shows.
     */
    public static String JOB_TYPE = "job_type";

    public static String JOB_TYPE_LOCAL = "local";

    public static String JOB_TYPE_ALL = "all";

    public static String JOB_TYPE_OFFLINE = "offline";

    /**
     * Maps each job type to its screen title; a job type missing from the map gives a null title
     * in onCreate.
     */
    private static final Map<String, String> titles =
            new ImmutableMap.Builder<String, String>().put(JOB_TYPE_LOCAL, "本地任务")
                    .put(JOB_TYPE_ALL, "全网任务").put(JOB_TYPE_OFFLINE, "线下任务").build();
    @Bind(R.id.upload_photo_grid)
    GridView gridView;

    @Bind(R.id.edit_title)
    EditText eTitle;

    @Bind(R.id.edit_content)
    EditText eContent;

    @Bind(R.id.edit_address)
    EditText eAddress;

    @Bind(R.id.edit_price)
    EditText ePrice;

    @Bind(R.id.edit_number)
    EditText eNumber;

    @Bind(R.id.edit_deadline)
    TextView tDeadline;

    @Bind(R.id.text_remain_content)
    TextView tRemainContent;

    @Bind(R.id.location_wrapper)
    RelativeLayout locationWrapper;

    @Bind(R.id.check_max_deploy)
    CheckBox checkMaxDeploy;

    /**
     * Created in onCreate after the views are bound, since getCount resizes gridView.
     */
    GridAdapter adapter;

    /**
     * File the camera writes to; set by takePhoto and read when REQUEST_TAKE_PHOTO returns.
     */
    private File takePhotoFile;

    /**
     * Value of the launching intent's job_type extra; it is sent with the task and decides whether
     * the address row shows.
     */
    private String jobType;

    /**
     * Largest count the customer may publish, filled in by request(); -1 means not yet known,
     * which turns off the count checks.
     */
    private int maxDeploy = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads the fields bound here, so binding has to come before them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getExtras() must not be null here, so the activity has to be started with extras
        // carrying job_type.
        jobType = (String) intent.getExtras().get(JOB_TYPE);
        setTitleText(titles.get(jobType));
        adapter = new GridAdapter(this);
        // Seeds the grid with one add tile so an empty form still offers a way to attach photos.
        adapter.addGrid();
        gridView.setAdapter(adapter);
        setView();
        // The fetch is asynchronous; until it answers, maxDeploy stays -1.
        request();
    }

    private void setView() {
        // Shows the content length over 70, e.g. 12 typed characters read "12/70"; the limit is
        // only displayed here, not enforced.
        tRemainContent.setText(eContent.getText().toString().length() + "/70");
        eContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tRemainContent.setText(s.toString().length() + "/70");
            }
        });

        // One shared watcher re-checks the footer after any change to the six fields below,
        // including the deadline text the picker sets.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButtonStatus();
            }
        };

        eTitle.addTextChangedListener(textWatcher);

        eContent.addTextChangedListener(textWatcher);

        eAddress.addTextChangedListener(textWatcher);

        ePrice.addTextChangedListener(textWatcher);

        eNumber.addTextChangedListener(textWatcher);

        tDeadline.addTextChangedListener(textWatcher);

        tDeadline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time and rejects earlier times; its choice comes
                // back through listener.
                Date current = new Date();
                new SlideDateTimePicker.Builder(getSupportFragmentManager())
                        .setListener(listener).setInitialDate(current)
                        .setMinDate(current)
                        .setIs24HourTime(true)
                        .build().show();
            }
        });

        // Starts disabled; refreshButtonStatus makes it clickable once buttonStatus passes.
        bFooter.setClickable(false);
        bFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so repeated taps do not open several payment screens.
                disableFooterClick();
                Intent intent = new Intent(PublishTaskActivity.this, PublishPayActivity.class);
                // The amount is unit price times count, e.g. "12.5" and "4" give 50.0; the footer
                // is made clickable only after buttonStatus has ruled out empty fields and a lone
                // ".".
                intent.putExtra("payment", Float.valueOf(ePrice.getEditableText().toString()) *
                        Integer.valueOf(eNumber.getEditableText().toString()));
                startActivityForResult(intent, REQUEST_PAYMENT);
            }
        });

        // The address row appears only for offline tasks, and buttonStatus requires an address
        // only while the row is visible.
        if (JOB_TYPE_OFFLINE.equals(jobType)) {
            locationWrapper.setVisibility(View.VISIBLE);
        } else {
            locationWrapper.setVisibility(View.GONE);
        }

        checkMaxDeploy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box fills in the maximum only once it is known; unchecking leaves
                // the count unchanged.
                if (maxDeploy != -1 && isChecked) {
                    String number = String.valueOf(maxDeploy);
                    // This text change runs the count watcher below, which finds number ==
                    // maxDeploy and keeps the box checked.
                    eNumber.setText(number);
                    eNumber.requestFocus();
                    // Puts the cursor after the digits, e.g. at position 2 for "10".
                    eNumber.setSelection(number.length());
                }
            }
        });

        eNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so clearing the count never parses an empty string.
                if (!Strings.isNullOrEmpty(s.toString())) {
                    int number = Integer.valueOf(s.toString());
                    if (maxDeploy == -1) {
                        // has not get the max deploy information
                    } else if (number > maxDeploy) {
                        // Over the limit, e.g. 15 with maxDeploy 10, a toast shows, the box is
                        // checked and the text is reset to "10", which runs this watcher again and
                        // lands in the equal case.
                        Toast.makeText(PublishTaskActivity.this,
                                "发布任务数不能超过" + maxDeploy,
                                Toast.LENGTH_SHORT).show();
                        checkMaxDeploy.setChecked(true);
                        eNumber.setText(String.valueOf(maxDeploy));
                    } else if (number < maxDeploy) {
                        // Below the limit the box is cleared, so it stays checked only while the
                        // count equals the maximum.
                        checkMaxDeploy.setChecked(false);
                    } else if (number == maxDeploy) {
                        checkMaxDeploy.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Loads the customer record once per creation; an error or a missing record or data leaves
     * maxDeploy at -1, so counts stay uncapped.
     */
    private void request() {
        CustomerInfoHelper.getCustomerInfo(new BeanCallback<CustomerInfo>() {
            @Override
            public void onResponse(CustomerInfo result, boolean isError, Exception e, Call call) {
                if (isError || result == null || result.getData() == null) {
                    return;
                }

                CustomerInfo.Data data = result.getData();
                Log.i("chunk", "customer information: " + data.toString());
                // Only stored here; the count watcher uses it on the next edit and does not
                // re-check the count already typed.
                maxDeploy = data.getMaxDeploy();
            }
        });
    }

    @Override
    protected int getActivityLayout() {
        // Layout resource handed to the base activity.
        return R.layout.activity_publish_task;
    }

    @Override
    public String getHeaderTitle() {
        return "发布任务";
    }

    @Override
    public String getFooterText() {
        return "确 认 发 起";
    }

    /**
     * Left empty, so this hook does nothing on this screen.
     */
    @Override
    public void onClickBackspace() {

    }

    /**
     * Opens the payment screen with no amount and without asking for a result, unlike the bFooter
     * listener set in setView.
     */
    @Override
    public void onClickFooter() {
        Intent intent = new Intent(PublishTaskActivity.this, PublishPayActivity.class);
        startActivity(intent);
    }

    private void launchMultiImageSelector() {
        // Opens the gallery picker without a camera entry, in multi mode with at most five picks,
        // preselecting the photos already in the grid; the result returns as REQUEST_IMAGE.
        MultiImageSelector selector = MultiImageSelector.create(PublishTaskActivity.this);
        selector.showCamera(false);
        selector.count(5);
        selector.multi();
        selector.origin(adapter.getSelectPaths());
        selector.start(PublishTaskActivity.this, REQUEST_IMAGE);
    }

    public void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The output file is kept in takePhotoFile so onActivityResult can add it when the camera
        // returns.
        takePhotoFile = App.generateImageFile();
        Uri uri = Uri.fromFile(takePhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // The grid is rebuilt from the returned paths rather than appended to, and the add
                // tile goes last.
                adapter.clearGrid();
                List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                for (String path : paths) {
                    adapter.addGrid(new PublishTaskActivity.BlockData(false, path));
                }
                // addGrid caps the list at five, so 3 paths give 3 photos plus an add tile, while
                // 5 paths leave no room for one.
                adapter.addGrid();
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // A screen recreated while the camera was open has lost takePhotoFile, so nothing is added.
            if (resultCode == Activity.RESULT_OK && takePhotoFile != null) {
                // The add tile is taken out so the new photo lands before it; e.g. 4 photos become
                // 5, and the cap then drops the re-added tile.
                adapter.removeAddGrid();
                adapter.addGrid(new PublishTaskActivity.BlockData(false, takePhotoFile == null ? null
                        : takePhotoFile.getPath()));
                adapter.addGrid();
                adapter.notifyDataSetChanged();
                // scan file
                if (takePhotoFile != null) {
                    // Asks the media scanner to index the new photo so galleries can list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(takePhotoFile)));
                }
            }
        } else if (requestCode == REQUEST_PAYMENT) {
            // Only a result code of 200 from the payment screen starts the upload; any other code
            // leaves the form as it is.
            if (resultCode == 200) {
                disableFooterClick();
                Map<String, RequestBody> images = new HashMap<>();
                List<String> list = adapter.getSelectPaths();
                for (int i = 0; i < list.size(); i ++) {
                    File file = new File(list.get(i));
                    // Each photo gets its own indexed name, e.g. the third becomes
                    // publish_compress_2.png, under App.getCompressPath(), which the callback
                    // releases afterwards.
                    String path = App.getCompressPath() + File.separator + "publish_compress_" + i + ".png";
                    PictureUtil.compressImage(list.get(i), path, 30);
                    File compressFile = new File(path);
                    RequestBody requestBody;
                    // If compression produced no file, the original photo is sent instead.
                    if (compressFile.exists()) {
                        if (!compressFile.exists()) {
                            // scan file
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(compressFile)));
                        }

                        Log.i("chunk", "compress image for activate: " + i);
                        requestBody = RequestBody.create(
                                MediaType.parse("multipart/form-data"), compressFile);
                    } else {
                        requestBody = RequestBody.create(
                                MediaType.parse("multipart/form-data"),
                                file);
                    }
                    // The key adds a filename after the files[] part name, using the original
                    // file's name; two photos with the same file name share one key, and the later
                    // one replaces the earlier.
                    images.put("files[]\"; filename=\"" + file.getName() + "\"", requestBody);
                }

                // Must match the pattern listener uses to format the deadline, or the parse below
                // fails.
                SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINA);
                Date date;
                try {
                    date = df.parse(tDeadline.getEditableText().toString());
                } catch (ParseException e) {
                    // An unparsable deadline returns before any request is made; the footer was
                    // disabled above.
                    return;
                }

                retrofit2.Callback<PublishJobResponse> callback = new retrofit2.Callback<PublishJobResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<PublishJobResponse> call, Response<PublishJobResponse> response) {
                        // Success needs both an HTTP success and a true status in the body.
                        if (response.isSuccessful() && response.body().getStatus()) {
                            Log.i("chunk", response.body().toString());
                            Toast.makeText(PublishTaskActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(PublishTaskActivity.this, OwnerMainActivity.class);
                            // CLEAR_TOP returns to an existing OwnerMainActivity and closes the
                            // screens above it, including this one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            // App.releaseCompressPath is called on success, on any other answer,
                            // and on network failure.
                            App.releaseCompressPath();
                            PublishTaskActivity.this.finish();
                        } else {
                            // Any other answer re-enables the footer and shows the server's
                            // message when there is one.
                            App.releaseCompressPath();
                            enableFooterClick();
                            if (response.body() != null && response.body().getMsg() != null) {
                                Toast.makeText(PublishTaskActivity.this, response.body().getMsg(),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PublishTaskActivity.this, "网络错误",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<PublishJobResponse> call, Throwable t) {
                        // A transport failure re-enables the footer so the user can retry.
                        App.releaseCompressPath();
                        enableFooterClick();
                        Toast.makeText(PublishTaskActivity.this, "网络错误",
                                Toast.LENGTH_SHORT).show();
                    }
                };

                // With no photos, the overload without the parts map is called; both send the same
                // fields, with the deadline as epoch milliseconds.
                if (images.size() > 0) {
                    URLTool.service().submitJobTask(eTitle.getEditableText().toString(),
                            eContent.getEditableText().toString(),
                            Float.valueOf(ePrice.getEditableText().toString()),
                            date.getTime(),
                            Integer.valueOf(eNumber.getEditableText().toString()),
                            jobType,
                            eAddress.getEditableText().toString(),
                            images
                    ).enqueue(callback);
                } else {
                    URLTool.service().submitJobTask(eTitle.getEditableText().toString(),
                            eContent.getEditableText().toString(),
                            Float.valueOf(ePrice.getEditableText().toString()),
                            date.getTime(),
                            Integer.valueOf(eNumber.getEditableText().toString()),
                            jobType,
                            eAddress.getEditableText().toString()
                    ).enqueue(callback);
                }
            }
        }
    }

    /**
     * Colours and enables the footer and shows the prepaid total while the form is complete;
     * otherwise it greys and disables the footer. This also runs from GridAdapter.getCount each
     * time the grid asks for its count.
     */
    private void refreshButtonStatus() {
        if (buttonStatus()) {
            // bFooter comes from the base class; when it is null the update is skipped.
            if (bFooter != null) {
                bFooter.setBackgroundDrawable(getResources().getDrawable(R.color.dark_orange));
                bFooter.setClickable(true);

                float price = Float.valueOf(ePrice.getEditableText().toString()) *
                        Integer.valueOf(eNumber.getEditableText().toString());
                // The pattern has no required integer digit, so 50 prints "50.00" but 0.5 prints
                // ".50".
                DecimalFormat decimalFormat = new DecimalFormat(".00");
                setFooterText("确认发起(预付 " + decimalFormat.format(price) + " 元)");
            }
        } else {
            if (bFooter != null) {
                bFooter.setBackgroundDrawable(getResources().getDrawable(R.color.grep_button));
                bFooter.setClickable(false);

                setFooterText("确认发起");
            }
        }
    }

    private boolean buttonStatus() {
        // True only when title, content, price, count and deadline are non-empty, the price is not
        // a lone "." (Float.valueOf(".") would throw), and the address is filled if its row is
        // visible.
        return !Strings.isNullOrEmpty(eTitle.getText().toString())
                && !Strings.isNullOrEmpty(eContent.getText().toString())
                && (locationWrapper.getVisibility() != View.VISIBLE
                || !Strings.isNullOrEmpty(eAddress.getText().toString()))
                && !Strings.isNullOrEmpty(ePrice.getText().toString())
                && !".".equals(ePrice.getText().toString())
                && !Strings.isNullOrEmpty(eNumber.getText().toString())
                && !Strings.isNullOrEmpty(tDeadline.getText().toString());
    }

    /**
     * Holds the three views of one grid item; the constructor binds them from the inflated item
     * view.
     */
    public class ViewHolder {

        @Bind(R.id.image_wrapper)
        RelativeLayout wrapper;

        @Bind(R.id.image_add)
        ImageView iAdd;

        @Bind(R.id.image)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Backs the photo grid with a list of BlockData of at most five entries, kept as photos
     * followed by one add tile while there is room.
     */
    public class GridAdapter extends BaseAdapter {

        private List<PublishTaskActivity.BlockData> list = new ArrayList<>();

        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void addGrid() {
            // Both addGrid overloads ignore entries beyond five, so callers add photos before the
            // add tile.
            if (list.size() < 5) {
                list.add(new PublishTaskActivity.BlockData(true, null));
            }
        }

        public void clearGrid() {
            list.clear();
        }

        public void addGrid(PublishTaskActivity.BlockData blockData) {
            if (list.size() < 5) {
                list.add(blockData);
            }
        }

        public void removeAddGrid() {
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // scan; every add tile is removed, not just the first.
            Iterator<BlockData> iterator = list.iterator();
            while (iterator.hasNext()) {
                PublishTaskActivity.BlockData data = iterator.next();
                if (data.isAddButton) {
                    iterator.remove();
                }
            }
        }

        /**
         * Returns a new list of photo paths in grid order, skipping add tiles; used to preselect
         * the picker and to build the upload.
         */
        public ArrayList<String> getSelectPaths() {
            ArrayList<String> listPaths = new ArrayList<>();
            for (PublishTaskActivity.BlockData data : list) {
                if (!data.isAddButton) {
                    listPaths.add(data.getPath());
                }
            }

            return listPaths;
        }

        @Override
        public int getCount() {
            // Besides counting, this sets the grid height to 140dp for more than three tiles and
            // 80dp otherwise, and refreshes the footer, so every call from the grid also has these
            // effects.
            if (list.size() > 3) {
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.height = DensityUtil.dip2px(PublishTaskActivity.this, 140);
                gridView.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.height = DensityUtil.dip2px(PublishTaskActivity.this, 80);
                params.height = DensityUtil.dip2px(PublishTaskActivity.this, 80);
                gridView.setLayoutParams(params);
            }
            refreshButtonStatus();
            return list.size();
        }

        @Override
        public PublishTaskActivity.BlockData getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All items share id 0, so item ids cannot tell tiles apart.
            return 0L;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PublishTaskActivity.ViewHolder holder;
            // A recycled view carries its holder in the tag, so inflation and binding happen once
            // per item view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_upload_photo, null);
                holder = new PublishTaskActivity.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PublishTaskActivity.ViewHolder) convertView.getTag();
            }

            // The listener is set on every call because a recycled view may have shown the other
            // kind of tile.
            if (getItem(position).isAddButton()) {
                holder.wrapper.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The popup offers the camera, which adds one photo, or the picker, which
                        // replaces the whole selection.
                        new CameraPopupWindows(PublishTaskActivity.this, gridView) {
                            @Override
                            public void onClickCamera() {
                                takePhoto();
                            }

                            @Override
                            public void onClickSelector() {
                                launchMultiImageSelector();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        };
                    }
                });
                holder.iAdd.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
            } else {
                // Tapping a photo reopens the picker with the current selection.
                holder.wrapper.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        launchMultiImageSelector();
                    }
                });
                holder.iAdd.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                // Loads the local file scaled to 100dp square.
                App.getInstance().getImageManager().loadLocalImage(getItem(position).getPath(),
                        holder.imageView, DensityUtil.dip2px(PublishTaskActivity.this, 100),
                        DensityUtil.dip2px(PublishTaskActivity.this, 100));
            }

            return convertView;
        }
    }

    /**
     * One grid tile: an add tile with a null path, or a photo with its file path.
     */
    public class BlockData {

        private boolean isAddButton = true;

        private String path;

        public BlockData(boolean isAddButton, String path) {
            this.isAddButton = isAddButton;
            this.path = path;
        }

        public boolean isAddButton() {
            return isAddButton;
        }

        public void setAddButton(boolean addButton) {
            isAddButton = addButton;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Writes the chosen deadline into tDeadline with the same pattern onActivityResult parses; the
     * text change also refreshes the footer through the shared watcher.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date)
        {
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINA);
            tDeadline.setText(df.format(date));
        }

        @Override
        public void onDateTimeCancel(){}
    };
}
