/*
 * Robolectric tests of the order manager fragment that MainActivity lists first. They cover its
 * five status tabs and their pager pages, the counts on the tabs, the scan and pre-order screens
 * it opens, and reloading when shown again. Pages are the views of its fragment list, and STATUSES
 * gives by index the status each page should list. Tests that read counts or page contents first
 * wait for every page's first load, so a late answer cannot overwrite what they check.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.ServerTest;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderMangerFragmentTest extends ServerTest {
    /**
     * Index i is the status of page i and of the i-th entry in the tabs array of the first test,
     * so both must keep the same order.
     */
    private static final List<String> STATUSES = Arrays.asList("new", "deliver", "pickup", "cui", "refund");
    private MainActivity activity;
    private OrderMangerFragment manager;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = (OrderMangerFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private View page(int i) {
        return manager.getmFragmentList().get(i).getView();
    }

    /** Every page's first load has answered, so no earlier count can arrive later. */
    private void awaitAllPages() throws InterruptedException {
        // Five matches the number of pages and of STATUSES. The wait ends only when no page shows
        // an empty list.
        await(() -> IntStream.range(0, 5).noneMatch(i -> shownIds(page(i)).isEmpty()));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsPageWithTheServersOrdersOfThatState() throws Exception {
        awaitAllPages();
        int[] tabs = {R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order, R.id.ll_back_order};
        // Going from the last tab back to the first makes every click move the pager, since page 0
        // is current at the start.
        for (int i = 4; i >= 0; i--) {
            activity.findViewById(tabs[i]).performClick();
            idle();
            assertEquals(i, manager.getViewPage().getCurrentItem());
            for (int t = 0; t < 5; t++) {
                // Exactly one tab is selected at a time: the one just clicked.
                assertEquals(t == i, activity.findViewById(tabs[t]).isSelected());
            }
            assertEquals(ids(STATUSES.get(i)), shownIds(page(i)));
        }
    }

    @Test
    public void aSwipeDoesNotChangeThePage() {
        View pager = manager.getViewPage();
        long t = SystemClock.uptimeMillis();
        // A left drag from x 300 down to 0 in steps of 20, with event times rising to 300 ms. Page
        // 0 must still be current afterwards.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 280; x > 0; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 0, 200, 0));
        idle();
        assertEquals(0, manager.getViewPage().getCurrentItem());
    }

    @Test
    public void countsComeFromTheServerAndMissingOnesShowZero() throws Exception {
        awaitAllPages();
        addOrder("N1", "new");
        manager.refreshNewOrder();
        // After N1 is added the receive count must read 4, while the other four counts stay at 2.
        await(() -> text(R.id.tv_receive_num).equals("4"));
        assertEquals(Arrays.asList("2", "2", "2", "2"), Arrays.asList(text(R.id.tv_send_order_num),
                text(R.id.tv_take_order_num), text(R.id.tv_reminder_order_num), text(R.id.tv_back_order_num)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_read_point).getVisibility());

        // Only wait_jiedan and yuding are posted. The receive count must read 7 and the reminder
        // count 0, and the read point must be gone. All of this is checked straight after post,
        // with no idle or await.
        HashMap<String, String> counts = new HashMap<>();
        counts.put("wait_jiedan", "7");
        counts.put("yuding", "0");
        EventBus.getDefault().post(counts);
        assertEquals("7", text(R.id.tv_receive_num));
        assertEquals("0", text(R.id.tv_reminder_order_num));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_read_point).getVisibility());
    }

    @Test
    public void refreshNewOrderReloadsTheFirstPageAlsoAfterTheViewIsRecreated() throws Exception {
        awaitAllPages();
        activity.getSupportFragmentManager().beginTransaction().detach(manager).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(manager).commitNow();
        // After detach and attach rebuild the view, the new pager must still have five pages and
        // page 0 must load its three orders again before N1 is added.
        assertEquals(5, manager.getViewPage().getAdapter().getCount());
        await(() -> shownIds(page(0)).size() == 3);
        addOrder("N1", "new");
        manager.refreshNewOrder();
        await(() -> shownIds(page(0)).contains("N1"));
    }

    @Test
    public void shownAgainReloadsTheSelectedPageOnly() throws Exception {
        activity.findViewById(R.id.ll_send_order).performClick();
        // Both the selected page 1 and page 0 have loaded, so a later reload can be told apart by
        // which added order appears.
        await(() -> shownIds(page(0)).size() == 3 && shownIds(page(1)).size() == 2);
        addOrder("D1", "deliver");
        addOrder("N1", "new");
        activity.findViewById(R.id.tab_list).performClick();
        idle();
        activity.findViewById(R.id.tab_manager).performClick();
        await(() -> shownIds(page(1)).contains("D1"));
        // N1 is already on the server, but page 0 is not selected, so it must not reload when the
        // tab is shown again.
        assertFalse(shownIds(page(0)).contains("N1"));
    }

    @Test
    public void scanFindsThePickupOrderOfATypedCode() throws Exception {
        // In this fragment title_back opens the scan screen.
        activity.findViewById(R.id.title_back).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanOrderActivity.class.getName(), intent.getComponent().getClassName());
        ScanOrderActivity scan = Robolectric.buildActivity(ScanOrderActivity.class, intent).setup().get();
        EditText code = scan.findViewById(R.id.et_keyword);
        scan.findViewById(R.id.tv_search).performClick();
        idle();
        assertEquals("请输入取餐码", ShadowToast.getTextOfLatestToast());

        code.setText("8231");
        scan.findViewById(R.id.tv_search).performClick();
        // Only the one order whose pickup_code is 8231 must be listed. Orders without that field
        // are skipped by the has check.
        await(() -> shownIds(scan.getWindow().getDecorView()).size() == 1);
        assertEquals(ids(o -> o.has("pickup_code") && o.get("pickup_code").getAsString().equals("8231")),
                shownIds(scan.getWindow().getDecorView()));

        code.setText("0000");
        scan.findViewById(R.id.tv_search).performClick();
        await(() -> shownIds(scan.getWindow().getDecorView()).isEmpty());
        // An unknown code leaves the list empty and puts the not-found text in tv_empty.
        assertEquals("没有找到该自提订单", ((TextView) scan.findViewById(R.id.tv_empty)).getText().toString());
    }

    @Test
    public void preOrdersOpensAdvanceOrderActivity() {
        activity.findViewById(R.id.right_second_tv).performClick();
        assertEquals(AdvanceOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
