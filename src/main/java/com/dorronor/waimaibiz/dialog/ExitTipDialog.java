/*
 * Shows a full-width message dialog. The confirm view calls the positive listener, and every click
 * passed to onClick dismisses the dialog. LiveTipDialog extends it and relies on tipNegative being
 * bound by the end of onCreate.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

/**
 * 提示的对话框: a message, cancel and confirm.
 */
public class ExitTipDialog extends Dialog {

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * When null, confirm only dismisses the dialog.
     */
    private OnButtonClickListener positiveListener;

    public ExitTipDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    public interface OnButtonClickListener {
        void onClick(View view);
    }

    private String message;

    /**
     * Set it before the first show; it is read in onCreate.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    // Bound by the ViewBinder of the runtime class
    TextView tipMessage;
    LinearLayout tipTipMessage;
    TextView tipNegative;
    TextView tipPositive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip_layout);
        // Done after setContentView so the window spans the screen width and fits its content
        // height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        tipMessage.setText(message);
    }

    /**
     * Any view other than tip_positive, such as the cancel view, only dismisses the dialog.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tip_positive && positiveListener != null) {
            positiveListener.onClick(v);
        }
        dismiss();
    }
}
