/*
 * Builds the pages of a match detail ViewPager2: a score card page, a squad page and, when the
 * points table has a group in its first stage, a points table page. Each page is a new fragment,
 * and its data travels in the fragment's arguments. The score JSON goes as a string, and the
 * entities of the first group go as a parcelable list. createFragment and getItemCount both rely
 * on hasPointsTable, so the page count and the pages served stay in step.
 */
package com.belretra.android.kotlin.cricket.activity.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Group;
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Pointstable;
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Stage;
import com.belretra.android.kotlin.cricket.activity.view.PointTableFragment;
import com.belretra.android.kotlin.cricket.activity.view.ScoreCardFragment;
import com.belretra.android.kotlin.cricket.activity.view.SquadFragment;

import java.util.ArrayList;

import org.json.JSONObject;

public class CricketDetailScreenPagerAdapter extends FragmentStateAdapter {

    /**
     * Sent to both the score card page and the squad page as its toString() text, so the fragments
     * receive a string rather than this object.
     */
    private JSONObject scoreStats;
    private Pointstable pointstable;

    /**
     * Passed unchanged to the score card page under the "isTeamAPlaying" key.
     */
    private String isTeamAPlaying;

    public CricketDetailScreenPagerAdapter(FragmentActivity fm, Pointstable pointstable, JSONObject scoreStats, String isTeamAPlaying) {
        super(fm);
        this.pointstable = pointstable;
        this.scoreStats = scoreStats;
        this.isTeamAPlaying = isTeamAPlaying;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 1 has no case of its own, so it falls to default and gives the squad page. With
        // a table, positions 0, 1 and 2 give the score card, squad and points table pages.
        switch (position) {
            case 0:
                ScoreCardFragment scoreCardFragment = new ScoreCardFragment();
                Bundle bundleScoreCard = new Bundle();
                bundleScoreCard.putString("scoreStatsString", scoreStats.toString());
                bundleScoreCard.putString("isTeamAPlaying", isTeamAPlaying);
                scoreCardFragment.setArguments(bundleScoreCard);
                return scoreCardFragment;
            case 2:
                if (hasPointsTable()) {
                    PointTableFragment pointTableFragment = new PointTableFragment();
                    Bundle bundle2 = new Bundle();
                    // Only the first group of the first stage is shown.
                    bundle2.putParcelableArrayList("point_table_list",
                            (ArrayList) ((Group) ((Stage) pointstable.getStage().get(0)).getGroup().get(0)).getEntities()
                                    .getEntity());
                    pointTableFragment.setArguments(bundle2);
                    return pointTableFragment;
                }
                // Without a points table the squad page is shown instead
            default:
                SquadFragment fragmentSquad = new SquadFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("scoreStatsString", scoreStats.toString());
                fragmentSquad.setArguments(bundle3);
                return fragmentSquad;
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with createFragment, which serves page 2 only under the same check.
        if (hasPointsTable()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Checks only the first stage and its group list, which are the same items that createFragment
     * reads for page 2.
     */
    private boolean hasPointsTable() {
        return pointstable.getStage() != null && !pointstable.getStage().isEmpty()
                && !((Stage) pointstable.getStage().get(0)).getGroup().isEmpty();
    }

}
