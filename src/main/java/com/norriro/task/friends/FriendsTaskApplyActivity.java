/*
 * Lets the user apply for a job with an optional reply message. The job id arrives in the
 * launching intent, and the reply is sent to the server with Retrofit. On a successful status, the
 * reply is also posted to a group chat when the response names one. The activity then returns the
 * new task id to its caller and closes. Any other outcome only shows a toast and keeps the screen
 * open.
 */
package com.norriro.task.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.common.base.Strings;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsTaskApplyActivity extends Activity {
    @Bind(R.id.apply_content)
    TextView applyContent;

    @Bind(R.id.close_activity)
    ImageButton closeBtn;

    @Bind(R.id.submit_button)
    Button submitBtn;

    /**
     * Read once in onCreate; defaults to 0 when the intent has no job_id extra.
     */
    private int jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_task_apply);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede the listener setup below, since the fields are null until
        // bound.
        ButterKnife.bind(this);

        jobId = getIntent().getIntExtra("job_id", 0);
        Log.i("chunk", "jobId: "+jobId);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replay = applyContent.getText().toString();
                // Only a zero-length reply is replaced with the fixed greeting; text made only of
                // spaces is sent as typed.
                if (replay.length() <= 0)
                    replay = "你好,很高兴认识你";
                // The anonymous callback can capture only an effectively final local, and replay
                // may be reassigned above, so this copy carries the same text into onResponse.
                final String finalReplay = replay;
                URLTool.service().friendsJobApply(jobId, replay).enqueue(new Callback<FriendsTaskApplyResponse>() {
                    @Override
                    public void onResponse(Call<FriendsTaskApplyResponse> call, Response<FriendsTaskApplyResponse> response) {
                        // A non-2xx response falls through both branches, so the user sees no
                        // message in that case.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                Log.i("chunk", response.body().toString());
                                Toast.makeText(FriendsTaskApplyActivity.this, "报名成功", Toast.LENGTH_LONG).show();
                                FriendsTaskApplyResponseData responseData = response.body().getData();
                                // The group message is sent only when the server returned a
                                // non-empty group id. It carries the same text that was submitted
                                // with the application.
                                if (!Strings.isNullOrEmpty(responseData.getGroup_id())) {
                                    EMMessage message = EMMessage.createTxtSendMessage(finalReplay, responseData.getGroup_id());
                                    message.setChatType(EMMessage.ChatType.GroupChat);
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                }
                                // Result code 1 with a task_id extra tells the calling activity
                                // that an application was created; the id comes from the response
                                // data.
                                Intent intent = new Intent();
                                intent.putExtra("task_id", response.body().getData().getId());
                                setResult(1, intent);
                                finish();
                            } else if (response.body() != null && response.body().getMsg() != null) {
                                Toast.makeText(FriendsTaskApplyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    // Called on transport-level failure, such as no connection or a request that
                    // could not be completed, as opposed to a server error status.
                    @Override
                    public void onFailure(Call<FriendsTaskApplyResponse> call, Throwable t) {
                        Toast.makeText(FriendsTaskApplyActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();

                    }
                });
            }
        });
    }


    /**
     * Paired with onPause so the analytics agent can track how long this screen is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
