/*
 * Binds the views of one item_interest_selection row. inflate builds the row from its layout,
 * attaches it only on request, then calls bind to find city_name and text_border_box under the
 * root. A missing child ends bind with a NullPointerException naming its id, and a root that is
 * not a LinearLayout fails the cast instead.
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
 * Binding for item_interest_selection; same shape as ItemInterestHomeBinding with city_name in place of
 * interest_home.
 */
public final class ItemInterestSelectionBinding {
  public final LinearLayout root;

  public final TextView cityName;

  public final LinearLayout container;

  public final RelativeLayout textBorderBox;

  /**
   * Plain assignment of views already found; when built by bind, root and container are the same
   * LinearLayout.
   */
  public ItemInterestSelectionBinding(LinearLayout root, TextView cityName,
      LinearLayout container, RelativeLayout textBorderBox) {
    this.root = root;
    this.cityName = cityName;
    this.container = container;
    this.textBorderBox = textBorderBox;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ItemInterestSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the item root, attached below only on
    // request.
    View root = inflater.inflate(R.layout.item_interest_selection, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInterestSelectionBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // city_name is looked up first, so if it and text_border_box are both absent, the error
      // names city_name.
      id = R.id.city_name;
      TextView cityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      // container is the root view itself, so root and container always refer to the same
      // LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.text_border_box;
      RelativeLayout textBorderBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (textBorderBox == null) {
        break missingId;
      }

      return new ItemInterestSelectionBinding((LinearLayout) rootView, cityName, container, textBorderBox);
    }
    // Reached only by a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
