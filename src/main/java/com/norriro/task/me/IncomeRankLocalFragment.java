/*
 * Shows a local income ranking together with the current user's own name, photo, rank and balance.
 * onCreateView inflates and binds the layout once, caches it in rootView and calls initListView.
 * initListView starts three independent asynchronous requests: the rank list fills the adapter,
 * customer info fills the photo, nickname and rank of the user's row, and the wallet fills the
 * income text. The adapter draws positions 0 to 2 with the large row variant and its own
 * backgrounds, and all later positions with the compact variant. onDestroyView detaches and drops
 * the cached root, so the next onCreateView builds and requests everything again.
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

public class IncomeRankLocalFragment extends Fragment {

    @Bind(R.id.list_income_rank_local)
    ListView listView;
    @Bind(R.id.self_wrapper)
    RelativeLayout selfWrapper;
    @Bind(R.id.small_image_portrait)
    RoundedImageView selfPhoto;
    @Bind(R.id.small_text_nickname)
    TextView selfNickname;
    @Bind(R.id.small_text_income)
    TextView selfIncome;
    @Bind(R.id.small_text_rank)
    TextView selfRank;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a cached root, the fragment returns the same views and skips binding and all three
        // requests.
        if(rootView == null) {
            // The layout is inflated with no parent, so layout params declared on its root element
            // are not applied at inflation time.
            rootView = inflater.inflate(R.layout.fragment_income_rank_local, null);
            ButterKnife.bind(this, rootView);
            initListView();
        }
        return rootView;
    }

    private void initListView() {
        final ListAdapter listAdapter = new ListAdapter(getActivity());
        listView.setAdapter(listAdapter);
        // Retrofit delivers these callbacks on the main thread on Android, so the adapter and
        // views can be changed directly inside them.
        URLTool.service().getRankListLocal("1").enqueue(new Callback<RankList>() {
            @Override
            public void onResponse(Call<RankList> call, Response<RankList> response) {
                if(response.isSuccessful()){
                    RankList info = response.body();
                    if(info.getStatus()) {
                        RankListData[] data = info.getData();
                        // Arrays.asList only wraps the array; setList then copies its entries into
                        // the adapter's own list.
                        listAdapter.setList(Arrays.asList(data));
                        // Without this call the ListView keeps showing the empty count it read
                        // when the adapter was attached.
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
                // Nothing is shown on an error, a missing result or missing data, or when the
                // fragment is no longer attached to an activity.
                if(!isError && result != null && result.getData() != null && getActivity() != null) {
                    final CustomerInfo.Data data = result.getData();
                    // runOnUiThread moves the view updates onto the main thread, whatever thread
                    // this callback arrives on.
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
        });
        URLTool.service().getWallet().enqueue(new Callback<Wallet>() {
            @Override
            public void onResponse(Call<Wallet> call, Response<Wallet> response) {
                if(response.isSuccessful()){
                    Wallet wallet = response.body();
                    Log.i("chunk", wallet.toString());
                    if(wallet.getStatus() && wallet.getData() != null){
                        WalletData data = wallet.getData();
                        // The balance passes through Float.valueOf and is shown with two decimals
                        // in the default locale, so 12.5 shows as 12.50.
                        selfIncome.setText(String.format("%.2f", Float.valueOf(data.getBalance())));
                    }
                }
            }

            @Override
            public void onFailure(Call<Wallet> call, Throwable t) {
                Log.i("chunk", "Failed: " + t.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached root is taken out of its container and the cache is cleared, so a later
        // onCreateView inflates a fresh layout.
        if(rootView != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
            rootView = null;
        }
    }

    /**
     * The adapter keeps its own list of rank entries in the order the server sent them; a row's
     * position also gives its displayed rank.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<RankListData> list = new ArrayList<>();

        public ListAdapter(Context context){
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Entries are appended rather than replaced, so a second call would list the new entries
         * after the existing ones.
         */
        public void setList(List<RankListData> list){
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
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered, and its holder is kept
            // in the view's tag for later reuse.
            if(convertView == null) {
                convertView = mInflater.inflate(R.layout.item_income_rank, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Positions 3 and up use the compact variant and show rank position + 1, so position 3
            // shows rank 4. Both branches set both visibilities, because a recycled row may last
            // have shown the other variant.
            if(position > 2) {
                holder.sWrapper.setBackgroundColor(getResources().getColor(R.color.bg_rank));
                holder.bWrapper.setVisibility(View.GONE);
                holder.sWrapper.setVisibility(View.VISIBLE);
                App.getInstance().getImageManager().loadCircleImage(getItem(position).getAvatar(), holder.sPortrait);
                holder.sNickname.setText(getItem(position).getNickname());
                holder.sIncome.setText(String.valueOf(getItem(position).getTotal_income()));
                holder.sRank.setText(String.valueOf(position+1));
            } else {
                // Positions 0, 1 and 2 get bg_rank_1, bg_rank_2 and bg_rank; position 2 shares its
                // background with the compact rows.
                if(position == 0) {
                    holder.bWrapper.setBackgroundColor(getResources().getColor(R.color.bg_rank_1));
                } else if(position == 1) {
                    holder.bWrapper.setBackgroundColor(getResources().getColor(R.color.bg_rank_2));
                } else if(position == 2) {
                    holder.bWrapper.setBackgroundColor(getResources().getColor(R.color.bg_rank));
                }
                holder.bWrapper.setVisibility(View.VISIBLE);
                holder.sWrapper.setVisibility(View.GONE);
                // The example drawable is set first, so a recycled row does not keep the previous
                // avatar until the new image is loaded.
                holder.bPortrait.setImageResource(R.drawable.example);
                App.getInstance().getImageManager().loadCircleImage(getItem(position).getAvatar(), holder.bPortrait);
                holder.bNickname.setText(getItem(position).getNickname());
                holder.bIncome.setText(String.valueOf(getItem(position).getTotal_income()));
                holder.bRank.setText(String.valueOf(position+1));
            }
            return convertView;
        }
    }

    /**
     * One holder binds both the large and the compact variant of a row; its constructor fills
     * every field from the row view it is given.
     */
    public final class ViewHolder {
        @Bind(R.id.big_wrapper)
        public RelativeLayout bWrapper;
        @Bind(R.id.big_image_portrait)
        public RoundedImageView bPortrait;
        @Bind(R.id.big_text_nickname)
        public TextView bNickname;
        @Bind(R.id.big_text_income)
        public TextView bIncome;
        @Bind(R.id.big_text_rank)
        public TextView bRank;

        @Bind(R.id.small_wrapper)
        public RelativeLayout sWrapper;
        @Bind(R.id.small_image_portrait)
        public RoundedImageView sPortrait;
        @Bind(R.id.small_text_nickname)
        public TextView sNickname;
        @Bind(R.id.small_text_income)
        public TextView sIncome;
        @Bind(R.id.small_text_rank)
        public TextView sRank;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
