// Stand-in for the SimpleMultiStateView multi-state layout, written from the app's callers.
package me.xdj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps one child per state, inflating its layout on first use and showing only the current
 * state's child; the first XML child is the content view.
 */
public class SimpleMultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 10001, STATE_LOADING = 10002, STATE_EMPTY = 10003, STATE_FAIL = 10004;

    public interface OnInflateListener { void onInflate(int state, View view); }

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<View> views = new SparseArray<>();
    private int state;
    private OnInflateListener listener;

    public SimpleMultiStateView(Context context) { this(context, null); }

    public SimpleMultiStateView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public SimpleMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.msv_SimpleMultiStateView);
        layouts.put(STATE_CONTENT, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_contentView, 0));
        layouts.put(STATE_EMPTY, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_emptyView, 0));
        layouts.put(STATE_FAIL, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_failView, 0));
        layouts.put(STATE_LOADING, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_loadingView, 0));
        state = a.getInt(R.styleable.msv_SimpleMultiStateView_msv_viewState, STATE_CONTENT);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) views.put(STATE_CONTENT, getChildAt(0));
        setViewState(state);
    }

    public void setOnInflateListener(OnInflateListener l) { listener = l; }

    public void setViewState(int s) {
        state = s;
        View v = views.get(s);
        // A state with neither a view nor a layout leaves every child hidden.
        if (v == null && layouts.get(s) != 0) {
            v = LayoutInflater.from(getContext()).inflate(layouts.get(s), this, false);
            v.setId(s == STATE_LOADING ? R.id.loading : s == STATE_FAIL ? R.id.fail : s == STATE_EMPTY ? R.id.empty : R.id.content);
            addView(v);
            views.put(s, v);
            if (listener != null) listener.onInflate(s, v);
        }
        for (int i = 0; i < views.size(); i++) views.valueAt(i).setVisibility(views.keyAt(i) == s ? VISIBLE : GONE);
    }
}
