/*
 * Runs a screen where the user fills three text sections with live character counters, attaches up
 * to five photos in a grid, and submits them through URLTool's service. setView builds the photo
 * adapter and wraps each section's button, edit text, counter and wrapper in a LineView. It also
 * wires toggles that keep at most one section open, then fetches the customer info whose status
 * picks the footer label. Statuses 1 and 2 lock the text fields, make photo tiles ignore clicks,
 * load the stored submission via requestDetail, and turn the footer into a link to ResumeActivity.
 * Otherwise the footer validates the texts, compresses each chosen photo and uploads everything as
 * one multipart request.
 */
package com.norriro.task.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.upgrade.Upgrade;
import com.norriro.task.helper.upgrade.UpgradeData;
import com.norriro.task.home.util.PictureUtil;
import com.norriro.task.me.base.HeaderFooterActivity;
import com.norriro.task.owner.ResumeActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnRenameDownloadFileListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The header title, initial footer label and footer click come from overrides of
 * HeaderFooterActivity hooks; activateStatus and id, set from the network, steer both the footer
 * and the tile clicks.
 */
public class ActivateActivity extends HeaderFooterActivity {

    /**
     * Request codes matched in onActivityResult: REQUEST_IMAGE for the multi-image selector
     * result, REQUEST_TAKE_PHOTO for the camera capture.
     */
    public static final int REQUEST_IMAGE = 1;
    public static final int REQUEST_TAKE_PHOTO = 2;
    public static final int REQUEST_PERMISSION = 3;

    /**
     * Tapping this text opens ResumeActivity in TEMPLATE mode with id 1, whatever the user's own
     * status is.
     */
    @Bind(R.id.example)
    TextView tExample;

    /**
     * Each of the three sections has a toggle Button, an EditText, a counter TextView and a
     * LinearLayout wrapper; setView groups each set into a LineView.
     */
    @Bind(R.id.btn_introduce)
    Button bIntroduce;
    @Bind(R.id.edit_introduce)
    EditText eIntroduce;
    @Bind(R.id.introduce_wrapper)
    LinearLayout introduceWrapper;
    @Bind(R.id.text_remain_introduce)
    TextView tRemainIntroduce;

    @Bind(R.id.btn_btn_experience)
    Button bExperience;
    @Bind(R.id.edit_btn_experience)
    EditText eExperience;
    @Bind(R.id.experience_wrapper)
    LinearLayout experienceWrapper;
    @Bind(R.id.text_remain_btn_experience)
    TextView tRemainExperience;

    @Bind(R.id.btn_advantage)
    Button bAdvantage;
    @Bind(R.id.edit_advantage)
    EditText eAdvantage;
    @Bind(R.id.advantage_wrapper)
    LinearLayout advantageWrapper;
    @Bind(R.id.text_remain_advantage)
    TextView tRemainAdvantage;

    /**
     * registerButton puts the clicks on these wrappers rather than on the Buttons, with index 0, 1
     * and 2 matching the introduction, experience and advantage sections.
     */
    @Bind(R.id.btn_introduce_wrapper)
    RelativeLayout btnIntroduceWrapper;
    @Bind(R.id.btn_experience_wrapper)
    RelativeLayout btnExperienceWrapper;
    @Bind(R.id.btn_advantage_wrapper)
    RelativeLayout btnAdvantageWrapper;

    @Bind(R.id.upload_photo_grid)
    GridView gridView;

    /**
     * Owns the tile list shown by gridView; it is created in setView before any network reply can
     * add tiles to it.
     */
    GridAdapter adapter;

    /**
     * Set by takePhoto just before the camera starts, because the camera writes to the supplied
     * output file and onActivityResult reads the result back from these fields.
     */
    private String imagePath;
    private File takePhotoFile;

    /**
     * Defaults to 1, one of the locked values, so until the customer-info reply arrives the photo
     * tiles ignore clicks and the footer opens ResumeActivity with id 0 instead of submitting. A
     * failed customer-info request leaves it at 1.
     */
    private int activateStatus = 1;
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before setView, which dereferences the bound widgets at once.
        ButterKnife.bind(this);
        setView();
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_activate;
    }

    @Override
    public String getHeaderTitle() {
        return "激活个体";
    }

    @Override
    public String getFooterText() {
        // Initial footer label only; the customer-info callback in setView replaces it with a
        // status-specific label.
        return "保 存";
    }

    /**
     * Order matters: the adapter exists before any reply can add tiles, and the three LineViews
     * are built before registerButton copies them into the views array, which would otherwise hold
     * nulls.
     */
    private void setView() {
        adapter = new GridAdapter(this);
        // Starts the grid with a single add tile, the only way to reach the photo popup.
        adapter.addGrid();
        gridView.setAdapter(adapter);

        tExample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivateActivity.this, ResumeActivity.class);
                intent.putExtra("type", ResumeActivity.ResumePageType.TEMPLATE);
                intent.putExtra("id", 1);
                ActivateActivity.this.startActivity(intent);
            }
        });

        introduceView = new LineView(bIntroduce, eIntroduce, tRemainIntroduce, introduceWrapper);
        experienceView = new LineView(bExperience, eExperience, tRemainExperience, experienceWrapper);
        advantageView = new LineView(bAdvantage, eAdvantage, tRemainAdvantage, advantageWrapper);

        registerButton();

        // Asynchronous; nothing else in setView waits for it, so the screen runs on default state
        // until the reply lands.
        URLTool.service().getCustomerInfo().enqueue(new Callback<CustomerInfo>() {
            @Override
            public void onResponse(Call<CustomerInfo> call, Response<CustomerInfo> response) {
                if (response.isSuccessful()) {
                    CustomerInfo customerInfo = response.body();
                    if (customerInfo.isStatus() && customerInfo.getData() != null) {
                        CustomerInfo.Data data = customerInfo.getData();
                        // activateStatus and id are stored before the switch so onClickFooter and
                        // the tile listeners see the server values. Status 0, 3 and any unlisted
                        // value share one footer label; 1 and 2 each get their own.
                        activateStatus = data.getIndividualStats();
                        id = data.getId();
                        switch (activateStatus) {
                            case 0:
                                setFooterText("保存并提交审核");
                                break;
                            case 1:
                                setFooterText("审核中");
                                break;
                            case 2:
                                setFooterText("查看我的简历");
                                break;
                            case 3:
                                setFooterText("保存并提交审核");
                                break;
                            default:
                                setFooterText("保存并提交审核");
                                break;
                        }

                        // Statuses 1 and 2 make the three text fields read-only and pull the
                        // stored submission so the user sees what was sent; other statuses leave
                        // the form empty and editable.
                        if (activateStatus == 1 || activateStatus == 2) {
                            eIntroduce.setEnabled(false);
                            eExperience.setEnabled(false);
                            eAdvantage.setEnabled(false);
                            requestDetail();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerInfo> call, Throwable t) {
                // On failure the footer keeps its initial label and activateStatus stays at its
                // default of 1.
                Log.i("chunk", "Failed: " + t.getMessage());
                Toast.makeText(ActivateActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the stored submission. Each non-empty text value is copied into its EditText, which
     * also updates that section's counter through the LineView watcher. Each distinct file URL
     * becomes a remote image tile with a null local path.
     */
    private void requestDetail() {
        URLTool.service().getUpgradeDetail().enqueue(new Callback<Upgrade>() {
            @Override
            public void onResponse(Call<Upgrade> call, Response<Upgrade> response) {
                if (response.isSuccessful()) {
                    Upgrade upgrade = response.body();
                    Log.i("chunk", String.valueOf(upgrade));
                    if (upgrade != null) {
                        if (upgrade.getStatus()) {
                            UpgradeData data = upgrade.getData();
                            if (!Strings.isNullOrEmpty(data.getIntroduction())) {
                                eIntroduce.setText(data.getIntroduction());
                            }
                            if (!Strings.isNullOrEmpty(data.getExperience())) {
                                eExperience.setText(data.getExperience());
                            }
                            if (!Strings.isNullOrEmpty(data.getStrength())) {
                                eAdvantage.setText(data.getStrength());
                            }

                            // Each new URL swaps the trailing add tile for an image tile and
                            // re-appends the add tile, relying on the adapter's cap of five
                            // entries. With URLs a, b, a the set skips the second a, giving tiles
                            // [a, b, add]; with five distinct URLs the fifth image fills the list,
                            // so no add tile returns.
                            if (data.getFiles() != null && data.getFiles().length != 0) {
                                final Set<String> set = new HashSet<>();
                                for (String url : data.getFiles()) {
                                    if (!set.contains(url)) {
                                        set.add(url);
                                        adapter.removeAddGrid();
                                        adapter.addGrid(new BlockData(false, null, url));
                                        adapter.addGrid();
                                    }
                                    adapter.notifyDataSetChanged();
                                }

                                OnRenameDownloadFileListener onRenameDownloadFileListener = new OnRenameDownloadFileListener() {
                                    @Override
                                    public void onRenameDownloadFilePrepared(DownloadFileInfo downloadFileNeedRename) {
                                    }

                                    @Override
                                    public void onRenameDownloadFileSuccess(DownloadFileInfo downloadFileRenamed) {
                                        Log.i("chunk", "rename: " + downloadFileRenamed.toString());
                                    }

                                    @Override
                                    public void onRenameDownloadFileFailed(DownloadFileInfo downloadFileInfo, RenameDownloadFileFailReason failReason) {
                                    }
                                };

                                OnFileDownloadStatusListener onFileDownloadStatusListener = new OnFileDownloadStatusListener() {
                                    @Override
                                    public void onFileDownloadStatusWaiting(final DownloadFileInfo downloadFileInfo) {
                                    }

                                    @Override
                                    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
                                    }

                                    @Override
                                    public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
                                    }

                                    @Override
                                    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
                                    }

                                    @Override
                                    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
                                    }

                                    @Override
                                    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
                                        synchronized (set) {
                                            String filePath = downloadFileInfo.getFileDir() + File.separator + downloadFileInfo.getFileName();
                                            if (!Strings.isNullOrEmpty(filePath)) {
                                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                            }

                                            if (!set.contains(filePath)) {
                                                set.add(filePath);
                                                adapter.removeAddGrid();
                                                adapter.addGrid(new BlockData(false, filePath, downloadFileInfo.getUrl()));
                                                adapter.addGrid();
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
                                    }
                                };
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Upgrade> call, Throwable t) {
                // Only logs; the fields stay as they are, disabled because this is reached only
                // from a locked status.
                Log.i("chunk", "Failed: " + t.getMessage());
            }
        });
    }

    /**
     * Builds index-aligned arrays for the three sections and gives each wrapper an accordion
     * toggle. All sections start hidden, and status[i] records whether section i is open.
     */
    private void registerButton() {
        buttons = new Button[]{bIntroduce, bExperience, bAdvantage};
        buttonWrappers = new RelativeLayout[]{btnIntroduceWrapper, btnExperienceWrapper, btnAdvantageWrapper};
        status = new boolean[]{false, false, false};
        views = new LineView[]{introduceView, experienceView, advantageView};

        for (int i = 0; i < buttonWrappers.length; i++) {
            views[i].setWrapperVisibility(View.GONE);

            final int finalI = i;
            buttonWrappers[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a section that is open only closes it; the others are already
                    // closed.
                    if (status[finalI]) {
                        views[finalI].setWrapperVisibility(View.GONE);
                        status[finalI] = false;
                    } else {
                        views[finalI].setWrapperVisibility(View.VISIBLE);
                        status[finalI] = true;
                        // Steps round the three sections from finalI, with j from 1 to length
                        // minus 1, so every other index is closed: for finalI 1 the loop visits 2
                        // then 0. This keeps at most one section open.
                        for (int j = 1; j < views.length; j++) {
                            int position = (finalI + j) % views.length;
                            status[position] = false;
                            views[position].setWrapperVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClickBackspace() {
    }

    /**
     * In a locked status the footer opens the user's own resume with the server id. Otherwise the
     * texts are checked in order, introduction, experience, advantage, and only the first empty
     * one is reported; text made only of spaces passes Strings.isNullOrEmpty.
     */
    @Override
    public void onClickFooter() {
        if (activateStatus == 1 || activateStatus == 2) {
            Intent intent = new Intent(this, ResumeActivity.class);
            intent.putExtra("type", ResumeActivity.ResumePageType.MYRESUME);
            intent.putExtra("id", id);
            startActivity(intent);
        } else {
            if (Strings.isNullOrEmpty(eIntroduce.getEditableText().toString())) {
                Toast.makeText(this, "请填写自我介绍", Toast.LENGTH_SHORT).show();
            } else if (Strings.isNullOrEmpty(eExperience.getEditableText().toString())) {
                Toast.makeText(this, "请填写职业经历", Toast.LENGTH_SHORT).show();
            } else if (Strings.isNullOrEmpty(eAdvantage.getEditableText().toString())) {
                Toast.makeText(this, "请填写职业优势", Toast.LENGTH_SHORT).show();
            } else {
                // Paths of all image tiles; at least one is required before anything is sent.
                List<String> list = adapter.getSelectPaths();
                if (list != null && list.size() >= 1) {
                    Map<String, RequestBody> images = new HashMap<>();
                    // Map keys are built from the index and the source file name, so two photos
                    // with the same name both go up.
                    for (int i = 0; i < list.size(); i++) {
                        // With i 0 and a source file a.jpg, the map key built below reads
                        // files[]"; filename="0_a.jpg".
                        File file = new File(list.get(i));

                        // Each photo is compressed to activate_compress_<i>.png under
                        // App.getCompressPath(), with 30 passed to PictureUtil.compressImage. The
                        // index stops one compressed file from overwriting another within a single
                        // submit.
                        String destFilePath = App.getCompressPath() + File.separator + "activate_compress_" + i + ".png";
                        PictureUtil.compressImage(list.get(i), destFilePath, 30);
                        File compress = new File(destFilePath);
                        RequestBody requestBody;
                        // The compressed file is sent when it exists; if compression produced
                        // nothing, the original file goes up instead.
                        if (compress.exists()) {
                            if (!compress.exists()) {
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(compress)));
                            }
                            Log.i("chunk", "compress image for activate: " + i);
                            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compress);
                        } else {
                            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        }

                        // the map key doubles as the multipart part name and carries the file name
                        images.put("files[]\"; filename=\"" + i + "_" + file.getName() + "\"", requestBody);
                    }
                    // The three texts are read again after validation and sent with the image map
                    // in a single multipart call.
                    String introduction = eIntroduce.getEditableText().toString();
                    String experience = eExperience.getEditableText().toString();
                    String strength = eAdvantage.getEditableText().toString();
                    URLTool.service().submitUpgrade(introduction, experience, strength, images).enqueue(new Callback<HttpCommonResponse>() {
                        @Override
                        public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                            // Success requires an HTTP success code, a non-null body and a true
                            // status. Only then are the compressed copies released with
                            // App.releaseCompressPath, after the upload has read them, and the
                            // footer disabled through disableFooterClick.
                            if (response.isSuccessful() && response.body() != null && (response.body()).getStatus()) {
                                Toast.makeText(ActivateActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                                App.releaseCompressPath();
                                disableFooterClick();
                            } else {
                                // A rejected reply with no message gives the user no feedback.
                                if (response.body() != null) {
                                    if (response.body().getMsg() != null) {
                                        Toast.makeText(ActivateActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                            // A transport failure shows a generic toast; the compressed copies are
                            // kept and the footer stays active, so the user can tap again.
                            Toast.makeText(ActivateActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Reached when the grid holds no image tile.
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Opens the picker for up to five images with its camera entry off, passing the current tile
     * paths as the starting selection. The result comes back under REQUEST_IMAGE and replaces the
     * grid.
     */
    private void launchMultiImageSelector() {
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(5)
                .multi()
                .origin(adapter.getSelectPaths())
                .start(this, REQUEST_IMAGE);
    }

    /**
     * Creates the target file via App.generateImageFile and hands its Uri to the camera as
     * EXTRA_OUTPUT. The path is kept in fields because onActivityResult reads it from there, not
     * from the returned Intent.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoFile = App.generateImageFile();
        Uri uri = Uri.fromFile(takePhotoFile);
        imagePath = takePhotoFile.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // A picker result replaces the whole grid, including tiles loaded from the server,
                // with the returned paths followed by one add tile. Choosing five paths fills the
                // cap, so addGrid adds nothing and no add tile is shown.
                adapter.clearGrid();
                List<String> paths = data.getStringArrayListExtra("select_result");
                for (String path : paths) {
                    adapter.addGrid(new BlockData(false, path));
                }
                adapter.addGrid();
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // A camera photo is inserted before the add tile. When five image tiles are
                // already present, removeAddGrid finds nothing and addGrid(BlockData) is refused,
                // so the photo never reaches the grid.
                adapter.removeAddGrid();
                adapter.addGrid(new BlockData(false, imagePath));
                adapter.addGrid();
                adapter.notifyDataSetChanged();

                // The media scanner broadcast makes the new photo visible to gallery apps.
                if (takePhotoFile != null)
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(takePhotoFile)));
            }
        }
    }

    /**
     * Assigned in setView and read through the views array by the toggle listeners.
     */
    LineView advantageView;
    LineView experienceView;
    LineView introduceView;

    /**
     * Parallel arrays filled in registerButton and indexed 0 introduction, 1 experience, 2
     * advantage.
     */
    boolean[] status;
    Button[] buttons;
    RelativeLayout[] buttonWrappers;

    LineView[] views;

    /**
     * Groups one section's views so they can be shown, hidden and counted together. The counter
     * uses format, so 12 typed characters display as 12 / 150; the 150 is only shown, and this
     * class does not cap input.
     */
    public class LineView {
        String format = "%s / 150";
        Button button;
        EditText editText;
        TextView tTextNumber;
        LinearLayout editWrapper;

        public LineView(Button button, EditText editText, TextView tTextNumber, LinearLayout editWrapper) {
            this.button = button;
            this.editText = editText;
            this.tTextNumber = tTextNumber;
            this.editWrapper = editWrapper;
            // The watcher refreshes the counter after every change, including setText calls from
            // requestDetail.
            if (editText != null && tTextNumber != null) {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        LineView.this.tTextNumber.setText(String.format(format, s.toString().length()));
                    }
                });
            }
            if (editText != null) {
                // Shows the starting length right away, for example 0 / 150 for an empty field,
                // because the watcher only fires on later edits.
                this.tTextNumber.setText(String.format(format, editText.getText().toString().length()));
            }
        }

        /**
         * Takes a View visibility constant. The button is marked selected only for VISIBLE, so
         * GONE and INVISIBLE both clear it. A null wrapper leaves visibility untouched but still
         * updates the button.
         */
        public void setWrapperVisibility(int status) {
            if (status == View.VISIBLE) {
                button.setSelected(true);
            } else {
                button.setSelected(false);
            }

            if (editWrapper != null) {
                editWrapper.setVisibility(status);
            }
        }
    }

    /**
     * Holds at most five tiles and resizes gridView whenever an operation moves the count across
     * its row boundary. Every caller in this class removes or clears the add tile before re-adding
     * it, which keeps it single and last.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<BlockData> list = new ArrayList<>();

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        // doubles or halves the grid height when the item count crosses from one row to two
        private void changeHeight(int before, int after) {
            // Counts up to 3 are treated as one row and 4 or more as two. Going from 3 to 4
            // doubles the current height, 4 to 3 halves it, and clearGrid from 5 to 0 halves it
            // once; moves that stay on one side leave it alone.
            if (before < 4 && after < 4) {
                ;
            } else if (before > 3 && after > 3) {
                ;
            } else {
                ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                layoutParams.height = before < after ? layoutParams.height * 2 : layoutParams.height / 2;
                gridView.setLayoutParams(layoutParams);
            }
        }

        /**
         * Appends an add tile only while fewer than five entries exist, so a full list gets none.
         */
        public void addGrid() {
            int before = list.size();
            if (list.size() < 5) {
                list.add(new BlockData(true, null));
            }
            int after = list.size();
            changeHeight(before, after);
        }

        public void clearGrid() {
            int before = list.size();
            list.clear();
            int after = list.size();
            changeHeight(before, after);
        }

        /**
         * Same cap of five; a tile offered to a full list is silently dropped.
         */
        public void addGrid(BlockData blockData) {
            int before = list.size();
            if (list.size() < 5) {
                list.add(blockData);
            }
            int after = list.size();
            changeHeight(before, after);
        }

        /**
         * Removes every add tile, not just the last, and adjusts the height for the drop.
         */
        public void removeAddGrid() {
            int before = list.size();
            Iterator<BlockData> iterator = list.iterator();
            while (iterator.hasNext()) {
                BlockData blockData = iterator.next();
                if (blockData.isAddButton) {
                    iterator.remove();
                }
            }
            int after = list.size();
            changeHeight(before, after);
        }

        /**
         * Returns the paths of image tiles in grid order; tiles built from server URLs contribute
         * a null path.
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

        /**
         * Recycled views keep their ViewHolder in the tag. The click listener and both
         * visibilities are reset on every call because a recycled view may last have shown the
         * other tile type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_upload_photo, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The add tile opens the camera-or-gallery popup and an image tile reopens the picker;
            // both ignore clicks while activateStatus is 1 or 2.
            if (getItem(position).isAddButton()) {
                holder.wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(activateStatus == 1 || activateStatus == 2)) {
                            new PopupWindows(ActivateActivity.this, gridView);
                        }
                    }
                });
                holder.iAdd.setVisibility(View.VISIBLE);
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.wrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(activateStatus == 1 || activateStatus == 2)) {
                            launchMultiImageSelector();
                        }
                    }
                });
                holder.iAdd.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                // Loads from the local path when that file exists and from the tile's URL
                // otherwise, both at 100 by 100. Server tiles with a null path go straight to the
                // URL.
                if (getItem(position).getPath() != null) {
                    File file = new File(getItem(position).getPath());
                    if (file.exists()) {
                        App.getInstance().getImageManager().loadLocalImage(getItem(position).getPath(),
                                holder.imageView, 100, 100);
                    } else {
                        App.getInstance().getImageManager().loadUrlImage(getItem(position).getUrl(),
                                holder.imageView, 100, 100);
                    }
                } else {
                    App.getInstance().getImageManager().loadUrlImage(getItem(position).getUrl(),
                            holder.imageView, 100, 100);
                }
            }

            return convertView;
        }
    }

    /**
     * Bound through ButterKnife to one tile view created in getView and stored in that view's tag.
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
     * One grid entry: an add-tile flag, a local path and a remote URL. The two-argument
     * constructor leaves url null, so such tiles rely on their path for display.
     */
    public class BlockData {
        private boolean isAddButton = true;
        private String path;
        private String url;

        public BlockData(boolean isAddButton, String path) {
            this.isAddButton = isAddButton;
            this.path = path;
        }

        public BlockData(boolean isAddButton, String path, String url) {
            this.isAddButton = isAddButton;
            this.path = path;
            this.url = url;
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

        public String getUrl() {
            return url;
        }
    }

    /**
     * A full-screen popup anchored to the bottom of parent and shown as soon as it is constructed,
     * so callers only create it. The background drawable together with setOutsideTouchable lets
     * taps outside dismiss it. The camera and gallery buttons start their action and then dismiss
     * it.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_photo_pop_window, null);
            LinearLayout wrapper = (LinearLayout) view.findViewById(R.id.popup_wrapper);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            LinearLayout cameraLayout = (LinearLayout) view.findViewById(R.id.popup_windows_camera_wrapper);
            Button btnCamera = (Button) view.findViewById(R.id.item_popup_windows_camera);
            Button btnPhoto = (Button) view.findViewById(R.id.item_popup_windows_photo);
            Button btnCancel = (Button) view.findViewById(R.id.item_popup_windows_cancel);
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                    dismiss();
                }
            });
            btnPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchMultiImageSelector();
                    dismiss();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
