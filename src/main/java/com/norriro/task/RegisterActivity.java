/*
 * Runs the sign-in screen. It offers a phone-number-plus-SMS-code login and Weibo, QQ and WeChat
 * logins that all end in the same server check. Typing an 11-character number enables the code
 * button, which starts the 60-second MyCount countdown and requests a code; the login button then
 * sends the phone and code. Server-confirmed logins go through initWithLoginResponse, which stores
 * the session on App and opens either the profile form (request 2000) or MainActivity. Third-party
 * IDs the server rejects go to a phone-binding screen (request 2001), whose result returns through
 * onActivityResult.
 */
package com.norriro.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.common.base.Strings;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.LoginResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.me.ModifyPhoneNumberActivity;
import com.norriro.task.me.MyInformationActivity;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends Activity {

    /**
     * ButterKnife.bind fills these in onCreate, so none may be touched before that call. The three
     * social views below serve only as click targets.
     */
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.cellphone_number)
    EditText cellPhone;
    @Bind(R.id.get_sign_code)
    TextView getSignCode;
    @Bind(R.id.code_edittext)
    EditText codeEditText;
    @Bind(R.id.login_token123)
    TextView loginTest1;
    @Bind(R.id.login_token123123)
    TextView loginTest2;
    @Bind(R.id.register_scrollview)
    ScrollView scrollView;

    @Bind(R.id.login_weibo)
    View loginWeibo;
    @Bind(R.id.login_qq)
    View loginQQ;
    @Bind(R.id.login_weixin)
    View loginWeixin;

    /**
     * Countdown for the code button. It is created once in onCreate and cancelled in onDestroy.
     */
    private MyCount mc;
    /**
     * Kept so onActivityResult can hand the Weibo SSO result back to the handler that started it.
     * It stays null until the Weibo view is clicked.
     */
    private SsoHandler mSsoHandler;
    /**
     * True from a code request until MyCount finishes. The text watcher reads it so that editing
     * the number cannot re-enable the button mid-countdown.
     */
    private boolean counting = false;
    private Handler mHandler = new Handler();
    /**
     * Mirrors the button's enabled state. The click listener checks this flag, not only
     * clickability.
     */
    private boolean isCodeEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.black), false);
        // Must run after setContentView and before the listener setup below, because every field
        // used there is filled by this call.
        ButterKnife.bind(this);
        mc = new MyCount(60 * 1000, 1000);
        cellPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is deferred by 100 ms so it runs after the click is handled and the
                // layout has had a chance to change.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                }, 100);
            }
        });
        cellPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the code button only at exactly 11 characters with no countdown running.
                // For example, 10 or 12 characters, or any length while counting, leaves it
                // disabled. The characters themselves are not checked.
                if (cellPhone.getText().length()==11 && !counting) {
                    getCodeEnable(true);
                } else {
                    getCodeEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getSignCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isCodeEnable is only true after the watcher saw 11 characters with no countdown,
                // so the length is known to be right here.
                if (isCodeEnable) {
                    // The countdown starts before the request and runs even if the request fails,
                    // so another code can be asked for only after 60 seconds.
                    mc.start();
                    counting = true;
                    getCodeEnable(false);
                    String phoneStr=cellPhone.getText().toString();
                    if(phoneStr!=null && phoneStr.length()!=0){
                        URLTool.service().getRegisterCode(phoneStr).enqueue(new Callback<HttpCommonResponse>() {
                            @Override
                            public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                                // A non-2xx reply or an empty body shows nothing. A false status
                                // shows the server's message only when it has one.
                                if(response.isSuccessful() && response.body()!=null){
                                    if(response.body().getStatus()){
                                        Toast.makeText(RegisterActivity.this,"验证码已发送",Toast.LENGTH_SHORT).show();
                                    }else{
                                        if(response.body().getMsg()!=null){
                                            Toast.makeText(RegisterActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                            @Override
                            public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                                Toast.makeText(RegisterActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneStr=cellPhone.getText().toString();
                String signCodeStr=codeEditText.getText().toString();
                // toString does not return null, so in effect only emptiness is tested. The phone
                // length is not rechecked here.
                if((phoneStr!=null && phoneStr.length()!=0) && (signCodeStr!=null && signCodeStr.length()!=0)) {
                    // The phone and code go first, with empty strings in the three remaining
                    // arguments. A true status hands the body to initWithLoginResponse.
                    URLTool.service().confirmRegisterWithCode(phoneStr, signCodeStr, "", "", "").enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            if (response.isSuccessful() && response.body().getStatus()) {
                                initWithLoginResponse(response.body());
                            } else {
                                // Reached both on HTTP errors and on a false status. A toast
                                // appears only when there is a body carrying a message.
                                if (response.body() != null && response.body().getMsg() != null)
                                    Toast.makeText(RegisterActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            Toast.makeText(RegisterActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号和验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });

        loginTest1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets a fixed token, user ID 1 and username "1" without any server call, then
                // leaves the screen the same way a normal login does.
                App.getInstance().setToken("123");
                App.getInstance().setUserID(1);
                App.setUsername("1");
                toMainActivity();
            }
        });

        loginTest2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.getInstance().setToken("123123");
                App.getInstance().setUserID(2);
                App.setUsername("2");
                toMainActivity();
            }
        });
        // Runs after all listeners are set. An existing session skips this screen at once, because
        // toMainActivity finishes it.
        if (App.getInstance().isLogined()) {
            toMainActivity();
        }
        loginWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String SINA_APPKEY = "YOUR_WEIBO_APP_KEY";
                String SINA_REDIRECT_URL = "http://open.weibo.com/apps/YOUR_WEIBO_APP_ID/privilege/oauth";
                String SINA_SCOPE = "all";
                // A new AuthInfo and SsoHandler are built on each click and replace mSsoHandler,
                // so onActivityResult always forwards to the latest attempt.
                AuthInfo mAuthInfo = new AuthInfo(RegisterActivity.this, SINA_APPKEY, SINA_REDIRECT_URL, SINA_SCOPE);
                mSsoHandler = new SsoHandler(RegisterActivity.this, mAuthInfo);
                mSsoHandler.authorize(new AuthListener());
            }
        });
        loginQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login result reaches QQBaseUiListener, either directly or through
                // Tencent.onActivityResultData in onActivityResult.
                Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", RegisterActivity.this.getApplicationContext());
                mTencent.login(RegisterActivity.this, "all", new QQBaseUiListener());
            }
        });
        loginWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The API object is stored on App. The WeChat result is not delivered to this
                // listener; instead, onResume picks up an open ID left on App.
                IWXAPI mIwapi = WXAPIFactory.createWXAPI(RegisterActivity.this, "YOUR_WECHAT_APP_ID", true);
                mIwapi.registerApp("YOUR_WECHAT_APP_ID");
                App.getInstance().setmIwapi(mIwapi);
                // If the app is not installed, no request is sent and only a toast is shown.
                if (mIwapi.isWXAppInstalled()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "tat_wx_login";
                    mIwapi.sendReq(req);
                } else {
                    Toast.makeText(RegisterActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Common end point of every server-confirmed login. It stores the token and customer ID on
     * App, reuses the ID as the username, and reports the sign-in to analytics before branching on
     * getIs_new.
     */
    private void initWithLoginResponse(LoginResponse response) {
        App.getInstance().setToken(response.getToken());
        App.getInstance().setUserID(response.getCustomer_id());
        final String username = String.valueOf(response.getCustomer_id());
        App.setUsername(username);
        MobclickAgent.onProfileSignIn(String.valueOf(response.getCustomer_id()));
        // New users go to the profile form under request 2000, and this screen stays open beneath
        // it. onActivityResult then either finishes this screen or moves on to MainActivity.
        if (response.getIs_new()) {
            //新用户
            Intent intent = new Intent(RegisterActivity.this, MyInformationActivity.class);
            intent.putExtra("intent_data_register", true);
            startActivityForResult(intent, 2000);
            // The chat password is built from the username with a fixed prefix. Account creation
            // runs on its own thread so the call does not block the UI thread. A failure is only
            // printed, and the profile form stays open regardless.
            final String pwd = "tat" + username;
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        EMClient.getInstance().createAccount(username, pwd);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            //老用户
            toMainActivity();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // A WeChat login result arrives as an open ID on App. It is cleared right after use so the
        // same ID is not sent again on the next resume.
        if (!Strings.isNullOrEmpty(App.getInstance().getWxOpenId())) {
            loginWeiXinCallback(App.getInstance().getWxOpenId());
            App.getInstance().setWxOpenId("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Else the code's countdown keeps updating this closed screen for up to a minute.
        mc.cancel();
    }

    /**
     * Drives the code button label while a code is pending. onTick shows the seconds left, and
     * onFinish restores the label and lifts the counting lock.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getSignCode.setText("获取验证码");
            counting = false;
            //手机号为11位时才可重新获取验证码
            if(cellPhone.getText().length() == 11){
                getCodeEnable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: for example, 42 500 ms left shows as 42.
            getSignCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * The single place that keeps isCodeEnable, clickability and colour in step. Every enable and
     * disable in this class goes through it.
     */
    private void getCodeEnable(boolean enable) {
        isCodeEnable = enable;
        getSignCode.setClickable(enable);
        getSignCode.setTextColor(this.getResources().getColor(enable ? R.color.orange_button : R.color.grep_button));
    }

    /**
     * Sends a message with what 0 to App.handler, then opens MainActivity and finishes this screen
     * so that back does not return here.
     */
    private void toMainActivity() {
        Message message = new Message();
        message.what = 0;
        App.handler.sendMessage(message);
        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Weibo SSO and QQ results are forwarded on every call, whatever the request code. Only
        // after that are requests 2000 and 2001 matched.
        super.onActivityResult(requestCode, resultCode, data);
        //微博登录
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        //QQ登录
        Tencent.onActivityResultData(requestCode, resultCode, data, new QQBaseUiListener());
        if (requestCode == 2000) {
            // Cancelling the profile form clears the stored token and closes this screen. Any
            // other result code counts as a completed form.
            if (resultCode == Activity.RESULT_CANCELED) {
                //信息填写未完成
                App.getInstance().setToken("");
                finish();
            } else {
                //第一次登陆，基本信息填写完毕
                toMainActivity();
            }
        } else if (requestCode == 2001) {
            // Only result 2002 carries a serialized LoginResponse under "loginResponse". A false
            // status, a null response or any other result code does nothing.
            if (resultCode == 2002) {
                LoginResponse response = (LoginResponse) data.getExtras().getSerializable("loginResponse");
                if (response != null) {
                    boolean success = response.getStatus();
                    if (success) {
                        initWithLoginResponse(response);
                    }
                }
            }
        }
    }


    //微信登录返回callback
    private void loginWeiXinCallback(final String wxOpenId) {
        // The arguments go in the order WeChat ID, Weibo UID, QQ open ID, as the three login paths
        // show. A true status logs in; otherwise the phone-binding screen opens under request 2001
        // with the ID under "wx_id". A non-2xx reply shows nothing.
        URLTool.service().isThirdPartyAuth(wxOpenId, null, null).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        initWithLoginResponse(response.body());
                    } else {
                        Intent intent = new Intent(RegisterActivity.this, ModifyPhoneNumberActivity.class);
                        intent.putExtra("bind_phone", true);
                        intent.putExtra("wx_id", wxOpenId);
                        startActivityForResult(intent, 2001);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Toast.makeText(RegisterActivity.this, "微信登陆失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Receives the Weibo SSO result. Only a valid session's UID is checked with the server; cancel
     * and errors end silently.
     */
    public class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            final Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                // The UID goes in the second argument with empty strings in the others. A false
                // status opens phone binding with the UID under "wb_id", and both HTTP errors and
                // failures show a toast.
                URLTool.service().isThirdPartyAuth("", mAccessToken.getUid(), "").enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                initWithLoginResponse(response.body());
                            } else {
                                Intent intent = new Intent(RegisterActivity.this, ModifyPhoneNumberActivity.class);
                                intent.putExtra("bind_phone", true);
                                intent.putExtra("wb_id", mAccessToken.getUid());
                                startActivityForResult(intent, 2001);
                            }
                        } else {
                            Toast.makeText(RegisterActivity.this, "微博登陆失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        Toast.makeText(RegisterActivity.this, "微博登陆失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onCancel() {
            //取消
        }

        @Override
        public void onWeiboException(WeiboException e) {
            //错误
        }

    }

    /**
     * Serves both mTencent.login and every forwarded onActivityResultData call. Errors and cancel
     * are ignored.
     */
    private class QQBaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            JSONObject response = (JSONObject) o;
            try {
                // JSONObject.getString throws when a key is missing, so a reply lacking "openid"
                // or "access_token" lands in the catch block and no request is sent. The token
                // value itself is not kept.
                final String openId = response.getString("openid");
                response.getString("access_token");
                // The open ID goes in the third argument. A false status opens phone binding with
                // it under "qq_id", while non-2xx replies and network failures show nothing.
                URLTool.service().isThirdPartyAuth("", "", openId).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                initWithLoginResponse(response.body());
                            } else {
                                Intent intent = new Intent(RegisterActivity.this, ModifyPhoneNumberActivity.class);
                                intent.putExtra("bind_phone", true);
                                intent.putExtra("qq_id", openId);
                                startActivityForResult(intent, 2001);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

}
