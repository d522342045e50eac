/*
 * Gives typed access to the views of one item_interest_home row. inflate creates the row without
 * attaching it, attaches it on request, and passes it to bind. bind looks up interest_home and
 * text_border_box under the root and wraps them together with the root. The root is stored twice,
 * as root and as container, so code using either field reaches the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belretra.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_interest_home; bind throws a NullPointerException naming the first required
 * child view it cannot find.
 */
public final class ItemInterestHomeBinding {
  public final LinearLayout root;

  public final TextView interestHome;

  public final LinearLayout container;

  public final RelativeLayout textBorderBox;

  /**
   * Stores the arguments as given with no checks, so a binding built directly may hold nulls that
   * bind would have rejected.
   */
  public ItemInterestHomeBinding(LinearLayout root, TextView interestHome,
      LinearLayout container, RelativeLayout textBorderBox) {
    this.root = root;
    this.interestHome = interestHome;
    this.container = container;
    this.textBorderBox = textBorderBox;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ItemInterestHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so addView below runs only on request; with a null parent
    // the root's own layout params are not applied.
    View root = inflater.inflate(R.layout.item_interest_home, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInterestHomeBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failed view; with both
    // children absent, interest_home is the one reported.
    missingId: {
      id = R.id.interest_home;
      TextView interestHome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interestHome == null) {
        break missingId;
      }

      // container is the root itself, not a child looked up by id, so it and root are the same
      // view.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_border_box;
      RelativeLayout textBorderBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (textBorderBox == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout for the root argument while container holds the same
      // object, so the two fields are always identical here.
      return new ItemInterestHomeBinding((LinearLayout) rootView, interestHome, container, textBorderBox);
    }
    // Reached only by a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
