/*
 * Binds the producer dashboard layout to typed fields: inflate builds the tree from
 * R.layout.activity_producer_dashboard and hands its root to bind, which resolves twelve views:
 * two buttons, a card, a floating action button, the events list, a stats container and six text
 * views. The binding keeps these with the ConstraintLayout root in final fields, so it stays tied
 * to the tree it was built from. Callers that already hold an inflated tree can call bind
 * directly; every path shares its lookup order and its NullPointerException on a missing view.
 */
package com.raldavik.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raldavik.admin.R;

public final class ActivityProducerDashboardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so the layout must use
   * that type at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLogout;

  @NonNull
  public final Button btnWallet;

  @NonNull
  public final CardView cardBalance;

  @NonNull
  public final FloatingActionButton fabScan;

  @NonNull
  public final RecyclerView rvProducerEvents;

  @NonNull
  public final LinearLayout statsContainer;

  @NonNull
  public final TextView tvCurrentBalance;

  @NonNull
  public final TextView tvEmptyEvents;

  @NonNull
  public final TextView tvEventsTitle;

  @NonNull
  public final TextView tvGrossRevenue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSales;

  /**
   * Private: only bind creates instances, after checking every argument.
   */
  private ActivityProducerDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnLogout, @NonNull Button btnWallet, @NonNull CardView cardBalance,
      @NonNull FloatingActionButton fabScan, @NonNull RecyclerView rvProducerEvents,
      @NonNull LinearLayout statsContainer, @NonNull TextView tvCurrentBalance,
      @NonNull TextView tvEmptyEvents, @NonNull TextView tvEventsTitle,
      @NonNull TextView tvGrossRevenue, @NonNull TextView tvTitle, @NonNull TextView tvTotalSales) {
    // Fields are final and public, so callers read views directly and the set never changes after
    // construction.
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnWallet = btnWallet;
    this.cardBalance = cardBalance;
    this.fabScan = fabScan;
    this.rvProducerEvents = rvProducerEvents;
    this.statsContainer = statsContainer;
    this.tvCurrentBalance = tvCurrentBalance;
    this.tvEmptyEvents = tvEmptyEvents;
    this.tvEventsTitle = tvEventsTitle;
    this.tvGrossRevenue = tvGrossRevenue;
    this.tvTitle = tvTitle;
    this.tvTotalSales = tvTotalSales;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root has no container layout params and is not attached.
   */
  @NonNull
  public static ActivityProducerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached; when attachToParent is true the root is added to parent afterwards, so
   * parent must then be non-null.
   */
  @NonNull
  public static ActivityProducerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_producer_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve ids are checked in declaration order; with both cardBalance and tvTitle missing, only
   * cardBalance, the third lookup, is named.
   */
  @NonNull
  public static ActivityProducerDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnLogout;
      // Each lookup's result is cast to the declared type at assignment, so a view with a matching
      // id but another class throws ClassCastException instead of breaking to the missing-id path.
      ImageButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnWallet;
      Button btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.cardBalance;
      CardView cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.fabScan;
      FloatingActionButton fabScan = ViewBindings.findChildViewById(rootView, id);
      if (fabScan == null) {
        break missingId;
      }

      id = R.id.rvProducerEvents;
      RecyclerView rvProducerEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvProducerEvents == null) {
        break missingId;
      }

      id = R.id.statsContainer;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      id = R.id.tvCurrentBalance;
      TextView tvCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBalance == null) {
        break missingId;
      }

      id = R.id.tvEmptyEvents;
      TextView tvEmptyEvents = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyEvents == null) {
        break missingId;
      }

      id = R.id.tvEventsTitle;
      TextView tvEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventsTitle == null) {
        break missingId;
      }

      id = R.id.tvGrossRevenue;
      TextView tvGrossRevenue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrossRevenue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalSales;
      TextView tvTotalSales = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSales == null) {
        break missingId;
      }

      // Every lookup succeeded; the ConstraintLayout cast is the last point that can still throw.
      return new ActivityProducerDashboardBinding((ConstraintLayout) rootView, btnLogout, btnWallet,
          cardBalance, fabScan, rvProducerEvents, statsContainer, tvCurrentBalance, tvEmptyEvents,
          tvEventsTitle, tvGrossRevenue, tvTitle, tvTotalSales);
    }
    // For a missing tvTotalSales, the last lookup, id holds R.id.tvTotalSales and the message ends
    // in its package:id/tvTotalSales name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
