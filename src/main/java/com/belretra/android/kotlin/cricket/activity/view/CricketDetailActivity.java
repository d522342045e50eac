/*
 * Shows one cricket match: the header with scores and team flags, the current batting and bowling
 * rows, and a tabbed scorecard pager, all loaded from a URL passed in the intent. onCreate starts
 * a Handler loop that calls fetchMatchDetails at once and then every 60 seconds, and
 * swipe-to-refresh calls the same method. Each successful response stores its "scorestats" object
 * in scoreStats, then bindPlayers fills the player rows, looking up strike rates through
 * parseStrikeRate and findStrikeRate, and bindMatchDetails fills the header and rebuilds the pager
 * and tabs. onStop removes the pending loop callback and onRestart posts it again.
 */
package com.belretra.android.kotlin.cricket.activity.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belretra.android.appmodels.cricket.workingmodel.AboveDetails;
import com.belretra.android.appmodels.cricket.workingmodel.Inning;
import com.belretra.android.appmodels.cricket.workingmodel.Participant;
import com.belretra.android.appmodels.cricket.workingmodel.PointsTable;
import com.belretra.android.webapi.ApiInterface;

import app.binding.CricketDetailBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import network.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CricketDetailActivity extends AppCompatActivity {


    public CricketDetailBinding binding;
    /**
     * Flag image URLs of the first two participants of the first match, overwritten on each
     * bindMatchDetails call.
     */
    public String team1Flag, team2Flag;
    public Handler handler;
    /**
     * Kept in a field so onStop and onRestart can remove or repost this same instance on handler.
     */
    public Runnable refreshRunnable;
    public app.scorecard.ScorecardPagerAdapter adapter;
    /**
     * Set by parseStrikeRate; with a one-entry innings array only firstInning is replaced, and on
     * a parse error both keep the values from an earlier call.
     */
    public Inning firstInning, secondInning;
    /**
     * Must be set before bindPlayers runs, because each strike-rate lookup reads its "Innings"
     * array.
     */
    public JSONObject scoreStats;

    /**
     * Runs one fetch without touching the handler, so the 60-second loop keeps its own schedule.
     */
    private void refreshDetails(String url) {

        fetchMatchDetails(url);
    }

    private void closeActivity(View view) {
        finish();
    }

    /**
     * Parses the first entry of the innings array, and the second when there is more than one,
     * into the innings fields, then searches them for the given player. A parse error is only
     * printed and the search still runs on whatever the fields hold.
     */
    public final String parseStrikeRate(JSONArray data, String batsmen) {
        try {
            if (data.length() == 1) {
                firstInning = new Gson().fromJson(data.get(0).toString(), Inning.class);
            } else {
                firstInning = new Gson().fromJson(data.get(0).toString(), Inning.class);
                secondInning = new Gson().fromJson(data.get(1).toString(), Inning.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return findStrikeRate(batsmen, firstInning, secondInning);

    }

    /**
     * Returns the text between the first "(" and the first ")": "45 (30)" gives "30". The value
     * must contain "(" before ")", since otherwise substring gets invalid bounds and throws.
     */
    public final String extractParenthesized(String value) {
        int start = value.indexOf("(");
        int end = value.indexOf(")");
        return value.substring(start + 1, end);
    }

    /**
     * Walks the first innings comparing each entry's batsman value with the argument ignoring
     * case, and searches the second innings only when nothing matched. The first match wins and
     * null is returned when neither innings has one. Callers in bindPlayers pass a player id as
     * the argument.
     */
    public final String findStrikeRate(String batsmen, Inning firstInning, Inning secondInning) {

        String result = null;

        if (firstInning != null) {
            for (int i = 0; i < firstInning.getBatsmen().size(); i++) {
                if (firstInning.getBatsmen().get(i).getBatsman().equalsIgnoreCase(batsmen)) {

                    result = firstInning.getBatsmen().get(i).getStrikerate();
                    break;

                }
            }
        }

        if (result == null && secondInning != null) {
            for (int i = 0; i < secondInning.getBatsmen().size(); i++) {
                if (secondInning.getBatsmen().get(i).getBatsman().equalsIgnoreCase(batsmen)) {
                    result = secondInning.getBatsmen().get(i).getStrikerate();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Returns the text before the first space: "45 (30)" gives "45" and "2/34 (8)" gives "2/34".
     * The value needs at least one space, because parts[1] is read and a single-part split throws.
     */
    public final String getFirstToken(String value) {
        String[] parts = value.split(" ");   // split by space
        String num1 = parts[0];
        String num2 = parts[1];

        return num1;

    }

    /**
     * Called by the TabLayoutMediator for each tab, so position must be a valid index into list.
     */
    public static void setTabTitle(List<String> list, TabLayout.Tab tab, int position) {
        tab.setText(list.get(position));
    }

    /**
     * Reads only the first match and needs at least two participants: participant 0 fills the team
     * A views and participant 1 the team B views. Each flag loads through Glide only when it is
     * non-null and non-empty, caching all variants on disk. The pager adapter then gets the points
     * table, the score object and a playing state, and tabs are attached with two or three titles.
     */
    public final void bindMatchDetails(AboveDetails aboveDetails, PointsTable pointsTable, JSONObject jsonObject) {


        binding.matchHeading.setText(aboveDetails.getMatches().get(0).getEventName() + ", " + aboveDetails.getMatches().get(0).getSeriesName() + ", " + aboveDetails.getMatches().get(0).getVenueName());
        binding.teamAName.setText(aboveDetails.getMatches().get(0).getParticipants().get(0).getShortNameEng());
        binding.teamBName.setText(aboveDetails.getMatches().get(0).getParticipants().get(1).getShortNameEng());
        binding.teamAScore.setText(aboveDetails.getMatches().get(0).getParticipants().get(0).getValue());
        binding.teamBScore.setText(aboveDetails.getMatches().get(0).getParticipants().get(1).getValue());
        team1Flag = aboveDetails.getMatches().get(0).getParticipants().get(0).getTeamflag();
        team2Flag = aboveDetails.getMatches().get(0).getParticipants().get(1).getTeamflag();
        binding.matchStatus.setText(aboveDetails.getMatches().get(0).getEventSubStatus());


        if (team1Flag != null && !team1Flag.equalsIgnoreCase("")) {

            Glide.with(getApplicationContext())
                    .load(team1Flag)
                    .fitCenter()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.teamAImage);
        }


        if (team2Flag != null && !team2Flag.equalsIgnoreCase("")) {

            Glide.with(getApplicationContext())
                    .load(team2Flag)
                    .fitCenter()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.teamBImage);
        }

        List<Participant> participant = aboveDetails.getMatches().get(0).getParticipants();

        // "playing" when participant 0's now value is "true" in any case, "not_playing" for any
        // other non-null value, and an empty string when it is null.
        String now = "";
        if (participant.get(0).getNow() != null) {
            if (participant.get(0).getNow().equalsIgnoreCase("true")) {
                now = "playing";
            } else {
                now = "not_playing";
            }
        }

        // A new adapter and mediator are built on every refresh, which is why the first tab is
        // selected again at the end of each update.
        adapter = new app.scorecard.ScorecardPagerAdapter(this, pointsTable, jsonObject, now);
        binding.cricketViewPager2.setAdapter(adapter);
        List<String> tabTitle;
        // The third title is added only when the points table exists and has a stage.
        if (pointsTable != null && pointsTable.getStage() != null) {
            tabTitle = Arrays.asList("SCORECARD", "SQUAD", "POINT TABLE");
        } else {
            tabTitle = Arrays.asList("SCORECARD", "SQUAD");
        }

        new TabLayoutMediator(binding.cricketTabs, binding.cricketViewPager2, (tab, position) -> setTabTitle(tabTitle, tab, position)).attach();

        TabLayout.Tab firstTab = binding.cricketTabs.getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
        }

    }

    /**
     * The participant whose now value is "true" is the batting side: when that is participant 0,
     * its players fill the batsman rows and participant 1's fill the bowler rows; otherwise the
     * roles swap. Batsman values are split as in "45 (30)" and bowler values as in "2/34 (8)".
     * With no participants, or none involved for participant 0, the whole live batting and bowling
     * area is hidden.
     */
    public final void bindPlayers(List<Participant> participants) {

        if (!participants.isEmpty()) {
            if (!participants.get(0).getPlayersInvolved().isEmpty()) {

                // Second rows may have been hidden by an earlier refresh; show them again first.
                binding.batsmanSecondName.setVisibility(View.VISIBLE);
                binding.batsmanSecondRun.setVisibility(View.VISIBLE);
                binding.batsmanSecondBowl.setVisibility(View.VISIBLE);
                binding.batsmanSecondSr.setVisibility(View.VISIBLE);
                binding.bowlerSecondName.setVisibility(View.VISIBLE);
                binding.bowlerSecondBowl.setVisibility(View.VISIBLE);
                binding.bowlerSecondRun.setVisibility(View.VISIBLE);
                binding.bowlerSecondSr.setVisibility(View.VISIBLE);

                if (participants.get(0).getNow() != null && participants.get(0).getNow().equalsIgnoreCase("true")) {


                    binding.batsmanFirstName.setText(participants.get(0).getPlayersInvolved().get(0).getName());
                    binding.batsmanFirstRun.setText(getFirstToken(participants.get(0).getPlayersInvolved().get(0).getValue()));
                    binding.batsmanFirstBowl.setText(extractParenthesized(participants.get(0).getPlayersInvolved().get(0).getValue()));


                    try {
                        // The player's id is matched against batsman names in the innings; a
                        // missing "Innings" array is printed and the strike-rate view keeps its
                        // earlier text.
                        String strikeRate = parseStrikeRate(scoreStats.getJSONArray("Innings"), participants.get(0).getPlayersInvolved().get(0).getId());
                        binding.batsmanFirstSr.setText(strikeRate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    if (participants.get(0).getPlayersInvolved().size() > 1) {

                        binding.batsmanSecondName.setText(participants.get(0).getPlayersInvolved().get(1).getName());
                        binding.batsmanSecondRun.setText(getFirstToken(participants.get(0).getPlayersInvolved().get(1).getValue()));
                        binding.batsmanSecondBowl.setText(extractParenthesized(participants.get(0).getPlayersInvolved().get(1).getValue()));

                        try {
                            String strikeRate = parseStrikeRate(scoreStats.getJSONArray("Innings"), participants.get(0).getPlayersInvolved().get(1).getId());
                            binding.batsmanSecondSr.setText(strikeRate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // Rows hidden here are shown again at the start of the next bind.
                        binding.batsmanSecondName.setVisibility(View.GONE);
                        binding.batsmanSecondRun.setVisibility(View.GONE);
                        binding.batsmanSecondBowl.setVisibility(View.GONE);
                        binding.batsmanSecondSr.setVisibility(View.GONE);

                    }


                    binding.bowlerFirstName.setText(participants.get(1).getPlayersInvolved().get(0).getName());
                    binding.bowlerFirstBowl.setText(extractParenthesized(participants.get(1).getPlayersInvolved().get(0).getValue()));
                    // Worked example: "2/34 (8)" gives first token "2/34", split into num1 "2" and
                    // num2 "34"; "34" goes to bowlerFirstRun, "2" to bowlerFirstSr, and "8" to
                    // bowlerFirstBowl. The first token must contain "/" or tokens[1] throws.
                    String value = getFirstToken(participants.get(1).getPlayersInvolved().get(0).getValue());
                    String[] tokens = value.split("/");
                    String num1 = tokens[0];
                    String num2 = tokens[1];
                    binding.bowlerFirstRun.setText(num2);
                    binding.bowlerFirstSr.setText(num1);



                    if (participants.get(1).getPlayersInvolved().size() > 1) {
                        binding.bowlerSecondName.setText(participants.get(1).getPlayersInvolved().get(1).getName());
                        binding.bowlerSecondBowl.setText(extractParenthesized(participants.get(1).getPlayersInvolved().get(1).getValue()));
                        String value1 = getFirstToken(participants.get(1).getPlayersInvolved().get(1).getValue());
                        String[] tokens1 = value1.split("/");
                        String num3 = tokens1[0];
                        String num4 = tokens1[1];
                        binding.bowlerSecondRun.setText(num4);
                        binding.bowlerSecondSr.setText(num3);

                    } else {

                        binding.bowlerSecondName.setVisibility(View.GONE);
                        binding.bowlerSecondBowl.setVisibility(View.GONE);
                        binding.bowlerSecondRun.setVisibility(View.GONE);
                        binding.bowlerSecondSr.setVisibility(View.GONE);

                    }
                } else {

                    // Participant 0 is not batting here, so participant 1 fills the batsman rows
                    // and participant 0 the bowler rows.
                    binding.batsmanFirstName.setText(participants.get(1).getPlayersInvolved().get(0).getName());
                    binding.batsmanFirstRun.setText(getFirstToken(participants.get(1).getPlayersInvolved().get(0).getValue()));
                    binding.batsmanFirstBowl.setText(extractParenthesized(participants.get(1).getPlayersInvolved().get(0).getValue()));


                    try {
                        String strikeRate = parseStrikeRate(scoreStats.getJSONArray("Innings"), participants.get(1).getPlayersInvolved().get(0).getId());
                        binding.batsmanFirstSr.setText(strikeRate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    if (participants.get(1).getPlayersInvolved().size() > 1) {

                        // Besides the size check, a null second player also hides the second
                        // batsman row.
                        if (participants.get(1).getPlayersInvolved().get(1)!=null) {

                            binding.batsmanSecondName.setText(participants.get(1).getPlayersInvolved().get(1).getName());
                            binding.batsmanSecondRun.setText(getFirstToken(participants.get(1).getPlayersInvolved().get(1).getValue()));
                            binding.batsmanSecondBowl.setText(extractParenthesized(participants.get(1).getPlayersInvolved().get(1).getValue()));

                            try {
                                String strikeRate = parseStrikeRate(scoreStats.getJSONArray("Innings"), participants.get(1).getPlayersInvolved().get(1).getId());
                                binding.batsmanSecondSr.setText(strikeRate);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {

                            binding.batsmanSecondName.setVisibility(View.GONE);
                            binding.batsmanSecondRun.setVisibility(View.GONE);
                            binding.batsmanSecondBowl.setVisibility(View.GONE);
                            binding.batsmanSecondSr.setVisibility(View.GONE);
                        }

                    } else {

                        binding.batsmanSecondName.setVisibility(View.GONE);
                        binding.batsmanSecondRun.setVisibility(View.GONE);
                        binding.batsmanSecondBowl.setVisibility(View.GONE);
                        binding.batsmanSecondSr.setVisibility(View.GONE);

                    }


                    binding.bowlerFirstName.setText(participants.get(0).getPlayersInvolved().get(0).getName());
                    binding.bowlerFirstBowl.setText(extractParenthesized(participants.get(0).getPlayersInvolved().get(0).getValue()));
                    String value = getFirstToken(participants.get(0).getPlayersInvolved().get(0).getValue());
                    String[] tokens = value.split("/");
                    String num1 = tokens[0];
                    String num2 = tokens[1];
                    binding.bowlerFirstRun.setText(num2);
                    binding.bowlerFirstSr.setText(num1);


                    // No size check guards this branch: with a single bowler, get(1) throws
                    // IndexOutOfBoundsException and the catch below hides the second bowler row.
                    try {
                        if (participants.get(0).getPlayersInvolved().get(1)!=null) {

                            binding.bowlerSecondName.setText(participants.get(0).getPlayersInvolved().get(1).getName());
                            binding.bowlerSecondBowl.setText(extractParenthesized(participants.get(0).getPlayersInvolved().get(1).getValue()));
                            String value1 = getFirstToken(participants.get(0).getPlayersInvolved().get(1).getValue());
                            String[] tokens1 = value1.split("/");
                            String num3 = tokens1[0];
                            String num4 = tokens1[1];
                            binding.bowlerSecondRun.setText(num4);
                            binding.bowlerSecondSr.setText(num3);

                        } else {

                            binding.bowlerSecondName.setVisibility(View.GONE);
                            binding.bowlerSecondBowl.setVisibility(View.GONE);
                            binding.bowlerSecondRun.setVisibility(View.GONE);
                            binding.bowlerSecondSr.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {

                        binding.bowlerSecondName.setVisibility(View.GONE);
                        binding.bowlerSecondBowl.setVisibility(View.GONE);
                        binding.bowlerSecondRun.setVisibility(View.GONE);
                        binding.bowlerSecondSr.setVisibility(View.GONE);

                    }

                }
            } else {
                // Participant 0 has no involved players, so the live batting and bowling sections
                // and their dividers are hidden.
                binding.liveBattingFrame.setVisibility(View.GONE);
                binding.view1.setVisibility(View.GONE);
                binding.playerFirstDetail.setVisibility(View.GONE);
                binding.liveBowlingFrame.setVisibility(View.GONE);
                binding.bowlerFirstDetail.setVisibility(View.GONE);
                binding.view2.setVisibility(View.GONE);
                binding.batting.setVisibility(View.GONE);
                binding.bowlers.setVisibility(View.GONE);
            }

        } else {
            binding.liveBattingFrame.setVisibility(View.GONE);
            binding.view1.setVisibility(View.GONE);
            binding.playerFirstDetail.setVisibility(View.GONE);
            binding.liveBowlingFrame.setVisibility(View.GONE);
            binding.bowlerFirstDetail.setVisibility(View.GONE);
            binding.view2.setVisibility(View.GONE);
            binding.batting.setVisibility(View.GONE);
            binding.bowlers.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the API from ApiClient and enqueues the call, so this returns at once and onResponse
     * runs later on Retrofit's callback thread, the main thread on Android. Only a successful
     * response with a body is parsed; any other response and any failure leave the views
     * unchanged.
     */
    public final void fetchMatchDetails(String url) {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<JsonObject> call = apiInterface.getMatchDetailData(url);


        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful() && response.body() != null) {


                    try {

                        // The Gson object is written out and parsed again as org.json.
                        // "above_details" and "scorestats" must be present, or getJSONObject
                        // throws a JSONException that is printed and stops all binding for this
                        // response. "pointstable" is optional and leaves pointsTable null.
                        JSONObject jsonObject = new JSONObject(response.body().toString());

                        String matchesJsonString = jsonObject.getJSONObject("above_details").toString();
                        PointsTable pointsTable = null;
                        if (jsonObject.has("pointstable")) {
                            String pointsTableJsonString = jsonObject.getJSONObject("pointstable").toString();
                            pointsTable = new Gson().fromJson(pointsTableJsonString, PointsTable.class);
                        }
                        // Assigned before bindPlayers because its strike-rate lookups read this
                        // field rather than a parameter.
                        scoreStats = jsonObject.getJSONObject("scorestats");

                        AboveDetails aboveDetails1 = new Gson().fromJson(matchesJsonString, AboveDetails.class);
                        List<Participant> participant = aboveDetails1.getMatches().get(0).getParticipants();
                        bindPlayers(participant);
                        // The spinner is hidden, the content shown and the pull-to-refresh
                        // indicator cleared only on this success path.
                        binding.progressBar.setVisibility(View.GONE);
                        binding.cricketDetailContainer.setVisibility(View.VISIBLE);
                        bindMatchDetails(aboveDetails1, pointsTable, scoreStats);
                        binding.swipeRefresh.setRefreshing(false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CricketDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // All three extras come from the launching intent; matchStatus must be present because
        // equals is called on it.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        String matchStatus = getIntent().getStringExtra("matchStatus");
        binding.progressBar.setVisibility(View.VISIBLE);

        // Only an exact, case-sensitive "match ended" hides the live dot and label.
        if (matchStatus.equals("match ended")) {

            binding.viewDot.setVisibility(View.GONE);
            binding.liveTxt.setVisibility(View.GONE);
        }

        binding.titleTxt.setText(title);
        // A Handler made without a Looper binds to the creating thread, the main thread here, so
        // the runnable's fetch calls run there.
        handler = new Handler();

        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }

        // Each run reposts itself, so one chain runs while a single copy is pending. The 60-second
        // delay counts from when the request is enqueued, not from its response, because
        // fetchMatchDetails returns at once.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // auto refresh call
                fetchMatchDetails(url);

                // execute again after 60s
                handler.postDelayed(this, 60000L);
            }
        };

        // start for first time
        handler.post(refreshRunnable);

        // A pull fetches right away, in addition to the timed fetches.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            refreshDetails(url);
        });

        binding.backClick.setOnClickListener(view -> closeActivity(view));


    }

    @Override
    public void onStop() {
        super.onStop();

        // Clean up only this Activity’s callbacks
        if (refreshRunnable != null) {
            // Stops the polling loop; onRestart posts it again.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Removing before posting keeps a single pending copy, so returning to the screen does not
     * start a second polling chain; the post fetches at once and restarts the 60-second cycle.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            handler.post(refreshRunnable);
        }
    }
}
