/*
 * Shows a task list with an ad banner, a banner title row and a filter bar as list headers, plus a
 * copy of the filter bar that pins to the top once the in-list bar scrolls up to it. onCreateView
 * binds the views, builds filter options from SortType and JobType, wires listeners and starts the
 * first load. httpRequest reloads page one of the tasks and the banner, and every sort, type,
 * search, refresh or city change goes back through it, while onLoadMore appends the next page.
 * Sort, type, city, search text and currentPage are shared state read by every request.
 */
package com.norriro.task.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.home.adapter.TravelingAdapter;
import com.norriro.task.home.model.FilterData;
import com.norriro.task.home.model.FilterEntity;
import com.norriro.task.home.model.FilterTwoEntity;
import com.norriro.task.home.model.HomeBannerModel;
import com.norriro.task.home.model.HomeBannerModelDataData;
import com.norriro.task.home.model.HomeTaskListModel;
import com.norriro.task.home.model.HomeTaskListModelData;
import com.norriro.task.home.util.DensityUtil;
import com.norriro.task.home.util.ModelUtil;
import com.norriro.task.home.view.FilterView;
import com.norriro.task.home.view.HeaderFilterViewView;
import com.norriro.task.home.view.SmoothListView.SmoothListView;
import com.norriro.task.merchantjob.DetailActivity;
import com.norriro.task.view.ScrollableImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements SmoothListView.ISmoothListViewListener {
    @Bind(R.id.listView)
    SmoothListView smoothListView;

    @Bind(R.id.fv_top_filter)
    FilterView fvTopFilter;

    @Bind(R.id.home_search_button)
    ImageView searchButton;

    @Bind(R.id.home_search_container)
    LinearLayout searchContainer;

    @Bind(R.id.search_close_btn)
    Button searchCancelBtn;

    @Bind(R.id.search_content)
    EditText searchInput;

    @Bind(R.id.icon_position)
    ImageView positionButton;

    @Bind(R.id.city_name)
    TextView cityName;

    // Activity中的上下文
    private Context mContext;

    // Activity本身;
    private Activity mActivity;

    private TravelingAdapter mAdapter;

    private ScrollableImageView listViewAdHeaderView;

    private HeaderFilterViewView headerFilterViewView;
    private View itemHeaderAdView;
    private View itemHeaderFilterView;

    // 广告图, 以持有的实际数据;
    private List<String> adList = new ArrayList<>();

    // 任务列表
    private List taskList = new ArrayList<>();

    /**
     * Last successful task-list response; both a fresh load and each non-empty next page replace
     * it.
     */
    private HomeTaskListModel model;

    /**
     * Set by onScrollStateChanged; onScroll only re-measures the headers while this is false or
     * while the ad header's top is still at or below the list's top.
     */
    private boolean isScrollIdle = true;
    /**
     * True while the pinned filter bar is visible; only then do taps on that bar open a filter
     * panel.
     */
    private boolean isStickyTop = false;
    /**
     * Set when the in-list filter bar is tapped. The list scrolls that bar to the top, and the
     * first scroll callback that finds the bar pinned opens the panel for filterPosition and
     * clears this flag.
     */
    private boolean isSmooth = false;
    /**
     * Height in dp of the area the filter bar pins under; nothing in this class changes it, so the
     * pin line is the list's top edge.
     */
    private int titleViewHeight = 0;
    /**
     * Index of the filter tab last tapped, -1 until one is; passed to showFilterLayout.
     */
    private int filterPosition = -1;

    // 广告位高度
    private int adViewHeight = 180;
    /**
     * Top of the in-list filter bar relative to the list in dp, refreshed on scroll; a value at or
     * below titleViewHeight means the bar has reached the pin line.
     */
    private int filterViewTopSpace;
    /**
     * Ad header's top in dp; it starts at 0, so the first onScroll call always measures.
     */
    private int adViewTopSpace;
    /**
     * Adapter position of the in-list filter bar; initView replaces this default with the last
     * header's position.
     */
    private int filterViewPosition = 2;
    private int mScreenHeight;

    private FilterData filterData;
    /**
     * sort and type start at DEFAULT and change when a sort or filter item is picked; city starts
     * empty and is set from the city picker's result.
     */
    private SortType sort = SortType.DEFAULT;
    private JobType type = JobType.DEFAULT;
    private String city = "";
    private int cityId = 1;
    /**
     * Page of the task list last loaded; httpRequest resets it to 1, and onLoadMore asks for the
     * next page and increments this only when that page has jobs.
     */
    private int currentPage = 1;

    /**
     * Empty-search dialog, created the first time it is needed and reused afterwards.
     */
    private Dialog dialog;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Sort orders offered in the filter bar. title is the label shown, and index becomes the
     * filter entry's value. index must equal ordinal plus one, because onItemSortClick maps a
     * value back with values()[value - 1]: POPULARITY has index 5, its entry carries "5", and
     * values()[4] is POPULARITY again.
     */
    public enum SortType {
        DEFAULT("默认", 1),
        COMMISSION("佣金", 2),
        TIMESTAMP("时间", 3),
        STOK("库存", 4),
        POPULARITY("热门", 5);

        private String title;

        private int index;

        SortType(String title, int index) {
            this.title = title;
            this.index = index;
        }

        public String title() {
            return title;
        }

        /**
         * The lowercased constant name is what is sent as the sort parameter, so COMMISSION goes
         * out as "commission".
         */
        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    /**
     * Job categories for the filter bar, built and mapped back the same way as SortType, so index
     * must also stay ordinal plus one. toString sends the lowercased name as the type parameter,
     * for example "register_type".
     */
    public enum JobType {
        DEFAULT("默认类型", 1),
        BUSSINESS_TYPE("商家推广", 2),
        REGISTER_TYPE("注册任务", 3);

        private String title;

        private int index;

        JobType(String title, int index) {
            this.title = title;
            this.index = index;
        }

        public String title() {
            return title;
        }

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_home, null);
        // Binding must come first, because the init steps and the first request read the bound
        // views. initView must also run before initListener, which registers on the header filter
        // view that initView creates.
        ButterKnife.bind(this, view);
        initData();
        initView();
        initListener();

        // The first load uses the default sort and type, an empty city and whatever the search box
        // holds.
        httpRequest(sort, type, city, searchInput.getText().toString().trim());
        return view;
    }

    /**
     * Fills filterData with one entry per SortType and JobType constant, in declaration order,
     * each carrying its index as a string value, so the DEFAULT sort becomes its label with "1".
     * adList starts with ModelUtil's ad data until the banner request replaces it.
     */
    private void initData() {
        mContext = getActivity();
        mActivity = getActivity();
        model = new HomeTaskListModel();
        mScreenHeight = DensityUtil.getWindowHeight(mActivity);
        filterData = new FilterData();

        // sort 数据
        List<FilterEntity> sorts = new ArrayList<>();
        for (SortType type : SortType.values()) {
            sorts.add(new FilterEntity(type.title, type.index + ""));
        }
        filterData.setSorts(sorts);

        // type 数据
        List<FilterEntity> filters = new ArrayList<>();
        JobType[] types = JobType.values();
        for (JobType type : types) {
            filters.add(new FilterEntity(type.title, type.index + ""));
        }
        filterData.setFilters(filters);

        adList = ModelUtil.getAdData();
        taskList = new ArrayList<>();
    }

    /**
     * Starts two independent async calls: page 1 of the task list for the given filters, and the
     * banner. currentPage is reset before the call, so a later onLoadMore asks for page 2 even if
     * this reply has not arrived yet.
     */
    private void httpRequest(SortType sort, JobType type, final String city, final String search) {
        currentPage = 1;
        URLTool.service().getHomeTaskList(sort.toString(), type.toString(), city, search, currentPage).enqueue(new Callback<HomeTaskListModel>() {

            @Override
            public void onResponse(Call<HomeTaskListModel> call, Response<HomeTaskListModel> response) {
                // The refresh spinner stops before the status check, so a failed or rejected reply
                // still ends the refresh.
                smoothListView.stopRefresh();
                smoothListView.setRefreshTime("刚刚");
                if (!response.isSuccessful() || !response.body().getStatus()) {
                    return;
                }

                model = response.body();
                // A successful reply replaces the whole list rather than appending to it.
                mAdapter.clearAll();
                mAdapter.addALL(Arrays.asList(model.getData().getJobs().getData()));
                // The dialog appears only when an actual search text returns nothing. Any other
                // outcome enables load more, which onLoadMore turns off again once a page comes
                // back empty.
                if (mAdapter.getCount() == 0 && search != null && search.length() > 0) {
                    showEmptyDialog();
                } else {
                    smoothListView.setLoadMoreEnable(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<HomeTaskListModel> call, Throwable t) {
                smoothListView.stopRefresh();
                Toast.makeText(mContext, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });

        URLTool.service().getHomeBanner().enqueue(new Callback<HomeBannerModel>() {

            @Override
            public void onResponse(Call<HomeBannerModel> call, Response<HomeBannerModel> response) {
                if (!response.isSuccessful() || !response.body().getStatus()) {
                    return;
                }
                // Collects each banner's URL in order and hands the new list to the ad header; a
                // null array keeps the ads already shown.
                HomeBannerModelDataData[] datas = response.body().getData().getData();
                if (datas != null) {
                    List<String> urls = new ArrayList<>();
                    for (HomeBannerModelDataData data : datas) {
                        urls.add(data.getUrl());
                    }

                    adList = urls;
                    listViewAdHeaderView.dealWithTheView(adList);
                }
            }

            @Override
            public void onFailure(Call<HomeBannerModel> call, Throwable t) {
                Toast.makeText(mContext, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the full-screen dialog once, with both buttons dismissing it. Later calls only show
     * it again if it is not already on screen.
     */
    private void showEmptyDialog() {
        if (dialog == null) {
            dialog = new Dialog(mActivity, R.style.Dialog_Fullscreen);
            dialog.setContentView(R.layout.layout_search_empty_tip);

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
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void initView() {
        // The position icon and the city name both open the city picker with the current city
        // text, using request code 1, which onActivityResult checks.
        positionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HomeCityChangeActivity.class);
                intent.putExtra("cur_city", cityName.getText().toString());
                startActivityForResult(intent, 1);
            }
        });

        cityName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HomeCityChangeActivity.class);
                intent.putExtra("cur_city", cityName.getText().toString());
                startActivityForResult(intent, 1);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The search icon and the search container swap visibility; cancel reverses the
                // swap and hides the keyboard.
                searchButton.setVisibility(View.GONE);
                searchContainer.setVisibility(View.VISIBLE);
            }
        });

        searchCancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchButton.setVisibility(View.VISIBLE);
                searchContainer.setVisibility(View.GONE);
                InputMethodManager m = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                m.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done, or a hardware Enter key-down reruns the query with the trimmed
                // text. Returning false leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    httpRequest(sort, type, city, searchInput.getText().toString().trim());
                    InputMethodManager m = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                    m.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });

        // The pinned copy of the filter bar starts hidden and gets the same options as the in-list
        // bar; onScroll decides when it shows.
        fvTopFilter.setVisibility(View.GONE);
        fvTopFilter.setFilterData(mActivity, filterData);

        // 适配器
        listViewAdHeaderView = new ScrollableImageView(mActivity);
        smoothListView.addHeaderView(listViewAdHeaderView);
        View bannerTitleHeader = View.inflate(mActivity, R.layout.view_header_banner_title, null);
        TextView bannerTitle = (TextView) bannerTitleHeader.findViewById(R.id.header_banner_title);
        TextView bannerInfo = (TextView) bannerTitleHeader.findViewById(R.id.header_banner_info);
        smoothListView.addHeaderView(bannerTitleHeader);
        headerFilterViewView = new HeaderFilterViewView(mActivity);
        headerFilterViewView.fillView(new Object(), smoothListView);
        mAdapter = new TravelingAdapter(mActivity, taskList);
        smoothListView.setAdapter(mAdapter);
        // The last header's position is taken as the in-list filter bar's row, and onScroll and
        // both filter click handlers rely on it; with three headers, for example, it is 2.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;
    }

    private void initListener() {
        // A tap on the in-list bar only records the tab and scrolls; onScroll opens the panel
        // later, once the pinned bar is showing.
        headerFilterViewView.setOnFilterClickListener(new HeaderFilterViewView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                filterPosition = position;
                isSmooth = true;
                smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mContext, titleViewHeight));
            }
        });

        fvTopFilter.setOnFilterClickListener(new FilterView.OnFilterClickListener() {

            @Override
            public void onFilterClick(int position) {
                if (isStickyTop) {
                    filterPosition = position;
                    fvTopFilter.showFilterLayout(position);
                    // A bar within 3 dp of the pin line is already in place, so no scroll starts;
                    // with titleViewHeight at 0 that means a filterViewTopSpace from -3 to 3.
                    if (titleViewHeight - 3 <= filterViewTopSpace && filterViewTopSpace <= titleViewHeight + 3) {
                        return;
                    }
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(mContext, titleViewHeight));
                }
            }
        });

        fvTopFilter.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {

            @Override
            public void onItemCategoryClick(FilterTwoEntity entity) {
            }
        });

        fvTopFilter.setOnItemSortClickListener(new FilterView.OnItemSortClickListener() {

            @Override
            public void onItemSortClick(FilterEntity entity) {
                // Maps the entry's value back to a constant (a value of "2" gives values()[1],
                // COMMISSION), then reloads from page one with the new sort.
                sort = SortType.values()[Integer.valueOf(entity.getValue()) - 1];
                httpRequest(sort, type, city, searchInput.getText().toString().trim());
            }
        });

        fvTopFilter.setOnItemFilterClickListener(new FilterView.OnItemFilterClickListener() {

            @Override
            public void onItemFilterClick(FilterEntity entity) {
                // Same mapping for the job type: a value of "3" gives values()[2], REGISTER_TYPE.
                type = JobType.values()[Integer.valueOf(entity.getValue()) - 1];
                httpRequest(sort, type, city, searchInput.getText().toString().trim());
            }
        });

        // Pull-to-refresh is on from the start, but load more stays off until the first successful
        // load.
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = (int) id;
                if (index < 0) {
                    return;
                }
                Intent intent = new Intent(mActivity, DetailActivity.class);
                // The id is the row's index in the adapter, which holds every page loaded so far.
                int jobId = mAdapter.getItem(index).getId();
                intent.putExtra("job_id", jobId + "");
                intent.putExtra("status", DetailActivity.MerchantTaskStatus.UNAPPLY);
                startActivity(intent);
            }
        });

        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {

            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScrollIdle = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The list's children are only the visible rows, so an adapter position minus
                // firstVisibleItem gives the child index. The ad header is taken at position 1 and
                // the filter bar at filterViewPosition. Each view is looked up once and cached,
                // but its top is read again on every call and converted to dp.
                if (!isScrollIdle || adViewTopSpace >= 0) {
                    if (null == itemHeaderAdView) {
                        itemHeaderAdView = smoothListView.getChildAt(1 - firstVisibleItem);
                    }

                    if (null != itemHeaderAdView) {
                        adViewTopSpace = DensityUtil.px2dip(mContext, itemHeaderAdView.getTop());
                        adViewHeight = DensityUtil.px2dip(mContext, itemHeaderAdView.getHeight());
                    }

                    if (null == itemHeaderFilterView) {
                        itemHeaderFilterView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);
                    }
                    if (null != itemHeaderFilterView) {
                        filterViewTopSpace = DensityUtil.px2dip(mContext, itemHeaderFilterView.getTop());
                    }

                    // The pinned bar shows once the in-list bar's top reaches titleViewHeight;
                    // against 0, a top of -4 dp pins it and 12 dp hides it.
                    if (filterViewTopSpace > titleViewHeight) {
                        isStickyTop = false;
                        fvTopFilter.setVisibility(View.GONE);
                    } else {
                        isStickyTop = true;
                        fvTopFilter.setVisibility(View.VISIBLE);
                    }

                    // Once the filter row has scrolled above the first visible row, the pinned bar
                    // stays on even if the cached view's measured top is stale.
                    if (firstVisibleItem > filterViewPosition) {
                        isStickyTop = true;
                        fvTopFilter.setVisibility(View.VISIBLE);
                    }

                    // Completes a tap on the in-list bar: once the scroll has pinned the bar, the
                    // panel for the remembered tab opens.
                    if (isSmooth && isStickyTop) {
                        isSmooth = false;
                        fvTopFilter.showFilterLayout(filterPosition);
                    }
                    fvTopFilter.setStickyTop(isStickyTop);
                }
            }
        });
    }

    private void fillAdapter(List<HomeTaskListModelData> list) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Banner rotation is stopped with the fragment, and the adapter's timers are cancelled
        // when the view is torn down in onDestroyView below.
        if (null != listViewAdHeaderView) {
            listViewAdHeaderView.stopADRotate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter.cancelTimers();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh clears the search box first, so the reload ignores any earlier search.
        searchInput.setText("");
        searchInput.clearFocus();
        httpRequest(sort, type, city, searchInput.getText().toString().trim());
    }

    @Override
    public void onLoadMore() {

        // Asks for the page after currentPage with the current filters and search text.
        // currentPage only advances when that page has jobs, so after a failure the next attempt
        // asks for the same page.
        URLTool.service().getHomeTaskList(sort.toString(), type.toString(), city, searchInput.getText().toString().trim(), currentPage + 1).enqueue(new Callback<HomeTaskListModel>() {

            @Override
            public void onResponse(Call<HomeTaskListModel> call, Response<HomeTaskListModel> response) {
                smoothListView.stopLoadMore();
                if (!response.isSuccessful() || !response.body().getStatus()) {
                    return;
                }

                // An empty page ends paging; load more stays off until the next httpRequest reply
                // turns it back on.
                if (response.body().getData().getJobs().getData().length == 0) {
                    Toast.makeText(mContext, "没有更多数据!", Toast.LENGTH_SHORT).show();
                    smoothListView.setLoadMoreEnable(false);
                } else {
                    currentPage++;
                    model = response.body();
                    mAdapter.addALL(Arrays.asList(model.getData().getJobs().getData()));
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<HomeTaskListModel> call, Throwable t) {
                smoothListView.stopLoadMore();
                Toast.makeText(mContext, "网络请求错误!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a city-change result updates the city, and the list reloads for it.
        if (1 == requestCode && HomeCityChangeActivity.RESULT_CITY == resultCode) {
            // The picker returns the name under "city_name" and the id under "city_id". The name
            // becomes the city sent with every request, while the id is only stored in this
            // fragment.
            city = data.getExtras().getString("city_name");
            cityName.setText(city);
            cityId = data.getExtras().getInt("city_id");
            httpRequest(sort, type, city, searchInput.getText().toString().trim());
        }
    }
}
