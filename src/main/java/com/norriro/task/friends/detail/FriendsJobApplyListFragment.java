/*
 * Shows the sign-ups for a friends job from a list passed in the fragment arguments, and sizes the
 * list and the host activity's pager to fit every row. onCreateView binds the views and reads the
 * list and page type, then initListView builds the adapter and, for the publisher only, a
 * left-swipe menu. The first menu item sends an accept request unless the sign-up's status is
 * already 3; the other items open ResumeActivity for the applicant. Each row shows a nickname, a
 * status label, days since sign-up, an icon and a gender icon.
 */
package com.norriro.task.friends.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.home.util.DensityUtil;
import com.norriro.task.owner.ResumeActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class FriendsJobApplyListFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared in onDestroyView, so it is only
     * usable between those two calls.
     */
    @Bind(R.id.listview_sigle)
    SwipeMenuListView listView;

    private MyAdapter listAdapter;
    /**
     * Set at the start of initListView and used afterwards by the menu items, the toasts and the
     * resume intent.
     */
    private Activity mActivity;
    /**
     * Sign-ups from the "apply_list" argument, assigned only in onCreateView; the adapter reads
     * this list directly for its count and rows.
     */
    private List<FriendsJobDetailResponseDataJobSigns> dataSigns;
    private FriendsTaskDetailActivity.DetailType pageType;

    public FriendsJobApplyListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_swipe_listview, null);
        ButterKnife.bind(this, rootView);
        // Precondition: the fragment has arguments holding a serializable list under "apply_list"
        // and a DetailType under "page_type"; both casts are unchecked.
        dataSigns = (List<FriendsJobDetailResponseDataJobSigns>) getArguments().getSerializable("apply_list");
        pageType = (FriendsTaskDetailActivity.DetailType) getArguments().getSerializable("page_type");

        // Runs after binding and after both arguments are read, because it uses listView,
        // dataSigns and pageType.
        initListView();

        return rootView;
    }

    private void initListView() {
        mActivity = getActivity();
        // The creator adds three items whose positions become the index in onMenuItemClick: 0 is
        // the blue "选TA" (pick) action, 1 a white 0.5 dp separator, 2 the blue "查看信息" (view info)
        // action. Widths are converted from dp to pixels with DensityUtil.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        mActivity.getApplicationContext());
                openItem.setBackground(R.color.blue);
                openItem.setWidth(DensityUtil.dip2px(mActivity.getApplicationContext(), 80));
                openItem.setTitle("选TA");
                openItem.setTitleSize(13);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);

                SwipeMenuItem sepItem = new SwipeMenuItem(
                        mActivity.getApplicationContext());
                sepItem.setBackground(R.color.white);
                sepItem.setWidth(DensityUtil.dip2px(mActivity.getApplicationContext(), 0.5f));
                menu.addMenuItem(sepItem);

                SwipeMenuItem infoItem = new SwipeMenuItem(
                        mActivity.getApplicationContext());
                infoItem.setBackground(R.color.blue);
                infoItem.setWidth(DensityUtil.dip2px(mActivity.getApplicationContext(), 80));
                infoItem.setTitle("查看信息");
                infoItem.setTitleSize(13);
                infoItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(infoItem);
            }
        };
        // Viewers other than the publisher get no menu creator, so their rows have no swipe items.
        if (pageType.equals(FriendsTaskDetailActivity.DetailType.PUBLISHER)) {
            listView.setMenuCreator(creator);
        }

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                FriendsJobDetailResponseDataJobSigns cellData = dataSigns.get(position);
                final int id = cellData.getId();
                switch (index) {
                    case 0:
                        final boolean accepted;
                        // Status 3 is the code the row labels "已接受" (accepted), so no second
                        // accept is sent and only a toast appears; the method returns true in this
                        // case alone.
                        if (cellData.getStatus() == 3){
                            accepted = true;
                            Toast.makeText(mActivity,"报名已被接受,无需再次接受", Toast.LENGTH_SHORT).show();
                        }else{
                            accepted = false;
                            // Otherwise the accept request for this sign-up's id is enqueued and
                            // false is returned at once, before any reply arrives. The success
                            // toast appears only when the HTTP call succeeds and the body's status
                            // is true; cellData's status is not changed here, so the row keeps its
                            // old label.
                            URLTool.service().acceptApply(id).enqueue(new Callback<HttpCommonResponse>() {
                                @Override
                                public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                                    if (response.isSuccessful() && response.body().getStatus()){
                                        Toast.makeText(mActivity,"接受报名成功",Toast.LENGTH_SHORT).show();
                                    }else{
                                        Toast.makeText(mActivity,"网络请求错误",Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                                    Toast.makeText(mActivity,"网络请求错误",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        return accepted;

                    // The separator at index 1 and the info item at index 2 both open the
                    // applicant's resume screen, passing the customer's id and a title of the
                    // nickname followed by "的信息" (info).
                    case 1:
                    case 2:
                        Intent itent = new Intent(mActivity, ResumeActivity.class);
                        itent.putExtra("id", cellData.getCustomer().getId());
                        itent.putExtra("title", cellData.getCustomer().getNickname() + "的信息");
                        mActivity.startActivity(itent);
                        return false;
                }
                return false;
            }
        });

        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        listAdapter = new MyAdapter(mActivity);
        listView.setAdapter(listAdapter);
        // Called after setAdapter because the helper reads rows through the list's adapter and
        // returns early when none is set.
        setListViewHeightBasedOnChildren(listView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listView so the fragment drops its reference to the destroyed views; requests
        // still pending use mActivity, not listView.
        ButterKnife.unbind(this);
    }

    /**
     * Sizes the ListView to the sum of all row heights plus dividers, then gives the host pager
     * the same height. Example: 3 rows of 120px with a 2px divider give 3*120 + 2*2 = 364px. With
     * no rows the height is 0.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is built fresh with a null convertView, so this inflates one new row view per
        // sign-up.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes the UNSPECIFIED mode with size 0, so each row reports its
            // natural height without a width limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1; Math.max keeps the term at 0 for an
        // empty list.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        // Precondition: the hosting activity's layout contains a view with this pager id; its
        // height is set to the list's height so the pager shows the whole list.
        final View mViewPager = getActivity().findViewById(R.id.friends_task_detail_pager_pager);
        ViewGroup.LayoutParams params2 = mViewPager.getLayoutParams();
        params2.height = params.height;
        mViewPager.setLayoutParams(params2);
        // This runs while the pager measures its pages, when a layout request is dropped.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.requestLayout();
            }
        });
    }

    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;

        private MyAdapter(Context context) {
            //根据context上下文加载布局
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            //How many items are in the data set represented by this Adapter.
            //在此适配器中所代表的数据集中的条目数
            return dataSigns.size();
        }

        @Override
        public Object getItem(int position) {
            // Get the data item associated with the specified position in the data set.
            //获取数据集中与指定索引对应的数据项
            return position;
        }

        @Override
        public long getItemId(int position) {
            //Get the row id associated with the specified position in the list.
            //获取在列表中与指定索引对应的行id
            return position;
        }

        //Get a View that displays the data at the specified position in the data set.
        //获取一个在数据集中指定索引的视图来显示数据
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            //如果缓存convertView为空，则需要创建View
            if(convertView == null) {
                // A new row inflates item_friends_job_apply and its ViewHolder binds the five row
                // views once; recycled rows take the holder from the tag instead.
                convertView = mInflater.inflate(R.layout.item_friends_job_apply, null);

                holder = new ViewHolder(convertView);
                //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
                convertView.setTag(holder);
            } else {
                //取出holder
                holder = (ViewHolder) convertView.getTag();
            }

            FriendsJobDetailResponseDataJobSigns cellData = dataSigns.get(position);

            holder.nickname.setText(cellData.getCustomer().getNickname());
            // Codes 1, 3, 17, 34, 35 and 36 map to labels (pending, accepted, complaint upheld,
            // cancelled, complaint in progress, complaint rejected); any other code sets no text.
            if (cellData.getStatus() == 1){
                holder.status.setText("待接受");
            }else if (cellData.getStatus() == 3){
                holder.status.setText("已接受");
            } else if (cellData.getStatus() == 17) {
                holder.status.setText("投诉通过");
            }else if (cellData.getStatus() == 34) {
                holder.status.setText("已取消");
            }else if (cellData.getStatus() == 35) {
                holder.status.setText("投诉中");
            }else if (cellData.getStatus() == 36) {
                holder.status.setText("投诉未通过");
            }

            // The day count from the creation timestamp gets the suffix "天前" (days ago), e.g. 2
            // becomes "2天前".
            holder.timeTextView.setText(DateUtil.daysOfTimeStampBeforNow(cellData.getCreated_at()) + "天前");
            // The customer's role value is passed to the image manager as the icon URL.
            App.getInstance().getImageManager().loadUrlImage(cellData.getCustomer().getRole(), holder.publisherIcon);
            // Only the exact string "male" picks the male icon; any other gender, including null,
            // picks the other icon, and calling equals on the literal avoids a null dereference.
            App.getInstance().getImageManager().loadResImage("male".equals(cellData.getCustomer().getGender()) ?
                    R.drawable.icon_gender_male : R.drawable.icon_gender_famale, holder.publisherGender);

            return convertView;
        }
    }
    /**
     * Holds one row's views, bound once in the constructor; getView stores it in the row's tag so
     * recycled rows skip the lookups.
     */
    static class ViewHolder {
        @Bind(R.id.friends_task_publisher_icon) RoundedImageView publisherIcon;
        @Bind(R.id.friends_task_detail_publisher_gender) RoundedImageView publisherGender;
        @Bind(R.id.item_job_apply_nickname) TextView nickname;
        @Bind(R.id.item_job_apply_status) TextView status;
        @Bind(R.id.item_job_apply_time) TextView timeTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
