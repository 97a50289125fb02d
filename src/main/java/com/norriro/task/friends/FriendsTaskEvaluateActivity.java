/*
 * Collects two free-text reviews for a finished task and sends them with the task id from the
 * launching intent. A successful status closes the screen. A false status shows the server's
 * message if there is one, and a transport failure shows a generic toast. The back icon closes the
 * screen without sending anything.
 */
package com.norriro.task.friends;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.R;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsTaskEvaluateActivity extends Activity {
    @Bind(R.id.friends_task_evaluate_btn)
    Button submitBtn;

    @Bind(R.id.activity_backspace)
    ImageView iBackspace;

    @Bind(R.id.activity_title)
    TextView activityTitle;

    @Bind(R.id.task_eva)
    TextView taskEvaContent;


    @Bind(R.id.employer_eva)
    TextView employerEva;
    /**
     * Defaults to 0 when the launching intent has no task_id extra.
     */
    private int taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_task_evaluate);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        ButterKnife.bind(this);

        taskId = getIntent().getIntExtra("task_id", 0);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are sent as typed; neither is checked, so empty reviews reach the
                // server.
                String taskEva = taskEvaContent.getText().toString();
                String employerEvaStr = employerEva.getText().toString();

                URLTool.service().friendsJobEvaluate(taskId, taskEva, employerEvaStr).enqueue(new Callback<HttpCommonResponse>() {
                    @Override
                    public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                        // The && short-circuits, so getStatus is read only for a 2xx response; a
                        // non-2xx response with a body shows the server message if present.
                        if (response.isSuccessful() && response.body().getStatus()) {
                            Toast.makeText(FriendsTaskEvaluateActivity.this, "评价成功", Toast.LENGTH_LONG).show();
                            finish();
                        } else if (response.body() != null && response.body().getMsg() != null) {
                            Toast.makeText(FriendsTaskEvaluateActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                        Toast.makeText(FriendsTaskEvaluateActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });


        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set after ButterKnife.bind, because activityTitle is null before binding.
        activityTitle.setText("任务评价");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause for analytics session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
