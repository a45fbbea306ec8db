/*
 * Opens each album row of AlbumManagerActivity and runs the EviAlbumActivity it starts. It checks
 * that screen's title and the photo file names it shows against the stub server's album contents,
 * then closes both screens with their back buttons.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AlbumManagerActivityTest extends ServerTest {

    private List<String> album(AlbumManagerActivity manager, int row, String title) throws Exception {
        manager.findViewById(row).performClick();
        idle();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        EviAlbumActivity album = Robolectric.buildActivity(EviAlbumActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) album.findViewById(R.id.title_name)).getText().toString());
        LinearLayout photos = album.findViewById(R.id.ll_photos);
        // Waits for at least one photo and a drawable on every child; the loop alone would pass
        // with no children.
        await(() -> {
            for (int i = 0; i < photos.getChildCount(); i++) {
                if (((ImageView) photos.getChildAt(i)).getDrawable() == null) return false;
            }
            return photos.getChildCount() > 0;
        });
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < photos.getChildCount(); i++) {
            // Each photo view's tag holds its URL, and only the part after the last slash is
            // compared, so ".../photo/shop1.png" gives "shop1.png".
            String url = (String) photos.getChildAt(i).getTag();
            shown.add(url.substring(url.lastIndexOf('/') + 1));
        }
        // The album is closed before the next row is tried on the same manager.
        album.findViewById(R.id.title_back).performClick();
        assertTrue(album.isFinishing());
        return shown;
    }

    @Test
    public void eachRowShowsItsAlbumsPhotosFromTheServer() throws Exception {
        AlbumManagerActivity manager = Robolectric.buildActivity(AlbumManagerActivity.class).setup().get();
        assertEquals(List.of("shop1.png", "shop2.png"), album(manager, R.id.ll_evi_album, "商家相册"));
        assertEquals(List.of("product1.png"), album(manager, R.id.ll_product_album, "产品相册"));
        manager.findViewById(R.id.title_back).performClick();
        assertTrue(manager.isFinishing());
    }
}
