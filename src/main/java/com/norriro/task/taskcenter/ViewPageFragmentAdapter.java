package com.norriro.task.taskcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a ViewPager, one fragment per tab, shown in a PagerSlidingTabStrip. It sets itself
 * as the pager's adapter; tabs may be added at any time.
 */
public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final PagerSlidingTabStrip mTabStrip;
    private final List<Tab> mTabs = new ArrayList<>();

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager pager) {
        super(fm);
        mContext = pager.getContext();
        mTabStrip = tabStrip;
        pager.setAdapter(this);
        tabStrip.setViewPager(pager);
    }

    /**
     * Adds a page showing a new clss fragment with args. The pager names its fragments itself, so
     * tag is not used.
     */
    public void addTab(String title, String tag, Class<?> clss, Bundle args) {
        addTab(mTabs.size(), title, tag, clss, args);
    }

    public void addTab(int index, String title, String tag, Class<?> clss, Bundle args) {
        mTabs.add(index, new Tab(title, clss, args));
        notifyDataSetChanged();
        mTabStrip.notifyDataSetChanged();
    }

    public void setMessageCount(int pos, int count) {
        mTabStrip.setMessageCount(pos, count);
    }

    @Override
    public Fragment getItem(int position) {
        Tab tab = mTabs.get(position);
        return Fragment.instantiate(mContext, tab.clss.getName(), tab.args);
    }

    /**
     * Commits each page on its own, so the manager's getFragments() lists the pages in pager
     * order; pages added together in one transaction can come out in another order.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        finishUpdate(container);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    private static class Tab {
        private final String title;
        private final Class<?> clss;
        private final Bundle args;

        Tab(String title, Class<?> clss, Bundle args) {
            this.title = title;
            this.clss = clss;
            this.args = args;
        }
    }
}
