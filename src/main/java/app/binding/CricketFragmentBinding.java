/*
 * Gives typed access to the views of the fragment_cricket layout: a match status area and, for
 * each of two teams, an image, a name and a score. inflate builds the tree detached, optionally
 * adds it to parent, then calls bind. bind resolves twelve children by id and returns a binding
 * only when all of them are present. Unlike the other fields, container is not searched for: it is
 * the root view itself, so container and rootView refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belretra.android.R;

import androidx.viewbinding.ViewBindings;

public final class CricketFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Points to the root layout, not to a child; bind assigns it directly from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView currentStatus;

  @NonNull
  public final View dotView;

  @NonNull
  public final LinearLayout fullScorecardContainer;

  @NonNull
  public final TextView matchStatus;

  @NonNull
  public final LinearLayout matchStatusContainer;

  /**
   * Only team A has a container field here. Team B's image, name and score views are each looked
   * up on their own.
   */
  @NonNull
  public final LinearLayout teamAContainer;

  @NonNull
  public final ImageView teamAImage;

  @NonNull
  public final TextView teamAName;

  @NonNull
  public final TextView teamAScore;

  @NonNull
  public final ImageView teamBImage;

  @NonNull
  public final TextView teamBName;

  @NonNull
  public final TextView teamBScore;

  public CricketFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView currentStatus, @NonNull View dotView,
      @NonNull LinearLayout fullScorecardContainer, @NonNull TextView matchStatus,
      @NonNull LinearLayout matchStatusContainer, @NonNull LinearLayout teamAContainer,
      @NonNull ImageView teamAImage, @NonNull TextView teamAName, @NonNull TextView teamAScore,
      @NonNull ImageView teamBImage, @NonNull TextView teamBName, @NonNull TextView teamBScore) {
    this.rootView = rootView;
    this.container = container;
    this.currentStatus = currentStatus;
    this.dotView = dotView;
    this.fullScorecardContainer = fullScorecardContainer;
    this.matchStatus = matchStatus;
    this.matchStatusContainer = matchStatusContainer;
    this.teamAContainer = teamAContainer;
    this.teamAImage = teamAImage;
    this.teamAName = teamAName;
    this.teamAScore = teamAScore;
    this.teamBImage = teamBImage;
    this.teamBName = teamBName;
    this.teamBScore = teamBScore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CricketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so the
    // returned root is the layout's own view. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cricket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CricketFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException at once, and no missing-id error is possible for container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on, each id is stored before its lookup, so the first null result breaks out
      // with id naming that view.
      id = R.id.current_status;
      TextView currentStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.dot_view;
      // dotView is kept as a plain View, so any view type under dot_view is accepted without a
      // cast.
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.full_scorecard_container;
      LinearLayout fullScorecardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullScorecardContainer == null) {
        break missingId;
      }

      id = R.id.match_status;
      TextView matchStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchStatus == null) {
        break missingId;
      }

      id = R.id.match_status_container;
      LinearLayout matchStatusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (matchStatusContainer == null) {
        break missingId;
      }

      id = R.id.team_a_container;
      LinearLayout teamAContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (teamAContainer == null) {
        break missingId;
      }

      id = R.id.team_a_image;
      ImageView teamAImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (teamAImage == null) {
        break missingId;
      }

      id = R.id.team_a_name;
      TextView teamAName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamAName == null) {
        break missingId;
      }

      id = R.id.team_a_score;
      TextView teamAScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamAScore == null) {
        break missingId;
      }

      id = R.id.team_b_image;
      ImageView teamBImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (teamBImage == null) {
        break missingId;
      }

      id = R.id.team_b_name;
      TextView teamBName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamBName == null) {
        break missingId;
      }

      id = R.id.team_b_score;
      TextView teamBScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamBScore == null) {
        break missingId;
      }

      // rootView is in effect passed twice: once cast as the root and once as container.
      return new CricketFragmentBinding((ConstraintLayout) rootView, container, currentStatus,
          dotView, fullScorecardContainer, matchStatus, matchStatusContainer, teamAContainer,
          teamAImage, teamAName, teamAScore, teamBImage, teamBName, teamBScore);
    }
    // Example: with team_b_name missing, the first ten lookups succeed, id is R.id.team_b_name,
    // and the message ends with that name, as in package:id/team_b_name. team_b_score is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
