/*
 * Robolectric tests of the filter screen. They tap its order-type tabs and set its start and end
 * dates, then tap complete and check the result the activity finishes with. Each date is set
 * through a helper that opens the latest DatePickerDialog, sets the date and confirms it.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dorronor.waimaibiz.ServerTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly built and
     * set-up activity.
     */
    private final FilterActivity activity = Robolectric.buildActivity(FilterActivity.class).setup().get();

    private void pick(int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so the helper takes a calendar month and subtracts one:
        // pick(id, 2026, 12, 1) sets month 11.
        picker.getDatePicker().updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private boolean selected(int id) {
        return activity.findViewById(id).isSelected();
    }

    @Test
    public void oneTypeAndTwoPickedDatesMakeTheResult() {
        assertTrue(selected(R.id.tv_type_all));
        // Two types are tapped in turn to show the choice is exclusive: only the last one tapped,
        // waimai, stays selected, and all is cleared.
        activity.findViewById(R.id.tv_type_tangshi).performClick();
        activity.findViewById(R.id.tv_type_waimai).performClick();
        assertTrue(selected(R.id.tv_type_waimai));
        assertFalse(selected(R.id.tv_type_all) || selected(R.id.tv_type_tangshi) || selected(R.id.tv_type_other));
        pick(R.id.tvStartTime, 2026, 12, 1);
        pick(R.id.tvEndTime, 2026, 12, 10);
        activity.findViewById(R.id.tvComplete).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Dates come back zero-padded as year-month-day, so the pick 2026, 12, 1 gives 2026-12-01.
        assertEquals("2026-12-01", result.getStringExtra("startTime"));
        assertEquals("2026-12-10", result.getStringExtra("endTime"));
        assertEquals("waimai", result.getStringExtra("orderType"));
    }

    @Test
    public void aStartAfterTheEndStaysAndResetClearsTheDates() {
        activity.findViewById(R.id.tv_type_other).performClick();
        pick(R.id.tvStartTime, 2026, 12, 10);
        // The end date is before the start date, so complete must show the error toast and keep
        // the screen open.
        pick(R.id.tvEndTime, 2026, 12, 1);
        activity.findViewById(R.id.tvComplete).performClick();
        assertEquals("请选择正确到时间", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After reset the dates are empty and all is selected again. Completing then gives an
        // intent with no startTime extra and a null orderType.
        activity.findViewById(R.id.tvReset).performClick();
        assertEquals("", ((TextView) activity.findViewById(R.id.tvStartTime)).getText().toString());
        assertTrue(selected(R.id.tv_type_all) && !selected(R.id.tv_type_other));
        activity.findViewById(R.id.tvComplete).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertFalse(result.hasExtra("startTime"));
        assertNull(result.getStringExtra("orderType"));
    }
}
