/*
 * Checks the side panel of MainActivity, the panel's rows, the OwnerMainActivity publisher mode
 * and the switch between the two, under Robolectric, logged in as customer 2 unless a test logs in
 * again. Tests change backend rows through Server.state() before opening a screen, so the screen's
 * fetches return the changed profile, wallet or job data. openPanel opens the main screen and
 * slides the panel in, and settle idles long enough for the slide. follow builds whichever
 * activity was started last, and rows reads each data row's title and commission.
 */
package com.norriro.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.norriro.task.friends.detail.FriendsTaskDetailActivity;
import com.norriro.task.me.ActivateActivity;
import com.norriro.task.me.AuthorityActivity;
import com.norriro.task.me.FeedbackCentralActivity;
import com.norriro.task.me.HelpCentralActivity;
import com.norriro.task.me.IncomeRankActivity;
import com.norriro.task.me.InformationCentralActivity;
import com.norriro.task.me.MyInformationActivity;
import com.norriro.task.me.SettingActivity;
import com.norriro.task.me.WalletActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Server;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" panel, the publisher mode and the switch between the two modes.
 */
@RunWith(RobolectricTestRunner.class)
public class MePanelTest {

    /**
     * Set by openPanel; it stays null in the test that opens only OwnerMainActivity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // Customer 2 is the default; the paging test logs in as customer 1 after seeding.
        TestSupport.loginAs(2);
    }

    /** The worker's main screen with its "me" panel opened. */
    private void openPanel() {
        // Without an intent Robolectric builds a default one; visible() lets the panel be measured
        // for its width.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_me).performClick();
        settle();
    }

    /**
     * The panel is the last child of slidingWrapper.
     */
    private static View panel(Activity activity) {
        ViewGroup sliding = (ViewGroup) activity.findViewById(R.id.slidingWrapper);
        return sliding.getChildAt(sliding.getChildCount() - 1);
    }

    private static void settle() {
        // 500 ms of main-looper time; the tests check the panel's translation right after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity follow(Activity from) {
        // Consumes the started intent, so each follow sees a new start. If nothing was started,
        // next is null and the call throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the intent's component name. A name that does not resolve turns
            // into an AssertionError so the test fails.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of each row of a list, in order. */
    private static List<String> rows(ListView list) {
        // Assumes the list has a header or footer so its adapter is a HeaderViewListAdapter. The
        // wrapped adapter counts data rows only, each rendered fresh without a recycled view.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Joins title and commission with one space, the form the assertions compare against.
            rows.add(((TextView) row.findViewById(R.id.text_task_title)).getText() + " "
                    + ((TextView) row.findViewById(R.id.text_commission)).getText());
        }
        return rows;
    }

    @Test
    public void panelShowsTheCustomersOwnProfileAndWallet() throws Exception {
        // The live backend rows are changed before the panel opens, so its first fetch already
        // returns them.
        JsonObject me = Server.state().byId("customers", 2);
        me.addProperty("nickname", "李圈主");
        me.addProperty("photo", "files/resume_1.png");
        // The balance 321.5 is expected with two decimals and a unit suffix.
        Server.state().find("wallets", "customer_id", 2).addProperty("balance", 321.5);

        openPanel();
        assertEquals(0f, panel(main).getTranslationX(), 0);
        await(() -> "李圈主".equals(text(main, R.id.text_nickname)) && "321.50元".equals(text(main, R.id.wallet_detail)));
        // by income the seeded customer 1 is ahead
        assertEquals("2", text(main, R.id.text_ranking));
        ImageView portrait = (ImageView) main.findViewById(R.id.image_portrait);
        // the served picture is 64 px wide, the placeholder icon 48 px at this density
        await(() -> ((RoundedDrawable) portrait.getDrawable()).getSourceBitmap().getWidth() == 64);
        // With this customer's data the activate row is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.activate_wrapper).getVisibility());
        assertEquals("切换至发布者模式", text(main, R.id.me_bottom_btn_text));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        // real_auth_stats 2 makes the activate row appear, and the next line waits for that.
        Server.state().byId("customers", 2).addProperty("real_auth_stats", 2);
        openPanel();
        await(() -> main.findViewById(R.id.activate_wrapper).getVisibility() == View.VISIBLE);
        // The rows and screens arrays are paired by index, nine entries each.
        int[] rows = {R.id.image_portrait, R.id.ranking_detail, R.id.information_central_wrapper, R.id.wallet_wrapper,
                R.id.authority_wrapper, R.id.activate_wrapper, R.id.help_central_wrapper,
                R.id.feedback_central_wrapper, R.id.setting_wrapper};
        Class<?>[] screens = {MyInformationActivity.class, IncomeRankActivity.class, InformationCentralActivity.class,
                WalletActivity.class, AuthorityActivity.class, ActivateActivity.class, HelpCentralActivity.class,
                FeedbackCentralActivity.class, SettingActivity.class};
        Activity screen = null;
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Each click must start an activity, because follow consumes exactly one start.
            screen = follow(main);
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
            if (screen instanceof HelpCentralActivity) {
                assertEquals("帮助中心", text(screen, R.id.activity_title));
            }
        }
        // screen keeps the last one opened, the settings screen.
        assertEquals("设置", text(screen, R.id.activity_title));
    }

    @Test
    public void switchOpensPublisherModeListsOwnTasksAndSwitchesBack() throws Exception {
        openPanel();
        // The switch both slides the panel shut and starts the publisher screen.
        main.findViewById(R.id.exchange_mode_wrapper).performClick();
        settle();
        assertEquals(panel(main).getWidth(), panel(main).getTranslationX(), 0);
        Activity owner = follow(main);
        assertEquals(OwnerMainActivity.class, owner.getClass());
        assertEquals("发布任务", text(owner, R.id.header_title));

        owner.findViewById(R.id.tab_publish_task_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) owner.findViewById(R.id.publish_task_list);
        // The adapter count includes header and footer rows, so more than 2 is needed for the two
        // data rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertEquals("[周末搬家帮手 80.0元/份, 帮忙设计一张海报 50.0元/份]", rows(list).toString());
        // Position 1 is the first data row, after one header.
        View first = list.getAdapter().getView(1, null, list);
        // Whole days between a fixed timestamp and now, using integer division by 86 400 000 ms.
        // It is computed at test time, so the expectation follows the clock.
        assertEquals((1924963200000L - System.currentTimeMillis()) / 86400000 + "天前",
                ((TextView) first.findViewById(R.id.text_days_before)).getText().toString());
        // The click passes a null view and id 0, so the expected job id 2 comes from position 1
        // alone.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(owner).getNextStartedActivity();
        assertEquals(FriendsTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("job_id", 0));
        assertEquals(FriendsTaskDetailActivity.DetailType.PUBLISHER, detail.getSerializableExtra("page_type"));

        assertEquals("切换至用户模式", text(owner, R.id.me_bottom_btn_text));
        owner.findViewById(R.id.exchange_mode_wrapper).performClick();
        // Switching back finishes the publisher screen and leaves the main screen running.
        assertTrue(owner.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void publisherListShowsOnlyOwnTasksPageByPage() throws Exception {
        // Twelve deep copies of friend job 1, with ids 101 to 112, owner customer 1 and titles
        // numbered 1 to 12.
        for (int i = 1; i <= 12; i++) {
            JsonObject job = Server.state().byId("friend_jobs", 1).deepCopy();
            job.addProperty("id", 100 + i);
            job.addProperty("employer_id", 1);
            job.addProperty("title", "任务" + i);
            Server.state().table("friend_jobs").add(job);
        }
        // Logs in as customer 1 after seeding, the owner of the copies.
        TestSupport.loginAs(1);
        OwnerMainActivity owner = Robolectric.buildActivity(OwnerMainActivity.class).setup().visible().get();
        owner.findViewById(R.id.tab_publish_task_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) owner.findViewById(R.id.publish_task_list);
        // The first page holds 10 rows, with the copy of highest id first.
        await(() -> list.getAdapter() != null && rows(list).size() == 10);
        assertEquals("任务12 50.0元/份", rows(list).get(0));

        // The adapter's last position is the footer; clicking it loads the next page, which brings
        // the last two copies.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        await(() -> rows(list).size() == 12);
        assertEquals("任务1 50.0元/份", rows(list).get(11));
        // The same footer view is clicked again. The third fetch returns nothing, so a toast shows
        // and the list stays at 12 rows.
        footer.performClick();
        await(() -> "没有更多数据!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(list).size());
    }
}
