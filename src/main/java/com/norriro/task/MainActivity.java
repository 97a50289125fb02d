/*
 * Runs the worker's tabbed screen. Tab clicks go to onTabClick: a new tab is shown through
 * selectTab, and a second tap on the current tab is forwarded to that tab's fragment if it
 * implements OnTabReselectListener. selectTab looks each fragment up by its tag in TAGS, creates
 * it on first use through newTabFragment, and hides the others, so tab fragments keep their state
 * instead of being rebuilt. TAGS, tabs and newTabFragment share one index order. currentTab
 * records the last selection so that reselection can be told apart from switching.
 */
package com.norriro.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.friends.joblist.FriendsTaskListFragment;
import com.norriro.task.home.HomeFragment;
import com.norriro.task.me.MeFragment;
import com.norriro.task.taskcenter.OnTabReselectListener;
import com.norriro.task.taskcenter.TaskListFragment;
import com.norriro.task.view.SlidingRightView;

/**
 * The worker's main screen: the home, friends' task and task centre tabs under a bottom bar, whose
 * "我的" entry slides the MeFragment panel in from the right. The extra current_tab picks the tab
 * (2 is the task centre).
 */
public class MainActivity extends FragmentActivity {

    /**
     * Index i here must match tabs[i] and the case i in newTabFragment; reordering one without the
     * others mixes up tabs.
     */
    private static final String[] TAGS = {"tab_home", "tab_friends_task", "tab_task_center"};

    private SlidingRightView slidingRightView;
    private TextView[] tabs;
    /**
     * Starts at -1 so the first click on any tab counts as a switch, not a reselect.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        slidingRightView = (SlidingRightView) findViewById(R.id.slidingWrapper);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_home),
                (TextView) findViewById(R.id.tab_friends_task),
                (TextView) findViewById(R.id.tab_task_center)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local because the anonymous listener captures the index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
        }
        // "我的" is not a tab: it only opens the sliding panel, and currentTab stays unchanged.
        findViewById(R.id.tab_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingRightView.openRightLayout();
            }
        });
        // Added only on a fresh start. After a restore the fragment manager brings MeFragment back
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.slidingFrame, new MeFragment()).commit();
        }
        // A missing extra gives 0, the home tab. Restored tab fragments are found again by their
        // tags rather than created anew.
        selectTab(getIntent().getIntExtra("current_tab", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls see the new extras rather than those the
        // activity was first started with.
        setIntent(intent);
        selectTab(intent.getIntExtra("current_tab", 0));
    }

    /**
     * Closes the "me" panel; the main screen stays.
     */
    public void closeRightLayout() {
        slidingRightView.closeRightLayout();
    }

    private void onTabClick(int index) {
        if (index != currentTab) {
            selectTab(index);
            return;
        }
        // The same tab was tapped again: the tab fragment gets a chance to react if it implements
        // the interface, and nothing happens otherwise.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAGS[index]);
        if (fragment instanceof OnTabReselectListener) {
            ((OnTabReselectListener) fragment).onTabReselect();
        }
    }

    /**
     * Shows the tab's fragment, made on first use, and hides the others.
     */
    private void selectTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
            // Created only the first time, with its tag, so later lookups find it. After that the
            // fragment is shown or hidden, never replaced.
            if (i == index && fragment == null) {
                transaction.add(R.id.main_content, newTabFragment(i), TAGS[i]);
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // The selected tab's label turns orange and the others grey.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.orange_button : R.color.font_gray));
        }
        // commit is asynchronous, but currentTab is updated at once, so a quick second tap already
        // counts as a reselect.
        transaction.commit();
        currentTab = index;
    }

    /**
     * Any index other than 1 or 2, including 0, gives the home fragment.
     */
    private Fragment newTabFragment(int index) {
        switch (index) {
            case 1:
                return new FriendsTaskListFragment();
            case 2:
                return new TaskListFragment();
            default:
                return new HomeFragment();
        }
    }
}
