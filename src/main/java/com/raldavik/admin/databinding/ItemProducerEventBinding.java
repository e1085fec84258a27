/*
 * Gives the event row layout typed handles on its image and its six text views, which
 * DashboardActivity's adapter fills for each row. inflate builds the view tree and passes its root
 * to bind. bind resolves the seven ids in alphabetical order, imgEvent first and tvStatSales last,
 * and builds the object only when all seven resolve. Nothing is reassigned after construction, so
 * a reused view holder keeps the same view references and only their contents change.
 */
package com.raldavik.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldavik.admin.R;

/**
 * Binds R.layout.item_producer_event, whose root must be a LinearLayout;
 * every field is non-null once bind returns.
 */
public final class ItemProducerEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final TextView tvEventDate;

  @NonNull
  public final TextView tvEventLocation;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvStatNet;

  @NonNull
  public final TextView tvStatRevenue;

  @NonNull
  public final TextView tvStatSales;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ItemProducerEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEvent,
      @NonNull TextView tvEventDate, @NonNull TextView tvEventLocation,
      @NonNull TextView tvEventName, @NonNull TextView tvStatNet, @NonNull TextView tvStatRevenue,
      @NonNull TextView tvStatSales) {
    this.rootView = rootView;
    this.imgEvent = imgEvent;
    this.tvEventDate = tvEventDate;
    this.tvEventLocation = tvEventLocation;
    this.tvEventName = tvEventName;
    this.tvStatNet = tvStatNet;
    this.tvStatRevenue = tvStatRevenue;
    this.tvStatSales = tvStatSales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProducerEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProducerEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the row itself rather than the parent; addView
    // below does the attaching when asked. A null parent with attachToParent true fails with
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_producer_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProducerEventBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Example: if tvEventName and tvStatSales were both absent, id stays at tvEventName because
    // the search breaks there, and the message names only that one.
    missingId: {
      id = R.id.imgEvent;
      ImageView imgEvent = ViewBindings.findChildViewById(rootView, id);
      if (imgEvent == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tvEventLocation;
      TextView tvEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLocation == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvStatNet;
      TextView tvStatNet = ViewBindings.findChildViewById(rootView, id);
      if (tvStatNet == null) {
        break missingId;
      }

      id = R.id.tvStatRevenue;
      TextView tvStatRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatRevenue == null) {
        break missingId;
      }

      id = R.id.tvStatSales;
      TextView tvStatSales = ViewBindings.findChildViewById(rootView, id);
      if (tvStatSales == null) {
        break missingId;
      }

      return new ItemProducerEventBinding((LinearLayout) rootView, imgEvent, tvEventDate,
          tvEventLocation, tvEventName, tvStatNet, tvStatRevenue, tvStatSales);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
