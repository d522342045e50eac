/*
 * Lists both teams' squads from the scorecard JSON in the fragment arguments: each player's full
 * name is turned into a label with role tags, stored in one list per team, and a single
 * SquadAdapter shows the home list at first. Tapping a team header highlights it and switches the
 * adapter to that team's list. Parsing, list building and listener setup all sit in one try block,
 * so a JSONException leaves the list without an adapter and the headers without click handlers.
 */
package com.belretra.android.kotlin.cricket.activity.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belretra.android.R;
import com.belretra.android.databinding.FragmentSquadBinding;
import com.belretra.android.kotlin.cricket.activity.adapter.SquadAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SquadFragment extends Fragment {

    SquadAdapter squadAdapter;
    FragmentSquadBinding binding;
    /**
     * One label list per team, filled in onCreateView and shared with the two click handlers.
     */
    ArrayList<String> teamHomeArrayList = new ArrayList<>();
    ArrayList<String> teamAwayArrayList = new ArrayList<>();
    JSONObject scoreStatsObj;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The generated binding gives typed access to the layout's views and must be inflated
        // before any of its fields are used.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_squad, container, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.squadRecycler.setLayoutManager(linearLayoutManager);
        binding.squadRecycler.setItemAnimator(new DefaultItemAnimator());

        if (getArguments() != null) {
            try {
                scoreStatsObj = new JSONObject(getArguments().getString("scoreStatsString"));
                // Team ids from Matchdetail serve as keys into Teams, both for the full names and
                // for the Players maps.
                String teamHome =  scoreStatsObj.getJSONObject("Matchdetail").getString("Team_Home");
                String teamAway =  scoreStatsObj.getJSONObject("Matchdetail").getString("Team_Away");

                String teamHomeName = scoreStatsObj.getJSONObject("Teams").getJSONObject(teamHome).getString("Name_Full");
                String teamAwayName = scoreStatsObj.getJSONObject("Teams").getJSONObject(teamAway).getString("Name_Full");

                binding.squadTeamAName.setText(teamHomeName);
                binding.squadTeamBName.setText(teamAwayName);

                JSONObject teamHomeObject = scoreStatsObj.getJSONObject("Teams").getJSONObject(teamHome).getJSONObject("Players");
                JSONObject teamAwayObject = scoreStatsObj.getJSONObject("Teams").getJSONObject(teamAway).getJSONObject("Players");

                // The lists are fields that outlive one view, so they are emptied before
                // refilling; otherwise a second onCreateView would add every player twice.
                teamHomeArrayList.clear();
                teamAwayArrayList.clear();
                // Rows follow the key order that names() reports, by index.
                for(int i=0; i< teamHomeObject.length(); i++){
                    // An empty "Players" object has no keys, so the loop does not run and the
                    // list stays empty.
                    JSONObject object = (JSONObject)teamHomeObject.get(teamHomeObject.names().getString(i));
                    String playerName = object.getString("Name_Full");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(playerName);
                    stringBuilder.append(" (");
                    // Iscaptain and Iskeeper count only when present and their string value equals
                    // true, ignoring case; Batting and Bowling count by presence alone.
                    if(object.has("Iscaptain") && object.getString("Iscaptain").equalsIgnoreCase("true")){
                        stringBuilder.append("CAP/");
                    }
                    if(object.has("Iskeeper") && object.getString("Iskeeper").equalsIgnoreCase("true")){
                        stringBuilder.append("KEEPER/");
                    }
                    if(object.has("Batting")){
                        stringBuilder.append("Bat/");
                    }
                    if(object.has("Bowling")){
                        stringBuilder.append("Bow");
                    }
                    // Tags come in fixed order: a captain and keeper with both Batting and Bowling
                    // gives "Name (CAP/KEEPER/Bat/Bow)", a player with only Batting gives "Name
                    // (Bat/)", and one with no tags gives "Name ()".
                    stringBuilder.append(")");
                    teamHomeArrayList.add(stringBuilder.toString());
                }

                // Same label rules as the home loop, applied to the away team's players.
                for(int i=0; i< teamAwayObject.length(); i++){
                    JSONObject object = (JSONObject)teamAwayObject.get(teamAwayObject.names().getString(i));
                    String playerName = object.getString("Name_Full");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(playerName);
                    stringBuilder.append(" (");
                    if(object.has("Iscaptain") && object.getString("Iscaptain").equalsIgnoreCase("true")){
                        stringBuilder.append("CAP/");
                    }
                    if(object.has("Iskeeper") && object.getString("Iskeeper").equalsIgnoreCase("true")){
                        stringBuilder.append("KEEPER/");
                    }
                    if(object.has("Batting")){
                        stringBuilder.append("Bat/");
                    }
                    if(object.has("Bowling")){
                        stringBuilder.append("Bow");
                    }
                    stringBuilder.append(")");
                    teamAwayArrayList.add(stringBuilder.toString());
                }
                 // The adapter starts on the home list; both handlers below reuse this one adapter
                 // and only swap its list.
                 squadAdapter = new SquadAdapter(getContext(), teamHomeArrayList);
                binding.squadRecycler.setAdapter(squadAdapter);

                // Highlights team A, dims team B and switches the rows back to the home list.
                binding.squadTeamAContainer.setOnClickListener(v -> {
                    binding.squadTeamAContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
                    binding.squadTeamBContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
                    binding.squadTeamAName.setTextColor(Color.parseColor("#ffffff"));
                    binding.squadTeamBName.setTextColor(Color.parseColor("#000000"));
                    squadAdapter.updateList(teamHomeArrayList);
                    squadAdapter.notifyDataSetChanged();
                });

                // Highlights team B, dims team A and shows the away list; notifyDataSetChanged
                // redraws the rows after updateList.
                binding.squadTeamBContainer.setOnClickListener(v -> {
                    binding.squadTeamAContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
                    binding.squadTeamBContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
                    binding.squadTeamAName.setTextColor(Color.parseColor("#000000"));
                    binding.squadTeamBName.setTextColor(Color.parseColor("#ffffff"));
                    squadAdapter.updateList(teamAwayArrayList);
                    squadAdapter.notifyDataSetChanged();
                });

            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        // Returned whether or not parsing succeeded; after a failure the list has a layout manager
        // but no adapter.
        return binding.getRoot();
    }
}
