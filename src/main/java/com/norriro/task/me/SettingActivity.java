/*
 * Shows the activity_setting layout under the header title given here; a click on its modify_phone
 * view starts ModifyPhoneNumberActivity with bind_phone set to false.
 */
package com.norriro.task.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norriro.task.R;
import com.norriro.task.me.base.HeaderActivity;

/**
 * The settings screen opened from the "me" panel: its one row changes the phone number.
 */
public class SettingActivity extends HeaderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.modify_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ModifyPhoneNumberActivity.class);
                intent.putExtra("bind_phone", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public String getHeaderTitle() {
        return "设置";
    }
}
