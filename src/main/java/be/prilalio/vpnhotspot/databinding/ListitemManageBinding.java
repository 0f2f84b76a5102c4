/*
 * Abstract binding for the manage row, holding a bindable ManageBar.Data and exposing the
 * offloadEnabled text view; ListitemManageBindingImpl implements setData and updates that view.
 * The three-argument inflate forwards a null component to the four-argument one, which inflates
 * the manage item layout through ViewDataBinding.inflateInternal.
 */
package be.prilalio.vpnhotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.prilalio.vpnhotspot.R;
import be.prilalio.vpnhotspot.manage.ManageBar;

public abstract class ListitemManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView offloadEnabled;

  /**
   * There is no getter; mData is read only by the subclass during executeBindings.
   */
  @Bindable
  protected ManageBar.Data mData;

  protected ListitemManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView offloadEnabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offloadEnabled = offloadEnabled;
  }

  public abstract void setData(@Nullable ManageBar.Data data);

  @NonNull
  public static ListitemManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is not used; null is forwarded instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListitemManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the row is added to root.
    return ViewDataBinding.<ListitemManageBinding>inflateInternal(inflater, R.layout.listitem_manage, root, attachToRoot, component);
  }
}
