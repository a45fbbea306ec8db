/*
 * Drives AddSpecificationActivity against the stub server in its add and edit modes. Each test
 * fills the form through field ids and taps the title's right button. It then checks both the
 * screen (toast, finishing) and what the server stored in server.specs. Validation is probed
 * before a valid save, and other tests cover the photo pick-and-crop chain, a server error that
 * keeps the form open, and a session-over answer produced by restarting the server with another
 * token.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.ServerTest;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddSpecificationActivityTest extends ServerTest {
    private AddSpecificationActivity activity;

    /**
     * Collects the keys of RefreshEvents posted on the default EventBus, so a test can check which
     * refresh the screen announced. Register it before the activity starts.
     */
    public static class Events {
        final List<String> keys = new ArrayList<>();

        @Subscribe
        public void on(RefreshEvent event) {
            keys.add(event.key);
        }
    }

    private AddSpecificationActivity start(Intent intent) {
        activity = Robolectric.buildActivity(AddSpecificationActivity.class, intent).setup().get();
        return activity;
    }

    /**
     * setText skips focus and keyboard but still fires any TextWatcher attached to the field.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * The idle after the click runs whatever the click posted on the main looper, such as a
     * validation toast.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Add mode needs the parent product_id, and the saved spec must carry it (checked as "P1").
     */
    private Intent add() {
        return new Intent().putExtra("type", "add").putExtra("product_id", "P1");
    }

    /** Edit mode on a spec of custom stock 8 with a photo of the album. */
    private Intent edit(String specId) {
        // sale_type "1" with sale_sku "8" is what the form shows as custom stock of 8. The photo
        // URL points at the stub server on port 8765, so a real PNG is fetched.
        Item item = new Item();
        item.spec_id = specId;
        item.spec_name = "小份";
        item.spec_photo = "http://127.0.0.1:8765/photo/shop1.png";
        item.sale_type = "1";
        item.sale_sku = "8";
        item.price = "12";
        item.package_price = "1";
        return new Intent().putExtra("type", "edit").putExtra("item", item);
    }

    /**
     * Reads the i-th spec record the server holds at the time of the call, not a snapshot.
     */
    private JsonObject spec(int i) {
        return server.specs.get(i).getAsJsonObject();
    }

    @Test
    public void addStoresTheSpecUnderItsProduct() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        start(add());
        type(R.id.ed_product_name, "大份");
        type(R.id.et_price, "20");
        // Name and price alone fail validation while the package price is still empty.
        click(R.id.right_tv);
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        type(R.id.et_group_price, "1");
        // Choosing custom stock shows the count field. Saving with the count empty must still send
        // nothing, and server.specs staying empty confirms this.
        click(R.id.tv_customer_store);
        assertTrue(activity.findViewById(R.id.et_ku_num).isShown());
        click(R.id.right_tv);
        assertEquals(0, server.specs.size());

        type(R.id.et_ku_num, "30");
        click(R.id.right_tv);
        // The save answer comes back on a network thread, so await pumps the main looper until the
        // screen finishes itself.
        await(() -> activity.isFinishing());
        // Unregistering before any assertion means a failing check cannot leave this subscriber on
        // the shared default bus for later tests.
        EventBus.getDefault().unregister(events);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Exactly one RefreshEvent, with key spe_ok, is expected.
        assertEquals(List.of("spe_ok"), events.keys);
        JsonObject stored = spec(0);
        assertEquals("P1", stored.get("product_id").getAsString());
        assertEquals("大份", stored.get("spec_name").getAsString());
        assertEquals("1", stored.get("sale_type").getAsString());
        assertEquals("30", stored.get("sale_sku").getAsString());
    }

    @Test
    public void editFillsTheFormFromTheItemAndUpdatesThatSpec() throws Exception {
        // Seeds a record with spec_id 7 for the edit to update. stored is the same object the
        // server holds, so its fields can be read after the save.
        JsonObject stored = new JsonObject();
        stored.addProperty("spec_id", "7");
        server.specs.add(stored);
        // Without a "type" extra the screen is in edit mode too.
        Intent intent = edit("7");
        intent.removeExtra("type");
        start(intent);
        // Edit mode fills the count from sale_sku and disables the custom-stock option.
        assertEquals("8", ((TextView) activity.findViewById(R.id.et_ku_num)).getText().toString());
        assertFalse(activity.findViewById(R.id.tv_customer_store).isEnabled());
        assertEquals("12", ((TextView) activity.findViewById(R.id.et_price)).getText().toString());
        ImageView photo = activity.findViewById(R.id.iv_add_photo);
        // The photo loads off the main thread from the stub server, so the test waits until the
        // ImageView has a drawable.
        await(() -> photo.getDrawable() != null);

        // Switching to unlimited stock must clear the count: the stored record ends with sale_type
        // "0" and no sale_sku.
        click(R.id.tv_infinity_store);
        type(R.id.et_price, "15");
        click(R.id.right_tv);
        await(() -> activity.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("15", stored.get("price").getAsString());
        assertEquals("0", stored.get("sale_type").getAsString());
        assertFalse(stored.has("sale_sku"));
    }

    @Test
    public void aServerErrorLeavesTheScreenOpen() throws Exception {
        // No spec with id "404" is stored, so the update fails. The test waits for the progress
        // dialog to close rather than for a toast, then checks that the screen stayed open with
        // its fields intact.
        start(edit("404"));
        click(R.id.right_tv);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertEquals("小份", ((TextView) activity.findViewById(R.id.ed_product_name)).getText().toString());
    }

    @Test
    public void theCroppedPhotoIsShownAndUploaded() throws Exception {
        // A 60x40 PNG in a temp file serves as the gallery's answer. Its non-square size lets the
        // test see what the crop step produced.
        File picked = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picked);
        start(add());
        click(R.id.iv_add_photo);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the ACTION_PICK request with the file's URI makes the screen start the crop
        // screen next.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // CropActivity is run for real, and the result of its done button is handed back, so the
        // upload carries the cropped bitmap.
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.iv_done).performClick();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ImageView photo = activity.findViewById(R.id.iv_add_photo);
        await(() -> photo.getDrawable() != null);

        type(R.id.ed_product_name, "大份");
        type(R.id.et_price, "20");
        type(R.id.et_group_price, "1");
        click(R.id.right_tv);
        await(() -> activity.isFinishing());
        // spec_photo holds a URL the server serves. Reading it back gives 40x40, the shorter side
        // of the 60x40 source.
        BufferedImage uploaded = ImageIO.read(new URL(spec(0).get("spec_photo").getAsString()));
        assertNotNull(uploaded);
        assertEquals(40, uploaded.getWidth());
        assertEquals(40, uploaded.getHeight());
        picked.delete();
    }

    @Test
    public void aSessionOverAnswerSignsOut() throws Exception {
        // Restarting with a different top-level token makes the server answer with session over.
        // The screen must toast 登录已失效，请重新登录, close, and store nothing.
        restartServer("token", "another-merchant");
        start(add());
        type(R.id.ed_product_name, "大份");
        type(R.id.et_price, "20");
        type(R.id.et_group_price, "1");
        click(R.id.right_tv);
        await(() -> activity.isFinishing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.specs.size());
    }
}
