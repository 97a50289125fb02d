/*
 * When the view is created it sets up a list with an empty view, then requests the friend task
 * list through URLTool's service; a successful reply replaces the adapter's rows and anything else
 * shows a toast. Each row shows the employer's nickname, the job title and the creation date as
 * MM-dd. A click copies the row's group id onto its employer and starts TalkRoomWorkerActivity
 * with the task id, the row and that employer.
 */
package com.norriro.task.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norriro.task.R;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.unitbean.DataData;
import com.norriro.task.helper.unitbean.User;
import com.norriro.task.home.adapter.BaseListAdapter;
import com.norriro.task.owner.TalkRoomWorkerActivity;
import com.norriro.task.taskcenter.friendtask.TaskCenterMyFriendsListResponse;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The personal message tab of InformationCentralActivity: the chats of the customer's friend
 * tasks, one row per publisher; a row opens its talk room.
 */
public class InformationPersonalFragment extends Fragment {
    private Activity mActivity;
    /**
     * Created in onCreateView and filled only by fetchChats' callback, so the list stays empty
     * until the reply arrives.
     */
    private ListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        mActivity = getActivity();
        ListView listView = (ListView) view.findViewById(R.id.list_information);
        // text_empty shows whenever the adapter has no rows: before the reply, after a failed one
        // and after an empty one.
        listView.setEmptyView(view.findViewById(R.id.text_empty));
        listAdapter = new ListAdapter(mActivity);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to the adapter because this ListView has no header
                // rows.
                DataData chat = listAdapter.getItem(position);
                // The talk room sends to the group of the person it talks to.
                User talkTo = chat.getEmployer();
                talkTo.setGroup_id(chat.getGroup_id());
                Intent intent = new Intent(mActivity, TalkRoomWorkerActivity.class);
                // The task id also goes under a plain "task_id" key, besides the whole row under
                // INTENT_DATA.
                intent.putExtra("task_id", chat.getId());
                intent.putExtra(TalkRoomWorkerActivity.INTENT_DATA, chat);
                intent.putExtra(TalkRoomWorkerActivity.INTENT_TALK_TO_DATA, talkTo);
                startActivity(intent);
            }
        });
        fetchChats();
        return view;
    }

    private void fetchChats() {
        // With Retrofit on Android, enqueue runs the call off the UI thread and delivers
        // onResponse or onFailure back on it.
        URLTool.service().getMyFriendsTaskList().enqueue(new Callback<TaskCenterMyFriendsListResponse>() {
            @Override
            public void onResponse(Call<TaskCenterMyFriendsListResponse> call, Response<TaskCenterMyFriendsListResponse> response) {
                // A non-2xx reply, a false status or missing data all lead to the toast, and the
                // old rows stay.
                if (response.isSuccessful() && response.body().getStatus() && response.body().getData() != null) {
                    // clearAll before addALL makes each reply replace the rows instead of
                    // appending to them.
                    listAdapter.clearAll();
                    listAdapter.addALL(Arrays.asList(response.body().getData().getData()));
                    listAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TaskCenterMyFriendsListResponse> call, Throwable t) {
                Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class ListAdapter extends BaseListAdapter<DataData> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only for a new row; recycled rows are reused, and every text is set
                // below, so no old text remains.
                convertView = mInflater.inflate(R.layout.item_information, parent, false);
            }
            TextView tTitle = (TextView) convertView.findViewById(R.id.text_info_title);
            TextView tContent = (TextView) convertView.findViewById(R.id.text_info_content);
            TextView tTime = (TextView) convertView.findViewById(R.id.text_info_time);
            DataData chat = getItem(position);
            // A missing employer or job shows empty text instead of failing.
            tTitle.setText(chat.getEmployer() != null ? chat.getEmployer().getNickname() : "");
            tContent.setText(chat.getJob() != null ? chat.getJob().getTitle() : "");
            tTime.setText(DateUtil.formatTimeStamp(chat.getCreated_at(), "MM-dd"));
            return convertView;
        }
    }
}
