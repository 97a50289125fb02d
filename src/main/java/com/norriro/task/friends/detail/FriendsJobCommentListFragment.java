/*
 * Shows the comments on a friends job from a list passed in the fragment arguments, with the list
 * sized to fit every row. Each row shows the commenter's nickname, days since the comment, the
 * comment text, an icon and a gender icon, plus a reply area. An existing reply is shown
 * read-only. Without a reply, the publisher gets an input that sends a reply on the keyboard's
 * send action, and other viewers see no reply area. Unlike the apply list, there is no swipe menu
 * and the host pager is not resized here.
 */
package com.norriro.task.friends.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.view.MyExpandableTextView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.berial.textinputlayout.TextInputLayout;

/**
 * A simple {@link Fragment} subclass.
 */
public class FriendsJobCommentListFragment extends Fragment {

    /**
     * Bound in onCreateView and cleared in onDestroyView; a plain ListView, since this list has no
     * swipe menu.
     */
    @Bind(R.id.listview_sigle)
    ListView listView;

    private MyAdapter listAdapter;
    private Activity mActivity;
    /**
     * Comments from the "comment_list" argument, read directly by the adapter.
     */
    private List<FriendsJobDetailResponseDataJobComments> dataComments;
    /**
     * From the "page_type" argument; only PUBLISHER gets the reply input. It is compared with ==,
     * so a null value is treated as not the publisher.
     */
    private FriendsTaskDetailActivity.DetailType pageType;

    public FriendsJobCommentListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_sigle_listview, null);
        ButterKnife.bind(this, rootView);
        // Precondition: the arguments hold a DetailType under "page_type" and a serializable list
        // under "comment_list"; both casts are unchecked, and both fields must be set before
        // initListView builds the adapter.
        pageType = (FriendsTaskDetailActivity.DetailType) getArguments().getSerializable("page_type");
        dataComments = (List<FriendsJobDetailResponseDataJobComments>) getArguments().getSerializable("comment_list");

        initListView();

        return rootView;
    }

    private void initListView() {
        // Set first because the adapter and the toasts in the reply callbacks use it.
        mActivity = getActivity();

        listAdapter = new MyAdapter(mActivity);
        listView.setAdapter(listAdapter);
        // Called after setAdapter because the helper measures rows through the list's adapter.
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
        // Clears listView; reply requests still pending use only mActivity.
        ButterKnife.unbind(this);
    }

    /**
     * Same sum as the apply list, e.g. 3 rows of 120px with a 2px divider give 364px. Unlike the
     * apply list, it does not resize the host pager. With no rows the height is 0.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Each call builds a fresh row with a null convertView, so the full getView binding,
            // including the reply listener setup, runs once per comment.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) means UNSPECIFIED with size 0, so each row reports its natural height
            // without a width limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider for each gap between rows, and none for an empty list.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    /**
     * Adapter over the outer fragment's dataComments; it keeps no list of its own.
     */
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
            return dataComments.size();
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
                // New rows inflate item_friends_job_comment and bind nine views once through
                // ViewHolder; recycled rows reuse the holder from the tag, so each view state set
                // below has to be set in both branches of the reply check.
                convertView = mInflater.inflate(R.layout.item_friends_job_comment, null);

                holder = new ViewHolder(convertView);
                //将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
                convertView.setTag(holder);
            } else {
                //取出holder
                holder = (ViewHolder) convertView.getTag();
            }

            final FriendsJobDetailResponseDataJobComments cellData = dataComments.get(position);

            // The customer and comment objects are used without null checks, so every comment
            // entry needs both.
            final FriendsJobDetailResponseDataJobCommentsCustomer customer = cellData.getCustomer();
            FriendsJobDetailResponseDataJobCommentsComment comment = cellData.getComment();
            holder.nickname.setText(customer.getNickname());
            // Same day count as the apply list, e.g. 5 shows as "5天前" (5 days ago).
            holder.timeTextView.setText(DateUtil.daysOfTimeStampBeforNow(cellData.getCreated_at()) + "天前");
            // The comment's task value is the text shown as the comment body.
            holder.commentContent.setText(comment.getTask());
            // A null role skips the icon load; otherwise the role value is used as the image URL.
            if(customer.getRole() != null) {
                App.getInstance().getImageManager().loadUrlImage(customer.getRole(), holder.publisherIcon);
            }
            if(customer.getGender() != null) {
                // Only "male" selects the male icon; any other non-null value selects the other
                // one.
                App.getInstance().getImageManager().loadResImage(customer.getGender().equals("male") ?
                        R.drawable.icon_gender_male : R.drawable.icon_gender_famale, holder.publisherGender);
            }

            // A null or empty reply counts as no reply. With a reply, the field shows it and is
            // disabled, the counter and hint are removed, and the container is shown to every
            // viewer.
            if(comment.getReply() != null && comment.getReply().length() > 0) {
                holder.replayContainer.setVisibility(View.VISIBLE);
                holder.replayContent.setText(comment.getReply());
                holder.replayContent.setEnabled(false);
                holder.publisherInputLayout.setCounterEnabled(false);
                holder.replayContent.setHint("");
            } else {
                // No reply yet. The field, its hint and the counter are reset because a reused row
                // may have shown a reply. Only the publisher sees the input; others have the
                // container hidden.
                holder.publisherInputLayout.setCounterEnabled(true);
                holder.replayContent.setText("");
                holder.replayContent.setHint("回复评价");
                // The listener is attached again on every bind, replacing any earlier one, so a
                // send always uses this row's cellData.
                if(pageType == FriendsTaskDetailActivity.DetailType.PUBLISHER) {
                    holder.replayContainer.setVisibility(View.VISIBLE);
                    holder.replayContent.setEnabled(true);
                    holder.replayContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Sends only on the IME send action with non-empty text; other actions
                            // and empty input do nothing. The request passes cellData's id for
                            // both id arguments along with the typed text, and the field is
                            // neither cleared nor disabled afterwards.
                            if (actionId == EditorInfo.IME_ACTION_SEND &&
                                    v.getText().toString().length() > 0) {
                                    URLTool.service().friendsJobReplyComment(cellData.getId(), cellData.getId(), v.getText().toString()).enqueue(new Callback<HttpCommonResponse>() {
                                        @Override
                                        public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                                            // A successful HTTP response gives a success toast,
                                            // or the server message when status is false and a
                                            // message exists; a network failure gives a toast in
                                            // onFailure. HTTP errors stay silent.
                                            if (response.isSuccessful()) {
                                                if (response.body().getStatus()){
                                                    Toast.makeText(mActivity,"回复成功", Toast.LENGTH_SHORT).show();
                                                }else if (response.body().getMsg() != null ){
                                                    Toast.makeText(mActivity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<HttpCommonResponse> call, Throwable throwable) {
                                            Toast.makeText(mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                            }
                            // Returning false reports the action as not handled, so the editor's
                            // default handling for it still runs.
                            return false;
                        }
                    });
                } else {
                    holder.replayContainer.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }

    /**
     * Holds one comment row's views, bound once in the constructor and kept in the row's tag for
     * reuse.
     */
    static class ViewHolder {
        @Bind(R.id.friends_task_publisher_icon) RoundedImageView publisherIcon;
        @Bind(R.id.friends_task_detail_publisher_gender) RoundedImageView publisherGender;
        @Bind(R.id.item_job_apply_nickname) TextView nickname;
        @Bind(R.id.item_job_apply_status) TextView status;
        @Bind(R.id.item_job_apply_time) TextView timeTextView;
        @Bind(R.id.expand_text_view) MyExpandableTextView commentContent;
        @Bind(R.id.replay_container) RelativeLayout replayContainer;
        @Bind(R.id.publisher_replay) TextInputLayout publisherInputLayout;
        @Bind(R.id.publisher_replay_content) EditText replayContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
