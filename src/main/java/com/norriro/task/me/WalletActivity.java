/*
 * Shows a wallet screen with five summary amounts above a pull-up-to-load list of detail rows.
 * onStart fetches the first page through the URLTool service and, when the body's status is true
 * and its data is present, fills the amounts and resets the adapter. Pulling up at the list end
 * fetches the stored next_page_url through NextPageHelper and appends that page. ListAdapter holds
 * the paging state: the last page's details, the accumulated rows and the set of loaded page
 * numbers. walletData keeps the latest data and is passed to TakeCashActivity when the footer is
 * clicked.
 */
package com.norriro.task.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norriro.task.R;
import com.norriro.task.helper.BeanCallback;
import com.norriro.task.helper.NextPageHelper;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.wallet.Wallet;
import com.norriro.task.helper.wallet.WalletData;
import com.norriro.task.helper.wallet.WalletDataDetails;
import com.norriro.task.helper.wallet.WalletDataDetailsData;
import com.norriro.task.me.base.HeaderFooterActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletActivity extends HeaderFooterActivity {
    @Bind(R.id.list_wallet_detail) PullToRefreshListView listView;
    @Bind(R.id.text_wallet_sum) TextView tWalletSum;
    @Bind(R.id.text_in_audit) TextView tInAudit;
    @Bind(R.id.text_in_apply) TextView tInApply;
    @Bind(R.id.text_have_apply) TextView tHaveApply;
    @Bind(R.id.text_have_pay) TextView tHavePay;

    /**
     * Created in initView; its stored details act as the cursor for pull-up loads.
     */
    private ListAdapter listAdapter;
    /**
     * Latest data from either load path; null until one succeeds, and sent as the "data" extra by
     * onClickFooter.
     */
    private WalletData walletData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, which sets up listView.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen refetches the first page and, through
        // setDetails, drops rows appended by earlier pull-ups.
        URLTool.service()
                .getWallet()
                .enqueue(new Callback<Wallet>() {
                    @Override
                    public void onResponse(Call<Wallet> call, Response<Wallet> response) {
                        // Only a successful HTTP response whose body has status true and non-null
                        // data changes the screen; other responses, and onFailure, just log.
                        if (response.isSuccessful()) {
                            Wallet wallet = response.body();
                            Log.i("chunk", wallet.toString());
                            if (wallet.getStatus() && wallet.getData() != null) {
                                walletData = wallet.getData();

                                // %.2f gives two decimals, e.g. a balance of 12.5 shows as 12.50.
                                tWalletSum.setText(String.format("%.2f", walletData.getBalance()));
                                tInAudit.setText(String.format("%.2f", walletData.getChecking()));
                                tInApply.setText(String.format("%.2f", walletData.getExtracting()));
                                tHaveApply.setText(String.format("%.2f", walletData.getExtracted()));
                                tHavePay.setText(String.format("%.2f", walletData.getPaid()));
                                if(walletData.getDetails() != null){
                                    // Replaces the stored details, whose next_page_url drives the
                                    // next pull-up, and the rows with that page's.
                                    listAdapter.setDetails(walletData.getDetails());
                                }
                                // Redraws the list even when this response carried no details.
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Wallet> call, Throwable t) {
                        Log.i("chunk", "Failed: " + t.getMessage());
                    }
                });
    }

    private void initView() {
        listAdapter = new ListAdapter(WalletActivity.this);
        listView.setAdapter(listAdapter);
        // PULL_FROM_END turns on only the pull-up gesture at the list end, so onPullDownToRefresh
        // is not used.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // getLoadingLayoutProxy(false, true) targets only the end loading layout, so these three
        // labels apply to the pull-up footer.
        listView.getLoadingLayoutProxy(false, true).setPullLabel("加载更多");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放立即加载");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载 ...");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                Log.i("chunk", "onPullUpToRefresh");
                // A null cursor, or one whose next_page_url is null or empty, means there is no
                // further page, and the else branch only ends the refresh.
                WalletDataDetails details = listAdapter.getDetails();
                if(details != null && !Strings.isNullOrEmpty(details.getNext_page_url())){
                    NextPageHelper.getWallet(details.getNext_page_url(), new BeanCallback<Wallet>() {
                        @Override
                        public void onResponse(final Wallet wallet, boolean isError, Exception e, okhttp3.Call call) {
                            if (!isError) {
                                Log.i("chunk", wallet.toString());
                                // runOnUiThread makes the view and adapter updates run on the main
                                // thread, whichever thread delivers this callback.
                                WalletActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (wallet.getStatus() && wallet.getData() != null) {
                                            // A later page's response also overwrites the five
                                            // summary amounts with its own values.
                                            walletData = wallet.getData();

                                            tWalletSum.setText(String.format("%.2f", walletData.getBalance()));
                                            tInAudit.setText(String.format("%.2f", walletData.getChecking()));
                                            tInApply.setText(String.format("%.2f", walletData.getExtracting()));
                                            tHaveApply.setText(String.format("%.2f", walletData.getExtracted()));
                                            tHavePay.setText(String.format("%.2f", walletData.getPaid()));
                                            if(walletData.getDetails() != null){
                                                // updateDetails appends the page's rows and keeps
                                                // its details, whose next_page_url drives the
                                                // next pull-up.
                                                listAdapter.updateDetails(walletData.getDetails());
                                            }
                                            listAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            } else {
                                Log.i("chunk", "Failed: " + e.getMessage());
                            }

                            // Runs on success and error alike, so the footer leaves its loading
                            // state either way; calling runOnUiThread from a new thread always
                            // posts onRefreshComplete to the main queue rather than running it
                            // inline.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    WalletActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshView.onRefreshComplete();
                                        }
                                    });
                                }
                            }.start();
                        }
                    });
                }else{
                    Log.i("chunk", "next page url is blank");
                    // Even with no page to load the refresh must be completed, or the footer stays
                    // in its loading state; posting it this way defers it until after
                    // onPullUpToRefresh returns.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            WalletActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshView.onRefreshComplete();
                                }
                            });
                        }
                    }.start();
                }
            }
        });
    }

    @Override
    public void onClickBackspace() {

    }

    @Override
    public void onClickFooter() {
        Intent intent = new Intent(WalletActivity.this, TakeCashActivity.class);
        // walletData is still null here if no load has succeeded yet.
        intent.putExtra("data", walletData);
        startActivity(intent);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    public String getHeaderTitle() {
        return "TT钱包";
    }

    @Override
    public String getFooterText() {
        return "提 现";
    }

    /**
     * Holds one row's four text views, looked up once when the row is inflated and stored as its
     * tag, so recycled rows skip findViewById.
     */
    public final class ViewHolder {
        public TextView tTimeStatus;
        public TextView tProject;
        public TextView tPositive;
        public TextView tNegative;
    }

    /**
     * Backs the list with rows from every loaded page in load order; setDetails starts over from
     * one page, updateDetails adds the next.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Details of the most recently accepted page; getDetails hands it to the pull-up handler
         * as the cursor.
         */
        private WalletDataDetails details;
        private List<WalletDataDetailsData> datas = new ArrayList<>();
        /**
         * current_page numbers whose rows are already in datas, so a page delivered twice is not
         * appended twice.
         */
        private Set<Integer> pages = new HashSet<>();

        public ListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Resets to a single page: after pages 1 to 3 were loaded, a fresh page 1 leaves pages =
         * {1} and only that page's rows.
         */
        public void setDetails(WalletDataDetails details){
            this.details = details;
            pages.clear();
            datas.clear();
            pages.add(details.getCurrent_page());
            datas.addAll(Arrays.asList(details.getData()));
        }

        public WalletDataDetails getDetails(){
            return details;
        }

        /**
         * Keeps details and appends rows only for a current_page not already recorded.
         */
        public void updateDetails(WalletDataDetails details){
            if(!pages.contains(details.getCurrent_page())){
                this.details = details;
                pages.add(details.getCurrent_page());
                datas.addAll(Arrays.asList(details.getData()));
            }
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public WalletDataDetailsData getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A null convertView means a new row must be inflated and its holder built; otherwise
            // the recycled row's holder is read back from its tag.
            if(convertView == null){
                convertView = mInflater.inflate(R.layout.item_wallet_detail, null);
                holder = new ViewHolder();
                holder.tTimeStatus = (TextView) convertView.findViewById(R.id.text_time_status);
                holder.tProject = (TextView) convertView.findViewById(R.id.text_project);
                holder.tPositive = (TextView) convertView.findViewById(R.id.text_positive_income);
                holder.tNegative = (TextView) convertView.findViewById(R.id.text_negative_income);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // Month-day and 24-hour time, e.g. 03-07 14:05.
            DateFormat df = new SimpleDateFormat("MM-dd HH:mm");
            // getTime is taken as seconds; multiplying by 1000L converts to milliseconds in long
            // arithmetic, e.g. 60 becomes 60000.
            String time = df.format(new Date(getItem(position).getTime() * 1000L));
            String status = getItem(position).getStatus();
            // Skips both an empty status and the literal text "null", so neither adds brackets
            // after the time.
            if(!Strings.isNullOrEmpty(status) && !"null".equals(status)){
                time += " [ " + status + " ]";
            }
            holder.tTimeStatus.setText(time);

            String content = getItem(position).getDescription();
            if (content != null) {
                // Only descriptions longer than 10 characters are cut, keeping the first 9:
                // "abcdefghijkl" shows as "abcdefghi...", while a 10-character text shows whole.
                if(content.length()>10) {
                    holder.tProject.setText(String.valueOf(getItem(position).getDescription()).substring(0, 9)+ "...");
                }else{
                    holder.tProject.setText(String.valueOf(getItem(position).getDescription()));
                }
            } else {
                holder.tProject.setText("");
            }

            // Income rows show the value in the positive view with a "+" prefix and no fixed
            // decimals, e.g. 3.5 gives "+3.5"; other rows use the negative view.
            if(getItem(position).getIncome()){
                holder.tPositive.setVisibility(View.VISIBLE);
                holder.tNegative.setVisibility(View.GONE);
                holder.tPositive.setText(String.valueOf("+" + getItem(position).getValue()));
            }else{
                holder.tPositive.setVisibility(View.GONE);
                holder.tNegative.setVisibility(View.VISIBLE);
                // A value whose text already starts with "-" is formatted as is, otherwise a minus
                // is added, so -3.5 and 3.5 both show as -3.50.
                if(String.valueOf(getItem(position).getValue()).startsWith("-")){
                    holder.tNegative.setText(String.format("%.2f", getItem(position).getValue()));
                }else{
                    holder.tNegative.setText(String.format("-%.2f", getItem(position).getValue()));
                }
            }
            return convertView;
        }
    }

}
