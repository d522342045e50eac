/*
 * Renders one match card in the cricket pager and opens a detail screen when the card is tapped.
 * onCreateView inflates the data-bound layout, copies the Bundle arguments set by
 * CricketPagerAdapter into fields, fills the name, score and status views, and loads flag images
 * with Glide. The click listener reads those same fields later. For upcoming matches the scorecard
 * container is hidden, the status line shows the formatted date, time and venue, and a tap only
 * logs an event. Otherwise the status text comes from the feed, and a tap starts
 * CricketDetailActivity with the detail URL.
 */
package com.belretra.android.kotlin.cricket.fragment.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belretra.android.R;
import com.belretra.android.databinding.FragmentCricketBinding;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.kotlin.cricket.activity.view.CricketDetailActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CricketFragment extends Fragment {

    /**
     * Filled from the arguments in onCreateView and read again by the click listener. The score,
     * currentStatus and detailApi fields stay null for upcoming matches because the adapter omits
     * those keys.
     */
    String teamAName,teamAImage,teamBName,teamBImage,currentStatus;
    String teamAScore,teamBScore,matchStatus,detailApi,clickFrom;
    String match_date,match_time,venue;

    FragmentCricketBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_cricket,container,false);
        Bundle bundle = getArguments();
        // CricketPagerAdapter sets arguments on every fragment it creates, so this branch runs for
        // pager pages.
        if (bundle != null) {
            clickFrom = bundle.getString("clickFrom");

            matchStatus = bundle.getString("match_status");
            // capitalize upper-cases only the first character, so "live" becomes "Live"; a null or
            // empty status is returned unchanged.
            binding.matchStatus.setText(capitalize(matchStatus));
            teamAName = bundle.getString("team_a_name");
            binding.teamAName.setText(teamAName);

            teamBName = bundle.getString("team_b_name");
            binding.teamBName.setText(teamBName);

            teamAScore = bundle.getString("team_a_score");
            // For upcoming matches teamAScore is null, and TextView.setText(null) shows empty
            // text.
            binding.teamAScore.setText(teamAScore);

            teamBScore = bundle.getString("team_b_score");
            binding.teamBScore.setText(teamBScore);

            teamAImage = bundle.getString("team_a_image");
            teamBImage = bundle.getString("team_b_image");

            currentStatus = bundle.getString("current_status");
            match_date = bundle.getString("matchdate_ist");
            match_time = bundle.getString("matchtime_ist");
            venue = bundle.getString("venue");

            detailApi = bundle.getString("detailApi");


        }

        // Skipped when the URL is null or empty, leaving the image view untouched.
        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk.
        if (teamAImage != null && !teamAImage.equalsIgnoreCase("")) {
            Glide.with(getContext()).load(teamAImage).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.teamAImage);
        }

        if (teamBImage != null && !teamBImage.equalsIgnoreCase("")) {
            Glide.with(getContext()).load(teamBImage).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.teamBImage);
        }

        // Compared ignoring case, as the adapter does, so "Upcoming" also takes the upcoming branch.
        if (matchStatus.equalsIgnoreCase("upcoming")){
            // INVISIBLE rather than GONE keeps the container's space, so the card layout keeps the
            // same size for every status.
            binding.fullScorecardContainer.setVisibility(View.INVISIBLE);

            // Produces text of the form "<day> <Mon>, <time> | <venue>". convertDateFormat returns
            // null when the date cannot be parsed.
            String date = convertDateFormat(match_date);
            binding.currentStatus.setText(date +", "+ match_time + " | "+ venue);
        }else {
            binding.currentStatus.setText(currentStatus);
        }

        binding.cricketCell.setOnClickListener(view -> {

            List<EventModel> metaData = new ArrayList<>();
            metaData.add(new EventModel("Place", clickFrom));
            // The event is sent on every tap, before the status check, so taps on upcoming cards
            // are logged even though they open nothing.
            AppUtilCommon.INSTANCE.sendMoEngageEvent(requireContext(),"Cricket_Widget_open",metaData);

            if (matchStatus.equalsIgnoreCase("upcoming")){
                return;
            }

            Intent cricketDetails = new Intent(getContext(), CricketDetailActivity.class);
            // With teams "India" and "Australia" the title becomes "India v Australia".
            cricketDetails.putExtra("title",teamAName +" v "+ teamBName);
            cricketDetails.putExtra("url",detailApi);
            cricketDetails.putExtra("matchStatus",matchStatus);
            startActivity(cricketDetails);

        });


        return binding.getRoot();
    }
    //capitalise first letter
    public String capitalize(String str) {
        if(str == null || str.length() == 0) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Parses a date given as MM/dd/yyyy and formats it as the day number and abbreviated month
     * name in the default locale, dropping the year. Both formatters are created on each call and
     * not shared. On ParseException the stack trace is printed and null is returned.
     */
    public String convertDateFormat(String inputDate){
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM");

        Date date = null;
        String outputDateString = null;
        try {
            date = inputFormat.parse(inputDate);
            outputDateString = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDateString;
    }
}
