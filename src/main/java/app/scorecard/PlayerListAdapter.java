/*
 * Lists player names one per row in the squad layout. players must not be null, because the item
 * count reads its size directly, and setPlayers only swaps the list reference, so the caller
 * notifies the adapter afterwards.
 */
package app.scorecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;

import java.util.ArrayList;

public class PlayerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<String> players;

    public static class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            playerName = itemView.findViewById(R.id.player_name);
        }
    }

    public PlayerListAdapter(Context context, ArrayList<String> players) {
        this.context = context;
        this.players = players;
    }

    public void setPlayers(ArrayList<String> players) {
        this.players = players;
    }

    @Override
    public int getItemCount() {
        // Unlike the scorecard adapters there is no null guard here.
        return players.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        String name = players.get(position);

        // Null names are skipped, so the reused row keeps its previous text.
        if (name != null) {
            PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
            playerHolder.playerName.setText(name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the cast in onBindViewHolder always holds.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_squad, parent, false);
        return new PlayerViewHolder(view);
    }
}
