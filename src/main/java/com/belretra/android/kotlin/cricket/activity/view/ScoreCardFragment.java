/*
 * Renders a cricket scorecard from a JSON string in the fragment arguments: onCreateView reads the
 * team ids, full names and player maps, then bindingInningRecord turns the first two innings into
 * Inning objects with Gson and picks which one to show first. Two lists share the chosen Inning:
 * the batting adapter gets the batting team's players and the bowling adapter the other team's.
 * Tapping a team header points both adapters and the fall-of-wickets text at that team's innings.
 * The click handlers read fields set while parsing, so they return at once until inning1 exists.
 */
package com.belretra.android.kotlin.cricket.activity.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belretra.android.R;
import com.belretra.android.kotlin.cricket.activity.adapter.ScoreCardBowlingAdapter;
import com.belretra.android.kotlin.cricket.activity.adapter.ScoreCardTopAdapter;
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Inning;
import com.belretra.android.utility.SharedPrefManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCardFragment extends Fragment {

    RecyclerView score_card_bowling_recycler, score_card_top_recycler;
    JSONObject jsonObj = null;
    /**
     * Each team's "Players" object, keyed by player id; whichever team is batting supplies the map
     * for the batting adapter and the wickets text, the other team's map goes to the bowling
     * adapter.
     */
    JSONObject teamHomeObject = null, teamAwayObject = null;
    /**
     * isTeamAPlaying starts empty and is replaced by the "isTeamAPlaying" argument;
     * bindingInningRecord treats "playing" and an empty value the same way.
     */
    String teamHome, teamAway, isTeamAPlaying = "";
    /**
     * The first and second entries of the "Innings" array; inning2 stays null when only one
     * innings is present, and both stay null when the array is empty or cannot be parsed.
     */
    Inning inning1, inning2;
    TextView fall_of_wickets;
    ScoreCardTopAdapter scoreCardTopAdapter;
    ScoreCardBowlingAdapter scoreCardBowlingAdapter;
    LinearLayout team_a_container, team_b_container;
    TextView team_a_name, team_b_name;
    /**
     * Heading above fall_of_wickets; fallOfWicket always shows or hides the two together.
     */
    TextView fall_of_wickets_container;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_scorecard,
                container, false);

        getIds(layout);


        if (getArguments() != null) {
            try {
                // Team ids from Matchdetail are used as keys into Teams; any missing key throws
                // JSONException, which is only logged, so the fields after it stay unset and no
                // adapters are attached.
                jsonObj = new JSONObject(getArguments().getString("scoreStatsString"));
                isTeamAPlaying = getArguments().getString("isTeamAPlaying");
                teamHome = jsonObj.getJSONObject("Matchdetail").getString("Team_Home");
                teamAway = jsonObj.getJSONObject("Matchdetail").getString("Team_Away");

                String teamHomeName = jsonObj.getJSONObject("Teams").getJSONObject(teamHome).getString("Name_Full");
                String teamAwayName = jsonObj.getJSONObject("Teams").getJSONObject(teamAway).getString("Name_Full");

                teamHomeObject = jsonObj.getJSONObject("Teams").getJSONObject(teamHome).getJSONObject("Players");
                teamAwayObject = jsonObj.getJSONObject("Teams").getJSONObject(teamAway).getJSONObject("Players");

                team_a_name.setText(teamHomeName);
                team_b_name.setText(teamAwayName);

                JSONArray inningsArray = jsonObj.getJSONArray("Innings");
                // Must come after the team ids and player maps are set, because it reads teamHome,
                // teamAway and both maps to build the adapters.
                bindingInningRecord(inningsArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Team A is the home team, so this shows whichever innings the home side batted: inning1
        // if it batted first, otherwise inning2.
        team_a_container.setOnClickListener(v -> {
            // Returns on taps made before any innings was parsed, when the adapters are still
            // unset.
            if (inning1 == null) return;
            team_a_container.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
            team_b_container.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
            team_a_name.setTextColor(Color.parseColor("#ffffff"));
            team_b_name.setTextColor(Color.parseColor("#000000"));

            if (teamHome.equalsIgnoreCase(inning1.getBattingteam())) {
                scoreCardTopAdapter.updateList(inning1, teamHomeObject);
                scoreCardBowlingAdapter.updateList(inning1, teamAwayObject);
                fallOfWicket(inning1, teamHomeObject);
            } else {
                // Home side batted second: inning2 may be null here if that innings has not begun,
                // and fallOfWicket then hides the wickets views.
                scoreCardTopAdapter.updateList(inning2, teamHomeObject);
                scoreCardBowlingAdapter.updateList(inning2, teamAwayObject);
                fallOfWicket(inning2, teamHomeObject);
            }
            // Redraws both lists with the data just passed to updateList.
            scoreCardTopAdapter.notifyDataSetChanged();
            scoreCardBowlingAdapter.notifyDataSetChanged();
        });

        // Team B is the away team: it shows inning2 when the home side batted first, or inning1
        // when the away side batted first.
        team_b_container.setOnClickListener(v -> {
            if (inning1 == null) return;
            if (teamHome.equalsIgnoreCase(inning1.getBattingteam())) {

                // With no second innings the away side has not batted yet, so only a toast appears
                // and the current selection stays; if inning2 exists but was batted by neither
                // teamAway, the tap changes nothing.
                if (inning2 != null) {
                    if (teamAway.equalsIgnoreCase(inning2.getBattingteam())) {
                        team_a_container.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
                        team_b_container.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
                        team_a_name.setTextColor(Color.parseColor("#000000"));
                        team_b_name.setTextColor(Color.parseColor("#ffffff"));
                        scoreCardTopAdapter.updateList(inning2, teamAwayObject);
                        scoreCardBowlingAdapter.updateList(inning2, teamHomeObject);
                        fallOfWicket(inning2, teamAwayObject);
                        scoreCardTopAdapter.notifyDataSetChanged();
                        scoreCardBowlingAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(getContext(), "Yet to Bat", Toast.LENGTH_SHORT).show();
                }
            } else {
                team_a_container.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
                team_b_container.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
                team_a_name.setTextColor(Color.parseColor("#000000"));
                team_b_name.setTextColor(Color.parseColor("#ffffff"));
                scoreCardTopAdapter.updateList(inning1, teamAwayObject);
                scoreCardBowlingAdapter.updateList(inning1, teamHomeObject);
                fallOfWicket(inning1, teamAwayObject);
                scoreCardTopAdapter.notifyDataSetChanged();
                scoreCardBowlingAdapter.notifyDataSetChanged();
            }
        });

        return layout;
    }

    /**
     * Looks up every view used later, gives both lists a vertical layout manager and overrides the
     * column headings with stored labels.
     */
    private void getIds(View v) {

        fall_of_wickets_container = (TextView) v.findViewById(R.id.fall_of_wickets_container);
        score_card_top_recycler = (RecyclerView) v.findViewById(R.id.score_card_top_recycler);
        score_card_bowling_recycler = (RecyclerView) v.findViewById(R.id.score_card_bowling_recycler);
        team_a_container = (LinearLayout) v.findViewById(R.id.team_a_container);
        team_b_container = (LinearLayout) v.findViewById(R.id.team_b_container);
        fall_of_wickets = (TextView) v.findViewById(R.id.fall_of_wickets);
        team_a_name = (TextView) v.findViewById(R.id.team_a_name);
        team_b_name = (TextView) v.findViewById(R.id.team_b_name);

        LinearLayoutManager scoreCardTopLinearLayoutManager = new LinearLayoutManager(getContext());
        score_card_top_recycler.setLayoutManager(scoreCardTopLinearLayoutManager);
        score_card_top_recycler.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager scoreCardBowlingLinearLayoutManager = new LinearLayoutManager(getContext());
        score_card_bowling_recycler.setLayoutManager(scoreCardBowlingLinearLayoutManager);
        score_card_bowling_recycler.setItemAnimator(new DefaultItemAnimator());


        TextView batting = (TextView) v.findViewById(R.id.batting);
        TextView bowler = (TextView) v.findViewById(R.id.bowler);
        // Each label uses the value read for its key, with the second argument as the default; an
        // empty value leaves the layout's own text in place.
        String cricketBatting = SharedPrefManager.read("cricketBatting", "BATTING");
        if (!cricketBatting.equalsIgnoreCase(""))
            batting.setText(cricketBatting);
        String cricketBowling = SharedPrefManager.read("cricketBowling", "BOWLING");
        if (!cricketBowling.equalsIgnoreCase(""))
            bowler.setText(cricketBowling);
        String cricketFallWicket = SharedPrefManager.read("cricketFallWicket", "Fall Of Wicket");
        if (!cricketFallWicket.equalsIgnoreCase(""))
            fall_of_wickets_container.setText(cricketFallWicket);

    }

    // Drops the trailing ", " separator
    private String removeLastChar(String s) {
        // Needs at least two characters; fallOfWicket calls it only after at least one entry, each
        // ending in ", ", has been appended.
        return s.substring(0, s.length() - 2);
    }

    /**
     * Builds one line of text for every wicket of the given innings, turning batsman ids into
     * names through jsonObject, which must be the batting team's player map.
     */
    private void fallOfWicket(Inning inning, JSONObject jsonObject) {
        StringBuilder wicket = new StringBuilder();
        // A null innings, such as a second innings not yet started, hides both the heading and the
        // text.
        if (inning == null) {
            fall_of_wickets.setVisibility(View.GONE);
            fall_of_wickets_container.setVisibility(View.GONE);
        } else {
            // Each entry reads wicketNo-score (name, overs ov), so wickets (1, 23, 4.2) and (2,
            // 40, 7.1) give "1-23 (A, 4.2 ov), 2-40 (B, 7.1 ov), ", which removeLastChar trims to
            // end at "7.1 ov)".
            for (int i = 0; i < inning.getFallofWickets().size(); i++) {
                wicket.append(inning.getFallofWickets().get(i).getWicketNo() + "-" + inning.getFallofWickets().get(i).getScore() + " (" + getBatsmanName(inning.getFallofWickets().get(i).getBatsman(), jsonObject) + ", " + inning.getFallofWickets().get(i).getOvers() + " ov), ");
            }

            // An innings with no fallen wickets also hides the views, so removeLastChar is never
            // called on an empty string.
            if (inning.getFallofWickets().size() > 0) {
                fall_of_wickets.setVisibility(View.VISIBLE);
                fall_of_wickets_container.setVisibility(View.VISIBLE);
                fall_of_wickets.setText(removeLastChar(wicket.toString()));
            } else {
                fall_of_wickets.setVisibility(View.GONE);
                fall_of_wickets_container.setVisibility(View.GONE);
            }
        }
    }

    private String getBatsmanName(String left_arm_fast, JSONObject jsonObject) {
        // Scans the map's keys in order, matching the given id without regard to case, and returns
        // that player's Name_Full.
        for (int i = 0; i < jsonObject.names().length(); i++) {
            try {
                // A JSONException while reading one key is logged and the scan moves on to the
                // next key.
                if (jsonObject.names().getString(i).equalsIgnoreCase(left_arm_fast)) {
                    String bowlerName = ((JSONObject) jsonObject.get(jsonObject.names().getString(i))).getString("Name_Full");
                    return bowlerName;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached when no key matches; string concatenation in fallOfWicket then shows the text
        // null for that batsman.
        return null;
    }


    /**
     * One innings fills only inning1; two or more fill inning1 and inning2, with any further
     * innings left out. A parse failure is only logged, and when inning1 is still null nothing
     * is bound.
     */
    private void bindingInningRecord(JSONArray inningsArray) {
        // An empty Innings array falls into the else branch, where get(0) throws; the catch logs
        // it and inning1 stays null.
        try {
            if (inningsArray.length() == 1) {
                String scoreJsonObj = inningsArray.get(0).toString();
                inning1 = new Gson().fromJson(scoreJsonObj, Inning.class);
            } else {
                String scoreJsonObjOne = inningsArray.get(0).toString();
                String scoreJsonObjTwo = inningsArray.get(1).toString();
                inning1 = new Gson().fromJson(scoreJsonObjOne, Inning.class);
                inning2 = new Gson().fromJson(scoreJsonObjTwo, Inning.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inning1 == null) return;

        // Chooses the first view: if the home side batted first, team A is highlighted and its
        // first innings shown.
        if (teamHome.equalsIgnoreCase(inning1.getBattingteam())) {
            team_a_container.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
            team_b_container.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
            team_a_name.setTextColor(Color.parseColor("#ffffff"));
            team_b_name.setTextColor(Color.parseColor("#000000"));
            scoreCardTopAdapter = new ScoreCardTopAdapter(getContext(), inning1, teamHomeObject);
            scoreCardBowlingAdapter = new ScoreCardBowlingAdapter(getContext(), inning1, teamAwayObject);
            fallOfWicket(inning1, teamHomeObject);
        } else {


            // Home side batted second. When the argument is "playing" or empty, team A stays
            // highlighted with inning2, which may be null and then hides the wickets views;
            // otherwise the away side's first innings is preferred.
            if (isTeamAPlaying.equalsIgnoreCase("playing") || isTeamAPlaying.equalsIgnoreCase("")) {
                team_a_container.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
                team_b_container.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
                team_a_name.setTextColor(Color.parseColor("#ffffff"));
                team_b_name.setTextColor(Color.parseColor("#000000"));
                scoreCardTopAdapter = new ScoreCardTopAdapter(getContext(), inning2, teamHomeObject);
                scoreCardBowlingAdapter = new ScoreCardBowlingAdapter(getContext(), inning2, teamAwayObject);
                fallOfWicket(inning2, teamHomeObject);
            } else {
                // The away side batted first, so team B is highlighted and inning1 shown, with the
                // home players going to the bowling adapter.
                if (teamAway.equalsIgnoreCase(inning1.getBattingteam())) {
                    scoreCardTopAdapter = new ScoreCardTopAdapter(getContext(), inning1, teamAwayObject);
                    scoreCardBowlingAdapter = new ScoreCardBowlingAdapter(getContext(), inning1, teamHomeObject);
                    fallOfWicket(inning1, teamAwayObject);
                    team_a_container.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
                    team_b_container.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
                    team_a_name.setTextColor(Color.parseColor("#000000"));
                    team_b_name.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    // inning1's batting team matches neither id: inning2 is bound with the home
                    // players, and neither header's highlight is changed.
                    scoreCardTopAdapter = new ScoreCardTopAdapter(getContext(), inning2, teamHomeObject);
                    scoreCardBowlingAdapter = new ScoreCardBowlingAdapter(getContext(), inning2, teamAwayObject);
                    fallOfWicket(inning2, teamHomeObject);
                }
            }
        }
        // Every branch above assigns both adapters, and this line is reached only with inning1
        // parsed, so both lists always get an adapter here.
        score_card_top_recycler.setAdapter(scoreCardTopAdapter);
        score_card_bowling_recycler.setAdapter(scoreCardBowlingAdapter);

    }
}
