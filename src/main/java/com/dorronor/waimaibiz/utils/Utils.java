package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.dorronor.waimaibiz.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Utils {

    /**
     * Loads the picture at url (http or a file path) into view, off the main thread; a picture
     * that can't be read leaves the view as it is.
     */
    public static void setImg(Context context, ImageView view, String url) {
        new Thread(() -> {
            try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(context.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                Log.w("Utils", "setImg " + url, e);
            }
        }).start();
    }

    /**
     * The session is over; signing in is not part of this program, so the user is told and the
     * screen closes.
     */
    public static void goLogin(Context context) {
        ToastUtil.show(context, context.getString(R.string.请重新登录));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Null or text that isn't a number gives 0.
     */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Null or text that isn't a whole number gives 0.
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
