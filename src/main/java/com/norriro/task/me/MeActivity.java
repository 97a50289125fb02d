/*
 * Hosts the "me" panel in a sliding view that opens by itself shortly after the activity starts
 * and ends the activity when it closes. initView places a MeFragment into the sliding frame.
 * onStart schedules openRightLayout on a background thread after a 100 ms pause. closeRightLayout
 * is the way out: MeFragment calls it when its transparent background is tapped, and it closes the
 * panel and then finishes the activity.
 */
package com.norriro.task.me;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norriro.task.R;
import com.norriro.task.view.SlidingRightView;

public class MeActivity extends FragmentActivity {

    /**
     * Looked up in initView and used by both the open and close methods; it stays null if the
     * layout has no view with that id.
     */
    private SlidingRightView slidingRightView;
    private LinearLayout mainWrapper;
    private FrameLayout slidingFragment;
    private MeFragment meFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        initView();
    }

    /**
     * Must run after setContentView in onCreate, because every lookup searches the inflated
     * activity_me layout.
     */
    private void initView() {
        slidingRightView = (SlidingRightView)findViewById(R.id.slidingWrapper);
        mainWrapper = (LinearLayout)findViewById(R.id.mainWrapper);
        slidingFragment = (FrameLayout)findViewById(R.id.slidingFrame);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        meFragment = new MeFragment();
        // replace swaps out any fragment already in slidingFrame, so only this new MeFragment is
        // shown there.
        fragmentTransaction.replace(R.id.slidingFrame, meFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The panel opens from a background thread about 100 ms after onStart returns.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // If the sleep is interrupted, the exception is only printed and the panel
                    // still opens right away.
                    e.printStackTrace();
                }
                openRightLayout();
            }
        }.start();
    }

    public void closeRightLayout() {
        Log.i("chunk", "closeRightLayout");
        if (slidingRightView != null) {

            slidingRightView.closeRightLayout();
        }
        // finish runs even when slidingRightView is null, so closing always ends this activity.
        finish();
    }

    public void openRightLayout() {
        Log.i("chunk", "openRightLayout");
        if (slidingRightView != null) {
            Log.i("chunk", "openRightLayout 1");
            slidingRightView.openRightLayout();
        }
    }
}
