/*
 * Robolectric tests for the merchant-job flow: taking units of a job, the order list's tabs, the
 * detail screen's submission form, review and rejection, complaints, cancelling tasks and the
 * detail countdown. Each test starts the backend, logs in as customer 1 and reaches screens by
 * building them from intents that earlier screens started. The photo picker and the camera are
 * answered by hand through receiveResult. Server-side effects are set up and checked through
 * Server.state(), and admin routes stand in for the merchant's review. The order list is read
 * through its ViewPager fragments; tab 0 holds uncommitted tasks, tab 1 submitted ones, tab 2
 * passed ones and tab 3 rejected or complained ones.
 */
package com.norriro.task.merchantjob;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norriro.task.MainActivity;
import com.norriro.task.R;
import com.norriro.task.TestSupport;
import com.norriro.task.helper.URLTool;
import com.norriro.task.home.model.HomeTaskListModelDataJobsData;
import com.norriro.task.taskcenter.orderlist.MerchantOrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import backend.Server;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantTaskTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.loginAs(1);
    }

    /**
     * Also makes the window visible, which the isShown checks need.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static Intent awaitNext(final Activity from) throws InterruptedException {
        // Peeks without consuming until the screen has started something, then takes that intent.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void clickRow(ListView list, int position) {
        // Passes the row's position and id to the list's item-click handling, the same way a
        // finger tap on that row reaches it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitToast(final String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static int status(int taskId) {
        // The task's status as stored on the backend, for example 1 before submission, 2 after it
        // and 35 after a complaint.
        return Server.state().byId("tasks", taskId).get("status").getAsInt();
    }

    private static File image(String name) throws Exception {
        // Writes a blank 8x8 RGB PNG into the app's cache directory. The same name overwrites the
        // earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps the view as a finger does: a touch honours its clickable state, performClick does not. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Lifts the finger 50 ms later at the same point. Idling the main looper then runs the
        // click the view posts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the photo picker the screen started with the given image paths. */
    private static void pick(Activity activity, String... paths) {
        // The screen must have started the multi-image selector. The answer is RESULT_OK carrying
        // the paths under EXTRA_RESULT.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent data = new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(paths)));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /** Chooses "from the album" in the photo popup the screen just opened. */
    private static void chooseAlbum() {
        // The popup is taken from the application's shadow as the most recent popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popup_windows_photo).performClick();
    }

    /** Chooses "take a photo" in the photo popup the screen just opened; the camera's request. */
    private static Intent chooseCamera(Activity activity) {
        TestSupport.mediaScanner();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popup_windows_camera).performClick();
        // The camera's request is the next activity the screen started for a result.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** The threads that run a detail screen's countdown. */
    private static Set<Thread> countdowns() {
        Set<Thread> threads = new HashSet<>();
        // A thread counts if any frame in its stack belongs to a nested or anonymous class of
        // DetailFragment, whose names follow "DetailFragment$".
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(DetailFragment.class.getName() + "$")) {
                    threads.add(thread.getKey());
                }
            }
        }
        return threads;
    }

    /** Takes units of job 1 and submits each through the app's service; the task ids in order. */
    private static List<Integer> submitted(int count) throws Exception {
        // Applies for the units and then submits every task in the table. The returned ids
        // therefore cover only these units when the table started empty, which holds in a fresh
        // test.
        URLTool.service().applyJob(1, count).execute();
        List<Integer> ids = new ArrayList<>();
        for (JsonElement task : Server.state().table("tasks")) {
            int id = task.getAsJsonObject().get("id").getAsInt();
            RequestBody photo = RequestBody.create(MediaType.parse("image/png"), image("shot.png"));
            URLTool.service().submitMerchatTask(id, Collections.singletonMap("field0", "13800000001"),
                    Collections.singletonMap("field1\"; filename=\"shot.png\"", photo)).execute();
            ids.add(id);
        }
        return ids;
    }

    /** The merchant's review through the server's admin route. */
    private static String review(int taskId, String result, String reason) throws Exception {
        // Posts the result and the reason as a form. Uri.encode makes the non-ASCII reason safe
        // inside the body.
        return TestSupport.post("admin/task/" + taskId + "/review", "result=" + result + "&reason=" + Uri.encode(reason)).toString();
    }

    private static MerchantOrderListActivity openOrderList() throws InterruptedException {
        // Opens the first order and waits for tab 3's list. All four tabs are then built, so
        // tabList is not null for any of them.
        int orderId = Server.state().table("orders").get(0).getAsJsonObject().get("id").getAsInt();
        final MerchantOrderListActivity orders = open(MerchantOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantOrderListActivity.class).putExtra("order_id", orderId));
        await(() -> tabList(orders, 3) != null);
        return orders;
    }

    private static ListView tabList(MerchantOrderListActivity orders, int tab) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
        // position. The method returns null until that fragment exists and has a view.
        Fragment fragment = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        return fragment == null || fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.listview_sigle);
    }

    /** The detail of the order list's row, opened as the list opens it. */
    private static DetailActivity openRow(MerchantOrderListActivity orders, int tab, int row) throws InterruptedException {
        clickRow(tabList(orders, tab), row);
        return open(DetailActivity.class, awaitNext(orders));
    }

    @Test
    public void applyForFiveFromTheHomeListShowsThemInTheTaskCentre() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        final ListView home = (ListView) main.findViewById(R.id.listView);
        // Waits until the home list has at least one real row between its headers and footers.
        await(() -> home.getAdapter().getCount() > home.getHeaderViewsCount() + home.getFooterViewsCount());
        int row = home.getHeaderViewsCount();
        // Starts after the headers and steps forward until the row for job 1. A missing job runs
        // past the end and throws.
        while (((HomeTaskListModelDataJobsData) home.getItemAtPosition(row)).getId() != 1) {
            row++;
        }
        clickRow(home, row);
        final DetailActivity detail = open(DetailActivity.class, awaitNext(main));
        await(() -> "可领取".equals(text(detail, R.id.status_title_content)));
        assertEquals("50 份", text(detail, R.id.store_num_content));
        detail.findViewById(R.id.submit_button).performClick();

        MerchantTaskApplyCountActivity apply = open(MerchantTaskApplyCountActivity.class, awaitNext(detail));
        final TextView max = (TextView) apply.findViewById(R.id.max_count_text);
        await(() -> "20".equals(max.getText().toString()));
        // The option tagged "1" takes 5 units, matching the 5 waiting tasks shown later.
        apply.findViewById(R.id.radio_group_count).findViewWithTag("1").performClick();
        apply.findViewById(R.id.submit_button).performClick();

        Intent back = awaitNext(apply);
        // The apply screen returns to MainActivity on tab 2, the task centre, whose only row is
        // the new order.
        assertEquals(2, back.getIntExtra("current_tab", 0));
        MainActivity centre = open(MainActivity.class, back);
        final ListView orders = (ListView) centre.findViewById(R.id.listview_sigle);
        await(() -> orders.getAdapter().getCount() == 1);
        assertEquals("待提交 5", ((TextView) orders.getAdapter().getView(0, null, orders).findViewById(R.id.task_center_number_to_commit)).getText().toString());
        clickRow(orders, 0);
        final MerchantOrderListActivity list = open(MerchantOrderListActivity.class, awaitNext(centre));
        await(() -> tabList(list, 0) != null);
        assertEquals(5, tabList(list, 0).getCount());
        assertEquals("注册体验新应用", text(list, R.id.detail_title));
    }

    @Test
    public void submitATaskWithTextAndPhoto() throws Exception {
        URLTool.service().applyJob(1, 2).execute();
        final DetailActivity detail = openRow(openOrderList(), 0, 0);
        int taskId = detail.getIntent().getIntExtra("task_id", 0);
        await(() -> "注册手机号".equals(((TextView) detail.findViewById(R.id.submit_text_0).findViewById(R.id.submit_name_tv)).getText().toString()));
        // The first click only opens the submission form. Later taps go through tap, so they
        // respect the button's clickable state.
        detail.findViewById(R.id.submit_button).performClick();
        assertTrue(detail.findViewById(R.id.submit_container).isShown());

        // Each missing field stops the submission with its own toast, and the task stays at status
        // 1.
        tap(detail.findViewById(R.id.submit_button));
        assertEquals("请填写注册手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.submit_text_0).findViewById(R.id.submit_name_et)).setText("13800000001");
        tap(detail.findViewById(R.id.submit_button));
        assertEquals("请选择实名认证截图", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status(taskId));
        // a cancelled camera leaves the slot empty
        detail.findViewById(R.id.submit_file_0).performClick();
        shadowOf(detail).receiveResult(chooseCamera(detail), Activity.RESULT_CANCELED, null);
        tap(detail.findViewById(R.id.submit_button));
        assertEquals("请选择实名认证截图", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.submit_file_0).performClick();
        chooseAlbum();
        pick(detail, image("proof.png").getPath());
        // the server fails (HTTP 500): a message, and the button can be tapped again
        JsonElement struct = Server.state().byId("jobs", 1).remove("submit_struct");
        tap(detail.findViewById(R.id.submit_button));
        awaitToast("网络请求错误");
        Server.state().byId("jobs", 1).add("submit_struct", struct);
        tap(detail.findViewById(R.id.submit_button));
        awaitToast("提交成功");

        JsonObject task = Server.state().byId("tasks", taskId);
        // After submission the task has status 2, the text field saved and the photo stored as a
        // URL.
        assertEquals(2, task.get("status").getAsInt());
        assertEquals("13800000001", task.getAsJsonObject("attributes").get("field0").getAsString());
        assertTrue(task.getAsJsonObject("attachments").get("field1").getAsString().startsWith("http"));
        assertEquals(2, awaitNext(detail).getIntExtra("current_tab", 0));

        // The submitted task, now on tab 1, shows its photo and its phone number in a field that
        // cannot be edited.
        final DetailActivity check = openRow(openOrderList(), 1, 0);
        final ImageView proof = (ImageView) check.findViewById(R.id.submit_file_0).findViewById(R.id.image);
        await(() -> proof.getDrawable() != null);
        EditText phone = (EditText) check.findViewById(R.id.submit_text_0).findViewById(R.id.submit_name_et);
        assertEquals("13800000001", phone.getText().toString());
        assertFalse(phone.isEnabled());
    }

    @Test
    public void reviewedTasksShowTheirStatusAndTheRejectionReason() throws Exception {
        List<Integer> ids = submitted(2);
        // Parsed in the JVM's default zone, which makes the stored seconds format back to the same
        // wall-clock text the step row is expected to show.
        long afternoon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-18 13:05:00").getTime() / 1000;
        // Overwrites the time of the first history step of the passed task.
        Server.state().byId("tasks", ids.get(0)).getAsJsonArray("history").get(0).getAsJsonObject().addProperty("timestamp", afternoon);
        assertTrue(review(ids.get(0), "pass", "").contains("\"status\":true"));
        assertTrue(review(ids.get(1), "reject", "截图不清晰").contains("\"status\":true"));

        MerchantOrderListActivity orders = openOrderList();
        // Both tasks left tab 0, one to the passed tab and one to the rejected tab.
        assertEquals(0, tabList(orders, 0).getCount());
        assertEquals(1, tabList(orders, 2).getCount());
        assertEquals(1, tabList(orders, 3).getCount());

        final DetailActivity passed = openRow(orders, 2, 0);
        await(() -> "已通过".equals(text(passed, R.id.status_title_content)));
        final ListView steps = (ListView) passed.findViewById(R.id.listview);
        // The passed task shows three history steps: the first carries the overwritten time and
        // the third is the review pass.
        await(() -> steps.getAdapter().getCount() == 3);
        assertEquals("2026年12月18日 13:05:00", ((TextView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.time_textview)).getText().toString());
        assertEquals("审核通过", ((TextView) steps.getAdapter().getView(2, null, steps).findViewById(R.id.info_textview)).getText().toString());

        final DetailActivity rejected = openRow(orders, 3, 0);
        await(() -> "未通过".equals(text(rejected, R.id.status_title_content)));
        // On a rejected task the submit button opens the refusal screen, which shows the review's
        // reason.
        rejected.findViewById(R.id.submit_button).performClick();
        final MerchantTaskRefuseActivity refuse = open(MerchantTaskRefuseActivity.class, awaitNext(rejected));
        await(() -> "截图不清晰".equals(text(refuse, R.id.expandable_text)));
    }

    @Test
    public void leavingTheDetailStopsItsCountdown() throws Exception {
        final Set<Thread> before = countdowns();
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("job_id", "1")
                        .putExtra("status", DetailActivity.MerchantTaskStatus.UNAPPLY)).setup().visible();
        await(() -> !before.containsAll(countdowns()));
        detail.pause().stop().destroy();
        await(() -> before.containsAll(countdowns()));
    }

    @Test
    public void aComplaintWithPhotosIsPostedAndReadBack() throws Exception {
        // Rejects the single submitted task so that it can be complained about.
        int taskId = submitted(1).get(0);
        review(taskId, "reject", "截图不清晰");
        MerchantTaskRefuseActivity refuse = open(MerchantTaskRefuseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantTaskRefuseActivity.class).putExtra("task_id", taskId));
        refuse.findViewById(R.id.friends_task_complain_btn).performClick();
        Intent complainIntent = awaitNext(refuse);
        MerchantTaskComplainActivity complain = open(MerchantTaskComplainActivity.class, complainIntent);

        GridView grid = (GridView) complain.findViewById(R.id.upload_photo_grid);
        // Tile 0 adds photos; after two images are picked, the grid holds those two plus the add
        // tile, three in all.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_wrapper).performClick();
        chooseAlbum();
        pick(complain, image("a.png").getPath(), image("b.png").getPath());
        assertEquals(3, grid.getAdapter().getCount());
        // Without a title and content, the complaint is refused with a toast.
        complain.findViewById(R.id.footer).performClick();
        awaitToast("请填写投诉内容");

        ((EditText) complain.findViewById(R.id.edit_title)).setText("驳回有误");
        ((EditText) complain.findViewById(R.id.edit_content)).setText("截图是清楚的");
        complain.findViewById(R.id.footer).performClick();
        awaitToast("提交成功");
        // The complaint moves the task to status 35 with both photos attached.
        assertEquals(35, status(taskId));
        assertEquals(2, Server.state().byId("tasks", taskId).getAsJsonObject("complaint").getAsJsonArray("attachments").size());

        // Reopening with the same intent loads the stored complaint into fields that cannot be
        // edited. The grid again holds three tiles.
        final MerchantTaskComplainActivity again = open(MerchantTaskComplainActivity.class, complainIntent);
        await(() -> "截图是清楚的".equals(text(again, R.id.edit_content)));
        assertEquals("驳回有误", text(again, R.id.edit_title));
        assertEquals("审核中", text(again, R.id.text_footer_button));
        assertFalse(again.findViewById(R.id.edit_content).isEnabled());
        GridView readBack = (GridView) again.findViewById(R.id.upload_photo_grid);
        assertEquals(3, readBack.getAdapter().getCount());

        final DetailActivity detail = openRow(openOrderList(), 3, 0);
        await(() -> "申诉中".equals(text(detail, R.id.status_title_content)));
    }

    @Test
    public void aPhotoTakenWhileTheComplaintScreenWasRecreatedAddsNoEmptyTile() throws Exception {
        // Built with no task id, which is enough for adding photos.
        ActivityController<MerchantTaskComplainActivity> complain = Robolectric.buildActivity(MerchantTaskComplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantTaskComplainActivity.class)).setup().visible();
        GridView grid = (GridView) complain.get().findViewById(R.id.upload_photo_grid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_wrapper).performClick();
        Intent camera = chooseCamera(complain.get());
        // The result reaches a recreated screen with no data. Only the add tile may remain, and no
        // empty photo tile may be added.
        complain.recreate();
        shadowOf(complain.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, ((GridView) complain.get().findViewById(R.id.upload_photo_grid)).getAdapter().getCount());
    }

    @Test
    public void cancellingSelectedUncommittedTasksRemovesThem() throws Exception {
        URLTool.service().applyJob(1, 5).execute();
        MerchantOrderListActivity orders = openOrderList();
        ListView list = tabList(orders, 0);
        // Deleting with nothing checked only shows a prompt, dismissed by the next click.
        orders.findViewById(R.id.merchat_task_delete_selected).performClick();
        assertEquals("您还未选择要删除的任务", text(orders, R.id.confirm_title));
        orders.findViewById(R.id.confirm_unSelected).performClick();

        // Checks rows 0 and 2. After the deletion the screen starts a fresh list of itself and
        // finishes, and the order's total drops from 5 to 3.
        for (int row : new int[]{0, 2}) {
            list.getAdapter().getView(row, null, list).findViewById(R.id.merchant_order_checkbox).performClick();
        }
        orders.findViewById(R.id.merchat_task_delete_selected).performClick();
        orders.findViewById(R.id.confirm_yes).performClick();
        awaitToast("删除成功");

        final MerchantOrderListActivity reloaded = open(MerchantOrderListActivity.class, awaitNext(orders));
        assertTrue(orders.isFinishing());
        await(() -> tabList(reloaded, 3) != null);
        assertEquals(3, tabList(reloaded, 0).getCount());
        assertEquals(0, tabList(reloaded, 3).getCount());
        assertEquals(3, Server.state().byId("orders", 1).get("total").getAsInt());

        // select-all, then row 1 unchecked and the checked row 0's view recycled for it, as a
        // scrolled list does: the other two stay selected
        ListView again = tabList(reloaded, 0);
        // Select-all checks the three rows. Unchecking row 1 and binding it into row 0's view must
        // leave two selected, so the deletion brings the total to 1.
        reloaded.findViewById(R.id.radio_select_all).performClick();
        again.getAdapter().getView(1, null, again).findViewById(R.id.merchant_order_checkbox).performClick();
        again.getAdapter().getView(1, again.getAdapter().getView(0, null, again), again);
        reloaded.findViewById(R.id.merchat_task_delete_selected).performClick();
        assertEquals("确定要删除所选任务吗?", text(reloaded, R.id.confirm_title));
        reloaded.findViewById(R.id.confirm_yes).performClick();
        await(() -> Server.state().byId("orders", 1).get("total").getAsInt() == 1);
    }

    @Test
    public void theOrderListSaysSoWhenTheServerCannotBeReached() throws Exception {
        Server.stop(); // no connectivity (the next setUp starts the backend again)
        // With the backend stopped, the list's request fails and the screen reports it with a
        // toast.
        open(MerchantOrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), MerchantOrderListActivity.class).putExtra("order_id", 1));
        awaitToast("网络请求错误");
    }

    @Test
    public void applyingPastTheMaximumIsRefused() throws Exception {
        final MerchantTaskApplyCountActivity apply = open(MerchantTaskApplyCountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantTaskApplyCountActivity.class).putExtra("job_id", 1));
        // The job allows at most 20 units. The option tagged "3" fills the input with that
        // maximum.
        await(() -> "20".equals(text(apply, R.id.max_count_text)));
        apply.findViewById(R.id.radio_group_count).findViewWithTag("3").performClick();
        assertEquals("20", text(apply, R.id.input_apply_count));
        ((EditText) apply.findViewById(R.id.input_apply_count)).setText("21");
        // 21 is refused on the screen before any request is sent.
        apply.findViewById(R.id.submit_button).performClick();
        assertEquals("选的数量太多啦，还请量力而行", ShadowToast.getTextOfLatestToast());

        // Once 15 units are taken elsewhere, the server refuses the option tagged "2" and reports
        // that 5 remain. No task is added, and the screen stays open.
        URLTool.service().applyJob(1, 15).execute();
        apply.findViewById(R.id.radio_group_count).findViewWithTag("2").performClick();
        apply.findViewById(R.id.submit_button).performClick();
        awaitToast("最多还能领取5份");
        assertEquals(15, Server.state().table("tasks").size());
        assertFalse(apply.isFinishing());
    }
}
