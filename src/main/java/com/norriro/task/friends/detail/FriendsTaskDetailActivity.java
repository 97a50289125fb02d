/*
 * Shows one friends-task job, fetched by job id, and adapts its buttons, title and header to a
 * DetailType that describes the viewer's role or the task's state. onCreate reads the ids and type
 * from the intent, wires the click handlers, starts the asynchronous detail request and then
 * applies the intent's type at once. When the response arrives, requestData may switch the type,
 * then refreshes the views, fills the fields and builds the two bottom tabs. The button handlers
 * read pageType and model when clicked, so they follow the latest state. onActivityResult moves
 * the type between UNAPPLYED and APPLYED after the apply and cancel screens return.
 */
package com.norriro.task.friends.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;
import com.norriro.task.friends.FriendsTaskApplyActivity;
import com.norriro.task.friends.FriendsTaskBargainActivity;
import com.norriro.task.friends.FriendsTaskEvaluateActivity;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.jobs.PublishJobListDataData;
import com.norriro.task.helper.unitbean.DataData;
import com.norriro.task.helper.unitbean.User;
import com.norriro.task.home.manager.ImageManager;
import com.norriro.task.me.CancelFeedbackActivity;
import com.norriro.task.merchantjob.MerchantTaskRefuseActivity;
import com.norriro.task.owner.TalkRoomWorkerActivity;
import com.norriro.task.owner.TalkRoomPublisherActivity;
import com.norriro.task.taskcenter.PagerSlidingTabStrip;
import com.norriro.task.taskcenter.ViewPageFragmentAdapter;
import com.norriro.task.view.ImagesCoverFlowWithIndicateView;
import com.norriro.task.view.MyExpandableTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsTaskDetailActivity extends FragmentActivity {

    /**
     * Created fresh each time a successful detail response arrives, in initBottomPagerView.
     */
    protected ViewPageFragmentAdapter mTabsAdapter;
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind, so they are
     * null until onCreate has run that call.
     */
    @Bind(R.id.activity_backspace)
    ImageView iBackspace;
    @Bind(R.id.activity_title)
    TextView titleView;
    @Bind(R.id.friends_task_detail_pager_tabstrip)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.friends_task_detail_pager_pager)
    ViewPager mViewPager;
    @Bind(R.id.friends_task_apply_btn)
    Button applyBtn;
    @Bind(R.id.friends_task_bargain_btn)
    Button bargainBtn;
    @Bind(R.id.friends_task_publisher_icon)
    RoundedImageView publisherIcon;
    @Bind(R.id.friends_task_detail_publisher_gender)
    RoundedImageView publisherGender;
    @Bind(R.id.friends_task_Publisher_name)
    TextView publisherName;
    @Bind(R.id.friends_task_name_content)
    TextView taskName;
    @Bind(R.id.friends_task_end_time_content)
    TextView endTime;
    @Bind(R.id.friends_task_commission_content)
    TextView commissionTextView;
    @Bind(R.id.friends_task_count_content)
    TextView countTextView;
    @Bind(R.id.expand_text_view)
    MyExpandableTextView stepsText;
    @Bind(R.id.applyed_task_header)
    RelativeLayout applyedTaskHeader;
    @Bind(R.id.unapply_task_header)
    RelativeLayout unapplyedTaskHeader;
    @Bind(R.id.publisher_task_header)
    RelativeLayout publisherTaskHeader;
    @Bind(R.id.images_coverflow)
    ImagesCoverFlowWithIndicateView imagesCoverFlow;
    @Bind(R.id.text_status)
    TextView headerStatusTextView;
    @Bind(R.id.employer_image_portrait)
    RoundedImageView employerImagePortrait;
    @Bind(R.id.employer_image_gender)
    RoundedImageView employerImageGender;
    @Bind(R.id.text_worker_name)
    TextView text_worker_name;
    @Bind(R.id.header_publisher_view_chat)
    Button publisherChat;
    @Bind(R.id.header_applyed_view_detail)
    Button viewChat;

    /**
     * Chat-group data passed by the caller. It is forwarded to the worker talk room, and it
     * supplies talkTo when no partner is passed directly.
     */
    DataData chatGroupResponseDataData;
    private int jobId;
    private int taskId;
    /**
     * Replaced in onCreate by the "page_type" extra, and possibly again by requestData and
     * onActivityResult.
     */
    private DetailType pageType = DetailType.UNAPPLYED;
    /**
     * Null until the first successful detail response, so every reader outside the response path
     * checks it first.
     */
    private FriendsJobDetailResponse model;
    private List<ImageView> ivList;
    private ImageManager mImageManager;
    private PublishJobListDataData data;
    User talkTo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_task_detail);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        ButterKnife.bind(this);
        jobId = getIntent().getExtras().getInt("job_id", 0);
        taskId = getIntent().getExtras().getInt("task_id", 0);
        pageType = (DetailType) getIntent().getSerializableExtra("page_type");
        chatGroupResponseDataData = (DataData) getIntent().getSerializableExtra("chat_group_data");
        talkTo = (User) getIntent().getSerializableExtra("data_talk_to");
        // When the caller gave no explicit talk partner, the employer from the chat-group data is
        // used instead, tagged with that group's id.
        if (talkTo == null && chatGroupResponseDataData != null) {
            talkTo = chatGroupResponseDataData.getEmployer();
            talkTo.setGroup_id(chatGroupResponseDataData.getGroup_id());
        }
        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is picked from pageType at click time, so the same button applies,
                // cancels, raises the price, evaluates or shows the rejection depending on the
                // current state.
                switch (pageType) {
                    case UNAPPLYED:
                        Intent applyIntent = new Intent(FriendsTaskDetailActivity.this, FriendsTaskApplyActivity.class);
                        applyIntent.putExtra("job_id", jobId);
                        // Request code 0 marks the apply screen; onActivityResult case 0 handles
                        // its result.
                        startActivityForResult(applyIntent, 0);
                        break;
                    case APPLYED:
                        Intent cancelApply = new Intent(FriendsTaskDetailActivity.this, CancelFeedbackActivity.class);
                        cancelApply.putExtra("msg", "确定取消报名吗?");
                        // Request code 1 marks the confirm-cancel screen; onActivityResult case 1
                        // sends the cancel request if the user confirms.
                        startActivityForResult(cancelApply, 1);
                        break;
                    case PUBLISHER:
                        // model is filled only by requestData: until the detail response arrives
                        // there is no price to raise.
                        if (model == null) {
                            break;
                        }
                        float originPrice = model.getData().getJob().getPrice();
                        Intent raisePriceIntent = new Intent(FriendsTaskDetailActivity.this, FriendsTaskBargainActivity.class);
                        raisePriceIntent.putExtra("job_id", jobId);
                        raisePriceIntent.putExtra("is_publisher", true);
                        raisePriceIntent.putExtra("origin_price", originPrice);
                        // The remaining count is total minus applied; for example, a total of 10
                        // with 4 applied sends 6. If reading those values throws, 0 is sent.
                        int leftcount = 0;
                        try {
                            leftcount = model.getData().getJob().getTotal() - model.getData().getJob().getApplied();
                        }catch (Exception ee){

                        }
                        raisePriceIntent.putExtra("remain_count", leftcount);
                        startActivity(raisePriceIntent);
                        break;
                    case PASSED:
                        Intent evaluateIntent = new Intent(FriendsTaskDetailActivity.this, FriendsTaskEvaluateActivity.class);
                        evaluateIntent.putExtra("task_id", taskId);
                        startActivity(evaluateIntent);
                        break;
                    case REJECTED:
                        Intent intentRefuse = new Intent(FriendsTaskDetailActivity.this,MerchantTaskRefuseActivity.class);
                        intentRefuse.putExtra("task_id", taskId);
                        intentRefuse.putExtra("type", 1);
                        startActivity(intentRefuse);
                        break;
                    default:
                        break;

                }

            }
        });
        bargainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only UNAPPLYED and PUBLISHER react to this button. The other types hide it in
                // updateViewByPageType, and the switch has no case for them.
                switch (pageType) {
                    case UNAPPLYED:
                        // As above: no price to bargain from until the detail response arrives.
                        if (model == null) {
                            break;
                        }
                        float originPrice = model.getData().getJob().getPrice();
                        Intent bargainIntent = new Intent(FriendsTaskDetailActivity.this, FriendsTaskBargainActivity.class);
                        bargainIntent.putExtra("job_id", jobId);
                        bargainIntent.putExtra("origin_price", originPrice);
                        startActivity(bargainIntent);
                        break;
                    case PUBLISHER:
                        // Cancels the whole job for the publisher. On success only a toast is
                        // shown, and pageType and the views stay as they are.
                        URLTool.service().publisherCancelFriendsTask(jobId).enqueue(new Callback<HttpCommonResponse>() {
                            @Override
                            public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                                if (response.isSuccessful()) {
                                    // A successful HTTP response whose body status is false shows
                                    // the server's message, if there is one.
                                    if (response.body().getStatus()) {
                                        Toast.makeText(FriendsTaskDetailActivity.this, "任务取消成功", Toast.LENGTH_SHORT).show();

                                    } else {
                                        if (response.body().getMsg() != null) {
                                            Toast.makeText(FriendsTaskDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpCommonResponse> call, Throwable t) {

                                Toast.makeText(FriendsTaskDetailActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }

            }
        });
        viewChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "change to talk room.");
                // Opens the worker-side talk room with the job, the task, the chat-group data and
                // the partner. This activity then finishes, so Back from the talk room does not
                // return here.
                Intent intent = new Intent(FriendsTaskDetailActivity.this, TalkRoomWorkerActivity.class);
                intent.putExtra("job_id", jobId);
                intent.putExtra("task_id", taskId);
                intent.putExtra("data", chatGroupResponseDataData);
                intent.putExtra("data_talk_to", talkTo );
                startActivity(intent);
                finish();
            }
        });
        publisherChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FriendsTaskDetailActivity.this, TalkRoomPublisherActivity.class);
                intent.putExtra("job_id", jobId);
                // The publisher's talk room is with the accepted applicant.
                if (model != null) {
                    intent.putExtra("employer", model.getData().getJob().getEmployer());
                    // Only the first sign with status 3 is passed as "detail". If none matches, or
                    // the model has not loaded, the talk room gets no such extra, and without a
                    // model it gets no employer either.
                    for (FriendsJobDetailResponseDataJobSigns sign : model.getData().getJob().getSigns()) {
                        if (sign.getStatus() == 3) {
                            intent.putExtra("detail", sign);
                            break;
                        }
                    }
                }
                startActivity(intent);
                finish();
            }
        });
        titleView.setText("委托详情");
        ivList = new ArrayList<ImageView>();
        mImageManager = new ImageManager(FriendsTaskDetailActivity.this);
        // requestData only enqueues the request, so the next line runs first with the intent's
        // type. The views are updated again once the response arrives.
        requestData();
        updateViewByPageType();
    }

    /**
     * Each case sets the bargain button's visibility, the main button's label, the title and which
     * of the three headers is visible. Every DetailType constant has a case.
     */
    private void updateViewByPageType() {
        switch (pageType) {
            case UNAPPLYED:
                bargainBtn.setVisibility(View.VISIBLE);
                titleView.setText("委托详情");
                applyBtn.setText("报名");
                bargainBtn.setText("还价");
                applyedTaskHeader.setVisibility(View.GONE);
                unapplyedTaskHeader.setVisibility(View.VISIBLE);
                publisherTaskHeader.setVisibility(View.GONE);
                break;
            case APPLYED:
                bargainBtn.setVisibility(View.GONE);
                applyBtn.setText("取消报名");
                titleView.setText("待接受的报名");
                applyedTaskHeader.setVisibility(View.VISIBLE);
                headerStatusTextView.setText("待接受");
                unapplyedTaskHeader.setVisibility(View.GONE);
                publisherTaskHeader.setVisibility(View.GONE);
                // Employer details are shown only once the model has loaded. On the first call
                // from onCreate this block is skipped, and it runs on a later call if the type is
                // still APPLYED.
                if (model != null && model.getData() != null && model.getData().getJob() != null && model.getData().getJob().getEmployer() != null) {

                    if (model.getData().getJob().getEmployer().getNickname() != null) {
                        text_worker_name.setText(model.getData().getJob().getEmployer().getNickname());
                    }
                    if (model.getData().getJob().getEmployer().getPhoto() != null) {
                        mImageManager.loadUrlImage(model.getData().getJob().getEmployer().getPhoto(), employerImagePortrait);
                    }
                    if (model.getData().getJob().getEmployer().getGender() != null) {
                        // Any non-null gender other than "male" gets the female icon.
                        mImageManager.loadResImage(model.getData().getJob().getEmployer().getGender().equals("male") ? R.drawable.icon_gender_male : R.drawable.icon_gender_famale, employerImageGender);
                    }
                }
                break;
            case PUBLISHER:
                bargainBtn.setVisibility(View.VISIBLE);
                titleView.setText("任务详情");
                applyBtn.setText("提价");
                bargainBtn.setText("取消");
                applyedTaskHeader.setVisibility(View.GONE);
                unapplyedTaskHeader.setVisibility(View.GONE);
                publisherTaskHeader.setVisibility(View.VISIBLE);
                break;
            case PASSED:
                bargainBtn.setVisibility(View.GONE);
                applyBtn.setText("去评价");
                titleView.setText("任务详情");
                applyedTaskHeader.setVisibility(View.VISIBLE);
                headerStatusTextView.setText("已完成");
                unapplyedTaskHeader.setVisibility(View.GONE);
                publisherTaskHeader.setVisibility(View.GONE);
                break;
            case REJECTED:
                bargainBtn.setVisibility(View.GONE);
                applyBtn.setText("查看驳回原因");
                titleView.setText("任务详情");
                applyedTaskHeader.setVisibility(View.VISIBLE);
                headerStatusTextView.setText("已拒绝");
                unapplyedTaskHeader.setVisibility(View.GONE);
                publisherTaskHeader.setVisibility(View.GONE);
                break;
        }
    }

    private void fillViewData(FriendsJobDetailResponse response) {
        // Fills the summary fields from the job part of the response. A null job leaves every
        // field as it was.
        FriendsJobDetailResponseDataJob data = response.getData().getJob();
        if (data != null) {
            // A null title or null steps is shown as an empty string instead.
            taskName.setText(data.getTitle() == null ? "" : data.getTitle());
            // The end timestamp is shown as a date only, in year-month-day form.
            endTime.setText(DateUtil.formatTimeStamp(data.getEnd_at(), "yyyy-MM-dd"));
            commissionTextView.setText((data.getPrice() + "元/份"));
            // Shown as applied over total; for example, 4 applied out of 10 reads "4/10".
            countTextView.setText(data.getApplied() + "/" + data.getTotal());
            stepsText.setText(data.getSteps() == null ? "" : data.getSteps());
            FriendsJobDetailResponseDataJobEmployer employer = data.getEmployer();
            if (employer != null) {
                if (employer.getPhoto() != null) {
                    mImageManager.loadUrlImage(employer.getPhoto(), publisherIcon);
                }
                String gender = employer.getGender();
                // Comparing from the literal handles a null gender, which also gets the female
                // icon.
                publisherGender.setImageResource("male".equals(gender) ? R.drawable.icon_gender_male : R.drawable.icon_gender_famale);
                publisherName.setText(employer.getNickname() == null ? "" : employer.getNickname());
            }
            if (data.getIllustrations() != null) {
                String[] imageUrls = data.getIllustrations();
                // The cover flow gets a fixed-size list view of the URL array. With no
                // illustrations it is left untouched.
                imagesCoverFlow.setImageUrls(Arrays.asList(imageUrls));
            }

        }
    }

    /**
     * Fetches the job detail asynchronously. Only a successful HTTP response whose body status is
     * true updates the model, the page type and the views; every other outcome only shows a toast.
     */
    private void requestData() {
        URLTool.service().getFriendsJobDetail(jobId).enqueue(new Callback<FriendsJobDetailResponse>() {
            @Override
            public void onResponse(Call<FriendsJobDetailResponse> call, Response<FriendsJobDetailResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        model = response.body();
                        // If the job's employer is the logged-in user, the viewer is treated as
                        // the publisher.
                        if (model.getData() != null && model.getData().getJob() != null && model.getData().getJob().getEmployer() != null && model.getData().getJob().getEmployer().getId() == URLTool.getUserId()) {
                            pageType = DetailType.PUBLISHER;
                        }

                        // The task status is checked after the publisher test, so status 16 or 32
                        // overrides PUBLISHER; any other status keeps the type chosen so far.
                        if (model.getData().getTask().getStatus() == 16) {
                            pageType = DetailType.PASSED;
                        } else {
                            if (model.getData().getTask().getStatus() == 32) {
                                pageType = DetailType.REJECTED;
                            }
                        }
                        // The views are refreshed for the new type first, then the fields are
                        // filled, then the tabs are built. The tabs read model and pageType, so
                        // they must come after both are set.
                        updateViewByPageType();
                        fillViewData(model);
                        initBottomPagerView();
                    } else {
                        if (response.body() != null && response.body().getMsg() != null) {
                            Toast.makeText(FriendsTaskDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {

                    Toast.makeText(FriendsTaskDetailActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FriendsJobDetailResponse> call, Throwable t) {
                Toast.makeText(FriendsTaskDetailActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds two tabs over the pager: the filtered sign list and the comment list. Each gets a
     * bundle with its data and the current page type.
     */
    private void initBottomPagerView() {
        int applyCount = model.getData().getJob().getSigns().length;
        int commentCount = model.getData().getJob().getComments().length;
        FragmentManager fragmentManager = getSupportFragmentManager();
        mTabsAdapter = new ViewPageFragmentAdapter(fragmentManager, mTabStrip, mViewPager);
        mTabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
            @Override
            public void onClickTab(View tab, int index) {
                // Sets the pager height to the summed item height of the ListView of the tapped
                // tab's page (the pager's children are in page order).
                ListView onClickElement = (ListView) mViewPager.getChildAt(index).findViewById(R.id.listview_sigle);
                int height = getViewHeight(onClickElement);
                ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
                lp.height = height;
                mViewPager.setLayoutParams(lp);
            }
        });
        // With two tabs, a limit of 2 keeps both pages created. The tab-click handler relies on
        // this when it reads the pager's children by index.
        mViewPager.setOffscreenPageLimit(2);
        Bundle applyListBundle = new Bundle();
        // The tab count comes from the filtered list, unlike the comment count. For example, 5
        // signs with one at status 34 give "报名(4)".
        List<FriendsJobDetailResponseDataJobSigns> data = filterDataSigns(Arrays.asList(model.getData().getJob().getSigns()));
        // The cast holds because filterDataSigns always returns an ArrayList.
        applyListBundle.putSerializable("apply_list", (Serializable) data);
        applyListBundle.putSerializable("page_type", pageType);
        mTabsAdapter.addTab("报名(" + data.size() + ")", "tag_1", FriendsJobApplyListFragment.class, applyListBundle);

        Bundle commentBundle = new Bundle();
        commentBundle.putSerializable("comment_list", (Serializable) Arrays.asList(model.getData().getJob().getComments()));
        commentBundle.putSerializable("page_type", pageType);
        mTabsAdapter.addTab("评价(" + commentCount + ")", "tag_2", FriendsJobCommentListFragment.class, commentBundle);
    }

    /**
     * Returns a new list with the signs in their original order, minus those whose status is 34.
     * Null input gives an empty list.
     */
    private List<FriendsJobDetailResponseDataJobSigns> filterDataSigns(List<FriendsJobDetailResponseDataJobSigns> data)  {
        List<FriendsJobDetailResponseDataJobSigns> tmp = new ArrayList<FriendsJobDetailResponseDataJobSigns>();
        if (data != null) {
            for (FriendsJobDetailResponseDataJobSigns d: data) {
                if (d.getStatus() != 34) {
                    tmp.add(d);
                }
            }
        }
        return tmp;
    }

    /**
     * Sums the unconstrained measured height of every adapter item, plus one divider between each
     * pair. For example, 3 items of 100 px with 2 px dividers give 300 + 2×2 = 304. A null list
     * view, a null adapter or no items give 0.
     */
    public int getViewHeight(ListView myListView) {
        int height = 0;
        if (myListView != null) {
            ListAdapter listAdapter = myListView.getAdapter();
            if (listAdapter != null && listAdapter.getCount() != 0) {
                int totalHeight = 0;
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    // Each item view is built fresh from the adapter and measured with spec 0,
                    // which is UNSPECIFIED, so it reports its natural height.
                    View listItem = listAdapter.getView(i, null, myListView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                height = totalHeight + (myListView.getDividerHeight() * (listAdapter.getCount() - 1));
            }
        }
        return height;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the apply screen, and result code 1 from it means the application went
        // through. Request code 1 is the cancel-confirmation screen.
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    pageType = DetailType.APPLYED;
                    if (data != null) {
                        // The apply screen may return the new task id, which the cancel and
                        // evaluate paths later use. Without data, the old taskId stays.
                        taskId = data.getIntExtra("task_id", 0);
                    }
                    updateViewByPageType();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // A "result" of 1 means the user confirmed the cancellation; any other value
                    // does nothing.
                    int flag = data.getIntExtra("result", 0);
                    if (flag == 1) {
                        URLTool.service().cancelFriendsTask(taskId).enqueue(new Callback<HttpCommonResponse>() {
                            @Override
                            public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                                if (response.isSuccessful() && response.body().getStatus()) {
                                    Toast.makeText(FriendsTaskDetailActivity.this, "已取消报名", Toast.LENGTH_SHORT).show();
                                    // Only after the server accepts the cancellation does the page
                                    // go back to the unapplied state.
                                    pageType = DetailType.UNAPPLYED;
                                    updateViewByPageType();
                                } else {
                                    if (response.body() != null && response.body().getMsg() != null) {
                                        Toast.makeText(FriendsTaskDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }


                            }

                            @Override
                            public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                                Toast.makeText(FriendsTaskDetailActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics calls, paired across onResume and onPause so the library can time this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Each constant carries a label and an index, numbered 1 to 5 in declaration order. The
     * activity passes the constant itself through intents and bundles as a Serializable.
     */
    public enum DetailType {

        UNAPPLYED("服务者未报名", 1), APPLYED("服务者已报名", 2), PUBLISHER("发布者", 3), PASSED("已通过", 4), REJECTED("未通过", 5);
        private String title;
        private int index;

        DetailType(String title, int index) {
            this.title = title;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

    }
}
