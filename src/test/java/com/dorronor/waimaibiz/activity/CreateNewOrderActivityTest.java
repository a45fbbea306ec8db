/*
 * Exercises CreateNewOrderActivity, the form that sends a third-party delivery order, against the
 * stub server. On start the screen loads the base amount behind a loading view. It then shows
 * either the form with the amount and a total, or a fail state whose button retries. Tests cover
 * the tip's effect on the total, the address coming from the map picker or the saved list, the
 * note edited in MarkActivity, and sending, where the stored order must match what was typed.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.ServerTest;
import com.google.gson.JsonObject;
import com.leyish.mapwrapper.AddressChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class CreateNewOrderActivityTest extends ServerTest {
    private CreateNewOrderActivity activity;

    private CreateNewOrderActivity start() throws Exception {
        activity = Robolectric.buildActivity(CreateNewOrderActivity.class).setup().get();
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * findViewById returns null for a view not in the hierarchy, and that case counts as not
     * shown.
     */
    private boolean shown(int id) {
        return activity.findViewById(id) != null && activity.findViewById(id).isShown();
    }

    /** Starts the screen it opened for a result, lets act fill it, and hands its result back. */
    private Activity answer(Class<? extends Activity> expected, java.util.function.Consumer<Activity> act) {
        // Takes the next for-result start and checks that it targets expected. It runs that screen
        // so act can fill it, then delivers the screen's result code and intent back to the form.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, started.intent).setup().get();
        act.accept(screen);
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void showsLoadingThenTheServersBaseAmountAndTotal() throws Exception {
        start();
        // A base amount of 5 shows as ¥5.00, and with no tip the total reads 5.0元.
        await(() -> text(R.id.tv_delivery_amount).equals("¥5.00"));
        assertEquals("5.0元", text(R.id.tv_beiyongjin));
        assertTrue(shown(R.id.et_receive_name));
        assertFalse(shown(me.xdj.view.R.id.loading));
    }

    @Test
    public void aFailedCallShowsTheFailStateWhoseButtonLoadsAgain() throws Exception {
        // Stopping the server makes the amount request fail. Restarting it on the same port before
        // the retry lets the second load succeed.
        server.stop();
        start();
        await(() -> shown(R.id.button));
        assertFalse(shown(R.id.et_receive_name));
        server.start(8765);
        activity.findViewById(R.id.button).performClick();
        // The loading view appears at once on the click, before the answer arrives.
        assertTrue(shown(me.xdj.view.R.id.loading));
        await(() -> shown(R.id.et_receive_name));
        assertEquals("¥5.00", text(R.id.tv_delivery_amount));
    }

    @Test
    public void anEmptyBaseAmountIsAFailure() throws Exception {
        // An empty min_pei counts as a failure: the fail state shows along with the generic toast
        // 程序出错啦.
        restartServer("min_pei", "");
        start();
        await(() -> shown(R.id.button));
        assertEquals("程序出错啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTypedTipUpdatesTheTotalAndTextThatIsNoNumberResetsIt() throws Exception {
        start();
        await(() -> shown(R.id.et_receive_name));
        // The total is base plus tip, so 5 + 2.5 shows 7.5元. Text that is not a number toasts
        // 格式错误！, resets the field to "0", and returns the total to 5.0元.
        type(R.id.et_tip_amount, "2.5");
        assertEquals("7.5元", text(R.id.tv_beiyongjin));
        type(R.id.et_tip_amount, "abc");
        assertEquals("格式错误！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(R.id.et_tip_amount));
        assertEquals("5.0元", text(R.id.tv_beiyongjin));
    }

    /**
     * AddressChooseActivity's fields are found by tag, filled and confirmed, so the address and
     * coordinates return as its result.
     */
    private void pickOnMap(String address, String lat, String lng) {
        activity.findViewById(R.id.tv_receive_address).performClick();
        answer(AddressChooseActivity.class, map -> {
            ((EditText) map.getWindow().getDecorView().findViewWithTag("address")).setText(address);
            ((EditText) map.getWindow().getDecorView().findViewWithTag("lat")).setText(lat);
            ((EditText) map.getWindow().getDecorView().findViewWithTag("lng")).setText(lng);
            map.getWindow().getDecorView().findViewWithTag("confirm").performClick();
        });
        idle();
    }

    @Test
    public void theAddressComesFromTheMapPickerOrTheSavedList() throws Exception {
        start();
        pickOnMap("南京东路1号", "31.24", "121.49");
        assertEquals("南京东路1号", text(R.id.tv_receive_address));
        // Tapping the address again passes the last coordinates as position, so the map reopens
        // where it was.
        activity.findViewById(R.id.tv_receive_address).performClick();
        LatLng last = shadowOf(activity).peekNextStartedActivity().getParcelableExtra("position");
        assertEquals(31.24, last.latitude, 1e-9);
        assertEquals(121.49, last.longitude, 1e-9);
        // Consumes this start unanswered, so the next answer call sees the address-list screen
        // instead.
        shadowOf(activity).getNextStartedActivityForResult();
        idle();

        activity.findViewById(R.id.tvAddressList).performClick();
        // The saved list holds three entries. Picking row 1 must copy its addr, contact, mobile
        // and house into the form.
        JsonObject saved = server.addresses.get(1).getAsJsonObject();
        answer(AddressListActivity.class, list -> {
            ListView rows = list.findViewById(R.id.lv_list);
            // await throws the checked InterruptedException, which the Consumer lambda cannot
            // throw, so it is rethrown as an AssertionError that fails the test.
            try {
                await(() -> rows.getAdapter().getCount() == 3);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(rows).performItemClick(1);
        });
        assertEquals(saved.get("addr").getAsString(), text(R.id.tv_receive_address));
        assertEquals(saved.get("contact").getAsString(), text(R.id.et_receive_name));
        assertEquals(saved.get("mobile").getAsString(), text(R.id.et_receive_phone_num));
        assertEquals(saved.get("house").getAsString(), text(R.id.et_house_num));
    }

    @Test
    public void theNoteIsEditedInMarkActivity() throws Exception {
        start();
        // MarkActivity opens with the current note, and only its right button returns the edit.
        // Leaving by back finishes it and keeps the old note.
        type(R.id.tv_mark, "少辣");
        activity.findViewById(R.id.tv_mark).performClick();
        answer(MarkActivity.class, mark -> {
            EditText note = mark.findViewById(R.id.et_mark);
            assertEquals("少辣", note.getText().toString());
            note.setText("不要辣");
            mark.findViewById(R.id.right_tv).performClick();
        });
        assertEquals("不要辣", text(R.id.tv_mark));
        idle();
        activity.findViewById(R.id.tv_mark).performClick();
        Activity back = answer(MarkActivity.class, mark -> mark.findViewById(R.id.title_back).performClick());
        assertTrue(back.isFinishing());
        assertEquals("不要辣", text(R.id.tv_mark));
    }

    @Test
    public void sendingStoresExactlyWhatWasTyped() throws Exception {
        start();
        await(() -> shown(R.id.et_receive_name));
        // New orders are appended, so the sent one is the record at index before.
        int before = server.orders.size();
        type(R.id.et_receive_name, "李雷");
        type(R.id.et_receive_phone_num, "13912345678");
        pickOnMap("南京东路1号", "31.24", "121.49");
        // With the house number empty, sending toasts 请将信息填写完整！ and stores nothing.
        activity.findViewById(R.id.tv_create_order).performClick();
        idle();
        assertEquals("请将信息填写完整！", ShadowToast.getTextOfLatestToast());

        type(R.id.et_house_num, "5楼");
        type(R.id.et_tip_amount, "3");
        type(R.id.tv_mark, "放门口");
        activity.findViewById(R.id.tv_create_order).performClick();
        await(() -> activity.isFinishing());
        assertEquals("发单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(before + 1, server.orders.size());
        JsonObject stored = server.orders.get(before).getAsJsonObject();
        // The stored addr is the picked address with the house number appended. Coordinates, tip
        // and note arrive as typed, type is "other", and the screen returns RESULT_OK.
        assertEquals("南京东路1号5楼", stored.get("addr").getAsString());
        assertEquals("31.24", stored.get("lat").getAsString());
        assertEquals("121.49", stored.get("lng").getAsString());
        assertEquals("3", stored.get("tip").getAsString());
        assertEquals("放门口", stored.get("intro").getAsString());
        assertEquals("13912345678", stored.get("mobile").getAsString());
        assertEquals("other", stored.get("type").getAsString());
    }

    @Test
    public void aFailedSendShowsItsMessageAndStays() throws Exception {
        start();
        await(() -> shown(R.id.et_receive_name));
        type(R.id.et_receive_name, "李雷");
        type(R.id.et_receive_phone_num, "13912345678");
        type(R.id.tv_receive_address, "南京东路1号");
        type(R.id.et_house_num, "5楼");
        // The server stops after the form has loaded, so only the send fails. The test waits for
        // any toast, then checks that the screen stayed open.
        server.stop();
        activity.findViewById(R.id.tv_create_order).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
    }
}
