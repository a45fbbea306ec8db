/*
 * Binds the order-creation screen's views into fields of CreateNewOrderActivity and wires its
 * listeners. Five views send clicks to onViewClicked through debouncing listeners, and the tip
 * field sends text changes to onTextChanged. bind looks up each view by id in the source and casts
 * it into the target's field. It records every view that carries a listener, plus the tip watcher,
 * on an InnerUnbinder. That unbinder's unbind later detaches those listeners and nulls the
 * target's fields, and it may run only once per bind.
 */
package com.dorronor.waimaibiz.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

/**
 * The type bound lets bind assign the activity's package-private view fields directly, for
 * CreateNewOrderActivity or any subclass.
 */
public class CreateNewOrderActivity$$ViewBinder<T extends CreateNewOrderActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, and the description string names the field and method that
   * the error message reports when a view with that id is absent.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that gets a listener can be recorded
    // on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept on the unbinder because unbind must still reach this view to clear its listener after
    // the target's field has been nulled.
    unbinder.titleBackView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick, so a double
    // tap on a button such as create-order is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share target.onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_receive_phone_num, "field 'etReceivePhoneNum'");
    target.etReceivePhoneNum = finder.castView(view, R.id.et_receive_phone_num, "field 'etReceivePhoneNum'");
    view = finder.findRequiredView(source, R.id.et_receive_name, "field 'etReceiveName'");
    target.etReceiveName = finder.castView(view, R.id.et_receive_name, "field 'etReceiveName'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onViewClicked'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    unbinder.tvReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
    target.tvDeliveryAmount = finder.castView(view, R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
    view = finder.findRequiredView(source, R.id.et_tip_amount, "field 'etTipAmount' and method 'onTextChanged'");
    target.etTipAmount = finder.castView(view, R.id.et_tip_amount, "field 'etTipAmount'");
    unbinder.etTipAmountView = view;
    // Only onTextChanged is forwarded, and the other two callbacks stay empty; the instance is
    // stored because removeTextChangedListener needs this same object.
    unbinder.etTipAmountViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.etTipAmountViewTextWatcher);
    view = finder.findRequiredView(source, R.id.tv_create_order, "field 'tvCreateOrder' and method 'onViewClicked'");
    target.tvCreateOrder = finder.castView(view, R.id.tv_create_order, "field 'tvCreateOrder'");
    unbinder.tvCreateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_beiyongjin, "field 'tvBeiyongjin'");
    target.tvBeiyongjin = finder.castView(view, R.id.tv_beiyongjin, "field 'tvBeiyongjin'");
    view = finder.findRequiredView(source, R.id.multi_state_view, "field 'multiStateView'");
    target.multiStateView = finder.castView(view, R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = finder.castView(view, R.id.tv_mark, "field 'tvMark'");
    unbinder.tvMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_house_num, "field 'etHouseNum'");
    target.etHouseNum = finder.castView(view, R.id.et_house_num, "field 'etHouseNum'");
    // This view is bound only for its click: the activity has no field for it, so the unbinder
    // holds the only reference.
    view = finder.findRequiredView(source, R.id.tvAddressList, "method 'onViewClicked'");
    unbinder.tvAddressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbinding, plus every view that has a listener attached, so those
   * listeners can be removed.
   */
  protected static class InnerUnbinder<T extends CreateNewOrderActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View tvReceiveAddressView;

    View etTipAmountView;

    /**
     * Must be the exact object passed to addTextChangedListener in bind, or removal in unbind
     * would leave the watcher attached.
     */
    TextWatcher etTipAmountViewTextWatcher;

    View tvCreateOrderView;

    View tvMarkView;

    View tvAddressListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached from its stored view, and each target field is nulled, so the
     * activity keeps no references to the views after unbinding.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etReceivePhoneNum = null;
      target.etReceiveName = null;
      tvReceiveAddressView.setOnClickListener(null);
      target.tvReceiveAddress = null;
      target.tvDeliveryAmount = null;
      ((TextView) etTipAmountView).removeTextChangedListener(etTipAmountViewTextWatcher);
      target.etTipAmount = null;
      tvCreateOrderView.setOnClickListener(null);
      target.tvCreateOrder = null;
      target.tvBeiyongjin = null;
      target.multiStateView = null;
      tvMarkView.setOnClickListener(null);
      target.tvMark = null;
      target.etHouseNum = null;
      tvAddressListView.setOnClickListener(null);
    }
  }
}
