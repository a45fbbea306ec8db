/*
 * Checks AdvanceOrderActivity's pre-order tabs against the stub server's orders with status
 * yuding. Dates are taken in GMT+08:00 so they match the back end whatever the machine's zone. One
 * test walks the first four tabs (all, due within 60 minutes, today, tomorrow) and compares each
 * page's shown ids with the server's filtered ids, checking the tab labels on the way. The other
 * opens AdvanceProductActivity from the title's right button and compares its per-product totals
 * with sums built from the same orders.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.ServerTest;
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdvanceOrderActivityTest extends ServerTest {
    /**
     * Both dates are computed in the back end's zone, so a run near midnight on a machine
     * elsewhere still names the server's day.
     */
    private static final String TODAY = LocalDate.now(ZoneId.of("GMT+08:00")).toString();
    private static final String TOMORROW = LocalDate.now(ZoneId.of("GMT+08:00")).plusDays(1).toString();

    private static Predicate<JsonObject> dueOn(String date) {
        return o -> date.equals(o.get("date").getAsString());
    }

    /** A pre-order due on date (not soon), so each date's tab has one whatever the hour. */
    private void addPreOrder(String id, String date) {
        addOrder(id, "yuding");
        // addOrder appends, so the last record is the one just added. Its due time of 600 minutes
        // is well above the 60-minute cut used by tab 1's filter.
        JsonObject o = server.orders.get(server.orders.size() - 1).getAsJsonObject();
        o.addProperty("date", date);
        o.addProperty("due_in_minutes", 600);
    }

    private List<String> preOrders(Predicate<JsonObject> filter) {
        return ids(o -> o.get("status").getAsString().equals("yuding") && filter.test(o));
    }

    @Test
    public void nineTabsListTheirPreOrders() throws Exception {
        addPreOrder("T1", TODAY);
        addPreOrder("T2", TOMORROW);
        // A device zone a whole day away from the back end's GMT+08:00: labels still name their page's date.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-16:00"));
        AdvanceOrderActivity activity;
        // The finally restores the default zone even if building the activity throws, so later
        // tests keep the original zone.
        try {
            activity = Robolectric.buildActivity(AdvanceOrderActivity.class).setup().get();
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(9, activity.tabLayout.getTabCount());
        OrderListFragmentAdapter pages = (OrderListFragmentAdapter) activity.viewPage.getAdapter();
        // Page 2 is today's. Pages 4 to 8 carry day_format labels, and each label must match its
        // own page's date; a page dated on the 17th, for example, must read day_format with 17.
        assertEquals(TODAY, ((WaiMaiOrderListFragment) pages.getItem(2)).getDate());
        for (int i = 4; i < 9; i++) {
            LocalDate date = LocalDate.parse(((WaiMaiOrderListFragment) pages.getItem(i)).getDate());
            assertEquals(activity.getString(R.string.day_format, date.getDayOfMonth()), activity.tabLayout.getTabAt(i).getText());
        }

        // The four predicates line up with tabs 0 to 3: every pre-order, those due within 60
        // minutes, today's, and tomorrow's.
        List<Predicate<JsonObject>> kinds = List.of(o -> true,
                o -> o.get("due_in_minutes").getAsInt() <= 60, dueOn(TODAY), dueOn(TOMORROW));
        for (int i = 0; i < kinds.size(); i++) {
            activity.tabLayout.getTabAt(i).select();
            idle();
            List<String> expected = preOrders(kinds.get(i));
            // Rules out a pass by default, since an empty expected list would match an empty page.
            assertFalse(expected.isEmpty());
            int tab = i;
            // tab is an effectively final copy of i for the lambda. Each poll re-reads the adapter
            // and compares the page's rows, in order, with the server's order.
            await(() -> expected.equals(shownIds(((OrderListFragmentAdapter) activity.viewPage.getAdapter()).getItem(tab).getView())));
            // The title's right button is hidden only on tab 1.
            assertEquals(i == 1 ? View.GONE : View.VISIBLE, activity.tvRight.getVisibility());
        }
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Adds up "number" per product_name across the matching pre-orders in first-seen order and
     * formats each total as "x" plus the sum; two orders with 2 and 3 of one product give "x5".
     */
    private Map<String, String> sums(Predicate<JsonObject> filter) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonElement e : server.orders) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("status").getAsString().equals("yuding") || !filter.test(o)) continue;
            for (JsonElement p : o.getAsJsonArray("products")) {
                sums.merge(p.getAsJsonObject().get("product_name").getAsString(), p.getAsJsonObject().get("number").getAsInt(), Integer::sum);
            }
        }
        Map<String, String> rows = new LinkedHashMap<>();
        sums.forEach((name, n) -> rows.put(name, "x" + n));
        return rows;
    }

    /**
     * Selects the tab and taps the right button. It then runs the AdvanceProductActivity that was
     * started, waits for its rows, and reads each row's name and count text.
     */
    private Map<String, String> productsShownFor(AdvanceOrderActivity activity, int tab) throws Exception {
        activity.tabLayout.getTabAt(tab).select();
        idle();
        activity.tvRight.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AdvanceProductActivity products = Robolectric.buildActivity(AdvanceProductActivity.class, intent).setup().get();
        LinearLayout rows = products.findViewById(R.id.llContainer);
        await(() -> rows.getChildCount() > 0);
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.put(((TextView) rows.getChildAt(i).findViewById(R.id.tv_product_name)).getText().toString(),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.tv_product_num)).getText().toString());
        }
        return shown;
    }

    @Test
    public void productsAreSummedOverTheTabsDate() throws Exception {
        addPreOrder("T2", TOMORROW);
        AdvanceOrderActivity activity = Robolectric.buildActivity(AdvanceOrderActivity.class).setup().get();
        // Map equality compares entries only, so row order does not matter. Tab 3 counts only
        // tomorrow's pre-orders and tab 0 counts all of them.
        assertEquals(sums(dueOn(TOMORROW)), productsShownFor(activity, 3));
        assertEquals(sums(o -> true), productsShownFor(activity, 0));
    }
}
