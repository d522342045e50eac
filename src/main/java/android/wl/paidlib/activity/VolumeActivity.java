/*
 * Shows one issue and decides which of three actions it offers: read the PDF, preview, or buy.
 * onCreate needs a volume_id and asks VolumeLoader to load it. onPublicationLoaded then hands the
 * result to displayVolume, which either closes the screen with a toast or shows the content.
 * updateButtons picks the buttons from the price. For a priced issue with a login token and a
 * network, it asks VolumeLoader whether the issue is already bought, and onVolumeResponse sets the
 * buttons from the answer. onClick opens content or adds the issue to the cart through CartAdder,
 * whose outcome arrives through the CartCallback methods.
 */
package android.wl.paidlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.wl.paidlib.R;
import android.wl.paidlib.helper.Helper;

import com.androidquery.AQuery;

import model.Publication2;
import model.SessionManager;

import request.CartAdder;
import loader.ContentOpener;
import loader.VolumeLoader;

import callback.CartCallback;

import config.ThemeConfig;
import config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add-to-cart results arrive through onAddedToCart and onAddToCartFailed.
 */
public class VolumeActivity extends Activity implements CartCallback
{
    private Context context;
    /**
     * The same object as context; both are set in onCreate.
     */
    private VolumeActivity activity;
    private ImageView productImage;
    private TextView publicationName;
    private Button pdfButton;
    private TextView volumeName;
    private TextView pubDate;
    private TextView issueDescription;
    private Publication2 publication;
    private Button previewButton;
    private Button buyButton;
    private String volumeId;
    private LinearLayout contentLayout;
    private RelativeLayout progressLayout;
    private TextView priceText;
    private ProgressBar progressBar;
    private VolumeLoader volumeLoader;
    /**
     * Login token from SessionManager; null means not logged in. It is read in onCreate and again
     * when buy is tapped.
     */
    private String token;
    private ThemeConfig themeConfig;

    /**
     * Reads themeConfig, so onCreate sets that field before calling it. The content stays hidden
     * until a publication is displayed.
     */
    private void initViews()
    {
        RelativeLayout rl_view = (RelativeLayout) findViewById(R.id.rl_view);
        if ( themeConfig != null && themeConfig.backgroundColor != 0 ){
            rl_view.setBackgroundColor(themeConfig.backgroundColor);
        }

        this.contentLayout = (LinearLayout)findViewById(R.id.ll_content);
        this.productImage = (ImageView)findViewById(R.id.iv_product);
        this.publicationName = (TextView)findViewById(R.id.tv_publication_name);
        this.volumeName = (TextView)findViewById(R.id.tv_vol_name);
        this.pdfButton = (Button)findViewById(R.id.btn_pdf);
        this.previewButton = (Button) findViewById(R.id.btn_preview);
        this.buyButton = (Button) findViewById(R.id.btn_buy);
        this.priceText = (TextView) findViewById(R.id.tv_price);
        this.pubDate = (TextView) findViewById(R.id.tv_pub_date);
        this.issueDescription = (TextView) findViewById(R.id.tv_issue_description);
        this.progressLayout = (RelativeLayout) findViewById(R.id.RL_progress_bar);
        this.progressBar = (ProgressBar) findViewById(R.id.btn_progress);

        this.contentLayout.setVisibility(View.GONE);
    }

    /**
     * A null publication closes the screen with a toast: "No Network" when offline, otherwise
     * "Unable to load issue".
     */
    private void displayVolume()
    {
        if (this.publication == null)
        {
            String message = "Unable to load issue";
            if ( !Helper.isNetworkAvailable(this.context) ) {
                message = "No Network";
            }
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
            finish();
        }
        else
        {
            this.progressLayout.setVisibility(View.GONE);
            this.contentLayout.setVisibility(View.VISIBLE);
            updateButtons();
            bindPublication();
        }
    }

    /**
     * Does nothing when the price string is null. Otherwise the string is parsed as a double, and
     * a non-numeric value throws NumberFormatException. For example, "0" leaves the PDF button
     * visible, while "49.00" gives 49.0 > 0 and hides it.
     */
    private void updateButtons(){
        if ( this.publication.getPrice() != null ){
            Double price = Double.parseDouble(this.publication.getPrice());
            this.progressBar.setVisibility(View.GONE);
            pdfButton.setVisibility(View.VISIBLE);
            if ( price > 0 ){
                pdfButton.setVisibility(View.GONE);
                // A logged-in user with a network is asked about ownership first. The buttons stay
                // hidden until onVolumeResponse decides; otherwise buy and preview show directly.
                if ( this.token != null && Helper.isNetworkAvailable(this.activity) ){
                    this.requestVolume();
                } else {
                    buyButton.setVisibility(View.VISIBLE);
                    previewButton.setVisibility(View.VISIBLE);
                    this.progressBar.setVisibility(View.GONE);
                }
            }
            else {
                this.progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces any publication that came in the intent extras.
     */
    public void onPublicationLoaded(Publication2 publication){
        this.publication = publication;
        displayVolume();
    }

    @SuppressWarnings("deprecation")
    public void bindPublication()
    {
        new AQuery(this.productImage);

        String imageSize = "150";
        // A null image id skips loading, so the view keeps whatever its layout sets.
        String imageId = this.publication.getImageUrl(imageSize);

        if ( imageId != null ){
            Helper.loadImage(this, imageId, this.productImage, null);
        }
        this.publicationName.setText(this.publication.getName());
        this.volumeName.setText(this.publication.getVolumeName());
        String pub_date = this.publication.getPublishDate();
        this.pubDate.setText(pub_date);

        if( this.publication.getDescription() != null && !this.publication.getDescription().isEmpty() ) {
            // Android N and later take the FROM_HTML_MODE_LEGACY flag. Older releases use the
            // one-argument form, which is deprecated and explains the SuppressWarnings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.issueDescription.setText(Html.fromHtml(this.publication.getDescription(),Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.issueDescription.setText(Html.fromHtml(this.publication.getDescription()));
            }
        }

        // Uses getPriceValue("issue"), not the getPrice string that updateButtons parses. A
        // positive price without a usable discount shows, for example, 49 as "INR 49.00"; zero or
        // less shows "Free".
        double price = this.publication.getPriceValue("issue");
        if ( price > 0 ) {
            Boolean discount = this.applyStrikePrice( priceText, this.publication );
            if ( !discount ){
                priceText.setText("INR " + String.format("%.2f", price));
            }
        } else {
            this.priceText.setText( "Free");
        }
    }

    public void showLoadError(){
        String message = "Unable to load issue";
        if ( !Helper.isNetworkAvailable(context) ) {
            message = "No Network";
        }
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void onClick(View view)
    {
        if (view == this.pdfButton)
        {
            // The id is turned into a String by concatenation. The PDF button passes FALSE and the
            // preview button TRUE for the same id and content type.
            new ContentOpener(this.context).open("" + this.publication.getId(), Boolean.FALSE, this.publication.getContentType());
        }
        else if (view == this.previewButton)
        {
            if (!Helper.isNetworkAvailable(this.context)) {
                Helper.showToast(this.context, "No Network");
                return;
            }
            new ContentOpener(this.context).open("" + this.publication.getId(), Boolean.TRUE, this.publication.getContentType());
        }
        else if (view == this.buyButton)
        {
            if (!Helper.isNetworkAvailable(this.activity)) {
                Helper.showToast(this.context, "No Network");
                return;
            }

            // The token is read again here, so a login made after this screen opened is seen.
            this.token = SessionManager.getToken(this.context);
            if ( this.token == null ){
                Helper.showToast(this.context, "Please login to add to cart.");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                return;
            }

            // context is this activity, so the cast holds.
            CartAdder ca = new CartAdder((VolumeActivity) this.context);
            ca.add( this.publication.getId(), this.publication.getType(), 1, Boolean.FALSE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.volume);

        this.context = this;
        this.activity = this;

        Bundle getInfo = getIntent().getExtras();
        // May be null; it is not shown until a load completes.
        this.publication = (Publication2) getInfo.getSerializable("publication");
        this.volumeId = getInfo.getString("volume_id");
        this.themeConfig = AppConfig.getInstance().getThemeConfig();

        initViews();

        this.volumeLoader = new VolumeLoader(this);

        this.token = SessionManager.getToken(this.context);

        // With a volume id the spinner shows while the content stays hidden until the load
        // returns. Without one the screen closes with a toast.
        if ( this.volumeId != null )
        {
            this.progressLayout.setVisibility(View.VISIBLE);
            this.contentLayout.setVisibility(View.GONE);
            this.volumeLoader.load(this.volumeId);
            Helper.AnalyticsPage(this, "VolumeActivity");
        } else {
            finish();
            String message = "Unable to load issue";
            if (!Helper.isNetworkAvailable(this.context)) {
                message = "No Network";
            }
            Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    private void requestVolume()
    {
        this.volumeLoader.checkPurchase(this.publication.getId());
    }

    /**
     * Expects {"status": true, "data": {"result": bool}}. A true result shows only the PDF button;
     * false or missing shows preview and buy. A false or missing status, or a JSONException,
     * leaves the buttons as updateButtons left them.
     */
    public void onVolumeResponse(JSONObject successObj)
    {
        try
        {
            this.progressBar.setVisibility(View.GONE);
            if ( successObj.has("status") && successObj.getBoolean("status") ){
                JSONObject data = successObj.getJSONObject("data");
                if ( data.has("result") && data.getBoolean("result") ){
                    previewButton.setVisibility(View.GONE);
                    buyButton.setVisibility(View.GONE);
                    pdfButton.setVisibility(View.VISIBLE);
                }
                else {
                    previewButton.setVisibility(View.VISIBLE);
                    buyButton.setVisibility(View.VISIBLE);
                    pdfButton.setVisibility(View.GONE);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when there is no discount, or when the discount is not below the MRP; the
     * caller then writes the plain price. For an MRP of 100 and a discount of 80, the text becomes
     * "INR 100.00  INR 80.00", with the first 10 characters struck through.
     */
    private Boolean applyStrikePrice( TextView priceView, Publication2 publication ){
        double mrp = publication.getPriceValue( "issue" );
        if ( !publication.hasDiscount() ){
            return false;
        }

        double discountPrice = publication.getDiscountValue( "issue" );

        if (mrp > discountPrice)
        {
            // This setText sets the buffer type to SPANNABLE. TextView keeps that type for the
            // later one-argument setText, which is why the cast to Spannable holds.
            priceView.setText("INR " + String.format("%.2f", mrp), TextView.BufferType.SPANNABLE);
            // Measured before appending, so the strike covers only the MRP part.
            int mrpLen = priceView.getText().length();
            priceView.setText(priceView.getText() + "  " + "INR " + String.format("%.2f", discountPrice));
            Spannable spn = (Spannable) priceView.getText();
            spn.setSpan(new StrikethroughSpan(), 0, mrpLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }

        return false;
    }

    @Override
    public void onAddToCartFailed(JSONObject successObj, Boolean openCart)
    {
        try {
            // A missing code throws JSONException, which is printed, and nothing is shown.
            int code = successObj.getInt("code");
            // Code 1202 with openCart opens the cart even though the add failed. Any other case
            // shows the server's message.
            if ( (code == 1202) && ( openCart ) ){
                Intent intent = new Intent(this.context, CartActivity.class);
                // SINGLE_TOP reuses the cart screen if it is already on top rather than stacking
                // another.
                intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.context.startActivity( intent );
            } else {
                Toast.makeText(this.context, successObj.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddedToCart(Boolean openCart){
        // openCart decides between opening the cart screen and only confirming with a toast.
        if ( openCart ){
            Intent intent = new Intent(this.context, CartActivity.class);
            intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.context.startActivity( intent );
        } else {
            Toast.makeText(this.context, R.string.item_added_in_cart, Toast.LENGTH_SHORT).show();
        }
    }
}
