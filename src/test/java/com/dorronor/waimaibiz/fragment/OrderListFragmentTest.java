/*
 * Robolectric tests of the order-list fragment inside MainActivity. They cover its three tabs, its
 * reload when shown again, the search screen it opens and the filter result it receives. Each test
 * starts MainActivity, takes the second fragment as the list and taps the list tab. Expected
 * orders come from ids with a predicate over the server's order JSON, and the shown orders come
 * from shownIds on a page's view. The test waits with await until loading has shown them.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.ServerTest;
import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class OrderListFragmentTest extends ServerTest {
    private MainActivity activity;
    private OrderListFragment orderList;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list is the second fragment MainActivity adds, while OrderMangerFragmentTest takes
        // index 0 as the manager.
        orderList = (OrderListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        activity.findViewById(R.id.tab_list).performClick();
        idle();
    }

    private View page(int i) {
        // The page view is looked up again on every call, so the helper still works after the
        // fragment's view is recreated.
        return ((OrderListFragmentAdapter) orderList.viewPager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void theThreeTabsListTheServersOrdersOfTheirGroupAlsoAfterTheViewIsRecreated() throws Exception {
        // Detaching and attaching destroys and rebuilds the fragment's view, so the tabs and pages
        // checked below come from the second view creation.
        activity.getSupportFragmentManager().beginTransaction().detach(orderList).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(orderList).commitNow();
        assertEquals(3, orderList.tableLayout.getTabCount());
        // The first tab holds every status except refunded and cancel, the second holds refunded
        // and the third holds cancel. The predicates are in tab order.
        List<Predicate<JsonObject>> groups = Arrays.asList(
                o -> !Arrays.asList("refunded", "cancel").contains(o.get("status").getAsString()),
                o -> o.get("status").getAsString().equals("refunded"),
                o -> o.get("status").getAsString().equals("cancel"));
        for (int i = 0; i < 3; i++) {
            // Copied to an effectively final local so the lambda passed to await can read it.
            int page = i;
            await(() -> !shownIds(page(page)).isEmpty());
            assertEquals(ids(groups.get(i)), shownIds(page(i)));
        }
    }

    @Test
    public void shownAgainReloadsTheSelectedTab() throws Exception {
        // Tab 2 holds the cancelled orders and starts with two. C1 is added afterwards, so it can
        // appear only through a reload when the list tab is shown again.
        orderList.tableLayout.getTabAt(2).select();
        await(() -> shownIds(page(2)).size() == 2);
        addOrder("C1", "cancel");
        activity.findViewById(R.id.tab_manager).performClick();
        idle();
        activity.findViewById(R.id.tab_list).performClick();
        await(() -> shownIds(page(2)).contains("C1"));
    }

    @Test
    public void searchListsOrdersWhoseNumberOrPhoneHoldsTheText() throws Exception {
        activity.findViewById(R.id.tv_order_num).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSearchActivity.class.getName(), intent.getComponent().getClassName());
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, intent).setup().get();
        // The search results are read from this decor view.
        View root = search.getWindow().getDecorView();
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入订单号或手机号", ShadowToast.getTextOfLatestToast());

        EditText keyword = search.findViewById(R.id.et_keyword);
        keyword.setText("0000001");
        search.findViewById(R.id.tv_search).performClick();
        await(() -> !shownIds(root).isEmpty());
        // A match on either order_id or mobile counts. More than one order must match, so the
        // check covers a real list.
        assertEquals(ids(o -> o.get("order_id").getAsString().contains("0000001")
                || o.get("mobile").getAsString().contains("0000001")), shownIds(root));
        assertTrue(shownIds(root).size() > 1);

        keyword.setText("99999");
        search.findViewById(R.id.tv_search).performClick();
        await(() -> shownIds(root).isEmpty());
        assertTrue(search.findViewById(R.id.tv_empty).isShown());
    }

    @Test
    public void theFilterResultReloadsTheListsWithIt() throws Exception {
        await(() -> !shownIds(page(0)).isEmpty());
        activity.findViewById(R.id.tv_filter).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        // Today is taken in GMT+08:00, so the range from three days ago to yesterday does not
        // depend on the machine's time zone.
        LocalDate today = LocalDate.now(ZoneId.of("GMT+08:00"));
        String start = today.minusDays(3).toString();
        String end = today.minusDays(1).toString();
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("startTime", start).putExtra("endTime", end).putExtra("orderType", "waimai"));
        Predicate<JsonObject> filter = o -> o.get("type").getAsString().equals("waimai")
                && o.get("dateline").getAsString().compareTo(start) >= 0 && o.get("dateline").getAsString().compareTo(end) <= 0;
        List<String> cancelled = ids(filter.and(o -> o.get("status").getAsString().equals("cancel")));
        List<String> doing = ids(filter.and(o -> !Arrays.asList("refunded", "cancel").contains(o.get("status").getAsString())));
        // Guards the data: the filter must leave at least one and fewer than five orders in
        // progress and at least one cancelled order, or the final check would prove little.
        assertTrue(doing.size() > 0 && doing.size() < 5 && cancelled.size() > 0);
        // Tab 0 and tab 2 must both show exactly the filtered lists, so the result reloads more
        // than the selected page.
        await(() -> shownIds(page(0)).equals(doing) && shownIds(page(2)).equals(cancelled));
    }
}
