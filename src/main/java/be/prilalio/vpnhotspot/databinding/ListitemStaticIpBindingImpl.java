/*
 * Binds a StaticIpManager.Data object to a row holding an addresses text and a switch.
 * Notifications for addresses or active set bits in mDirtyFlags through onChangeData.
 * executeBindings then copies and clears those bits and rebinds only the affected views. A row
 * click calls configure and a switch click calls toggle, both through OnClickListener ids routed
 * to _internalCallbackOnClick.
 */
package be.prilalio.vpnhotspot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import be.prilalio.vpnhotspot.BR;
import be.prilalio.vpnhotspot.generated.callback.OnClickListener;
import be.prilalio.vpnhotspot.manage.StaticIpManager;
import be.prilalio.vpnhotspot.widget.AutoCollapseTextView;

import com.google.android.material.materialswitch.MaterialSwitch;

public class ListitemStaticIpBindingImpl extends ListitemStaticIpBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final MaterialSwitch mboundView2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ListitemStaticIpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: the row (0), the text view (1) and the switch (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ListitemStaticIpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object (Data) and slot 1 passed up as the inherited text view.
        super(bindingComponent, root, 1
            , (AutoCollapseTextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MaterialSwitch) bindings[2];
        this.mboundView2.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Leaves only 0x8 set, which makes the first pass bind everything and attach the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both read masks, 0xd and 0xb, as well as the listener check.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than data returns false without touching state.
        if (BR.data == variableId) {
            setData((StaticIpManager.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable StaticIpManager.Data Data) {
        // Local field 0 is Data, so its notifications come back through onFieldChange case 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is in both masks, so a new object re-reads active and addresses.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((StaticIpManager.Data) object, fieldId);
        }
        return false;
    }
    /**
     * A change of the whole object (BR._all) marks 0x1, of addresses 0x2 and of active 0x4. Other
     * ids return false.
     */
    private boolean onChangeData(StaticIpManager.Data Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.addresses) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.active) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock keeps changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataActive = false;
        CharSequence dataAddresses = null;
        StaticIpManager.Data data = mData;

        // 0xd is active (0x4) plus 0x1 and 0x8, and 0xb is addresses (0x2) plus 0x1 and 0x8. An
        // active change sets 0x4, which updates the switch but not the text, because 0x4 & 0xb is
        // zero.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xdL) != 0)) {
                    // Null data leaves active false and addresses null, so the switch is unchecked
                    // and the text is empty.
                    if (data != null) {
                        // read data.active
                        dataActive = data.getActive();
                    }
            }
            if (((dirtyFlags & 0xbL) != 0)) {
                    if (data != null) {
                        // read data.addresses
                        dataAddresses = data.getAddresses();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only when 0x8 is set, which is at construction or on invalidateAll.
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The checked state is rewritten from active on every pass that touches this bit.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, dataActive);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.text, dataAddresses);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 is the row (mCallback1) and id 2 is the switch (mCallback2); other ids are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                StaticIpManager.Data data = mData;
                // Nothing happens if no Data is set.
                if (data != null) {
                    data.configure();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                StaticIpManager.Data data = mData;
                if (data != null) {
                    data.toggle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.addresses
        flag 2 (0x4L): data.active
        flag 3 (0x8L): null
    flag mapping end*/
}
