/*
 * Drives the visibility of the offload notice in the manage row from ManageBar.Data. setData
 * registers the object, sets bit 0x1 and requests a rebind. executeBindings then reads
 * offloadEnabled and passes it to the visibility helper. A whole-object change on the data
 * re-enters through onFieldChange and repeats the same step.
 */
package be.prilalio.vpnhotspot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import be.prilalio.vpnhotspot.BR;
import be.prilalio.vpnhotspot.manage.ManageBar;

public class ListitemManageBindingImpl extends ListitemManageBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ListitemManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are collected: 0 is the root layout and 1 becomes offloadEnabled.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ListitemManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, id 0, which holds the data.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.offloadEnabled.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate bit, and the single mask 0x3 in executeBindings includes it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.data is accepted; any other id returns false.
    if (BR.data == variableId) {
      setData((ManageBar.Data) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setData(@Nullable ManageBar.Data Data) {
    // Registers the new data as local field 0, replacing the listener on any earlier object.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeData((ManageBar.Data) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all marks data dirty. Other field ids do not rebind.
   */
  private boolean onChangeData(ManageBar.Data object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are taken and cleared under the lock, so a concurrent setData keeps its bit for
      // a later rebind.
      mDirtyFlags = 0;
    }
        ManageBar.Data data = mData;
        // With no data, the helper is called with false.
        boolean dataOffloadEnabled = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.offloadEnabled
                    dataOffloadEnabled = data.getOffloadEnabled();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            be.prilalio.vpnhotspot.util.UtilsKt.setVisibility(this.offloadEnabled, dataOffloadEnabled);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
