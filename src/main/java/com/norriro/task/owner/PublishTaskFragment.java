/*
 * Shows a "publish task" menu with three tappable areas, each of which opens the same publishing
 * screen with a different job type in the intent. The layout is inflated and wired only once per
 * fragment instance and then reused when the view is requested again. The listeners read the host
 * activity that is captured when the view is first built.
 */
package com.norriro.task.owner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.R;

public class PublishTaskFragment extends Fragment {

    /**
     * Cached root view; while it is non-null, onCreateView skips inflation, binding and listener
     * setup.
     */
    private View rootView;

    @Bind(R.id.header_title) TextView tTitle;
    @Bind(R.id.local_task_wrapper) RelativeLayout localWrapper;
    @Bind(R.id.online_task_wrapper) RelativeLayout onlineWrapper;
    @Bind(R.id.offline_task_wrapper) RelativeLayout offlineWrapper;

    private Activity thisActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view, so listeners are attached once per fragment
        // instance rather than on every view re-creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_owner_publish_task, null);
            ButterKnife.bind(this, rootView);
            initListView();

        }
        return rootView;
    }

    private void initListView() {
        // The activity captured here is used later by all three click handlers, both as the
        // intent's context and to start the screen.
        thisActivity = getActivity();
        tTitle.setText("发布任务");

        // The three handlers differ only in the JOB_TYPE extra (local, all or offline), which
        // tells PublishTaskActivity what kind of task is being published.
        localWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(thisActivity, PublishTaskActivity.class);
                intent.putExtra(PublishTaskActivity.JOB_TYPE, PublishTaskActivity.JOB_TYPE_LOCAL);
                thisActivity.startActivity(intent);
            }
        });

        onlineWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(thisActivity, PublishTaskActivity.class);
                intent.putExtra(PublishTaskActivity.JOB_TYPE, PublishTaskActivity.JOB_TYPE_ALL);
                thisActivity.startActivity(intent);
            }
        });

        offlineWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(thisActivity, PublishTaskActivity.class);
                intent.putExtra(PublishTaskActivity.JOB_TYPE, PublishTaskActivity.JOB_TYPE_OFFLINE);
                thisActivity.startActivity(intent);
            }
        });
    }


}
