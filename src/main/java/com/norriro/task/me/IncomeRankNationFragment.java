/*
 * Shows a national income ranking in a list together with a summary row for the signed-in user.
 * When the fragment first builds its view, it binds the views, attaches an empty adapter and
 * starts three independent requests. The ranking request fills the adapter, the customer-info
 * request fills the user's portrait, nickname and rank, and the wallet request fills the user's
 * income with the balance. The requests can finish in any order because each writes to separate
 * views. The inflated view is kept until onDestroyView, which detaches and forgets it, so the next
 * view lifecycle inflates and reloads from scratch.
 */
package com.norriro.task.me;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.helper.BeanCallback;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.CustomerInfoHelper;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.rank.RankList;
import com.norriro.task.helper.rank.RankListData;
import com.norriro.task.helper.wallet.Wallet;
import com.norriro.task.helper.wallet.WalletData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncomeRankNationFragment extends Fragment {

    private View rootView;

    @Bind(R.id.list_income_rank_nation) ListView listView;

    /**
     * These five views make up the user's own row, and their ids are shared with the small variant
     * of a list row.
     */
    @Bind(R.id.self_wrapper) RelativeLayout selfWrapper;
    @Bind(R.id.small_image_portrait) RoundedImageView selfPhoto;
    @Bind(R.id.small_text_nickname) TextView selfNickname;
    @Bind(R.id.small_text_income) TextView selfIncome;
    @Bind(R.id.small_text_rank) TextView selfRank;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Work happens only when no view is held. Because onDestroyView clears rootView, each new
        // view lifecycle inflates, binds and fetches once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_income_rank_nation, null);
            ButterKnife.bind(this, rootView);
            initListView();
        }

        return rootView;
    }


    private void initListView() {
        // The adapter is attached empty first, so the list shows nothing until the ranking
        // response arrives.
        final ListAdapter listAdapter = new ListAdapter(getActivity());
        listView.setAdapter(listAdapter);

        Call<RankList> call = URLTool.service().getRankListNation();
        call.enqueue(new Callback<RankList>() {
            @Override
            public void onResponse(Call<RankList> call, Response<RankList> response) {
                if (response.isSuccessful()) {
                    RankList rankList = response.body();
                    // A successful HTTP response can still carry a false status; that case is only
                    // logged and leaves the list empty.
                    if (rankList.getStatus()) {
                        RankListData[] rankListData = rankList.getData();
                        // Entries keep the server's order, and the adapter derives the displayed
                        // rank from each entry's position, so the first element is shown as rank
                        // 1.
                        listAdapter.setList(Arrays.asList(rankListData));
                        listAdapter.notifyDataSetChanged();
                    } else {
                        Log.i("chunk", "status: false" + response.body().toString());
                    }
                } else {
                    Log.i("chunk", "Failed: " + String.valueOf(response.body()));
                }
            }

            @Override
            public void onFailure(Call<RankList> call, Throwable t) {
                Log.i("chunk", "Failed: " + t.getMessage());
            }
        });


        CustomerInfoHelper.getCustomerInfo(new BeanCallback<CustomerInfo>() {
            @Override
            public void onResponse(CustomerInfo result, boolean isError, Exception e, okhttp3.Call call) {
                if (!isError) {
                    // The result is dropped when the fragment is no longer attached to an
                    // activity, since the UI update needs one to post to.
                    if (result != null && result.getData() != null && getActivity() != null) {
                        final CustomerInfo.Data data = result.getData();
                        // This callback is not guaranteed to run on the main thread, so the view
                        // updates are posted to it.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                App.getInstance().getImageManager().loadCircleImage(data.getPhoto(), selfPhoto);
                                selfNickname.setText(String.valueOf(data.getNickname()));
                                selfRank.setText(String.valueOf(data.getRank()));
                            }
                        });
                    }
                }
            }
        });




        // 用户余额
        Call<Wallet> callWallet = URLTool.service().getWallet();
        callWallet.enqueue(new Callback<Wallet>() {
            @Override
            public void onResponse(Call<Wallet> call, Response<Wallet> response) {
                if(response.isSuccessful()) {
                    Wallet wallet = response.body();
                    Log.i("chunk", wallet.toString());

                    if (wallet.getStatus() && wallet.getData() != null) {
                        WalletData walletData = wallet.getData();
                        // The balance is shown with exactly two decimals; for example, a balance
                        // of 12.3 is rendered as 12.30.
                        selfIncome.setText(String.format("%.2f", Float.valueOf(walletData.getBalance())));
                    }
                }
            }

            @Override
            public void onFailure(Call<Wallet> call, Throwable t) {
                Log.i("chunk", "Failed: "+t.getMessage());
            }
        });



    }


    /**
     * Backs the ranking list with one row per entry and reuses recycled rows through a ViewHolder
     * stored in each row's tag.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<RankListData> list = new ArrayList<>();

        public ListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public void setList(List<RankListData> list) {
            // Entries are appended to whatever the adapter already holds, and callers must call
            // notifyDataSetChanged afterwards for the list to redraw.
            this.list.addAll(list);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public RankListData getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so item ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_income_rank, null);
                /* Create a ViewHolder to find the child views */
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Positions 0 to 2 use the large variant and later positions use the small one. The
            // rank shown is position + 1; for example, position 3 shows rank 4 in the small
            // layout. Both branches set both wrappers' visibility because a recycled row may last
            // have shown the other variant.
            if (position > 2) {
                viewHolder.sWrapper.setBackgroundColor(getResources().getColor(R.color.bg_rank));
                viewHolder.bWrapper.setVisibility(View.GONE);
                viewHolder.sWrapper.setVisibility(View.VISIBLE);
                App.getInstance().getImageManager().loadCircleImage(getItem(position).getAvatar(), viewHolder.sPortrait);
                viewHolder.sNickname.setText(getItem(position).getNickname());
                viewHolder.sIncome.setText(String.valueOf(getItem(position).getTotal_income()));
                viewHolder.sRank.setText(String.valueOf(position + 1));
            } else {
                if (position == 0) {
                    // Positions 0 and 1 get their own background colours, while position 2 shares
                    // bg_rank with all small rows.
                    viewHolder.bWrapper.setBackgroundColor(getResources().getColor(R.color.bg_rank_1));
                } else if (position == 1) {
                    viewHolder.bWrapper.setBackgroundColor(getResources().getColor(R.color.bg_rank_2));
                } else if (position == 2) {
                    viewHolder.bWrapper.setBackgroundColor(getResources().getColor(R.color.bg_rank));
                }
                viewHolder.bWrapper.setVisibility(View.VISIBLE);
                viewHolder.sWrapper.setVisibility(View.GONE);
                // The placeholder is set before the avatar is requested, which replaces whatever
                // portrait a recycled row was holding.
                viewHolder.bPortrait.setImageResource(R.drawable.example);
                App.getInstance().getImageManager().loadCircleImage(getItem(position).getAvatar(), viewHolder.bPortrait);
                viewHolder.bNickname.setText(getItem(position).getNickname());
                viewHolder.bIncome.setText(String.valueOf(getItem(position).getTotal_income()));
                viewHolder.bRank.setText(String.valueOf(position + 1));
            }

            return convertView;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaching the view from its container and clearing rootView makes the next onCreateView
        // inflate a fresh view instead of returning this one.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            rootView = null;
        }
    }


    /**
     * Holds one row's views for both variants. The constructor binds all ten, so it must be given
     * a view inflated from item_income_rank.
     */
    public final class ViewHolder {
        @Bind(R.id.big_wrapper) public RelativeLayout bWrapper;
        @Bind(R.id.big_image_portrait) public RoundedImageView bPortrait;
        @Bind(R.id.big_text_nickname) public TextView bNickname;
        @Bind(R.id.big_text_income) public TextView bIncome;
        @Bind(R.id.big_text_rank) public TextView bRank;

        @Bind(R.id.small_wrapper) public RelativeLayout sWrapper;
        @Bind(R.id.small_image_portrait) public RoundedImageView sPortrait;
        @Bind(R.id.small_text_nickname) public TextView sNickname;
        @Bind(R.id.small_text_income) public TextView sIncome;
        @Bind(R.id.small_text_rank) public TextView sRank;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
