/*
 * Stand-in for androidx.viewbinding:viewbinding, which no reachable registry serves: the one member that the
 * project's checked-in binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views; its root is the layout's top view. */
public interface ViewBinding {
  @NonNull
  View getRoot();
}
