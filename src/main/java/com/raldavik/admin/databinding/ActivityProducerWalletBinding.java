/*
 * Binds the producer wallet layout to typed fields: inflate builds the tree from
 * R.layout.activity_producer_wallet and passes its root to bind, which finds the back and withdraw
 * buttons, the balance card, the history list and three text views, then keeps them with the
 * ConstraintLayout root. Each binding stays tied to the one tree it was built from, since all
 * fields are final. Both inflate overloads end in bind, so they share its checks.
 */
package com.raldavik.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldavik.admin.R;

public final class ActivityProducerWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnRequestWithdraw;

  @NonNull
  public final CardView cardBalance;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * Private: bind is the only caller and passes it views that were all found.
   */
  private ActivityProducerWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnRequestWithdraw,
      @NonNull CardView cardBalance, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvHistoryTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRequestWithdraw = btnRequestWithdraw;
    this.cardBalance = cardBalance;
    this.rvHistory = rvHistory;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvTitle = tvTitle;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: no parent, so no container layout params.
   */
  @NonNull
  public static ActivityProducerWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own; attachToParent true adds the root afterwards and
   * requires parent to be non-null.
   */
  @NonNull
  public static ActivityProducerWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_producer_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven ids are checked in order from btnBack to tvWalletBalance; a view found under a class
   * other than its field's throws ClassCastException at the assignment rather than reaching the
   * missing-id message.
   */
  @NonNull
  public static ActivityProducerWalletBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRequestWithdraw;
      Button btnRequestWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestWithdraw == null) {
        break missingId;
      }

      id = R.id.cardBalance;
      CardView cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root must be a ConstraintLayout or the cast
      // throws.
      return new ActivityProducerWalletBinding((ConstraintLayout) rootView, btnBack,
          btnRequestWithdraw, cardBalance, rvHistory, tvHistoryTitle, tvTitle, tvWalletBalance);
    }
    // A missing rvHistory after the first three lookups succeed leaves id at R.id.rvHistory,
    // giving a message ending in id/rvHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
