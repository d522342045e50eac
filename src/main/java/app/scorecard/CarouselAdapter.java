/*
 * Feeds a ViewPager2 with one MatchWidgetFragment per match, which FragmentStateAdapter creates by
 * position when needed. Each page's bundle carries the match's teams, flags, date, time and venue
 * plus the caller's clickFrom, and adds score fields once the match is no longer upcoming.
 */
package app.scorecard;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belretra.android.appmodels.cricket.List;

import cricket.widget.MatchWidgetFragment;

/**
 * Score carousel of the home feed and the sports lists: one MatchWidgetFragment page per match
 * (same job as com.belretra.android.kotlin.cricket.fragment.adapter.CricketPagerAdapter, over the
 * appmodels match list). The context must be a FragmentActivity.
 */
public class CarouselAdapter extends FragmentStateAdapter {

    private final java.util.List<List> list;
    private final String clickFrom;

    public CarouselAdapter(Context context, java.util.List<List> list, String clickFrom) {
        // A context that is not a FragmentActivity fails here with ClassCastException, before any
        // page is made.
        super((FragmentActivity) context);
        // The caller's list is kept by reference, so changes to it reach the pager only after a
        // notify call.
        this.list = list;
        this.clickFrom = clickFrom;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        List match = list.get(position);
        // Keys are the ones MatchWidgetFragment reads.
        Bundle bundle = new Bundle();
        bundle.putString("match_status", match.getmStatus());
        bundle.putString("team_a_name", match.getTeama());
        bundle.putString("team_a_image", match.getTeamaFlag());
        bundle.putString("team_b_name", match.getTeamb());
        bundle.putString("team_b_image", match.getTeambFlag());
        bundle.putString("matchdate_ist", match.getMatchdateIst());
        bundle.putString("matchtime_ist", match.getMatchtimeIst());
        bundle.putString("venue", match.getVenue());
        bundle.putString("clickFrom", clickFrom);
        // Scores, status and the detail URL exist only once a match has started.
        if (!"upcoming".equalsIgnoreCase(match.getmStatus()) && match.getMatchdetails() != null) {
            bundle.putString("team_a_score", match.getMatchdetails().getTeamaCurrentValue());
            bundle.putString("team_b_score", match.getMatchdetails().getTeambCurrentValue());
            bundle.putString("current_status", match.getMatchdetails().getCurrentStatus());
            bundle.putString("detailApi", match.getMatchDetailsUrl());
        }
        MatchWidgetFragment fragment = new MatchWidgetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty pager instead of an exception.
        return list == null ? 0 : list.size();
    }
}
