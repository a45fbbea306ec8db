/*
 * Loads the picture at the intent's data URI into a CropImageView and, on done, writes the cropped
 * region as a PNG into the app cache directory. Decoding happens once in onCreate. If the stream
 * can't be opened, the activity shows the error and closes before the buttons are wired. The done
 * handler sets a result only after the file is written, so a write error leaves the screen open.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.R;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture of the intent's data; done saves the cropped part to a file and returns its
 * path as the extra "path", back returns nothing.
 */
public class CropActivity extends BaseActivity {
    CropImageView cropImageView;
    ImageView ivBack;
    ImageView ivDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        // try-with-resources closes the input stream once the bitmap is decoded, on success and on
        // error alike.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            cropImageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            ToastUtil.show(this, e.getMessage());
            finish();
            return;
        }
        ivBack.setOnClickListener(v -> finish());
        ivDone.setOnClickListener(v -> {
            // The millisecond timestamp in the name gives each crop its own file instead of
            // overwriting an earlier one.
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                // The quality argument is ignored for PNG, which is lossless.
                cropImageView.getCroppedBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                ToastUtil.show(this, e.getMessage());
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
            finish();
        });
    }
}
