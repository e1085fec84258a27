/*
 * Binds the dashboard layout to typed fields: both inflate paths build the tree from
 * R.layout.activity_dashboard and pass its root to bind, which looks up the logout button, event
 * list and title under that root and keeps them with it. Since every path ends in bind, a missing
 * view fails the same way whether the tree was inflated here or elsewhere.
 */
package com.raldavik.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldavik.admin.R;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnLogout;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final TextView tvDashboardTitle;

  private ActivityDashboardBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnLogout, @NonNull RecyclerView rvEvents,
      @NonNull TextView tvDashboardTitle) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.rvEvents = rvEvents;
    this.tvDashboardTitle = tvDashboardTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so parent only shapes layout params; with attachToParent true the
   * root is added by hand, and parent must then be non-null.
   */
  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnLogout;
      ImageButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.tvDashboardTitle;
      TextView tvDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new ActivityDashboardBinding((NestedScrollView) rootView, btnLogout, rvEvents,
          tvDashboardTitle);
    }
    // If rvEvents is absent after btnLogout was found, id holds R.id.rvEvents and the message ends
    // with that id's full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
