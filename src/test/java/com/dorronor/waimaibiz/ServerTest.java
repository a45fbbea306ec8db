package com.dorronor.waimaibiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Each test gets a fresh back-end stand-in on the app's base URL, loaded from its data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    private static final File DATA = new File("stubs/server/data.json");
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(DATA);
        server.start(8765);
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife's static click debouncing re-enable itself before the next test
        server.stop();
        EventBus.clearCaches();
    }

    /** Restarts the server on a copy of the data file whose top-level field name holds value. */
    protected void restartServer(String name, String value) throws Exception {
        server.stop();
        JsonObject data = JsonParser.parseString(Files.readString(DATA.toPath())).getAsJsonObject();
        data.addProperty(name, value);
        File copy = new File(DATA.getParentFile(), "data-test.json");
        Files.writeString(copy.toPath(), data.toString());
        server = new StubServer(copy);
        copy.delete();
        server.start(8765);
    }

    /** Runs the main looper until cond holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** The server's order ids whose record passes filter, in its order. */
    protected List<String> ids(Predicate<JsonObject> filter) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : server.orders) {
            if (filter.test(e.getAsJsonObject())) ids.add(e.getAsJsonObject().get("order_id").getAsString());
        }
        return ids;
    }

    protected List<String> ids(String status) {
        return ids(o -> o.get("status").getAsString().equals(status));
    }

    /** The order ids a list (lv_list under root) shows: each row starts with the order's id. */
    public static List<String> shownIds(View root) {
        ListView list = root.findViewById(R.id.lv_list);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(list.getAdapter().getItem(i).toString().split(" ")[0]);
        }
        return ids;
    }

    /** Adds an order to the server's state, as if it were in the data file. */
    protected void addOrder(String id, String status) {
        JsonObject o = server.orders.get(0).getAsJsonObject().deepCopy();
        o.addProperty("order_id", id);
        o.addProperty("status", status);
        server.orders.add(o);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
