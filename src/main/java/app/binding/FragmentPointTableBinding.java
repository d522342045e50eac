/*
 * Gives typed access to the fragment_point_table screen, a ConstraintLayout root with one required
 * RecyclerView, point_table_recycler. inflate builds the tree without attaching it, attaches only
 * when asked, and hands the new root to bind. bind returns the binding, or throws a
 * NullPointerException naming point_table_recycler if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;

public final class FragmentPointTableBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pointTableRecycler;

  public FragmentPointTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pointTableRecycler) {
    this.rootView = rootView;
    this.pointTableRecycler = pointTableRecycler;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_point_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPointTableBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.point_table_recycler;
      RecyclerView pointTableRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pointTableRecycler == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes rootView is this layout's top element. Calling bind on
      // some other view type would throw ClassCastException here once the recycler is found.
      return new FragmentPointTableBinding((ConstraintLayout) rootView, pointTableRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
