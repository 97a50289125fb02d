/*
 * Loads the system messages once when the view is created, replaces the list rows with them and
 * shows a toast if the call fails. Clicking a row starts InformationDetailActivity for a result
 * with the message's id, formatted time, title and content. A RESULT_OK that carries an id adds it
 * to readIds, a set that lives as long as the fragment, and the list redraws. getView greys a
 * title when either the server flag or that set says it was read.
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
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.message.MessageDetailData;
import com.norriro.task.helper.message.SystemMessage;
import com.norriro.task.home.adapter.BaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The system message tab of InformationCentralActivity. A row opens InformationDetailActivity and
 * shows as read once that screen returns its id, or when the server lists it as read.
 */
public class InformationSystemFragment extends Fragment {
    /**
     * Tags the detail screen's result, so onActivityResult ignores other requests.
     */
    private final int REQUEST_CODE_DETAIL = 1;

    private Activity mActivity;
    private ListAdapter listAdapter;
    /**
     * Ids confirmed read during this fragment's life; the set is not stored, so a new fragment
     * relies on the server's is_read flag alone.
     */
    private Set<Integer> readIds = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        mActivity = getActivity();
        ListView listView = (ListView) view.findViewById(R.id.list_information);
        listView.setEmptyView(view.findViewById(R.id.text_empty));
        listAdapter = new ListAdapter(mActivity);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to the adapter because this ListView has no header
                // rows.
                MessageDetailData message = listAdapter.getItem(position);
                Intent intent = new Intent(mActivity, InformationDetailActivity.class);
                intent.putExtra("id", message.getId());
                intent.putExtra("time", formatTime(message.getCreated_at()));
                intent.putExtra("infoTitle", message.getTitle());
                intent.putExtra("infoContent", message.getContent());
                // Starting from the fragment routes the result to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });
        fetchMessages();
        return view;
    }

    private void fetchMessages() {
        URLTool.service().getSystemMessageList().enqueue(new Callback<SystemMessage>() {
            @Override
            public void onResponse(Call<SystemMessage> call, Response<SystemMessage> response) {
                // A non-2xx reply, a false status or missing data all lead to the toast; on
                // success clearAll makes the reply replace the rows.
                if (response.isSuccessful() && response.body().getStatus() && response.body().getData() != null) {
                    listAdapter.clearAll();
                    listAdapter.addALL(Arrays.asList(response.body().getData().getData()));
                    listAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SystemMessage> call, Throwable t) {
                Toast.makeText(mActivity, "网络请求错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InformationDetailActivity returns the id only after the server gave the message, which
        // also marked it read there.
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            // The set ignores duplicates, so reopening a message changes nothing;
            // notifyDataSetChanged redraws the visible rows with their new color.
            readIds.add(data.getIntExtra("id", 0));
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * created_at is in milliseconds.
     */
    private static String formatTime(long millis) {
        // A new formatter per call, in the default locale and time zone: 1 March at 14:05 local
        // time gives "03-01 14:05".
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
    }

    private class ListAdapter extends BaseListAdapter<MessageDetailData> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_information, parent, false);
            }
            TextView tTitle = (TextView) convertView.findViewById(R.id.text_info_title);
            TextView tContent = (TextView) convertView.findViewById(R.id.text_info_content);
            TextView tTime = (TextView) convertView.findViewById(R.id.text_info_time);
            MessageDetailData message = getItem(position);
            tTitle.setText(message.getTitle());
            tContent.setText(message.getContent());
            tTime.setText(formatTime(message.getCreated_at()));
            // Read messages turn grey.
            boolean read = message.getIs_read() || readIds.contains(message.getId());
            // Both colors are set each time, so a recycled row from a read message does not leave
            // an unread one grey.
            tTitle.setTextColor(getResources().getColor(read ? R.color.font_gray : R.color.font_black_3));
            return convertView;
        }
    }
}
