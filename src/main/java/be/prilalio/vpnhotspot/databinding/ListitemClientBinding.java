/*
 * Declares the two bindable variables of a client row, a traffic rate and a client, and exposes
 * the description view. The setters are abstract; ListitemClientBindingImpl implements them and
 * pushes the values into the views. Both inflate overloads end in ViewDataBinding.inflateInternal
 * with the client list item layout, and the shorter one supplies a null component.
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
import be.prilalio.vpnhotspot.client.Client;
import be.prilalio.vpnhotspot.client.ClientsFragment;
import be.prilalio.vpnhotspot.widget.AutoCollapseTextView;

public abstract class ListitemClientBinding extends ViewDataBinding {
  @NonNull
  public final AutoCollapseTextView description;

  /**
   * mRate and mClient are written only by the subclass setters; only mClient has a getter here.
   */
  @Bindable
  protected ClientsFragment.TrafficRate mRate;

  @Bindable
  protected Client mClient;

  protected ListitemClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCollapseTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
  }

  public abstract void setRate(@Nullable ClientsFragment.TrafficRate rate);

  public abstract void setClient(@Nullable Client client);

  @Nullable
  public Client getClient() {
    return mClient;
  }

  @NonNull
  public static ListitemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned default component is not used; the overload below is called with null instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListitemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root.
    return ViewDataBinding.<ListitemClientBinding>inflateInternal(inflater, R.layout.listitem_client, root, attachToRoot, component);
  }
}
