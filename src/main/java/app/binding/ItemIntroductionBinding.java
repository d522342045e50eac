/*
 * Typed handle on the item_introduction card. inflate builds the card, attaches it to a parent
 * only when asked, and passes it to bind, which finds the icon image and the title text under it.
 * The fields are final and set once, so a binding always refers to the views of the card it was
 * built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belretra.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for item_introduction; the root must be a CardView or the cast in bind throws.
 */
public final class ItemIntroductionBinding {
  public final CardView root;

  public final ImageView icon;

  public final TextView title;

  /**
   * Called by bind after both lookups succeed; it checks nothing itself.
   */
  public ItemIntroductionBinding(CardView root, ImageView icon,
      TextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  public CardView getRoot() {
    return root;
  }

  public static ItemIntroductionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the returned view is the card itself; it is added below only on
    // request.
    View root = inflater.inflate(R.layout.item_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemIntroductionBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order, so with both missing only iconImageView is named.
      id = R.id.iconImageView;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The CardView cast runs only after both children are found, so a missing child is reported
      // before a wrong root type is.
      return new ItemIntroductionBinding((CardView) rootView, icon, title);
    }
    // Reached only via break; id is the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
