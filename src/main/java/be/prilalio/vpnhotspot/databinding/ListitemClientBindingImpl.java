/*
 * Binds a client row through dirty bits. setRate and setClient store their variable, set a dirty
 * bit and request a rebind. executeBindings later reads the bits, pulls values from the rate and
 * from the client's title, description and title-selectable LiveData, and writes only the views
 * whose inputs changed. Each LiveData read during a rebind is registered under a local field id,
 * so a later change comes back through onFieldChange, sets its own bit and triggers another
 * rebind. mDirtyFlags is guarded by synchronizing on the binding.
 */
package be.prilalio.vpnhotspot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import be.prilalio.vpnhotspot.BR;
import be.prilalio.vpnhotspot.client.Client;
import be.prilalio.vpnhotspot.client.ClientsFragment;

public class ListitemClientBindingImpl extends ListitemClientBinding {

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
  private final be.prilalio.vpnhotspot.widget.LinkTextView mboundView2;
  @NonNull
  private final be.prilalio.vpnhotspot.widget.AutoCollapseTextView mboundView4;

  /**
   * Five view slots are collected from the row: slot 3 becomes description and the other four are
   * kept in the mboundView fields.
   */
  public ListitemClientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ListitemClientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed local fields, matching ids 0 to 3 handled in onFieldChange.
    super(bindingComponent, root, 4
        , (be.prilalio.vpnhotspot.widget.AutoCollapseTextView) bindings[3]
        );
    this.description.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (be.prilalio.vpnhotspot.widget.LinkTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (be.prilalio.vpnhotspot.widget.AutoCollapseTextView) bindings[4];
    this.mboundView4.setTag(null);
    // The captured views have their tags cleared, and the root is then tagged with this binding.
    setRootTag(root);
    // Schedules the first full bind so the row is filled even before any variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 5 (0x20) is set, replacing any pending bits. Every mask tested in
        // executeBindings includes 0x20, so this one bit refreshes all views.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit, including the all-ones starting value, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id is reported as not set.
    if (BR.rate == variableId) {
      setRate((ClientsFragment.TrafficRate) variable);
    }
    else if (BR.client == variableId) {
      setClient((Client) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setRate(@Nullable ClientsFragment.TrafficRate Rate) {
    // Registers the rate as local field 0 so its change notifications reach onFieldChange; calling
    // again moves the registration to the new value.
    updateRegistration(0, Rate);
    this.mRate = Rate;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.rate);
    super.requestRebind();
  }
  @Override
  public void setClient(@Nullable Client Client) {
    // Unlike the rate, the client object itself is not registered. Only its three LiveData fields
    // are observed, and those registrations are renewed inside executeBindings.
    this.mClient = Client;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.client);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the registration calls: 0 comes from setRate and 1 to 3 from
    // updateLiveDataRegistration in executeBindings. Unknown ids return false, which requests no
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeRate((ClientsFragment.TrafficRate) object, fieldId);
      case 1 :
        return onChangeClientTitleSelectable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeClientDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
      case 3 :
        return onChangeClientTitle((androidx.lifecycle.LiveData<android.text.SpannableStringBuilder>) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all, a change of the whole object, marks the rate dirty. Other field ids are
   * ignored.
   */
  private boolean onChangeRate(ClientsFragment.TrafficRate object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Each LiveData handler sets only its own bit. For example, a new titleSelectable value sets
   * 0x2, which passes only the 0x32 checks, so only the title's selectable state is rewritten.
   */
  private boolean onChangeClientTitleSelectable(androidx.lifecycle.LiveData<java.lang.Boolean> ClientTitleSelectable, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeClientDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> ClientDescription, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeClientTitle(androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> ClientTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared in one locked step. A setter that runs during the rebind
      // sets bits in the fresh mDirtyFlags and gets its own rebind instead of being wiped out.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Locals start at null, false and 0, so a null rate or client binds empty text, a
        // non-selectable title and icon 0 instead of throwing.
        androidx.lifecycle.LiveData<android.text.SpannableStringBuilder> clientTitle = null;
        java.lang.CharSequence clientDescriptionGetValue = null;
        java.lang.String rateToString = null;
        android.text.SpannableStringBuilder clientTitleGetValue = null;
        ClientsFragment.TrafficRate rate = mRate;
        androidx.lifecycle.LiveData<java.lang.CharSequence> clientDescription = null;
        boolean clientTitleSelectableGetValue = false;
        int clientIcon = 0;
        Client client = mClient;
        androidx.lifecycle.LiveData<java.lang.Boolean> clientTitleSelectable = null;

        // 0x21 is the rate bit or the invalidate bit.
        if ((dirtyFlags & 0x21L) != 0) {

                if (rate != null) {
                    // read rate.toString()
                    rateToString = rate.toString();
                }
        }
        // 0x3e combines bits 1 to 5, which covers any client-related change or an invalidate; the
        // inner checks narrow this per value. Example: after setClient the flags are 0x10, so
        // 0x30, 0x32, 0x34 and 0x38 all match and all four client values are read again.
        if ((dirtyFlags & 0x3eL) != 0) {

                if ((dirtyFlags & 0x30L) != 0) {

                        if (client != null) {
                            // read client.icon
                            clientIcon = client.getIcon();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (client != null) {
                            // read client.titleSelectable
                            clientTitleSelectable = client.getTitleSelectable();
                        }
                        // This runs even when clientTitleSelectable is null, so the slot-1
                        // registration always follows the current client's LiveData rather than an
                        // earlier one.
                        updateLiveDataRegistration(1, clientTitleSelectable);

                        if (clientTitleSelectable != null) {
                            // read client.titleSelectable.getValue()
                            clientTitleSelectableGetValue = safeUnbox(clientTitleSelectable.getValue());
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (client != null) {
                            // read client.description
                            clientDescription = client.getDescription();
                        }
                        // Same as slot 1: slot 2 is re-pointed at the current description
                        // LiveData, or at null.
                        updateLiveDataRegistration(2, clientDescription);

                        if (clientDescription != null) {
                            // read client.description.getValue()
                            clientDescriptionGetValue = clientDescription.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (client != null) {
                            // read client.title
                            clientTitle = client.getTitle();
                        }
                        // Slot 3 tracks the title LiveData in the same way.
                        updateLiveDataRegistration(3, clientTitle);

                        if (clientTitle != null) {
                            // read client.title.getValue()
                            clientTitleGetValue = clientTitle.getValue();
                        }
                }
        }
        // All reads finish before any view is written. Each write uses the same mask as its read,
        // so a view is touched only when its inputs are dirty.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, clientDescriptionGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            be.prilalio.vpnhotspot.util.UtilsKt.setImageResource(this.mboundView1, clientIcon);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, clientTitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // setTextIsSelectable is applied only when the build SDK is 11 or higher.
            if(getBuildSdkInt() >= 11) {
                this.mboundView2.setTextIsSelectable(clientTitleSelectableGetValue);
            }
        }
        // A null rate leaves rateToString null, so this view gets null text.
        if ((dirtyFlags & 0x21L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, rateToString);
        }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): rate
      flag 1 (0x2L): client.titleSelectable
      flag 2 (0x4L): client.description
      flag 3 (0x8L): client.title
      flag 4 (0x10L): client
      flag 5 (0x20L): null
    flag mapping end*/
}
