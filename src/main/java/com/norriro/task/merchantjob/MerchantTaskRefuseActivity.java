/*
 * Shows why a submitted task was rejected and offers a complaint and a phone call. onCreate binds
 * views, reads the task id and type from the launching intent, wires the back, complain and call
 * buttons, then starts httpRequest. Its callback fills the expandable reason text and hands the
 * response to showRefuseAttachment, which reveals one attachment block per URL. The id and type
 * are kept in fields so the complain button can forward both unchanged to
 * MerchantTaskComplainActivity.
 */
package com.norriro.task.merchantjob;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.common.base.Strings;
import com.kymjs.gallery.KJGalleryActivity;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.view.MyExpandableTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantTaskRefuseActivity extends Activity {

    @Bind(R.id.merchant_refuse_phone_btn) Button bTakePhone;
    @Bind(R.id.activity_title) TextView activityTitle;
    @Bind(R.id.activity_backspace) ImageView iBackspace;
    @Bind(R.id.friends_task_complain_btn) Button complainBtn;
    @Bind(R.id.expand_text_view) MyExpandableTextView refuseContent;
    @Bind(R.id.expandable_text) TextView expandablText;

    private int taskId = 0;
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_task_refuse);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        ButterKnife.bind(this);
        // taskId falls back to 1 when the intent lacks "task_id"; type selects the endpoint in
        // httpRequest, where 0 picks the task route and any other value picks the job-friend
        // route.
        taskId = getIntent().getIntExtra("task_id", 1);
        type = getIntent().getIntExtra("type", 0);
        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activityTitle.setText("驳回原因");
        complainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MerchantTaskRefuseActivity.this, MerchantTaskComplainActivity.class);
                intent.putExtra("task_id", taskId);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        bTakePhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MerchantTaskRefuseActivity.this);
                builder.setTitle("提示");
                builder.setMessage("是否拨打电话?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "11111111111"));
                        // The call intent starts only when CALL_PHONE is already granted;
                        // otherwise confirming just closes the dialog, since no permission request
                        // is made here.
                        if (ActivityCompat.checkSelfPermission(MerchantTaskRefuseActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        // Styling goes on the inner text view before the request is sent, so the reason arrives
        // already at 13sp and in the theme color.
        expandablText.setTextSize(13);
        expandablText.setTextColor(getResources().getColor(R.color.font_black_3));
        httpRequest();
    }

    private void httpRequest() {
        Callback<TaskRejectInfoResponse> callback = new Callback<TaskRejectInfoResponse>() {
            @Override
            public void onResponse(Call<TaskRejectInfoResponse> call, Response<TaskRejectInfoResponse> response) {
                // A reply counts as a result only when it is HTTP-successful, has status true, and
                // has non-null data and reason; the reason is parsed as HTML, so server markup
                // becomes styled text. Any other reply shows the server's msg as a toast when
                // there is one, and shows nothing otherwise.
                if (response.isSuccessful() && response.body().getStatus() && response.body().getData() != null
                        && response.body().getData().getReason() != null) {
                    refuseContent.setText(Html.fromHtml(response.body().getData().getReason()));
                    showRefuseAttachment(response.body());
                } else {
                    if (response.body() != null && response.body().getMsg() != null) {
                        Toast.makeText(MerchantTaskRefuseActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskRejectInfoResponse> call, Throwable t) {
                // Only transport failures land here, not error replies; they show a generic
                // network error toast.
                Toast.makeText(MerchantTaskRefuseActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        };
        // Both endpoints share one callback, so each must reply in the TaskRejectInfoResponse
        // shape.
        if (type == 0) {
            URLTool.service().getTaskRejectInfo(taskId).enqueue(callback);
        } else {
            URLTool.service().getJobFriendTaskRejectInfo(taskId).enqueue(callback);
        }
    }

    /**
     * Builds each block's resource id name from its position, so the layout must declare
     * refuse_attachment_0, refuse_attachment_1 and so on for as many URLs as the server sends. For
     * example, three URLs reveal the blocks ending in 0, 1 and 2. An empty or null URL still shows
     * its block but loads no image and keeps the file title.
     */
    private void showRefuseAttachment(TaskRejectInfoResponse response) {
        final String[] attachments = response.getData().getAttachments();
        if (response.getData() != null && response.getData().getAttachments() != null) {
            String attachIdPrefix = "refuse_attachment_";
            int index = 0;
            for (String attachUrl : attachments) {
                int id = getResources().getIdentifier(attachIdPrefix + index, "id", getPackageName());
                // idx is a final copy of the position, so each listener opens the gallery on its
                // own image within the whole attachments array.
                final int idx = index;
                LinearLayout templateAttach = (LinearLayout) findViewById(id);
                templateAttach.setClickable(false);
                templateAttach.setVisibility(View.VISIBLE);
                if (!Strings.isNullOrEmpty(attachUrl)) {
                    ImageView templateImage = (ImageView) templateAttach.findViewById(R.id.image);
                    App.getInstance().getImageManager().loadUrlImage(attachUrl, templateImage);
                    templateImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KJGalleryActivity.toGallery(MerchantTaskRefuseActivity.this, idx, attachments);
                        }
                    });
                    TextView templateAttachTitle = (TextView) templateAttach.findViewById(R.id.title_file);
                    // Once an image is loaded, the block's file title is hidden.
                    templateAttachTitle.setVisibility(View.GONE);
                }
                ++index;
            }
        }
    }

}
