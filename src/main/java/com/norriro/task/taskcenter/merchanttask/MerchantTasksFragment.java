/*
 * Shows the merchant's task list. onCreateView inflates the layout, binds listView and installs
 * the adapter, then every onResume requests the list through Retrofit and swaps in the returned
 * array. The inner adapter reads the fragment's data field on each call, so replacing that
 * reference and calling notifyDataSetChanged is how new rows appear. Tapping a row opens
 * MerchantOrderListActivity with the row's id under "order_id", the extra that activity reads in
 * onCreate.
 */
package com.norriro.task.taskcenter.merchanttask;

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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.taskcenter.orderlist.MerchantOrderListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantTasksFragment extends Fragment {
	@Bind(R.id.listview_sigle)
	ListView 	listView;

	private MyAdapter listAdapter;
	/**
	 * Starts as an empty list so getCount returns 0 before the first response, then is replaced by
	 * a fixed-size list that wraps the response array.
	 */
	private List<MerchantTaskListModelDataData> data;
	private Activity mActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView =  inflater.inflate(R.layout.layout_sigle_listview, null);
		// Binding must come before initListView, which dereferences listView.
		ButterKnife.bind(this, rootView);
		initListView();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from the order screen reloads the counts.
		fetchMerchantTaskList();
	}

	private void fetchMerchantTaskList() {
		Call<MerchantTaskListModel> call = URLTool.service().getTaskCenterMerchantList();
		call.enqueue(new Callback<MerchantTaskListModel>() {
			@Override
			public void onResponse(Call<MerchantTaskListModel> call, Response<MerchantTaskListModel> response) {
				if (response.isSuccessful() && response.body() != null) {
					if (response.body().getStatus()) {
						data = Arrays.asList(response.body().getData().getData());
						listAdapter.notifyDataSetChanged();
					} else {
						// A false status shows the server message only when one is present; an
						// unsuccessful HTTP response or an empty body shows nothing.
						if (response.body().getMsg() != null) {
							Toast.makeText(mActivity, response.body().getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			@Override
			public void onFailure(Call<MerchantTaskListModel> call, Throwable t) {
				Toast.makeText(mActivity, "网络请求失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initListView() {
		mActivity = getActivity();
		// data must exist before the adapter is attached, because the list view can query getCount
		// as soon as setAdapter runs.
		data = new ArrayList<MerchantTaskListModelDataData>();
		listAdapter = new MyAdapter(mActivity);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mActivity, MerchantOrderListActivity.class);
				// position indexes the current data list directly; getItem plays no part in this
				// lookup.
				intent.putExtra("order_id", data.get(position).getId());
				mActivity.startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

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
			// Returns the position rather than the model, so code that needs the row's model reads
			// data itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means there is no recycled row: inflate one and cache its six
			// text views in a ViewHolder stored as the tag, so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.item_task_list_center, null);

				holder.titleTextView = (TextView) convertView.findViewById(R.id.task_center_item_title);
				holder.countTextView = (TextView) convertView.findViewById(R.id.task_center_item_count);
				holder.commitTextView = (TextView) convertView.findViewById(R.id.task_center_number_to_commit);
				holder.acceptTextView = (TextView) convertView.findViewById(R.id.task_center_number_accept);
				holder.checkTextView = (TextView) convertView.findViewById(R.id.task_center_number_check);
				holder.rejectTextView = (TextView) convertView.findViewById(R.id.task_center_number_reject);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			MerchantTaskListModelDataData cellData = data.get(position);
			holder.titleTextView.setText(cellData.getTitle());
			// Appending "" turns the int into text, so setText(CharSequence) is used rather than
			// setText(int), which would treat the number as a resource id.
			holder.countTextView.setText(cellData.getTotal() + "");
			// The response carries no pending count, so it is derived as total minus passed, under
			// review and rejected; for example, total 10, passed 3, under review 2 and rejected 1
			// gives 4.
			holder.commitTextView.setText("待提交 " + (cellData.getTotal() - cellData.getPassed() - cellData.getUnder_review() - cellData.getRejected()));
			holder.acceptTextView.setText("已通过 " + cellData.getPassed());
			holder.checkTextView.setText("审核中 " + cellData.getUnder_review());
			holder.rejectTextView.setText("未通过 " + cellData.getRejected());

			return convertView;
		}
	}

	static class ViewHolder {
		public TextView titleTextView, countTextView, commitTextView, acceptTextView, checkTextView, rejectTextView;
	}

}
