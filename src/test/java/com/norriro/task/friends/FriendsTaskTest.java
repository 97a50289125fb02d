/*
 * Runs friends' tasks end to end on Robolectric against the local backend. setUp resets the
 * backend and posts a fresh job with the publisher's token, keeping its ID from the friend_jobs
 * table. Tests act as the worker (customer 1) or the publisher (customer 2) by logging in through
 * TestSupport and opening screens from the main tabs. Each Activity a tap starts is built from its
 * recorded intent, and results are passed back by hand with receiveResult. The api helper lets the
 * other party act directly over HTTP. Assertions read the backend's tables, mostly through
 * application, which finds customer 1's row in friend_tasks for the job.
 */
package com.norriro.task.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norriro.task.MainActivity;
import com.norriro.task.OwnerMainActivity;
import com.norriro.task.R;
import com.norriro.task.TestSupport;
import com.norriro.task.friends.detail.FriendsJobApplyListFragment;
import com.norriro.task.friends.detail.FriendsJobCommentListFragment;
import com.norriro.task.friends.detail.FriendsTaskDetailActivity;
import com.norriro.task.friends.joblist.FriendsTaskListFragment;
import com.norriro.task.me.CancelFeedbackActivity;
import com.norriro.task.merchantjob.MerchantTaskRefuseActivity;
import com.norriro.task.owner.PublishPayActivity;
import com.norriro.task.owner.ResumeActivity;
import com.norriro.task.owner.TalkRoomPublisherActivity;
import com.norriro.task.owner.UncompleteReasonActivity;
import com.norriro.task.taskcenter.friendtask.FriendsTasksFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Server;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friends' tasks between the debug customers: 2 publishes, 1 applies and does the work.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTaskTest {

    /**
     * The api helper sends these as the token query parameter. Judging by the rows the tests then
     * read, WORKER acts as customer 1 and PUBLISHER as customer 2.
     */
    private static final String WORKER = "123";
    private static final String PUBLISHER = "123123";
    /**
     * The job's title, used to find the job in the backend table and to tell its row apart in the
     * lists.
     */
    private static final String TITLE = "帮忙拍产品照片";

    /**
     * Set anew in every setUp from the job just posted.
     */
    private int jobId;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // end_at is now plus 86400000 ms, one day, in milliseconds. The form goes unencoded, so
        // the title's characters reach the backend as raw UTF-8 bytes from TestSupport.post.
        api(PUBLISHER, "friend-job", "title=" + TITLE + "&description=拍十张&price=90&total=2&job_type=all&address=&end_at="
                + (System.currentTimeMillis() + 86400000L));
        // Looks the job up by title, because the api helper only checks the answer's status and
        // does not return the new ID.
        jobId = Server.state().find("friend_jobs", "title", TITLE).get("id").getAsInt();
    }

    @Test
    public void workerFindsTaskAndAppliesWithMessage() throws Exception {
        FriendsTaskDetailActivity detail = workerOpensFromList();
        detail.findViewById(R.id.friends_task_apply_btn).performClick();
        Activity apply = start(detail, FriendsTaskApplyActivity.class);
        ((EditText) apply.findViewById(R.id.apply_content)).setText("我有相机");
        apply.findViewById(R.id.submit_button).performClick();
        // The apply screen finishes itself on success. Its result is handed back to the detail
        // screen by hand, with the intent the detail started, because separately built Robolectric
        // activities are not linked.
        await(apply::isFinishing);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());

        assertEquals("取消报名", text(detail, R.id.friends_task_apply_btn));
        assertEquals("拍十张", text(detail, R.id.expandable_text));
        // The reply text and status 1 are read straight from customer 1's friend_tasks row.
        assertEquals("我有相机", application(1).get("reply").getAsString());
        assertEquals(1, application(1).get("status").getAsInt());
    }

    @Test
    public void workerBargainsAboveThePrice() throws Exception {
        FriendsTaskDetailActivity detail = workerOpensFromList();
        detail.findViewById(R.id.friends_task_bargain_btn).performClick();
        Activity bargain = start(detail, FriendsTaskBargainActivity.class);
        ((EditText) bargain.findViewById(R.id.price_expect)).setText("90");
        bargain.findViewById(R.id.submit_button).performClick();
        // A price equal to the original 90 is refused at once with a toast, so no await is used
        // and the screen stays open.
        assertEquals("期望的价格要高于原价格", ShadowToast.getTextOfLatestToast());

        ((EditText) bargain.findViewById(R.id.price_expect)).setText("120");
        bargain.findViewById(R.id.submit_button).performClick();
        await(bargain::isFinishing);
        assertEquals("还价成功", ShadowToast.getTextOfLatestToast());
        // After the second try the stored application price is the bargained 120.
        assertEquals(120, application(1).get("price").getAsDouble(), 0);
    }

    @Test
    public void bargainBeforeTheDetailHasArrivedStartsNothing() throws Exception {
        TestSupport.loginAs(1);
        // Job 999 does not exist, so the detail request fails. The test waits for that failure's
        // toast before tapping, and the tap must then start nothing.
        FriendsTaskDetailActivity detail = Robolectric.buildActivity(FriendsTaskDetailActivity.class, new Intent()
                .putExtra("job_id", 999).putExtra("page_type", FriendsTaskDetailActivity.DetailType.UNAPPLYED)).setup().get();
        await(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.friends_task_bargain_btn).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void publisherSeesApplicationAndReadsResume() throws Exception {
        api(WORKER, "friend-job/" + jobId + "/apply", "reply=hi");
        FriendsTaskDetailActivity detail = publisherOpens();
        // Only the worker applied, so there is one row, showing the seeded worker's nickname and a
        // pending status.
        ListView signs = signs(detail);
        assertEquals(1, signs.getAdapter().getCount());
        View row = signs.getAdapter().getView(0, null, signs);
        assertEquals("小王", ((TextView) row.findViewById(R.id.item_job_apply_nickname)).getText().toString());
        assertEquals("待接受", ((TextView) row.findViewById(R.id.item_job_apply_status)).getText().toString());
        // the pager takes the height of the tapped tab's list, here the one application
        ((ViewGroup) detail.findViewById(R.id.friends_task_detail_pager_tabstrip)).getChildAt(0).performClick();
        assertTrue(detail.findViewById(R.id.friends_task_detail_pager_pager).getLayoutParams().height > 0);

        // tapMenu looks for the menu text in the first row's view tree, so the swipe menu items
        // must be built into the row view.
        tapMenu(signs, "查看信息");
        Activity resume = start(detail, ResumeActivity.class);
        // The resume fills in only after its own request answers, so the test waits for non-empty
        // text before comparing.
        await(() -> text(resume, R.id.introduct_content).length() > 0);
        assertEquals("平面设计师,五年工作经验。", text(resume, R.id.introduct_content));
        assertEquals("小王的信息", text(resume, R.id.activity_title));
    }

    @Test
    public void publisherAcceptsApplicant() throws Exception {
        api(WORKER, "friend-job/" + jobId + "/apply", "reply=hi");
        tapMenu(signs(publisherOpens()), "选TA");
        await(() -> "接受报名成功".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting sets the application's status to 3 in the backend.
        assertEquals(3, application(1).get("status").getAsInt());

        // A freshly opened detail shows the stored status, not state kept in the earlier screen.
        ListView signs = signs(publisherOpens());
        View row = signs.getAdapter().getView(0, null, signs);
        assertEquals("已接受", ((TextView) row.findViewById(R.id.item_job_apply_status)).getText().toString());
    }

    @Test
    public void publisherMarksDoneInTalkRoomAndWorkerIsPaid() throws Exception {
        accepted();
        // The worker's balance is read before the completion so the payout can be measured as a
        // difference.
        double balance = Server.state().find("wallets", "customer_id", 1).get("balance").getAsDouble();
        FriendsTaskDetailActivity detail = publisherOpens();
        detail.findViewById(R.id.header_publisher_view_chat).performClick();
        Activity room = start(detail, TalkRoomPublisherActivity.class);
        room.findViewById(R.id.radio_complete).performClick();
        await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(16, application(1).get("status").getAsInt());
        // Completion credits the job price of 90 to the worker's wallet. The 0.001 tolerance
        // absorbs double rounding.
        assertEquals(balance + 90, Server.state().find("wallets", "customer_id", 1).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void publisherMarksUndoneWithReasonAndWorkerReadsIt() throws Exception {
        accepted();
        FriendsTaskDetailActivity detail = publisherOpens();
        detail.findViewById(R.id.header_publisher_view_chat).performClick();
        Activity room = start(detail, TalkRoomPublisherActivity.class);
        // Choosing undone finishes the talk room, which has started the reason screen; that screen
        // is built from the room's recorded intent.
        room.findViewById(R.id.radio_uncomplete).performClick();
        await(room::isFinishing);
        Activity reason = start(room, UncompleteReasonActivity.class);
        ((EditText) reason.findViewById(R.id.edit_content)).setText("没有按时到达");
        GridView grid = (GridView) reason.findViewById(R.id.upload_photo_grid);
        // The grid's first cell opens a photo popup, which the shadow application records as its
        // latest popup window. Its photo item then starts the picker for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_wrapper).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popup_windows_photo).performClick();
        // A three-byte temp file is returned as the picker's select_result list, so the upload has
        // a real path without a camera or gallery.
        File photo = File.createTempFile("undone", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent pick = shadowOf(reason).getNextStartedActivityForResult().intent;
        shadowOf(reason).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        reason.findViewById(R.id.text_footer_button_confirm).performClick();
        await(reason::isFinishing);
        assertEquals(32, application(1).get("status").getAsInt());

        // The worker's detail, opened from the task center, shows the reason button once the
        // status arrives. Its tap opens the refusal screen with the publisher's text.
        FriendsTaskDetailActivity seen = workerOpensFromTaskCenter();
        await(() -> "查看驳回原因".equals(text(seen, R.id.friends_task_apply_btn)));
        seen.findViewById(R.id.friends_task_apply_btn).performClick();
        Activity refuse = start(seen, MerchantTaskRefuseActivity.class);
        await(() -> "没有按时到达".equals(text(refuse, R.id.expandable_text)));
    }

    @Test
    public void workerEvaluatesPassedTaskFromTaskCenter() throws Exception {
        accepted();
        // The publisher passes the work directly over the API, skipping the talk room, so the
        // worker's button offers evaluation.
        api(PUBLISHER, "friend-job/" + jobId + "/done", "");
        FriendsTaskDetailActivity detail = workerOpensFromTaskCenter();
        await(() -> "去评价".equals(text(detail, R.id.friends_task_apply_btn)));
        detail.findViewById(R.id.friends_task_apply_btn).performClick();
        Activity evaluate = start(detail, FriendsTaskEvaluateActivity.class);
        ((EditText) evaluate.findViewById(R.id.task_eva)).setText("任务说明清楚");
        ((EditText) evaluate.findViewById(R.id.employer_eva)).setText("付款爽快");
        evaluate.findViewById(R.id.friends_task_evaluate_btn).performClick();
        await(evaluate::isFinishing);

        assertEquals("任务说明清楚", application(1).getAsJsonObject("comment").get("task").getAsString());
        // A second tap on the still-built evaluation screen is refused by the backend, because the
        // comment is already stored.
        evaluate.findViewById(R.id.friends_task_evaluate_btn).performClick();
        await(() -> "已评价过该任务".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentAndReplyShowOnCommentTab() throws Exception {
        accepted();
        api(PUBLISHER, "friend-job/" + jobId + "/done", "");
        // The worker's evaluation goes straight to the API, addressed by the ID of customer 1's
        // application.
        api(WORKER, "friend-task/" + application(1).get("id").getAsInt() + "/evaluate", "task=拍得好&employer=好");
        View row = comment(publisherOpens());
        assertEquals("拍得好", ((TextView) row.findViewById(R.id.expandable_text)).getText().toString());
        TextView reply = (TextView) row.findViewById(R.id.publisher_replay_content);
        reply.setText("谢谢");
        // The reply is sent through the keyboard's send action on the field rather than through a
        // button.
        reply.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));

        View seen = comment(workerOpensFromTaskCenter());
        assertEquals("拍得好", ((TextView) seen.findViewById(R.id.expandable_text)).getText().toString());
        assertEquals("谢谢", ((TextView) seen.findViewById(R.id.publisher_replay_content)).getText().toString());
        // On the worker's side the reply shows but its field is disabled, so only the publisher
        // can answer.
        assertFalse(seen.findViewById(R.id.publisher_replay_content).isEnabled());
    }

    @Test
    public void applyingTwiceOrToOwnTaskIsRefused() throws Exception {
        api(WORKER, "friend-job/" + jobId + "/apply", "reply=hi");
        FriendsTaskDetailActivity detail = workerOpensFromList();
        detail.findViewById(R.id.friends_task_apply_btn).performClick();
        Activity again = start(detail, FriendsTaskApplyActivity.class);
        // A second application by the same worker is refused, and the apply screen stays open.
        again.findViewById(R.id.submit_button).performClick();
        await(() -> "您已报名该任务".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        TestSupport.loginAs(2);
        // As customer 2, the publisher tries to apply to their own job. Afterwards friend_tasks
        // still holds only the worker's first application.
        Activity own = Robolectric.buildActivity(FriendsTaskApplyActivity.class, new Intent().putExtra("job_id", jobId)).setup().get();
        own.findViewById(R.id.submit_button).performClick();
        await(() -> "不能报名自己发布的任务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Server.state().table("friend_tasks").size());
    }

    @Test
    public void cancelledTaskLeavesBothLists() throws Exception {
        api(WORKER, "friend-job/" + jobId + "/apply", "reply=hi");
        // The worker also applies to seeded job 1, so one application is left in the task center
        // after the cancel.
        api(WORKER, "friend-job/1/apply", "reply=hi");
        // On the publisher's detail this button cancels the task.
        publisherOpens().findViewById(R.id.friends_task_bargain_btn).performClick();
        await(() -> "任务取消成功".equals(ShadowToast.getTextOfLatestToast()));

        TestSupport.loginAs(1);
        // Tab 2 opens the task center, and the friends' task tab is tapped too. Idling attaches
        // that tab's fragment before it is searched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current_tab", 2)).setup().get();
        main.findViewById(R.id.tab_friends_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView friends = friendsList(main);
        // The friends list drops from the three rows seen in workerOpensFromList to two, and
        // neither of them is the cancelled job.
        await(() -> friends.getAdapter().getCount() == 2);
        assertFalse(TITLE.equals(rowText(friends, 0, R.id.friends_task_name_content)) || TITLE.equals(rowText(friends, 1, R.id.friends_task_name_content)));
        ListView mine = myTasks(main);
        await(() -> mine.getAdapter().getCount() == 1);
        assertEquals("帮忙设计一张海报", rowText(mine, 0, R.id.friends_task_name_text));
        // The cancelled job's application moves to status 96 and is no longer among the worker's
        // tasks.
        assertEquals(96, application(1).get("status").getAsInt());
    }

    @Test
    public void workerWithdrawsApplicationOnlyAfterConfirming() throws Exception {
        api(WORKER, "friend-job/" + jobId + "/apply", "reply=hi");
        FriendsTaskDetailActivity detail = workerOpensFromTaskCenter();
        // Answering no keeps the application and the withdraw label. Answering yes withdraws it,
        // sets status 34 and turns the button back to the apply label.
        confirmCancel(detail, R.id.btn_no);
        assertEquals("取消报名", text(detail, R.id.friends_task_apply_btn));
        confirmCancel(detail, R.id.btn_yes);
        await(() -> "已取消报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(34, application(1).get("status").getAsInt());
        assertEquals("报名", text(detail, R.id.friends_task_apply_btn));
    }

    @Test
    public void publisherRaisesPricePaidFromBalance() throws Exception {
        api(WORKER, "friend-job/" + jobId + "/apply", "reply=hi");
        FriendsTaskDetailActivity detail = publisherOpens();
        detail.findViewById(R.id.friends_task_apply_btn).performClick();
        Activity raise = start(detail, FriendsTaskBargainActivity.class);
        ((EditText) raise.findViewById(R.id.price_expect)).setText("5");
        raise.findViewById(R.id.submit_button).performClick();
        Intent payIntent = shadowOf(raise).getNextStartedActivityForResult().intent;
        assertEquals(5f, payIntent.getFloatExtra(PublishPayActivity.PAYMENT, 0), 0);
        Activity pay = Robolectric.buildActivity(PublishPayActivity.class, payIntent).setup().get();
        pay.findViewById(R.id.radio_balance_pay).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        shadowOf(raise).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        await(raise::isFinishing);

        // The job's price becomes 90 + 5 = 95.
        assertEquals(95, Server.state().byId("friend_jobs", jobId).get("price").getAsDouble(), 0);
    }

    /**
     * Opens the job as the worker from the friends' task tab, where the new job is expected in row
     * 0 of three rows.
     */
    private FriendsTaskDetailActivity workerOpensFromList() throws Exception {
        TestSupport.loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_friends_task).performClick();
        // Idling lets the tapped tab attach its fragment before friendsList searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = friendsList(main);
        await(() -> list.getAdapter().getCount() == 3);
        assertEquals(TITLE, rowText(list, 0, R.id.friends_task_name_content));
        FriendsTaskDetailActivity detail = openRow(main, list, 0);
        await(() -> TITLE.equals(text(detail, R.id.friends_task_name_content)));
        return detail;
    }

    /** Taps "取消报名" and answers the confirmation with the button. */
    private static void confirmCancel(FriendsTaskDetailActivity detail, int button) {
        // The detail starts the confirmation for a result. The test builds that screen, checks its
        // title, taps the chosen button and hands its result back.
        detail.findViewById(R.id.friends_task_apply_btn).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity confirm = Robolectric.buildActivity(CancelFeedbackActivity.class, intent).setup().get();
        assertEquals("确定取消报名吗?", text(confirm, R.id.tips_title));
        confirm.findViewById(button).performClick();
        shadowOf(detail).receiveResult(intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
    }

    /**
     * Opens the job as the publisher from the publish tab, where the new job is expected in row 1.
     */
    private FriendsTaskDetailActivity publisherOpens() throws Exception {
        TestSupport.loginAs(2);
        OwnerMainActivity owner = Robolectric.buildActivity(OwnerMainActivity.class).setup().get();
        owner.findViewById(R.id.tab_publish_task_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) owner.getSupportFragmentManager().findFragmentByTag("tab_publish_task_list")
                .getView().findViewById(R.id.publish_task_list);
        await(() -> TITLE.equals(rowText(list, 1, R.id.text_task_title)));
        FriendsTaskDetailActivity detail = openRow(owner, list, 1);
        await(() -> TITLE.equals(text(detail, R.id.friends_task_name_content)));
        // The raise-price label on the apply button confirms the detail opened in publisher mode.
        assertEquals("提价", text(detail, R.id.friends_task_apply_btn));
        return detail;
    }

    /**
     * Opens the worker's first friends' task in the task center, which tab 2 shows.
     */
    private FriendsTaskDetailActivity workerOpensFromTaskCenter() throws Exception {
        TestSupport.loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current_tab", 2)).setup().get();
        FriendsTaskDetailActivity detail = openRow(main, myTasks(main), 0);
        await(() -> TITLE.equals(text(detail, R.id.friends_task_name_content)));
        return detail;
    }

    private static ListView signs(FriendsTaskDetailActivity detail) throws InterruptedException {
        return (ListView) fragment(detail.getSupportFragmentManager(), FriendsJobApplyListFragment.class).findViewById(R.id.listview_sigle);
    }

    /**
     * Expects exactly one comment row and returns a freshly built view of it.
     */
    private View comment(FriendsTaskDetailActivity detail) throws InterruptedException {
        ListView list = (ListView) fragment(detail.getSupportFragmentManager(), FriendsJobCommentListFragment.class).findViewById(R.id.listview_sigle);
        assertEquals(1, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    /** The manager's fragment of the type, once its view is made. */
    private static View fragment(FragmentManager manager, Class<? extends Fragment> type) throws InterruptedException {
        // A one-element array holds the match, because the lambda may only capture effectively
        // final locals.
        final Fragment[] found = new Fragment[1];
        await(() -> {
            List<Fragment> all = manager.getFragments();
            // getFragments can return null, so an empty list is used instead.
            for (Fragment f : all == null ? Collections.<Fragment>emptyList() : all) {
                // Keeps the last fragment of the type whose view exists, so a fragment whose view
                // is not made yet is not returned.
                found[0] = type.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    private static ListView friendsList(MainActivity main) throws InterruptedException {
        return (ListView) fragment(main.getSupportFragmentManager(), FriendsTaskListFragment.class).findViewById(R.id.friends_task_list);
    }

    private static ListView myTasks(MainActivity main) throws InterruptedException {
        // The task center's tasks fragment is nested inside the tab_task_center fragment, so it is
        // searched in that fragment's child manager.
        FragmentManager center = main.getSupportFragmentManager().findFragmentByTag("tab_task_center").getChildFragmentManager();
        return (ListView) fragment(center, FriendsTasksFragment.class).findViewById(R.id.listview_sigle);
    }

    /** The text of a view in a row of the list, or "" when the row has no such view. */
    private static String rowText(ListView list, int position, int id) {
        // Passing null as convertView builds a fresh row from the adapter data each time,
        // independent of what is laid out on screen.
        View view = list.getAdapter().getView(position, null, list).findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** Taps a row and opens the detail screen it starts. */
    private static FriendsTaskDetailActivity openRow(Activity host, ListView list, int position) throws Exception {
        // Waits until the row exists before clicking. The row's position is used as its ID.
        await(() -> list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return (FriendsTaskDetailActivity) start(host, FriendsTaskDetailActivity.class);
    }

    /** Opens the screen the activity started last, checking its class. */
    private static Activity start(Activity from, Class<? extends Activity> type) throws Exception {
        // Peeking leaves the intent queued, so later calls such as getNextStartedActivity at a
        // receiveResult still find it.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the swipe menu item of the first row. */
    private static void tapMenu(ListView list, String title) {
        // Searches only the first row's view for the menu title.
        View item = find(list.getAdapter().getView(0, null, list), title);
        assertTrue(title + " not in menu", item != null);
        item.performClick();
    }

    private static View find(View view, String title) {
        // Depth-first search in child order that returns the first TextView whose text equals the
        // title. contentEquals compares the CharSequence content.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The application of the customer to the job. */
    private JsonObject application(int customerId) {
        // Scans friend_tasks for the row matching this job and the customer. A missing row throws
        // AssertionError, which fails the test.
        for (JsonElement e : Server.state().table("friend_tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("job_id").getAsInt() == jobId && t.get("customer_id").getAsInt() == customerId) {
                return t;
            }
        }
        throw new AssertionError("no application of customer " + customerId);
    }

    /**
     * Applies as the worker and then accepts as the publisher, using the ID of the new
     * application.
     */
    private void accepted() throws Exception {
        api(WORKER, "friend-job/" + jobId + "/apply", "reply=hi");
        api(PUBLISHER, "friend-task/" + application(1).get("id").getAsInt() + "/accept", "");
    }

    /** Posts a form to the backend as the customer of the token; the answer must be a success. */
    private static void api(String token, String path, String form) throws Exception {
        // The token rides in the query string. A false status fails with the whole answer as the
        // message.
        JsonObject answer = TestSupport.post(path + "?token=" + token, form);
        assertTrue(answer.toString(), answer.get("status").getAsBoolean());
    }
}
