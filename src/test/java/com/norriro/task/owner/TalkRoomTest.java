/*
 * Exercises the chat of a friends' task between customer 1, who applied to job 1, and customer 2,
 * who accepted, against the in-process backend. chatAs destroys any open rooms, logs the next
 * customer in and sends App.handler message 0, then waits for the chat client's login log line.
 * Rooms are opened by walking the app's own screens. Messages are checked in the rooms' list
 * adapters, in the backend's chat_messages table and in the app's notification. A test that
 * switches customers must send, wait for the server, then call chatAs for the other customer, in
 * that order.
 */
package com.norriro.task.owner;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.TestSupport;
import com.norriro.task.friends.detail.FriendsTaskDetailActivity;
import com.norriro.task.helper.URLTool;
import com.norriro.task.taskcenter.friendtask.FriendsTasksFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Server;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The talk room of a friends' task: customer 1 applied to customer 2's job 1 and was accepted.
 * The one chat client of this JVM plays each customer in turn, logged in as the app does it.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkRoomTest {

    /** The talk rooms open on the device, closed when another customer takes it. */
    private final List<ActivityController<?>> rooms = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.loginAs(1);
        // The apply returns the new task id, which customer 2, the job's publisher, then accepts.
        int taskId = URLTool.service().friendsJobApply(1, "我来试试").execute().body().getData().getId();
        TestSupport.loginAs(2);
        assertTrue(URLTool.service().acceptApply(taskId).execute().body().getStatus());
    }

    /** Logs the customer in and the chat client with them, as App's message 0 does after a login. */
    private void chatAs(int customer) throws InterruptedException {
        // Closes the previous customer's rooms before the login changes, so none stays open under
        // the new one.
        for (ActivityController<?> room : rooms) {
            room.pause().stop().destroy();
        }
        rooms.clear();
        TestSupport.loginAs(customer);
        // Clearing the log first makes the wait below match this login's line only, not an earlier
        // one.
        ShadowLog.clear();
        App.handler.sendEmptyMessage(0);
        final String line = "chat login: " + customer;
        await(() -> ShadowLog.getLogsForTag("chunk").stream().anyMatch(log -> line.equals(log.msg)));
    }

    /** Customer 1's room: the task centre's row opens the task's detail, whose chat button opens the room. */
    private TalkRoomWorkerActivity openWorkerRoom() throws InterruptedException {
        // A bare host for the task centre fragment; the commit runs at once so that its list view
        // exists for the wait.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FriendsTasksFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        final ListView tasks = (ListView) host.findViewById(R.id.listview_sigle);
        // One row: the application accepted in setUp.
        await(() -> tasks.getAdapter().getCount() == 1);
        // With a null view and id 0 this still calls the list's click listener for position 0.
        tasks.performItemClick(null, 0, 0);
        Activity detail = Robolectric.buildActivity(FriendsTaskDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.header_applyed_view_detail).performClick();
        // open records the controller so that the next chatAs destroys it.
        return open(TalkRoomWorkerActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    /** Customer 2's room: the job's detail as its publisher, once loaded, opens it. */
    private TalkRoomPublisherActivity openPublisherRoom() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendsTaskDetailActivity.class);
        intent.putExtra("job_id", 1);
        intent.putExtra("page_type", FriendsTaskDetailActivity.DetailType.PUBLISHER);
        final Activity detail = Robolectric.buildActivity(FriendsTaskDetailActivity.class, intent).setup().get();
        // The chat button is clicked only after the job has loaded, shown by its title.
        await(() -> "帮忙设计一张海报".equals(text(detail, R.id.friends_task_name_content)));
        detail.findViewById(R.id.header_publisher_view_chat).performClick();
        return open(TalkRoomPublisherActivity.class, shadowOf(detail).getNextStartedActivity());
    }

    private <T extends Activity> T open(Class<T> room, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(room, intent).setup();
        rooms.add(controller);
        return controller.get();
    }

    /** Waits until the chat client has told the app of new messages (App's notification). */
    private void awaitNewMessages(final String text) throws InterruptedException {
        final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification whose text carries the count: two messages sent while logged
        // out give the text for 2.
        await(() -> shadowOf(manager).size() == 1 && text.equals(shadowOf(shadowOf(manager).getNotification(0)).getContentText()));
    }

    /** The customer writes from another device: straight through the chat routes. */
    private static void chatRoute(int customer, String text) throws Exception {
        // Gets a chat token with the customer's credentials, then posts a txt message to
        // conversation task-1 directly, bypassing the app's client; msg_id is made from the
        // customer number.
        String token = TestSupport.post("chat/token", "username=" + customer + "&password=tat" + customer).get("access_token").getAsString();
        TestSupport.post("chat/messages", "access_token=" + token + "&conversation=task-1&type=txt&msg_id=m" + customer + "&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    /** Waits, without running the main looper, until the chat client has handed the room a message. */
    private static void awaitListener() throws InterruptedException {
        // Polls at most 200 × 50 ms = 10 s for the refreshList log. It sleeps instead of calling
        // await, so the list update posted to the main looper stays pending.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("chunk").stream().noneMatch(log -> "refreshList".equals(log.msg)); i++) {
            Thread.sleep(50);
        }
        // A further 200 ms for the client to finish after logging.
        Thread.sleep(200);
    }

    /** The picker's answer: one photo. */
    private static Intent picked() {
        // A file from the backend stubs, so the upload has real bytes.
        String photo = new File("stubs/server/files/friend_job_1.png").getAbsolutePath();
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo)));
    }

    /** The publisher's reason screen for job 1, as the room opens it after 未完成. */
    private static Intent reasonIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), UncompleteReasonActivity.class).putExtra(UncompleteReasonActivity.JOB_ID, 1);
    }

    private static void send(Activity room, String message) {
        ((EditText) room.findViewById(R.id.edit_input)).setText(message);
        // The room adds its own row at once, as the counts asserted right after sending show.
        room.findViewById(R.id.image_send).performClick();
    }

    private static void awaitServerMessages(final int count) throws InterruptedException {
        // Polls until the backend holds exactly count chat messages.
        await(() -> Server.state().table("chat_messages").size() == count);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the room's message list at position, drawn by its adapter. */
    private static View row(Activity room, int position) {
        ListView list = (ListView) room.findViewById(R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    private static int count(Activity room) {
        return ((ListView) room.findViewById(R.id.list)).getAdapter().getCount();
    }

    /**
     * After a greeting, the worker sends an emoji. Its first insert is removed whole by the delete
     * button, leaving an empty field, and a second click inserts it again.
     */
    @Test
    public void greetingAndEmojiReachPublisherInOrder() throws Exception {
        chatAs(1);
        TalkRoomWorkerActivity worker = openWorkerRoom();
        send(worker, "你好");
        worker.findViewById(R.id.text_face).performClick();
        GridView emoji = (GridView) worker.findViewById(R.id.grid_emoji);
        emoji.performItemClick(null, 0, 0);
        worker.findViewById(R.id.btn_emoji_delete).performClick();
        assertEquals("", text(worker, R.id.edit_input));
        emoji.performItemClick(null, 0, 0);
        assertEquals("[微笑]", text(worker, R.id.edit_input));
        worker.findViewById(R.id.image_send).performClick();
        // Two rows locally, before the server is known to hold both.
        assertEquals(2, count(worker));
        awaitServerMessages(2);

        chatAs(2);
        // Customer 2 gets one notification counting the 2 messages sent while logged out.
        awaitNewMessages("收到2条新消息");
        TalkRoomPublisherActivity publisher = openPublisherRoom();
        assertEquals("小王", text(publisher, R.id.text_worker_name));
        assertEquals(2, count(publisher));
        assertEquals("你好", ((TextView) row(publisher, 0).findViewById(R.id.text_other)).getText().toString());
        TextView face = (TextView) row(publisher, 1).findViewById(R.id.text_other);
        assertEquals(View.VISIBLE, ((View) face.getParent()).getVisibility());
        // The emoji message arrives as text carrying one ImageSpan.
        assertEquals(1, ((Spanned) face.getText()).getSpans(0, face.length(), ImageSpan.class).length);
    }

    @Test
    public void answerReachesWorker() throws Exception {
        chatAs(2);
        TalkRoomPublisherActivity publisher = openPublisherRoom();
        send(publisher, "收到,明天联系");
        // The sender's own message shows in the self wrapper.
        assertEquals(View.VISIBLE, row(publisher, 0).findViewById(R.id.self_wrapper).getVisibility());
        awaitServerMessages(1);

        chatAs(1);
        awaitNewMessages("收到1条新消息");
        TalkRoomWorkerActivity worker = openWorkerRoom();
        assertEquals("小李", text(worker, R.id.text_worker_name));
        assertEquals("收到,明天联系", ((TextView) row(worker, 0).findViewById(R.id.text_other)).getText().toString());
    }

    /**
     * While a room is open, an incoming message goes into its list and raises no notification.
     */
    @Test
    public void messageToOpenRoomShowsThereWithoutNotification() throws Exception {
        chatAs(1);
        TalkRoomWorkerActivity worker = openWorkerRoom();
        chatRoute(2, "在吗");
        awaitListener();
        // the list changes on the UI thread only, not on the chat client's
        assertEquals(0, count(worker));
        await(() -> count(worker) == 1);
        assertEquals("在吗", ((TextView) row(worker, 0).findViewById(R.id.text_other)).getText().toString());
        NotificationManager manager = (NotificationManager) worker.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());

        chatAs(2);
        TalkRoomPublisherActivity publisher = openPublisherRoom();
        // Cleared so that awaitListener waits for this message's refreshList, not the earlier one.
        ShadowLog.clear();
        chatRoute(1, "在");
        awaitListener();
        // Still 1 until the main looper runs the posted update.
        assertEquals(1, count(publisher));
        await(() -> count(publisher) == 2);
        assertEquals("在", ((TextView) row(publisher, 1).findViewById(R.id.text_other)).getText().toString());
    }

    /**
     * Reopened without its talk-to extra, the room still loads the 1 message. Without its task
     * data too, a picked photo adds no row.
     */
    @Test
    public void workerRoomOpensWithoutItsTalkToAndSendsNoPhotoWithoutTaskData() throws Exception {
        chatAs(1);
        TalkRoomWorkerActivity worker = openWorkerRoom();
        send(worker, "你好");
        Intent intent = new Intent(worker.getIntent());
        intent.removeExtra(TalkRoomWorkerActivity.INTENT_TALK_TO_DATA);
        assertEquals(1, count(open(TalkRoomWorkerActivity.class, intent)));

        intent.removeExtra(TalkRoomWorkerActivity.INTENT_DATA);
        TalkRoomWorkerActivity bare = open(TalkRoomWorkerActivity.class, intent);
        shadowOf(bare).callOnActivityResult(TalkRoomWorkerActivity.REQUEST_IMAGE, Activity.RESULT_OK, picked());
        assertEquals(0, count(bare));
    }

    @Test
    public void reasonScreenAddsNoPhotoLostToRecreation() {
        Activity reason = Robolectric.buildActivity(UncompleteReasonActivity.class, reasonIntent()).setup().get();
        ((EditText) reason.findViewById(R.id.edit_content)).setText("没有按时到达");
        // the screen that opened the camera was recreated meanwhile, so this one holds no photo file
        shadowOf(reason).callOnActivityResult(UncompleteReasonActivity.REQUEST_TAKE_PHOTO, Activity.RESULT_OK, null);
        // Content alone is not enough: confirming without a photo asks for one.
        reason.findViewById(R.id.text_footer_button_confirm).performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureIsToldOnTheVerdictAndOnTheReason() throws Exception {
        // Opened without a chatAs step; this test only checks the network-failure toasts.
        TalkRoomPublisherActivity publisher = openPublisherRoom();
        Activity reason = Robolectric.buildActivity(UncompleteReasonActivity.class, reasonIntent()).setup().get();
        ((EditText) reason.findViewById(R.id.edit_content)).setText("没有按时到达");
        // With content and a photo, the confirm gets past the screen's own checks to the network.
        shadowOf(reason).callOnActivityResult(UncompleteReasonActivity.REQUEST_IMAGE, Activity.RESULT_OK, picked());
        Server.stop(); // no connectivity (the next setUp starts the backend again)
        publisher.findViewById(R.id.radio_complete).performClick();
        await(() -> "确认失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed confirm the radio is unchecked again.
        assertFalse(((RadioButton) publisher.findViewById(R.id.radio_complete)).isChecked());
        reason.findViewById(R.id.text_footer_button_confirm).performClick();
        await(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void photoShowsAsImage() throws Exception {
        chatAs(1);
        TalkRoomWorkerActivity worker = openWorkerRoom();
        // This button opens the popup whose photo item starts the picker.
        worker.findViewById(R.id.image_emotion).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popup_windows_photo).performClick();
        Intent picker = shadowOf(worker).getNextStartedActivity();
        shadowOf(worker).receiveResult(picker, Activity.RESULT_OK, picked());
        // The photo shows at once in the sender's image view.
        assertEquals(View.VISIBLE, row(worker, 0).findViewById(R.id.image_self).getVisibility());
        awaitServerMessages(1);

        chatAs(2);
        awaitNewMessages("收到1条新消息");
        TalkRoomPublisherActivity publisher = openPublisherRoom();
        final ImageView image = (ImageView) row(publisher, 0).findViewById(R.id.image_other);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The publisher sees an image with the text hidden; its drawable loads asynchronously, so
        // the test waits for it.
        assertEquals(View.GONE, row(publisher, 0).findViewById(R.id.text_other).getVisibility());
        await(() -> image.getDrawable() != null);
    }

    @Test
    public void emptyMessageIsNotSent() throws Exception {
        chatAs(1);
        TalkRoomWorkerActivity worker = openWorkerRoom();
        // An empty input shows a toast, adds no row and sends nothing to the server.
        send(worker, "");
        assertEquals("输入消息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(worker));
        assertEquals(0, Server.state().table("chat_messages").size());
    }
}
