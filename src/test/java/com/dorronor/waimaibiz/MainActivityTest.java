/*
 * Robolectric check of MainActivity's two sections. It opens on a five-page order-management pager
 * with the receive-order tab selected. Tapping the list tab hides that pager and shows a three-tab
 * layout whose second tab reads 已退款.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.dorronor.waimaibiz.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ServerTest {

    @Test
    public void startsOnOrderManagementAndSwitchesToOrderList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle runs work queued on the main looper, so posted setup has finished before the views
        // are inspected.
        idle();
        ViewPager managerPages = activity.findViewById(R.id.view_page);
        assertTrue(managerPages.isShown());
        assertEquals(5, managerPages.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.ll_receive_order).isSelected());

        activity.findViewById(R.id.tab_list).performClick();
        idle();
        assertFalse(managerPages.isShown());
        TabLayout tabs = activity.findViewById(R.id.tableLayout);
        assertTrue(tabs.isShown());
        assertEquals(3, tabs.getTabCount());
        assertEquals("已退款", tabs.getTabAt(1).getText());
    }
}
