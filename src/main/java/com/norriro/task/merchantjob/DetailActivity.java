/*
 * Shows a job's details in a pager and adds a status tab once the job has moved past UNAPPLY. The
 * base onCreate builds the pager and calls onSetupTabAdapter before this class has read its intent
 * extras. That hook is therefore left empty, and setupTabAdapter adds the tabs afterwards, once
 * job_id, status and task_id are known. Both tab fragments receive the same argument bundle.
 */
package com.norriro.task.merchantjob;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.norriro.task.R;
import com.norriro.task.me.base.BaseViewPagerActivity;
import com.norriro.task.taskcenter.OnTabReselectListener;
import com.norriro.task.taskcenter.PagerSlidingTabStrip;
import com.norriro.task.taskcenter.ViewPageFragmentAdapter;

public class DetailActivity extends BaseViewPagerActivity implements OnTabReselectListener {

    private String jobId;
    private MerchantTaskStatus status = MerchantTaskStatus.UNAPPLY;
    public static enum MerchantTaskStatus {UNAPPLY, WAITING_COMMIT, UNDER_CHECK, PASSED, REJECT}

    private Boolean showStatus = true;
    private ImageView iBackspace;
    private int taskID = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        jobId = this.getIntent().getExtras().getString("job_id");
        status = (MerchantTaskStatus) this.getIntent().getExtras().getSerializable("status"); // 任务状态
        taskID = this.getIntent().getExtras().getInt("task_id", 0);
        // A missing status extra gives null, which is not UNAPPLY, so the status tab is shown in
        // that case too.
        showStatus = !(status == MerchantTaskStatus.UNAPPLY);

        iBackspace = (ImageView) findViewById(R.id.activity_backspace);
        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.this.finish();
            }
        });
        // With only the detail tab, the strip is hidden; the lookup returns the same view the base
        // class already stored in mTabStrip.
        if (showStatus == false) {
            mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabstrip);
            mTabStrip.setVisibility(View.GONE);
        }

        this.setupTabAdapter(mTabsAdapter);
    }

    @Override
    protected void setScreenPageLimit() {
        // Keeps up to two pages on each side alive, which covers both tabs, so neither fragment is
        // rebuilt when the user swipes.
        this.mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public String getHeaderTitle() {
        return "任务详情";
    }

    @Override
    protected void onSetupTabAdapter(ViewPageFragmentAdapter mTabsAdapter) {
    }

    private void setupTabAdapter(ViewPageFragmentAdapter mTabsAdapter) {
        Bundle bindle = new Bundle();
        bindle.putString("job_id", jobId);
        bindle.putSerializable("status", status);
        bindle.putInt("task_id", taskID);

        mTabsAdapter.addTab("任务详情", "tag_1", DetailFragment.class, bindle);
        if (showStatus == true) {
            mTabsAdapter.addTab("任务状态", "tag_2", MerchantJobStatusFragment.class, bindle);
        }
    }

    @Override
    public void onTabReselect() {

    }

}
