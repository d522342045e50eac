/*
 * Shows the batsmen of one innings as rows, putting each player's full name in place of the short
 * name stored on the batsman. Full names come from playerNames, a JSON object whose keys are
 * matched to the short name ignoring case and whose values hold a "Name_Full" field. updateData
 * only swaps the references, so the list redraws once the caller notifies the adapter.
 */
package app.scorecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.R;
import com.belretra.android.appmodels.cricket.workingmodel.Batsman;
import com.belretra.android.appmodels.cricket.workingmodel.Inning;

import org.json.JSONException;
import org.json.JSONObject;

public class BattingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public Inning inning;
    public JSONObject playerNames;

    /**
     * Looks up the row's text views once, when the row is created, so binding only sets text.
     */
    public static class BatsmanViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView runs;
        public TextView balls;
        public TextView fours;
        public TextView sixes;
        public TextView dismissal;

        public BatsmanViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.batting);
            runs = itemView.findViewById(R.id.r);
            balls = itemView.findViewById(R.id.b);
            fours = itemView.findViewById(R.id.four);
            sixes = itemView.findViewById(R.id.six);
            dismissal = itemView.findViewById(R.id.out_detail);
        }
    }

    public BattingAdapter(Context context, Inning inning, JSONObject playerNames) {
        this.context = context;
        this.inning = inning;
        this.playerNames = playerNames;
    }

    /**
     * Scans every key of playerNames in order and returns the first case-insensitive match's
     * "Name_Full"; a JSONException on one key is printed and the scan goes on, and with no match
     * the result is the empty string.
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
        return "";
    }

    public void updateData(Inning inning, JSONObject playerNames) {
        this.inning = inning;
        this.playerNames = playerNames;
    }

    @Override
    public int getItemCount() {
        // A null innings shows an empty list, so binding is only reached once an innings is set.
        return inning == null ? 0 : inning.getBatsmen().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Batsman batsman = inning.getBatsmen().get(position);

        // Null entries are skipped, and the reused row keeps whatever text it held before.
        if (batsman != null) {
            // The cast holds because onCreateViewHolder only ever builds BatsmanViewHolder.
            BatsmanViewHolder playerHolder = (BatsmanViewHolder) holder;
            playerHolder.name.setText(getFullName(batsman.getBatsman()));
            playerHolder.runs.setText(batsman.getRuns());
            playerHolder.balls.setText(batsman.getBalls());
            playerHolder.fours.setText(batsman.getFours());
            playerHolder.sixes.setText(batsman.getSixes());
            playerHolder.sixes.setText(batsman.getSixes());
            playerHolder.dismissal.setText(batsman.getHowout());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scorecard, parent, false);
        return new BatsmanViewHolder(view);
    }
}
