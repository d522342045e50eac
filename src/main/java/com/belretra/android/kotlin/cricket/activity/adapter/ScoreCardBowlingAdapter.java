/*
 * Lists the bowlers of one innings in a RecyclerView, with overs, maidens, runs and wickets for
 * each. Each row shows the bowler's full name. The name is found by matching the bowler id against
 * the keys of a team players JSON object, whose values are objects with a "Name_Full" field.
 * updateList replaces the innings and the player JSON together. It does not notify the
 * RecyclerView itself, so callers must trigger the redraw.
 */
package com.belretra.android.kotlin.cricket.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Bowler;
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Inning;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCardBowlingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * The bowler list of this innings gives both the row count and each row's data.
     */
    Inning scoreCardInningList;
    JSONObject teamPlayerObject;

    public ScoreCardBowlingAdapter(Context mContext, Inning scoreCardInningList, JSONObject teamPlayerObject) {
        this.mContext = mContext;
        this.scoreCardInningList = scoreCardInningList;
        this.teamPlayerObject = teamPlayerObject;
    }

    public static class ScoreCardBowlingViewHolder extends RecyclerView.ViewHolder {
        TextView bowling;
        TextView o;
        TextView m;
        TextView r;
        TextView w;

        public ScoreCardBowlingViewHolder(@NonNull View itemView) {
            super(itemView);
            bowling = (TextView) itemView.findViewById(R.id.bowling);
            o = (TextView) itemView.findViewById(R.id.o);
            m = (TextView) itemView.findViewById(R.id.m);
            r = (TextView) itemView.findViewById(R.id.r);
            w = (TextView) itemView.findViewById(R.id.w);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scorecard_bowl, parent, false);
        return new ScoreCardBowlingViewHolder(v);
    }

    /**
     * Both arguments should describe the same innings, because bowler names are resolved only
     * against the player JSON given here.
     */
    public void updateList(Inning scoreCardInningList, JSONObject teamPlayerObject) {
        this.scoreCardInningList = scoreCardInningList;
        this.teamPlayerObject = teamPlayerObject;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes the bowler list directly, so rows follow the order in which the
        // innings lists its bowlers.
        Bowler bowler = scoreCardInningList.getBowlers().get(position);
        if (bowler != null) {
            ScoreCardBowlingViewHolder scoreCardViewHolder = (ScoreCardBowlingViewHolder) holder;
            // The lookup gives null when no key matches, and TextView shows a null text as empty.
            scoreCardViewHolder.bowling.setText(getBowlerName(bowler.getBowler()));
            scoreCardViewHolder.o.setText(bowler.getOvers());
            scoreCardViewHolder.m.setText(bowler.getMaidens());
            scoreCardViewHolder.r.setText(bowler.getRuns());
            scoreCardViewHolder.w.setText(bowler.getWickets());
        }
    }

    /**
     * Fetching name of bowler from team players json
     */

    private String getBowlerName(String bowlerId) {
        // This is a linear scan over all player ids on every bind, and the ids are compared
        // without regard to case. names() returns null for an empty object, so an empty team JSON
        // gives null here.
        if (teamPlayerObject.names() == null) return null;
        // Example: with keys "12" and "45" and bowlerId "45", the second pass matches and returns
        // that player's "Name_Full".
        for (int i = 0; i < teamPlayerObject.names().length(); i++) {
            try {
                if (teamPlayerObject.names().getString(i).equalsIgnoreCase(bowlerId)) {
                    // Get the corresponding value
                    String value = ((JSONObject) teamPlayerObject.get(teamPlayerObject.names().getString(i))).getString("Name_Full");
                    return value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null innings gives zero rows. Otherwise the innings' bowler list must be non-null.
        return scoreCardInningList == null ? 0 : scoreCardInningList.getBowlers().size();
    }

}
