/*
 * Shows the tasks of one merchant job for a single status in a list, and for the waiting-to-commit
 * status lets the merchant select rows and cancel them through a server call. onCreateView reads
 * the serialized response and the status from the arguments, setTaskList picks the matching task
 * array, and initListView wires the adapter, the select-all and invert checkboxes, and the delete
 * confirmation overlay. The selection is kept in selectedIndex as row positions, which are shared
 * by the row checkboxes, the two bulk checkboxes and sendDeleteOrderRequest, which turns positions
 * into task ids. The views exist only after ButterKnife.bind, so initListView must run after it.
 */
package com.norriro.task.taskcenter.orderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.merchantjob.DetailActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantOrderWaitCommitFragment extends Fragment {

    @Bind(R.id.listview_sigle)
    ListView listView;
    @Bind(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @Bind(R.id.radio_select_all)
    CheckBox selectAllCheckBox;
    @Bind(R.id.merchat_task_delete_selected)
    Button deleteBtn;
    @Bind(R.id.radio_deselect)
    CheckBox deselectCheckBox;
    @Bind(R.id.confirm_container)
    RelativeLayout confirmContainer;
    @Bind(R.id.confirm_title)
    TextView confirmTitle;
    @Bind(R.id.confirm_yes)
    Button confirmYes;
    @Bind(R.id.confirm_no)
    Button confirmNo;
    @Bind(R.id.confirm_unSelected)
    Button confirmUnselected;

    /**
     * Whole deserialized response; its job supplies the title, subtitle and end time shown on
     * every row and the job id sent on item click.
     */
    private MerchantOrderListResponse data;
    private List<MerchantOrderListResponseDataTasksStatus> taskList;
    private MyAdapter listAdapter;
    /**
     * Positions of checked rows (indices into taskList), not task ids; sendDeleteOrderRequest maps
     * them to ids. It is created anew in initListView, so it starts empty on each view creation.
     */
    private Set<Integer> selectedIndex;
    private Activity mActivity;
    /**
     * Chooses which task array is listed, the status label and colours, and whether the checkboxes
     * and bottom bar appear; it is null when the "status" argument is absent.
     */
    private DetailActivity.MerchantTaskStatus status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_merchant_order_detail_list, null);
        ButterKnife.bind(this, rootView);
        // Without arguments, data and taskList stay null; the adapter then reports zero rows and
        // the bottom bar keeps its layout visibility.
        if (getArguments() != null) {
            data = (MerchantOrderListResponse) getArguments().getSerializable("orderlist_model");
            status = (DetailActivity.MerchantTaskStatus) getArguments().getSerializable("status");
            if (data != null) {
                setTaskList();
            }
            // The bottom bar shows only for WAITING_COMMIT with at least one task; for example, an
            // empty unCommited array gives size 0 and hides it.
            layoutBottom.setVisibility(status == DetailActivity.MerchantTaskStatus.WAITING_COMMIT && taskList != null && taskList.size() > 0 ? View.VISIBLE : View.GONE);
        }
        initListView();
        return rootView;
    }

    private void initListView() {
        mActivity = getActivity();
        selectedIndex = new HashSet<>();
        listAdapter = new MyAdapter(mActivity);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mActivity, DetailActivity.class);
                // job_id is sent as a String built by appending "", while task_id is an int extra,
                // so the receiver must read each with the matching type; position i indexes
                // taskList directly.
                intent.putExtra("job_id", (data.getData().getJob().getId() + ""));
                intent.putExtra("status", status);
                intent.putExtra("task_id", taskList.get(i).getId());
                mActivity.startActivity(intent);
            }
        });

        //全选
        selectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking adds every position from 0 to size-1; unchecking, or a null list,
                // clears the set. notifyDataSetChanged then redraws the rows so their checkboxes
                // follow the set.
                if (b && taskList != null) {
                    for(int i=0;i<taskList.size();i++) {
                        selectedIndex.add(i);
                    }
                    listAdapter.notifyDataSetChanged();
                }else {
                    selectedIndex.clear();
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

        //反选
        deselectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Runs on both check and uncheck, and flips each position's membership; for
                // example, {0,2} in a three-row list becomes {1}.
                for(int i=0;i<taskList.size();i++) {
                    if(selectedIndex.contains(i)) {
                        selectedIndex.remove(i);
                    } else {
                        selectedIndex.add(i);
                    }
                }
                listAdapter.notifyDataSetChanged();
            }
        });

        //删除按钮
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows both the overlay and the mask from the hosting activity's layout; each of
                // the four dismiss handlers hides both again.
                confirmContainer.setVisibility(View.VISIBLE);
                mActivity.findViewById(R.id.header_container_mask_bg).setVisibility(View.VISIBLE);
                // With a selection, the yes/no pair is offered; with none, only confirmUnselected
                // shows, so confirmYes appears only when something was selected at the time of the
                // tap.
                if(selectedIndex.size() > 0) {
                    confirmTitle.setText("确定要删除所选任务吗?");
                    confirmYes.setVisibility(View.VISIBLE);
                    confirmNo.setVisibility(View.VISIBLE);
                    confirmUnselected.setVisibility(View.INVISIBLE);
                } else {
                    confirmTitle.setText("您还未选择要删除的任务");
                    confirmYes.setVisibility(View.INVISIBLE);
                    confirmNo.setVisibility(View.INVISIBLE);
                    confirmUnselected.setVisibility(View.VISIBLE);
                }
            }
        });

        confirmUnselected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmContainer.setVisibility(View.GONE);
                mActivity.findViewById(R.id.header_container_mask_bg).setVisibility(View.GONE);
            }
        });

        confirmNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmContainer.setVisibility(View.GONE);
                mActivity.findViewById(R.id.header_container_mask_bg).setVisibility(View.GONE);
            }
        });

        confirmYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发送删除订单请求
                sendDeleteOrderRequest();
                // The overlay closes right after the request is queued, without waiting for the
                // response.
                confirmContainer.setVisibility(View.GONE);
                mActivity.findViewById(R.id.header_container_mask_bg).setVisibility(View.GONE);
            }
        });

        // Tapping the overlay background dismisses it the same way as confirmNo.
        confirmContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmContainer.setVisibility(View.GONE);
                mActivity.findViewById(R.id.header_container_mask_bg).setVisibility(View.GONE);
            }
        });
    }

    private void sendDeleteOrderRequest() {
        String ids = "";
        for(int index : selectedIndex) {
            ids += taskList.get(index).getId();
            ids += ",";
        }
        // Drops the trailing comma: positions {0,2} whose tasks have ids 11 and 35 give "11,35,"
        // and then "11,35", in HashSet iteration order. An empty selection would make substring(0,
        // -1) throw, which the visibility rule on confirmYes avoids.
        ids = ids.substring(0, ids.length() - 1);
        // enqueue runs the call asynchronously, and on Android Retrofit delivers the callback on
        // the main thread, so the toasts and the reload run on the UI thread.
        URLTool.service().cancelUnCommitOrder(ids).enqueue(new Callback<HttpCommonResponse>() {
            @Override
            public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                // Success needs both an HTTP success code and a true status in the body. The host
                // activity must be a MerchantOrderListActivity for the reload cast. Any other
                // outcome, like a transport error in onFailure, shows the same error toast and
                // leaves the list and the selection as they were.
                if (response.isSuccessful() && response.body().getStatus()) {
                    Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                    // Restarting the activity reloads the list, so the stale positions in
                    // selectedIndex are discarded.
                    ((MerchantOrderListActivity) mActivity).reloadActivity();
                } else {
                    Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * When the matching array is null, or status matches no branch, taskList keeps its previous
     * value, which is null on first creation. Arrays.asList wraps the array as a fixed-size list.
     */
    private void setTaskList() {
        if (status == DetailActivity.MerchantTaskStatus.WAITING_COMMIT && data.getData().getTasks().getUnCommited() != null) {
            taskList = Arrays.asList(data.getData().getTasks().getUnCommited());
        } else if (status == DetailActivity.MerchantTaskStatus.UNDER_CHECK && data.getData().getTasks().getUnderReview() != null) {
            taskList = Arrays.asList(data.getData().getTasks().getUnderReview());
        } else if (status == DetailActivity.MerchantTaskStatus.PASSED && data.getData().getTasks().getPassed() != null) {
            taskList = Arrays.asList(data.getData().getTasks().getPassed());
        } else if (status == DetailActivity.MerchantTaskStatus.REJECT && data.getData().getTasks().getRejected() != null) {
            taskList = Arrays.asList(data.getData().getTasks().getRejected());
        }
    }

    /**
     * The default case repeats the waiting-to-commit label. A null status would throw
     * NullPointerException at this switch, which getView reaches for each row.
     */
    private String getTaskStatusInfo() {
        String statusStr;
        switch (status) {
            case WAITING_COMMIT:
                statusStr = "待提交";
                break;
            case UNDER_CHECK:
                statusStr = "审核中";
                break;
            case PASSED:
                statusStr = "已通过";
                break;
            case REJECT:
                statusStr = "未通过";
                break;

            default:
                statusStr = "待提交";
                break;
        }
        return statusStr;
    }

    /**
     * Adapter positions equal taskList indices, which the item click, the selection set and the
     * delete request all depend on.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;

        private MyAdapter(Context context) {
            //根据context上下文加载布局
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Zero rows while taskList is null, so a missing argument or an unmatched status shows
            // an empty list.
            return taskList == null ? 0 : taskList.size();
        }

        @Override
        public Object getItem(int position) {
            //返回这个位置本身
            return position;
        }

        @Override
        public long getItemId(int position) {
            //返回这个位置所对应的id
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            //convertView为null的时候初始化convertView。
            ViewHolder holder;
            if (convertView == null) {
                // Inflates with no parent, so the root layout parameters from the XML are not
                // applied; the holder is stored as the tag so a recycled row reuses it.
                convertView = mInflater.inflate(R.layout.item_merchant_orders, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rejected tasks use grey for both the label and the head strip; every other status
            // uses blue.
            if (status == DetailActivity.MerchantTaskStatus.REJECT) {
                holder.statusTextView.setTextColor(getResources().getColor(R.color.grep_button));
                holder.blueHead.setBackgroundColor(getResources().getColor(R.color.grep_button));
            } else {
                holder.statusTextView.setTextColor(getResources().getColor(R.color.blue));
                holder.blueHead.setBackgroundColor(getResources().getColor(R.color.blue));
            }
            // Title, subtitle, label and end date come from the job and status, so every row shows
            // the same text and only the checkbox state differs by position.
            holder.titleTextView.setText(data.getData().getJob().getTitle());
            holder.subTitle.setText(data.getData().getJob().getSubtitle());
            holder.statusTextView.setText(getTaskStatusInfo());
            holder.timeTextView.setText(DateUtil.formatTimeStamp(data.getData().getJob().getEnd_at(), "MM-dd"));
            // Checkboxes show only for WAITING_COMMIT, the same status that shows the bottom bar.
            holder.checkBox.setVisibility((status == DetailActivity.MerchantTaskStatus.WAITING_COMMIT) ? View.VISIBLE:View.GONE);
            // The stored selection is applied with no listener attached, so a recycled row's old
            // listener does not fire for its old position.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(selectedIndex.contains(position));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if(b) {
                        selectedIndex.add(position);
                    } else {
                        if(selectedIndex.contains(position)) {
                            selectedIndex.remove(position);
                        }
                        // Unchecking select-all clears the selection, so the other rows are kept.
                        Set<Integer> kept = new HashSet<>(selectedIndex);
                        // If select-all was checked, its listener clears selectedIndex here. For
                        // example, with {0,1,2} selected, unchecking row 1 leaves {0,2};
                        // select-all then turns off and clears the set, and {0,2} is added back
                        // from the snapshot.
                        selectAllCheckBox.setChecked(false);
                        selectedIndex.addAll(kept);
                    }
                    // The invert checkbox shows only while something is selected; its visibility
                    // is set only here, so the bulk checkboxes do not update it.
                    if(selectedIndex.size() > 0) {
                        deselectCheckBox.setVisibility(View.VISIBLE);
                    } else {
                        deselectCheckBox.setVisibility(View.GONE);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor and cached as the row's tag
     * so recycled rows skip the id lookups.
     */
    static class ViewHolder {
        @Bind(R.id.merchant_order_title)
        TextView titleTextView;
        @Bind(R.id.subtitle)
        TextView subTitle;
        @Bind(R.id.merchant_order_status)
        TextView statusTextView;
        @Bind(R.id.merchant_order_time_end)
        TextView timeTextView;
        @Bind(R.id.merchant_order_checkbox)
        CheckBox checkBox;
        @Bind(R.id.merchant_order_status_blue_head)
        View blueHead;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
