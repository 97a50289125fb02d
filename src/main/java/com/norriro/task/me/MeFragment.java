/*
 * Builds the "me" side panel that can sit in MeActivity, MainActivity or OwnerMainActivity.
 * onCreateView inflates the layout, records the host in thisActivity, binds the views and wires
 * the click listeners. Most listeners start another activity through that host. Every onStart
 * calls setContent, which sends two independent requests, one for customer info and one for the
 * wallet, and writes their results into the bound views. Closing the panel goes back to the host
 * through closeRightLayout, which picks the host's own closeRightLayout by its runtime type. The
 * mode-switch row changes its label and its behaviour depending on whether the host is
 * OwnerMainActivity.
 */
package com.norriro.task.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.MainActivity;
import com.norriro.task.OwnerMainActivity;
import com.norriro.task.R;
import com.norriro.task.helper.BeanCallback;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.CustomerInfoHelper;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.wallet.Wallet;
import com.norriro.task.helper.wallet.WalletData;

import okhttp3.Call;

import retrofit2.Callback;
import retrofit2.Response;

public class MeFragment extends Fragment {
    /**
     * All view fields are null until bindViews runs inside onCreateView; the listeners and network
     * callbacks assume it has already run.
     */
    private RelativeLayout portraitWrapper;
    private RoundedImageView imgPortrait;
    private TextView tNickName;
    private TextView tRanking;
    private TextView tRankingDetail;

    private RelativeLayout informationCentralWrapper;
    private RelativeLayout walletWrapper;
    private TextView tWalletDetail;

    private ImageView iInfoRedDot;
    private ImageView iWalletRedDot;

    private RelativeLayout authorityWrapper;
    private RelativeLayout activateWrapper;
    private RelativeLayout helpCentralWrapper;
    private RelativeLayout feedbackCentralWrapper;
    private RelativeLayout settingWrapper;
    private LinearLayout exchangeModeWrapper;
    private LinearLayout transparentBackground;
    private View vActivateDivider;
    private TextView bottomBtnTitle;

    /**
     * Captured in onCreateView and used by every listener and callback to start activities, run UI
     * updates and reach the host's closeRightLayout; it is null before onCreateView.
     */
    private FragmentActivity thisActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout_* attributes are not
        // applied against the container.
        View mainView = inflater.inflate(R.layout.fragment_me, null);
        // Set before bindViews, because bindViews checks the host type to pick the bottom button
        // text.
        thisActivity = getActivity();
        Log.i("chunk", "onCreateView");
        bindViews(mainView);
        setOnListeners();
        return mainView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("chunk", "MeFragment: start");
        // setContent runs on every start, so nickname, rank, photo and balance are fetched again
        // each time the user comes back from one of the activities launched here.
        setContent();
    }

    private void bindViews(View mainView) {
        portraitWrapper = (RelativeLayout)mainView.findViewById(R.id.portrait_wrapper);
        imgPortrait = (RoundedImageView)mainView.findViewById(R.id.image_portrait);
        tNickName = (TextView)mainView.findViewById(R.id.text_nickname);
        tRanking = (TextView)mainView.findViewById(R.id.text_ranking);
        tRankingDetail = (TextView)mainView.findViewById(R.id.ranking_detail);

        informationCentralWrapper = (RelativeLayout)mainView.findViewById(R.id.information_central_wrapper);
        walletWrapper = (RelativeLayout)mainView.findViewById(R.id.wallet_wrapper);
        tWalletDetail = (TextView)mainView.findViewById(R.id.wallet_detail);

        iInfoRedDot = (ImageView)mainView.findViewById(R.id.information_red_dot);
        iWalletRedDot = (ImageView)mainView.findViewById(R.id.wallet_img_red_dot);

        authorityWrapper = (RelativeLayout)mainView.findViewById(R.id.authority_wrapper);
        activateWrapper = (RelativeLayout)mainView.findViewById(R.id.activate_wrapper);
        helpCentralWrapper = (RelativeLayout)mainView.findViewById(R.id.help_central_wrapper);
        feedbackCentralWrapper = (RelativeLayout)mainView.findViewById(R.id.feedback_central_wrapper);
        settingWrapper = (RelativeLayout)mainView.findViewById(R.id.setting_wrapper);

        exchangeModeWrapper = (LinearLayout)mainView.findViewById(R.id.exchange_mode_wrapper);
        transparentBackground = (LinearLayout)mainView.findViewById(R.id.transparent_bg);

        vActivateDivider = mainView.findViewById(R.id.activate_divider);

        bottomBtnTitle = (TextView)mainView.findViewById(R.id.me_bottom_btn_text);
        // Only an OwnerMainActivity host gets this label; under any other host the text from the
        // layout stays.
        if (thisActivity instanceof OwnerMainActivity) {
            bottomBtnTitle.setText("切换至用户模式");
        }
    }

    private void setOnListeners() {
        // Both red dots are hidden here and nothing in this class makes them visible again.
        iInfoRedDot.setVisibility(View.INVISIBLE);
        iWalletRedDot.setVisibility(View.INVISIBLE);

        transparentBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "transparent");
                // A tap on the see-through area outside the panel closes it; under MeActivity that
                // also finishes the activity.
                closeRightLayout();
            }
        });

        imgPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "portrait");
                Intent i = new Intent(thisActivity, MyInformationActivity.class);
                thisActivity.startActivity(i);
            }

        });

        tRankingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "tRankingDetail");
                Intent reward = new Intent(thisActivity, IncomeRankActivity.class);
                thisActivity.startActivity(reward);
            }
        });

        informationCentralWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "informationCentralWrapper");
                Intent intent = new Intent(thisActivity, InformationCentralActivity.class);
                thisActivity.startActivity(intent);
            }
        });

        walletWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "walletWrapper");
                Intent wallet = new Intent(thisActivity, WalletActivity.class);
                thisActivity.startActivity(wallet);
            }
        });

        authorityWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "authorityWrapper");
                Intent i = new Intent(thisActivity, AuthorityActivity.class);
                thisActivity.startActivity(i);
            }
        });

        activateWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "activateWrapper");
                Intent activate = new Intent(thisActivity, ActivateActivity.class);
                thisActivity.startActivity(activate);
            }
        });

        helpCentralWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "helpCentralWrapper");
                Intent intent = new Intent(thisActivity, HelpCentralActivity.class);
                thisActivity.startActivity(intent);
            }
        });

        feedbackCentralWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "feedbackCentralWrapper");
                Intent intent = new Intent(thisActivity, FeedbackCentralActivity.class);
                thisActivity.startActivity(intent);
            }
        });

        settingWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "settingWrapper");
                Intent intent = new Intent(thisActivity, SettingActivity.class);
                thisActivity.startActivity(intent);
            }
        });

        exchangeModeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("chunk", "exchangeModeWrapper");
                // Under OwnerMainActivity the switch simply finishes that host. Any other host
                // starts OwnerMainActivity and then closes the panel so it is not left open
                // underneath.
                if (thisActivity instanceof OwnerMainActivity) {
                    thisActivity.finish();
                }
                else {
                    Intent ownerMode = new Intent(thisActivity, OwnerMainActivity.class);
                    thisActivity.startActivity(ownerMode);
                    closeRightLayout();
                }
            }
        });
    }

    /**
     * The customer-info and wallet requests are independent, and either may finish first; each one
     * updates only its own views.
     */
    private void setContent() {
        CustomerInfoHelper.getCustomerInfo(new BeanCallback<CustomerInfo>() {
            @Override
            public void onResponse(CustomerInfo response, boolean isError, Exception error, Call call) {
                // On error the callback returns at once, so the views keep whatever they showed
                // before.
                if (isError) {
                    return;
                }

                if (response != null && response.getData() != null) {
                    final CustomerInfo.Data data = response.getData();
                    Log.i("chunk", "customer information: " + data.toString());

                    // View changes are posted through runOnUiThread so they run on the main
                    // thread, whatever thread delivers this callback.
                    thisActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tNickName.setText(data.getNickname());
                            tRanking.setText(String.valueOf(data.getRank()));
                            // The activate row and its divider are shown only when
                            // getRealAuthStats() is exactly 2; any other value hides both with
                            // GONE, so no space is left for them.
                            if (data.getRealAuthStats() == 2) {
                                activateWrapper.setVisibility(View.VISIBLE);
                                vActivateDivider.setVisibility(View.VISIBLE);
                            }
                            else {
                                activateWrapper.setVisibility(View.GONE);
                                vActivateDivider.setVisibility(View.GONE);
                            }

                            Log.i("chunk", "load customer photo: " + data.getPhoto());
                            // The photo counts as missing when it is null, empty or the literal
                            // text "null". For example, a photo value of "null" loads the default
                            // icon drawable rather than a remote image.
                            if (data.getPhoto() != null&&!"".equals(data.getPhoto())&&!"null".equals(data.getPhoto())) {
                                App.getInstance().getImageManager().loadCircleImageWithoutCache(
                                        data.getPhoto(),
                                        imgPortrait,
                                        R.drawable.icon_default_photo);
                            }
                            else {
                                App.getInstance().getImageManager().loadResImage(R.drawable.icon_default_photo, imgPortrait);
                            }
                        }
                    });
                }
            }
        });

        // Retrofit's enqueue on Android delivers onResponse on the main thread by default, which
        // is why tWalletDetail is set directly without runOnUiThread.
        retrofit2.Call<Wallet> walletCall = URLTool.service().getWallet();
        walletCall.enqueue(new Callback<Wallet>() {
            @Override
            public void onResponse(retrofit2.Call<Wallet> call, Response<Wallet> response) {
                if (response.isSuccessful()) {
                    Wallet wallet = response.body();
                    Log.i("chunk", wallet.toString());
                    // The balance is shown only for an HTTP success whose body status is true and
                    // whose data is present; otherwise the previous text stays.
                    if (wallet.getStatus()) {
                        if (wallet.getData() != null) {
                            WalletData data = wallet.getData();
                            // Two decimals in the default locale, so a balance of 12.5 shows as
                            // 12.50 followed by the currency sign.
                            tWalletDetail.setText(String.format("%.2f元", data.getBalance()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Wallet> call, Throwable t) {
                // Network failures are only logged, and the wallet text keeps its previous value.
                Log.i("chunk", "Failed: " + t.getMessage());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes the close request to whichever of the three known hosts this fragment is attached to.
     * A host of any other type, or no host yet, makes this a no-op.
     */
    private void closeRightLayout() {
        Log.i("chunk", "fragment closeRightLayout");
        if (thisActivity != null) {
            if (thisActivity instanceof MeActivity) {
                ((MeActivity)thisActivity).closeRightLayout();
            }
            else if (thisActivity instanceof MainActivity) {
                ((MainActivity)thisActivity).closeRightLayout();
            }
            else if (thisActivity instanceof OwnerMainActivity) {
                ((OwnerMainActivity)thisActivity).closeRightLayout();
            }
        }
    }
}
