/*
 * Shows points table rows in a RecyclerView, one row per Entity. Each row holds the team short
 * name plus played, won, lost, tied, no result, net run rate and points. onCreateViewHolder
 * inflates item_point_table, and the holder finds the eight TextViews once per row.
 * onBindViewHolder then fills them from the entity's sport specific keys. The list passed to the
 * constructor is kept by reference, and its size is the row count.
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
import com.belretra.android.kotlin.cricket.activity.model.workingmodel.Entity;

import java.util.List;

public class PointTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<Entity> pointTableList;

    public PointTableAdapter(Context mContext, List<Entity> pointTableList) {
        this.mContext = mContext;
        this.pointTableList = pointTableList;
    }


    /**
     * Finds each column view once when a row is inflated, so binding only sets text and never
     * searches the view tree.
     */
    public static class PointTableViewHolder extends RecyclerView.ViewHolder {
        TextView team;
        TextView pl;
        TextView w;
        TextView l;
        TextView d;
        TextView nr;
        TextView nrr;
        TextView pts;

        public PointTableViewHolder(View itemView) {
            super(itemView);
            team = (TextView) itemView.findViewById(R.id.team);
            pl = (TextView) itemView.findViewById(R.id.pl);
            w = (TextView) itemView.findViewById(R.id.w);
            l = (TextView) itemView.findViewById(R.id.l);
            d = (TextView) itemView.findViewById(R.id.d);
            nr = (TextView) itemView.findViewById(R.id.nr);
            nrr = (TextView) itemView.findViewById(R.id.nrr);
            pts = (TextView) itemView.findViewById(R.id.pts);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_point_table, parent, false);
        return new PointTableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, so a recycled holder keeps the text of whichever row it last
        // showed.
        Entity entity = pointTableList.get(position);
        if (entity != null) {
            PointTableViewHolder pointTableViewHolder = (PointTableViewHolder) holder;
            pointTableViewHolder.team.setText(entity.getShortName());
            pointTableViewHolder.pl.setText(entity.getSportSpecificKeys().getEventsPlayed());
            pointTableViewHolder.w.setText(entity.getSportSpecificKeys().getWins());
            pointTableViewHolder.l.setText(entity.getSportSpecificKeys().getLost());
            // The column named d is filled with the tied count.
            pointTableViewHolder.d.setText(entity.getSportSpecificKeys().getTied());
            pointTableViewHolder.nr.setText(entity.getSportSpecificKeys().getNoResult());
            pointTableViewHolder.nrr.setText(entity.getSportSpecificKeys().getNetRunRate());
            pointTableViewHolder.pts.setText(entity.getSportSpecificKeys().getPoints());
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so the list must be non-null before the
        // RecyclerView asks for it.
        return pointTableList.size();
    }

}
