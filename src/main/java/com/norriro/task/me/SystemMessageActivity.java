/*
 * Tabbed system message screen built on BaseViewPagerActivity; it adds no tabs to the adapter,
 * ignores tab reselection and supplies a fixed header title.
 */
package com.norriro.task.me;

import com.norriro.task.me.base.BaseViewPagerActivity;
import com.norriro.task.taskcenter.OnTabReselectListener;
import com.norriro.task.taskcenter.ViewPageFragmentAdapter;

public class SystemMessageActivity extends BaseViewPagerActivity implements OnTabReselectListener {
    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

    }

    @Override
    public void onTabReselect() {

    }

    @Override
    public String getHeaderTitle() {
        return "系统消息标题";
    }

}
