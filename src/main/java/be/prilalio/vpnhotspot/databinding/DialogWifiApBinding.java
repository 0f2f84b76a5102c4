/*
 * Binds the dialog_wifi_ap layout to typed fields for a hotspot form: text inputs with
 * TextInputLayout wrappers, spinners, switches, error labels, grouping containers and a toolbar.
 * The inflate overloads build the view tree and pass it to bind. bind looks up all 48 child IDs
 * before calling the private constructor, so an instance only exists once every field is non-null.
 * Callers keep the binding and work through its fields or getRoot; nothing here reads or writes
 * the form's values.
 */
package be.prilalio.vpnhotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import be.prilalio.vpnhotspot.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Immutable holder: the class is final, every field is final and assigned once, and the
 * constructor is private, so every instance comes from bind, directly or through inflate.
 */
public final class DialogWifiApBinding {
  /**
   * Exposed only through getRoot; its LinearLayout type depends on the cast in bind, so a
   * different root element in the layout means changing this type as well.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container rather than an input; advancedApGroup and bandGroup are also LinearLayouts, which
   * lets a whole section be handled as one view.
   */
  @NonNull
  public final LinearLayout accessControlGroup;

  /**
   * Each TextInputEditText here has a TextInputLayout field named the same plus Wrapper. The
   * pattern repeats for the allowed and blocked lists, both timeouts, bssid, maxClient, password,
   * persistentRandomizedMac, ssid and vendorElements, so text and wrapper state go through two
   * separate references.
   */
  @NonNull
  public final TextInputEditText acs2g;

  @NonNull
  public final TextInputLayout acs2gWrapper;

  @NonNull
  public final TextInputEditText acs5g;

  @NonNull
  public final TextInputLayout acs5gWrapper;

  @NonNull
  public final TextInputEditText acs6g;

  @NonNull
  public final TextInputLayout acs6gWrapper;

  @NonNull
  public final LinearLayout advancedApGroup;

  @NonNull
  public final TextInputEditText allowedList;

  @NonNull
  public final TextInputLayout allowedListWrapper;

  @NonNull
  public final MaterialSwitch autoShutdown;

  /**
   * The band choices are spinners with no TextInputLayout of their own, so this standalone
   * TextView is the bound error view for that section, as maxChannelBandwidthError is for the
   * bandwidth spinner.
   */
  @NonNull
  public final TextView bandError;

  @NonNull
  public final LinearLayout bandGroup;

  /**
   * bandPrimary and bandSecondary are both required, so a layout showing only one band spinner
   * still has to contain both IDs or bind throws.
   */
  @NonNull
  public final Spinner bandPrimary;

  @NonNull
  public final Spinner bandSecondary;

  @NonNull
  public final TextInputEditText blockedList;

  @NonNull
  public final TextInputLayout blockedListWrapper;

  @NonNull
  public final MaterialSwitch bridgedModeOpportunisticShutdown;

  @NonNull
  public final TextInputEditText bridgedTimeout;

  @NonNull
  public final TextInputLayout bridgedTimeoutWrapper;

  @NonNull
  public final TextInputEditText bssid;

  @NonNull
  public final TextInputLayout bssidWrapper;

  @NonNull
  public final MaterialSwitch clientIsolation;

  @NonNull
  public final MaterialSwitch clientUserControl;

  @NonNull
  public final MaterialSwitch hiddenSsid;

  @NonNull
  public final MaterialSwitch ieee80211ax;

  @NonNull
  public final MaterialSwitch ieee80211be;

  /**
   * Spinner wrappers such as macRandomizationWrapper, maxChannelBandwidthWrapper and
   * securityWrapper are LinearLayouts, not TextInputLayouts, so code that treats every wrapper
   * field alike cannot assume one wrapper type.
   */
  @NonNull
  public final Spinner macRandomization;

  @NonNull
  public final LinearLayout macRandomizationWrapper;

  @NonNull
  public final Spinner maxChannelBandwidth;

  @NonNull
  public final TextView maxChannelBandwidthError;

  @NonNull
  public final LinearLayout maxChannelBandwidthWrapper;

  @NonNull
  public final TextInputEditText maxClient;

  @NonNull
  public final TextInputLayout maxClientWrapper;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordWrapper;

  @NonNull
  public final TextInputEditText persistentRandomizedMac;

  @NonNull
  public final TextInputLayout persistentRandomizedMacWrapper;

  @NonNull
  public final Spinner security;

  @NonNull
  public final LinearLayout securityWrapper;

  @NonNull
  public final TextInputEditText ssid;

  @NonNull
  public final TextInputLayout ssidWrapper;

  @NonNull
  public final TextInputEditText timeout;

  @NonNull
  public final TextInputLayout timeoutWrapper;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialSwitch userConfig;

  @NonNull
  public final TextInputEditText vendorElements;

  @NonNull
  public final TextInputLayout vendorElementsWrapper;

  /**
   * Parameters follow the fields in name order, and the positional call in bind must match it
   * exactly; many parameters share a type, so swapping two TextInputEditText or MaterialSwitch
   * arguments would still compile but bind the wrong view to a field.
   */
  private DialogWifiApBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessControlGroup, @NonNull TextInputEditText acs2g,
      @NonNull TextInputLayout acs2gWrapper, @NonNull TextInputEditText acs5g,
      @NonNull TextInputLayout acs5gWrapper, @NonNull TextInputEditText acs6g,
      @NonNull TextInputLayout acs6gWrapper, @NonNull LinearLayout advancedApGroup,
      @NonNull TextInputEditText allowedList, @NonNull TextInputLayout allowedListWrapper,
      @NonNull MaterialSwitch autoShutdown, @NonNull TextView bandError,
      @NonNull LinearLayout bandGroup, @NonNull Spinner bandPrimary, @NonNull Spinner bandSecondary,
      @NonNull TextInputEditText blockedList, @NonNull TextInputLayout blockedListWrapper,
      @NonNull MaterialSwitch bridgedModeOpportunisticShutdown,
      @NonNull TextInputEditText bridgedTimeout, @NonNull TextInputLayout bridgedTimeoutWrapper,
      @NonNull TextInputEditText bssid, @NonNull TextInputLayout bssidWrapper,
      @NonNull MaterialSwitch clientIsolation, @NonNull MaterialSwitch clientUserControl,
      @NonNull MaterialSwitch hiddenSsid, @NonNull MaterialSwitch ieee80211ax,
      @NonNull MaterialSwitch ieee80211be, @NonNull Spinner macRandomization,
      @NonNull LinearLayout macRandomizationWrapper, @NonNull Spinner maxChannelBandwidth,
      @NonNull TextView maxChannelBandwidthError,
      @NonNull LinearLayout maxChannelBandwidthWrapper, @NonNull TextInputEditText maxClient,
      @NonNull TextInputLayout maxClientWrapper, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordWrapper,
      @NonNull TextInputEditText persistentRandomizedMac,
      @NonNull TextInputLayout persistentRandomizedMacWrapper, @NonNull Spinner security,
      @NonNull LinearLayout securityWrapper, @NonNull TextInputEditText ssid,
      @NonNull TextInputLayout ssidWrapper, @NonNull TextInputEditText timeout,
      @NonNull TextInputLayout timeoutWrapper, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialSwitch userConfig, @NonNull TextInputEditText vendorElements,
      @NonNull TextInputLayout vendorElementsWrapper) {
    this.rootView = rootView;
    this.accessControlGroup = accessControlGroup;
    this.acs2g = acs2g;
    this.acs2gWrapper = acs2gWrapper;
    this.acs5g = acs5g;
    this.acs5gWrapper = acs5gWrapper;
    this.acs6g = acs6g;
    this.acs6gWrapper = acs6gWrapper;
    this.advancedApGroup = advancedApGroup;
    this.allowedList = allowedList;
    this.allowedListWrapper = allowedListWrapper;
    this.autoShutdown = autoShutdown;
    this.bandError = bandError;
    this.bandGroup = bandGroup;
    this.bandPrimary = bandPrimary;
    this.bandSecondary = bandSecondary;
    this.blockedList = blockedList;
    this.blockedListWrapper = blockedListWrapper;
    this.bridgedModeOpportunisticShutdown = bridgedModeOpportunisticShutdown;
    this.bridgedTimeout = bridgedTimeout;
    this.bridgedTimeoutWrapper = bridgedTimeoutWrapper;
    this.bssid = bssid;
    this.bssidWrapper = bssidWrapper;
    this.clientIsolation = clientIsolation;
    this.clientUserControl = clientUserControl;
    this.hiddenSsid = hiddenSsid;
    this.ieee80211ax = ieee80211ax;
    this.ieee80211be = ieee80211be;
    this.macRandomization = macRandomization;
    this.macRandomizationWrapper = macRandomizationWrapper;
    this.maxChannelBandwidth = maxChannelBandwidth;
    this.maxChannelBandwidthError = maxChannelBandwidthError;
    this.maxChannelBandwidthWrapper = maxChannelBandwidthWrapper;
    this.maxClient = maxClient;
    this.maxClientWrapper = maxClientWrapper;
    this.password = password;
    this.passwordWrapper = passwordWrapper;
    this.persistentRandomizedMac = persistentRandomizedMac;
    this.persistentRandomizedMacWrapper = persistentRandomizedMacWrapper;
    this.security = security;
    this.securityWrapper = securityWrapper;
    this.ssid = ssid;
    this.ssidWrapper = ssidWrapper;
    this.timeout = timeout;
    this.timeoutWrapper = timeoutWrapper;
    this.toolbar = toolbar;
    this.userConfig = userConfig;
    this.vendorElements = vendorElements;
    this.vendorElementsWrapper = vendorElementsWrapper;
  }

  /**
   * Returns the same LinearLayout that bind received, so a binding from the one-argument inflate
   * stays detached until the caller attaches this view.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiApBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // deferred to the explicit addView so it happens only on request.
    View root = inflater.inflate(R.layout.dialog_wifi_ap, parent, false);
    // parent is marked Nullable but must be non-null here; a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these IDs, whether inflated here or elsewhere. Lookups
   * run in field-name order, and the first absent ID ends the scan.
   */
  @NonNull
  public static DialogWifiApBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block before the return with id holding the ID just tried. The label
    // and the String below can share a name because Java keeps labels in their own namespace.
    missingId: {
      id = R.id.access_control_group;
      LinearLayout accessControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (accessControlGroup == null) {
        break missingId;
      }

      // The edit field is looked up before its wrapper, so if both are absent the message names
      // the edit field, e.g. acs_2g rather than acs_2g_wrapper.
      id = R.id.acs_2g;
      TextInputEditText acs2g = ViewBindings.findChildViewById(rootView, id);
      if (acs2g == null) {
        break missingId;
      }

      id = R.id.acs_2g_wrapper;
      TextInputLayout acs2gWrapper = ViewBindings.findChildViewById(rootView, id);
      if (acs2gWrapper == null) {
        break missingId;
      }

      id = R.id.acs_5g;
      TextInputEditText acs5g = ViewBindings.findChildViewById(rootView, id);
      if (acs5g == null) {
        break missingId;
      }

      id = R.id.acs_5g_wrapper;
      TextInputLayout acs5gWrapper = ViewBindings.findChildViewById(rootView, id);
      if (acs5gWrapper == null) {
        break missingId;
      }

      id = R.id.acs_6g;
      TextInputEditText acs6g = ViewBindings.findChildViewById(rootView, id);
      if (acs6g == null) {
        break missingId;
      }

      id = R.id.acs_6g_wrapper;
      TextInputLayout acs6gWrapper = ViewBindings.findChildViewById(rootView, id);
      if (acs6gWrapper == null) {
        break missingId;
      }

      // Containers are found by ID anywhere under rootView; bind does not check that the inputs of
      // a section actually sit inside its group.
      id = R.id.advanced_ap_group;
      LinearLayout advancedApGroup = ViewBindings.findChildViewById(rootView, id);
      if (advancedApGroup == null) {
        break missingId;
      }

      id = R.id.allowed_list;
      TextInputEditText allowedList = ViewBindings.findChildViewById(rootView, id);
      if (allowedList == null) {
        break missingId;
      }

      id = R.id.allowed_list_wrapper;
      TextInputLayout allowedListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (allowedListWrapper == null) {
        break missingId;
      }

      id = R.id.auto_shutdown;
      MaterialSwitch autoShutdown = ViewBindings.findChildViewById(rootView, id);
      if (autoShutdown == null) {
        break missingId;
      }

      id = R.id.band_error;
      TextView bandError = ViewBindings.findChildViewById(rootView, id);
      if (bandError == null) {
        break missingId;
      }

      id = R.id.band_group;
      LinearLayout bandGroup = ViewBindings.findChildViewById(rootView, id);
      if (bandGroup == null) {
        break missingId;
      }

      id = R.id.band_primary;
      Spinner bandPrimary = ViewBindings.findChildViewById(rootView, id);
      if (bandPrimary == null) {
        break missingId;
      }

      id = R.id.band_secondary;
      Spinner bandSecondary = ViewBindings.findChildViewById(rootView, id);
      if (bandSecondary == null) {
        break missingId;
      }

      id = R.id.blocked_list;
      TextInputEditText blockedList = ViewBindings.findChildViewById(rootView, id);
      if (blockedList == null) {
        break missingId;
      }

      id = R.id.blocked_list_wrapper;
      TextInputLayout blockedListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (blockedListWrapper == null) {
        break missingId;
      }

      // The field name drops the underscores of the ID and capitalizes what follows, so
      // bridged_mode_opportunistic_shutdown maps to bridgedModeOpportunisticShutdown; searches for
      // the layout ID need the underscored form.
      id = R.id.bridged_mode_opportunistic_shutdown;
      MaterialSwitch bridgedModeOpportunisticShutdown = ViewBindings.findChildViewById(rootView, id);
      if (bridgedModeOpportunisticShutdown == null) {
        break missingId;
      }

      id = R.id.bridged_timeout;
      TextInputEditText bridgedTimeout = ViewBindings.findChildViewById(rootView, id);
      if (bridgedTimeout == null) {
        break missingId;
      }

      id = R.id.bridged_timeout_wrapper;
      TextInputLayout bridgedTimeoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bridgedTimeoutWrapper == null) {
        break missingId;
      }

      id = R.id.bssid;
      TextInputEditText bssid = ViewBindings.findChildViewById(rootView, id);
      if (bssid == null) {
        break missingId;
      }

      id = R.id.bssid_wrapper;
      TextInputLayout bssidWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bssidWrapper == null) {
        break missingId;
      }

      id = R.id.client_isolation;
      MaterialSwitch clientIsolation = ViewBindings.findChildViewById(rootView, id);
      if (clientIsolation == null) {
        break missingId;
      }

      id = R.id.client_user_control;
      MaterialSwitch clientUserControl = ViewBindings.findChildViewById(rootView, id);
      if (clientUserControl == null) {
        break missingId;
      }

      id = R.id.hidden_ssid;
      MaterialSwitch hiddenSsid = ViewBindings.findChildViewById(rootView, id);
      if (hiddenSsid == null) {
        break missingId;
      }

      // Underscores before digits vanish in the field name, so ieee_80211ax becomes ieee80211ax
      // and acs_5g becomes acs5g.
      id = R.id.ieee_80211ax;
      MaterialSwitch ieee80211ax = ViewBindings.findChildViewById(rootView, id);
      if (ieee80211ax == null) {
        break missingId;
      }

      id = R.id.ieee_80211be;
      MaterialSwitch ieee80211be = ViewBindings.findChildViewById(rootView, id);
      if (ieee80211be == null) {
        break missingId;
      }

      // The spinner and its wrapper are two independent lookups; bind succeeds even if the spinner
      // is not inside macRandomizationWrapper, as long as both IDs exist under rootView.
      id = R.id.mac_randomization;
      Spinner macRandomization = ViewBindings.findChildViewById(rootView, id);
      if (macRandomization == null) {
        break missingId;
      }

      id = R.id.mac_randomization_wrapper;
      LinearLayout macRandomizationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (macRandomizationWrapper == null) {
        break missingId;
      }

      id = R.id.max_channel_bandwidth;
      Spinner maxChannelBandwidth = ViewBindings.findChildViewById(rootView, id);
      if (maxChannelBandwidth == null) {
        break missingId;
      }

      id = R.id.max_channel_bandwidth_error;
      TextView maxChannelBandwidthError = ViewBindings.findChildViewById(rootView, id);
      if (maxChannelBandwidthError == null) {
        break missingId;
      }

      id = R.id.max_channel_bandwidth_wrapper;
      LinearLayout maxChannelBandwidthWrapper = ViewBindings.findChildViewById(rootView, id);
      if (maxChannelBandwidthWrapper == null) {
        break missingId;
      }

      id = R.id.max_client;
      TextInputEditText maxClient = ViewBindings.findChildViewById(rootView, id);
      if (maxClient == null) {
        break missingId;
      }

      id = R.id.max_client_wrapper;
      TextInputLayout maxClientWrapper = ViewBindings.findChildViewById(rootView, id);
      if (maxClientWrapper == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_wrapper;
      TextInputLayout passwordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWrapper == null) {
        break missingId;
      }

      id = R.id.persistent_randomized_mac;
      TextInputEditText persistentRandomizedMac = ViewBindings.findChildViewById(rootView, id);
      if (persistentRandomizedMac == null) {
        break missingId;
      }

      id = R.id.persistent_randomized_mac_wrapper;
      TextInputLayout persistentRandomizedMacWrapper = ViewBindings.findChildViewById(rootView, id);
      if (persistentRandomizedMacWrapper == null) {
        break missingId;
      }

      id = R.id.security;
      Spinner security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.security_wrapper;
      LinearLayout securityWrapper = ViewBindings.findChildViewById(rootView, id);
      if (securityWrapper == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextInputEditText ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.ssid_wrapper;
      TextInputLayout ssidWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ssidWrapper == null) {
        break missingId;
      }

      id = R.id.timeout;
      TextInputEditText timeout = ViewBindings.findChildViewById(rootView, id);
      if (timeout == null) {
        break missingId;
      }

      id = R.id.timeout_wrapper;
      TextInputLayout timeoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timeoutWrapper == null) {
        break missingId;
      }

      // The same toolbar ID is also used by ActivityMainBinding, but each lookup searches only the
      // tree under the given rootView, so the two bindings never pick up each other's toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_config;
      MaterialSwitch userConfig = ViewBindings.findChildViewById(rootView, id);
      if (userConfig == null) {
        break missingId;
      }

      id = R.id.vendor_elements;
      TextInputEditText vendorElements = ViewBindings.findChildViewById(rootView, id);
      if (vendorElements == null) {
        break missingId;
      }

      id = R.id.vendor_elements_wrapper;
      TextInputLayout vendorElementsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vendorElementsWrapper == null) {
        break missingId;
      }

      // Reached only when all 48 lookups found a view; each argument is the local found just
      // above, under the same name as its field.
      return new DialogWifiApBinding((LinearLayout) rootView, accessControlGroup, acs2g,
          acs2gWrapper, acs5g, acs5gWrapper, acs6g, acs6gWrapper, advancedApGroup, allowedList,
          allowedListWrapper, autoShutdown, bandError, bandGroup, bandPrimary, bandSecondary,
          blockedList, blockedListWrapper, bridgedModeOpportunisticShutdown, bridgedTimeout,
          bridgedTimeoutWrapper, bssid, bssidWrapper, clientIsolation, clientUserControl,
          hiddenSsid, ieee80211ax, ieee80211be, macRandomization, macRandomizationWrapper,
          maxChannelBandwidth, maxChannelBandwidthError, maxChannelBandwidthWrapper, maxClient,
          maxClientWrapper, password, passwordWrapper, persistentRandomizedMac,
          persistentRandomizedMacWrapper, security, securityWrapper, ssid, ssidWrapper, timeout,
          timeoutWrapper, toolbar, userConfig, vendorElements, vendorElementsWrapper);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its package:type/entry
    // form, so a missing vendor_elements_wrapper gives a message ending in
    // id/vendor_elements_wrapper; an ID unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, not later through a null field; only the first missing
    // view is named even if several are absent, so repairing the layout may reveal further missing
    // IDs one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
