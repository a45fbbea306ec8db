// Stand-in for the pickerview TimePickerView, written from the app's callers: a DatePickerDialog.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type { YEAR_MONTH_DAY }

    public interface OnTimeSelectListener { void onTimeSelect(Date date); }

    private final Context context;
    private boolean cyclic; // kept only: a DatePicker has no cyclic wheel
    private OnTimeSelectListener listener;

    /**
     * Ignores type, which the library uses to choose its wheels. This stub always opens a date
     * dialog.
     */
    public TimePickerView(Context context, Type type) { this.context = context; }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    public void setOnTimeSelectListener(OnTimeSelectListener l) { listener = l; }

    public void show() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, (v, y, m, d) -> {
            if (listener == null) return;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(y, m, d);
            listener.onTimeSelect(c.getTime());
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
