/*
 * Shows a full-width dialog with a title, the delivery amount and a field for the tip, and hands a
 * non-empty tip to the positive listener. Title and amount are copied into the views once in
 * onCreate. The negative view dismisses the dialog. The positive view shows a toast and keeps the
 * dialog open while the field is empty; otherwise it passes the raw text and dismisses.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

/**
 * 设置小费: shows the delivery amount and takes the tip typed.
 */
public class SetTipDialog extends Dialog {

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    private OnButtonClickListener positiveListener;

    public SetTipDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    /**
     * taget is the tip typed.
     */
    public interface OnButtonClickListener {
        void onClick(View view, Object taget);
    }

    private String titleText;
    private String deliveryAmount;

    /**
     * Both are read in onCreate, so set them before the first show.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setDeliveryAmount(String deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    // Bound by SetTipDialog$$ViewBinder
    TextView title;
    TextView tvDeliveryAmount;
    EditText etAddTip;
    TextView tvNegative;
    TextView tvPositive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_tip_layout);
        // Done after setContentView so the window spans the screen width and fits its content
        // height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        title.setText(titleText);
        tvDeliveryAmount.setText(deliveryAmount);
    }

    public void onViewClicked(View v) {
        // Other views match no case and do nothing.
        switch (v.getId()) {
            case R.id.tv_negative:
                dismiss();
                break;
            case R.id.tv_positive:
                // The text is not trimmed or parsed, so a single space counts as a tip and is
                // passed as " ".
                String tip = etAddTip.getText().toString();
                if (TextUtils.isEmpty(tip)) {
                    Toast.makeText(getContext(), R.string.请输入小费, Toast.LENGTH_SHORT).show();
                } else {
                    // With no listener the tip is dropped, but the dialog still closes.
                    if (positiveListener != null) {
                        positiveListener.onClick(v, tip);
                    }
                    dismiss();
                }
                break;
        }
    }
}
