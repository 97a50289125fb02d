/*
 * Shows the friend task list. The view binds a ListView, the adapter draws rows from the shared
 * data list, and each resume fetches the list over the network, replaces that list and tells the
 * adapter to redraw. Tapping a row opens the detail screen with that row's job id, task id and
 * whole record. The adapter's getCount and getView and the click handler all index the same data
 * field, so a row position maps to the record last assigned there.
 */
package com.norriro.task.taskcenter.friendtask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;
import com.norriro.task.friends.detail.FriendsTaskDetailActivity;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.unitbean.DataData;
import com.norriro.task.helper.unitbean.DataDataEmployer;
import com.norriro.task.helper.unitbean.DataDataJob;
import com.norriro.task.home.manager.ImageManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsTasksFragment extends Fragment {
    @Bind(R.id.listview_sigle)
    ListView listView;
    /**
     * Starts as an empty ArrayList in initListView and is replaced whole on each successful fetch;
     * the replacement from Arrays.asList is fixed-size, so nothing can be added to or removed from
     * it.
     */
    private List<DataData> data;
    private MyAdapter listAdapter;
    /**
     * Cached in initListView and used for Toasts, the adapter's inflater and starting the detail
     * screen.
     */
    private Activity mActivity;
    protected ImageManager mImageManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_sigle_listview,null);
        // Binding must come before initListView, which reads listView.
        ButterKnife.bind(this, view);
        initListView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the list each time the fragment comes
        // back to the foreground.
        fetchFriendTaskList();
    }

    private void fetchFriendTaskList() {
        URLTool.service().getMyFriendsTaskList().enqueue(new Callback<TaskCenterMyFriendsListResponse>() {
            @Override
            public void onResponse(Call<TaskCenterMyFriendsListResponse> call, final Response<TaskCenterMyFriendsListResponse> finalResponse) {
                // Only a successful HTTP status together with a true status flag in the body
                // counts; failing either one shows the same error Toast.
                if (finalResponse.isSuccessful() && finalResponse.body().getStatus()) {
                    Log.i("chunk", finalResponse.body().toString());
                    // Swaps in the response's array as the new list; the adapter reads data on
                    // every call, so notifyDataSetChanged is enough to show it.
                    data=Arrays.asList(finalResponse.body().getData().getData());
                    listAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TaskCenterMyFriendsListResponse> call, Throwable t) {
                // Transport failures, such as having no connection, show the same Toast as a
                // rejected response.
                Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initListView() {
        mActivity=getActivity();
        mImageManager = new ImageManager(getContext());
        // Stays empty until the first fetch returns, so getCount gives 0 and the list shows no
        // rows.
        data=new ArrayList<>();
        listAdapter=new MyAdapter(mActivity);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, FriendsTaskDetailActivity.class);
                // The position indexes the same data list the adapter drew from, so these extras
                // describe the row that was tapped.
                intent.putExtra("job_id", data.get(position).getJob_id());
                intent.putExtra("page_type", FriendsTaskDetailActivity.DetailType.APPLYED);
                intent.putExtra("task_id", data.get(position).getId());
                // Passes the whole record; the cast needs the runtime object to be Serializable.
                intent.putExtra("chat_group_data",(Serializable)data.get(position));
                mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * List adapter over the fragment's data field; it holds no rows of its own.
     */
    public class MyAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater = null;

        private MyAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a record; callers read records from data
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FriendsTasksFragment.ViewHolder holder;
            // A null convertView means there is no row to recycle, so one is inflated and its
            // holder is stored in the tag; otherwise the holder comes from the tag, which skips
            // the view lookups.
            if(convertView ==null){
                convertView = mInflater.inflate(R.layout.item_task_center_friends_task, null);
                holder = new FriendsTasksFragment.ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (FriendsTasksFragment.ViewHolder)convertView.getTag();
            }
            DataData cellData = data.get(position);
            DataDataJob job = cellData.getJob();
            // When job is null, these views are cleared of whatever the recycled row showed before.
            if (job != null) {
                holder.taskTitle.setText(job.getTitle());
                // Concatenating the float price gives, for 5.0, the text 5.0元/份.
                holder.taskPrice.setText(job.getPrice() + "元/份");
                // The end time is shown with the yyyy-MM-dd pattern.
                holder.taskDate.setText(DateUtil.formatTimeStamp(job.getEnd_at(),"yyyy-MM-dd"));
            } else {
                holder.taskTitle.setText("");
                holder.taskPrice.setText("");
                holder.taskDate.setText("");
            }
            DataDataEmployer employer = cellData.getEmployer();
            if (employer != null) {
                mImageManager.loadUrlImage(employer.getPhoto(),holder.publisherIcon);
                // Any gender other than exactly male, null included, gets the other icon.
                if ("male".equals(employer.getGender())){
                    holder.publisherGender.setImageResource(R.drawable.icon_gender_male);
                }else {
                    holder.publisherGender.setImageResource(R.drawable.icon_gender_famale);
                }
                holder.nicknameTextView.setText(employer.getNickname());
            } else {
                // Clears the images and nickname that a recycled row may still show.
                holder.publisherIcon.setImageDrawable(null);
                holder.publisherGender.setImageDrawable(null);
                holder.nicknameTextView.setText("");
            }
            return convertView;
        }

    }
    /**
     * Holds one row's views, bound by ButterKnife in the constructor, so getView looks them up
     * only once per inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.friends_task_publisher_icon)
        RoundedImageView publisherIcon;
        @Bind(R.id.friends_task_publisher_gender)
        RoundedImageView publisherGender;
        @Bind(R.id.friends_task_title)
        TextView nicknameTextView;
        @Bind(R.id.friends_task_name_text)
        TextView taskTitle;
        @Bind(R.id.friends_task_date)
        TextView taskDate;
        @Bind(R.id.friends_task_name_price)
        TextView taskPrice;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
