/*
 * Lists the batsmen of one innings in a RecyclerView with runs, balls, fours, sixes and the
 * dismissal text. Each row's name is resolved by matching the batsman id against the keys of a
 * team players JSON object whose values carry "Name_Full". When nothing matches, the name is an
 * empty string. updateList replaces the innings and the player JSON together but does not notify
 * the RecyclerView, so callers must request the redraw.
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
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Batsman;
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Inning;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreCardTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * The batsmen list of this innings drives both the row count and the content of each row.
     */
    Inning scoreCardInningList;
    JSONObject teamPlayerObject;

    public ScoreCardTopAdapter(Context mContext, Inning scoreCardInningList, JSONObject teamPlayerObject) {
        this.mContext = mContext;
        this.scoreCardInningList = scoreCardInningList;
        this.teamPlayerObject = teamPlayerObject;
    }

    public static class ScoreCardViewHolder extends RecyclerView.ViewHolder {
        TextView batting;
        TextView r;
        TextView b;
        TextView four;
        TextView six;
        TextView out_detail;


        public ScoreCardViewHolder(@NonNull View itemView) {
            super(itemView);
            batting = (TextView) itemView.findViewById(R.id.batting);
            r = (TextView) itemView.findViewById(R.id.r);
            b = (TextView) itemView.findViewById(R.id.b);
            four = (TextView) itemView.findViewById(R.id.four);
            six = (TextView) itemView.findViewById(R.id.six);
            out_detail= (TextView) itemView.findViewById(R.id.out_detail);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scorecard, parent, false);
        return new ScoreCardViewHolder(v);
    }
    /**
     * Pass the player JSON of the team that batted in this innings, since names are looked up only
     * there.
     */
    public void updateList(Inning scoreCardInningList, JSONObject teamPlayerObject)
    {
        this.scoreCardInningList = scoreCardInningList;
        this.teamPlayerObject = teamPlayerObject;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes the batsmen list directly, so rows keep the innings' batting order.
        Batsman batsman = scoreCardInningList.getBatsmen().get(position);
        if (batsman != null) {
            ScoreCardViewHolder scoreCardViewHolder = (ScoreCardViewHolder) holder;
            // An unmatched id shows an empty name rather than leaving the previous text.
            scoreCardViewHolder.batting.setText(getBatsmanName(batsman.getBatsman()));
            scoreCardViewHolder.r.setText(batsman.getRuns());
            scoreCardViewHolder.b.setText(batsman.getBalls());
            scoreCardViewHolder.four.setText(batsman.getFours());
            scoreCardViewHolder.six.setText(batsman.getSixes());
            scoreCardViewHolder.six.setText(batsman.getSixes());
            // The dismissal description from getHowout is shown exactly as supplied.
            scoreCardViewHolder.out_detail.setText(batsman.getHowout());

        }
    }


    /**
     * Fetching name of batsman from team players json
     */

    private String getBatsmanName(String batsmanId) {
        // Ids are matched without regard to case by scanning every key; an empty object gives no
        // iterations.
        for (int i = 0; i < teamPlayerObject.length(); i++) {
            try {
                if (teamPlayerObject.names().getString(i).equalsIgnoreCase(batsmanId)) {
                    // Get the corresponding value
                    String value = ((JSONObject) teamPlayerObject.get(teamPlayerObject.names().getString(i))).getString("Name_Full");
                    return value;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return "";
    }

    @Override
    public int getItemCount() {
        // A null innings gives zero rows. Otherwise the batsmen list must be non-null.
        return scoreCardInningList == null ? 0 : scoreCardInningList.getBatsmen().size();
    }

}
