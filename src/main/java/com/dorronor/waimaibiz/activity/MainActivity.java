/*
 * Hosts two fragments in one container and switches between them from two tab views. Both
 * fragments are added at start with the second hidden, so each keeps its view and state while
 * hidden. showTab hides the other fragment and marks only the clicked tab selected. The index
 * arithmetic 1 - index assumes exactly two tabs and two fragments.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.OrderListFragment;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;

/**
 * The launcher: order management and the order list behind two bottom tabs, switched by
 * hide/show so each page's onHiddenChanged runs.
 */
public class MainActivity extends BaseActivity {
    private final Fragment[] fragments = {new OrderMangerFragment(), new OrderListFragment()};
    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new View[]{findViewById(R.id.tab_manager), findViewById(R.id.tab_list)};
        // Adding both in one transaction and hiding index 1 matches tabs[0] being marked selected
        // below.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragments[0])
                .add(R.id.container, fragments[1])
                .hide(fragments[1])
                .commit();
        for (int i = 0; i < tabs.length; i++) {
            // Copied to an effectively final local so that each lambda captures its own
            // iteration's value.
            int index = i;
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        tabs[0].setSelected(true);
    }

    /**
     * For index 0 this hides fragments[1] and shows fragments[0]; tapping the current tab again
     * just re-shows it.
     */
    private void showTab(int index) {
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[1 - index])
                .show(fragments[index])
                .commit();
        tabs[index].setSelected(true);
        tabs[1 - index].setSelected(false);
    }
}
