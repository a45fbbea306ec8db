// Stand-in for the maker's common utils, written from the app's callers.
package com.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/** Shows a progress dialog from subscription until the request ends. */
public class DialogTransformer<T> implements ObservableTransformer<T, T> {
    private final ProgressDialog dialog;

    public DialogTransformer(Activity activity, boolean cancelable) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(cancelable);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.doOnSubscribe(d -> dialog.show()).doFinally(dialog::dismiss);
    }
}
