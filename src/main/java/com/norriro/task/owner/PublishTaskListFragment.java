/*
 * Shows the tasks the current user has published in a pull-to-refresh list that pages through a
 * Retrofit endpoint. Pulling to refresh, and every onStart, reload page 1 and replace the
 * adapter's rows. Load-more asks for the next page and appends it. The page counter is shared by
 * both paths and advances only when a page actually returns rows. An empty page turns load-more
 * off until the next successful refresh turns it back on. Each row shows the title, deadline,
 * price, applicant and view counts, and whole days from now until the deadline.
 */
package com.norriro.task.owner;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.friends.detail.FriendsTaskDetailActivity;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.jobs.PublishJobList;
import com.norriro.task.helper.jobs.PublishJobListData;
import com.norriro.task.helper.jobs.PublishJobListDataData;
import com.norriro.task.home.view.SmoothListView.SmoothListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishTaskListFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    @Bind(R.id.publish_task_list) SmoothListView listView;
    @Bind(R.id.activity_title) TextView tTitle;
    @Bind(R.id.activity_backspace) ImageView activityBackspace;
    /**
     * Created in initListView and shared by both network callbacks and the click handler.
     */
    ListAdapter listAdapter;

    /**
     * Highest page already loaded; load-more requests currentPage + 1.
     */
    private int currentPage = 1;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_owner_publish_task_list, null);
        ButterKnife.bind(this, rootView);
        initListView();
        // The back icon is hidden because this fragment is not a standalone screen.
        activityBackspace.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        tTitle.setText("任务列表");
        // Runs on every start, so returning to this screen always reloads page 1 and discards any
        // pages appended earlier.
        refreshData();
    }

    /**
     * Resets paging to page 1 before the request. Rows are replaced only when status is true and
     * the page is non-empty, so an empty first page leaves the old rows on screen.
     */
    private void refreshData() {
        currentPage = 1;
        URLTool.service().getPublisherJobList(currentPage).enqueue(new Callback<PublishJobList>() {
            @Override
            public void onResponse(Call<PublishJobList> call, Response<PublishJobList> response) {
                // The refresh indicator is stopped before the success check, so it also stops on
                // error responses.
                listView.stopRefresh();
                listView.setRefreshTime("刚刚");
                if (response.isSuccessful()) {
                    PublishJobList publishJobList = response.body();
                    if (publishJobList.getStatus() && publishJobList.getData().getData().length > 0) {
                        listAdapter.setNewData(publishJobList.getData());
                        listAdapter.notifyDataSetChanged();
                        // Re-enables load-more, which an earlier empty page may have turned off.
                        listView.setLoadMoreEnable(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishJobList> call, Throwable t) {
                // On network failure the spinner stops and the list keeps its previous contents.
                Log.i("chunk", "Failed: " + t.getMessage());
                listView.stopRefresh();
            }
        });

    }


    private void initListView() {
        listAdapter = new ListAdapter(getActivity());
        listView.setAdapter(listAdapter);
        listView.setRefreshEnable(true);
        // Load-more stays off until the first non-empty refresh.
        listView.setLoadMoreEnable(false);  // 禁用掉 Load more 功能
        listView.setSmoothListViewListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // List positions are offset by one from adapter indices: position 0 is not a data
                // row, so position 1 opens item 0 and positions beyond the adapter's count are
                // ignored.
                if(position > 0 && position <= listAdapter.getCount()) {
                    Intent intent = new Intent(getActivity(), FriendsTaskDetailActivity.class);
                    int jobId = listAdapter.getItem(position - 1).getId();
                    intent.putExtra("job_id", jobId);
                    // The PUBLISHER detail type opens the detail screen in the publisher's view of
                    // the job.
                    intent.putExtra("page_type", FriendsTaskDetailActivity.DetailType.PUBLISHER);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        refreshData();

    }

    /**
     * Requests the next page without changing currentPage first, so a failed request can simply be
     * retried. For example, with page 1 loaded this asks for page 2. If it returns 3 rows,
     * currentPage becomes 2 and the rows are appended. If it returns 0 rows, currentPage stays 1,
     * a "no more data" toast appears and load-more is disabled.
     */
    @Override
    public void onLoadMore() {
        URLTool.service().getPublisherJobList(currentPage + 1).enqueue(new Callback<PublishJobList>() {
            @Override
            public void onResponse(Call<PublishJobList> call, Response<PublishJobList> response) {
                listView.stopLoadMore();

                if (response.isSuccessful()) {
                    PublishJobList publishJobList = response.body();
                    if (publishJobList.getStatus() && publishJobList.getData() != null) {
                        if(publishJobList.getData().getData().length == 0) {
                            // getActivity() is null once the fragment is detached, so the toast is
                            // skipped in that case, but load-more is still disabled.
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), "没有更多数据!", Toast.LENGTH_SHORT).show();
                            listView.setLoadMoreEnable(false);
                        } else {
                            currentPage++;
                            listAdapter.addData(publishJobList.getData());
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PublishJobList> call, Throwable t) {
                Log.i("chunk", "Failed: " + t.getMessage());
                listView.stopLoadMore();
            }
        });
    }


    /**
     * Holds one row's views so that recycled rows reuse them; it is stored in the row view's tag.
     */
    public final class ViewHolder {
        @Bind(R.id.text_task_title) TextView tTitle;
        @Bind(R.id.text_deadline) TextView tDeadline;
        @Bind(R.id.text_commission) TextView tCommission;
        @Bind(R.id.text_task_count) TextView tTaskCount;
        @Bind(R.id.text_view_count) TextView tViewCount;
        @Bind(R.id.text_apply_count) TextView tApplyCount;
        @Bind(R.id.text_days_before) TextView tDaysBefore;

        public ViewHolder(View view) { ButterKnife.bind(this, view);}
    }

    /**
     * Backs the list with an in-memory list of job rows that the network callbacks fill; the
     * caller must call notifyDataSetChanged after changing it.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        private List<PublishJobListDataData> list = new ArrayList<>();

        public ListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces all rows with the contents of a refreshed page.
         */
        public void setNewData(PublishJobListData data) {
            list.clear();
            list.addAll(Arrays.asList(data.getData()));
        }

        /**
         * Appends a later page after the rows already loaded.
         */
        public void addData(PublishJobListData data) {
            list.addAll(Arrays.asList(data.getData()));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public PublishJobListDataData getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Item IDs are unused; the click handler reads the job ID from getItem instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated and its holder created only when there is no recycled view;
            // otherwise the holder saved in the tag is reused.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_publish_task, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Log.i("chunk", getItem(i).toString() + ", " + i);

            Log.i("chunk", getItem(i).getTitle());
            holder.tTitle.setText(getItem(i).getTitle());
            // The end time is a timestamp that DateUtil formats to a date-only string for display.
            holder.tDeadline.setText(DateUtil.formatTimeStamp(getItem(i).getEnd_at(), "yyyy-MM-dd"));
            holder.tCommission.setText(getItem(i).getPrice() + "元/份");
            holder.tApplyCount.setText(String.valueOf(getItem(i).getApplied()) + "人报名");
            holder.tViewCount.setText(String.valueOf(getItem(i).getBrowse_counter()) + "人浏览");

            // 计算截止时间距离现在的天数
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date deadline = null;
            Date now = null;

            try {
                // The end timestamp is formatted to text and parsed back with the same pattern to
                // get a Date. If parsing fails, the days label keeps whatever text the row already
                // had.
                deadline = df.parse(DateUtil.formatTimeStamp(getItem(i).getEnd_at(), "yyyy-MM-dd HH:mm:ss"));
                now = new Date();

                long diff = deadline.getTime() - now.getTime();
                // The millisecond difference is divided by 3600, then 1000, then 24, giving whole
                // days truncated toward zero. For example, 36 hours ahead is 129,600,000 ms,
                // giving 36,000, then 36, then 1. A deadline already passed gives zero or a
                // negative number.
                long diffDays = diff / (60 * 60) / 1000 / 24;
                holder.tDaysBefore.setText(diffDays + "天前");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return view;
        }
    }
}
