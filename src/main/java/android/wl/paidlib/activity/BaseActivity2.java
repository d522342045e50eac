package android.wl.paidlib.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.ReadwhereLibrary;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import config.ActionBarConfig;
import config.AppConfig;
import config.ThemeConfig;
import model.CartResponse;
import model.SessionManager;
import request.CartAdder;

/**
 * Base of the paid-library screens: action bar set from the white-label config, theme colours,
 * messages, and the cart item of the options menu with the number of items in the cart.
 */
public class BaseActivity2 extends AppCompatActivity {
    /** Theme colours of the white-label config (null when it has none). */
    protected ThemeConfig themeConfig;
    protected ThemeConfig colorRes;
    private int cartCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.getInstance().init(this);
        themeConfig = AppConfig.getInstance().getThemeConfig();
        colorRes = themeConfig;
        configureActionBar(Boolean.TRUE);
    }

    /** Applies the white-label action bar settings. */
    protected void initToolbar() {
        configureActionBar(AppConfig.getInstance().getActionBarConfig());
    }

    public void setToolbarTitle(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
        setTitle(title);
    }

    public void setActionBarTitle(String title) {
        setToolbarTitle(title);
    }

    /**
     * @param innerScreen true shows the back arrow; false (a home screen) shows it only when the
     *                    host allowed it with ReadwhereLibrary.settings(true)
     */
    protected void configureActionBar(Boolean innerScreen) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            boolean back = innerScreen != null && innerScreen
                    || ReadwhereLibrary.getInstance().getHomeScreenBackEnabled();
            bar.setDisplayHomeAsUpEnabled(back);
        }
    }

    protected void configureActionBar(ActionBarConfig config) {
        ActionBar bar = getSupportActionBar();
        if (bar == null || config == null) {
            return;
        }
        if (config.title != null && !config.title.isEmpty()) {
            bar.setTitle(config.title);
        }
        if (config.backgroundColor != 0) {
            bar.setBackgroundDrawable(new ColorDrawable(config.backgroundColor));
        }
    }

    /** A short message: a snackbar when the layout has a coordinatorLayout, else a toast. */
    public void showMessage(String message) {
        View root = findViewById(R.id.coordinatorLayout);
        if (root != null) {
            Snackbar.make(root, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showErrorLabel(String message) {
        showMessage(message);
    }

    /** Reloads the cart to refresh the item count of the cart menu item (signed-in users only). */
    public void updateCartCount() {
        if (SessionManager.getSession(this) != null) {
            new CartAdder(this).load();
        }
    }

    public void onCartLoaded(CartResponse cart) {
        cartCount = cart == null || cart.getItems() == null ? 0 : cart.getItems().size();
        invalidateOptionsMenu();
    }

    public void onCartError(int errorCode) {
        cartCount = 0;
        invalidateOptionsMenu();
    }

    public void onRemoveItemSuccess() {
    }

    public void onRemoveItemError() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this instanceof CartActivity) {
            return true;
        }
        getMenuInflater().inflate(R.menu.paid_base, menu);
        MenuItem cart = menu.findItem(R.id.action_cart);
        cart.setVisible(SessionManager.getSession(this) != null);
        cart.setTitle(cartCount > 0 ? "Cart (" + cartCount + ")" : "Cart");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_cart) {
            startActivity(new Intent(this, CartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
