/*
 * Binds the views of the fragment_squad layout: a header, a recycler, and a container and a name
 * label for each of two teams. There is only the three-argument inflate, which builds the tree and
 * passes it to bind, and bind returns a holder once all six ids resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.belretra.android.R;

public final class SquadBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout squadHeader;

  public final RecyclerView squadRecycler;

  public final LinearLayout squadTeamAContainer;

  public final TextView squadTeamAName;

  public final LinearLayout squadTeamBContainer;

  public final TextView squadTeamBName;

  public SquadBinding(ConstraintLayout rootView, LinearLayout squadHeader,
      RecyclerView squadRecycler, LinearLayout squadTeamAContainer, TextView squadTeamAName,
      LinearLayout squadTeamBContainer, TextView squadTeamBName) {
    this.rootView = rootView;
    this.squadHeader = squadHeader;
    this.squadRecycler = squadRecycler;
    this.squadTeamAContainer = squadTeamAContainer;
    this.squadTeamAName = squadTeamAName;
    this.squadTeamBContainer = squadTeamBContainer;
    this.squadTeamBName = squadTeamBName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SquadBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so the root gets layout parameters from
    // parent while still being built detached; a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_squad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SquadBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block acts as a single exit for failure: every null lookup breaks out to the
    // code below with id still holding the view that was not found.
    missingId: {
      id = R.id.squad_header;
      LinearLayout squadHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (squadHeader == null) {
        break missingId;
      }

      id = R.id.squad_recycler;
      RecyclerView squadRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (squadRecycler == null) {
        break missingId;
      }

      id = R.id.squad_team_a_container;
      // Team A and team B parts are looked up separately, container before name; if both are
      // missing, the container's id is the one reported.
      LinearLayout squadTeamAContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (squadTeamAContainer == null) {
        break missingId;
      }

      id = R.id.squad_team_a_name;
      TextView squadTeamAName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (squadTeamAName == null) {
        break missingId;
      }

      id = R.id.squad_team_b_container;
      LinearLayout squadTeamBContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (squadTeamBContainer == null) {
        break missingId;
      }

      id = R.id.squad_team_b_name;
      TextView squadTeamBName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (squadTeamBName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new SquadBinding((ConstraintLayout) rootView, squadHeader, squadRecycler,
          squadTeamAContainer, squadTeamAName, squadTeamBContainer, squadTeamBName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
