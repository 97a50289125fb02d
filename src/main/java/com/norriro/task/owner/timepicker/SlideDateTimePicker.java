package com.norriro.task.owner.timepicker;

import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * Asks for a date and a time in a dialog and reports the result to a SlideDateTimeListener. Made
 * with a Builder, then shown with show().
 */
public class SlideDateTimePicker {

    private static final String TAG = "slideDateTimeDialog";

    private FragmentManager mFragmentManager;
    private SlideDateTimeListener mListener;
    private Date mInitialDate;
    private Date mMinDate;
    private boolean mIs24HourTime;

    private SlideDateTimePicker(Builder builder) {
        mFragmentManager = builder.fragmentManager;
        mListener = builder.listener;
        mInitialDate = builder.initialDate;
        mMinDate = builder.minDate;
        mIs24HourTime = builder.is24HourTime;
    }

    public void show() {
        SlideDateTimeDialogFragment.newInstance(mListener, mInitialDate, mMinDate, mIs24HourTime)
                .show(mFragmentManager, TAG);
    }

    public static class Builder {
        private FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private Date minDate;
        private boolean is24HourTime;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        /**
         * No earlier day can be picked, and an earlier time on that day is raised to it.
         */
        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }
}
