/*
 * Wraps the tethering fragment layout, whose root is itself the RecyclerView that lists
 * interfaces, so interfaces and getRoot refer to the same view. inflate creates the layout
 * detached, optionally adds it to the parent, then passes the root to bind, which only casts it.
 */
package be.prilalio.vpnhotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import be.prilalio.vpnhotspot.R;

public final class FragmentTetheringBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView interfaces;

  private FragmentTetheringBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView interfaces) {
    this.rootView = rootView;
    this.interfaces = interfaces;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTetheringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tethering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTetheringBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the parameter name, since there is no child lookup
    // that could report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done here: a root that is not a RecyclerView throws ClassCastException.
    RecyclerView interfaces = (RecyclerView) rootView;

    return new FragmentTetheringBinding((RecyclerView) rootView, interfaces);
  }
}
