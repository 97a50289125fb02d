/*
 * Robolectric tests for the wallet, withdrawal, target-account, income-ranking, message-centre and
 * feedback screens, run against a backend started before each test with customer 1 logged in. Most
 * tests click an entry on a MainActivity built once per test. They read the intent that click
 * started and build the next screen from it. Results travel back by hand through receiveResult.
 * Assertions check both the views and the backend's rows, which Server.state() exposes as Gson
 * objects that tests also edit to set up data. Anything loaded asynchronously is checked through
 * await on a condition rather than read straight away.
 */
package com.norriro.task.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.norriro.task.MainActivity;
import com.norriro.task.R;
import com.norriro.task.TestSupport;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.message.MessageDetailData;
import com.norriro.task.helper.rank.RankListData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Server;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletAndMessagesTest {

    /**
     * Built lazily by openFromMe and then reused. Later entry clicks in the same test start from
     * the same MainActivity. JUnit makes a new test instance per method, so each test starts with
     * it null.
     */
    private MainActivity main;

    /**
     * Runs before every test. A test that needs another customer calls loginAs again, as the
     * ranking test does for customer 2.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.loginAs(1);
    }

    /**
     * Clicks the entry view on MainActivity, checks that the started activity is the expected
     * screen, and builds that screen from the same intent through setup (create, start, resume).
     * It returns the controller so tests can drive the screen's lifecycle later.
     */
    private <T extends Activity> ActivityController<T> openFromMe(int entry, Class<T> screen) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(entry).performClick();
        return Robolectric.buildActivity(screen, next(main, screen)).setup();
    }

    /**
     * getNextStartedActivity consumes the intent, so each started screen can be taken only once.
     * The assertion fails the test if the component is another class.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The backend's live wallet row for the customer. The tests' edits to it change what the
     * server later answers, as the balance change in the refusal test shows.
     */
    private static JsonObject wallet(int customerId) {
        return Server.state().find("wallets", "customer_id", customerId);
    }

    /**
     * Waits until the balance text equals the stored balance formatted to two decimals, for
     * example 500.0 becoming "500.00". That way the wallet's first load has finished before any
     * assertion runs.
     */
    private ActivityController<WalletActivity> openWallet() throws InterruptedException {
        ActivityController<WalletActivity> controller = openFromMe(R.id.wallet_wrapper, WalletActivity.class);
        await(() -> text(controller.get(), R.id.text_wallet_sum).equals(String.format("%.2f", wallet(1).get("balance").getAsDouble())));
        return controller;
    }

    private static TakeCashActivity openTakeCash(WalletActivity wallet) {
        // The footer is the withdrawal entry; the next line asserts that it started
        // TakeCashActivity.
        wallet.findViewById(R.id.footer).performClick();
        return Robolectric.buildActivity(TakeCashActivity.class, next(wallet, TakeCashActivity.class)).setup().get();
    }

    /** Confirms; the screen shows the real-name warning until the customer's info has arrived. */
    private static void confirm(TakeCashActivity takeCash) throws InterruptedException {
        View failed = takeCash.findViewById(R.id.failed_wrapper);
        // The click sits inside the awaited condition, so every check clicks confirm again.
        // Waiting stops at the first click that leaves the real-name warning hidden, and that
        // click is the one acted on.
        await(() -> {
            takeCash.findViewById(R.id.btn_confirm).performClick();
            return failed.getVisibility() != View.VISIBLE;
        });
    }

    /** Customer 1 sends a real-name check and the back office passes it. */
    private static void approveRealName() throws Exception {
        // Builds three one-byte PNG parts named id_card_pic1 to id_card_pic3, the three pictures
        // the submission takes.
        MultipartBody.Part[] pics = new MultipartBody.Part[3];
        for (int i = 0; i < 3; i++) {
            pics[i] = MultipartBody.Part.createFormData("id_card_pic" + (i + 1), "id.png",
                    RequestBody.create(MediaType.parse("image/png"), new byte[]{1}));
        }
        assertTrue(URLTool.service().submitRealAuth("13800000001", "王小明", "male", "110101199001011234",
                pics[0], pics[1], pics[2]).execute().body().getStatus());
        // The admin route answers with JSON, checked only for the text "status":true.
        assertTrue(admin("customer/1/real-auth?result=pass").contains("\"status\":true"));
    }

    private static String admin(String path) throws Exception {
        // Posts an empty body to the admin route and returns the response as a string.
        return TestSupport.post("admin/" + path, "").toString();
    }

    /** Drags the list up from its end, as a finger does to load more. */
    private static void pullUp(View pullView, ListView list) throws InterruptedException {
        // Waits until the pull view has no scroll offset, so an earlier pull has been released
        // before a new one starts.
        await(() -> pullView.getScrollY() == 0);
        // A pull up loads more only when the list is at its end, hence the selection of the last
        // row. Idling the main looper lets that selection take effect before the touch events.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        // All events share one timestamp and start at the list's centre.
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves the finger up by 40, 200 and then 400 pixels from the start point. The release
        // happens at the same final point.
        for (float dy : new float[]{40, 200, 400}) {
            pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        pullView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /**
     * Appends income rows to the end of the customer's details. Each row's time is the same base
     * plus its index, so the rows differ.
     */
    private static void addRecords(int customerId, int count) {
        JsonArray details = wallet(customerId).getAsJsonArray("details");
        for (int i = 0; i < count; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("time", 1735000000 + i);
            row.addProperty("status", "已到账");
            row.addProperty("description", "早先的奖励");
            row.addProperty("income", true);
            row.addProperty("value", 1.0);
            details.add(row);
        }
    }

    @Test
    public void walletShowsBalanceAndPagesThroughRecords() throws Exception {
        // Customer 1 starts with 11 records, as the refusal test's count shows, so these 10 make
        // 21. Pages of 10 then give 10, 20 and 21 rows. The added rows sit last, so position 20
        // holds one of them.
        addRecords(1, 10);
        ActivityController<WalletActivity> controller = openWallet();
        WalletActivity wallet = controller.get();
        View pullView = wallet.findViewById(R.id.list_wallet_detail);
        ListView list = (ListView) pullView.findViewById(android.R.id.list);
        // These are the seeded balance and the already-applied amount, formatted to two decimals.
        assertEquals("500.00", text(wallet, R.id.text_wallet_sum));
        assertEquals("100.00", text(wallet, R.id.text_have_apply));
        assertEquals(10, list.getAdapter().getCount());

        pullUp(pullView, list);
        await(() -> list.getAdapter().getCount() == 20);
        pullUp(pullView, list);
        await(() -> list.getAdapter().getCount() == 21);
        View last = list.getAdapter().getView(20, null, list);
        assertEquals("早先的奖励", ((TextView) last.findViewById(R.id.text_project)).getText().toString());

        // back on the screen, the first page is shown afresh
        controller.pause().stop().restart().resume();
        await(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void withdrawingToTheSavedBankCardLowersTheBalanceAndAddsARecord() throws Exception {
        // Without an approved real-name check, confirm would keep showing the warning forever.
        approveRealName();
        ActivityController<WalletActivity> controller = openWallet();
        TakeCashActivity takeCash = openTakeCash(controller.get());
        RadioButton bank = (RadioButton) takeCash.findViewById(R.id.radio_take_to_bank);
        // The bank option is preselected and labelled with the last four digits of the saved card.
        assertTrue(bank.isChecked());
        assertEquals("提现至银行卡 (7890)", bank.getText().toString());

        ((EditText) takeCash.findViewById(R.id.edit_take_cash)).setText("120");
        confirm(takeCash);
        await(takeCash::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // 500 minus 120 leaves 380, and the 120 moves to the extracting amount.
        assertEquals(380.0, wallet(1).get("balance").getAsDouble(), 0);
        assertEquals(120.0, wallet(1).get("extracting").getAsDouble(), 0);

        // Restarting reloads the wallet. The newest record, the withdrawal, shows at position 0
        // with a negative value and an in-progress status.
        controller.pause().stop().restart().resume();
        WalletActivity wallet = controller.get();
        await(() -> text(wallet, R.id.text_wallet_sum).equals("380.00"));
        assertEquals("120.00", text(wallet, R.id.text_in_apply));
        ListView list = (ListView) wallet.findViewById(android.R.id.list);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("提现到银行卡", ((TextView) first.findViewById(R.id.text_project)).getText().toString());
        assertEquals("-120.00", ((TextView) first.findViewById(R.id.text_negative_income)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.text_time_status)).getText().toString().endsWith("[ 提现中 ]"));
    }

    @Test
    public void withdrawalsOutsideTheRulesAreRefused() throws Exception {
        TakeCashActivity takeCash = openTakeCash(openWallet().get());
        EditText amount = (EditText) takeCash.findViewById(R.id.edit_take_cash);
        amount.setText("100");
        // Before any real-name approval, a single click shows the real-name warning at once.
        takeCash.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.VISIBLE, takeCash.findViewById(R.id.failed_wrapper).getVisibility());

        // After approval, the screens are reopened so that the take-cash screen loads the approved
        // info.
        approveRealName();
        takeCash = openTakeCash(openWallet().get());
        amount = (EditText) takeCash.findViewById(R.id.edit_take_cash);
        // 600 is more than the 500 balance, so the screen shows its own not-enough notice without
        // asking the server.
        amount.setText("600");
        confirm(takeCash);
        assertEquals(View.VISIBLE, takeCash.findViewById(R.id.balance_not_enough_wrapper).getVisibility());
        // Typing 9, then ".", then 5 gives 9.5, which is below 10 and brings up the under-10
        // warning.
        amount.setText("9");
        amount.append(".");
        amount.append("5");
        confirm(takeCash);
        assertEquals(View.VISIBLE, takeCash.findViewById(R.id.balance_warn_less_10_wrapper).getVisibility());

        // the balance went down elsewhere since the screen opened: the server refuses
        wallet(1).addProperty("balance", 50.0);
        amount.setText("100");
        confirm(takeCash);
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The server's refusal leaves the screen open, the balance at 50 and the record count at
        // the 11 seeded rows.
        assertFalse(takeCash.isFinishing());
        assertEquals(50.0, wallet(1).get("balance").getAsDouble(), 0);
        assertEquals(11, wallet(1).getAsJsonArray("details").size());
    }

    @Test
    public void aNewTargetAccountIsCheckedSavedAndUsed() throws Exception {
        approveRealName();
        TakeCashActivity takeCash = openTakeCash(openWallet().get());
        ((RadioButton) takeCash.findViewById(R.id.radio_take_to_other)).setChecked(true);
        // With the other-account option checked, confirm starts the target screen for a result.
        // That screen is passed the saved card number.
        confirm(takeCash);
        ShadowActivity.IntentForResult request = shadowOf(takeCash).getNextStartedActivityForResult();
        assertEquals("6222021234567890", request.intent.getStringExtra("bank"));
        TakeCashTargetActivity target = Robolectric.buildActivity(TakeCashTargetActivity.class, request.intent).setup().get();
        // The card's bank name appears once the saved number has been looked up.
        await(() -> text(target, R.id.text_card_status).equals("中国工商银行"));

        EditText card = (EditText) target.findViewById(R.id.edit_visa_input);
        card.setText("1234567890123456");
        // The text_visa click checks the typed number, which the lookup rejects.
        target.findViewById(R.id.text_visa).performClick();
        await(() -> text(target, R.id.text_card_status).equals("*卡号异常"));
        // A rejected card keeps the screen open with the alert shown and the button still
        // clickable.
        target.findViewById(R.id.btn_confirm).performClick();
        assertFalse(target.isFinishing());
        assertTrue(target.findViewById(R.id.btn_confirm).isClickable());
        assertEquals(View.VISIBLE, target.findViewById(R.id.alert_wrapper).getVisibility());
        card.setText("6228480000001234");
        ((EditText) target.findViewById(R.id.edit_ali_py_input)).setText("wang@example.com");
        // The text_alipay click triggers another lookup, after which the valid card's bank name is
        // shown.
        target.findViewById(R.id.text_alipay).performClick();
        await(() -> text(target, R.id.text_card_status).equals("中国农业银行"));
        target.findViewById(R.id.btn_confirm).performClick();
        await(target::isFinishing);
        // Confirming saves both accounts on the backend before the screen finishes.
        JsonObject accounts = wallet(1).getAsJsonObject("accounts");
        assertEquals("6228480000001234", accounts.get("bank").getAsString());
        assertEquals("wang@example.com", accounts.get("alipay").getAsString());

        // Passes the target screen's result back as the take-cash screen would receive it.
        shadowOf(takeCash).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(target).getResultIntent());
        RadioButton alipay = (RadioButton) takeCash.findViewById(R.id.radio_take_to_alipay);
        // The returned choice selects Alipay. Both labels are rebuilt from the new accounts, with
        // the bank label showing the new card's last four digits.
        await(alipay::isChecked);
        assertEquals("提现至支付宝 (wang)", alipay.getText().toString());
        assertEquals("提现至银行卡 (1234)", ((RadioButton) takeCash.findViewById(R.id.radio_take_to_bank)).getText().toString());
        ((EditText) takeCash.findViewById(R.id.edit_take_cash)).setText("50");
        confirm(takeCash);
        await(takeCash::isFinishing);
        // The Alipay withdrawal is appended after the 11 seeded records, at index 11.
        assertEquals("提现到支付宝", wallet(1).getAsJsonArray("details").get(11).getAsJsonObject().get("description").getAsString());
    }

    @Test
    public void rankingListsCustomersByIncomeWithTheirOwnPlaceAndNoRefunds() throws Exception {
        // Switches to customer 2. Cancelling that customer's friends task leaves a balance of 580
        // with 100 paid.
        TestSupport.loginAs(2);
        URLTool.service().publisherCancelFriendsTask(2).execute();
        assertEquals(580.0, wallet(2).get("balance").getAsDouble(), 0);
        assertEquals(100.0, wallet(2).get("paid").getAsDouble(), 0);
        IncomeRankActivity rank = openFromMe(R.id.ranking_detail, IncomeRankActivity.class).get();
        // The nation list and the local list must rank the same two customers in the same order.
        for (int listId : new int[]{R.id.list_income_rank_nation, R.id.list_income_rank_local}) {
            ListView list = (ListView) rank.findViewById(listId);
            await(() -> list.getAdapter().getCount() == 2);
            assertEquals("小王", ((RankListData) list.getAdapter().getItem(0)).getNickname());
            assertEquals("小李", ((RankListData) list.getAdapter().getItem(1)).getNickname());
            // Customer 2's income stays 500, so the refund from the cancelled task is not counted.
            assertEquals(500.0, ((RankListData) list.getAdapter().getItem(1)).getTotal_income(), 0);
            // The customer's own place is shown in a row beside the list, found through the list's
            // parent.
            View self = ((ViewGroup) list.getParent()).findViewById(R.id.self_wrapper);
            TextView place = (TextView) self.findViewById(R.id.small_text_rank);
            await(() -> place.getText().toString().equals("2"));
            assertEquals("小李", ((TextView) self.findViewById(R.id.small_text_nickname)).getText().toString());
        }
    }

    @Test
    public void leavingTheRankingBeforeItsAnswersArriveIsSafe() throws Exception {
        synchronized (Server.class) { // the stand-in answers once the screen is gone
            Robolectric.buildActivity(IncomeRankActivity.class).setup().pause().stop().destroy();
        }
        // Waits until OkHttp has no running calls. Idling the main looper then runs any callbacks
        // posted for the destroyed screen, and the test passes if none of them throws.
        await(() -> URLTool.client().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView systemList(InformationCentralActivity central) {
        // Searches the fragments for the system-message tab and returns its list. The test fails
        // with an AssertionError if that tab is missing.
        for (Fragment f : central.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationSystemFragment) {
                return (ListView) f.getView().findViewById(R.id.list_information);
            }
        }
        throw new AssertionError("no system tab");
    }

    private static int titleColour(ListView list, int position) {
        // Builds a fresh row view for the position. The title colour is the only read or unread
        // mark checked.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.text_info_title)).getCurrentTextColor();
    }

    @Test
    public void aSystemMessageOpensAndShowsAsRead() throws Exception {
        InformationCentralActivity central = openFromMe(R.id.information_central_wrapper, InformationCentralActivity.class).get();
        ListView list = systemList(central);
        // The system tab holds three messages, and the first one starts out unread.
        await(() -> list.getAdapter().getCount() == 3);
        int unread = central.getResources().getColor(R.color.font_black_3);
        int read = central.getResources().getColor(R.color.font_gray);
        assertEquals(unread, titleColour(list, 0));

        // Clicking the row starts the detail screen for a result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowActivity.IntentForResult request = shadowOf(central).getNextStartedActivityForResult();
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, request.intent).setup().get();
        assertEquals("系统维护通知", text(detail, R.id.activity_title));
        // The detail sets RESULT_OK once it has loaded the content. By then the backend has
        // recorded customer 1 in message 3's read_by, and message 3 is the first row.
        await(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        assertTrue(text(detail, R.id.information_content_text).startsWith("本周六凌晨2点"));
        assertTrue(Server.state().byId("messages", 3).getAsJsonArray("read_by").contains(new JsonPrimitive(1)));

        // Delivering the result recolours only row 0; row 1 stays unread.
        shadowOf(central).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(read, titleColour(list, 0));
        assertEquals(unread, titleColour(list, 1));

        // the server keeps it read for the next visit
        main.findViewById(R.id.information_central_wrapper).performClick();
        InformationCentralActivity again = Robolectric.buildActivity(InformationCentralActivity.class,
                next(main, InformationCentralActivity.class)).setup().get();
        ListView listAgain = systemList(again);
        await(() -> listAgain.getAdapter().getCount() == 3);
        // The reloaded list gets the read flag from the server, not from the previous screen.
        assertTrue(((MessageDetailData) listAgain.getAdapter().getItem(0)).getIs_read());
        assertEquals(read, titleColour(listAgain, 0));
    }

    @Test
    public void feedbackIsPostedAndKeptOnlyWithText() throws Exception {
        FeedbackCentralActivity feedback = openFromMe(R.id.feedback_central_wrapper, FeedbackCentralActivity.class).get();
        // The btn_4 type is stored as "extract".
        feedback.findViewById(R.id.btn_4).performClick();
        // Submitting with no text shows a toast and stores no row.
        feedback.findViewById(R.id.btn_submit).performClick();
        await(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Server.state().table("feedback").size());
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("提现一直没到账");
        feedback.findViewById(R.id.btn_submit).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = Server.state().table("feedback").get(0).getAsJsonObject();
        assertEquals(1, row.get("customer_id").getAsInt());
        assertEquals("extract", row.get("type").getAsString());
        assertEquals("提现一直没到账", row.get("content").getAsString());
    }

    @Test
    public void cancellingWrittenFeedbackAsksFirst() {
        FeedbackCentralActivity feedback = openFromMe(R.id.feedback_central_wrapper, FeedbackCentralActivity.class).get();
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("算了");
        // First answers no and then yes. Each cancel click starts the question screen for a
        // result, and that screen's own result code is delivered back.
        for (int answer : new int[]{R.id.btn_no, R.id.btn_yes}) {
            feedback.findViewById(R.id.btn_cancel).performClick();
            ShadowActivity.IntentForResult request = shadowOf(feedback).getNextStartedActivityForResult();
            CancelFeedbackActivity ask = Robolectric.buildActivity(CancelFeedbackActivity.class, request.intent).setup().get();
            assertEquals("是否放弃反馈?", text(ask, R.id.tips_title));
            ask.findViewById(answer).performClick();
            assertTrue(ask.isFinishing());
            shadowOf(feedback).receiveResult(request.intent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
            // Only the yes answer finishes the feedback screen. Either way nothing is posted.
            assertEquals(answer == R.id.btn_yes, feedback.isFinishing());
        }
        assertEquals(0, Server.state().table("feedback").size());
    }
}
