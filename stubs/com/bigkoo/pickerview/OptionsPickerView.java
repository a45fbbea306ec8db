// Stand-in for the pickerview OptionsPickerView, written from the app's callers: one NumberPicker wheel.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.util.ArrayList;

public class OptionsPickerView<T> extends Dialog {
    public interface OnOptionsSelectListener { void onOptionsSelect(int options1, int option2, int options3); }

    private final NumberPicker wheel;
    private ArrayList<T> items = new ArrayList<>();
    private String label = "";
    private boolean cyclic;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        wheel = new NumberPicker(context);
        wheel.setTag("wheel");
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setTag("confirm");
        ok.setOnClickListener(v -> {
            // Only the one wheel's index is reported here; the second and third indices are always
            // 0 in this stub, unlike the library's picker, which can report up to three linked
            // wheels.
            if (listener != null) listener.onOptionsSelect(wheel.getValue(), 0, 0);
            dismiss();
        });
        root.addView(wheel);
        root.addView(ok);
        setContentView(root);
    }

    public void setPicker(ArrayList<T> items) { this.items = items; }

    public void setLabels(String label) { this.label = label; }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    public void setOnoptionsSelectListener(OnOptionsSelectListener l) { listener = l; }

    @Override
    public void show() {
        String[] shown = new String[items.size()];
        for (int i = 0; i < shown.length; i++) shown[i] = items.get(i) + label;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setWrapSelectorWheel(cyclic);
        super.show();
    }
}
