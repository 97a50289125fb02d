/*
 * Lets a user propose a new price for a job, in one of two modes chosen by the is_publisher intent
 * extra. A publisher's per-unit increase is multiplied by the remaining count and sent to the
 * payment screen. Only when that screen returns 200 is the rise-price request sent, using the
 * amount re-read from the input. A non-publisher's counter-offer must exceed the original price
 * and is sent straight to the bargain endpoint. getPrice parses the input for both paths, and 0
 * means stop.
 */
package com.norriro.task.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.R;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.owner.PublishPayActivity;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsTaskBargainActivity extends Activity {
    @Bind(R.id.close_activity)
    ImageButton closeBtn;

    @Bind(R.id.submit_button)
    Button submitBtn;

    @Bind(R.id.price_expect)
    TextView expectPrice;

    @Bind(R.id.title_expect_price)
    TextView expectTitle;

    private int jobId;
    private boolean isPublisher;
    /**
     * Defaults to 0 when the caller omits origin_price; any positive counter-offer then passes the
     * check in the click handler.
     */
    private float orginPrice;//原价格

    /**
     * The initial 1 is overwritten in onCreate, which also falls back to 1 when remain_count is
     * absent.
     */
    private int remainCount = 1;
    /**
     * Request code matched in onActivityResult to recognise the return from the payment screen.
     */
    public static final int REQUEST_PAYMENT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_task_expect_price);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        ButterKnife.bind(this);

        jobId = getIntent().getIntExtra("job_id", 0);
        orginPrice = getIntent().getFloatExtra("origin_price", 0);
        isPublisher = getIntent().getBooleanExtra("is_publisher", false);
        remainCount = getIntent().getIntExtra("remain_count", 1);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The prompt depends on the mode: an added amount for a publisher, or the expected pay for
        // anyone else.
        expectTitle.setText(isPublisher ? "请输入期望增加的价格" : "请输入期望的酬劳");

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final float expectPayment = getPrice();//用于获取输入的期望金额
                // getPrice returns 0 both for unparseable input, after its own toast, and for an
                // entered 0; either way nothing is sent.
                if (expectPayment == 0) return;

                if (isPublisher) {//此时是希望涨价，跳转到支付页面
                    Intent intent = new Intent(FriendsTaskBargainActivity.this, PublishPayActivity.class);
                    // The amount is per unit, so the payment covers every remaining unit; for
                    // example, input 5 with remainCount 3 sends a payment of 15.0.
                    intent.putExtra("payment", expectPayment * remainCount);//乘以剩余数量表示添加酬劳
                    startActivityForResult(intent, REQUEST_PAYMENT);
                } else {//还价

                    // Equality is rejected too; with an original price of 10, an input of 10 is
                    // refused and 10.5 is sent.
                    if (orginPrice >= expectPayment) {
                        Toast.makeText(FriendsTaskBargainActivity.this, "期望的价格要高于原价格", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    URLTool.service().friendsJobBargain(jobId, expectPayment).enqueue(new Callback<HttpCommonResponse>() {
                        @Override
                        public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                            // The && short-circuits, so getStatus is read only for a 2xx response.
                            if (response.isSuccessful() && response.body().getStatus()) {
                                Toast.makeText(FriendsTaskBargainActivity.this, "还价成功", Toast.LENGTH_LONG).show();
                                finish();
                            } else if (response.body() != null && response.body().getMsg() != null) {
                                Toast.makeText(FriendsTaskBargainActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                            Toast.makeText(FriendsTaskBargainActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付成功之后向服务器发请求
        if (requestCode == REQUEST_PAYMENT && resultCode == 200) {
            // getPrice re-parses the input field, so the server receives the per-unit amount
            // rather than the multiplied payment.
            URLTool.service().friendsJobRisePrice(jobId, getPrice()).enqueue(new Callback<HttpCommonResponse>() {
                @Override
                public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                    if (response.isSuccessful() && response.body().getStatus()) {
                        Toast.makeText(FriendsTaskBargainActivity.this, "提价成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else if (response.body() != null && response.body().getMsg() != null) {
                        Toast.makeText(FriendsTaskBargainActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                    Toast.makeText(FriendsTaskBargainActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
                }
            });
            // Returns after enqueuing the request; the activity finishes only when the server
            // response reports success.
            return;
        }

    }

    /**
     * Float.parseFloat throws on empty or non-numeric text, which is caught and shown as a toast.
     * For example, "12.5" returns 12.5 and "abc" returns 0. Negative numbers parse and are
     * returned unchanged.
     */
    private float getPrice() {
        String input = expectPrice.getText().toString();
        float expectPayment = 0;

        try {
            expectPayment = Float.parseFloat(input);
        } catch (Exception e) {
            Toast.makeText(FriendsTaskBargainActivity.this, "请输入有效的价格信息", Toast.LENGTH_LONG).show();
            return 0;
        }
        return expectPayment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause for analytics session tracking of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
