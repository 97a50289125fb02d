/*
 * Shows the friends' task list with a filter bar, a sort menu and a keyword search. onCreateView
 * binds the views, sets up the filter and search controls, and installs the list adapter over an
 * empty list before sending the first request. Every filter, sort or search action goes through
 * friendsListRequest, which cancels the pending call and, on success, replaces the shared data
 * list. The adapter and the item-click handler both read that data list. onDestroyView cancels the
 * pending call before unbinding the views.
 */
package com.norriro.task.friends.joblist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.friends.detail.FriendsTaskDetailActivity;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.URLTool;
import com.norriro.task.home.manager.ImageManager;
import com.norriro.task.home.model.FilterData;
import com.norriro.task.home.model.FilterEntity;
import com.norriro.task.home.view.FilterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsTaskListFragment extends Fragment {
    @Bind(R.id.friends_task_list)
    ListView listView;
    @Bind(R.id.friends_task_search_container)
    LinearLayout searchContainer;
    @Bind(R.id.friends_task_filter_view_container)
    RelativeLayout filterContainer;
    @Bind(R.id.friends_task_search_button)
    RelativeLayout searchButton;
    @Bind(R.id.search_close_btn)
    Button searchCloseBtn;
    @Bind(R.id.search_content)
    EditText searchInput;
    @Bind(R.id.header_title)
    TextView headerText;
    @Bind(R.id.fv_filter)
    FilterView fvTopFilter;
    /**
     * The adapter, the response callback and the item-click listener share data: the callback
     * replaces it, and the other two read it by position.
     */
    private MyAdapter listAdapter;
    private Activity mActivity;
    private List<FriendsTaskListResponseDataJobsData> data;
    /**
     * The current filter and sort choices start at DEFAULT and COMMISSION, so the first request
     * sends "commission", an empty query and "default".
     */
    private JobFriendType jobType = JobFriendType.DEFAULT;
    private JobFriendSortType sortType = JobFriendSortType.COMMISSION;
    private ImageManager imageManager;
    /**
     * Holds the most recent call so that a newer request or onDestroyView can cancel it.
     */
    private Call<FriendsTaskListResponse> listCall;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friends_task, null);
        ButterKnife.bind(this, rootView);
        imageManager = new ImageManager(getContext());
        mActivity = getActivity();
        // initListView must run before friendsListRequest, because the callback calls
        // notifyDataSetChanged on listAdapter.
        initView();
        initListView();
        friendsListRequest(sortType.toString(), "", jobType.toString());
        return rootView;
    }

    private void friendsListRequest(String sortType, String query, String jobType) {
        // Only the latest request may fill the list, and destroying the view cancels it.
        if (listCall != null) {
            listCall.cancel();
        }
        Call<FriendsTaskListResponse> call = URLTool.service().getFriendsJobAllList(sortType, query, jobType);
        listCall = call;
        call.enqueue(new Callback<FriendsTaskListResponse>() {
            @Override
            public void onResponse(Call<FriendsTaskListResponse> call, Response<FriendsTaskListResponse> response) {
                // The check short-circuits, so body() is read only for a successful response; a
                // false status shows the same error toast as a failed call.
                if (!response.isSuccessful() || !response.body().getStatus()) {
                    Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                FriendsTaskListResponse friendsTaskListResponse = response.body();
                // Replaces the list with a fixed-size view of the response array; the adapter
                // picks it up because it reads the field on every call.
                data = Arrays.asList(friendsTaskListResponse.getData().getJobs().getData());
                // The empty-result dialog appears only when the search box holds non-blank text; a
                // query of "  " trims to length 0, so an empty list shows no dialog.
                if (data.size() == 0 && searchInput.getText().toString().trim().length() > 0) {
                    showEmptyDialog();
                }
                listAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(Call<FriendsTaskListResponse> call, Throwable t) {
                // A cancelled call also ends here, either because a newer request replaced it or
                // because the view was destroyed, so no toast is shown in that case.
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showEmptyDialog() {
        // Both buttons in the tip dialog only dismiss it; neither one changes the query.
        final Dialog dialog = new Dialog(mActivity, R.style.Dialog_Fullscreen);
        dialog.setContentView(R.layout.layout_search_empty_tip);
        dialog.show();
        dialog.findViewById(R.id.confirm_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.confirm_cancel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        // Each sort and type entry carries its 1-based index as a string, for example "1" to "3"
        // for sorts. The click handlers below turn that string back into an enum constant.
        List<FilterEntity> sortList = new ArrayList<>();
        for (JobFriendSortType type : JobFriendSortType.values()) {
            sortList.add(new FilterEntity(type.title(), "" + type.index));
        }
        FilterData filterData = new FilterData();
        filterData.setSorts(sortList);
        List<FilterEntity> typeList = new ArrayList<>();
        for(JobFriendType type : JobFriendType.values()) {
            typeList.add(new FilterEntity(type.title(), "" + type.index));
        }
        filterData.setFilters(typeList);
        fvTopFilter.setFilterData(mActivity, filterData);
        fvTopFilter.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int index) {
                fvTopFilter.showFilterLayout(index);
            }
        });
        fvTopFilter.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {
            @Override
            public void onItemFilterClick(FilterEntity filterEntity) {
                // Maps the 1-based value to a constant by ordinal: "2" gives values()[1], which is
                // LOCAL, sent as "local". This works only while each index equals its ordinal plus
                // one.
                jobType = JobFriendType.values()[Integer.valueOf(filterEntity.getValue()) - 1];
                // Sends an empty query, so changing the filter drops any typed search text from
                // the request.
                friendsListRequest(sortType.toString(), "", jobType.toString());
            }
        });
        fvTopFilter.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {
            @Override
            public void onItemSortClick(FilterEntity filterEntity) {
                // Same mapping for sorts: "3" gives values()[2], which is POPULARITY, sent as
                // "popularity".
                sortType = JobFriendSortType.values()[Integer.valueOf(filterEntity.getValue()) - 1];
                friendsListRequest(sortType.toString(), "", jobType.toString());
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search bar and the filter bar share one spot; the search button shows the
                // search bar, and the close button below restores the filter bar.
                filterContainer.setVisibility(View.GONE);
                searchContainer.setVisibility(View.VISIBLE);
            }
        });
        searchCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterContainer.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.GONE);
                // Hides the soft keyboard by the close button's window token after the search bar
                // is hidden.
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        headerText.setText("圈友委托");
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the search or done IME actions, or to an Enter key press. event is
                // null for plain IME actions, so it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event!=null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // Search always sends COMMISSION and ALL, whatever sortType and jobType hold;
                    // those fields are not changed, so the next filter or sort pick sends its own
                    // values again.
                    friendsListRequest(JobFriendSortType.COMMISSION.toString(), v.getText().toString(), JobFriendType.ALL.toString());
                }
                // Returning false leaves the text view's default action handling in place.
                return false;
            }
        });
    }

    /**
     * title is the label shown in the filter bar. index is the value stored in each filter entry
     * and must equal ordinal plus one. toString gives the lower-case name passed as the request
     * parameter, so OFFLINE becomes "offline".
     */
    public enum JobFriendType {
        DEFAULT("全部", 1),
        LOCAL("本地任务", 2),
        ALL("全网任务", 3),
        OFFLINE("线下任务", 4);
        private String title;
        private int index;
        JobFriendType(String title, int index) {
            this.title = title;
            this.index = index;
        }
        public String title() {
            return this.title;
        }
        @Override public String toString() {
            return this.name().toLowerCase();
        }
    }

    /**
     * Built the same way as JobFriendType: labels for the sort menu, 1-based indexes matching
     * ordinal order, and lower-case names such as "timestamp" passed as the request parameter.
     */
    public enum JobFriendSortType {
        COMMISSION("佣金最高", 1),
        TIMESTAMP("最新发布", 2),
        POPULARITY("即将截止", 3);
        private String title;
        private int index;
        JobFriendSortType(String title, int index) {
            this.title = title;
            this.index = index;
        }
        public String title() {
            return this.title;
        }
        @Override public String toString() {
            return this.name().toLowerCase();
        }
    }

    private void initListView() {
        // Starts with an empty list, so getCount returns 0 until the first response arrives.
        data = new ArrayList<>();
        listAdapter = new MyAdapter(mActivity);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent itent = new Intent(mActivity, FriendsTaskDetailActivity.class);
                // The row position indexes the current data list, so a click opens the job from
                // the latest response, always as the unapplied detail type.
                itent.putExtra("job_id", data.get(position).getId());
                itent.putExtra("page_type", FriendsTaskDetailActivity.DetailType.UNAPPLYED);
                mActivity.startActivity(itent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps the callback from touching views that unbind is about to null; the
        // cancelled call reaches onFailure and returns early.
        listCall.cancel();
        ButterKnife.unbind(this);
    }

    /**
     * Reads the fragment's data field directly instead of holding its own copy, so replacing data
     * and calling notifyDataSetChanged is how new rows appear.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;
        private MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return data.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row; callers needing the job read data
            // by position, as the click listener does.
            return position;
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated once and its child views are cached in a ViewHolder on the
            // tag; recycled rows reuse the holder without calling findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_friends_task, null);
                holder.publisherIcon = (ImageView) convertView.findViewById(R.id.friends_task_publisher_icon);
                holder.genderIcon = (ImageView) convertView.findViewById(R.id.friends_task_publisher_gender);
                holder.titleTextView = (TextView) convertView.findViewById(R.id.friends_task_title);
                holder.nameContentView = (TextView) convertView.findViewById(R.id.friends_task_name_content);
                holder.timeContentTextView = (TextView) convertView.findViewById(R.id.friends_task_end_time_content);
                holder.commissionContentTextView = (TextView) convertView.findViewById(R.id.friends_task_commission_content);
                holder.countContentTextView = (TextView) convertView.findViewById(R.id.friends_task_count_content);
                holder.dateTextView = (TextView) convertView.findViewById(R.id.friends_task_date_before);
                holder.viewCount = (TextView) convertView.findViewById(R.id.friends_task_view_count);
                holder.applyCountTextView = (TextView) convertView.findViewById(R.id.friends_task_apply_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            FriendsTaskListResponseDataJobsData cellData = data.get(position);
            if (cellData != null) {
                FriendsTaskListResponseDataJobsDataEmployer employer = cellData.getEmployer();
                // Every branch sets or clears each view, because a recycled row would otherwise
                // keep the previous job's image, icon or text.
                if (employer != null) {
                    if (employer.getPhoto() != null) {
                        imageManager.loadUrlImage(employer.getPhoto(), holder.publisherIcon);
                    } else {
                        holder.publisherIcon.setImageDrawable(null);
                    }
                    String gender = employer.getGender();
                    if (gender != null) {
                        // Only the exact string "male" picks the male icon; any other non-null
                        // value picks the other icon.
                        holder.genderIcon.setImageResource(gender.equals("male") ? R.drawable.icon_gender_male : R.drawable.icon_gender_famale);
                    } else {
                        holder.genderIcon.setImageDrawable(null);
                    }
                    holder.titleTextView.setText(employer.getNickname());
                } else {
                    holder.publisherIcon.setImageDrawable(null);
                    holder.genderIcon.setImageDrawable(null);
                    holder.titleTextView.setText("");
                }
                if (cellData.getTitle() != null) {
                    holder.nameContentView.setText(cellData.getTitle());
                } else {
                    holder.nameContentView.setText("");
                }
                holder.timeContentTextView.setText(DateUtil.formatTimeStamp(cellData.getEnd_at(), "yyyy-MM-dd"));
                // Price is a float joined into text, so 12.5 shows as "12.5 元/份" and 10 shows as
                // "10.0 元/份".
                holder.commissionContentTextView.setText(cellData.getPrice() + " 元/份");
                // Shows applied over total, for example 3 and 10 give "3/10".
                holder.countContentTextView.setText(cellData.getApplied() + "/" + cellData.getTotal());
                holder.viewCount.setText(cellData.getBrowse_counter() + "人浏览");
                holder.applyCountTextView.setText(cellData.getApplied() + "人报名");
                int dayOffset = DateUtil.daysOfTimeStampBeforNow(cellData.getStart_at());
                // An offset of 0 shows "今天"; any other value is shown as a number of days, for
                // example 3 gives "3天前".
                if (dayOffset == 0) {
                    holder.dateTextView.setText("今天");
                } else {
                    holder.dateTextView.setText(dayOffset + "天前");
                }
            }
            return convertView;
        }
    }

    /**
     * One holder exists for each inflated row view, stored as its tag so getView can refill the
     * row without looking up its children again.
     */
    static class ViewHolder {
        public TextView timeContentTextView;
        public TextView commissionContentTextView;
        public TextView countContentTextView;
        public ImageView publisherIcon;
        public ImageView genderIcon;
        public TextView titleTextView;
        public TextView nameContentView;
        public TextView dateTextView;
        public TextView viewCount;
        public TextView applyCountTextView;
    }
}
