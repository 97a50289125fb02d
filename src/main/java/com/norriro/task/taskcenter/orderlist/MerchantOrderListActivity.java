/*
 * Shows one merchant order as four status tabs under a custom header. onCreate reads the
 * "order_id" extra, builds the header, installs an empty model and requests the order through
 * Retrofit. Only a successful response fills the header and adds the tabs to the inherited
 * mTabsAdapter. Each tab uses the same fragment class and receives the whole model plus a status
 * value in its arguments. onSetupTabAdapter is left empty because the tabs need data that is not
 * yet loaded.
 */
package com.norriro.task.taskcenter.orderlist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.home.util.DensityUtil;
import com.norriro.task.me.base.BaseViewPagerActivity;
import com.norriro.task.merchantjob.DetailActivity;
import com.norriro.task.taskcenter.OnTabReselectListener;
import com.norriro.task.taskcenter.ViewPageFragmentAdapter;

import retrofit2.Call;
import retrofit2.Response;

//first fetch data from internet, then setup viewpager, must been called after the data loaded
public class MerchantOrderListActivity extends BaseViewPagerActivity implements OnTabReselectListener {

	private ImageView iBackspace;
	private TextView headerTitle;
	private RoundedImageView publisherIcon;
	private TextView subTitle;

	/**
	 * Never null after onCreate: it starts empty and is replaced wholesale by the response body on
	 * success.
	 */
	public MerchantOrderListResponse model;
	public int orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when the extra is missing or not stored as an int, and that 0 then
		// becomes the requested order id.
		orderId = bundle.getInt("order_id");
		customTitleView();

		iBackspace = (ImageView) findViewById(R.id.detail_activity_backspace);
		iBackspace.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//empty model until the data is loaded
		model = new MerchantOrderListResponse();
		fetchMerchantTaskList();

	}

	private void customTitleView() {
		//hide the default title view first
		View defaultTitleView = findViewById(R.id.header_title);
		defaultTitleView.setVisibility(View.INVISIBLE);

		RelativeLayout headerContainer = (RelativeLayout) findViewById(R.id.header_container);
		RelativeLayout rl_title = (RelativeLayout)View.inflate(this, R.layout.header_task_detail, null);

		headerTitle = (TextView) rl_title.findViewById(R.id.detail_title);
		publisherIcon = (RoundedImageView)rl_title.findViewById(R.id.activity_publisher_icon);
		// The header height is 45dp converted to pixels for this screen's density.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(this, 45.0F));
		subTitle = (TextView) rl_title.findViewById(R.id.detail_task_type);
		headerContainer.addView(rl_title, lp);
	}

	private void upateTitleView() {
		// Each level of the response may be absent, and any missing link leaves the header as it
		// was inflated.
		if (model == null || model.getData() == null || model.getData().getJob() == null) {
			return;
		}
		MerchantOrderListResponseDataJob job = model.getData().getJob();
		// Each field is set separately, so a null title, subtitle or image url leaves only that
		// view unchanged.
		if (job.getTitle() != null) {
			headerTitle.setText(job.getTitle());
		}
		if (job.getSubtitle() != null) {
			subTitle.setText(job.getSubtitle());
		}
		if (job.getFace_url() != null) {
			App.getInstance().getImageManager().loadUrlImage(job.getFace_url(), publisherIcon);
		}
	}

	private void fetchMerchantTaskList() {
		Call<MerchantOrderListResponse> call = URLTool.service().getMerchantOrderDetailList(orderId);
		call.enqueue(new retrofit2.Callback<MerchantOrderListResponse>() {
			@Override
			public void onResponse(Call<MerchantOrderListResponse> call, Response<MerchantOrderListResponse> response) {
				if (response.isSuccessful() && response.body() != null && response.body().getStatus()) {
					model = response.body();
					upateTitleView();
					// Tabs are added only here, after model holds the response, because each tab's
					// bundle captures model at this moment.
					setupTabAdapter(mTabsAdapter);
				} else {
					// Retrofit leaves the body null for an HTTP error, so a toast appears only for
					// a parsed reply that has status false and a message.
					if (response.body() != null && response.body().getMsg() != null) {
						Toast.makeText(MerchantOrderListActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(Call<MerchantOrderListResponse> call, Throwable t) {
				Toast.makeText(MerchantOrderListActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void setScreenPageLimit() {
		// With four tabs, a limit of 4 keeps every tab page alive while the user switches between
		// them.
		mViewPager.setOffscreenPageLimit(4);
	}

	@Override
	public String getHeaderTitle() {
		return "";
	}

	@Override
	protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

	}

	private void setupTabAdapter(ViewPageFragmentAdapter adapter) {
		// title[i] pairs with the i-th bundle's status, and the tags tag_1 to tag_4 tell the tabs
		// apart.
		String[] title = {"待提交","审核中","已通过","未通过"};
		Bundle bundle1 = new Bundle();
		bundle1.putSerializable("orderlist_model", model);
		bundle1.putSerializable("status", DetailActivity.MerchantTaskStatus.WAITING_COMMIT);
		adapter.addTab(title[0],"tag_1"
				, MerchantOrderWaitCommitFragment.class , bundle1);

		Bundle bundle2 = new Bundle();
		bundle2.putSerializable("orderlist_model", model);
		bundle2.putSerializable("status", DetailActivity.MerchantTaskStatus.UNDER_CHECK);
		adapter.addTab(title[1],"tag_2"
				, MerchantOrderWaitCommitFragment.class , bundle2);

		Bundle bundle3 = new Bundle();
		bundle3.putSerializable("orderlist_model", model);
		bundle3.putSerializable("status", DetailActivity.MerchantTaskStatus.PASSED);
		adapter.addTab(title[2],"tag_3"
				, MerchantOrderWaitCommitFragment.class , bundle3);
		Bundle bundle4 = new Bundle();
		bundle4.putSerializable("orderlist_model", model);
		bundle4.putSerializable("status", DetailActivity.MerchantTaskStatus.REJECT);
		adapter.addTab(title[3],"tag_4"
				, MerchantOrderWaitCommitFragment.class , bundle4);
		return;
	}

	@Override
	public void onTabReselect() {
	}

	/**
	 * Restarts this screen with the same intent, so onCreate runs again and refetches the same
	 * order_id.
	 */
	public void reloadActivity() {
		finish();
		startActivity(getIntent());
	}

	@SuppressLint("NewApi")
	public static final void recreateActivityCompat(final Activity a) {
		// recreate exists from API 11. Older devices instead finish and relaunch with the same
		// intent, with the transition set to 0 both times so no animation shows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			a.recreate();
		} else {
			final Intent intent = a.getIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			a.finish();
			a.overridePendingTransition(0, 0);
			a.startActivity(intent);
			a.overridePendingTransition(0, 0);
		}
	}
}
