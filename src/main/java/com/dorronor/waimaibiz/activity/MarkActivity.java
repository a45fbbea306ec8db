/*
 * Lets the user edit a note passed in by buildIntent and returns the edited text to the starting
 * activity. buildIntent and the result use the same extra name "mark", so the caller reads the
 * result with the key it wrote. The title bar's right text acts as the 完成 action.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * Edits an order's note; 完成 returns it as the extra "mark", back returns nothing.
 */
public class MarkActivity extends BaseActivity {

    public static Intent buildIntent(Context context, String mark) {
        return new Intent(context, MarkActivity.class).putExtra("mark", mark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark);
        EditText etMark = findViewById(R.id.et_mark);
        // A missing extra gives null, which setText shows as an empty field.
        etMark.setText(getIntent().getStringExtra("mark"));
        ((TextView) findViewById(R.id.title_name)).setText(R.string.备注);
        TextView done = findViewById(R.id.right_tv);
        done.setText(R.string.完成);
        done.setOnClickListener(v -> {
            // Returns the text exactly as typed: not trimmed, and possibly empty.
            setResult(RESULT_OK, new Intent().putExtra("mark", etMark.getText().toString()));
            finish();
        });
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
