/*
 * Shows a tip-entry dialog that reports the typed text on confirm. onCreate inflates the layout,
 * binds the view fields through ButterKnife, and writes the stored title resource and price string
 * into them. Clicks reach onViewClicked: cancel notifies the negative listener and closes, while
 * confirm hands non-empty input to the positive listener. The title, price and listeners are only
 * stored by their setters, and onCreate reads the title and price once, so they must be set before
 * the dialog is first shown.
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
 * 加小费
 */
public class AddTipDialog extends Dialog {


    public void setNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    private OnButtonClickListener negativeListener;
    private OnButtonClickListener positiveListener;

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    private String priceStr;

    public AddTipDialog(Context context) {
        this(context, 0);
    }

    public AddTipDialog(Context context, int theme) {
        // Both constructors end here, so the dialog always uses R.style.custom_dialog2 whatever
        // theme value is passed.
        super(context, R.style.custom_dialog2);
    }


    public interface OnButtonClickListener {
        /**
         * Cancel passes null as the second argument, and confirm passes the entered String.
         */
        void onClick(View view, Object taget);
    }

    /**
     * This default title is shown unless setTitleText replaces it before onCreate runs.
     */
    private int titleRes = R.string.追加小费2;

    public void setTitleText(int res) {
        this.titleRes = res;
    }

    // Bound by AddTipDialog$$ViewBinder
    TextView tvTitle;
    EditText etMsg;
    TextView tvConfirm;
    TextView tvCancel;
    TextView tvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tip_layout);
        // This runs after setContentView. It stretches the window to full width and keeps the
        // height to its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must come before the field reads below, or tvTitle and tvPrice would still be
        // null.
        ButterKnife.bind(this);
        tvTitle.setText(titleRes);
        tvPrice.setText(priceStr);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (negativeListener != null)
                    negativeListener.onClick(v, null);
                dismiss();
                break;
            case R.id.tv_confirm:
                String content = etMsg.getText().toString();
                // Empty input keeps the dialog open with a toast. For example, "" shows the
                // prompt, while "5" goes on to the listener.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), R.string.请输入小费, Toast.LENGTH_SHORT).show();
                } else {
                    // Without a positive listener, a non-empty confirm neither reports anything
                    // nor dismisses the dialog.
                    if (positiveListener != null) {
                        positiveListener.onClick(v, content);
                        dismiss();
                    }
                }
                break;
        }
    }
}
