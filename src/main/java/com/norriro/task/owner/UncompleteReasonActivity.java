/*
 * Collects a written reason and one to five photos for a task that was not completed, then uploads
 * them in one request. onCreate binds the views, builds a grid adapter holding a single add cell
 * and reads the task id from the launching intent. Tapping the add cell offers the camera or a
 * multi-image picker. onActivityResult then rebuilds the adapter's list so photo cells come first
 * and an add cell trails while there are fewer than five entries. Confirm checks the id, text and
 * photos, sends a multipart request through URLTool's service and closes the screen on a
 * successful status.
 */
package com.norriro.task.owner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import com.google.common.base.Strings;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.me.CameraPopupWindows;
import com.norriro.task.me.base.HeaderActivity;

import java.io.File;
import java.util.ArrayList;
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

public class UncompleteReasonActivity extends HeaderActivity {
    @Bind(R.id.edit_content)
    EditText eContent;
    @Bind(R.id.text_footer_button_cancel)
    TextView tFooterCancel;
    @Bind(R.id.text_footer_button_confirm)
    TextView tFooterConfirm;
    @Bind(R.id.upload_photo_grid)
    GridView gridView;

    /**
     * Intent extra key for the task id; the caller must put an int under it, or confirm does
     * nothing.
     */
    public static final String JOB_ID = "job_id";
    /**
     * Request codes that tell picker results and camera results apart in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 1;
    public static final int REQUEST_TAKE_PHOTO = 2;

    GridAdapter adapter;
    /**
     * Stays -1 when the intent carries no id, and confirm then returns without any message.
     */
    int task_id = -1;
    /**
     * File the camera is told to write into; onActivityResult reads it back to add the new photo.
     */
    private File takePhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setView, which uses gridView and both footer views; without it they
        // would be null.
        ButterKnife.bind(this);

        setView();

        task_id = getIntent().getIntExtra(JOB_ID, -1);
    }

    private void setView() {
        adapter = new GridAdapter(this);
        // The grid starts with one add cell and no photos.
        adapter.addGrid();
        gridView.setAdapter(adapter);

        tFooterCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tFooterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task_id == -1)
                    return ;

                if (Strings.isNullOrEmpty(eContent.getEditableText().toString())) {
                    Toast.makeText(UncompleteReasonActivity.this, "请填写原因", Toast.LENGTH_SHORT).show();
                    return ;
                }

                // Counts only photo cells; the add cell has no path and getSelectPaths skips it.
                List<String> list = adapter.getSelectPaths();
                if (list == null || list.size() < 1) {
                    Toast.makeText(UncompleteReasonActivity.this, "请上传图片", Toast.LENGTH_SHORT).show();
                    return ;
                }

                Map<String, RequestBody> images = new HashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    File file = new File(list.get(i));
                    // Each file becomes a part body, and every photo gets the same media type
                    // whatever its format.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The part name carries its own filename clause, so the server sees each entry
                    // as a file in "files[]". For example, "a.jpg" gives name="files[]";
                    // filename="0_a.jpg". Entries are keyed by index and file name, so photos with
                    // the same name both go up.
                    images.put("files[]\"; filename=\"" + i + "_" + file.getName() + "\"", requestFile);
                }

                // Reason text and photo map go out in one call. Retrofit's enqueue runs it in the
                // background and on Android delivers the callbacks on the main thread, so toasts
                // and finish can be called directly.
                URLTool.service().submitTaskUndone(task_id, eContent.getEditableText().toString(), images).enqueue(new Callback<HttpCommonResponse>() {
                    @Override
                    public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                        // Success needs both an HTTP 2xx and a true status in the body; in any
                        // other case the screen stays open so the user can try again.
                        if (response.isSuccessful() && response.body().getStatus()) {
                            Toast.makeText(UncompleteReasonActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            // A rejection without a message shows nothing.
                            if (response.body() != null && response.body().getMsg() != null)
                                Toast.makeText(UncompleteReasonActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                        // Reached for transport errors such as no connection, not for responses
                        // the server rejected.
                        Toast.makeText(UncompleteReasonActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_uncomplete_reason;
    }

    @Override
    public String getHeaderTitle() {
        return "未完成原因";
    }

    /**
     * Opens the picker in multi mode for up to five images with its camera tile off, preselecting
     * the photos already in the grid so the returned list replaces the whole set.
     */
    private void launchMultiImageSelector() {
        MultiImageSelector selector = MultiImageSelector.create(this);
        selector.showCamera(false);
        selector.count(5);
        selector.multi();
        selector.origin(adapter.getSelectPaths());
        selector.start(this, REQUEST_IMAGE);
    }

    /**
     * Asks the camera to write the full image into a new file from App.generateImageFile rather
     * than return a thumbnail, and keeps that file for the result.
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
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picker returns the complete selection, so the grid is rebuilt from it. For
                // example, three paths give three photo cells plus a trailing add cell, while five
                // paths fill the cap and addGrid drops the add cell.
                adapter.clearGrid();
                List<String> paths = data.getStringArrayListExtra("select_result");
                for (String path : paths) {
                    adapter.addGrid(new BlockData(false, path));
                }
                adapter.addGrid();
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // A screen recreated while the camera was open has lost takePhotoFile, so nothing is added.
            if (resultCode == RESULT_OK && takePhotoFile != null) {
                // The add cell is removed first so the new photo takes its place and a fresh add
                // cell follows. For example, four photos plus the add cell become five photo cells
                // with no add cell, because the cap stops addGrid.
                adapter.removeAddGrid();
                adapter.addGrid(new BlockData(false, takePhotoFile == null ? null : takePhotoFile.getPath()));
                adapter.addGrid();
                adapter.notifyDataSetChanged();
                if (takePhotoFile != null)
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(takePhotoFile)));
            }
        }
    }

    /**
     * One grid cell: either the add button, with a null path, or a chosen photo with its file
     * path.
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
     * Backs the photo grid with an ordered list of at most five cells; onActivityResult keeps
     * photos before any add cell.
     */
    public class GridAdapter extends BaseAdapter {
        private List<BlockData> list = new ArrayList<>();
        private LayoutInflater inflater;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * The cap of five includes the add cell, so no add cell fits once five photos are present.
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
         * Removes every add cell, not only the last one.
         */
        public void removeAddGrid() {
            for (Iterator<BlockData> iterator = list.iterator(); iterator.hasNext();) {
                BlockData blockData = iterator.next();
                if (blockData.isAddButton)
                    iterator.remove();
            }
        }

        /**
         * Builds a new list of photo paths in grid order, skipping add cells; it is empty when
         * only the add cell exists.
         */
        public ArrayList<String> getSelectPaths() {
            ArrayList<String> paths = new ArrayList<>();
            for (BlockData blockData : list) {
                if (!blockData.isAddButton)
                    paths.add(blockData.getPath());
            }
            return paths;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public BlockData getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflates and binds a holder once per new view, then reads it back from the tag when
            // a view is recycled.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_upload_photo, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The click listener and visibility are set on every call because a recycled view may
            // have shown the other kind of cell.
            if (getItem(position).isAddButton()) {
                holder.wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is only constructed here; picking camera or selector calls
                        // back into this activity, and cancel does nothing.
                        new CameraPopupWindows(UncompleteReasonActivity.this , gridView){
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
                // Tapping a photo reopens the picker with the current selection, so the set can be
                // changed.
                holder.wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchMultiImageSelector();
                    }
                });
                holder.iAdd.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                // Loads the local file at 100 by 100 through App's image manager.
                App.getInstance().getImageManager().loadLocalImage(getItem(position).getPath(), holder.imageView, 100, 100);
            }
            return convertView;
        }
    }
}
