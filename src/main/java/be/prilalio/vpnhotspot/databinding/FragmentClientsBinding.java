/*
 * Holds direct references to the views of the clients fragment layout so callers do not look them
 * up repeatedly. inflate creates the layout detached, optionally adds it to the parent, then hands
 * the root to bind. bind finds each required child by id and wraps them. The root itself is the
 * swipe-to-refresh container, so getRoot and swipeRefresher return the same object. A missing
 * child raises an exception that names its resource id.
 */
package be.prilalio.vpnhotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import be.prilalio.vpnhotspot.R;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentClientsBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView clients;

  @NonNull
  public final MaterialTextView empty;

  @NonNull
  public final SwipeRefreshLayout swipeRefresher;

  private FragmentClientsBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView clients,
      @NonNull MaterialTextView empty, @NonNull SwipeRefreshLayout swipeRefresher) {
    this.rootView = rootView;
    this.clients = clients;
    this.empty = empty;
    this.swipeRefresher = swipeRefresher;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout params can be resolved against it, but attaching is done
    // separately below; bind always receives the layout's own root either way.
    View root = inflater.inflate(R.layout.fragment_clients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the view id that
    // was not found. The code after the block turns that id into a readable resource name for the
    // exception.
    missingId: {
      id = R.id.clients;
      RecyclerView clients = ViewBindings.findChildViewById(rootView, id);
      if (clients == null) {
        break missingId;
      }

      id = R.id.empty;
      MaterialTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The root must itself be a SwipeRefreshLayout. Otherwise this cast throws
      // ClassCastException instead of the missing-view exception.
      SwipeRefreshLayout swipeRefresher = (SwipeRefreshLayout) rootView;

      return new FragmentClientsBinding((SwipeRefreshLayout) rootView, clients, empty,
          swipeRefresher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
