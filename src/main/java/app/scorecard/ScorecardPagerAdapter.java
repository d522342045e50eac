/*
 * Supplies the pages of a scorecard screen: the scorecard at position 0, the players page, and a
 * points-table page that only exists when a points table with a stage is present. The score JSON
 * is handed to fragments as a string in their argument Bundle, and the points table is passed as a
 * Parcelable.
 */
package app.scorecard;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belretra.android.appmodels.cricket.workingmodel.PointsTable;

import cricket.ui.PointsTableFragment;
import cricket.ui.ScorecardFragment;
import cricket.ui.ScorecardPlayersFragment;

import org.json.JSONObject;

public class ScorecardPagerAdapter extends FragmentStateAdapter {

    public final PointsTable pointsTable;
    public final JSONObject scoreStats;
    public final String teamAPlaying;

    public ScorecardPagerAdapter(FragmentActivity fragmentActivity, PointsTable points, JSONObject stats, String teamAPlaying) {
        super(fragmentActivity);
        pointsTable = points;
        scoreStats = stats;
        this.teamAPlaying = teamAPlaying;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment frag;

        // Page 0 also gets teamAPlaying, passed as a string under "isTeamAPlaying".
        if (position == 0) {
            frag = new ScorecardFragment();

            Bundle bundle = new Bundle();
            bundle.putString("scoreStatsString", scoreStats.toString());
            bundle.putString("isTeamAPlaying", teamAPlaying);
            frag.setArguments(bundle);
            return frag;
        } else if (pointsTable != null && position == 2){

            frag = new PointsTableFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("pointsTableKey", pointsTable);
            frag.setArguments(bundle);

            return frag;
        } else {
            frag = new ScorecardPlayersFragment();
            Bundle bundle = new Bundle();
            bundle.putString("scoreStatsString", scoreStats.toString());
            frag.setArguments(bundle);

            return frag;
        }

    }

    @Override
    public int getItemCount() {
        // Example: a points table whose stage is null gives 2 pages, positions 0 and 1, and
        // position 1 falls through to the players page.
        return pointsTable != null && pointsTable.getStage() != null ? 3 : 2;
    }
}
