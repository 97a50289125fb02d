/*
 * Base screen for tabbed pages: onCreate inflates the shared two-tab layout, colours the status
 * bar black, finds the tab strip and pager, sets the title from getHeaderTitle, builds a
 * ViewPageFragmentAdapter over both, applies the page-limit hook and finally hands the adapter to
 * onSetupTabAdapter. All of these hooks run inside a subclass's call to super.onCreate, so they
 * only see state that exists before the rest of the subclass's onCreate runs.
 */
package com.norriro.task.me.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.R;
import com.norriro.task.taskcenter.PagerSlidingTabStrip;
import com.norriro.task.taskcenter.ViewPageFragmentAdapter;

public abstract class BaseViewPagerActivity extends FragmentActivity {
    protected TextView tTitle;
    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPageFragmentAdapter mTabsAdapter;
    protected ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_table);
        // 设置手机状态栏颜色
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.black), false);
        initView();
    }


    private void initView() {
        this.mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabstrip);
        this.mViewPager = (ViewPager) findViewById(R.id.pager);
        this.setTitle();
        FragmentManager manager = getSupportFragmentManager();
        mTabsAdapter = new ViewPageFragmentAdapter(manager, mTabStrip, mViewPager);
        // Runs before any tab is added, so an override can only configure the pager itself, not
        // depend on its pages.
        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);
    }

    public void setMessageCount(int pos, int count) {
        this.mTabsAdapter.setMessageCount(pos, count);
    }

    protected void setScreenPageLimit() {
    }

    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter mTabsAdapter);

    public abstract String getHeaderTitle();

    protected void setTitle() {
        tTitle = (TextView) this.findViewById(R.id.activity_title);
        tTitle.setText(this.getHeaderTitle());
    }
}
