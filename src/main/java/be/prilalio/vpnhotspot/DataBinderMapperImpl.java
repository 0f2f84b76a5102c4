/*
 * Turns a layout resource id and its root view into the binding object for that layout. The
 * single-view getDataBinder maps the resource id through a lookup table to a small internal index.
 * It then requires the view's tag to equal that layout's "layout/<name>_0" string and constructs
 * the matching binding. Unknown layouts yield null, while a missing or mismatched tag throws. The
 * multi-view overload only checks the first tag and never builds a binding. collectDependencies
 * returns a list holding one other mapper instance.
 */
package be.prilalio.vpnhotspot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.prilalio.vpnhotspot.databinding.ListitemClientBindingImpl;
import be.prilalio.vpnhotspot.databinding.ListitemInterfaceBindingImpl;
import be.prilalio.vpnhotspot.databinding.ListitemManageBindingImpl;
import be.prilalio.vpnhotspot.databinding.ListitemRepeaterBindingImpl;
import be.prilalio.vpnhotspot.databinding.ListitemStaticIpBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
     * means the layout is not handled here.
     */
    private static final int LAYOUT_LISTITEMCLIENT = 1;
    private static final int LAYOUT_LISTITEMINTERFACE = 2;
    private static final int LAYOUT_LISTITEMMANAGE = 3;
    private static final int LAYOUT_LISTITEMREPEATER = 4;
    private static final int LAYOUT_LISTITEMSTATICIP = 5;

    // Maps resource layout ids to the internal indexes used below
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        // The lookup's initial capacity of 5 matches these five entries, each mapping one layout
        // resource id to one internal index.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_client, LAYOUT_LISTITEMCLIENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_interface, LAYOUT_LISTITEMINTERFACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_manage, LAYOUT_LISTITEMMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_repeater, LAYOUT_LISTITEMREPEATER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_static_ip, LAYOUT_LISTITEMSTATICIP);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an unregistered layoutId this gives 0, which fails the test below and falls through
        // to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag check comes before the switch, so a tagless view fails with RuntimeException
            // for every handled layout.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_LISTITEMCLIENT: {
                    // Calling equals on the literal accepts a tag of any type. Any non-matching
                    // tag, whether or not it is a String, reaches the throw below.
                    if("layout/listitem_client_0".equals(tag)) {
                        return new ListitemClientBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_client is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMINTERFACE: {
                    if("layout/listitem_interface_0".equals(tag)) {
                        return new ListitemInterfaceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_interface is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMMANAGE: {
                    if("layout/listitem_manage_0".equals(tag)) {
                        return new ListitemManageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_manage is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMREPEATER: {
                    if("layout/listitem_repeater_0".equals(tag)) {
                        return new ListitemRepeaterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_repeater is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSTATICIP: {
                    if("layout/listitem_static_ip_0".equals(tag)) {
                        return new ListitemStaticIpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for listitem_static_ip is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unregistered layout ids, because each handled case either returns or
        // throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked. Even when that tag is present, no binding is
        // built, so this overload returns null whenever it does not throw.
        if(localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    @Override
    public List collectDependencies() {
        // Capacity 1 fits the single mapper added next.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
