/*
 * Shows a full-width dialog listing the names given by setData and tracks which one the user
 * tapped. The RecyclerView adapter reads the dialog's names and chosen fields. A tap stores the
 * adapter position and redraws every row, so only that row is selected. onViewClicked passes the
 * chosen name, or null, to the positive listener only for the confirm view, and dismisses for any
 * view. Call setData before the list is shown, because the adapter is not told when the list
 * changes.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分类: a list of category names; the one tapped is chosen and confirm hands it on.
 */
public class ClassifyDialog extends Dialog {

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    private OnButtonClickListener positiveListener;

    public ClassifyDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    /**
     * taget is the chosen name, null when none was tapped.
     */
    public interface OnButtonClickListener {
        void onClick(View view, Object taget);
    }

    private List<String> names = new ArrayList<>();
    /**
     * -1 means no row has been tapped yet; onViewClicked turns it into a null choice.
     */
    private int chosen = -1;

    public void setData(List<String> names) {
        this.names = names;
    }

    // Bound by ClassifyDialog$$ViewBinder
    TextView tvCancle;
    TextView tvConfirm;
    RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classify_layout);
        // Done after setContentView so the window spans the screen width and fits its content
        // height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows are plain TextViews built in code, with the option style as their default
                // style resource.
                TextView item = new TextView(parent.getContext(), null, 0, R.style.option);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView item = (TextView) holder.itemView;
                item.setText(names.get(position));
                // The selected state drives the row's look, so only the position equal to chosen
                // is marked.
                item.setSelected(position == chosen);
                item.setOnClickListener(v -> {
                    // Reads the position at tap time instead of capturing the bind-time position,
                    // so the index stays right if rows have moved since binding.
                    chosen = holder.getAdapterPosition();
                    // Rebinding every row clears the old selection and marks the new one.
                    notifyDataSetChanged();
                });
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
    }

    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_confirm && positiveListener != null) {
            // With names [A, B] and the second row tapped, chosen is 1 and the listener gets "B".
            positiveListener.onClick(v, chosen < 0 ? null : names.get(chosen));
        }
        dismiss();
    }
}
