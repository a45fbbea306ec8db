/*
 * Shows a dialog with a title and an editable text field, prefilled from setTitleText and
 * setContent, and reports the edited text on confirm. onCreate inflates the layout, binds the
 * fields through ButterKnife and copies the stored title and content into the views. onViewClicked
 * then handles the two buttons. The setters only store values that onCreate reads once, so they
 * must be called before the dialog is first shown.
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
 * 编辑的对话框
 */
public class EditDialog extends Dialog {


    public void setNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    private OnButtonClickListener negativeListener;
    private OnButtonClickListener positiveListener;

    public EditDialog(Context context) {
        this(context, 0);
    }

    public EditDialog(Context context, int theme) {
        // Both constructors end here, so R.style.custom_dialog2 is used whatever theme is passed.
        super(context, R.style.custom_dialog2);
    }


    public interface OnButtonClickListener {
        void onClick(View view,Object taget);
    }

    private String title;

    public void setTitleText(int res) {
        // The resource is resolved at once through getContext. A later call to either overload
        // replaces the stored title.
        this.title = getContext().getString(res);
    }

    public void setTitleText(String titleText) {
        this.title = titleText;
    }

    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    // Bound by EditDialog$$ViewBinder
    TextView tvTitle;
    EditText etMsg;
    TextView tvConfirm;
    TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must precede the setText calls, which use the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText(title);
        // If the user leaves the prefilled content unchanged, confirm returns that same text.
        etMsg.setText(content);
    }

    /**
     * Clicks arrive here from the listeners the binder attached. Cancel passes null to the
     * negative listener and then dismisses whether or not a listener was set.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (negativeListener != null)
                    negativeListener.onClick(v,null);
                dismiss();
                break;
            case R.id.tv_confirm:
                String content = etMsg.getText().toString();
                // An empty field shows a toast and keeps the dialog open. For example, after
                // clearing a prefilled "abc", confirm only prompts.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getContext(), R.string.请输入说明, Toast.LENGTH_SHORT).show();
                } else {
                    // Without a positive listener, confirming non-empty text neither reports it
                    // nor dismisses the dialog.
                    if (positiveListener != null){
                        positiveListener.onClick(v, content);
                        dismiss();
                    }
                }
                break;
        }
    }
}
