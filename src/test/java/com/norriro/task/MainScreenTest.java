/*
 * Drives MainActivity under Robolectric after starting the backend and logging in as customer 1.
 * The tests cover the home job list (order, banner, sort and filter, search, city choice, refresh
 * and paging, row countdowns, row taps), the friends tab, the task centre and the side panel.
 * Helpers open the activity through one shared controller and wait for asynchronously filled lists
 * with TestSupport.await. They also fake clicks and drags and read the next started activity from
 * the Robolectric shadow. Backend rows are added or changed through Server.state() or the api
 * helper before or during a test, so the expected ids and counts all follow from that data.
 */
package com.norriro.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.norriro.task.friends.detail.FriendsTaskDetailActivity;
import com.norriro.task.home.HomeCityChangeActivity;
import com.norriro.task.home.model.HomeTaskListModelDataJobsData;
import com.norriro.task.merchantjob.DetailActivity;
import com.norriro.task.taskcenter.orderlist.MerchantOrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Server;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The worker's main screen: the home list of merchant jobs, the friends' tasks tab, the task
 * centre and the "我的" panel, against the backend stand-in, logged in as customer 1.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Kept so tests can drive the lifecycle after opening, such as pause/stop/destroy or
     * delivering a new intent.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Stays null until open runs; homeList relies on that to open the screen lazily.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the login, and both must be done before any test opens the
        // screen.
        TestSupport.startBackend();
        TestSupport.loginAs(1);
        // a finger on the screen: lists keep no selection that a layout would jump back to
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /**
     * setup() runs create, start and resume, and visible() attaches the window so views get
     * measured. A null intent lets Robolectric build a default one.
     */
    private MainActivity open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup().visible();
        return main = controller.get();
    }

    /**
     * Returns as soon as at least one data row exists, so callers that need the full list still
     * wait with awaitHomeJobs.
     */
    private ListView homeList() throws InterruptedException {
        if (main == null) {
            open(null);
        }
        // The list fills asynchronously, so the helpers below poll it instead of reading it once.
        final ListView list = (ListView) main.findViewById(R.id.listView);
        await(() -> rows(list) > 0);
        return list;
    }

    /**
     * Counts data rows only: header and footer views are subtracted from the adapter count, e.g.
     * 12 entries with 3 headers and 1 footer give 8. A list with no adapter yet counts as 0.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static int homeJobId(ListView list, int row) {
        // row is 0-based among data rows; adding the header count turns it into an adapter
        // position.
        return ((HomeTaskListModelDataJobsData) list.getItemAtPosition(list.getHeaderViewsCount() + row)).getId();
    }

    /** Waits until the home list holds the jobs of these ids, in this order. */
    private void awaitHomeJobs(final ListView list, final int... ids) throws InterruptedException {
        await(() -> {
            // The length check comes first so homeJobId is never asked for a row past the data.
            if (rows(list) != ids.length) {
                return false;
            }
            for (int i = 0; i < ids.length; i++) {
                if (homeJobId(list, i) != ids[i]) {
                    return false;
                }
            }
            return true;
        });
    }

    private static void clickRow(ListView list, int position) {
        // Renders a fresh view for the position and fires the item click with the adapter's id.
        // position is an adapter position, so callers on the home list add the header count
        // themselves.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
    }

    private Intent awaitNext(final Activity from) throws InterruptedException {
        // peek leaves the intent in place while polling; getNextStartedActivity then consumes it,
        // so the next call sees the following start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static void awaitText(final Activity screen, final int id, final String text) throws InterruptedException {
        // Matches the whole text, not a prefix, and keeps polling until it matches.
        await(() -> text.equals(((TextView) screen.findViewById(id)).getText().toString()));
    }

    /** Drags the list by dy pixels and lets go. */
    private static void drag(ListView list, float dy) {
        // The gesture starts at the list's centre: a positive dy pulls down, and a negative one
        // pushes up.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth of dy. With dy 600 the finger passes y+60, y+120 …
        // y+600, and UP follows at t+110, after the last move at t+100.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void homeListShowsSeededJobsWithBanner() throws Exception {
        ListView list = homeList();
        // sticky jobs first, then the newest
        awaitHomeJobs(list, 5, 1, 8, 7, 6, 4, 3, 2);
        // Child 0 is the refresh header, so the banner is child 1.
        final ViewGroup banner = (ViewGroup) list.getChildAt(1);
        await(() -> banner.getChildCount() > 0);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The banner's pager holds 3 pages for the backend's banner data.
        assertEquals(3, pager.getAdapter().getCount());
        // the refresh header above the banner is shut
        assertEquals(0, list.getChildAt(0).getHeight());
    }

    @Test
    public void sortAndFilterChangeTheList() throws Exception {
        ListView list = homeList();
        // The bar inside the list (child 3) is clicked, but its entries show in this sticky copy
        // of the filter bar, so the entries are looked up there.
        View sticky = main.findViewById(R.id.fv_top_filter);
        list.getChildAt(3).findViewById(R.id.filter_view_sort).performClick();
        // Two seconds of looper time let the list scroll and the sticky bar appear before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView entries = (ListView) sticky.findViewById(R.id.filter_view_list);
        await(() -> sticky.getVisibility() == View.VISIBLE && entries.getVisibility() == View.VISIBLE);
        clickRow(entries, 1);
        // Sort entry 1 reorders all eight jobs.
        awaitHomeJobs(list, 6, 5, 3, 2, 4, 1, 8, 7);

        sticky.findViewById(R.id.filter_view_filter).performClick();
        clickRow(entries, 2);
        // Filter entry 2 keeps four jobs in the order of the current sort: 6, 4, 1 and 8 appear in
        // that order in the sorted list too.
        awaitHomeJobs(list, 6, 4, 1, 8);
    }

    @Test
    public void searchNarrowsTheListAndAnEmptyResultShowsTheDialog() throws Exception {
        final ListView list = homeList();
        main.findViewById(R.id.home_search_button).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_search_container).getVisibility());
        EditText input = (EditText) main.findViewById(R.id.search_content);
        input.setText("问卷");
        // Acts like the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitHomeJobs(list, 3);
        // A query with matches must not raise the no-result dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null);

        input.setText("没有这种任务");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_cancel_search).performClick();
        // Cancelling the dialog closes it and leaves the list empty.
        assertFalse(dialog.isShowing());
        assertEquals(0, rows(list));

        // pulling down drops the search
        drag(list, 600);
        // The refresh brings back all eight jobs and clears the search text.
        await(() -> rows(list) == 8);
        assertEquals("", input.getText().toString());
    }

    @Test
    public void chosenCityFiltersTheList() throws Exception {
        homeList();
        main.findViewById(R.id.city_name).performClick();
        // Tapping the city name starts the city picker for a result, and this captures that
        // request.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(HomeCityChangeActivity.class.getName(), request.getComponent().getClassName());
        HomeCityChangeActivity cities = Robolectric.buildActivity(HomeCityChangeActivity.class, request).setup().get();
        LinearLayout hot = (LinearLayout) cities.findViewById(R.id.city_hot_wrapper);
        // Picks the third hot city; the picker finishes with result code 1000 and the city name as
        // an extra.
        hot.getChildAt(2).performClick();
        assertTrue(cities.isFinishing());
        assertEquals(1000, shadowOf(cities).getResultCode());
        assertEquals("上海", shadowOf(cities).getResultIntent().getStringExtra("city_name"));

        // The picker's result is handed back to the main screen by hand through the shadow.
        shadowOf(main).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // Only three jobs carry the chosen city.
        awaitHomeJobs((ListView) main.findViewById(R.id.listView), 7, 4, 3);
        assertEquals("上海", ((TextView) main.findViewById(R.id.city_name)).getText().toString());
    }

    @Test
    public void pullingRefreshesAndPullingPastTheEndLoadsTheNextPage() throws Exception {
        final ListView list = homeList();
        // All eight jobs fit on the first page before more are added.
        assertEquals(8, rows(list));
        for (int i = 0; i < 4; i++) {
            // Each copy is a deep copy of job 2 with ids 9 to 12, start_at 1000, 999, 998, 997 and
            // titles ending 0 to 3.
            JsonObject job = Server.state().byId("jobs", 2).deepCopy();
            job.addProperty("id", 9 + i);
            job.addProperty("start_at", 1000 - i);
            job.addProperty("title", "批量任务" + i);
            Server.state().table("jobs").add(job);
        }

        drag(list, 600);
        // After the refresh 12 jobs exist, but only 10 rows show, so the first page holds 10.
        await(() -> rows(list) == 10);

        // Jumping to the last position and idling lays out the end of the list. Only then does the
        // upward drag reach past it and load the next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, -400);
        await(() -> rows(list) == 12);
        // Data row 11 is the last one, the copy with i = 3, which has id 12.
        assertEquals("批量任务3", ((HomeTaskListModelDataJobsData) list.getItemAtPosition(list.getHeaderViewsCount() + 11)).getTitle());
        clickRow(list, list.getHeaderViewsCount() + 11);
        // The merchant detail gets job_id as a string extra.
        assertEquals("12", awaitNext(main).getStringExtra("job_id"));

        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, -400);
        // A third page has nothing, so a toast is shown instead and the row count stays at 12.
        await(() -> "没有更多数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(list));
    }

    @Test
    public void closingTheScreenStopsTheRowsCountdowns() throws Exception {
        ListView list = homeList();
        // The row view is built straight from the adapter and kept after the screen is destroyed.
        TextView time = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.task_item_time_info);
        controller.pause().stop().destroy();
        // The text is blanked after destroy. A countdown still running would write into it during
        // the 3 s idled next.
        time.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", time.getText().toString());
    }

    @Test
    public void tappingAJobOpensItsDetail() throws Exception {
        ListView list = homeList();
        awaitHomeJobs(list, 5, 1, 8, 7, 6, 4, 3, 2);
        // Header count + 1 is the second data row, which is job 1 in the order above.
        clickRow(list, list.getHeaderViewsCount() + 1);
        Intent detail = awaitNext(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("job_id"));
        // Customer 1 has not applied for job 1, so the detail opens in the unapplied state.
        assertEquals(DetailActivity.MerchantTaskStatus.UNAPPLY, detail.getSerializableExtra("status"));
        awaitText(Robolectric.buildActivity(DetailActivity.class, detail).setup().visible().get(), R.id.task_detail_title, "注册体验新应用");
    }

    @Test
    public void friendsTabListsPublishedTasksAndOpensOneUnapplied() throws Exception {
        open(null);
        main.findViewById(R.id.tab_friends_task).performClick();
        // The friends list view exists only once the tab's content has been created.
        await(() -> main.findViewById(R.id.friends_task_list) != null);
        final ListView list = (ListView) main.findViewById(R.id.friends_task_list);
        await(() -> list.getCount() == 2);
        // best paid first
        assertEquals("周末搬家帮手", ((TextView) list.getChildAt(0).findViewById(R.id.friends_task_name_content)).getText().toString());
        View filter = main.findViewById(R.id.fv_filter);
        filter.findViewById(R.id.filter_view_filter).performClick();
        clickRow((ListView) filter.findViewById(R.id.filter_view_list), 2);
        // Filter entry 2 leaves a single task.
        await(() -> list.getCount() == 1);

        clickRow(list, 0);
        Intent detail = awaitNext(main);
        assertEquals(FriendsTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The friends detail gets job_id as an int extra, unlike the merchant detail's string.
        assertEquals(1, detail.getIntExtra("job_id", 0));
        assertEquals(FriendsTaskDetailActivity.DetailType.UNAPPLYED, detail.getSerializableExtra("page_type"));
        FriendsTaskDetailActivity screen = Robolectric.buildActivity(FriendsTaskDetailActivity.class, detail).setup().visible().get();
        awaitText(screen, R.id.friends_task_name_content, "帮忙设计一张海报");
        // the job's one picture
        assertEquals(1, ((ViewPager) ((ViewGroup) screen.findViewById(R.id.images_coverflow)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void taskCentreListsTheWorkersOwnMerchantAndFriendsTasks() throws Exception {
        // Applying before the screen opens gives the task centre one merchant task and one
        // friends' task for customer 1.
        api("job/5/apply", "count=2");
        api("friend-job/1/apply", "reply=我来");
        open(null);
        // A new intent with current_tab 2 switches the running screen to the task centre.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("current_tab", 2));
        final ListView merchant = pageList(0);
        await(() -> merchant.getCount() == 1);
        clickRow(merchant, 0);
        Intent orders = awaitNext(main);
        assertEquals(MerchantOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The order id expected is the one of the order row the backend holds for customer 1.
        assertEquals(Server.state().find("orders", "customer_id", 1).get("id").getAsInt(), orders.getIntExtra("order_id", 0));
        awaitText(Robolectric.buildActivity(MerchantOrderListActivity.class, orders).setup().visible().get(), R.id.detail_title, "新品试吃点评");

        ((ViewGroup) main.findViewById(R.id.pager_tabstrip)).getChildAt(1).performClick();
        final ListView friends = pageList(1);
        await(() -> friends.getCount() == 1);
        assertEquals("帮忙设计一张海报", ((TextView) friends.getChildAt(0).findViewById(R.id.friends_task_name_text)).getText().toString());
    }

    /** The list of the task centre's page (0 merchant tasks, 1 friends' tasks). */
    private ListView pageList(int page) throws InterruptedException {
        // Both the task centre fragment and its child page fragments appear asynchronously. Page n
        // is child fragment n, so the wait lasts until more than page fragments exist.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("tab_task_center") != null);
        final Fragment centre = main.getSupportFragmentManager().findFragmentByTag("tab_task_center");
        await(() -> centre.getChildFragmentManager().getFragments() != null && centre.getChildFragmentManager().getFragments().size() > page);
        return (ListView) centre.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.listview_sigle);
    }

    @Test
    public void meEntryOpensThePanelAndCloseRightLayoutShutsIt() throws Exception {
        open(null);
        View panel = main.findViewById(R.id.slidingFrame);
        // The panel starts shifted right by its own width. One second of idling after tab_me lets
        // it slide to 0, and after closeRightLayout back again.
        assertEquals(panel.getWidth(), panel.getTranslationX(), 0);
        main.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, panel.getTranslationX(), 0);
        awaitText(main, R.id.text_nickname, "小王");
        main.closeRightLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(panel.getWidth(), panel.getTranslationX(), 0);
    }

    @Test
    public void refusalsOfALoggedOutCallerShowAsToasts() throws Exception {
        // With a token the backend refuses, opening the task centre must end in the login-prompt
        // toast.
        App.getInstance().setToken("expired");
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current_tab", 2));
        await(() -> ShadowToast.showedToast("请先登录"));
    }

    /** Posts a form to the backend as customer 1, which must take it. */
    private static void api(String path, String form) throws Exception {
        // The token goes in the query string. A refusal fails with the whole answer as the
        // message.
        JsonObject answer = TestSupport.post(path + "?token=" + App.getInstance().getToken(), form);
        assertTrue(answer.toString(), answer.get("status").getAsBoolean());
    }
}
