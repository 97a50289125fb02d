package com.norriro.task.taskcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norriro.task.R;

/**
 * Base for fragments with a tab strip above a ViewPager, the fragment twin of
 * BaseViewPagerActivity. The pages are child fragments, in pager order.
 */
public abstract class BaseViewPagerFragment extends Fragment {
    protected PagerSlidingTabStrip mTabStrip;
    protected ViewPageFragmentAdapter mTabsAdapter;
    protected ViewPager mViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_table, container, false);
        initView(view);
        return view;
    }

    /**
     * The order matters, as in BaseViewPagerActivity: setScreenPageLimit runs before subclasses
     * add tabs in onSetupTabAdapter.
     */
    private void initView(View view) {
        this.mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        this.mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mTabsAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mTabStrip, mViewPager);
        setScreenPageLimit();
        onSetupTabAdapter(mTabsAdapter);
    }

    /**
     * Empty by default; subclasses override it to set the pager's offscreen page limit.
     */
    protected void setScreenPageLimit() {
    }

    protected abstract void onSetupTabAdapter(ViewPageFragmentAdapter adapter);
}
