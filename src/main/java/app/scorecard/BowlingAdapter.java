/*
 * Shows the bowlers of one innings as rows, with each bowler's short name replaced by a full name
 * from playerNames. The JSON keys are compared to the short name ignoring case, and the matching
 * value's "Name_Full" field is shown. updateData only replaces the references, and the caller has
 * to notify the adapter before the list shows the new data.
 */
package app.scorecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.appmodels.cricket.workingmodel.Bowler;
import com.belretra.android.appmodels.cricket.workingmodel.Inning;

import org.json.JSONException;
import org.json.JSONObject;

public class BowlingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public Inning inning;
    public JSONObject playerNames;

    public static class BowlerViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView overs;
        public TextView maidens;
        public TextView runs;
        public TextView wickets;

        public BowlerViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bowling);
            overs = itemView.findViewById(R.id.o);
            maidens = itemView.findViewById(R.id.m);
            runs = itemView.findViewById(R.id.r);
            wickets = itemView.findViewById(R.id.w);
        }
    }

    public BowlingAdapter(Context context, Inning inning, JSONObject playerNames) {
        this.context = context;
        this.inning = inning;
        this.playerNames = playerNames;
    }

    /**
     * Same case-insensitive scan over every key as the batting list, but an unmatched name yields
     * null rather than an empty string; a JSONException on one key is printed and the scan
     * continues.
     */
    public final String getFullName(String name) {
        for (int i = 0; i < playerNames.names().length(); i ++) {
            try {
                if (playerNames.names().getString(i).equalsIgnoreCase(name)) {
                    return ((JSONObject) playerNames.get(playerNames.names().getString(i))).getString("Name_Full");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void updateData(Inning inning, JSONObject playerNames) {
        this.inning = inning;
        this.playerNames = playerNames;
    }

    @Override
    public int getItemCount() {
        // Zero rows while no innings is set keeps onBindViewHolder from reading a null innings.
        return inning == null ? 0 : inning.getBowlers().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Bowler bowler = inning.getBowlers().get(position);

        // A null bowler leaves the reused row's old text in place.
        if (bowler != null) {
            // Safe to cast since onCreateViewHolder returns only BowlerViewHolder.
            BowlerViewHolder playerHolder = (BowlerViewHolder) holder;
            playerHolder.name.setText(getFullName(bowler.getBowler()));
            playerHolder.overs.setText(bowler.getOvers());
            playerHolder.maidens.setText(bowler.getMaidens());
            playerHolder.runs.setText(bowler.getRuns());
            playerHolder.wickets.setText(bowler.getWickets());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scorecard_bowl, parent, false);
        return new BowlerViewHolder(view);
    }
}
