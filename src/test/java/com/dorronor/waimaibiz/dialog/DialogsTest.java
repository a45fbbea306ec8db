/*
 * Robolectric tests that build each app dialog on an AlbumManagerActivity, fill it through its
 * setters, show it and tap its buttons. Every value a listener passes is recorded in one list. The
 * helpers find views by id inside the dialog, and show and click both call idle afterwards so
 * queued work runs before the assertions. Each test ends by comparing the whole list, which proves
 * what a confirm passes on and that a refused confirm or a cancel added nothing or only the cancel
 * marker.
 */
package com.dorronor.waimaibiz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.ServerTest;
import com.dorronor.waimaibiz.activity.AlbumManagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Each dialog shown from a screen of the app, with input typed in it. */
public class DialogsTest extends ServerTest {
    /**
     * This is the context every dialog in the test is built with, and JUnit creates it anew for
     * each test.
     */
    private final AlbumManagerActivity activity = Robolectric.buildActivity(AlbumManagerActivity.class).setup().get();
    /**
     * Collects what each positive or negative listener receives, in call order, so one equality
     * check covers all the callbacks of a test.
     */
    private final List<Object> handed = new ArrayList<>();

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field's text directly, in place of typing, so the dialog's confirm reads it from
     * the field.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** Shows it and lets its window attach, so ButterKnife's click debouncing can re-enable itself. */
    private static void show(Dialog dialog) {
        dialog.show();
        idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void editDialogHandsOnTheEditedText() {
        EditDialog dialog = new EditDialog(activity);
        dialog.setTitleText("修改名称");
        dialog.setContent("旧名");
        dialog.setPositiveListener((v, text) -> handed.add(text));
        dialog.setNegativeListener((v, text) -> handed.add("cancel"));
        show(dialog);
        assertEquals("修改名称", text(dialog, R.id.tv_title));
        assertEquals("旧名", text(dialog, R.id.et_msg));
        // An empty text must be refused: the toast appears, the dialog stays showing and no
        // listener call is recorded.
        type(dialog, R.id.et_msg, "");
        click(dialog, R.id.tv_confirm);
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        type(dialog, R.id.et_msg, "新名");
        click(dialog, R.id.tv_confirm);
        assertFalse(dialog.isShowing());
        // The same dialog is shown again to test cancel, whose listener adds the cancel marker
        // after the confirmed text.
        show(dialog);
        click(dialog, R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("新名", "cancel"), handed);
    }

    @Test
    public void addTipDialogHandsOnTheTip() {
        AddTipDialog dialog = new AddTipDialog(activity);
        dialog.setPriceStr("¥5.00");
        dialog.setPositiveListener((v, tip) -> handed.add(tip));
        show(dialog);
        assertEquals("追加小费", text(dialog, R.id.tv_title));
        assertEquals("¥5.00", text(dialog, R.id.tv_price));
        // Confirming with the tip field untouched gives the toast, and the dialog stays open.
        click(dialog, R.id.tv_confirm);
        assertEquals("请输入小费", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        type(dialog, R.id.et_msg, "3");
        click(dialog, R.id.tv_confirm);
        assertFalse(dialog.isShowing());
        show(dialog);
        click(dialog, R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("3"), handed);
    }

    @Test
    public void classifyDialogHandsOnTheTappedCategory() {
        ClassifyDialog dialog = new ClassifyDialog(activity);
        dialog.setData(List.of("热菜", "凉菜", "主食"));
        dialog.setPositiveListener((v, name) -> handed.add(name));
        show(dialog);
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // The list is measured and laid out by hand so its item views exist. getChildAt(1) is then
        // the second name passed to setData, the one expected in the list at the end.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        idle();
        assertTrue(list.getChildAt(1).isSelected());
        click(dialog, R.id.tv_confirm);
        assertFalse(dialog.isShowing());
        show(dialog);
        // The cancel id of this dialog is tv_cancle, not tv_cancel as in the other dialogs.
        click(dialog, R.id.tv_cancle);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("凉菜"), handed);
    }

    @Test
    public void exitTipDialogTellsOnlyAConfirm() {
        ExitTipDialog dialog = new ExitTipDialog(activity);
        dialog.setMessage("确定退出登录吗？");
        dialog.setPositiveListener(v -> handed.add("ok"));
        show(dialog);
        assertEquals("确定退出登录吗？", text(dialog, R.id.tip_message));
        // A negative tap closes the dialog without calling the positive listener, so the list
        // stays empty until the positive tap.
        click(dialog, R.id.tip_negative);
        assertFalse(dialog.isShowing());
        assertTrue(handed.isEmpty());
        show(dialog);
        click(dialog, R.id.tip_positive);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ok"), handed);
    }

    @Test
    public void liveTipDialogHasOnlyItsConfirm() {
        LiveTipDialog dialog = new LiveTipDialog(activity);
        dialog.setMessage("直播已结束");
        dialog.setPositiveListener(v -> handed.add("ok"));
        show(dialog);
        // The negative button is in the layout but GONE, so only the positive tap is exercised.
        assertEquals(View.GONE, dialog.findViewById(R.id.tip_negative).getVisibility());
        click(dialog, R.id.tip_positive);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ok"), handed);
    }

    @Test
    public void setTipDialogHandsOnTheTypedTip() {
        SetTipDialog dialog = new SetTipDialog(activity);
        dialog.setTitleText("设置小费");
        dialog.setDeliveryAmount("¥5.00");
        dialog.setPositiveListener((v, tip) -> handed.add(tip));
        show(dialog);
        assertEquals("设置小费", text(dialog, R.id.title));
        assertEquals("¥5.00", text(dialog, R.id.tv_delivery_amount));
        // This dialog uses the ids tv_positive, tv_negative and et_add_tip, not tv_confirm,
        // tv_cancel and et_msg as the edit and tip dialogs do.
        click(dialog, R.id.tv_positive);
        assertEquals("请输入小费", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        type(dialog, R.id.et_add_tip, "2");
        click(dialog, R.id.tv_positive);
        assertFalse(dialog.isShowing());
        show(dialog);
        click(dialog, R.id.tv_negative);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("2"), handed);
    }
}
