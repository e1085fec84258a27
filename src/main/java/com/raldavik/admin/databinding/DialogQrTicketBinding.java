/*
 * Binds the QR ticket dialog layout to typed fields: inflate builds the tree from
 * R.layout.dialog_qr_ticket and hands its root to bind, which finds the QR image and three ticket
 * text views and keeps them with the LinearLayout root. Both inflate overloads end in bind, so a
 * missing view fails the same way on either path.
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

public final class DialogQrTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvTicketCode;

  @NonNull
  public final TextView tvTicketName;

  @NonNull
  public final TextView tvTicketStatus;

  private DialogQrTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull TextView tvTicketCode, @NonNull TextView tvTicketName,
      @NonNull TextView tvTicketStatus) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvTicketCode = tvTicketCode;
    this.tvTicketName = tvTicketName;
    this.tvTicketStatus = tvTicketStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root by hand only when attachToParent is true, which then needs
   * a non-null parent.
   */
  @NonNull
  public static DialogQrTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go ivQrCode, tvTicketCode, tvTicketName, tvTicketStatus; if the last two are both
   * absent, only tvTicketName is reported.
   */
  @NonNull
  public static DialogQrTicketBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvTicketCode;
      TextView tvTicketCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketCode == null) {
        break missingId;
      }

      id = R.id.tvTicketName;
      TextView tvTicketName = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketName == null) {
        break missingId;
      }

      id = R.id.tvTicketStatus;
      TextView tvTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketStatus == null) {
        break missingId;
      }

      // All four views were found; a root that is not a LinearLayout throws ClassCastException
      // here.
      return new DialogQrTicketBinding((LinearLayout) rootView, ivQrCode, tvTicketCode,
          tvTicketName, tvTicketStatus);
    }
    // The message is the prefix plus a package:id/entry name, for instance one ending in
    // id/tvTicketCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
