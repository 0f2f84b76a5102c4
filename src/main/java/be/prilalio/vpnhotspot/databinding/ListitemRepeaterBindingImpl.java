/*
 * Binds a RepeaterManager.Data object to a list row with a title, an addresses text, a switch and
 * a WPS row. Property changes on the observed Data set bits in mDirtyFlags through onChangeData,
 * and requestRebind later runs executeBindings. executeBindings copies the bits, clears them, then
 * re-reads and rebinds only the views whose bits were set. Clicks on the row and on the WPS row
 * reach _internalCallbackOnClick with source ids 1 and 2, which call toggle or wps on whichever
 * Data is current at that moment.
 */
package be.prilalio.vpnhotspot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import be.prilalio.vpnhotspot.BR;
import be.prilalio.vpnhotspot.generated.callback.OnClickListener;
import be.prilalio.vpnhotspot.manage.RepeaterManager;
import be.prilalio.vpnhotspot.net.wifi.WifiP2pManagerHelper;
import be.prilalio.vpnhotspot.util.UtilsKt;
import be.prilalio.vpnhotspot.widget.AutoCollapseTextView;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Implementing OnClickListener.Listener lets both clickable views share one handler, told apart by
 * source id.
 */
public class ListitemRepeaterBindingImpl extends ListitemRepeaterBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id, so mapBindings works from this null map alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final MaterialSwitch mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public ListitemRepeaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots, indices 0 to 5, are cast to the view fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ListitemRepeaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observed objects: Data, registered as local field 0 in
        // setData. Slot 3 becomes the inherited addresses view.
        super(bindingComponent, root, 1
            , (AutoCollapseTextView) bindings[3]
            );
        this.addresses.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (MaterialSwitch) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20, so the first pass
        // refreshes every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings (0x23, 0x25, 0x29, 0x31), so this
                // forces a full refresh whatever Data holds.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits are cleared only at the start of executeBindings, so this stays true until that
            // pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is known here; any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((RepeaterManager.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable RepeaterManager.Data Data) {
        // Registers Data as local field 0 so its property notifications arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // 0x1 is part of every read mask, so a new Data object re-reads all four properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only case because Data is the sole observed object.
        switch (localFieldId) {
            case 0 :
                return onChangeData((RepeaterManager.Data) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to dirty bits: BR._all is the whole object (0x1), then title (0x2),
     * description (0x4), serviceStarted (0x8) and switchEnabled (0x10). Other ids return false and
     * schedule no rebind.
     */
    private boolean onChangeData(RepeaterManager.Data Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.serviceStarted) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.switchEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during binding sets
            // fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence dataDescription = null;
        boolean dataWpsVisible = false;
        CharSequence dataTitle = null;
        boolean dataServiceStarted = false;
        boolean dataSwitchEnabled = false;
        RepeaterManager.Data data = mData;

        // 0x3f covers bits 0 to 5. Each mask joins one property bit with 0x1 (new Data) and 0x20
        // (invalidateAll). For example, a title change sets 0x2. Then 0x2 & 0x23 is non-zero,
        // while 0x2 & 0x25 is zero, so only the title is re-read and rebound.
        if ((dirtyFlags & 0x3fL) != 0) {


            if (((dirtyFlags & 0x23L) != 0)) {
                    // With null data every local keeps its default, so the views show null text,
                    // an unchecked and disabled switch, and a hidden WPS row.
                    if (data != null) {
                        // read data.title
                        dataTitle = data.getTitle();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (data != null) {
                        // read data.switchEnabled
                        dataSwitchEnabled = data.getSwitchEnabled();
                    }
            }
            // serviceStarted drives both the switch and the WPS row. The row shows only when the
            // service is started and WifiP2pManagerHelper.getStartWps() is non-null, so a started
            // service with a null result still hides it.
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (data != null) {
                        // read data.serviceStarted
                        dataServiceStarted = data.getServiceStarted();
                    }


                    if ((dirtyFlags & 0x29L) != 0) {
                        if(dataServiceStarted) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read data.serviceStarted && WifiP2pManagerHelper.getStartWps() != null
                        dataWpsVisible = dataServiceStarted && WifiP2pManagerHelper.getStartWps() != null;
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (data != null) {
                        // read data.description
                        dataDescription = data.getDescription();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The description is shown in the addresses view.
            TextViewBindingAdapter.setText(this.addresses, dataDescription);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only invalidateAll sets 0x20, so the listeners are attached on the first pass and
            // after later invalidateAll calls, not on each data change.
            this.mboundView1.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // mboundView4 is the switch and mboundView5 is the WPS row; both depend on the same
            // serviceStarted read.
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, dataServiceStarted);
            UtilsKt.setVisibility(this.mboundView5, dataWpsVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The enabled state follows switchEnabled separately from the checked state.
            this.mboundView4.setEnabled(dataSwitchEnabled);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Id 1 comes from mCallback3 on mboundView1 and id 2 from mCallback4 on mboundView5; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RepeaterManager.Data data = mData;
                // A click that arrives while no Data is set is ignored.
                if (data != null) {
                    data.toggle();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RepeaterManager.Data data = mData;
                if (data != null) {
                    data.wps();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.title
        flag 2 (0x4L): data.description
        flag 3 (0x8L): data.serviceStarted
        flag 4 (0x10L): data.switchEnabled
        flag 5 (0x20L): null
        flag 6 (0x40L): data.serviceStarted ? true : false
        flag 7 (0x80L): data.serviceStarted ? true : false
    flag mapping end*/
}
