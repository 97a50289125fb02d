/*
 * Screen for writing or viewing a complaint about a task, sent to the merchant or the friend
 * endpoints depending on the "type" extra. onCreate binds the views, builds the photo grid and
 * asks the server for a complaint already on file. If one exists, its title, content and
 * attachments fill the form and input is locked. Otherwise the user enters a title and content and
 * picks up to five images from the gallery selector or the camera, and the footer button posts
 * them as multipart parts. The shared isCommited flag stops grid taps from opening pickers once a
 * complaint is loaded or sent.
 */
package com.norriro.task.merchantjob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.feedback.FeedbackResponse;
import com.norriro.task.home.util.DensityUtil;
import com.norriro.task.me.CameraPopupWindows;
import com.norriro.task.me.base.HeaderFooterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantTaskComplainActivity extends HeaderFooterActivity {

    /**
     * Format for the counter under the content field; %s gets the current character count, so 42
     * characters show as "42 / 150".
     */
    private static final String maxLengthPromotion = "%s / 150";
    @Bind(R.id.edit_title)
    EditText eTitle;
    @Bind(R.id.edit_content)
    EditText eContent;
    @Bind(R.id.text_remain_content)
    TextView tContentRemain;
    @Bind(R.id.upload_photo_grid)
    GridView gridView;

    /**
     * Request codes that onActivityResult uses to tell the multi-image selector result from the
     * camera result.
     */
    public static final int REQUEST_IMAGE = 1;
    public static final int REQUEST_TAKE_PHOTO = 2;

    private int taskId;
    //0 是商家任务,其他是好友任务
    private int type = 0;
    /**
     * Becomes true once a complaint is known to exist on the server, either loaded in requestData
     * or just submitted; the grid click listeners check it before opening any picker.
     */
    private boolean isCommited = false;

    /**
     * Backs gridView: selected images in order, followed by at most one add cell.
     */
    GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to task id 1 and type 0, which selects the merchant endpoints.
        taskId = getIntent().getIntExtra("task_id", 1);
        type = getIntent().getIntExtra("type", 0);
        // Binding must come before initView, which reads gridView, eContent and tContentRemain.
        // requestData runs last because its callback uses the adapter that initView creates.
        ButterKnife.bind(this);
        initView();
        requestData();


    }

    /**
     * Loads any complaint already filed for taskId. Both branches handle the reply the same way: a
     * successful status locks the fields and the footer, rebuilds the grid from the attachment
     * paths, and shows the review state in the footer. Failures are ignored, which leaves the
     * empty form editable.
     */
    private void requestData() {
        if (type == 0) {
            URLTool.service().getMerchantJobFeedback(taskId).enqueue(new Callback<CompliantResponseModel>() {
                @Override
                public void onResponse(Call<CompliantResponseModel> call, Response<CompliantResponseModel> response) {
                    if (response.isSuccessful() && response.body().getStatus()) {
                        isCommited = true;
                        eTitle.setEnabled(false);
                        eContent.setEnabled(false);
                        eTitle.setEnabled(false);
                        bFooter.setEnabled(false);
                        eTitle.setText(response.body().getData().getTitle());
                        eContent.setText(response.body().getData().getContent());
                        // The grid is cleared first to drop the initial add cell, so the add cell
                        // is re-added after the attachments. That call adds nothing once five
                        // entries exist, so five attachments leave no add cell.
                        adapter.clearGrid();
                        for (String path : response.body().getData().getAttachments()) {
                            adapter.addGrid(new BlockData(false, path));
                        }
                        adapter.addGrid();
                        adapter.notifyDataSetChanged();
                        // An active complaint is shown as under review ("审核中"); otherwise the
                        // footer reads as handled ("已处理").
                        if (response.body().getData().getActive()) {
                            tFooter.setText("审核中");
                        } else
                            tFooter.setText("已处理");
                    }
                }

                @Override
                public void onFailure(Call<CompliantResponseModel> call, Throwable t) {

                }
            });
        } else {
            URLTool.service().getFriendJobFeedback(taskId).enqueue(new Callback<CompliantResponseModel>() {
                @Override
                public void onResponse(Call<CompliantResponseModel> call, Response<CompliantResponseModel> response) {
                    if (response.isSuccessful() && response.body().getStatus()) {
                        isCommited = true;
                        eTitle.setEnabled(false);
                        eContent.setEnabled(false);
                        eTitle.setEnabled(false);
                        bFooter.setEnabled(false);
                        eTitle.setText(response.body().getData().getTitle());
                        eContent.setText(response.body().getData().getContent());
                        adapter.clearGrid();
                        for (String path : response.body().getData().getAttachments()) {
                            adapter.addGrid(new BlockData(false, path));
                        }
                        adapter.addGrid();
                        adapter.notifyDataSetChanged();

                        if (response.body().getData().getActive()) {
                            tFooter.setText("审核中");
                        } else
                            tFooter.setText("已处理");
                    }
                }

                @Override
                public void onFailure(Call<CompliantResponseModel> call, Throwable t) {

                }
            });
        }

    }

    /**
     * The adapter starts with a single add cell. The counter is filled from the current text once,
     * then the watcher refreshes it after every edit.
     */
    private void initView() {
        adapter = new GridAdapter(this);
        adapter.addGrid();

        gridView.setAdapter(adapter);
        tContentRemain.setText(String.format(maxLengthPromotion, eContent.getEditableText().length()));
        eContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tContentRemain.setText(String.format(maxLengthPromotion, editable.length()));
            }
        });
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_merchant_task_complain;
    }

    @Override
    public String getHeaderTitle() {
        return "投诉反馈";
    }

    @Override
    public String getFooterText() {
        return "确认提交";
    }

    @Override
    public void onClickBackspace() {

    }

    /**
     * Sends the complaint with every selected image as a file part, choosing the endpoint by type,
     * and the callback updates the screen with the outcome.
     */
    @Override
    public void onClickFooter() {
        // Clicks are blocked while the request is in flight, so one tap cannot submit twice; both
        // callback paths make the button clickable again.
        bFooter.setClickable(false);

        Map<String, RequestBody> images = new HashMap<>();
        for (int i = 0; i < adapter.getSelectPaths().size(); i++) {
            File file = new File(adapter.getSelectPaths().get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),
                    file);
              // The key carries the file name, so for a.jpg it is files[]"; filename="a.jpg". Two
              // images with the same file name give the same key, and the later one replaces the
              // earlier in the map.
              images.put("files[]\"; filename=\"" + file.getName() + "\"",requestFile);
        }
        // One callback serves all four post calls. On success it locks the inputs, sets the footer
        // to waiting for review ("等待审核") and sets isCommited. A rejected request shows the
        // server's message if the body has one. A transport failure shows a network-error toast.
        Callback<FeedbackResponse> callback=new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                bFooter.setClickable(true);
                if (response.isSuccessful() && response.body().getStatus()) {
                    Toast.makeText(MerchantTaskComplainActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    tFooter.setText("等待审核");
                    eTitle.setEnabled(false);
                    eContent.setEnabled(false);
                    eTitle.setEnabled(false);
                    bFooter.setEnabled(false);
                    isCommited = true;
                } else {
                    if (response.body() != null && response.body().getMsg() != null)
                        Toast.makeText(MerchantTaskComplainActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                bFooter.setClickable(true);
                Toast.makeText(MerchantTaskComplainActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        };
        // With no images, the overload without the part map is used, so a text-only complaint
        // sends no file parts.
        if (type == 0) {
            if(images.size()>0){
                URLTool.service().postMerchantJobFeedback(taskId, eTitle.getText().toString(), eContent.getText().toString(),images).enqueue(callback);
            }else {
                URLTool.service().postMerchantJobFeedback(taskId, eTitle.getText().toString(), eContent.getText().toString()).enqueue(callback);
            }
        } else {
            if(images.size()>0){
                URLTool.service().postFriendJobFeedback(taskId, eTitle.getText().toString(), eContent.getText().toString(),images).enqueue(callback);
            }else {
                URLTool.service().postFriendJobFeedback(taskId, eTitle.getText().toString(), eContent.getText().toString()).enqueue(callback);
            }
        }
    }

    /**
     * Kept as each cell view's tag, so a recycled cell reuses its already bound widgets instead of
     * looking them up again.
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
     * One grid entry: either the add cell (isAddButton true, path null) or an image whose path is
     * a local file or a server URL.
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

    public class GridAdapter extends BaseAdapter {

        /**
         * Order matters: getView and getSelectPaths walk it in sequence, and both addGrid
         * overloads refuse to grow it past five entries.
         */
        private List<BlockData> list = new ArrayList<>();
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Appends an add cell only while fewer than five entries exist, so a grid already holding
         * five images shows no add cell.
         */
        public void addGrid() {
            if (list.size() < 5)
                list.add(new BlockData(true, null));
        }

        public void clearGrid() {
            list.clear();
        }

        public void addGrid(BlockData blockData) {
            if (list.size() < 5)
                list.add(blockData);
        }

        /**
         * Removes every add cell so a new photo can be appended ahead of a freshly added add cell.
         */
        public void removeAddGrid() {
            Iterator<BlockData> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().isAddButton) it.remove();
            }
        }

        /**
         * Returns the image paths only, in grid order. The upload and the selector's preselection
         * both use this list.
         */
        public ArrayList<String> getSelectPaths() {
            ArrayList<String> paths = new ArrayList<>();
            for (BlockData data : list) {
                if (!data.isAddButton) paths.add(data.getPath());
            }
            return paths;
        }

        /**
         * Besides counting, this resizes gridView: more than three entries make it 260dp tall,
         * otherwise 130dp. For example, three images plus the add cell give four entries and
         * 260dp.
         */
        @Override
        public int getCount() {
            if (list.size() > 3) {
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.height = DensityUtil.dip2px(MerchantTaskComplainActivity.this, 260);
                gridView.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                params.height = DensityUtil.dip2px(MerchantTaskComplainActivity.this, 130);
                gridView.setLayoutParams(params);
            }
            return list.size();
        }

        @Override
        public BlockData getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * A recycled view may have shown the other kind of entry before, so the wrapper listener
         * and both visibilities are set again on every call.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder = null;
            if (view == null) {
                view = inflater.inflate(R.layout.item_upload_photo, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The add cell opens the camera/gallery popup anchored on gridView, while an image
            // cell reopens the multi-selector with the current picks. Both do nothing once
            // isCommited is true.
            if (getItem(i).isAddButton()) {
                holder.wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isCommited) {
                            new CameraPopupWindows(MerchantTaskComplainActivity.this, gridView) {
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
                    }
                });
                holder.iAdd.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isCommited) {
                            launchMultiImageSelector();
                        }
                    }
                });

                holder.iAdd.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                String path = getItem(i).getPath();
                if (path != null && path.contains("http://")) {
                    App.getInstance().getImageManager().loadUrlImage(path + "?token=" + App.getInstance().getToken(), holder.imageView, 100, 100);
                } else {
                    App.getInstance().getImageManager().loadLocalImage(path, holder.imageView, 100, 100);
                }
            }
            return view;
        }
    }

    /**
     * Opens the gallery picker in multi mode, capped at five, with the current images preselected
     * and its own camera tile hidden. Its result replaces the whole grid in onActivityResult.
     */
    private void launchMultiImageSelector() {
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(5)
                .multi()
                .origin(adapter.getSelectPaths())
                .start(this, REQUEST_IMAGE);
    }

    private File takePhotoFile;
    /**
     * The camera writes into a new file from App.generateImageFile. The file is kept in
     * takePhotoFile because onActivityResult reads the photo path from this field.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoFile = App.generateImageFile();
        Uri uri = Uri.fromFile(takePhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selector result replaces the grid: it is cleared, the returned paths are added in
        // order (addGrid drops any beyond five), and an add cell follows if there is room.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                adapter.clearGrid();
                List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                for (String path : paths) {
                    adapter.addGrid(new BlockData(false, path));
                }
                adapter.addGrid();
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // takePhotoFile is lost when the activity was recreated while the camera was open.
            if (resultCode == Activity.RESULT_OK && takePhotoFile != null) {
                // A camera result appends instead. With two images plus the add cell, the add cell
                // is removed, the photo becomes the third entry and the add cell returns as the
                // fourth. With four images, the photo fills the fifth slot and no add cell is
                // re-added.
                adapter.removeAddGrid();
                adapter.addGrid(new BlockData(false, takePhotoFile.getPath()));
                adapter.addGrid();
                adapter.notifyDataSetChanged();
                //notify gallery
                if (takePhotoFile != null)
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(takePhotoFile)));
            }
        }
    }
}
