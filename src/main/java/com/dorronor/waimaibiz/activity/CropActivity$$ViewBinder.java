/*
 * Binds three views of CropActivity by id into its fields: the crop view and two image views, with
 * no listeners attached. The returned unbinder nulls those three fields on its first unbind and
 * throws on any later call.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.isseiaoki.simplecropview.CropImageView;
import com.dorronor.waimaibiz.R;

/**
 * The type bound lets bind write CropActivity's package-private fields directly.
 */
public class CropActivity$$ViewBinder<T extends CropActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'cropImageView'");
    target.cropImageView = finder.castView(view, R.id.cropImageView, "field 'cropImageView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'");
    target.ivDone = finder.castView(view, R.id.iv_done, "field 'ivDone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CropActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a repeat call is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields are cleared, since no listeners were attached in bind.
     */
    protected void unbind(T target) {
      target.cropImageView = null;
      target.ivBack = null;
      target.ivDone = null;
    }
  }
}
