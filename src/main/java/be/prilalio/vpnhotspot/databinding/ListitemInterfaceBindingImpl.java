/*
 * Binds an interface row from one Data object. setData registers the object for change
 * notifications, sets bit 0x1 and requests a rebind. executeBindings then reads icon, title,
 * active, text and selectable from it in one pass and writes all five to the views. A whole-object
 * change notification re-enters through onFieldChange and repeats that pass. There is no per-field
 * tracking, so every view is rewritten each time.
 */
package be.prilalio.vpnhotspot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import be.prilalio.vpnhotspot.BR;
import be.prilalio.vpnhotspot.manage.Data;

public class ListitemInterfaceBindingImpl extends ListitemInterfaceBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final com.google.android.material.materialswitch.MaterialSwitch mboundView4;

  public ListitemInterfaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots are collected: slot 3 becomes the inherited text view and the rest go into the
    // mboundView fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ListitemInterfaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, id 0, which holds data.
    super(bindingComponent, root, 1
        , (be.prilalio.vpnhotspot.widget.AutoCollapseTextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (com.google.android.material.materialswitch.MaterialSwitch) bindings[4];
    this.mboundView4.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    // The initial full bind fills the row before setData is called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 (0x2) is the invalidate bit. Both masks in executeBindings are 0x3, so this bit
        // alone rebinds everything.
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
    // Only BR.data is accepted; any other id returns false and leaves the binding unchanged.
    if (BR.data == variableId) {
      setData((Data) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setData(@Nullable Data Data) {
    // Moves the id-0 listener to the new Data object before the field is replaced.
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
    // Only local field 0 exists; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeData((Data) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all marks data dirty. A notification carrying any other field id does not trigger a
   * rebind.
   */
  private boolean onChangeData(Data object, int fieldId) {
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
      // Copying and clearing under the lock means a setData that races with this method keeps its
      // bit for the next rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // With data null, the row binds icon 0, null title and text, an unchecked switch and
        // non-selectable text.
        Data data = mData;
        boolean dataActive = false;
        boolean dataSelectable = false;
        java.lang.CharSequence dataText = null;
        java.lang.CharSequence dataTitle = null;
        int dataIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.active
                    dataActive = data.getActive();
                    // read data.selectable
                    dataSelectable = data.getSelectable();
                    // read data.text
                    dataText = data.getText();
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.icon
                    dataIcon = data.getIcon();
                }
        }
        // Reads and writes share mask 0x3, so either a data change or an invalidate refreshes all
        // five views together.
        if ((dirtyFlags & 0x3L) != 0) {
            be.prilalio.vpnhotspot.util.UtilsKt.setImageResource(this.mboundView1, dataIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, dataActive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, dataText);
            // Selectability is applied only when the build SDK is 11 or higher.
            if(getBuildSdkInt() >= 11) {
                this.text.setTextIsSelectable(dataSelectable);
            }
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
