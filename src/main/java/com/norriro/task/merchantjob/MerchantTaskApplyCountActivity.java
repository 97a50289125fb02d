/*
 * Lets a user pick how many units of one job to apply for, checks that count against a maximum
 * fetched from the server, and submits the application. onCreate reads the job id, inflates and
 * binds the views, attaches the submit, close and preset listeners, then asks for the maximum. The
 * maximum is shared state: the fetch callback writes it, and both submit validation and the third
 * preset read it. Until that answer arrives it stays 0, so every submit is refused as too many. A
 * successful application returns to the main screen with tab index 2 and closes this screen.
 */
package com.norriro.task.merchantjob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.R;
import com.norriro.task.helper.URLTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantTaskApplyCountActivity extends Activity {

    @Bind(R.id.close_activity) ImageButton closeBtn;
    @Bind(R.id.max_count_text) TextView maxCountText;
    @Bind(R.id.input_apply_count) EditText countInput;
    @Bind(R.id.submit_button) Button submitButton;
    @Bind(R.id.radio_group_count) RadioGroup radioGroup;

    /**
     * Upper bound for the count. It stays 0 until getMaxCount gets a successful answer.
     */
    private int maxNumber;
    /**
     * Job being applied for, taken from the "job_id" extra and sent with both server requests.
     */
    private int jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        jobId = getIntent().getExtras().getInt("job_id");
        setContentView(R.layout.activity_merchant_task_apply_count);
        StatusBarCompat.setStatusBarColor(MerchantTaskApplyCountActivity.this, getResources().getColor(R.color.black), false);
        // Binding has to follow setContentView and come before any listener setup, or the view
        // fields are still null.
        ButterKnife.bind(this);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int applyCount = 0;
                try {
                    // Empty text, non-digits or a value beyond int range all throw here and end in
                    // the error toast. For example "12" parses to 12.
                    applyCount = Integer.valueOf(countInput.getText().toString());
                } catch (Exception e) {
                    Toast.makeText(MerchantTaskApplyCountActivity.this, "输入有误，请重新输入", Toast.LENGTH_LONG).show();
                    return;
                }
                // A count below one is refused as bad input; the upper bound is the server limit.
                if (applyCount < 1) {
                    Toast.makeText(MerchantTaskApplyCountActivity.this, "输入有误，请重新输入", Toast.LENGTH_LONG).show();
                } else if (applyCount > maxNumber) {
                    Toast.makeText(MerchantTaskApplyCountActivity.this, "选的数量太多啦，还请量力而行", Toast.LENGTH_LONG).show();

                } else {
                    // Blocks repeat submits while the request is in flight. Both callbacks turn
                    // clicking back on.
                    submitButton.setClickable(false);
                    URLTool.service().applyJob(jobId, applyCount).enqueue(new Callback<JobApplyRespone>() {
                        @Override
                        public void onResponse(Call<JobApplyRespone> call, Response<JobApplyRespone> response) {
                            submitButton.setClickable(true);
                            if (response.isSuccessful()) {
                                // A non-2xx response shows nothing. A refused request with no
                                // message also shows nothing.
                                if (response.body().getStatus()) {
                                    Toast.makeText(MerchantTaskApplyCountActivity.this, "申请成功", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(MerchantTaskApplyCountActivity.this, com.norriro.task.MainActivity.class);
                                    intent.putExtra("current_tab", 2);
                                    // If the main screen is already in the task, the screens above
                                    // it are cleared and it is brought forward.
                                    intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                } else if (response.body().getMsg() != null) {
                                    Toast.makeText(MerchantTaskApplyCountActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JobApplyRespone> call, Throwable t) {
                            // A network failure only re-enables the button; no message is shown.
                            submitButton.setClickable(true);
                        }
                    });
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Finds the newly checked button so its tag can pick the preset.
                RadioButton radioButton = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                String s = "";
                // The button tag picks a preset count: 5, 10 or the maximum allowed
                switch (Integer.valueOf(radioButton.getTag().toString())) {
                    case 1:
                        s = "5";
                        break;
                    case 2:
                        s = "10";
                        break;
                    case 3:
                        // With a maximum of 20 this fills in "20". Before the maximum arrives it
                        // fills in "0". A tag other than 1 to 3 leaves s empty and clears the
                        // input.
                        s = maxNumber + "";
                        break;
                }
                countInput.setText(s);
            }
        });

        // Runs last, after binding, because its callback writes to maxCountText.
        getMaxCount();

    }

    /**
     * Asks the server for this job's maximum count. On a reported success it stores the value and
     * shows it. A reported failure shows the server's message. A non-2xx response or empty body is
     * ignored, and a network failure shows a short error toast.
     */
    public void getMaxCount() {
        URLTool.service().getMaxApplyNumber(jobId).enqueue(new Callback<MaxApplyCountResponse>() {
            @Override
            public void onResponse(Call<MaxApplyCountResponse> call, Response<MaxApplyCountResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {
                        // This value becomes the bound for submit validation and for the third
                        // preset.
                        maxNumber = response.body().getData().getMax();
                        maxCountText.setText(maxNumber + "");
                    } else {
                        Toast.makeText(MerchantTaskApplyCountActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MaxApplyCountResponse> call, Throwable t) {
                Toast.makeText(MerchantTaskApplyCountActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
