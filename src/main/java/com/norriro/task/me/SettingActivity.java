package com.norriro.task.me;

import com.norriro.task.R;
import com.norriro.task.me.base.HeaderActivity;

/**
 * The settings screen opened from the "me" panel.
 */
public class SettingActivity extends HeaderActivity {

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public String getHeaderTitle() {
        return "设置";
    }
}
