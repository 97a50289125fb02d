/*
 * Drives the SMS-code login screen on Robolectric against the local backend that TestSupport
 * starts. A phone number is typed and the code button tapped, the code the backend stored for that
 * phone is read back from Server.state(), and the login button is then tapped with that code. The
 * helpers are meant to run in that order: requestCode, then login, then awaitNextScreen. setUp
 * resets the backend to its seeded state and builds a fresh activity before every test, so tests
 * don't depend on one another.
 */
package com.norriro.task;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norriro.task.me.MyInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

import static com.norriro.task.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * The screen under test; setUp replaces it before every test.
     */
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * Types the phone, taps the code button, then runs the main looper until the backend's
     * smsCodes map holds that phone. The code is read back from the backend rather than written
     * into the test.
     */
    private String requestCode(final String phone) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.cellphone_number)).setText(phone);
        activity.findViewById(R.id.get_sign_code).performClick();
        await(() -> Server.state().smsCodes.containsKey(phone));
        return Server.state().smsCodes.get(phone);
    }

    private void login(String code) {
        ((EditText) activity.findViewById(R.id.code_edittext)).setText(code);
        activity.findViewById(R.id.login_btn).performClick();
    }

    /**
     * Peeks first so that waiting does not consume the recorded start, then takes it with
     * getNextStartedActivity.
     */
    private Intent awaitNextScreen() throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginWithSmsCodeOpensMainScreenAndIsKept() throws Exception {
        TextView getCode = (TextView) activity.findViewById(R.id.get_sign_code);
        ((EditText) activity.findViewById(R.id.cellphone_number)).setText("1380000000");
        assertEquals(activity.getResources().getColor(R.color.grep_button), getCode.getCurrentTextColor());
        login(requestCode("13800000001"));

        assertEquals(MainActivity.class.getName(), awaitNextScreen().getComponent().getClassName());
        // Phone 13800000001 is seeded as customer 1, and the screen stores the ID's string form as
        // the username.
        assertEquals(1, App.getInstance().getUserID());
        assertEquals("1", App.getUsername());

        // A second screen built after a login finishes at once and forwards to MainActivity, which
        // shows that the login is kept in App.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newPhoneOpensProfileInRegisterMode() throws Exception {
        // A phone with no customer gets a new one, ID 3 here, and lands on the profile screen with
        // the register flag set instead of on MainActivity.
        login(requestCode("13900000009"));

        Intent next = awaitNextScreen();
        assertEquals(MyInformationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("intent_data_register", false));
        assertEquals(3, App.getInstance().getUserID());
    }

    @Test
    public void wrongOrMissingCodeKeepsTheLoginScreen() throws Exception {
        String code = requestCode("13800000002");
        // Picks a code that cannot match the real one: 1111 if the backend sent 0000, otherwise
        // 0000.
        login(code.equals("0000") ? "1111" : "0000");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.code_edittext)).setText("");
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入正确的手机号和验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(!App.getInstance().isLogined());
    }

    @Test
    public void debugLoginUsesSeededTokenAndItsCustomer() {
        // Sets user 1 first, so that reading 2 afterwards proves the debug button replaced it with
        // the customer of token 123123.
        App.getInstance().setUserID(1);
        activity.findViewById(R.id.login_token123123).performClick();

        assertEquals("123123", App.getInstance().getToken());
        assertEquals(2, App.getInstance().getUserID());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
