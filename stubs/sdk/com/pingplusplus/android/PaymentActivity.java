// Stand-in for the Ping++ payment SDK: the payment screen, which cannot pay.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Says that no payment can be made here. Confirming returns pay_result "fail" with an error_msg,
 * backing out returns "cancel"; both with RESULT_OK, as the SDK does.
 */
public class PaymentActivity extends Activity {

    private static final String ERROR_MSG = "支付服务不可用";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        message.setText(ERROR_MSG);
        message.setGravity(Gravity.CENTER);
        layout.addView(message);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith("fail", ERROR_MSG);
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        finishWith("cancel", "");
    }

    private void finishWith(String payResult, String errorMsg) {
        Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        data.putExtra("error_msg", errorMsg);
        setResult(RESULT_OK, data);
        finish();
    }
}
