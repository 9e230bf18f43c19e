/*
 * Opens the picker twice and collects each confirmed value through the callback into one list. The
 * first run picks a date and time, the second runs in date-only mode, and each run is bounded by a
 * minimum and a maximum.
 */
package com.valvatra.baselibrary.widge;

import com.valvatra.AppTestCase;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.valvatra.baselibrary.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DateTimePickerTest extends AppTestCase {

    @Test
    public void handsBackThePickInTheCallersFormatWithinTheRange() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> picked = new ArrayList<>();

        new DateTimePicker(activity, picked::add, "1989-01-01 00:00", "2030-12-31 23:59", "2024-05-01 10:30").show();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker datePicker = dialog.findViewById(R.id.date_picker);
        assertEquals(2024, datePicker.getYear());
        // DatePicker months count from zero, so month 5 is June. With hour 8 and the initial 30
        // minutes kept, the pick reads 2024-06-02 08:30.
        datePicker.updateDate(2024, 5, 2);
        ((TimePicker) dialog.findViewById(R.id.time_picker)).setCurrentHour(8);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        new DateTimePicker(activity, picked::add, "1989-01-01", "2024-05-10", "2024-05-01", true).show();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2024, 11, 1);
        // The date set above, month 11 meaning 1 December 2024, lies past the 2024-05-10 maximum,
        // and the value handed back is that maximum.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("[2024-06-02 08:30, 2024-05-10]", picked.toString());
    }
}
