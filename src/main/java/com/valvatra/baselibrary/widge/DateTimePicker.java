/*
 * The three argument strings are parsed once with one pattern, and the same SimpleDateFormat
 * formats the result, so the input and output formats always match. The dialog is built in the
 * constructor and only shown by show(). The handler runs only on OK; cancel just closes the
 * dialog.
 */
package com.valvatra.baselibrary.widge;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.valvatra.baselibrary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date (and time) dialog limited to [startDate, endDate] that opens at initDate. The pick is
 * handed back in the same format as the arguments: "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" when
 * dateOnly is set.
 */
public class DateTimePicker {

    /**
     * Receives the pick as formatted text, in the same pattern as the constructor's strings.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private AlertDialog dialog;

    /**
     * This form includes the time wheels.
     */
    public DateTimePicker(Context context, ResultHandler handler, String startDate, String endDate, String initDate) {
        this(context, handler, startDate, endDate, initDate, false);
    }

    public DateTimePicker(Context context, ResultHandler handler, String startDate, String endDate, String initDate,
                          boolean dateOnly) {
        // In date-only mode the time wheels are hidden, and the hour and minute are written as 0.
        SimpleDateFormat format = new SimpleDateFormat(dateOnly ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar start = parse(format, startDate);
        Calendar end = parse(format, endDate);
        // Unparsable input falls back to the current moment; see parse.
        Calendar init = parse(format, initDate);
        // Inflated without a parent because the AlertDialog supplies the container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_time, null);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        // Limits the calendar to the range; the time wheels get no such limits.
        datePicker.setMinDate(start.getTimeInMillis());
        datePicker.setMaxDate(end.getTimeInMillis());
        datePicker.updateDate(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        // The wheels open at initDate's hour and minute, on a 24-hour clock.
        timePicker.setCurrentHour(init.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(init.get(Calendar.MINUTE));
        if (dateOnly) {
            timePicker.setVisibility(View.GONE);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // clear() zeroes the seconds and milliseconds, so a pick equal to start or end
                    // compares equal rather than just before or after it.
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            dateOnly ? 0 : timePicker.getCurrentHour(), dateOnly ? 0 : timePicker.getCurrentMinute());
                    // The time wheels have no limits of their own, so the pick is kept inside the range here.
                    if (picked.before(start)) picked = start;
                    if (picked.after(end)) picked = end;
                    handler.handle(format.format(picked.getTime()));
                })
                .create();
    }

    /**
     * Can be called again to reopen the same dialog, with the wheels at the last values shown.
     */
    public void show() {
        dialog.show();
    }

    /**
     * On ParseException the stack trace is printed, and the calendar keeps
     * Calendar.getInstance()'s current time, so a bad string becomes the present moment.
     */
    private static Calendar parse(SimpleDateFormat format, String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(text));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
