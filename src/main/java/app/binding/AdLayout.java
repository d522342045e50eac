/*
 * Wraps a RelativeLayout root view and exposes it through two fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

public final class AdLayout {
  public final RelativeLayout root;

  public final RelativeLayout rootCopy;

  public AdLayout(RelativeLayout root, RelativeLayout rootCopy) {
    this.root = root;
    this.rootCopy = rootCopy;
  }

  public static AdLayout bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same view; a root that is not a RelativeLayout throws
    // ClassCastException here.
    return new AdLayout((RelativeLayout) rootView, (RelativeLayout) rootView);
  }
}
