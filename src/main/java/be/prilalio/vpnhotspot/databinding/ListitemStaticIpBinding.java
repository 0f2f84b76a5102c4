/*
 * Abstract binding for the listitem_static_ip layout. It holds the StaticIpManager.Data variable
 * and the text view, and its inflate overloads build the concrete binding from that layout.
 */
package be.prilalio.vpnhotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.prilalio.vpnhotspot.R;
import be.prilalio.vpnhotspot.manage.StaticIpManager;
import be.prilalio.vpnhotspot.widget.AutoCollapseTextView;

public abstract class ListitemStaticIpBinding extends ViewDataBinding {

    // variables
    protected StaticIpManager.Data mData;
    @NonNull
    public final AutoCollapseTextView text;

    protected ListitemStaticIpBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, AutoCollapseTextView text) {
        super(bindingComponent, root, localFieldCount);
        this.text = text;
    }


    /**
     * Implementations store the object, observe it and schedule a rebind.
     */
    public abstract void setData(@Nullable StaticIpManager.Data data);

    @NonNull
    public static ListitemStaticIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ListitemStaticIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id ties this binding to listitem_static_ip; the returned object is the
        // concrete binding cast to this type.
        return ViewDataBinding.<ListitemStaticIpBinding>inflateInternal(inflater, R.layout.listitem_static_ip, root, attachToRoot, bindingComponent);
    }



}
