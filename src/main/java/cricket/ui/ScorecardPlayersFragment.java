/*
 * Builds squad lists for both teams from the JSON match document in the scoreStatsString argument
 * and shows them in one recycler. onCreateView reads each side's Players object, turns every
 * player into a label with role tags and starts the adapter on the home list. Clicking either team
 * container highlights it and swaps that side's list into the same adapter.
 */
package cricket.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretra.android.R;

import app.binding.SquadBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.scorecard.PlayerListAdapter;

public class ScorecardPlayersFragment extends Fragment {

    /**
     * Ready-made labels for the home and away squads, swapped into the single adapter by the click
     * handlers.
     */
    public ArrayList<String> listDataTeamA = new ArrayList<>();
    public ArrayList<String> listDataTeamB = new ArrayList<>();
    public PlayerListAdapter mAdapter;
    public JSONObject scoreStats;

    public SquadBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = SquadBinding.inflate(inflater, container, false);

        LinearLayoutManager llmSquad = new LinearLayoutManager(getContext());
        binding.squadRecycler.setLayoutManager(llmSquad);
        binding.squadRecycler.setItemAnimator(new DefaultItemAnimator());

        // With no arguments, or when any key below is missing, the recycler gets no adapter and
        // the team tabs get no click listeners.
        if (getArguments() != null) {
            try {
                scoreStats = new JSONObject(getArguments().getString("scoreStatsString"));
                String Team_Home = scoreStats.getJSONObject("Matchdetail").getString("Team_Home");
                String Team_Away = scoreStats.getJSONObject("Matchdetail").getString("Team_Away");

                String homeTeamName = scoreStats.getJSONObject("Teams").getJSONObject(Team_Home).getString("Name_Full");
                String awayTeamName = scoreStats.getJSONObject("Teams").getJSONObject(Team_Away).getString("Name_Full");

                binding.squadTeamAName.setText(homeTeamName);
                binding.squadTeamBName.setText(awayTeamName);

                JSONObject homeTeamPlayers = scoreStats.getJSONObject("Teams").getJSONObject(Team_Home).getJSONObject("Players");
                JSONObject awayTeamPlayers = scoreStats.getJSONObject("Teams").getJSONObject(Team_Away).getJSONObject("Players");


                // The lists are fields of the fragment and outlive a re-created view, so clearing
                // them keeps labels from being added twice.
                listDataTeamA.clear();
                listDataTeamB.clear();
                // Players are read by index through names(), so the list follows the order names()
                // returns.
                for (int i = 0; i < homeTeamPlayers.length(); i++) {

                    JSONObject innerPlayers = (JSONObject) homeTeamPlayers.get(homeTeamPlayers.names().getString(i));
                    String fullName = innerPlayers.getString("Name_Full");

                    StringBuilder nameBuilder = new StringBuilder();

                    // The label is the full name plus role tags in brackets. Captain and keeper
                    // count only when the value's text is true ignoring case, while Batting and
                    // Bowling count if the key is present at all. A captain-keeper with both keys
                    // gives Name (CAP/KEEPER/Bat/Bow), and a player with only Batting gives Name
                    // (Bat/).
                    nameBuilder.append(fullName).append(" (");
                    if (innerPlayers.has("Iscaptain") && innerPlayers.getString("Iscaptain").equalsIgnoreCase("true")) {
                        nameBuilder.append("CAP/");
                    }

                    if (innerPlayers.has("Iskeeper") && innerPlayers.getString("Iskeeper").equalsIgnoreCase("true")) {
                        nameBuilder.append("KEEPER/");
                    }
                    if (innerPlayers.has("Batting")) {
                        nameBuilder.append("Bat/");
                    }
                    if (innerPlayers.has("Bowling")) {
                        nameBuilder.append("Bow");
                    }
                    nameBuilder.append(")");

                    listDataTeamA.add(nameBuilder.toString());
                }


                for (int i = 0; i < awayTeamPlayers.length(); i++) {

                    JSONObject innerPlayers = (JSONObject) awayTeamPlayers.get(awayTeamPlayers.names().getString(i));
                    String fullName = innerPlayers.getString("Name_Full");

                    StringBuilder nameBuilder = new StringBuilder();

                    nameBuilder.append(fullName).append(" (");

                    // Same label rules as the home loop above.
                    if (innerPlayers.has("Iscaptain") && innerPlayers.getString("Iscaptain").equalsIgnoreCase("true")) {
                        nameBuilder.append("CAP/");
                    }
                    if (innerPlayers.has("Iskeeper") && innerPlayers.getString("Iskeeper").equalsIgnoreCase("true")) {

                        nameBuilder.append("KEEPER/");
                    }
                    if (innerPlayers.has("Batting")) {
                        nameBuilder.append("Bat/");
                    }
                    if (innerPlayers.has("Bowling")) {
                        nameBuilder.append("Bow");
                    }
                    nameBuilder.append(")");

                    listDataTeamB.add(nameBuilder.toString());
                }



                // The recycler opens on the home squad. Listeners are attached only after both
                // lists are built, so the handlers never see a null mAdapter.
                mAdapter = new PlayerListAdapter(getContext(), listDataTeamA);
                binding.squadRecycler.setAdapter(mAdapter);

                binding.squadTeamAContainer.setOnClickListener(this::showHomePlayers);
                binding.squadTeamBContainer.setOnClickListener(this::showAwayPlayers);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return binding.getRoot();
    }

    /**
     * Highlights the home tab and hands the home list to the shared adapter; notifyDataSetChanged
     * makes the recycler redraw every row.
     */
    private void showHomePlayers(View view) {
        binding.squadTeamAContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
        binding.squadTeamBContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);

        binding.squadTeamAName.setTextColor(Color.parseColor("#ffffff"));
        binding.squadTeamBName.setTextColor(Color.parseColor("#000000"));

        mAdapter.setPlayers(listDataTeamA);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of showHomePlayers for the away squad.
     */
    private void showAwayPlayers(View view) {
        binding.squadTeamAContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
        binding.squadTeamBContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);

        binding.squadTeamAName.setTextColor(Color.parseColor("#000000"));
        binding.squadTeamBName.setTextColor(Color.parseColor("#ffffff"));

        mAdapter.setPlayers(listDataTeamB);
        mAdapter.notifyDataSetChanged();
    }
}
