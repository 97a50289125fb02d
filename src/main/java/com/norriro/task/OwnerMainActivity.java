/*
 * Runs the publisher's two-tab screen in the same way as MainActivity but without reselect
 * handling. A tab click always goes to selectTab, which looks the fragments up by their TAGS tag,
 * creates one on first use and hides the other. The "我的" entry only opens the sliding MeFragment
 * panel.
 */
package com.norriro.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.me.MeFragment;
import com.norriro.task.owner.PublishTaskFragment;
import com.norriro.task.owner.PublishTaskListFragment;
import com.norriro.task.view.SlidingRightView;

/**
 * The publisher's main screen, stacked on MainActivity: the tabs 发布任务 and 任务列表 under a bottom
 * bar, whose "我的" entry slides the MeFragment panel in from the right.
 */
public class OwnerMainActivity extends FragmentActivity {

    /**
     * The order must match the tabs array and the choice of fragment in selectTab: index 0
     * publishes, index 1 lists.
     */
    private static final String[] TAGS = {"tab_publish_task", "tab_publish_task_list"};

    private SlidingRightView slidingRightView;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_main);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        slidingRightView = (SlidingRightView) findViewById(R.id.slidingWrapper);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_publish_task),
                (TextView) findViewById(R.id.tab_publish_task_list)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no current-tab record, tapping the tab already shown just shows it
                    // again and recolours the labels.
                    selectTab(index);
                }
            });
        }
        findViewById(R.id.tab_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingRightView.openRightLayout();
            }
        });
        if (savedInstanceState == null) {
            // Only on a fresh start; after a restore the fragment manager already holds
            // MeFragment.
            getSupportFragmentManager().beginTransaction().replace(R.id.slidingFrame, new MeFragment()).commit();
        }
        // The screen always opens on the publish tab, also after a restore, whatever tab was shown
        // before.
        selectTab(0);
    }

    /**
     * Closes the "me" panel; the publisher's screen stays.
     */
    public void closeRightLayout() {
        slidingRightView.closeRightLayout();
    }

    /**
     * Shows the tab's fragment, made on first use, and hides the other.
     */
    private void selectTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
            if (i == index && fragment == null) {
                // Index 0 creates the publish form; any other index creates the published-task
                // list.
                transaction.add(R.id.main_content, i == 0 ? new PublishTaskFragment() : new PublishTaskListFragment(), TAGS[i]);
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.orange_button : R.color.font_gray));
        }
        transaction.commit();
    }
}
