/*
 * Screen where the user picks where cash goes: a bank card, an alipay account or a default option,
 * with text fields for the card number and the alipay account prefilled from the launching intent.
 * Whenever the card field is prefilled, loses focus or a radio choice changes, updateBandInfo asks
 * a card lookup service about the number and records the outcome in status. The confirm handler
 * reads status to decide whether the card number is posted. Confirm saves accounts through
 * URLTool.service().postAccount, starting the alipay request inside the bank request's success
 * callback. It then returns the chosen target (0, 1 or 2) with RESULT_OK and finishes.
 */
package com.norriro.task.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.common.base.Strings;
import com.norriro.task.R;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.wallet.BaiduCardInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TakeCashTargetActivity extends Activity {


    @Bind(R.id.radio_visa)
    RadioButton rVisa;
    @Bind(R.id.radio_ali_pay)
    RadioButton rAlipay;
    @Bind(R.id.radio_return_default)
    RadioButton rDefault;
    @Bind(R.id.edit_visa_input)
    EditText eVisa;
    @Bind(R.id.edit_ali_py_input)
    EditText eAlipay;
    @Bind(R.id.btn_confirm)
    TextView bConfirm;
    @Bind(R.id.btn_backspace)
    RelativeLayout bBackspace;
    @Bind(R.id.alert_wrapper)
    RelativeLayout alertWrapper;
    @Bind(R.id.text_card_status)
    TextView tCardStatus;
    @Bind(R.id.text_visa)
    TextView tVisa;
    @Bind(R.id.text_alipay)
    TextView tAlipay;
    @Bind(R.id.text_default)
    TextView tDefault;
    @Bind(R.id.card_status_wrapper)
    LinearLayout cardStatusWrapper;

    /**
     * Account values passed by the caller under the extras "bank" and "alipay". Either may be
     * null; when both are null or empty, setView hides the default option.
     */
    private String bank;
    private String alipay;
    /**
     * Outcome of the last card lookup. It is 0 when the card field was empty at the last check, 1
     * when the reply marked the number valid, and -1 when it did not. An unsuccessful or failed
     * request leaves the previous value, and confirm posts the card only when this is 1.
     */
    private int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in it and stops on a missing id.
        setContentView(R.layout.activity_take_cash_target);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black), false);
        ButterKnife.bind(this);

        // Read before setView, which uses both values to prefill the fields and to decide whether
        // the default option stays visible.
        bank = getIntent().getStringExtra("bank");
        alipay = getIntent().getStringExtra("alipay");

        setView();
    }

    private void setView() {
        // The alert starts hidden and reappears only when confirm finds nothing to act on.
        // INVISIBLE keeps its space in the layout, unlike GONE.
        alertWrapper.setVisibility(View.INVISIBLE);
        // The card status label stays out of the layout until a lookup result makes it visible.
        tCardStatus.setVisibility(View.GONE);
        bBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start a duplicate request while one is
                // in flight. Every branch below that does not finish the activity turns it back
                // on.
                bConfirm.setClickable(false);
                int target;
                // The checks run in a fixed order and map to codes: card 0, alipay 1, default 2.
                // With none checked, the alert shows and nothing is sent.
                if(rVisa.isChecked()) {
                    target = 0;
                } else if(rAlipay.isChecked()) {
                    target = 1;
                } else if(rDefault.isChecked()) {
                    target = 2;
                } else {
                    alertWrapper.setVisibility(View.VISIBLE);
                    bConfirm.setClickable(true);
                    return;
                }
                Log.i("chunk", "target: " + target);
                // Targets 0 and 1 first save an account on the server; target 2 skips straight to
                // the result at the end.
                if(target != 2) {
                    // finalTarget carries the chosen target into the callbacks, which put it in
                    // the result intent.
                    int finalTarget = target;
                    // The card number is posted only when the field is non-empty and the last
                    // lookup set status to 1; otherwise only the alipay field is considered.
                    // Example: rAlipay checked, a card validated earlier and eAlipay empty posts
                    // just the bank account, and the result carries target 1.
                    if(!Strings.isNullOrEmpty(eVisa.getText().toString())&&status == 1) {
                        Log.i("chunk", "update bank");
                        URLTool.service().postAccount("bank", eVisa.getText().toString()).enqueue(new Callback<HttpCommonResponse>() {
                            @Override
                            public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                                if(response.isSuccessful()) {
                                    // A successful HTTP reply can still carry a false status. In
                                    // that case the server's message is shown and confirm is
                                    // re-enabled.
                                    if(response.body().getStatus()) {
                                        Log.i("chunk", "bank done: " + response.body().toString());
                                        // The alipay request starts only after the bank one
                                        // succeeded. A failure there leaves the bank account saved
                                        // and the alipay one not.
                                        if(!Strings.isNullOrEmpty(eAlipay.getText().toString())) {
                                            Log.i("chunk", "update alipay");
                                            URLTool.service().postAccount("alipay", eAlipay.getText().toString()).enqueue(new Callback<HttpCommonResponse>() {
                                                @Override
                                                public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                                                    if(response.isSuccessful()) {
                                                        if(response.body().getStatus()) {
                                                            Log.i("chunk", "alipay done: " + response.body().toString());
                                                            // Both accounts are saved, so the target goes back
                                                            // to the caller and the screen closes.
                                                            Intent intent = new Intent();
                                                            intent.putExtra("target", finalTarget);
                                                            setResult(RESULT_OK, intent);
                                                            finish();
                                                        } else {
                                                            bConfirm.setClickable(true);
                                                            Toast.makeText(TakeCashTargetActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        // A non-2xx reply gets a fixed toast text rather
                                                        // than a server message, since no usable body is
                                                        // read.
                                                        bConfirm.setClickable(true);
                                                        Toast.makeText(TakeCashTargetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                                                    // Transport errors such as no connection land here
                                                    // and get the same fixed toast text.
                                                    bConfirm.setClickable(true);
                                                    Toast.makeText(TakeCashTargetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {
                                            // No alipay text, so the bank save alone completes the
                                            // confirm.
                                            Intent intent = new Intent();
                                            intent.putExtra("target", finalTarget);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    } else {
                                        bConfirm.setClickable(true);
                                        Toast.makeText(TakeCashTargetActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    bConfirm.setClickable(true);
                                    Toast.makeText(TakeCashTargetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                                bConfirm.setClickable(true);
                                Toast.makeText(TakeCashTargetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // Here the card is not posted, and the alipay account alone is saved when
                        // present. The result carries finalTarget whichever of the first two
                        // options was checked.
                        if (!Strings.isNullOrEmpty(eAlipay.getText().toString())) {
                            Log.i("chunk", "update alipay");
                            URLTool.service().postAccount("alipay", eAlipay.getText().toString()).enqueue(new Callback<HttpCommonResponse>() {
                                @Override
                                public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                                    if(response.isSuccessful()) {
                                        if(response.body().getStatus()) {
                                            Log.i("chunk", "alipay done: " + response.body().toString());
                                            Intent intent = new Intent();
                                            intent.putExtra("target", finalTarget);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            bConfirm.setClickable(true);
                                            Toast.makeText(TakeCashTargetActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(TakeCashTargetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                        bConfirm.setClickable(true);
                                    }
                                }

                                @Override
                                public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                                    Toast.makeText(TakeCashTargetActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    bConfirm.setClickable(true);
                                }
                            });
                        } else {
                            // nothing valid to save
                            alertWrapper.setVisibility(View.VISIBLE);
                            bConfirm.setClickable(true);
                        }
                    }
                } else {
                    // The default option needs no request, so target 2 is returned directly.
                    Intent intent = new Intent();
                    intent.putExtra("target", target);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Leaving the card field re-runs the lookup, so status follows the text just typed.
        eVisa.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               if(!hasFocus) {
                   updateBandInfo();
               }
            }
        });

        // Tapping a label checks its radio button and hides the alert, the same as tapping the
        // button itself.
        tVisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rVisa.setChecked(true);
                alertWrapper.setVisibility(View.INVISIBLE);
            }
        });
        tAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rAlipay.setChecked(true);
                alertWrapper.setVisibility(View.INVISIBLE);
            }
        });
        tDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rDefault.setChecked(true);
                alertWrapper.setVisibility(View.INVISIBLE);
            }
        });

        // Runs on every checked-state change of this button, whether it is checked or unchecked,
        // because isChecked is not read. Each call repeats the card lookup for the current field
        // text and hides the alert.
        rVisa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alertWrapper.setVisibility(View.INVISIBLE);
                updateBandInfo();

            }
        });
        rAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alertWrapper.setVisibility(View.INVISIBLE);
                updateBandInfo();
            }
        });
        rDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                alertWrapper.setVisibility(View.INVISIBLE);
                updateBandInfo();
            }
        });


        // Prefill the card and check it at once, so status can already be 1 if the user confirms
        // without editing.
        if(!Strings.isNullOrEmpty(bank)) {
            eVisa.setText(bank);
            updateBandInfo();
        }
        if(!Strings.isNullOrEmpty(alipay)) {
            eAlipay.setText(alipay);
        }
        // With neither account passed in, the default option is hidden and unchecked. Invisible
        // views take no taps, so neither the label nor the button can select target 2.
        if(Strings.isNullOrEmpty(bank) && Strings.isNullOrEmpty(alipay)) {
            tDefault.setVisibility(View.INVISIBLE);
            rDefault.setVisibility(View.INVISIBLE);
            rDefault.setChecked(false);
        }

    }

    /**
     * Checks the card field with the lookup service and updates status and the card status label.
     * An empty field resets status to 0 and hides the label without any request. The reply arrives
     * asynchronously, so confirm sees whatever status the latest completed lookup left.
     * Overlapping lookups can finish in either order.
     */
    private void updateBandInfo() {
        if(!Strings.isNullOrEmpty(eVisa.getText().toString())) {
            URLTool.baiduApi().getCardInfo(eVisa.getText().toString()).enqueue(new Callback<BaiduCardInfo>() {
                @Override
                public void onResponse(Call<BaiduCardInfo> call, Response<BaiduCardInfo> response) {
                    if(response.isSuccessful()) {
                        BaiduCardInfo info = response.body();
                        // Reply status 1 marks the number valid. The bank name is shown only when
                        // data is present; otherwise the label keeps its earlier visibility and
                        // text.
                        if(info.getStatus() == 1) {
                            status = 1;
                            if(info.getData()!=null) {
                                tCardStatus.setVisibility(View.VISIBLE);
                                tCardStatus.setText(info.getData().getBankname());
                            }
                        } else {
                            // Any other reply status marks the card invalid and shows a fixed
                            // warning text in the label.
                            status = -1;
                            tCardStatus.setVisibility(View.VISIBLE);
                            tCardStatus.setText("*卡号异常");
                        }
                    } else {
                        // Unsuccessful replies and failures only hide the label. status keeps its
                        // last value, so a number validated earlier can still be posted on
                        // confirm.
                        tCardStatus.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<BaiduCardInfo> call, Throwable t) {
                    tCardStatus.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            status = 0;
            tCardStatus.setVisibility(View.INVISIBLE);
        }
    }
}
