/*
 * Wraps the views of setting_interest_selection_fragment, a screen with a header, back icon,
 * title, description, image, save text, progress bar, RecyclerView and a divider view. inflate
 * creates the layout, adds it to a parent only when asked and hands it to bind. bind searches the
 * root's subtree for nine ids in a fixed order and builds the binding from the views found. If any
 * id is absent bind throws a NullPointerException carrying that id's resource name, so an existing
 * binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoMedium;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for setting_interest_selection_fragment; the root must be a ConstraintLayout and all ten
 * children are required.
 */
public final class SettingInterestSelectionFragmentBinding {
  /**
   * Filled by casting the view given to bind; a root of another type throws ClassCastException
   * there.
   */
  public final ConstraintLayout root;

  public final TextView description;

  public final ImageView image;

  public final RelativeLayout interestHeader;

  public final ImageView ivBack;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView title;

  /**
   * The save control is a custom text view found by id tvSave, typed as TextviewRobotoMedium
   * rather than a button.
   */
  public final TextviewRobotoMedium save;

  public final View line;

  /**
   * Assigns the ten references without checking them.
   */
  public SettingInterestSelectionFragmentBinding(ConstraintLayout root, TextView description,
      ImageView image, RelativeLayout interestHeader, ImageView ivBack,
      ProgressBar progressBar, RecyclerView recyclerView, TextView title,
      TextviewRobotoMedium save, View line) {
    this.root = root;
    this.description = description;
    this.image = image;
    this.interestHeader = interestHeader;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.title = title;
    this.save = save;
    this.line = line;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static SettingInterestSelectionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so inflate returns this layout's root; it is attached below only on
    // request.
    View root = inflater.inflate(R.layout.setting_interest_selection_fragment, parent, false);
    // Throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingInterestSelectionFragmentBinding bind(View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: description is checked first and view
      // last.
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.interest_header;
      RelativeLayout interestHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (interestHeader == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Here the progress bar's id is progressBar, unlike progress_bar and pbLoading used by the
      // other bindings.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextviewRobotoMedium save = (TextviewRobotoMedium) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The field line maps to id view and is kept as a plain View.
      id = R.id.view;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new SettingInterestSelectionFragmentBinding((ConstraintLayout) rootView, description, image,
          interestHeader, ivBack, progressBar, recyclerView, title, save, line);
    }
    // Only a break reaches here, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
