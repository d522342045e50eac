/*
 * Supplies a ViewPager2 with one CricketFragment page per match record in the given list. Each
 * page's values are copied from its record into the fragment's argument Bundle under string keys
 * that CricketFragment reads back in onCreateView, so the keys on both sides must match exactly.
 * Score, current-status and detail-URL keys are added only when the record's status is not
 * "upcoming". The clickFrom tag goes to every page unchanged.
 */
package com.belretra.android.kotlin.cricket.fragment.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belretra.android.kotlin.cricket.fragment.view.CricketFragment;

import java.util.List;

public class CricketPagerAdapter extends FragmentStateAdapter {

    public CricketPagerAdapter(Context mContext, List<com.belretra.android.kotlin.cricket.fragment.model.List> list,String clickFrom) {
        // FragmentStateAdapter needs a FragmentActivity, so the Context passed in must be one; any
        // other Context throws ClassCastException at this cast.
        super((FragmentActivity) mContext);
        this.mContext = mContext;
        this.list = list;
        this.clickFrom = clickFrom;
    }
    Context mContext;
    private String clickFrom;
    private List<com.belretra.android.kotlin.cricket.fragment.model.List> list;

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        CricketFragment completeFragment = new CricketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("match_status",list.get(position).getmStatus());
        bundle.putString("team_a_name",list.get(position).getTeama());
        bundle.putString("team_a_image",list.get(position).getTeamaFlag());
        bundle.putString("team_b_name",list.get(position).getTeamb());
        bundle.putString("team_b_image",list.get(position).getTeambFlag());
        bundle.putString("matchdate_ist",list.get(position).getMatchdateIst());
        bundle.putString("matchtime_ist",list.get(position).getMatchtimeIst());
        bundle.putString("venue",list.get(position).getVenue());
        bundle.putString("clickFrom",clickFrom);

        // Upcoming records skip this block, so their pages get no score, current_status or
        // detailApi keys, and Bundle.getString returns null for those keys in the fragment. For
        // any other status getMatchdetails() must be non-null.
        if (!list.get(position).getmStatus().equalsIgnoreCase("upcoming")){
            bundle.putString("team_a_score",list.get(position).getMatchdetails().getTeamaCurrentValue());
            bundle.putString("team_b_score",list.get(position).getMatchdetails().getTeambCurrentValue());
            bundle.putString("current_status",list.get(position).getMatchdetails().getCurrentStatus());
            bundle.putString("detailApi",list.get(position).getMatchDetailsUrl());
        }

        completeFragment.setArguments(bundle);
        return completeFragment;
    }

    @Override
    public int getItemCount() {
        // The page count is read from the held list reference on each call, so it follows that
        // list's current size.
        return list.size();
    }
}
