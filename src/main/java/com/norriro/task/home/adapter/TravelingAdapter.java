/*
 * Fills a ListView with task rows and keeps each row's remaining-time text ticking once a second.
 * When isNoData is set, getView inflates a placeholder sized to mHeight. Otherwise it reuses or
 * inflates a task row, binds it through a ViewHolder and starts a MyCountDownTimer on its time
 * field. Each timer is kept both on its holder, so a recycled row stops the old timer first, and
 * in the timers list, so cancelTimers can stop them all.
 */
package com.norriro.task.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.R;
import com.norriro.task.helper.DateUtil;
import com.norriro.task.home.model.HomeTaskListModelDataJobsData;
import com.norriro.task.home.model.TravelingEntity;
import com.norriro.task.view.ScrollableImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelingAdapter extends BaseListAdapter<HomeTaskListModelDataJobsData> {

    public static final int ONE_SCREEN_COUNT = 7;
    public static final int ONE_REQUEST_COUNT = 10;
    private int mHeight;
    private boolean isNoData = false;
    // Every row's running countdown, so that cancelTimers can stop them all.
    private final List<MyCountDownTimer> timers = new ArrayList<>();

    public TravelingAdapter(Context context) {
        super(context);
    }

    public TravelingAdapter(Context context, List<HomeTaskListModelDataJobsData> data) {
        super(context, data);
    }

    /**
     * Returns size fresh TravelingEntity objects; a size of zero or less gives an empty list.
     */
    public List<TravelingEntity> createEmptyList(int size) {
        List<TravelingEntity> list = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                list.add(new TravelingEntity());
            }
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated anew on every call and given the full width with mHeight as
        // its height.
        if (isNoData){
            convertView = mInflater.inflate(R.layout.item_no_data_layout, null);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
            RelativeLayout rootView = ButterKnife.findById(convertView, R.id.rl_root_view);
            rootView.setLayoutParams(layoutParams);
        }else {
            ViewHolder holder;
            // A recycled view is reused only when it is a LinearLayout, whose tag then holds its
            // ViewHolder. Any other view, or none, is replaced by a newly inflated row with a new
            // holder in its tag.
            if (convertView != null && (convertView instanceof LinearLayout)) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.merchant_task_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            HomeTaskListModelDataJobsData entity = getItem(position);
            holder.llRootView.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(entity.getTitle());
            holder.subTitle.setText(entity.getSubtitle());
            // Shows how many of the task's places are left; for example, total 10 and applied 3
            // give "7 份".
            holder.countInfo.setText((entity.getTotal() - entity.getApplied()) + " 份");
            // end_at is in seconds, so the clock is divided by 1000 before subtracting. An end 90
            // seconds away gives 90, and a past end gives a negative value.
            long timeRemain = entity.getEnd_at() - System.currentTimeMillis() / 1000;

            holder.timeInfo.setText(DateUtil.formatTimeRemain(timeRemain));

            // 复用的条目先停掉旧的倒计时，避免旧条目的时间覆盖当前条目
            if (holder.timer != null) {
                holder.timer.cancel();
                timers.remove(holder.timer);
            }
            // Each bind gets its own timer tied to this holder's TextView. The holder keeps it so
            // the next bind can cancel it, and the adapter so that cancelTimers can.
            holder.timer = new MyCountDownTimer(holder.timeInfo, entity.getEnd_at());
            holder.timer.start();
            timers.add(holder.timer);

            holder.imageViews.alignLeft = true;
            holder.imageViews.dealWithTheView(Arrays.asList(entity.getIllustrations()));
            mImageManager.loadUrlImage(entity.getFace_url(), holder.publisherIcon);

            // Appending to an empty string turns the float into text; for example, 12.5 shows as
            // "12.5" and 12 as "12.0".
            holder.priceTextView.setText(entity.getPrice() + "");
        }
        return convertView;
    }

    /**
     * Stops the countdowns of all rows, also of rows the list has dropped; the list's screen calls
     * it when its view goes.
     */
    public void cancelTimers() {
        // The timers are cancelled before the list is cleared, because once cleared the adapter
        // holds no reference left to cancel them with.
        for (MyCountDownTimer timer : timers) {
            timer.cancel();
        }
        timers.clear();
    }

    /**
     * Starts a thread that, once a second without end, formats the time left until endTime (in
     * seconds) and posts it to the given handler under the key "remain_time".
     */
    private void startUpdateTimeRemain(final long endTime, final Handler mHandler) {
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //noinspection InfiniteLoopStatement
                for (; ; ) {
                    SystemClock.sleep(1000);
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("remain_time", DateUtil.formatTimeRemain(endTime - System.currentTimeMillis() / 1000));
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
            }
        });
        mThread.start();
    }

    /**
     * Countdown tied to one row's TextView. Rather than counting down its own duration, it
     * recomputes the time left from the task's end on each tick.
     */
    class MyCountDownTimer extends CountDownTimer {

        private TextView tv;
        private long endTime;

        public MyCountDownTimer(TextView tv, long endTime) {
            // Half of Long.MAX_VALUE, so that the timer's end (the clock plus this) does not overflow
            // and onFinish is in practice never reached.
            super(Long.MAX_VALUE / 2, 1000);
            this.tv = tv;
            this.endTime = endTime;
        }

        @Override
        public void onFinish() {
            // Reached only when the timer's whole duration elapses, not when the task's end
            // passes.
            tv.setText("00:00:00");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Uses the wall clock against endTime in seconds instead of millisUntilFinished, so
            // the text stays correct even when ticks come late.
            long timeRemain = endTime - System.currentTimeMillis() / 1000;
            tv.setText(DateUtil.formatTimeRemain(timeRemain));
        }
    }

    /**
     * Holds one row's bound views and the timer currently driving its time field. It lives in the
     * row view's tag.
     */
    static class ViewHolder {
        @Bind(R.id.task_item_root)
        RelativeLayout llRootView;
        @Bind(R.id.task_item_title)
        TextView tvTitle;
        @Bind(R.id.task_item_subtitle)
        TextView subTitle;
        @Bind(R.id.task_item_count_info)
        TextView countInfo;
        @Bind(R.id.task_item_time_info)
        TextView timeInfo;
        @Bind(R.id.scroll_icon_view)
        ScrollableImageView imageViews;
        @Bind(R.id.task_publisher_icon)
        RoundedImageView publisherIcon;
        @Bind(R.id.job_price_text)
        TextView priceTextView;

        private MyCountDownTimer timer;

        /**
         * Writes the "remain_time" string from a message's data into timeInfo, or "00:00:00" when
         * the key is absent. This matches the messages that startUpdateTimeRemain sends.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String remainTime = bundle.getString("remain_time", "00:00:00");
                timeInfo.setText(remainTime);
            }
        };

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
