/*
 * Stand-in for androidx.databinding:viewbinding, which the registry does not serve: only what the
 * hand-written bindings use.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class: holds the views of one layout under their ids. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
