/*
 * Shows a date picker and a time picker in an AlertDialog whose starting values come from the
 * arguments that newInstance stores. On OK it passes the chosen moment to the listener. On the
 * Cancel button, the back key or a touch outside the dialog, it reports a cancel instead. The
 * listener lives only in a field, not in the arguments, and that is why newInstance also retains
 * the instance.
 */
package com.norriro.task.owner.timepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.norriro.task.R;

import java.util.Calendar;
import java.util.Date;

/**
 * The dialog of SlideDateTimePicker: a DatePicker and a TimePicker with OK and Cancel. It is
 * retained across configuration changes, so it keeps its listener.
 */
public class SlideDateTimeDialogFragment extends DialogFragment {

    /**
     * Argument keys; newInstance writes them and onCreateDialog reads them back.
     */
    private static final String KEY_INITIAL_DATE = "initialDate";
    private static final String KEY_MIN_DATE = "minDate";
    private static final String KEY_IS_24_HOUR_TIME = "is24HourTime";

    /**
     * Set only in newInstance, so only a retained instance still holds it after the activity is
     * recreated.
     */
    private SlideDateTimeListener mListener;

    static SlideDateTimeDialogFragment newInstance(SlideDateTimeListener listener, Date initialDate,
                                                   Date minDate, boolean is24HourTime) {
        SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_INITIAL_DATE, initialDate);
        args.putSerializable(KEY_MIN_DATE, minDate);
        args.putBoolean(KEY_IS_24_HOUR_TIME, is24HourTime);
        fragment.setArguments(args);
        fragment.mListener = listener;
        // Keeps this object, and with it mListener, when the activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // May be null, which means no lower limit.
        final Date minDate = (Date) getArguments().getSerializable(KEY_MIN_DATE);
        Calendar calendar = Calendar.getInstance();
        // An initial date must be supplied, because Calendar.setTime fails on null.
        calendar.setTime((Date) getArguments().getSerializable(KEY_INITIAL_DATE));

        View view = getActivity().getLayoutInflater().inflate(R.layout.slide_date_time_picker, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.slide_date_time_picker_date);
        final TimePicker timePicker = (TimePicker) view.findViewById(R.id.slide_date_time_picker_time);
        if (minDate != null) {
            // This blocks only earlier days. An earlier time on the minimum day is handled when OK
            // is pressed.
            datePicker.setMinDate(minDate.getTime());
        }
        // With no change listener, the picked date is read only when OK is pressed.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        timePicker.setIs24HourView(getArguments().getBoolean(KEY_IS_24_HOUR_TIME));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing focus commits an hour or minute still being typed, so that the
                        // values read below include it.
                        timePicker.clearFocus();
                        Calendar picked = Calendar.getInstance();
                        // clear() removes the seconds and milliseconds left over from getInstance,
                        // so the result falls on a whole minute.
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        Date date = picked.getTime();
                        // The minimum day can still be combined with an earlier hour. For example,
                        // with a minimum of 10:30, picking 09:00 on that day sends 10:30.
                        mListener.onDateTimeSet(minDate != null && date.before(minDate) ? minDate : date);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onDateTimeCancel();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Covers the back key and touches outside the dialog. The Cancel button reports through
        // its own handler instead.
        mListener.onDateTimeCancel();
    }

    @Override
    public void onDestroyView() {
        // A retained dialog would otherwise be dismissed when its view is destroyed on rotation.
        if (getDialog() != null) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
