/*
 * Gives typed access to the menu screen, whose root is a LinearLayout with one required
 * RecyclerView exposed as categories. inflate builds fragment_menu without attaching it, attaches
 * only when asked, and passes the root to bind. bind throws a NullPointerException naming
 * rvCategories if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;

public final class FragmentMenuBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView categories;

  public FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView categories) {
    this.rootView = rootView;
    this.categories = categories;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The field is called categories but the lookup uses R.id.rvCategories, so a rename in the
      // layout must change this ID, not the field.
      id = R.id.rvCategories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      return new FragmentMenuBinding((LinearLayout) rootView, categories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
