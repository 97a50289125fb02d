/*
 * Asks the user to confirm a choice, with optional prompt text taken from the "msg" extra. "Yes"
 * returns RESULT_OK carrying an int "result" of 1. "No" closes without setting a result, so the
 * caller receives RESULT_CANCELED and no data.
 */
package com.norriro.task.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.common.base.Strings;
import com.norriro.task.R;

public class CancelFeedbackActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_feedback);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        // Must come after setContentView, because the bound views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        // Any failure reading the extra is swallowed, and a null or empty message leaves the
        // layout's own title text in place.
        try {
            String msg = getIntent().getStringExtra("msg");
            if (!Strings.isNullOrEmpty(msg)) {
                tipsTitle.setText(msg);
            }
        } catch (Exception e) {

        }

        bYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // FeedbackCentralActivity finishes itself only when it reads this value as 1.
                in.putExtra("result",1);
                setResult(RESULT_OK,in);
                finish();
            }
        });

        bNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller treats this as a cancel.
                finish();
            }
        });
    }

    @Bind(R.id.btn_yes)
    TextView bYes;
    @Bind(R.id.btn_no)
    TextView bNo;

    @Bind(R.id.tips_title)
    TextView tipsTitle;

}
