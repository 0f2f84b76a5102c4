/*
 * Abstract binding for the repeater row: exposes the addresses view and a bindable
 * RepeaterManager.Data, with setData left abstract for a concrete subclass. The three-argument
 * inflate forwards a null component to the four-argument one, which inflates the repeater item
 * layout through ViewDataBinding.inflateInternal.
 */
package be.prilalio.vpnhotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.prilalio.vpnhotspot.R;
import be.prilalio.vpnhotspot.manage.RepeaterManager;
import be.prilalio.vpnhotspot.widget.AutoCollapseTextView;

public abstract class ListitemRepeaterBinding extends ViewDataBinding {
  @NonNull
  public final AutoCollapseTextView addresses;

  /**
   * There is no getter here; mData is meant to be read by the subclass when it binds.
   */
  @Bindable
  protected RepeaterManager.Data mData;

  protected ListitemRepeaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCollapseTextView addresses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addresses = addresses;
  }

  public abstract void setData(@Nullable RepeaterManager.Data data);

  @NonNull
  public static ListitemRepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is not used; null is forwarded instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListitemRepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root.
    return ViewDataBinding.<ListitemRepeaterBinding>inflateInternal(inflater, R.layout.listitem_repeater, root, attachToRoot, component);
  }
}
