package com.dorronor.waimaibiz.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A tip with only its confirm button: the user can't cancel it, only acknowledge it.
 */
public class LiveTipDialog extends ExitTipDialog {

    public LiveTipDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipNegative.setVisibility(View.GONE);
    }
}
