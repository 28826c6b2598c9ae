package com.alrovio.kb.weight;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * Date picker for the report screens that only pick a month or a year. Built with a day it shows
 * the year and month wheels (a month pick); built without one it shows the year wheel alone (a
 * year pick). The day wheel is always hidden. The listener still receives year, month and day;
 * callers read only the parts they asked for. Pass a spinner theme such as
 * AlertDialog.THEME_HOLO_LIGHT, since only the spinner picker has wheels to hide.
 */
public class YearPickerDialog extends DatePickerDialog {

    private final boolean mShowMonth;

    /**
     * Year and month pick.
     */
    public YearPickerDialog(Context context, int theme, OnDateSetListener listener,
                            int year, int monthOfYear, int dayOfMonth) {
        super(context, theme, listener, year, monthOfYear, dayOfMonth);
        mShowMonth = true;
        hideWheels();
        updateTitle(year, monthOfYear);
    }

    /**
     * Year-only pick. The month is kept as given and the day is the 1st, so changing the year
     * can never roll the date over into another month.
     */
    public YearPickerDialog(Context context, int theme, OnDateSetListener listener,
                            int year, int monthOfYear) {
        super(context, theme, listener, year, monthOfYear, 1);
        mShowMonth = false;
        hideWheels();
        updateTitle(year, monthOfYear);
    }

    private void hideWheels() {
        DatePicker picker = getDatePicker();
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        hide(picker, "day");
        if (!mShowMonth) {
            hide(picker, "month");
        }
    }

    /**
     * The wheels of the spinner picker are framework views with the ids "day", "month" and
     * "year"; a picker without them (calendar mode) is left as it is.
     */
    private static void hide(DatePicker picker, String name) {
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        if (id == 0) {
            return;
        }
        View wheel = picker.findViewById(id);
        if (wheel != null) {
            wheel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        updateTitle(year, month);
    }

    private void updateTitle(int year, int month) {
        if (mShowMonth) {
            setTitle(year + "年" + (month + 1) + "月");
        } else {
            setTitle(year + "年");
        }
    }
}
