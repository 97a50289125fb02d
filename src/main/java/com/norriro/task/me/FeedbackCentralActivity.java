/*
 * Collects user feedback: the user picks at most one of five categories, types content, and
 * submits both in an asynchronous request. Cancelling with text entered opens
 * CancelFeedbackActivity for confirmation and only closes when it returns result 1. A separate
 * control offers to phone a fixed number after a dialog. The arrays buttons, selected and types
 * share one index order, so index i means the same category in all three.
 */
package com.norriro.task.me;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.feedback.FeedbackResponse;
import com.norriro.task.me.base.HeaderActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackCentralActivity extends HeaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Built after binding, because the fields are null until then; the order here defines the
        // indices used by selected and types.
        buttons = new Button[]{btn1, btn2, btn3, btn4, btn5};

        // Matches selected[0] being true initially, so the first category starts chosen.
        btn1.setSelected(true);
        for (int i = 0; i < buttons.length; i++) {
            final Button button = buttons[i];
            final int finalI = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.i("chunk", " : " + finalI);
                    // Toggles this category, so tapping a selected button deselects it and leaves
                    // no category chosen.
                    selected[finalI] = !selected[finalI];
                    button.setSelected(selected[finalI]);
                    if (selected[finalI]) {
                        // Visits the four other indices once each by wrapping with the modulus;
                        // for finalI = 3, j runs 4 to 7 and clears indices 4, 0, 1 and 2.
                        for (int j = finalI + 1; j < finalI + buttons.length; j++) {
                            buttons[j % buttons.length].setSelected(false);
                            selected[j % buttons.length] = false;
                        }
                    }
                }
            });

        }


        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With empty text there is nothing to lose, so the screen closes without asking.
                if (!Strings.isNullOrEmpty(eContent.getText().toString())) {
                    Intent intent = new Intent(FeedbackCentralActivity.this, CancelFeedbackActivity.class);
                    intent.putExtra("msg", "是否放弃反馈?");
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    finish();
                }
            }
        });

        bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 when no category is selected, so an unselected form is sent as "task".
                int type = 0;
                for (int i = 0; i < buttons.length; i++) {
                    if (selected[i]) {
                        type = i;
                        break;
                    }
                }

                // Maps the chosen index to its string, for example btn3 selected gives "post"; the
                // content is read at click time and the callback runs later on the main thread.
                URLTool.service().postFeedback(types[type], eContent.getText().toString()).enqueue(new Callback<FeedbackResponse>() {
                    @Override
                    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                        // Non-success HTTP codes fall through silently, with no toast.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                Toast.makeText(FeedbackCentralActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // A failed status with no message also shows nothing, and the
                                // screen stays open.
                                if (response.body().getMsg() != null) {
                                    Toast.makeText(FeedbackCentralActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                        Toast.makeText(FeedbackCentralActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });

        bTakePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder=new AlertDialog.Builder(FeedbackCentralActivity.this);

                builder.setTitle("提示");
                builder.setMessage("是否拨打电话?");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // ACTION_CALL places the call directly instead of opening the dialer.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNo));
                        // Without the CALL_PHONE permission already granted, the confirmed tap
                        // does nothing; no permission request is made here.
                        if (ActivityCompat.checkSelfPermission(FeedbackCentralActivity.this,
                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                });
                builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                AlertDialog dialog=builder.create();
                dialog.show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is checked first because the "No" path returns RESULT_CANCELED with null
        // data, which would fail on getIntExtra.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            int result = data.getIntExtra("result", 0);
            if (result == 1) {
                finish();
            }
        }
    }

    @Bind(R.id.btn_1)
    Button btn1;
    @Bind(R.id.btn_2)
    Button btn2;
    @Bind(R.id.btn_3)
    Button btn3;
    @Bind(R.id.btn_4)
    Button btn4;
    @Bind(R.id.btn_5)
    Button btn5;


    @Bind(R.id.btn_cancel)
    TextView bCancel;
    @Bind(R.id.btn_submit)
    TextView bSubmit;
    @Bind(R.id.btn_take_phone)
    TextView bTakePhone;
    @Bind(R.id.edit_content)
    EditText eContent;

    private final int REQUEST_CODE=0;

    private String phoneNo="123456789";

    private Button[] buttons;

    /**
     * Parallel to buttons; after any tap at most one entry is true.
     */
    private boolean[] selected = new boolean[]{true, false, false, false, false};

    /**
     * Request type strings in the same order as btn1 to btn5.
     */
    private final String[] types = new String[]{"task", "auth", "post", "extract", "other"};


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_feedback_central;
    }

    @Override
    public String getHeaderTitle() {
        return "反馈中心";
    }
}
