/*
 * Gives typed access to the newsletter screen built from fragment_news_letter: a ConstraintLayout
 * root with a back ImageView, a header TextView, a RecyclerView, a ProgressBar and a
 * ConstraintLayout toolbar. inflate creates the tree and passes its root to bind. bind finds the
 * five children by ID in that order and either builds the binding or throws a NullPointerException
 * naming the first absent ID. All fields are final, so a binding keeps pointing at the same views
 * for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;

public final class FragmentNewsLetterBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final RecyclerView newsLetterRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout toolbar;

  public FragmentNewsLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView headerName,
      @NonNull RecyclerView newsLetterRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerName = headerName;
    this.newsLetterRecyclerView = newsLetterRecyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so inflate returns this layout's own root. When
    // attachToParent is true the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_news_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsLetterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_name;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      // Lookup order decides the reported ID. If both news_letter_recycler_view and progress_bar
      // are absent, the exception names news_letter_recycler_view because it is checked first.
      id = R.id.news_letter_recycler_view;
      RecyclerView newsLetterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsLetterRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same R.id.toolbar is typed ConstraintLayout here. If the layout made it another class,
      // the assignment would throw ClassCastException rather than reach the null check.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every constructor argument is non-null.
      return new FragmentNewsLetterBinding((ConstraintLayout) rootView, backButton, headerName,
          newsLetterRecyclerView, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
