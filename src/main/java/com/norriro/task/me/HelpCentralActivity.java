package com.norriro.task.me;

import com.norriro.task.R;
import com.norriro.task.me.base.HeaderActivity;

/**
 * The help centre opened from the "me" panel.
 */
public class HelpCentralActivity extends HeaderActivity {

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_help_central;
    }

    @Override
    public String getHeaderTitle() {
        return "帮助中心";
    }
}
