package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.wl.paidlib.R;

import java.util.ArrayList;

import model.CartItem;

/**
 * Rows of the cart: title and price. The screen handles taps (remove).
 */
public class CartAdapter extends BaseAdapter {
    private final ArrayList<CartItem> items;
    private final Activity activity;

    public CartAdapter(ArrayList<CartItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CartItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.paid_cart_item, parent, false);
        CartItem item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_price)).setText("INR " + item.getFinalPrice());
        return view;
    }
}
