/*
 * Abstract binding for an interface row, with a single bindable Data variable and a public text
 * view; ListitemInterfaceBindingImpl implements setData. The three-argument inflate passes a null
 * component to the four-argument one, which inflates the interface item layout through
 * ViewDataBinding.inflateInternal.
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
import be.prilalio.vpnhotspot.manage.Data;
import be.prilalio.vpnhotspot.widget.AutoCollapseTextView;

public abstract class ListitemInterfaceBinding extends ViewDataBinding {
  @NonNull
  public final AutoCollapseTextView text;

  @Bindable
  protected Data mData;

  protected ListitemInterfaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCollapseTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setData(@Nullable Data data);

  /**
   * Returns whatever was last given to setData, which is null before the first call.
   */
  @Nullable
  public Data getData() {
    return mData;
  }

  @NonNull
  public static ListitemInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is not used; null is forwarded instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListitemInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemInterfaceBinding>inflateInternal(inflater, R.layout.listitem_interface, root, attachToRoot, component);
  }
}
