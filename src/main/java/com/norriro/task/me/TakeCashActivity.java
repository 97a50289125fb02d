/*
 * Lets the user withdraw part of a wallet balance to a bank card or an "alipay" account, or pick
 * another target on a second screen. onCreate reads the WalletData extra, setWalletData copies
 * balance and account ids into fields, and setView fills the amount field, radio buttons and
 * listeners from them. On confirm the amount in eTakeCash is re-read, checked against minCash and
 * balance, then sent with getTakeCash. isRealName arrives asynchronously from initView and gates
 * confirm. onActivityResult reloads the wallet and reruns setWalletData and setView when another
 * target was chosen.
 */
package com.norriro.task.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.norriro.task.helper.BeanCallback;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.CustomerInfoHelper;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.payment.TakeCash;
import com.norriro.task.helper.wallet.Wallet;
import com.norriro.task.helper.wallet.WalletData;

import java.text.NumberFormat;
import java.text.ParseException;

import okhttp3.Call;

import retrofit2.Callback;
import retrofit2.Response;

public class TakeCashActivity extends Activity {
    @Bind(R.id.btn_confirm) TextView bConfirm;
    @Bind(R.id.btn_backspace) RelativeLayout bBackspace;

    @Bind(R.id.edit_take_cash) EditText eTakeCash;

    @Bind(R.id.text_balance_reminder_left) TextView tBalanceLeft;
    @Bind(R.id.text_balance) TextView tBalance;
    @Bind(R.id.text_balance_reminder_right) TextView tBalanceRight;

    @Bind(R.id.text_balance_warn_balance) TextView tBalanceWarnBalance;
    @Bind(R.id.balance_warn_less_10_wrapper) LinearLayout balanceWarnLessWrapper;
    @Bind(R.id.balance_not_enough_wrapper) LinearLayout balanceWarnNotEnoughWrapper;
    @Bind(R.id.failed_wrapper) RelativeLayout failedWrapper;

    @Bind(R.id.radio_take_to_bank) RadioButton rTakeBank;
    @Bind(R.id.radio_take_to_alipay) RadioButton rTakeAlipay;
    @Bind(R.id.radio_take_to_other) RadioButton rTakeToOther;

    /**
     * Bank and "alipay" account ids from the wallet; a null or empty id hides the matching radio
     * button in setCardView, and the stored value is what getTakeCash sends.
     */
    private String cardId;
    private String alipayId;

    /**
     * balance is the upper bound for a withdrawal; takeCash is the amount last parsed from
     * eTakeCash, starting equal to balance in setView.
     */
    private float balance;
    private float takeCash;

    /**
     * Stays false until initView's callback succeeds, so confirm shows failedWrapper if pressed
     * before the customer info arrives or after that request fails.
     */
    private boolean isRealName = false;
    private WalletData walletData;

    /**
     * Lower bound for a withdrawal, set to 10 in setView; a smaller amount shows
     * balanceWarnLessWrapper on confirm.
     */
    private float minCash;

    /**
     * Request code for TakeCashTargetActivity; onActivityResult ignores results carrying any other
     * code.
     */
    private final int REQUEST_CODE_TARGET = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_cash);

        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.black), false);
        // Binding must follow setContentView so the views exist, and must precede setView, which
        // uses every bound field.
        ButterKnife.bind(this);

        // A missing "data" extra leaves walletData null, which setWalletData turns into a zero
        // balance and no accounts.
        walletData = (WalletData) getIntent().getSerializableExtra("data");
        setWalletData();

        initView();
        setView();
    }

    /**
     * Overwrites all three fields from walletData instead of keeping old values, which is why it
     * is rerun after onActivityResult replaces walletData.
     */
    public void setWalletData() {
        if (walletData != null) {
            balance = walletData.getBalance();
            cardId = walletData.getAccounts() != null ? walletData.getAccounts().getBank() : null;
            alipayId = walletData.getAccounts() != null ? walletData.getAccounts().getAlipay() : null;
        } else {
            balance = 0;
            cardId = null;
            alipayId = null;
        }
    }

    private void initView() {
        // Asynchronous: onCreate goes on to setView without waiting, so the screen is usable
        // before isRealName is known.
        CustomerInfoHelper.getCustomerInfo(new BeanCallback<CustomerInfo>() {
            @Override
            public void onResponse(CustomerInfo result, boolean isError, Exception e, Call call) {
                if (!isError) {
                    // On an error response isRealName keeps its previous value.
                    isRealName = result.getData().isRealname();
                }
            }
        });
    }

    private void setView() {
        // takeCash starts at the full balance, matching the text written into eTakeCash below.
        minCash = 10;
        takeCash = balance;
        // Uses the default locale; for example a balance of 12345.5 becomes "12,345.5" where the
        // locale groups with commas. The same text goes to both balance labels and the input.
        NumberFormat nf = NumberFormat.getInstance();
        String balanceString = nf.format(balance);

        tBalance.setText(balanceString);
        tBalanceWarnBalance.setText(balanceString);
        eTakeCash.setText(balanceString);

        setCardView(cardId, alipayId);

        // Puts the cursor after the last character, and the click listener repeats this on each
        // tap, so typing starts at the end of the number.
        eTakeCash.setSelection(eTakeCash.length());
        eTakeCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTakeCash.setSelection(eTakeCash.length());
            }
        });
        eTakeCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Re-entrant: setText here calls this method again. For example, typing "12345" is
            // rewritten to "12,345"; the second pass matches targetText and parses takeCash =
            // 12345. Empty input becomes "0". Text with a decimal point is kept as typed, so
            // "12." can go on to "12.05".
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (Strings.isNullOrEmpty(text)) {
                    text = "0";
                    eTakeCash.setText(text);
                    eTakeCash.setSelection(eTakeCash.length());
                } else {
                    NumberFormat nf = NumberFormat.getInstance();
                    // Float.valueOf only accepts the text once commas are removed; targetText is
                    // what the field would read if it were already formatted.
                    String targetText = nf.format(Float.valueOf(text.replace(",", "")));

                    if (text.equals(targetText) || text.contains(".")) {
                        if ("".equals(text)) {
                            takeCash = 0;
                        } else {
                            try {
                                takeCash = nf.parse(text.replace(",", "")).floatValue();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only an amount within minCash..balance restores the reminder and hides
                        // both warnings; an out-of-range amount leaves whatever confirm last
                        // showed.
                        if (takeCash <= balance && takeCash >= minCash) {
                            setBalanceReminderVisibility(View.VISIBLE);
                            balanceWarnLessWrapper.setVisibility(View.GONE);
                            balanceWarnNotEnoughWrapper.setVisibility(View.GONE);
                        }
                    } else {
                        eTakeCash.setText(targetText);
                        eTakeCash.setSelection(eTakeCash.length());
                    }
                }
            }
        });
        bConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // if the user has not been real named
                if (!isRealName) {
                    failedWrapper.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the space failedWrapper occupies, so the
                    // layout does not shift between attempts.
                    failedWrapper.setVisibility(View.INVISIBLE);

                    // if take to other
                    if (rTakeToOther.isChecked()) {
                        // make intent to TakeCashTargetActivity
                        Intent intent = new Intent(TakeCashActivity.this, TakeCashTargetActivity.class);

                        // carry data
                        if (walletData != null && walletData.getAccounts() != null) {
                            // Only non-empty ids are passed, so TakeCashTargetActivity sees an
                            // absent extra rather than an empty one for a missing account.
                            if (!Strings.isNullOrEmpty(walletData.getAccounts().getAlipay())) {
                                intent.putExtra("alipay", walletData.getAccounts().getAlipay());
                            }
                            if (!Strings.isNullOrEmpty(walletData.getAccounts().getBank())) {
                                intent.putExtra("bank", walletData.getAccounts().getBank());
                            }
                        }

                        // start activity and expect for result
                        startActivityForResult(intent, REQUEST_CODE_TARGET);
                    } else {
                        //check minimum
                        String text = eTakeCash.getEditableText().toString().replace(",", "");
                        // Reparses from the field instead of trusting takeCash, removing commas
                        // first; for example "1,234.5" becomes 1234.5.
                        if (Strings.isNullOrEmpty(text)) {
                            takeCash = 0;
                        } else {
                            takeCash = Float.valueOf(text);
                        }

                        // Checks run in order: below minCash first, then above balance. An amount
                        // in range is sent only if the bank or "alipay" button is checked, with
                        // the matching stored id, type string and takeCash; if neither is checked
                        // nothing happens.
                        if (takeCash < minCash) {
                            setBalanceReminderVisibility(View.GONE);
                            balanceWarnLessWrapper.setVisibility(View.VISIBLE);
                            balanceWarnNotEnoughWrapper.setVisibility(View.GONE);
                        }
                        // check exceed
                        else if (takeCash > balance) {
                            setBalanceReminderVisibility(View.GONE);
                            balanceWarnLessWrapper.setVisibility(View.GONE);
                            balanceWarnNotEnoughWrapper.setVisibility(View.VISIBLE);
                        } else if (rTakeBank.isChecked()) {
                            // withDraw to bank
                            URLTool.service().getTakeCash(cardId, "bank", takeCash).enqueue(new Callback<TakeCash>() {
                                @Override
                                public void onResponse(retrofit2.Call<TakeCash> call, Response<TakeCash> response) {
                                    // Counts as success only when the HTTP call succeeded and the
                                    // body's status is true. The screen then closes; a refusal
                                    // shows the server's msg.
                                    if (response.isSuccessful() && response.body().getStatus()) {
                                        Toast.makeText(TakeCashActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(TakeCashActivity.this, response.isSuccessful() ? response.body().getMsg() : "网络请求错误", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(retrofit2.Call<TakeCash> call, Throwable t) {
                                    // Reached on a transport failure; the screen stays open so the
                                    // user can confirm again.
                                    Toast.makeText(TakeCashActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (rTakeAlipay.isChecked()) {
                            // withdraw to alipay
                            URLTool.service().getTakeCash(alipayId, "alipay", takeCash).enqueue(new Callback<TakeCash>() {
                                @Override
                                public void onResponse(retrofit2.Call<TakeCash> call, Response<TakeCash> response) {
                                    // Same outcome handling as the bank request; only the account
                                    // id and type sent differ.
                                    if (response.isSuccessful() && response.body().getStatus()) {
                                        Toast.makeText(TakeCashActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(TakeCashActivity.this, response.isSuccessful() ? response.body().getMsg() : "网络请求错误", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(retrofit2.Call<TakeCash> call, Throwable t) {
                                    Toast.makeText(TakeCashActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        });
        bBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without a result and without any request.
                TakeCashActivity.this.finish();
            }
        });

        // initial status
        setBalanceReminderVisibility(View.VISIBLE);
        // Together with the reminder call above, this is the starting state; because setView ends
        // here, a rerun from onActivityResult also clears earlier warnings.
        balanceWarnLessWrapper.setVisibility(View.GONE);
        balanceWarnNotEnoughWrapper.setVisibility(View.GONE);
        failedWrapper.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // callback from choosing target
        if (requestCode == REQUEST_CODE_TARGET && resultCode == RESULT_OK) {
            // A missing "target" extra counts as 2, the value handled as returning to this
            // screen's own account choices.
            final int target = data.getIntExtra("target", 2);
            // Moves the check back to a visible account button, "alipay" first, then bank; if
            // neither is visible nothing changes.
            if (target == 2) {
                // back to current
                if (rTakeAlipay.getVisibility() == View.VISIBLE) {
                    rTakeAlipay.setChecked(true);
                } else if (rTakeBank.getVisibility() == View.VISIBLE) {
                    rTakeBank.setChecked(true);
                }
            } else {
                // Confirm is disabled while the wallet reloads and re-enabled in both callbacks,
                // whatever the outcome.
                bConfirm.setClickable(false);
                // update data
                URLTool.service().getWallet().enqueue(new Callback<Wallet>() {
                    @Override
                    public void onResponse(retrofit2.Call<Wallet> call, Response<Wallet> response) {
                        if (response.isSuccessful()) {
                            Wallet wallet = response.body();
                            Log.i("chunk", wallet.toString());
                            if (wallet.getStatus() && wallet.getData() != null) {
                                walletData = wallet.getData();
                                // Order matters: setWalletData refreshes balance and ids, setView
                                // rebuilds labels and radio buttons from them, and the requested
                                // target is checked last so setCardView's default choice does not
                                // override it.
                                setWalletData();

                                setView();

                                // Target 0 selects bank and 1 selects "alipay"; any other value
                                // keeps setCardView's choice.
                                if (target == 0) {
                                    rTakeBank.setChecked(true);
                                } else if (target == 1) {
                                    rTakeAlipay.setChecked(true);
                                }
                            }
                        } else {
                            Log.i("chunk", "Failed - getWallet: response.");
                        }
                        bConfirm.setClickable(true);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Wallet> call, Throwable t) {
                        bConfirm.setClickable(true);
                        Log.i("chunk", "Failed - getWallet: " + t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Shows or hides the three reminder labels together so they never diverge.
     */
    private void setBalanceReminderVisibility(int visibility) {
        tBalanceLeft.setVisibility(visibility);
        tBalance.setVisibility(visibility);
        tBalanceRight.setVisibility(visibility);
    }

    /**
     * Shows a radio button only for a non-empty id, labels it with part of the id and checks it.
     * Bank is handled after "alipay", so when both exist the bank setChecked call comes last. With
     * neither id, rTakeToOther is checked so confirm opens the target screen.
     */
    private void setCardView(String cardId, String alipayId) {
        if (Strings.isNullOrEmpty(alipayId)) {
            rTakeAlipay.setVisibility(View.GONE);
            rTakeAlipay.setChecked(false);
        } else {
            rTakeAlipay.setVisibility(View.VISIBLE);
            // Ids shorter than 5 characters are shown whole, longer ones by their first four;
            // "ABCDEFGH" shows "ABCD".
            rTakeAlipay.setText("提现至支付宝 (" + (alipayId.length() < 5 ? alipayId : alipayId.substring(0, 4)) + ")");
            rTakeAlipay.setChecked(true);
        }

        if (Strings.isNullOrEmpty(cardId)) {
            rTakeBank.setVisibility(View.GONE);
            rTakeBank.setChecked(false);
        } else {
            rTakeBank.setVisibility(View.VISIBLE);
            // Shows the last four characters of the id; "ABCDEFGH" shows "EFGH".
            rTakeBank.setText("提现至银行卡 (" + cardId.substring(cardId.length() - 4, cardId.length()) + ")");
            rTakeBank.setChecked(true);
        }

        if (Strings.isNullOrEmpty(alipayId) && Strings.isNullOrEmpty(cardId)) {
            rTakeToOther.setChecked(true);
        }
    }
}
