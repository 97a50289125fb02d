/*
 * Drives the account screens end to end under Robolectric against the local backend.Server,
 * checking both what the screens show and the rows in Server.state(). Each test clicks views, then
 * waits with TestSupport.await for results that arrive asynchronously. Screens never start each
 * other for real. nextStarted pops the intent a screen started, start builds that activity from
 * it, and answer hands a screen the result of what it started. Each started intent must be taken
 * off its screen's queue before the next one is looked at. Photo picks pass through a popup, a
 * picker result and a crop whose output file the test writes itself.
 */
package com.norriro.task;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norriro.task.helper.LoginResponse;
import com.norriro.task.me.ActivateActivity;
import com.norriro.task.me.AuthorityActivity;
import com.norriro.task.me.ModifyPhoneNumberActivity;
import com.norriro.task.me.MyInformationActivity;
import com.norriro.task.me.SelectRolesActivity;
import com.norriro.task.me.SelectRolesWarnActivity;
import com.norriro.task.me.SettingActivity;
import com.norriro.task.owner.ResumeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Server;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs: the first-login profile, editing it, changing and binding the phone, the
 * third-party sign-in buttons, the real-name check and the upgrade application.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A path relative to the working directory. Every picked or cropped photo ends up with these
     * bytes, so uploaded files can be compared with it byte for byte.
     */
    private static final String PICTURE = "stubs/server/files/resume_1.png";

    @Before
    public void setUp() throws Exception {
        // Started before each test. Later steps rely on its starting data: customer 1, used
        // through loginAs(1), has phone 13800000001 and nickname 小王.
        TestSupport.startBackend();
    }

    @Test
    public void newCustomerFillsProfileBeforeMainScreen() throws Exception {
        // Logging in with this phone leads to the profile screen rather than MainActivity.
        RegisterActivity register = loginWithCode("13900000009");
        Intent first = nextStarted(register);
        MyInformationActivity info = start(MyInformationActivity.class, first);
        // The phone field fills in asynchronously, so the test waits instead of asserting.
        await(() -> "13900000009".equals(text(info, R.id.edit_phone)));

        ((EditText) info.findViewById(R.id.edit_nickname)).setText("新人");
        // Asserted without await because the missing gender is caught on the screen before any
        // request is sent.
        info.findViewById(R.id.footer).performClick();
        assertEquals("请填写性别", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.radio_female).performClick();
        ((EditText) info.findViewById(R.id.edit_email)).setText("new@example.com");
        info.findViewById(R.id.text_birthday).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so 5 is June and the field reads 1995-06-20.
        picker.updateDate(1995, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "1995-06-20".equals(text(info, R.id.text_birthday)));
        // Two roles, which are checked below as two tags.
        chooseRoles(info, "设计师", "程序员");
        // The picked file is picked1.png, but the crop output is overwritten with PICTURE, which
        // is what the server must end up holding.
        pickPhoto(info, info.findViewById(R.id.image_portrait), 1);
        // The second submit, with every field filled in; the screen finishes once the server
        // accepts it.
        info.findViewById(R.id.footer).performClick();
        await(info::isFinishing);

        JsonObject row = Server.state().find("customers", "cellphone", "13900000009");
        assertEquals("新人", row.get("nickname").getAsString());
        assertEquals("female", row.get("gender").getAsString());
        assertEquals(2, row.getAsJsonArray("tags").size());
        // Compared with the millisecond value of local midnight on that day, parsed in the JVM's
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("1995-06-20").getTime(), row.get("birthday").getAsLong());
        // The photo field holds a URL; get downloads it so its bytes can be compared with PICTURE.
        assertArrayEquals(Files.readAllBytes(Paths.get(PICTURE)), get(row.get("photo").getAsString()));
        // The login screen waits for the profile's result, and relaying it is what makes it start
        // MainActivity next.
        answer(register, first, shadowOf(info).getResultCode(), null);
        Activity main = start(MainActivity.class, nextStarted(register));
        // The panel fills in asynchronously, so the test waits for the new nickname.
        await(() -> "新人".equals(text(main, R.id.text_nickname)));
    }

    @Test
    public void backingOutOfFirstProfileAbortsLogin() throws Exception {
        RegisterActivity register = loginWithCode("13900000009");
        Intent first = nextStarted(register);
        MyInformationActivity info = start(MyInformationActivity.class, first);

        // The back key on the first profile finishes it without saving.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(info.isFinishing());
        // Relaying the back-out result finishes the login screen too, with nobody logged in and
        // nothing started.
        answer(register, first, shadowOf(info).getResultCode(), null);
        assertTrue(register.isFinishing());
        assertFalse(App.getInstance().isLogined());
        assertEquals(null, shadowOf(register).getNextStartedActivity());

        // Logging in again with the same phone still lands on the profile screen, since no profile
        // was saved.
        RegisterActivity again = loginWithCode("13900000009");
        assertEquals(MyInformationActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void editedNicknameShowsInPanel() throws Exception {
        // Logs straight in as customer 1, whose nickname is 小王 and whose role is 设计师, skipping the
        // login screen.
        TestSupport.loginAs(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> "小王".equals(text(main.get(), R.id.text_nickname)));
        // The portrait in the panel opens the profile screen.
        main.get().findViewById(R.id.image_portrait).performClick();
        MyInformationActivity info = start(MyInformationActivity.class, nextStarted(main.get()));
        await(() -> "小王".equals(text(info, R.id.edit_nickname)));
        assertEquals("设计师", text(info, R.id.text_role_1));

        ((EditText) info.findViewById(R.id.edit_nickname)).setText("老王");
        // The first submit is refused with 请上传头像 until a portrait is picked, even for this
        // existing customer.
        info.findViewById(R.id.footer).performClick();
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        pickPhoto(info, info.findViewById(R.id.image_portrait), 1);
        ((EditText) info.findViewById(R.id.edit_phone)).setText("13800000002");
        // 13800000002 belongs to another customer, so the server refuses the change and the screen
        // stays open.
        info.findViewById(R.id.footer).performClick();
        await(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) info.findViewById(R.id.edit_phone)).setText("13911112222");
        Server.stop(); // no connectivity: the submit can be sent again
        // With the server down, the request fails with a network toast and the screen stays open.
        info.findViewById(R.id.footer).performClick();
        await(() -> "网络请求错误".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.startBackend();
        // Submitting the same form again after the restart succeeds.
        info.findViewById(R.id.footer).performClick();
        await(info::isFinishing);
        // The profile returns RESULT_FIRST_USER after a save started from MainActivity.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(info).getResultCode());

        // Cycling MainActivity through stop and restart lets it reload the profile when it
        // resumes.
        main.pause().stop().restart().resume();
        await(() -> "老王".equals(text(main.get(), R.id.text_nickname)));
        JsonObject row = Server.state().byId("customers", 1);
        assertEquals("13911112222", row.get("cellphone").getAsString());
        // The role labelled 设计师 is stored under the name designer.
        assertEquals("designer", row.getAsJsonArray("tags").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aFourthRoleOpensTheWarning() throws Exception {
        TestSupport.loginAs(1);
        // Opened with no intent, as a customer who is already logged in.
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        await(() -> "设计师".equals(text(info, R.id.text_role_1)));
        info.findViewById(R.id.text_edit_role).performClick();
        // The roles screen is started for a result and receives the current roles by name, here
        // only designer.
        Intent request = requested(info);
        assertEquals("designer", request.getStringExtra(MyInformationActivity.SELECT_ROLE_INTENT_TAGS));
        SelectRolesActivity roles = start(SelectRolesActivity.class, request);
        // Waits until the categories load and the current role shows as checked.
        await(() -> role(roles, "设计师") != null && role(roles, "设计师").isChecked());

        // Three clicks on top of 设计师: the first two are accepted, but the fourth role stays
        // unchecked and opens SelectRolesWarnActivity instead, so three is the limit.
        role(roles, "程序员").performClick();
        role(roles, "销售").performClick();
        role(roles, "文案").performClick();
        assertFalse(role(roles, "文案").isChecked());
        assertEquals(SelectRolesWarnActivity.class.getName(), nextStarted(roles).getComponent().getClassName());
        // Confirming returns the three roles, and once relayed to the profile they fill all three
        // role slots.
        roles.findViewById(R.id.btn_confirm).performClick();
        answer(info, request, shadowOf(roles).getResultCode(), shadowOf(roles).getResultIntent());
        assertEquals(View.VISIBLE, info.findViewById(R.id.text_role_3).getVisibility());
    }

    @Test
    public void phoneChangeFromSettingsNeedsTheFreshCode() throws Exception {
        TestSupport.loginAs(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settings and then its phone entry lead to the phone screen in its change mode, titled
        // 修改手机号.
        main.findViewById(R.id.setting_wrapper).performClick();
        SettingActivity setting = start(SettingActivity.class, nextStarted(main));
        setting.findViewById(R.id.modify_phone).performClick();
        ModifyPhoneNumberActivity screen = start(ModifyPhoneNumberActivity.class, nextStarted(setting));
        assertEquals("修改手机号", text(screen, R.id.activity_title));
        // The code the server sent for the new number 13900000077, kept for the final step.
        String code = requestCode(screen, "13900000077");

        ((EditText) screen.findViewById(R.id.code_edittext)).setText(code.equals("0000") ? "1111" : "0000");
        // The typed code is chosen to differ from the real one: 0000, or 1111 if the real code is
        // 0000. The server answers 验证码错误.
        screen.findViewById(R.id.confirm_btn).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.cellphone_number)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.code_edittext)).setText(requestCode(screen, "13800000002"));
        // A valid code for 13800000002 still fails because another customer holds that number, and
        // the screen stays open for another try.
        screen.findViewById(R.id.confirm_btn).performClick();
        await(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.cellphone_number)).setText("13900000077");
        ((EditText) screen.findViewById(R.id.code_edittext)).setText(code);
        // The first code still works for its own number after a code was requested for a different
        // number.
        screen.findViewById(R.id.confirm_btn).performClick();
        await(screen::isFinishing);
        assertEquals("更换手机号成功", ShadowToast.getTextOfLatestToast());
        // The session survives the phone change, and the token is unchanged.
        assertEquals("123", App.getInstance().getToken());

        // Clearing the token logs out, so the next screen comes from a real login with the new
        // number.
        App.getInstance().setToken("");
        // The new phone now logs into customer 1 directly, with no profile step.
        assertEquals(MainActivity.class.getName(), nextStarted(loginWithCode("13900000077")).getComponent().getClassName());
        assertEquals(1, App.getInstance().getUserID());
    }

    @Test
    public void thirdPartyButtonsLeaveLoginUsable() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Together with the next two clicks, covers all three third-party buttons; only
        // login_weixin shows a toast, 未安装微信.
        register.findViewById(R.id.login_weibo).performClick();
        register.findViewById(R.id.login_qq).performClick();
        register.findViewById(R.id.login_weixin).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // None of the three buttons finished the screen or started another one.
        assertFalse(register.isFinishing());
        assertEquals(null, shadowOf(register).getNextStartedActivity());

        ((EditText) register.findViewById(R.id.cellphone_number)).setText("13800000001");
        ((EditText) register.findViewById(R.id.code_edittext)).setText(requestCode(register, "13800000001"));
        // The phone login still works afterwards and goes straight to MainActivity for this
        // existing customer.
        register.findViewById(R.id.login_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
    }

    @Test
    public void weixinSignInBindsAPhoneOnce() throws Exception {
        // The openid is what WXEntryActivity leaves after a weixin sign-in, and the login screen
        // picks it up as soon as it starts.
        App.getInstance().setWxOpenId("wx-openid-7");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The login screen asks for a phone to bind by starting the phone screen for a result,
        // passing the openid as wx_id.
        await(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        Intent bind = requested(register);
        assertEquals("wx-openid-7", bind.getStringExtra("wx_id"));
        ModifyPhoneNumberActivity screen = start(ModifyPhoneNumberActivity.class, bind);
        assertEquals("绑定手机号", text(screen, R.id.activity_title));
        ((EditText) screen.findViewById(R.id.code_edittext)).setText(requestCode(screen, "13800000002"));
        // requestCode also typed the phone, 13800000002, and the result below shows the openid
        // binding to customer 2, who owns that number.
        screen.findViewById(R.id.confirm_btn).performClick();
        await(screen::isFinishing);

        // 2002 is the result code of a bind that also logged in, and the LoginResponse extra
        // carries the customer.
        assertEquals(2002, shadowOf(screen).getResultCode());
        LoginResponse login = (LoginResponse) shadowOf(screen).getResultIntent().getSerializableExtra("loginResponse");
        assertEquals(2, login.getCustomer_id());
        // Relaying that result to the login screen logs in as customer 2 and starts MainActivity.
        answer(register, bind, 2002, shadowOf(screen).getResultIntent());
        assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());
        assertEquals(2, App.getInstance().getUserID());

        // Logged out again with the same openid, the login now goes straight to MainActivity with
        // no bind screen.
        App.getInstance().setToken("");
        App.getInstance().setWxOpenId("wx-openid-7");
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Awaits a plain start rather than a start for a result, because no bind screen is
        // requested this time.
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals(2, App.getInstance().getUserID());
    }

    @Test
    public void realNameCheckOpensTheUpgradeWhichBecomesTheResume() throws Exception {
        TestSupport.loginAs(1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View activate = main.get().findViewById(R.id.activate_wrapper);
        // The upgrade entry stays hidden until a real-name check has passed.
        await(() -> activate.getVisibility() == View.GONE);
        main.get().findViewById(R.id.authority_wrapper).performClick();
        // The authority entry in the panel opens the real-name form, which is then filled and
        // submitted.
        applyForRealName(start(AuthorityActivity.class, nextStarted(main.get())));

        // Reopened after submitting, the form shows the pending state, the entered name and the
        // stored photos.
        AuthorityActivity review = Robolectric.buildActivity(AuthorityActivity.class).setup().get();
        await(() -> "等 待 审 核".equals(text(review, R.id.text_footer_button))
                && ((ImageView) review.findViewById(R.id.image_3)).getDrawable() != null);
        assertEquals("王小明", text(review, R.id.edit_name));
        ViewGroup slot = (ViewGroup) review.findViewById(R.id.id_cart_wrapper_3);
        // In the third photo slot, the picture comes after its title in the child order.
        assertTrue(slot.indexOfChild(review.findViewById(R.id.image_3)) > slot.indexOfChild(review.findViewById(R.id.image_3_title)));
        // The API serves the third ID photo back with the session token, and its bytes match
        // PICTURE.
        assertArrayEquals(Files.readAllBytes(Paths.get(PICTURE)), get(apiBase() + "customer/idcard/3?token=123"));

        // Passes the check through the admin route, whose JSON answer carries status true.
        assertTrue(admin("customer/1/real-auth?result=pass").contains("\"status\":true"));
        // Restarting MainActivity reloads the account and reveals the upgrade entry.
        main.pause().stop().restart().resume();
        await(() -> activate.getVisibility() == View.VISIBLE);
        activate.performClick();
        ActivateActivity upgrade = start(ActivateActivity.class, nextStarted(main.get()));
        // Waits for the empty upgrade form, ready to be submitted.
        await(() -> "保存并提交审核".equals(text(upgrade, R.id.text_footer_button)));
        applyForUpgrade(upgrade);

        // individual_stats becomes 1 once the upgrade is submitted.
        assertEquals(1, Server.state().byId("customers", 1).get("individual_stats").getAsInt());
        ActivateActivity pending = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        // Reopened, the pending form shows what was submitted.
        await(() -> "资深插画师".equals(text(pending, R.id.edit_introduce)));
        pending.findViewById(R.id.footer).performClick();
        // The footer opens the resume, and its intent is kept so the resume can be opened again
        // later.
        Intent own = nextStarted(pending);
        ResumeActivity resume = start(ResumeActivity.class, own);
        // Until the upgrade passes, the resume shows the old introduction, not the submitted one.
        await(() -> "平面设计师,五年工作经验。".equals(text(resume, R.id.introduct_content)));

        assertTrue(admin("customer/1/upgrade?result=pass").contains("\"status\":true"));
        // After the pass, a new ResumeActivity from the same intent shows the submitted
        // introduction.
        ResumeActivity passed = start(ResumeActivity.class, own);
        await(() -> "资深插画师".equals(text(passed, R.id.introduct_content)));
    }

    @Test
    public void rejectedRealNameIsOpenAgain() throws Exception {
        // Before any application exists, the admin route answers with 没有该认证申请.
        assertTrue(admin("customer/1/real-auth?result=pass").contains("没有该认证申请"));
        TestSupport.loginAs(1);
        applyForRealName(Robolectric.buildActivity(AuthorityActivity.class).setup().visible().get());
        // An unknown result value is refused with status false, while reject is accepted.
        assertTrue(admin("customer/1/real-auth?result=maybe").contains("\"status\":false"));
        assertTrue(admin("customer/1/real-auth?result=reject").contains("\"status\":true"));

        AuthorityActivity again = Robolectric.buildActivity(AuthorityActivity.class).setup().visible().get();
        // After rejection the form opens in its failed state, with its fields editable again.
        await(() -> "认 证 失 败".equals(text(again, R.id.text_footer_button)));
        assertTrue(again.findViewById(R.id.edit_name).isEnabled());
        // the camera is opened and closed again without a photo
        TestSupport.mediaScanner();
        // Slot 1's popup offers the camera, and the canceled camera result must not lead on to a
        // crop.
        again.findViewById(R.id.id_cart_wrapper_1).performClick();
        clickPopup(R.id.item_popup_windows_camera);
        answer(again, requested(again), Activity.RESULT_CANCELED, null);
        // No crop or other screen is started after the cancel.
        assertEquals(null, shadowOf(again).peekNextStartedActivity());
        // Submitting now is refused with 请上传照片.
        again.findViewById(R.id.footer).performClick();
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves real_auth_stats at 3.
        assertEquals(3, Server.state().byId("customers", 1).get("real_auth_stats").getAsInt());
    }

    @Test
    public void passedUpgradeShowsTheResume() throws Exception {
        // With no upgrade application yet, the admin route answers 没有该升级申请.
        assertTrue(admin("customer/1/upgrade?result=pass").contains("没有该升级申请"));
        TestSupport.loginAs(1);
        ActivateActivity upgrade = Robolectric.buildActivity(ActivateActivity.class).setup().visible().get();
        await(() -> "保存并提交审核".equals(text(upgrade, R.id.text_footer_button)));
        // An empty form is refused before any request, with a toast naming the missing
        // introduction.
        upgrade.findViewById(R.id.footer).performClick();
        assertEquals("请填写自我介绍", ShadowToast.getTextOfLatestToast());
        applyForUpgrade(upgrade);
        assertTrue(admin("customer/1/upgrade?result=pass").contains("\"status\":true"));

        // After the pass the form shows its saved values read-only, and the footer offers the
        // resume.
        ActivateActivity passed = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        await(() -> "查看我的简历".equals(text(passed, R.id.text_footer_button))
                && "风格多样".equals(text(passed, R.id.edit_advantage)));
        assertFalse(passed.findViewById(R.id.edit_advantage).isEnabled());
    }

    /** Fills the real-name form with three id photos and submits it. */
    private void applyForRealName(AuthorityActivity authority) throws Exception {
        // Customer 1's phone fills in once the form has loaded.
        await(() -> "13800000001".equals(text(authority, R.id.edit_phone)));
        ((EditText) authority.findViewById(R.id.edit_name)).setText("王小明");
        ((EditText) authority.findViewById(R.id.edit_id_card)).setText("110101199001011234");
        // The three ID photo slots are picked and cropped in turn, each from its own picked file.
        pickPhoto(authority, authority.findViewById(R.id.id_cart_wrapper_1), 1);
        pickPhoto(authority, authority.findViewById(R.id.id_cart_wrapper_2), 2);
        pickPhoto(authority, authority.findViewById(R.id.id_cart_wrapper_3), 3);
        // Cleared so the await below can only be met by this submit's toast, not by an earlier
        // 提交成功.
        ShadowToast.reset();
        authority.findViewById(R.id.footer).performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the upgrade form with one photo from the picker and submits it. */
    private void applyForUpgrade(ActivateActivity upgrade) throws Exception {
        ((EditText) upgrade.findViewById(R.id.edit_introduce)).setText("资深插画师");
        ((EditText) upgrade.findViewById(R.id.edit_btn_experience)).setText("十年绘本插画");
        ((EditText) upgrade.findViewById(R.id.edit_advantage)).setText("风格多样");
        // The first cell is taken from the grid's adapter, and clicking its image_wrapper opens
        // the photo popup.
        GridView grid = (GridView) upgrade.findViewById(R.id.upload_photo_grid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_wrapper).performClick();
        clickPopup(R.id.item_popup_windows_photo);
        // The picker's result lists one copied file under select_result, and no crop step is
        // answered here.
        answer(upgrade, requested(upgrade), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(copyPicture("upgrade.png").getPath()))));
        ShadowToast.reset();
        upgrade.findViewById(R.id.footer).performClick();
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private RegisterActivity loginWithCode(String phone) throws Exception {
        // A fresh login screen; requestCode types the phone and fetches the code sent to it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.code_edittext)).setText(requestCode(register, phone));
        register.findViewById(R.id.login_btn).performClick();
        // Waits for the next screen without taking it off the queue, so callers can still read it
        // with nextStarted.
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        return register;
    }

    /** Types the phone on a login or phone screen, asks for a code and reads what the SMS stand-in sent. */
    private static String requestCode(Activity screen, final String phone) throws InterruptedException {
        // Reset so that showedToast below only sees toasts from this request.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.cellphone_number)).setText(phone);
        screen.findViewById(R.id.get_sign_code).performClick();
        await(() -> ShadowToast.showedToast("验证码已发送"));
        // The code is looked up by phone in the backend's state.
        return Server.state().smsCodes.get(phone);
    }

    /** Picks roles by their labels on the roles screen the profile opens, and confirms. */
    private void chooseRoles(MyInformationActivity info, String... labels) throws Exception {
        // The profile starts the roles screen for a result.
        info.findViewById(R.id.text_edit_role).performClick();
        Intent request = requested(info);
        SelectRolesActivity roles = start(SelectRolesActivity.class, request);
        // Categories load asynchronously, so the test waits until the first label's box exists.
        await(() -> role(roles, labels[0]) != null);
        for (String label : labels) {
            // Each click toggles its box, so a role that is already checked would be unchecked.
            role(roles, label).performClick();
        }
        roles.findViewById(R.id.btn_confirm).performClick();
        // Relays the roles screen's result back to the profile.
        answer(info, request, shadowOf(roles).getResultCode(), shadowOf(roles).getResultIntent());
    }

    /** The role's box in the category lists. */
    private static CheckBox role(SelectRolesActivity roles, String label) {
        // Searches two levels: each child of all_roles_wrapper is a category whose CheckBox
        // children carry the labels, compared after trimming.
        ViewGroup all = (ViewGroup) roles.findViewById(R.id.all_roles_wrapper);
        for (int i = 0; i < all.getChildCount(); i++) {
            ViewGroup category = (ViewGroup) all.getChildAt(i);
            for (int j = 0; j < category.getChildCount(); j++) {
                View v = category.getChildAt(j);
                if (v instanceof CheckBox && ((CheckBox) v).getText().toString().trim().equals(label)) {
                    return (CheckBox) v;
                }
            }
        }
        // Returns null while the label isn't shown yet, which the awaits rely on as the list
        // loads.
        return null;
    }

    /** Taps the slot, picks a picture in the picker and answers the crop by writing its output. */
    private void pickPhoto(Activity screen, View slot, int n) throws Exception {
        // The slot opens a popup with a photo item.
        slot.performClick();
        clickPopup(R.id.item_popup_windows_photo);
        // Copies the picture to picked<n>.png, so each slot gets its own source file in the temp
        // folder.
        answer(screen, requested(screen), Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(copyPicture("picked" + n + ".png").getPath()))));
        // After the pick, the screen starts a crop for a result and names the output file in
        // EXTRA_OUTPUT.
        Intent crop = requested(screen);
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test performs the crop itself by writing PICTURE to that path before answering OK.
        Files.copy(Paths.get(PICTURE), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        answer(screen, crop, Activity.RESULT_OK, new Intent());
    }

    private static void clickPopup(int id) {
        // Takes the application's latest popup, so it must be the one opened by the last click.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private static File copyPicture(String name) throws Exception {
        // Copies go under App.getTmpPath(), and REPLACE_EXISTING overwrites an earlier copy with
        // the same name.
        File file = new File(App.getTmpPath(), name);
        Files.copy(Paths.get(PICTURE), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** The intent the screen started for a result; it leaves the queue of started screens. */
    private static Intent requested(Activity screen) {
        // Peeking gives the for-result record. The next call pops the same entry, so later peeks
        // and nextStarted see what follows it.
        Intent intent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        return intent;
    }

    /** Hands the screen the result of the activity it started with this intent. */
    private static void answer(Activity screen, Intent request, int resultCode, Intent data) {
        // Robolectric matches the request intent against the screen's started-for-result records
        // to find its request code. Pass the intent that requested or nextStarted took from this
        // same screen.
        shadowOf(screen).receiveResult(request, resultCode, data);
    }

    private static Intent nextStarted(Activity screen) throws InterruptedException {
        // Screens are often started after an asynchronous answer, so this waits first and then
        // pops the intent.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, post-create and resume, and visible() then attaches and
        // shows the window.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static String text(Activity screen, int id) {
        // Works for EditText too, since it is a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String apiBase() {
        // The API root from resources, on which the ID-photo URL in the real-name test is built.
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    }

    /** What the back office does: a POST to the stand-in's admin route; returns the answer. */
    private static String admin(String path) throws Exception {
        // Admin routes sit under admin/ and are called with an empty body. The answer is returned
        // as text for contains checks.
        return TestSupport.post("admin/" + path, "").toString();
    }

    private static byte[] get(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until read returns -1 at the end of the stream; the 8192-byte buffer only sets the
        // chunk size.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Closes the stream that get opened, once all bytes are read.
        in.close();
        return out.toByteArray();
    }
}
