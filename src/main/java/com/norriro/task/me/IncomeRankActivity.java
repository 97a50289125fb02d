/*
 * Shows income rankings as two pager tabs, national and local, each backed by its own fragment
 * class. A back image in the layout closes the screen. When the current tab is tapped again, the
 * event is forwarded to the visible fragment if that fragment implements OnTabReselectListener.
 */
package com.norriro.task.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.norriro.task.R;
import com.norriro.task.me.base.BaseViewPagerActivity;
import com.norriro.task.taskcenter.OnTabReselectListener;
import com.norriro.task.taskcenter.ViewPageFragmentAdapter;

public class IncomeRankActivity extends BaseViewPagerActivity implements OnTabReselectListener {
    private ImageView iBackspace;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iBackspace = (ImageView) findViewById(R.id.activity_backspace);
        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IncomeRankActivity.this.finish();
            }
        });
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        // The second argument of each addTab call is a tag string, separate from the displayed
        // title.
        String[] title = {"全国榜","地区榜"};
        adapter.addTab(title[0],"nation", IncomeRankNationFragment.class,null);
        adapter.addTab(title[1],"local", IncomeRankLocalFragment.class,null);
    }

    @Override
    protected void setScreenPageLimit() {
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public String getHeaderTitle() {
        return "收入排行";
    }
    @Override
    public void onTabReselect() {
        try {
            int currentIndex = mViewPager.getCurrentItem();
            // Relies on the fragment manager's list order matching pager positions; a null list
            // ends up in the NullPointerException catch below.
            Fragment currentFragment = getSupportFragmentManager().getFragments().get(currentIndex);
            if(currentFragment != null &&
                    (currentFragment instanceof OnTabReselectListener)) {
                OnTabReselectListener listener = (OnTabReselectListener) currentFragment;
                listener.onTabReselect();
            }
        } catch (NullPointerException e) {
        }
    }
}
