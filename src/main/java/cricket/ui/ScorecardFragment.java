/*
 * Shows a cricket scorecard for two teams from a JSON match document passed as the
 * scoreStatsString argument. onCreateView binds the views and reads the home and away team keys,
 * names and player maps. It then hands the Innings array to setupInnings, which decodes up to two
 * innings with Gson, picks which side's batting to show first and creates the batting and bowling
 * adapters. The click handlers on the two team containers reuse those adapters and swap in another
 * inning and player map through updateData. Each switch also refreshes the fall-of-wickets line,
 * which turns batter ids into names through the batting side's player map.
 */
package cricket.ui;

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

import com.belretra.android.R;
import com.belretra.android.appmodels.cricket.workingmodel.Inning;
import com.belretra.android.utility.SharedPrefManager;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.scorecard.BattingAdapter;
import app.scorecard.BowlingAdapter;

public class ScorecardFragment extends Fragment {

    /**
     * Label above the wicket list; bindViews sets its text from a stored string, and it is hidden
     * and shown together with fallOfWicketsText.
     */
    public TextView fallOfWicketsView;
    public JSONObject scoreStats;
    public RecyclerView battingRecycler;
    public RecyclerView bowlingRecycler;
    public BattingAdapter mBattingAdapter;
    public BowlingAdapter mBowlingAdapter;
    public LinearLayout teamAContainer;
    public LinearLayout teamBContainer;
    public TextView teamAName;
    public TextView teamBName;

    /**
     * First and second entries of the Innings array; secondInning stays null when only one inning
     * exists, and a null firstInning makes both click handlers return at once.
     */
    public Inning firstInning;
    public Inning secondInning;

    /**
     * Keys into the Teams object, compared ignoring case with each inning's batting team to tell
     * which side an inning belongs to.
     */
    public String homeTeamKey;
    public String awayTeamKey;


    /**
     * Copied from the isTeamAPlaying argument; setupInnings treats playing or an empty value as a
     * reason to open on the home side's second inning.
     */
    public String playingStatus = "";

    /**
     * Player objects keyed by player id, passed to the adapters and used to turn batter ids into
     * full names.
     */
    public JSONObject homePlayers = null;
    public JSONObject awayPlayers = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View containerView = inflater.inflate(R.layout.fragment_scorecard, container, false);
        // Views are bound first because the parsing below writes the team names into them.
        bindViews(containerView);

        if (getArguments() != null) {
            try {
                // A missing key or malformed JSON throws JSONException and skips the rest of this
                // block, so firstInning stays null and the listeners attached below do nothing.
                scoreStats = new JSONObject(getArguments().getString("scoreStatsString"));
                playingStatus = getArguments().getString("isTeamAPlaying");
                homeTeamKey = scoreStats.getJSONObject("Matchdetail").getString("Team_Home");
                awayTeamKey = scoreStats.getJSONObject("Matchdetail").getString("Team_Away");

                String homeTeamName = scoreStats.getJSONObject("Teams").getJSONObject(homeTeamKey).getString("Name_Full");
                String awayTeamName = scoreStats.getJSONObject("Teams").getJSONObject(awayTeamKey).getString("Name_Full");

                homePlayers = scoreStats.getJSONObject("Teams").getJSONObject(homeTeamKey).getJSONObject("Players");
                awayPlayers = scoreStats.getJSONObject("Teams").getJSONObject(awayTeamKey).getJSONObject("Players");


                teamAName.setText(homeTeamName);
                teamBName.setText(awayTeamName);
                JSONArray innings = scoreStats.getJSONArray("Innings");
                setupInnings(innings);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        teamAContainer.setOnClickListener(this::onTeamAClick);
        teamBContainer.setOnClickListener(this::onTeamBClick);

        return containerView;
    }


    public final void setupInnings(JSONArray innings) {

        String firstInningsJson, secondInningsJson;

        try {
            // One inning fills only firstInning; two or more read indexes 0 and 1 and ignore later
            // entries. An empty array takes the else branch, where get(0) throws, the catch logs
            // it and the null check below returns.
            if (innings.length() == 1) {
                firstInningsJson = innings.get(0).toString();
                firstInning = new Gson().fromJson(firstInningsJson, Inning.class);
            } else {
                firstInningsJson = innings.get(0).toString();
                secondInningsJson = innings.get(1).toString();
                firstInning = new Gson().fromJson(firstInningsJson, Inning.class);
                secondInning = new Gson().fromJson(secondInningsJson, Inning.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstInning == null) return;

        // Picks the opening view. If home batted first, that inning is shown under team A.
        // Otherwise a playing or empty status shows the second inning with home batters under team
        // A. Failing that, an away side that batted first is shown under team B, and any other
        // case shows the second inning with home batters. For example, home key IND, first batting
        // team aus and an empty status reach the second case.
        if (homeTeamKey.equalsIgnoreCase(firstInning.getBattingteam())) {
            teamAContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
            teamBContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);

            teamAName.setTextColor(Color.parseColor("#ffffff"));
            teamBName.setTextColor(Color.parseColor("#000000"));

            mBattingAdapter = new BattingAdapter(getContext(), firstInning, homePlayers);
            mBowlingAdapter = new BowlingAdapter(getContext(), firstInning, awayPlayers);

            showFallOfWickets(firstInning, homePlayers);
        } else {

            if (playingStatus.equalsIgnoreCase("playing") || playingStatus.equalsIgnoreCase("")) {
                teamAContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
                teamBContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);

                teamAName.setTextColor(Color.parseColor("#ffffff"));
                teamBName.setTextColor(Color.parseColor("#000000"));

                mBattingAdapter = new BattingAdapter(getContext(), secondInning, homePlayers);
                mBowlingAdapter = new BowlingAdapter(getContext(), secondInning, awayPlayers);

                showFallOfWickets(secondInning, homePlayers);
            } else {

                if (awayTeamKey.equalsIgnoreCase(firstInning.getBattingteam())) {
                    mBattingAdapter = new BattingAdapter(getContext(), firstInning, awayPlayers);
                    mBowlingAdapter = new BowlingAdapter(getContext(), firstInning, homePlayers);

                    showFallOfWickets(firstInning, awayPlayers);

                    teamAContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
                    teamBContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);

                    teamAName.setTextColor(Color.parseColor("#000000"));
                    teamBName.setTextColor(Color.parseColor("#ffffff"));
                } else {

                    // This case leaves the container backgrounds and text colours as the layout
                    // set them.
                    mBattingAdapter = new BattingAdapter(getContext(), secondInning, homePlayers);
                    mBowlingAdapter = new BowlingAdapter(getContext(), secondInning, awayPlayers);
                    showFallOfWickets(secondInning, homePlayers);
                }
            }
        }

        // Adapters are attached only here; team switches later update their data in place instead
        // of replacing them.
        battingRecycler.setAdapter(mBattingAdapter);
        bowlingRecycler.setAdapter(mBowlingAdapter);

    }

    /**
     * Highlights team A and shows the home side batting: the first inning if home batted first,
     * otherwise the second. It reuses the adapters that setupInnings built after setting
     * firstInning.
     */
    private void onTeamAClick(View v) {
        if (firstInning == null) return;
        teamAContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);
        teamBContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);

        teamAName.setTextColor(Color.parseColor("#ffffff"));
        teamBName.setTextColor(Color.parseColor("#000000"));

        if (homeTeamKey.equalsIgnoreCase(firstInning.getBattingteam())) {
            mBattingAdapter.updateData(firstInning, homePlayers);
            mBowlingAdapter.updateData(firstInning, awayPlayers);

            showFallOfWickets(firstInning, homePlayers);
        } else {
            mBattingAdapter.updateData(secondInning, homePlayers);
            mBowlingAdapter.updateData(secondInning, awayPlayers);

            showFallOfWickets(secondInning, homePlayers);
        }

        mBattingAdapter.notifyDataSetChanged();
        mBowlingAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the away side batting under team B. When home batted first, this needs a second inning
     * batted by the away key; with no second inning a toast says so, and a second inning under any
     * other key changes nothing. When home did not bat first, the first inning is treated as the
     * away side's.
     */
    private void onTeamBClick(View v) {
        if (firstInning == null) return;

        if (homeTeamKey.equalsIgnoreCase(firstInning.getBattingteam())) {
            if (secondInning != null) {
                if (awayTeamKey.equalsIgnoreCase(secondInning.getBattingteam())) {
                    teamAContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
                    teamBContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);

                    teamAName.setTextColor(Color.parseColor("#000000"));
                    teamBName.setTextColor(Color.parseColor("#ffffff"));

                    mBattingAdapter.updateData(secondInning, awayPlayers);
                    mBowlingAdapter.updateData(secondInning, homePlayers);

                    showFallOfWickets(secondInning, awayPlayers);

                    mBattingAdapter.notifyDataSetChanged();
                    mBowlingAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getContext(), "Yet to Bat", Toast.LENGTH_SHORT).show();
            }
        } else {
            teamAContainer.setBackgroundResource(R.drawable.scorecard_disable_rounded_corner);
            teamBContainer.setBackgroundResource(R.drawable.scorecard_active_rounded_corner);

            teamAName.setTextColor(Color.parseColor("#000000"));
            teamBName.setTextColor(Color.parseColor("#ffffff"));

            mBattingAdapter.updateData(firstInning, awayPlayers);
            mBowlingAdapter.updateData(firstInning, homePlayers);

            showFallOfWickets(firstInning, awayPlayers);

            mBattingAdapter.notifyDataSetChanged();
            mBowlingAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Body of the wicket list, bound in bindViews and filled by showFallOfWickets.
     */
    public TextView fallOfWicketsText;

    /**
     * Builds text such as "1-23 (Full Name, 4.2 ov)" per wicket, in list order. A null inning or
     * an empty list hides both the label and the text. A non-empty list shows them again.
     */
    public final void showFallOfWickets(Inning inning, JSONObject players) {
        StringBuilder fallOfWickets = new StringBuilder();
        if (inning == null) {
            fallOfWicketsText.setVisibility(View.GONE);
            fallOfWicketsView.setVisibility(View.GONE);
            return;
        }
        // Every entry ends with a comma and a space so that entries join into one line. Two
        // wickets give 1-23 (A, 4.2 ov), 2-40 (B, 7.1 ov), before the last separator is cut.
        for (int i = 0; i < inning.getFallofWickets().size(); i++)
            fallOfWickets.append(inning.getFallofWickets().get(i).getWicketNo() + "-" + inning.getFallofWickets().get(i).getScore() + " (" + getPlayerFullName(inning.getFallofWickets().get(i).getBatsman(), players) + ", " + inning.getFallofWickets().get(i).getOvers() + " ov), ");
        if (inning.getFallofWickets().size() > 0) {
            // Trimming runs only for a non-empty list, so the text always ends with the two
            // characters it removes.
            fallOfWicketsText.setText(trimTrailingComma(fallOfWickets.toString()));
            fallOfWicketsText.setVisibility(View.VISIBLE);
            fallOfWicketsView.setVisibility(View.VISIBLE);
        } else {
            fallOfWicketsText.setVisibility(View.GONE);
            fallOfWicketsView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the last two characters; a string shorter than two throws
     * StringIndexOutOfBoundsException.
     */
    public final String trimTrailingComma(String str) {
        return str.substring(0, str.length() - 2);
    }

    /**
     * Scans the map's keys in order and returns Name_Full of the first key that matches playerId
     * ignoring case, or null if none matches. A JSONException on one entry is logged and the scan
     * goes on.
     */
    public final String getPlayerFullName(String playerId, JSONObject players) {
        for (int i = 0; i < players.names().length(); i++) {
            try {
                if (players.names().getString(i).equalsIgnoreCase(playerId))
                    return ((JSONObject) players.get(players.names().getString(i))).getString("Name_Full");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public final void bindViews(View containerView) {

        // Looks up the wicket label and list, both recyclers and both team tabs; each recycler
        // gets its own vertical LinearLayoutManager.
        fallOfWicketsView = containerView.findViewById(R.id.fall_of_wickets_container);
        battingRecycler = containerView.findViewById(R.id.score_card_top_recycler);
        bowlingRecycler = containerView.findViewById(R.id.score_card_bowling_recycler);
        teamAContainer = containerView.findViewById(R.id.team_a_container);
        teamBContainer = containerView.findViewById(R.id.team_b_container);
        fallOfWicketsText = containerView.findViewById(R.id.fall_of_wickets);
        teamAName = containerView.findViewById(R.id.team_a_name);
        teamBName = containerView.findViewById(R.id.team_b_name);

        LinearLayoutManager llmBatting = new LinearLayoutManager(getContext());
        battingRecycler.setLayoutManager(llmBatting);
        battingRecycler.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager llmBowling = new LinearLayoutManager(getContext());
        bowlingRecycler.setLayoutManager(llmBowling);
        bowlingRecycler.setItemAnimator(new DefaultItemAnimator());

        TextView batting = containerView.findViewById(R.id.batting);
        TextView bowling = containerView.findViewById(R.id.bowler);

        // Headings come from stored strings with the shown defaults; an empty stored value leaves
        // the layout's own text in place.
        String cricketBatting = SharedPrefManager.read("cricketBatting", "BATTING");
        if (!cricketBatting.equalsIgnoreCase(""))
            batting.setText(cricketBatting);

        String cricketBowling = SharedPrefManager.read("cricketBowling", "BOWLING");
        if (!cricketBowling.equalsIgnoreCase(""))
            bowling.setText(cricketBowling);

        String cricketFallOfWicket = SharedPrefManager.read("cricketFallWicket", "Fall Of Wicket");
        if (!cricketFallOfWicket.equalsIgnoreCase(""))
            fallOfWicketsView.setText(cricketFallOfWicket);


    }
}
