/*
 * Binds the event details layout to typed fields: inflate builds the tree from
 * R.layout.activity_event_details and hands its root to bind, which resolves ten views, among them
 * the back and scan buttons, the header image, a linear layout, the participant list and five text
 * views. The returned binding holds those views and the CoordinatorLayout root in final fields, so
 * one binding stays tied to one inflated tree. A caller that already has the tree can call bind
 * directly and skip inflation.
 */
package com.raldavik.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.raldavik.admin.R;

public final class ActivityEventDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The public final fields are assigned once in the private constructor, so callers read views
   * directly without findViewById and cannot swap them.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnScanQr;

  @NonNull
  public final ImageView ivEventHeader;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvPending;

  @NonNull
  public final TextView tvSold;

  @NonNull
  public final TextView tvValidated;

  /**
   * Private: instances come only from bind, which passes it only views it has found.
   */
  private ActivityEventDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnScanQr,
      @NonNull ImageView ivEventHeader, @NonNull LinearLayout llStats,
      @NonNull RecyclerView rvParticipants, @NonNull TextView tvEventName,
      @NonNull TextView tvListTitle, @NonNull TextView tvPending, @NonNull TextView tvSold,
      @NonNull TextView tvValidated) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnScanQr = btnScanQr;
    this.ivEventHeader = ivEventHeader;
    this.llStats = llStats;
    this.rvParticipants = rvParticipants;
    this.tvEventName = tvEventName;
    this.tvListTitle = tvListTitle;
    this.tvPending = tvPending;
    this.tvSold = tvSold;
    this.tvValidated = tvValidated;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and adding the view afterwards keeps a single route into bind;
   * with attachToParent true, parent must be non-null because it is dereferenced.
   */
  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten ids are checked in declaration order, so when several views are missing only the first
   * in that order is reported.
   */
  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnScanQr;
      MaterialButton btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.ivEventHeader;
      ImageView ivEventHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivEventHeader == null) {
        break missingId;
      }

      id = R.id.llStats;
      LinearLayout llStats = ViewBindings.findChildViewById(rootView, id);
      if (llStats == null) {
        break missingId;
      }

      id = R.id.rvParticipants;
      RecyclerView rvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvListTitle;
      TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tvPending;
      TextView tvPending = ViewBindings.findChildViewById(rootView, id);
      if (tvPending == null) {
        break missingId;
      }

      id = R.id.tvSold;
      TextView tvSold = ViewBindings.findChildViewById(rootView, id);
      if (tvSold == null) {
        break missingId;
      }

      id = R.id.tvValidated;
      TextView tvValidated = ViewBindings.findChildViewById(rootView, id);
      if (tvValidated == null) {
        break missingId;
      }

      // All ten views exist at this point; the cast to CoordinatorLayout fails with
      // ClassCastException for any other root type.
      return new ActivityEventDetailsBinding((CoordinatorLayout) rootView, btnBack, btnScanQr,
          ivEventHeader, llStats, rvParticipants, tvEventName, tvListTitle, tvPending, tvSold,
          tvValidated);
    }
    // getResourceName yields the package:type/entry form, so a missing tvSold after the first
    // eight lookups succeed produces a message ending in id/tvSold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
