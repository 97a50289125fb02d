/*
 * Builds a DatePickerDialog opened on the date of a timestamp set beforehand; when a date is
 * chosen it turns that date back into milliseconds and passes them to the host activity's
 * setTimestamp.
 */
package com.norriro.task.me;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Birthday picker of MyInformationActivity: opens on the given date and hands the chosen day
 * (local midnight, in milliseconds) back to the activity.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Read only in onCreateDialog, so setTimestamp must run before the dialog is shown.
     */
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() wipes the current time fields, so the result is local midnight instead of the
        // present hour on that day; month stays 0-based, as the picker gives it.
        calendar.clear();
        calendar.set(year, month, day);
        ((MyInformationActivity) getActivity()).setTimestamp(calendar.getTimeInMillis());
    }
}
