/*
 * Wraps the platform date picker dialog so callers get a whole day as a Date and hear about both
 * buttons. The constructor works out the starting day, builds the platform dialog and replaces its
 * two buttons; showDialog only shows it.
 */
package com.galvovex.MyHospital.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker opened at initDate ("yyyy-MM-dd"; today when empty or unreadable). OK hands the
 * picked day to onPositive and closes; Cancel calls onNegative.
 */
public class DatePickerDialog {
    private final android.app.DatePickerDialog dialog;

    public DatePickerDialog(Context context, final OnDatePickListener listener, String initDate) {
        Calendar c = Calendar.getInstance();
        try {
            // parse throws on null, empty or badly formed text, and the catch leaves the calendar
            // at the current time.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(initDate));
        } catch (Exception e) {
            // keeps today
        }
        // No date-set listener is passed because the positive button set below does the reporting.
        // Calendar months start at 0, as the picker's do, so no shift is needed.
        dialog = new android.app.DatePickerDialog(context, null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                DatePicker p = dialog.getDatePicker();
                Calendar picked = Calendar.getInstance();
                // clear zeroes the time fields, so the Date falls at local midnight of the picked
                // day.
                picked.clear();
                picked.set(p.getYear(), p.getMonth(), p.getDayOfMonth());
                listener.onPositive(dialog, picked.getTime());
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onNegative(dialog);
            }
        });
    }

    public void showDialog() {
        dialog.show();
    }

    public interface OnDatePickListener {
        void onPositive(Dialog dialog, Date date);

        void onNegative(Dialog dialog);
    }
}
