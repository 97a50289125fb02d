/*
 * Shows one merchant job's detail page and drives it from claiming through submission to review.
 * `requestData` loads the job and `updateView` fills the page, lays out up to six text slots and
 * six file slots, and records the submit structure in `submitMap`. The shared `status` field picks
 * the button label and the action in `initViewByStatus` and the click listener. Apply, camera and
 * gallery results come back through `onActivityResult`, which updates `taskID`, `status` or
 * `filePathMap`. `submitTask` reads the same slots in the same map order to build the multipart
 * request. A background thread pushes the countdown text to `mHandler` once a second until
 * `onDestroy` interrupts it.
 */
package com.norriro.task.merchantjob;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.kymjs.gallery.KJGalleryActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.MainActivity;
import com.norriro.task.R;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.home.manager.ImageManager;
import com.norriro.task.home.util.PictureUtil;
import com.norriro.task.me.CameraPopupWindows;
import com.norriro.task.view.MyExpandableTextView;
import com.norriro.task.view.ScrollableImageView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailFragment extends Fragment {

    @Bind(R.id.task_item_icon)
    ScrollableImageView taskIcon;

    @Bind(R.id.job_price_text)
    TextView priceText;

    @Bind(R.id.task_publisher_icon)
    RoundedImageView publisherIcon;

    @Bind(R.id.task_detail_title)
    TextView taskDetailTitle;

    @Bind(R.id.task_subtitle)
    TextView taskSubTitle;

    @Bind(R.id.store_num_content)
    TextView storeNumber;

    @Bind(R.id.end_time_content)
    TextView endTime;

    @Bind(R.id.status_title_content)
    TextView statusTitle;

    @Bind(R.id.expand_text_view)
    MyExpandableTextView taskDesc;

    @Bind(R.id.task_step_content)
    TextView taskStep;

    @Bind(R.id.view_left_desc_3)
    View headerAttachment;

    @Bind(R.id.task_attachment)
    TextView taskAttachment;

    @Bind(R.id.expand_collapse)
    ImageButton expandCollapse;

    @Bind(R.id.submit_button)
    Button submitButton;

    @Bind(R.id.submit_container)
    RelativeLayout submitContainer;

    @Bind(R.id.info_container)
    RelativeLayout infoContainer;

    private String jobId;
    private View rootView;
    private Activity mActivity;
    protected ImageManager mImageManager;
    private JobDetailModel model;
    private DetailActivity.MerchantTaskStatus status = DetailActivity.MerchantTaskStatus.UNAPPLY;

    private int taskID = 0;  //领取任务时，会分配一个task id;

    /**
     * Keyed by the server's field key. It is set once the job detail arrives and is read in
     * iteration order by `updateView`, `initViewByStatus` and `submitTask`, so the i-th text or
     * file field always maps to slot i in all three.
     */
    private Map<String, JobDetailModelDataJobSubmit_structField> submitMap;

    /**
     * Slot index (0–5) to the local path of the image picked for that file slot; `submitTask`
     * refuses to send while any file slot has no entry here.
     */
    private Map<Integer, String> filePathMap = new HashMap<>();
    /**
     * Remembers where the camera was told to write, because the capture result carries no path;
     * `onActivityResult` reads it back.
     */
    private File takePhotoFile;
    private SubmittedInfoResponse submitedInfo;
    /**
     * Only the most recently started countdown thread is kept here, and it is the one `onDestroy`
     * interrupts.
     */
    private Thread mThread;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned again on later calls, so arguments, binding,
        // `init` and the network load run just once per fragment instance.
        if (rootView == null) {
            jobId = getArguments().getString("job_id");
            // The caller must pass a status; a missing or null value would make the switch
            // statements on `status` fail.
            status = (DetailActivity.MerchantTaskStatus) getArguments().getSerializable("status");
            taskID = getArguments().getInt("task_id", 0);

            rootView = inflater.inflate(R.layout.fragment_task_detail, null);
            // Binding must come before `init`, which attaches a listener to `submitButton` and
            // sets texts on the bound views.
            ButterKnife.bind(this, rootView);
            init();
            // The load is asynchronous, so `init` first sets up the page from `status` alone, and
            // `updateView` fills in the job data when the response arrives.
            requestData();
        }

        return rootView;
    }

    /**
     * 拿到用户已经提交的审核信息
     */
    private void requestSubmitInfo() {
        // Asks for what was already submitted under `taskID`; `requestData` calls it only for
        // tasks under review, once `submitMap` is set.
        URLTool.service().getJobSubmitedInfo(taskID).enqueue(new Callback<SubmittedInfoResponse>() {
            @Override
            public void onResponse(Call<SubmittedInfoResponse> call, Response<SubmittedInfoResponse> response) {
                if (response.isSuccessful() && response.body().getStatus()) {
                    submitedInfo = response.body();
                    // Re-running the status view now fills the locked form slots with the
                    // submitted text and images.
                    initViewByStatus();
                }
            }

            @Override
            public void onFailure(Call<SubmittedInfoResponse> call, Throwable t) {

            }
        });
    }

    public void init() {
        mActivity = getActivity();
        mImageManager = new ImageManager(getContext());
        model = new JobDetailModel();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button does a different job in each state; `UNDER_CHECK` has no case, so a
                // tap does nothing while under review.
                switch (status) {
                    case UNAPPLY:
                        // 去领取活动
                        Intent intent = new Intent(mActivity, MerchantTaskApplyCountActivity.class);
                        intent.putExtra("job_id", model.getData().getJob().getId());
                        intent.putExtra("total_num", model.getData().getJob().getTotal());
                        // Request code 1 is reserved for this apply screen; `onActivityResult`
                        // handles it before the slot-based codes.
                        startActivityForResult(intent, 1);
                        break;
                    case WAITING_COMMIT:
                        // 提交任务
                        if (submitContainer.getVisibility() == View.GONE) {
                            submitContainer.setVisibility(View.VISIBLE);
                            infoContainer.setVisibility(View.GONE);
                            break;
                        }
                        // Turned off so repeated taps cannot send twice; `submitTask` turns it
                        // back on when a check fails or the request finishes.
                        submitButton.setClickable(false);
                        submitTask();
                        break;
                    case PASSED:
                        // 去挑选任务
                        Intent intent1 = new Intent(mActivity, MainActivity.class);
                        startActivity(intent1);
                        // Finishing this activity means Back does not return to a task that has
                        // already passed.
                        mActivity.finish();
                        break;
                    case REJECT:
                        Intent intent2 = new Intent(mActivity, MerchantTaskRefuseActivity.class);
                        // The rejection screen is identified by the claimed task id, not the job
                        // id.
                        intent2.putExtra("task_id", taskID);
                        startActivity(intent2);
                        break;
                }

            }
        });

        initViewByStatus();
    }

    /**
     * 根据不同的状态，更改下方按钮显示
     */
    public void initViewByStatus() {
        switch (status) {
            case UNAPPLY:
                submitButton.setText("领取任务");
                break;
            case WAITING_COMMIT:
                submitButton.setText("提交审核");
                statusTitle.setText("待提交");
                break;
            case UNDER_CHECK:
                statusTitle.setText("审核中");
                submitButton.setText("审核中");
                submitContainer.setVisibility(View.VISIBLE);
                infoContainer.setVisibility(View.GONE);
                // Before the job detail arrives there is no structure to lay out, so only the
                // labels and panel switch are applied.
                if (submitMap == null) {
                    break;
                }

                int textIndex = 0;
                int fileIndex = 0;
                Iterator<String> keyIterator = submitMap.keySet().iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    JobDetailModelDataJobSubmit_structField field = submitMap.get(key);
                    // The bound of `<= 5` allows slots 0 to 5. A seventh text field is skipped,
                    // and because `continue` is not reached it falls through to the file check.
                    if (field.getType().equals("text") && textIndex <= 5) {
                        // 显示文字提交字段
                        String textViewId = "submit_text_" + textIndex;
                        // Slot views are found by building their id name at run time; for example,
                        // the third text field resolves `submit_text_2`.
                        int resID = getResources().getIdentifier(textViewId, "id", mActivity.getPackageName());
                        LinearLayout container = (LinearLayout) mActivity.findViewById(resID);
                        container.setVisibility(View.VISIBLE);
                        // Only the text value is filled here; the label was already set in
                        // `updateView`.
                        EditText et = (EditText) container.findViewById(R.id.submit_name_et);
                        // 设置为不可编辑状态
                        et.setEnabled(false);
                        if (submitedInfo != null && !Strings.isNullOrEmpty(submitedInfo.getTextAttrInIndex(textIndex))) {
                            et.setText(submitedInfo.getTextAttrInIndex(textIndex));
                        }

                        textIndex++;
                        continue;
                    }

                    if (field.getType().equals("file") && fileIndex <= 5 && filePathMap != null) {
                        String textViewId = "submit_file_" + fileIndex;
                        int resID = getResources().getIdentifier(textViewId, "id", mActivity.getPackageName());
                        LinearLayout container = (LinearLayout) mActivity.findViewById(resID);
                        // 设置为不可点击状态
                        container.setClickable(false);
                        if (submitedInfo != null && !Strings.isNullOrEmpty(submitedInfo.getFileUrlInIndex(textIndex + fileIndex))) {
                            ImageView imageView = (ImageView) container.findViewById(R.id.image);
                            App.getInstance().getImageManager().loadUrlImage(submitedInfo.getFileUrlInIndex(textIndex + fileIndex), imageView);
                        }
                        fileIndex++;
                        continue;
                    }
                }
                break;
            case PASSED:
                submitButton.setText("继续领取");
                statusTitle.setText("已通过");
                break;
            case REJECT:
                submitButton.setText("查看驳回原因");
                statusTitle.setText("未通过");
                // The label set just above may be replaced asynchronously once the appeal state is
                // known.
                updateStatusWhenComplain();
                break;
            // Any other status shows the submit label, but the click listener has no action for
            // it.
            default:
                submitButton.setText("提交审核");
                break;
        }
    }

    /**
     * 查询该任务的申诉状态
     */
    private void updateStatusWhenComplain() {
        // Only the status title changes: it shows one label while the appeal is active and another
        // once the appeal has been handled.
        URLTool.service().getMerchantJobFeedback(taskID).enqueue(new Callback<CompliantResponseModel>() {
            @Override
            public void onResponse(Call<CompliantResponseModel> call, Response<CompliantResponseModel> response) {
                if (response.isSuccessful() && response.body().getStatus()) {
                    if (response.body().getData().getActive()) {
                        statusTitle.setText("申诉中");
                    } else {
                        statusTitle.setText("申诉已处理");
                    }
                }
            }

            @Override
            public void onFailure(Call<CompliantResponseModel> call, Throwable t) {

            }
        });

    }

    private void updateView(JobDetailModel model) {
        JobDetailModelDataJob data = model.getData().getJob();
        // Without a job object the page keeps its placeholder state and no countdown starts.
        if (data == null) return;

        if (data.getIllustrations() != null && data.getIllustrations().length > 0) {
            taskIcon.alignLeft = true;
            taskIcon.dealWithTheView(Arrays.asList(data.getIllustrations()));
        }

        if (data.getAttachments() != null && data.getAttachments().length > 0) {
            taskAttachment.setVisibility(View.VISIBLE);
            headerAttachment.setVisibility(View.VISIBLE);
            // Attachment rows are numbered from 1 (`task_attachment_content_1` to `_4`), so at
            // most four are shown and later URLs get no row.
            int index = 1;
            final String[] imageUrls = data.getAttachments();
            for (final String url : data.getAttachments()) {
                if (index > 4) {
                    break;
                }
                String textViewId = "task_attachment_content_" + index;
                int resID = getResources().getIdentifier(textViewId, "id", mActivity.getPackageName());
                TextView attachContent = (TextView) mActivity.findViewById(resID);
                attachContent.setVisibility(View.VISIBLE);
                // Shows only the text after the last slash; for example, the 2nd URL `img/a.png`
                // is shown as `2.a.png`.
                String imageName = url.substring(url.lastIndexOf("/") + 1);
                attachContent.setText(index + "." + imageName);
                attachContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every row opens the gallery with the full URL array, not just its own
                        // image.
                        KJGalleryActivity.toGallery(mActivity, imageUrls);
                    }
                });

                index++;
            }

        } else {
            taskAttachment.setVisibility(View.GONE);
            headerAttachment.setVisibility(View.GONE);
        }

        priceText.setText(data.getPrice() + "");
        mImageManager.loadUrlImage(data.getFace_url(), publisherIcon);
        taskDetailTitle.setText(data.getTitle());
        taskSubTitle.setText(data.getSubtitle());
        // Remaining stock is the total minus the amount already applied; for example, a total of
        // 50 with 12 applied shows `38 份`.
        storeNumber.setText((data.getTotal() - data.getApplied()) + " 份");

        // `end_at` is compared in seconds, so a job ending 3600 seconds from now gives 3600 before
        // formatting.
        long timeRemain = data.getEnd_at() - (System.currentTimeMillis() / 1000);
        endTime.setText(DateUtil.formatTimeRemain(timeRemain));
        // This sets the first value immediately; the thread started here then refreshes the text
        // every second.
        startUpdateTimeRemain(data.getEnd_at());
        taskDesc.setText(data.getDescription());
        taskStep.setText(data.getSteps());

        // Only the unclaimed state takes its title from stock; the other states get their title
        // from `initViewByStatus`.
        if (status == DetailActivity.MerchantTaskStatus.UNAPPLY) {
            if (data.getTotal() > data.getApplied()) {
                statusTitle.setText("可领取");
            } else {
                statusTitle.setText("已领完");
            }
        }

        if (data.getSubmit_struct() == null) return;

        // Stored so that `initViewByStatus` and `submitTask` can walk the same fields in the same
        // order.
        submitMap = data.getSubmit_struct();

        int textIndex = 0;
        int fileIndex = 0;
        Iterator<JobDetailModelDataJobSubmit_structField> fieldIterator = data.getSubmit_struct().values().iterator();
        while (fieldIterator.hasNext()) {
            JobDetailModelDataJobSubmit_structField field = fieldIterator.next();
            if (field.getType().equals("text") && textIndex <= 5) {
                // 显示文字提交字段
                String textViewId = "submit_text_" + textIndex;
                int resID = getResources().getIdentifier(textViewId, "id", mActivity.getPackageName());
                LinearLayout container = (LinearLayout) mActivity.findViewById(resID);
                container.setVisibility(View.VISIBLE);
                TextView tv = (TextView) container.findViewById(R.id.submit_name_tv);
                tv.setText(field.getLabel());
                EditText et = (EditText) container.findViewById(R.id.submit_name_et);
                // Under review the inputs are shown read-only; `initViewByStatus` fills them once
                // the submitted info loads.
                if (status == DetailActivity.MerchantTaskStatus.UNDER_CHECK) {
                    et.setEnabled(false);
                }
                textIndex++;
                continue;
            }

            if (field.getType().equals("file") && fileIndex <= 5) {
                String textViewId = "submit_file_" + fileIndex;
                int resID = getResources().getIdentifier(textViewId, "id", mActivity.getPackageName());
                final LinearLayout container = (LinearLayout) mActivity.findViewById(resID);
                // A final copy of the slot number is needed because `fileIndex` keeps changing
                // while the listener is used later.
                final int currentIndex = fileIndex;
                if (status == DetailActivity.MerchantTaskStatus.UNDER_CHECK) {
                    container.setEnabled(false);
                    container.setClickable(false);
                }
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 请求码：十位 1 为拍照、2 为图库，个位为文件序号
                        new CameraPopupWindows(mActivity, container) {
                            @Override
                            public void onClickCamera() {
                                // The tens digit encodes the source and the ones digit the slot;
                                // for example, slot 2 by camera gives 12, and by gallery gives 22.
                                takePhoto(currentIndex + 10);
                            }

                            @Override
                            public void onClickSelector() {
                                launchMultiImageSelector(currentIndex + 20);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        };
                    }
                });

                container.setVisibility(View.VISIBLE);
                TextView tv = (TextView) container.findViewById(R.id.title_file);
                tv.setText(field.getLabel());


                fileIndex++;
                continue;
            }
        }
    }

    /**
     * 提交审核
     */
    private void submitTask() {
        // With no structure loaded there are no fields to send.
        if (submitMap == null) return;
        Map<String, String> textMap = new HashMap<String, String>();
        Map<String, RequestBody> fileMap = new HashMap<>();
        int textIndex = 0;
        int fileIndex = 0;

        Iterator<String> keyIterator = submitMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            JobDetailModelDataJobSubmit_structField field = submitMap.get(key);
            // Slots are read in the same map order used to lay them out, so `submit_text_i`
            // matches the i-th text field.
            if (field.getType().equals("text") && textIndex <= 5) {
                // 读取文字提交字段
                String textViewId = "submit_text_" + textIndex;
                int resID = getResources().getIdentifier(textViewId, "id", mActivity.getPackageName());
                LinearLayout container = (LinearLayout) mActivity.findViewById(resID);
                container.setVisibility(View.VISIBLE);
                EditText et = (EditText) container.findViewById(R.id.submit_name_et);
                // Any empty text field stops the whole submission with a prompt naming that field,
                // and nothing is sent; the button can be tapped again.
                if (Strings.isNullOrEmpty(et.getText().toString())) {
                    Toast.makeText(mActivity, "请填写" + field.getLabel(), Toast.LENGTH_SHORT).show();
                    submitButton.setClickable(true);
                    return;
                }
                textMap.put(key, et.getText().toString());

                textIndex++;
                continue;
            }

            if (field.getType().equals("file") && fileIndex <= 5) {
                // A file slot counts as filled only once `onActivityResult` has stored a path for
                // that slot index.
                String path = filePathMap.get(fileIndex);
                if (Strings.isNullOrEmpty(path)) {
                    Toast.makeText(mActivity, "请选择" + field.getLabel(), Toast.LENGTH_SHORT).show();
                    submitButton.setClickable(true);
                    return;
                }

                //压缩处理
                String compressPath = App.getCompressPath() + File.separator +
                        "submit_compress_" + fileIndex + ".png";
                PictureUtil.compressImage(path, compressPath, 30);

                File compressFile = new File(compressPath);
                File file = new File(path);
                RequestBody body;
                // If compression left no file, the original image is uploaded instead.
                if (compressFile.exists()) {
                    if (!compressFile.exists()) {
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(compressFile)));
                    }
                    body = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
                } else {
                    body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                }
                // The part key carries the filename in quotes; for example, key `photo` with
                // `a.jpg` becomes `photo"; filename="a.jpg"`. The name is taken from the original
                // file even when the compressed copy is sent.
                fileMap.put(key + "\"; filename=\"" + file.getName() + "\"", body);

                fileIndex++;
                continue;
            }
        }

        // Text values and file bodies are both keyed by the structure keys, and the submission is
        // tied to the claimed `taskID`.
        URLTool.service().submitMerchatTask(taskID, textMap, fileMap).enqueue(new Callback<HttpCommonResponse>() {
            @Override
            public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    submitButton.setClickable(true);
                    if (response.body().getStatus()) {
                        Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                        // Switching to under review locks the form first, then returns to the main
                        // screen's tab 2; `CLEAR_TOP` drops the screens stacked above it.
                        status = DetailActivity.MerchantTaskStatus.UNDER_CHECK;
                        initViewByStatus();
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        intent.putExtra("current_tab", 2);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else if (response.body().getMsg() != null) {
                        Toast.makeText(mActivity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
                    submitButton.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
                submitButton.setClickable(true);
            }
        });

    }


    /**
     * A Handler built with no Looper argument runs on the thread that created it, so the countdown
     * thread can update `endTime` through it. A missing key shows zero time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            endTime.setText(bundle.getString("remain_time", "00:00:00"));
        }
    };

    /**
     * 请求任务详情
     */
    public void requestData() {
        // `jobId` comes from the fragment arguments; a failed call leaves the page as `init` set
        // it.
        URLTool.service().getJobTaskDetail(jobId).enqueue(new Callback<JobDetailModel>() {
            @Override
            public void onResponse(Call<JobDetailModel> call, Response<JobDetailModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    model = response.body();
                    // `updateView` sets `submitMap`, so it must run before `requestSubmitInfo`
                    // triggers `initViewByStatus` to fill the locked slots.
                    updateView(model);

                    if (status == DetailActivity.MerchantTaskStatus.UNDER_CHECK) {
                        requestSubmitInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<JobDetailModel> call, Throwable t) {
                Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interrupt makes the sleeping countdown thread catch `InterruptedException` and
        // return, which stops posts to `mHandler`.
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    /**
     * The request code already holds the source digit and slot digit, so the result handler knows
     * where to put the photo.
     */
    private void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoFile = App.generateImageFile();
        Uri uri = Uri.fromFile(takePhotoFile);
        // 指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, requestCode);
    }


    /**
     * 选择图片
     */
    private void launchMultiImageSelector(int requestCode) {
        // Single mode with the camera hidden; the chosen path returns in the `select_result` list
        // that `onActivityResult` reads.
        MultiImageSelector.create()
                .showCamera(false)
                .single()
                .start(this, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 is the apply screen; only result code 1 means a claim was made, and it carries
        // the new task id under `id`.
        if (requestCode == 1) {
            if (resultCode == 1) {  //申请领取数量
                taskID = data.getIntExtra("id", 0);
                status = DetailActivity.MerchantTaskStatus.WAITING_COMMIT;
                initViewByStatus();
            }
            return;
        }

        // Any other code is a slot code; for example, 23 gives slot 23 % 10 = 3, and 23 / 10 = 2
        // marks it as a gallery pick.
        String textViewId = "submit_file_" + (requestCode % 10);
        int resID = getResources().getIdentifier(textViewId, "id", mActivity.getPackageName());
        LinearLayout container = (LinearLayout) mActivity.findViewById(resID);
        ImageView imageView = (ImageView) container.findViewById(R.id.image);
        if (requestCode / 10 == 1) {
            // 拍摄
            if (takePhotoFile != null && resultCode == Activity.RESULT_OK) {

                filePathMap.put(requestCode % 10, takePhotoFile.getPath());
                App.getInstance().getImageManager().loadLocalImage(takePhotoFile.getPath(), imageView, 100, 100);

                // The media scanner broadcast adds the new photo to the device's media store.
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(takePhotoFile)));
            }
        } else if (requestCode / 10 == 2) {
            // 图库选择
            if (data == null) return;

            List<String> paths = data.getStringArrayListExtra("select_result");
            if (paths.size() > 0) {
                filePathMap.put(requestCode % 10, paths.get(0));
                App.getInstance().getImageManager().loadLocalImage(paths.get(0), imageView, 100, 100);
            }
        }
    }

    /**
     * Ticks once a second and recomputes from the wall clock against the fixed end time, so sleep
     * jitter does not add up. The loop posts to mHandler on every tick until onDestroy interrupts it.
     */
    private void startUpdateTimeRemain(final long endTime) {
        // The loop never ends by itself; it stops only on interrupt, and its first update comes
        // one second after it starts.
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // A real pause: the host's SystemClock.sleep advances a simulated clock at once.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    // The value can go below zero after the end time; `DateUtil.formatTimeRemain`
                    // decides how that is shown.
                    bundle.putString("remain_time", DateUtil.formatTimeRemain(endTime - System.currentTimeMillis() / 1000));
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

            }
        });

        mThread.start();
    }

}
