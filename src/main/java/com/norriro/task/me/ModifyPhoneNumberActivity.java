/*
 * One screen serves two flows, chosen by the "bind_phone" intent extra. In the bind flow, the
 * phone and SMS code are sent with any wx/qq/wb ids, and the LoginResponse goes back to the caller
 * under result code 2002. In the change flow, the new customer id and token from the response are
 * stored in App. Both flows request the code through getRegisterCode. A 60-second MyCount
 * countdown, together with the counting flag it shares with the phone TextWatcher, keeps the
 * get-code button disabled until the countdown ends and the phone field holds exactly 11
 * characters.
 */
package com.norriro.task.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.ChangePhoneNumberResponse;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.LoginResponse;
import com.norriro.task.helper.URLTool;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPhoneNumberActivity extends Activity {
    @Bind(R.id.confirm_btn)
    Button btnConfirm;
    @Bind(R.id.activity_title)
    TextView title;
    @Bind(R.id.cellphone_number)
    EditText cellPhone;
    @Bind(R.id.get_sign_code)
    TextView getSignCode;
    @Bind(R.id.code_edittext)
    EditText codeEditText;


    /**
     * Created once in onCreate, restarted on each get-code click and cancelled in onDestroy.
     */
    private MyCount mc;
    /**
     * True from a get-code click until MyCount.onFinish; the TextWatcher checks it so that editing
     * the phone during a countdown cannot re-enable the button.
     */
    private boolean counting = false;
    /**
     * Read once in onCreate; it decides both the labels and which request confirm sends.
     */
    private boolean isBindPhone = false;
    /**
     * These third-party ids are sent only by the bind flow and are null when the starting intent
     * lacks them.
     */
    private String WXID = null;
    private String QQID = null;
    private String WBID = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phonenumber);
        StatusBarCompat.setStatusBarColor(ModifyPhoneNumberActivity.this, getResources().getColor(R.color.black), false);
        // getExtras() is dereferenced directly, so this activity has to be started with an intent
        // that carries extras.
        isBindPhone = getIntent().getExtras().getBoolean("bind_phone", false);
        WXID = getIntent().getExtras().getString("wx_id",null);
        QQID = getIntent().getExtras().getString("qq_id",null);
        WBID = getIntent().getExtras().getString("wb_id",null);

        // Binding must come before the title and btnConfirm calls below, because those fields are
        // null until then.
        ButterKnife.bind(this);

        if (isBindPhone) { //绑定手机
            title.setText("绑定手机号");
            btnConfirm.setText("绑定");
        } else { //更换手机号
            title.setText("修改手机号");
            btnConfirm.setText("确定修改");
        }

        ImageView iBackspace = (ImageView) findViewById(R.id.activity_backspace);

        // 60000 ms with 1000 ms ticks, so onTick fires about once a second and the label counts
        // down from 59 or 60.
        mc = new MyCount(60000, 1000);


        iBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = cellPhone.getText().toString();
                String code = codeEditText.getText().toString();
                // The phone and code checks only reject empty input and share one message; there
                // is no format or length check here.
                if(phone==null||phone.length()==0){
                    Toast.makeText(ModifyPhoneNumberActivity.this,"请输入正确的手机号和验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(code==null||code.length()==0){
                    Toast.makeText(ModifyPhoneNumberActivity.this,"请输入正确的手机号和验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isBindPhone) {
                    URLTool.service().confirmRegisterWithCode(phone, code, WXID, WBID, QQID).enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            // Only an HTTP success whose body status is true counts. The caller
                            // then gets result code 2002 with the whole body under
                            // "loginResponse", and this screen closes.
                            if(response.isSuccessful()&&response.body().getStatus()){
                                Intent result = new Intent();
                                result.putExtra("loginResponse",response.body());
                                ModifyPhoneNumberActivity.this.setResult(2002,result);
                                ModifyPhoneNumberActivity.this.finish();

                            }else {
                                // On failure the server's message is shown if there is one;
                                // otherwise nothing is shown.
                                if(response.body()!=null&&response.body().getMsg()!=null){
                                    Toast.makeText(ModifyPhoneNumberActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            Toast.makeText(ModifyPhoneNumberActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else { //更换手机号
                    URLTool.service().channgePhone(phone,code).enqueue(new Callback<ChangePhoneNumberResponse>() {
                        @Override
                        public void onResponse(Call<ChangePhoneNumberResponse> call, Response<ChangePhoneNumberResponse> response) {
                            // Success needs an HTTP success, a true status and non-null data. The
                            // new customer id and token then replace those in App before the
                            // screen closes. A true status with null data does nothing.
                            if(response.isSuccessful()){
                                if(response.body().getStatus()){
                                    if(response.body().getData()!=null){
                                        response.body().getData();
                                        Toast.makeText(ModifyPhoneNumberActivity.this,"更换手机号成功",Toast.LENGTH_SHORT).show();
                                        App.getInstance().setUserID(response.body().getData().getCustomer_id());
                                        App.getInstance().setToken(response.body().getData().getToken());
                                        ModifyPhoneNumberActivity.this.finish();
									}
                                }else {
                                    if(response.body().getMsg()!=null){
                                        Toast.makeText(ModifyPhoneNumberActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ChangePhoneNumberResponse> call, Throwable t) {
                            Toast.makeText(ModifyPhoneNumberActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }


            }
        });

        cellPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled only when the phone is exactly 11 characters and no
                // countdown is running. Typing the eleventh digit enables it, and deleting one
                // digit disables it again.
                if (cellPhone.getText().length() == 11 && !counting) {
                    getCodeEnable(true);
                } else {
                    getCodeEnable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        getSignCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown starts and the button is disabled before the phone check. Each
                // click therefore begins a new 60-second wait, even when the phone check then
                // skips the request.
                mc.start();
                counting = true;
                getCodeEnable(false);

                String phone = cellPhone.getText().toString();
                if(phone==null||phone.length()==0){
                    return;
                }
                // Both the bind and the change flows ask for their code through this same
                // getRegisterCode call.
                URLTool.service().getRegisterCode(phone).enqueue(new Callback<HttpCommonResponse>() {
                    @Override
                    public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                        if(response.isSuccessful()&&response.body().getStatus()){
                            Toast.makeText(ModifyPhoneNumberActivity.this,"验证码已发送",Toast.LENGTH_SHORT).show();
                        }else {
                            // An error body without a message produces no feedback at all.
                            if(response.body()!=null&&response.body().getMsg()!=null){
                                if(response.body().getMsg()!=null){
                                    Toast.makeText(ModifyPhoneNumberActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                        Toast.makeText(ModifyPhoneNumberActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep changing
        // this activity's views after it is destroyed.
        mc.cancel();
    }

    /**
     * Clickability and text colour change together, so the orange colour always means the button
     * accepts clicks.
     */
    private void getCodeEnable(boolean isEnableClick) {
        getSignCode.setClickable(isEnableClick);
        getSignCode.setTextColor(getResources().getColor(isEnableClick ? R.color.orange_button : R.color.grep_button));
    }

    /**
     * An inner class, so its callbacks read and change the activity's counting flag and views
     * directly.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getSignCode.setText("获取验证码");
            // Clearing counting lets the TextWatcher enable the button again when the phone is
            // next edited.
            counting = false;
            // The button is re-enabled at once only if the phone still has exactly 11 characters;
            // otherwise it stays grey until the text changes.
            if (cellPhone.getText().length() == 11) {
                getCodeEnable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division by 1000 drops the fraction, so 59400 ms remaining shows as 59.
            getSignCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
        }
    }
}
