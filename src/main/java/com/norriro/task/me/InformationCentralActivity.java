/*
 * Hosts a message centre with two pager tabs, personal messages and system messages, on top of the
 * base pager activity. It supplies the tabs, the off-screen page limit and the header title. The
 * back image finishes the activity, and reselecting a tab is forwarded to the fragment on screen
 * when that fragment also listens for reselection.
 */
package com.norriro.task.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.norriro.task.R;
import com.norriro.task.me.base.BaseViewPagerActivity;
import com.norriro.task.taskcenter.OnTabReselectListener;
import com.norriro.task.taskcenter.ViewPageFragmentAdapter;

import java.util.List;

public class InformationCentralActivity extends BaseViewPagerActivity implements OnTabReselectListener{

    private ImageView iBackspace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iBackspace = (ImageView) findViewById(R.id.activity_backspace);
        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {
        String[] title = {"个人消息", "系统消息"};
        // Each tab gets its page position, title, tag and fragment class, and no arguments.
        adapter.addTab(0, title[0], "personal", InformationPersonalFragment.class, null);
        adapter.addTab(1, title[1], "system", InformationSystemFragment.class, null);
    }

    @Override
    protected void setScreenPageLimit() {
        // A limit of 2 keeps both pages alive while either one is shown, so switching tabs does
        // not recreate the other fragment.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public String getHeaderTitle() {
        return "消息中心";
    }

    @Override
    public void onTabReselect()
    {
        try
        {
            int currentIndex = mViewPager.getCurrentItem();

            // The fragment manager's list is indexed by the pager position, which relies on the
            // fragments having been added in tab order. A null list or null entry is swallowed by
            // the catch below.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            Fragment currentFragment = fragments.get(currentIndex);

            if (currentFragment != null && (currentFragment instanceof OnTabReselectListener)) {
                OnTabReselectListener currentListener = (OnTabReselectListener) currentFragment;
                currentListener.onTabReselect();
            }
        }
        catch (NullPointerException e) {
            // ignored
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
