/*
 * Drives the publisher's flow end to end under Robolectric against the in-process backend. setUp
 * logs customer 1 in, opens the owner screen and builds the publish form from the intent its
 * local-task click starts. The helpers fill the form, press the footer to build the payment screen
 * from the intent started for result, and pass a finished screen's result back to its caller,
 * doing by hand what the framework would do. Each test then checks the backend's friend_jobs and
 * wallets tables, and the lists that read them.
 */
package com.norriro.task.owner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norriro.task.App;
import com.norriro.task.MainActivity;
import com.norriro.task.OwnerMainActivity;
import com.norriro.task.R;
import com.norriro.task.TestSupport;
import com.norriro.task.helper.URLTool;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import javax.imageio.ImageIO;

import backend.Server;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a friends' task from the publisher mode and paying for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest {

    /**
     * Owner screen built in setUp; after the click, the intent it started becomes the publish
     * form.
     */
    private OwnerMainActivity owner;
    /**
     * The form under test; every helper types into it and clicks on it.
     */
    private PublishTaskActivity publish;

    @Before
    public void setUp() throws Exception {
        // Backend first, then the login as customer 1, whose wallet balance() reads and whose jobs
        // jobsOf(1) counts.
        TestSupport.startBackend();
        TestSupport.loginAs(1);
        owner = Robolectric.buildActivity(OwnerMainActivity.class).setup().visible().get();
        // The click only records a started intent; nothing runs until the next statement builds an
        // activity from it.
        owner.findViewById(R.id.local_task_wrapper).performClick();
        publish = Robolectric.buildActivity(PublishTaskActivity.class, shadowOf(owner).getNextStartedActivity())
                .setup().visible().get();
        // Clears the recorded starts so that later reads of started intents don't return this
        // leftover from the owner screen.
        shadowOf(owner).clearNextStartedActivities();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The tests assert footer state right after calling this, so the form's checks must rerun on
     * each setText.
     */
    private void type(int id, String text) {
        ((TextView) publish.findViewById(id)).setText(text);
    }

    /** Fills the form, the deadline picked three days ahead in the picker dialog. */
    private void fillForm(String title) {
        type(R.id.edit_title, title);
        type(R.id.edit_content, "把三箱书搬到三楼");
        type(R.id.edit_price, "5");
        type(R.id.edit_number, "2");
        // The click posts the picker dialog; idling the main looper lets it show before
        // getLatestDialog reads it.
        publish.findViewById(R.id.edit_deadline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three days ahead: picked on the 10th it gives the 13th. The paid test only needs end_at
        // beyond two days, so the time of day the picker keeps doesn't matter.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        ((DatePicker) dialog.findViewById(R.id.slide_date_time_picker_date))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Confirming writes the deadline back into the form; the second idle runs whatever that
        // posts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the footer and opens the payment screen it asks for. */
    private PublishPayActivity pay() {
        // The footer starts the payment screen for a result; checking the request code ensures the
        // form's onActivityResult will match it when answer() hands the result back.
        publish.findViewById(R.id.footer).performClick();
        ShadowActivity.IntentForResult request = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PublishTaskActivity.REQUEST_PAYMENT, request.requestCode);
        // Not made visible, since the tests only click its views and read its result.
        return Robolectric.buildActivity(PublishPayActivity.class, request.intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it. */
    private static void answer(Activity caller, Intent request, Activity finished) {
        // The finished screen must have called finish; otherwise its result code and intent are
        // not what the caller should get.
        assertTrue(finished.isFinishing());
        // receiveResult matches the request against the caller's started intents and calls its
        // onActivityResult with the finished screen's result.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Writes a blank 40x30 PNG into the app cache and returns its path, so the picker result
     * points at real files to upload.
     */
    private static String photo(String name) throws Exception {
        File file = new File(App.getInstance().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /**
     * Counts friend_jobs rows whose employer_id matches; 0 after a refused or unpaid publish shows
     * no job was created.
     */
    private static int jobsOf(int customerId) {
        int count = 0;
        for (JsonElement e : Server.state().table("friend_jobs")) {
            count += e.getAsJsonObject().get("employer_id").getAsInt() == customerId ? 1 : 0;
        }
        return count;
    }

    /**
     * Customer 1's wallet, read from backend state rather than through the app.
     */
    private static double balance() {
        return Server.state().find("wallets", "customer_id", 1).get("balance").getAsDouble();
    }

    /**
     * The full paid path: price 5 × count 2 = 10.00 is prepaid from a balance of 500, which leaves
     * 490, and the two photos are stored with the job.
     */
    @Test
    public void localTaskWithDeadlineAndPhotosPaidByBalanceIsListedForPublisherAndWorkers() throws Exception {
        fillForm("帮我搬书");
        ((GridView) publish.findViewById(R.id.upload_photo_grid)).getChildAt(0).performClick();
        shadowOf(publish.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popup_windows_photo).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("a.png"));
        paths.add(photo("b.png"));
        // Returning two paths adds two tiles, and the footer then shows the prepay of 5 × 2 =
        // 10.00.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        assertEquals("确认发起(预付 10.00 元)", text(publish, R.id.text_footer_button));

        PublishPayActivity pay = pay();
        // The payment screen shows the same 10.00 total it was handed.
        assertEquals("10.00", text(pay, R.id.edit_take_cash));
        pay.findViewById(R.id.btn_confirm).performClick();
        answer(publish, pay.getIntent(), pay);
        // Submission is asynchronous, so the test waits for the success toast before it checks the
        // navigation home.
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = shadowOf(publish).getNextStartedActivity();
        assertEquals(OwnerMainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(publish.isFinishing());
        // After the submit the compress directory is empty, so the compressed upload copies are
        // not left behind.
        assertEquals(0, new File(App.getCompressPath()).list().length);

        JsonObject job = Server.state().find("friend_jobs", "title", "帮我搬书");
        assertEquals("local", job.get("job_type").getAsString());
        assertEquals(2, job.getAsJsonArray("illustrations").size());
        // end_at is in seconds: now/1000 plus 2 × 24 × 3600 is a lower bound that a deadline three
        // days ahead passes.
        assertTrue(job.get("end_at").getAsLong() > System.currentTimeMillis() / 1000 + 2 * 24 * 3600);
        // 500 − 10.00 = 490.
        assertEquals(490.0, balance(), 0);

        // Builds the home screen from the intent the form started, as the return would.
        OwnerMainActivity again = Robolectric.buildActivity(OwnerMainActivity.class, back).setup().get();
        again.findViewById(R.id.tab_publish_task_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView mine = (ListView) again.findViewById(R.id.publish_task_list);
        // The list loads asynchronously, so the test waits for an adapter with 3 rows before it
        // reads the new job at position 1.
        await(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 3);
        View row = mine.getAdapter().getView(1, null, mine);
        assertEquals("帮我搬书", ((TextView) row.findViewById(R.id.text_task_title)).getText().toString());
        // The row shows the unit price 5.0, not the 10.00 total.
        assertEquals("5.0元/份", ((TextView) row.findViewById(R.id.text_commission)).getText().toString());

        // The worker side: the same job must show in the friends' task tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_friends_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView friends = (ListView) main.findViewById(R.id.friends_task_list);
        await(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 3);
        boolean listed = false;
        // Scans every row instead of a fixed position. This list's format puts a space before 元,
        // unlike the publisher list.
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            View cell = friends.getAdapter().getView(i, null, friends);
            listed |= "帮我搬书".equals(((TextView) cell.findViewById(R.id.friends_task_name_content)).getText().toString())
                    && "5.0 元/份".equals(((TextView) cell.findViewById(R.id.friends_task_commission_content)).getText().toString());
        }
        assertTrue(listed);
    }

    /**
     * Customer 2 publishes through the API while its list is open. The restart must reload page
     * one so that the new job lands in row 1. Destroying the screen with a load-more request still
     * running must not break the footer.
     */
    @Test
    public void publisherListShowsItsNewFirstPageOnReturnAndOutlivesALoadMoreLeftBehind() throws Exception {
        TestSupport.loginAs(2);
        ActivityController<OwnerMainActivity> controller = Robolectric.buildActivity(OwnerMainActivity.class).setup().visible();
        controller.get().findViewById(R.id.tab_publish_task_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView mine = (ListView) controller.get().findViewById(R.id.publish_task_list);
        // Waits on laid-out child views, not the adapter count, so that getChildAt(1) below has a
        // row.
        await(() -> mine.getChildCount() == 4);
        assertTrue(URLTool.service().submitJobTask("帮我搬书", "把三箱书搬到三楼", 5f, System.currentTimeMillis() + 86400000L,
                2, "local", "").execute().body().getStatus());
        // A full pause, stop, restart and resume cycle, as on returning from another screen.
        controller.pause().stop().restart().resume();
        await(() -> "帮我搬书".equals(((TextView) mine.getChildAt(1).findViewById(R.id.text_task_title)).getText().toString()));

        // The last adapter position is the load-more footer.
        View footer = mine.getAdapter().getView(mine.getAdapter().getCount() - 1, null, mine);
        footer.performClick();
        // The screen is destroyed while the load-more request runs; the wait then requires the
        // footer's click listener to be gone.
        controller.pause().stop().destroy();
        await(() -> !footer.hasOnClickListeners());
    }

    /**
     * The alipay channel hands a charge to Ping++'s PaymentActivity. Its amount of 1000 is 10.00
     * in cents.
     */
    @Test
    public void alipayReachesPingppWhichAnswersUnpaidAndTheScreenStays() throws Exception {
        fillForm("帮我搬书");
        PublishPayActivity pay = pay();
        pay.findViewById(R.id.wrapper_ali_pay).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        // The charge is created asynchronously; peek doesn't consume the start, so the next line
        // can still take it.
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult charge = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), charge.intent.getComponent().getClassName());
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, charge.requestCode);
        // The charge JSON reaches the SDK as a string extra.
        JsonObject sent = new JsonParser().parse(charge.intent.getStringExtra("charge")).getAsJsonObject();
        assertEquals("alipay", sent.get("channel").getAsString());
        assertEquals(1000, sent.get("amount").getAsInt());

        PaymentActivity pingpp = Robolectric.buildActivity(PaymentActivity.class, charge.intent).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) pingpp.findViewById(android.R.id.content)).getChildAt(0);
        // Clicks the last child of the SDK screen's content, which finishes it with an unpaid
        // answer here.
        content.getChildAt(content.getChildCount() - 1).performClick();
        answer(pay, charge.intent, pingpp);
        assertEquals("支付失败:支付服务不可用", ShadowToast.getTextOfLatestToast());
        // Not paid: the payment screen stays, no job exists for customer 1, and the balance is
        // still 500.
        assertFalse(pay.isFinishing());
        assertEquals(0, jobsOf(1));
        assertEquals(500.0, balance(), 0);
    }

    /**
     * The footer is clickable only while the form is valid. An empty title disables it, and the
     * label then loses the prepay amount. A lone "." as the price also disables it.
     */
    @Test
    public void emptyTitleOrABarePointAsPriceKeepsTheFooterDisabled() {
        fillForm("");
        View footer = publish.findViewById(R.id.footer);
        assertFalse(footer.isClickable());
        assertEquals("确认发起", text(publish, R.id.text_footer_button));

        // Toggling the title shows the check reruns on each change, not just once.
        type(R.id.edit_title, "帮我搬书");
        assertTrue(footer.isClickable());
        type(R.id.edit_title, "");
        assertFalse(footer.isClickable());
        type(R.id.edit_title, "帮我搬书");
        type(R.id.edit_price, ".");
        assertFalse(footer.isClickable());
    }

    @Test
    public void photoReturnedToARecreatedFormAddsNoTile() {
        // the form that opened the camera was recreated meanwhile, so this one holds no photo file
        shadowOf(publish).callOnActivityResult(PublishTaskActivity.REQUEST_TAKE_PHOTO, Activity.RESULT_OK, null);
        // Only the add tile is left, since a camera result arriving with no pending photo file
        // adds nothing.
        assertEquals(1, ((GridView) publish.findViewById(R.id.upload_photo_grid)).getAdapter().getCount());
    }

    @Test
    public void countIsCappedAtMaxDeployAndTheServerRefusesAShortBalance() throws Exception {
        // The balance is set to 30 before the form is filled, below the 50.00 this test will
        // prepay.
        Server.state().find("wallets", "customer_id", 1).addProperty("balance", 30.0);
        fillForm("帮我搬书");
        // Typing 25 is retried until the field reads the cap of 10, and a toast names the limit.
        await(() -> {
            type(R.id.edit_number, "25");
            return "10".equals(text(publish, R.id.edit_number));
        });
        assertEquals("发布任务数不能超过10", ShadowToast.getTextOfLatestToast());
        // 5 × 10 = 50.00 to prepay, more than the 30 held.
        assertEquals("确认发起(预付 50.00 元)", text(publish, R.id.text_footer_button));

        PublishPayActivity pay = pay();
        pay.findViewById(R.id.btn_confirm).performClick();
        answer(publish, pay.getIntent(), pay);
        // The server refuses: the refusal toast shows, the form stays open, no job exists and the
        // balance stays 30.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        assertEquals(0, jobsOf(1));
        assertEquals(30.0, balance(), 0);
    }

    @Test
    public void paidChannelWaitsForItsResultThenReturnsToTheForm() throws Exception {
        fillForm("帮我搬书");
        PublishPayActivity pay = pay();
        pay.findViewById(R.id.wrapper_wechat_pay).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent charge = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The WeChat wrapper selects channel "wx" in the charge.
        assertEquals("wx", new JsonParser().parse(charge.getStringExtra("charge")).getAsJsonObject().get("channel").getAsString());

        // A "cancel" pay_result shows a toast and keeps the payment screen open.
        shadowOf(pay).receiveResult(charge, Activity.RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        // only here, among the tests, does a payment succeed
        shadowOf(pay).receiveResult(charge, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        // A "success" pay_result finishes the screen with result code 200, which the form would
        // receive through answer().
        await(pay::isFinishing);
        assertEquals(200, shadowOf(pay).getResultCode());
    }
}
