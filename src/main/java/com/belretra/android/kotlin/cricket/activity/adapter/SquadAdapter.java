/*
 * Shows one player name per row in a RecyclerView, bound from a list of strings. updateList swaps
 * the list reference without notifying, so the caller must refresh the RecyclerView afterwards.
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

import java.util.ArrayList;

public class SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<String> playerList;

    public SquadAdapter(Context mContext, ArrayList<String> playerList) {
        this.mContext = mContext;
        this.playerList = playerList;
    }


    /**
     * Holds the single name view of a row, found once when the row is inflated.
     */
    public static class SquadViewHolder extends RecyclerView.ViewHolder {
        TextView player_name;


        public SquadViewHolder(View itemView) {
            super(itemView);
            player_name = (TextView) itemView.findViewById(R.id.player_name);


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_squad, parent, false);
        return new SquadViewHolder(v);
    }

    public void updateList(ArrayList<String> playerList)
    {
        this.playerList = playerList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null name is skipped, so a recycled row keeps the name it showed before.
        String squad = playerList.get(position);
        if (squad != null) {
            SquadViewHolder squadViewHolder = (SquadViewHolder) holder;
            squadViewHolder.player_name.setText(squad);

        }
    }

    @Override
    public int getItemCount() {
        // The count is the size of the current list, which must be non-null.
        return playerList.size();
    }

}
