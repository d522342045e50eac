/*
 * Shows the signed-in user's cart, lets them remove items and sends them on to checkout. Without a
 * session, onCreate opens LoginActivity for a result and loads the cart only when login returns OK
 * and a session now exists; otherwise it loads straight away through a CartAdder. onCartLoaded,
 * onCartError, onRemoveItemSuccess and onRemoveItemError, overrides of BaseActivity2 callbacks,
 * fill the list and total or show the empty message. Removing an item asks for confirmation, sends
 * the removal, and on success relaunches the screen so the cart is fetched again.
 */
package android.wl.paidlib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.views.MyTextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import adapter.CartAdapter;
import model.CartItem;
import model.CartResponse;
import model.SessionManager;
import request.CartAdder;

import java.util.ArrayList;

public class CartActivity extends BaseActivity2 implements View.OnClickListener {

    private CartActivity activity;
    private Context context;
    private CircularProgressView progressView;
    private ListView itemList;
    private LinearLayout cartData;
    private LinearLayout footer;
    private Button shoppingButton;
    private Button checkoutButton;
    private CartAdapter adapter;
    /**
     * Created only once a session exists, so it stays null for a user who has not logged in.
     */
    private CartAdder cartLoader;
    /**
     * Items of the last loaded cart; item clicks index into it by list position.
     */
    private ArrayList<CartItem> items;
    private CartResponse cart;
    private TextView totalPrice;
    private ProgressDialog progressDialog;
    private MyTextView noDataText;
    /**
     * Details of the item picked for removal, captured on click and read later by the confirmation
     * dialog and its OK handler.
     */
    private String itemTitle;
    private String itemId;
    private String cartId;
    private String itemSku;

    private int selectedPosition;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Continue shopping closes the cart and returns to the previous screen.
        if (view == shoppingButton){
            Helper.AnalyticsEvent("continue-shopping", "clicked", "CartActivity", 0);
            finish();
        }

        // Checkout needs a connection and a session; without a session the login screen is opened
        // with startActivity, not for a result, so onActivityResult does not reload the cart when
        // it closes.
        if (view == checkoutButton){
            Helper.AnalyticsEvent("place-order", "clicked", "CartActivity", 0);
            if (!Helper.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "No connectivity.", Toast.LENGTH_SHORT).show();
                return;
            }
            String userSession = SessionManager.getSession(context);
            if (userSession == null) {
                Toast.makeText(activity, "Please login to continue.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                proceedToCheckout();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart);
        setToolbarTitle("Cart");
        context = this;
        activity = this;
        bindViews();
        String userSession = SessionManager.getSession(context);
        if(userSession == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Request code 1 ties the login result to the check in onActivityResult.
            startActivityForResult(intent, 1);
        } else {
            cartLoader = new CartAdder(this);
            loadCart();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK with data reloads the cart once a session is saved; cancelling login closes the cart,
        // since it cannot be shown without a user.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK && data != null) {
                if(SessionManager.getSession(context) != null){
                    cartLoader = new CartAdder(this);
                    loadCart();
                }
            } else if (resultCode == Activity.RESULT_CANCELED){
                finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Updates the cart count only when logged in, matching the cases where a cart was loaded.
        if(SessionManager.getSession(context) != null)
            updateCartCount();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadCart() {
        cartLoader.load();
    }

    /**
     * Link up the layout views
     */
    private void bindViews() {
        CoordinatorLayout layout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        noDataText = (MyTextView) findViewById(R.id.no_data_text);
        progressView = (CircularProgressView) findViewById(R.id.progress_view);
        itemList = (ListView) findViewById(R.id.lv_itemList);
        cartData = (LinearLayout) findViewById(R.id.ll_cart_data);
        footer = (LinearLayout) findViewById(R.id.ll_cart_footer);
        totalPrice = (TextView) findViewById(R.id.tv_total_price);
        shoppingButton = (Button) findViewById(R.id.btn_shopping);
        checkoutButton = (Button) findViewById(R.id.btn_checkout);
        progressDialog = new ProgressDialog(context);
        shoppingButton.setOnClickListener(activity);
        checkoutButton.setOnClickListener(activity);
    }

    /**
     * Bind cart data to list
     */
    private void bindCart() {
        // A missing or empty item list is treated as an error with code 0, which shows the
        // empty-cart message.
        if(items == null || items.size() == 0){
            onCartError(0);
        }
        else {
            setupAdapter();
            // show footer
            footer.setVisibility(View.VISIBLE);
            // Both prices arrive as strings; a non-numeric or null value makes parseDouble throw.
            double totalAmountNum = Double.parseDouble(cart.getTotalPrice());
            double totalOriginal = Double.parseDouble(cart.getFinalPrice());
            // When the total exceeds the final price, the total is shown struck through with the
            // final price on the next line. For total 500 and final 450 the text is INR 500.00, a
            // line break, then INR 450.00, and the strike covers the first 10 characters.
            if(totalAmountNum > totalOriginal) {
                totalPrice.setText("INR " + String.format("%.2f", totalAmountNum), TextView.BufferType.SPANNABLE);
                int length = totalPrice.getText().length();
                // setText without a buffer type reuses the previous one, SPANNABLE here, which is
                // what lets the text be cast to Spannable for the span on the next line.
                totalPrice.setText(totalPrice.getText() + System.getProperty("line.separator") + "INR " + String.format("%.2f", totalOriginal));
                ((Spannable) totalPrice.getText()).setSpan(new StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                totalPrice.setText("INR " + String.format("%.2f", totalAmountNum));
            }
        }
    }

    private void setupAdapter(){
        adapter = new CartAdapter(items, activity);
        itemList.setAdapter(adapter);
        setupItemClick();
    }

    /**
     * Setup listener for delete
     */
    private void setupItemClick() {
        // Tapping a row starts removal only when online; the cart and item ids are captured now
        // because the dialog acts on them later.
        itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Helper.isNetworkAvailable(context)) {
                    selectedPosition = position;
                    itemTitle = items.get(position).getTitle();
                    itemSku = items.get(position).getSku();
                    cartId = cart.getCartId();
                    itemId = items.get(position).getId();
                    confirmDelete();
                } else {
                    Toast.makeText(activity, "No Network", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Confirm removal of item from cart
     */
    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(itemTitle);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setMessage("This item will be removed.");

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                return;
            }
        });

        // OK shows a blocking progress dialog and sends the removal; the removal callbacks dismiss
        // it.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                Helper.AnalyticsEvent("cart-item-delete:"+itemSku, "clicked", "CartActivity", 0);
                cartLoader.removeItem(cartId, itemId);
            }
        });

        builder.show();
    }

    /**
     * Finishing and restarting the screen makes onCreate load the cart again, refreshing the list
     * after a removal.
     */
    private void restartActivity() {
        finish();
        startActivity(new Intent(activity, CartActivity.class));
    }

    /**
     * Repeats the network check since the method is public; the cart finishes after starting
     * checkout, so it is not left on the back stack.
     */
    public void proceedToCheckout() {
        if(!Helper.isNetworkAvailable(context)){
            showMessage("No Network");
            return;
        }
        Intent intent = new Intent(activity, CheckoutActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Callback method in case of error in deleting cart item
     */
    @Override
    public void onRemoveItemError() {

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(activity, "Unable to delete item", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRemoveItemSuccess() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        restartActivity();
        updateCartCount();
    }

    @Override
    public void onCartLoaded(CartResponse c) {
        if (progressView != null)
            progressView.setVisibility(View.GONE);
        // Dismisses the progress dialog once the cart arrives and drops the reference to it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        cart = c;
        super.onCartLoaded(cart);
        // A null cart is handled as an error with code 0.
        if(cart == null) {
            onCartError(0);
        } else {
            cartData.setVisibility(View.VISIBLE);
            items = c.getItems();
            bindCart();
        }
    }

    @Override
    public void onCartError(int errorCode) {
        // Code 1001 closes the screen; any other code shows the empty-cart message. The base class
        // handler runs in both cases.
        if (errorCode == 1001) {
            finish();
        } else {
            if (progressView != null)
                progressView.setVisibility(View.GONE);
            noDataText.setText("No items in cart");
            noDataText.setVisibility(View.VISIBLE);
        }
        super.onCartError(errorCode);
    }

}
