/*
 * Shows one cricket match as a card inside a fragment. onCreateView copies the match fields from
 * the arguments bundle into the public fields and the bound views, loads the team logos, and fills
 * the status line, either with the schedule or with the live status. It then points the card's
 * click at openDetails. openDetails reads the fields onCreateView stored, so the listener relies
 * on that setup having run first.
 */
package cricket.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belretra.android.appmodels.EventModel;
import com.belretra.android.kotlin.cricket.activity.view.CricketDetailActivity;

import app.binding.CricketFragmentBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.analytics.Analytics;

public class MatchWidgetFragment extends Fragment {
    public String matchStatus;
    public String teamAName;
    public String teamBName;
    public String teamAScore;
    public String teamBScore;
    public String currentStatus;
    public String teamAImage;
    public String teamBImage;
    public String matchDate;
    public String matchTime;
    public String venue;
    public String detailApi;
    public String clickFrom;
    public CricketFragmentBinding binding;


    /**
     * Logs the widget-open event, tagged with where the tap came from, before checking the status.
     * Taps on upcoming matches are still counted but open nothing.
     */
    private void openDetails(View view) {
        List<EventModel> eventModelList = new ArrayList<>();
        eventModelList.add(new EventModel("Place", clickFrom));
        Analytics.logEvent(requireContext(), "Cricket_Widget_open", eventModelList);

        // The comparison is case-sensitive, so only the exact lowercase value "upcoming" blocks
        // navigation.
        if (matchStatus.equals("upcoming"))
            return;
        Intent i = new Intent(getContext(), CricketDetailActivity.class);
        // The title joins the two names with " v ", giving the form "<team A> v <team B>". The
        // detail screen also gets the endpoint and the raw status.
        i.putExtra("title", teamAName + " v " + teamBName);
        i.putExtra("url", detailApi);
        i.putExtra("matchStatus", matchStatus);
        startActivity(i);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = CricketFragmentBinding.inflate(inflater, container, false);

        // The fields are filled only when arguments exist. Without arguments they stay at their
        // current values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            clickFrom = bundle.getString("clickFrom");
            matchStatus = bundle.getString("match_status");
            // Only the displayed text is capitalized, so "live" shows as "Live". The field keeps
            // the raw value for the comparisons in this class.
            binding.matchStatus.setText(capitalize(matchStatus));
            teamAName = bundle.getString("team_a_name");
            binding.teamAName.setText(teamAName);
            teamBName = bundle.getString("team_b_name");
            binding.teamBName.setText(teamBName);
            teamAScore = bundle.getString("team_a_score");
            binding.teamAScore.setText(teamAScore);
            teamBScore = bundle.getString("team_b_score");
            binding.teamBScore.setText(teamBScore);
            teamAImage = bundle.getString("team_a_image");
            teamBImage = bundle.getString("team_b_image");
            currentStatus = bundle.getString("current_status");
            matchDate = bundle.getString("matchdate_ist");
            matchTime = bundle.getString("matchtime_ist");
            venue = bundle.getString("venue");
            detailApi = bundle.getString("detailApi");
        }
        // A logo is requested only for a non-empty URL. DiskCacheStrategy.ALL caches both the
        // downloaded and the transformed image on disk.
        if (teamAImage != null && !teamAImage.equalsIgnoreCase(""))
            Glide.with(getContext()).load(teamAImage).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.teamAImage);
        if (teamBImage != null && !teamBImage.equalsIgnoreCase(""))
            Glide.with(getContext()).load(teamBImage).fitCenter().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.teamBImage);

        // INVISIBLE hides the scorecard link but keeps its layout space, so the card does not
        // shift. The schedule line reads "<date>, <time> | <venue>", with the date reformatted by
        // formatDate.
        if (matchStatus.equals("upcoming")) {
            binding.fullScorecardContainer.setVisibility(View.INVISIBLE);
            binding.currentStatus.setText(formatDate(matchDate) + ", " + matchTime + " | " + venue);
        } else {
            binding.currentStatus.setText(currentStatus);
        }
        binding.container.setOnClickListener(this::openDetails);
       return  binding.getRoot();
    }

    /**
     * Uppercases only the first character with the default locale and leaves the rest as is. A
     * null or empty input is returned unchanged.
     */
    public String capitalize(String str) {
        if (str == null || str.length() == 0)
            return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Converts "MM/dd/yyyy" input to "dd MMM" using default-locale formatters. On a ParseException
     * it prints the trace and returns null, which then appears as "null" in the status text.
     */
    public String formatDate(String date) {
        String dateString = null;
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat newFormatter = new SimpleDateFormat("dd MMM");
        try {
            Date dateTemp = formatter.parse(date);
            dateString = newFormatter.format(dateTemp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateString;
    }
}
