/*
 * Lists a task's status history as a timeline. onCreateView reads task_id, inflates and binds the
 * layout, creates an empty model, attaches the adapter and starts an asynchronous request. The
 * list shows nothing until a successful response replaces the model and notifies the adapter. The
 * inner adapter reads the fragment's model field on every call, so swapping that field is enough
 * to refresh it.
 */
package com.norriro.task.merchantjob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.home.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantJobStatusFragment extends Fragment {

    private MerchantJobStatusModel model;

    private Activity mActivity;
    private String taskId;

    @Bind(R.id.listview)
    ListView listView;

    private MyAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getInt returns 0 when task_id is absent, so the request then asks for task "0".
        taskId = "" + getArguments().getInt("task_id");

        View rootView = inflater.inflate(R.layout.fragment_merchant_task_status, null);
        ButterKnife.bind(this, rootView);

        // init must run before initListView, which builds the adapter from mActivity; the empty
        // model makes getCount return 0 until data arrives.
        init();
        initListView();
        requestData();
        return rootView;
    }

    public void init() {
        mActivity = getActivity();
        model = new MerchantJobStatusModel();
    }

    public void requestData() {
        URLTool.service().getMerchantJobStatus(taskId)
        .enqueue(new Callback<MerchantJobStatusModel>() {
            @Override
            public void onResponse(Call<MerchantJobStatusModel> call, Response<MerchantJobStatusModel> response) {
                // The model is replaced only when the HTTP call succeeds and the body reports a
                // true status; otherwise, and on network failure, the list keeps its previous
                // rows.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        model = response.body();
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<MerchantJobStatusModel> call, Throwable t) {
            }
        });
    }

    private void initListView() {
        listAdapter = new MyAdapter(mActivity);
        listView.setAdapter(listAdapter);
    }

    public class MyAdapter extends BaseAdapter {

        private LayoutInflater mInflater = null;

        private MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null data array counts as an empty list.
            return model.getData() == null ? 0 : model.getData().length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a data entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are inflated once and then recycled, with the holder kept in the view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_merchant_job_status, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Timestamps are in seconds: 90 becomes 90000 ms, a minute and a half after the epoch,
            // and the 1000L literal forces long arithmetic.
            Date d = new Date(model.getData()[position].getTimestamp() * 1000L);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            holder.timeTextView.setText("" + sf.format(d));
            holder.infoTextView.setText(model.getData()[position].getMessage());
            // The first row has no line above its dot and the last row none below it, so the
            // timeline starts and ends at a dot; a single row hides both.
            holder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            // The last row gets an 11dp dot and every other row a 9dp dot; both branches set the
            // size because a recycled row may carry either one.
            if (position == this.getCount() - 1) { // 最后一项下方
                holder.bottomDivider.setVisibility(View.INVISIBLE);
                holder.leadingPoint.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(mActivity, 11), DensityUtil.dip2px(mActivity, 11)));
            } else {
                holder.bottomDivider.setVisibility(View.VISIBLE);
                holder.leadingPoint.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(mActivity, 9), DensityUtil.dip2px(mActivity, 9)));
            }
            return convertView;
        }
    }

    static class ViewHolder {
        @Bind(R.id.time_textview)
        TextView timeTextView;

        @Bind(R.id.info_textview)
        TextView infoTextView;

        @Bind(R.id.job_status_top_line)
        View topLine; // 上部内容线

        @Bind(R.id.bottom_divider)
        View bottomDivider; // 底部

        @Bind(R.id.status_leading_point)
        View leadingPoint;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list reference once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
