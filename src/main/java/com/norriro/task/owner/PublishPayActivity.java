/*
 * Lets the user pay a publishing amount by balance, Alipay or WeChat, and reports success to the
 * caller with result code 200. setView shows the amount from the intent, makes each wrapper row
 * check its radio button, and routes the confirm tap by the checked position. Balance returns at
 * once; the other two channels fetch a charge through payWithChannel and hand it to the Pingpp
 * SDK. The SDK's outcome arrives in onActivityResult, where a success waits three seconds off the
 * main thread and then finishes through the handler.
 */
package com.norriro.task.owner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.norriro.task.R;
import com.norriro.task.helper.URLTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Locale;

public class PublishPayActivity extends Activity {

    @Bind(R.id.btn_confirm) TextView confirmBtn;
    @Bind(R.id.btn_backspace) ImageView bBackspace;
    @Bind(R.id.edit_take_cash) TextView tCash;
    @Bind(R.id.radio_group_payment) RadioGroup radioGroup;
    @Bind(R.id.radio_balance_pay) RadioButton rBalance;
    @Bind(R.id.radio_ali_pay) RadioButton rAli;
    @Bind(R.id.radio_wechat_pay) RadioButton rWechat;
    @Bind(R.id.wrapper_balance_pay) LinearLayout balanceWrapper;
    @Bind(R.id.wrapper_ali_pay) LinearLayout aliWrapper;
    @Bind(R.id.wrapper_wechat_pay) LinearLayout wechatWrapper;

    private String amount = "";
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    private ProgressDialog progressDialog;
    /**
     * The handler is created with the activity on the UI thread, so the message posted from the
     * waiting thread is handled on the main thread. It dismisses the dialog opened in
     * onActivityResult, which must already exist, then returns 200 and closes.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            setResult(200);
            finish();
        }
    };

    /**
     * Intent extra key for the amount; it is read as a float, with 0 as the default.
     */
    public static final String PAYMENT = "payment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float_publish_pay);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        ButterKnife.bind(this);
        initView();
        setView();
    }

    private void initView() {

    }

    private void setView() {
        bBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        float payment = intent.getFloatExtra(PAYMENT, 0);
        // Locale.US keeps a dot as the decimal separator on any device, and two decimals are
        // always written: 12.5 becomes "12.50" and a missing extra becomes "0.00". This string is
        // both shown on screen and sent as the charge amount.
        String pay = String.format(Locale.US, "%.2f", payment);
        Log.i("chunk", pay);
        amount = pay;
        tCash.setText(pay);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the checked button's index among the group's direct children, so
                // the balance, Alipay and WeChat buttons must be its first three children, in that
                // order. Any position outside 0 to 2 falls to default, and the tap does nothing.
                int radioIndex = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
                switch (radioIndex) {
                    case 0:
                        // balance
                        setResult(200);
                        finish();
                        break;

                    case 1:
                        payWithChannel(CHANNEL_ALIPAY);
                        break;

                    case 2:
                        payWithChannel(CHANNEL_WECHAT);
                        break;

                    default:
                        break;
                }
            }
        });


        balanceWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rBalance.setChecked(true);
            }
        });
        aliWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rAli.setChecked(true);
            }
        });
        wechatWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rWechat.setChecked(true);
            }
        });
    }


    private void payWithChannel(String channel) {
        PaymentRequest paymentRequest = new PaymentRequest(channel, amount);

        // The charge comes back as an untyped body. Only a successful, non-null reply reaches the
        // SDK; an error reply is dropped without a message.
        URLTool.service().fetchChargeInfo(paymentRequest).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Gson gson = new Gson();
                    // Gson turns the parsed body back into JSON text because Pingpp.createPayment
                    // takes the charge as a string.
                    String resp = gson.toJson(response.body());
                    Pingpp.createPayment(PublishPayActivity.this, resp);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Toast.makeText(PublishPayActivity.this, "支付失败:" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setCardView(String cardId) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the SDK's payment request code with RESULT_OK are handled. pay_result
        // then selects success, fail or cancel, and any other value is ignored.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK) {
            String result = data.getExtras().getString("pay_result");
            if ("success".equals(result)) {
                // The dialog cannot be cancelled, so the user waits the full three seconds until
                // the handler dismisses it and closes with 200.
                progressDialog = ProgressDialog.show(this, "", "等待支付结果返回...", true, false);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(3000);
                        } catch (Exception e) {
                        }
                        handler.sendEmptyMessage(0);
                    }
                }.start();
            } else if ("fail".equals(result)) {
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                Toast.makeText(this, "支付失败:" + errorMsg, Toast.LENGTH_SHORT).show();
            } else if ("cancel".equals(result)) {
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Carries the channel code ("alipay" or "wx") and the two-decimal amount string to
     * fetchChargeInfo.
     */
    public class PaymentRequest {
        String channel;
        String amount;

        public PaymentRequest(String channel, String amount) {
            this.channel = channel;
            this.amount = amount;
        }
    }

}
