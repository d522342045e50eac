/*
 * Builds an audio home screen from one server response and lets the user move from it to podcast,
 * show and share screens. onCreate binds the views, reads the "from" and "url" extras, and, when a
 * connection is present, fetches an AudioRoot from that url through Retrofit before loading four
 * ad slots. The async callback hands the result to populateScreen, which fills three sections:
 * three fixed priority cards, a two-column recently-updated grid, and a strip of popular shows
 * built by inflating one row per item. populateScreen stores the section lists in fields, and all
 * later click handlers read those fields by position, so every card, title, share and show
 * listener only exists once a response has arrived.
 */
package com.belretra.android.audio.sidemenu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.appmodels.audio.audiorootdata.AudioListData;
import com.belretra.android.appmodels.audio.audiorootdata.AudioRoot;
import com.belretra.android.appmodels.audio.audiorootdata.Item;
import com.belretra.android.audio.view.AllShows;
import com.belretra.android.audio.view.AllshowsDetail;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.webapi.ApiInterface;

import java.io.Serializable;
import java.util.List;

import com.belretra.android.audio.adapter.LayoutRecentlyAdapter;

import network.ApiClient;

import app.ads.AdsHelper;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.belretra.android.activity.BaseActivity;

public class PodcastHome extends BaseActivity {

    /**
     * Set to the activity itself at the start of onCreate and used by Glide, intents, the inflater
     * and ShareUtils calls.
     */
    public Context context = null;

    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public CardView cardView1;
    public CardView cardView2;
    public CardView cardView3;

    public LinearLayout priorityLayout, recentlyLayout, popularLayout;
    public RelativeLayout allShowLayout, allEpisodesLayout;
    public TextView allEpisodesLabel, recentlyUpdatedTitle, popularShowsTitle, allShowsButton, menuText;

    /**
     * Sections of the server list, picked by fixed index in populateScreen; all stay null until a
     * successful response is shown.
     */
    public AudioListData priorityData = null, recentlyData = null, popularData = null, showData = null;
    /**
     * Item lists of those sections; priority handlers read positions 0 to 2 directly, popular
     * handlers read the position stored as the clicked view's id.
     */
    public List<Item> priorityItems = null, recentlyItems = null, popularItems = null;
    public TextView title1, title2, title3;
    public TextviewRobotoCondensed date1, date2, date3;
    public LinearLayout share1, share2, share3;
    public DrawerLayout drawerLayout;
    public ProgressBar progressBar;
    public RecyclerView recentlyRecyclerView;
    /**
     * podcastUrl is the endpoint handed to loadAudioData and source is forwarded to the adapter
     * and to later screens. Both start empty but are overwritten from the intent whenever extras
     * exist, and getStringExtra returns null for a key that is not present.
     */
    public String podcastUrl = "", source = "";
    public LinearLayout allShowsLabel;
    public LinearLayout imageHolder, backLayout;

    public CardView cardView4;

    /**
     * Containers handed to AdsHelper in onCreate: adView and adViewBottom take sticky ads, the two
     * layout and rectangle pairs take inline ads.
     */
    public RelativeLayout adView, adViewLayout1, adViewLayout2, adRectangle1, adRectangle2, adViewBottom;

    /**
     * Replaced with ApiClient.getClient() on every loadAudioData call.
     */
    public Retrofit retrofit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before bindViews, because findViewById returns null until the
        // layout is inflated; bindViews must in turn run before backLayout gets its listener.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.podcast_home);
        bindViews(); //Initialize UI components

        backLayout.setOnClickListener(this::closeScreen);

        try {
            // Extras are read only when the intent carries any; otherwise podcastUrl stays empty
            // and that empty string is still sent as the request url.
            if (getIntent().getExtras() != null) {
                source = getIntent().getStringExtra("from");
                podcastUrl = getIntent().getStringExtra("url");
            }

            // The inner try keeps an exception from the connection check or from request setup
            // from skipping the ad loading below.
            try {
                if (NetworkUtils.isConnected(this)) {
                    // Returns right after queueing the request; the screen is filled later by the
                    // callback.
                    loadAudioData(podcastUrl); //Load audio data from server
                } else {
                    // Without a connection nothing is requested, so the sections keep the
                    // visibility defined in the layout.
                    showNoConnection();
                }
            } catch (Exception e) {
                //do nothing
            }

            // The top sticky ad loads only while its container is GONE at this point. Slots 0 to 3
            // of the "audio" ad values map in order to the top, first inline, second inline and
            // bottom containers.
            if (adView.getVisibility() == View.GONE)
                AdsHelper.loadStickyAdView(this, adView, AdsHelper.getHomeAdValue("audio", 0));
            AdsHelper.loadAdView(this, adViewLayout1, adRectangle1, AdsHelper.getHomeAdValue("audio", 1));
            AdsHelper.loadAdView(this, adViewLayout2, adRectangle2, AdsHelper.getHomeAdValue("audio", 2));
            AdsHelper.loadStickyAdView(this, adViewBottom, AdsHelper.getHomeAdValue("audio", 3));
        } catch (Exception e) {
        }
    }

    private void closeScreen(View view) {
        // Closes with both transition animations set to 0, the same exit every navigation in this
        // class uses.
        finish();
        overridePendingTransition(0, 0);
    }

    //Inform user that no internet is there
    public final void showNoConnection() {
        // Delegates the no-connection message to ShareUtils using the activity as context.
        ShareUtils.showNoConnection(context);
    }

    //Bind views with XML layout
    public final void bindViews() {

        // Every lookup casts to the widget type the rest of the class expects, so a layout whose
        // ids hold a different view type makes the cast throw here.
        adViewBottom = (RelativeLayout) findViewById(R.id.adViewBottom);
        adViewLayout1 = (RelativeLayout) findViewById(R.id.adViewLayout1);
        adViewLayout2 = (RelativeLayout) findViewById(R.id.adViewLayout2);
        adRectangle1 = (RelativeLayout) findViewById(R.id.adRectangle1);
        adRectangle2 = (RelativeLayout) findViewById(R.id.adRectangle2);
        adView = (RelativeLayout) findViewById(R.id.adView);

        menuText = (TextView) findViewById(R.id.menuText);
        try {
            if (SharedPrefManager.read("setting_night_mode", false)) {
                menuText.setTextColor(Color.WHITE);
            } else {
                menuText.setTextColor(Color.WHITE);
            }
            // The stored site name is used as a visible prefix; an empty stored value falls back
            // to the same default as a missing key, so the prefix is never blank.
            String siteName = SharedPrefManager.read("podcastExpress", "EXPRESS");
            siteName = siteName.equalsIgnoreCase("") ? "EXPRESS" : siteName;

            // The two-argument Html.fromHtml exists only from API 24 (N); older devices use the
            // single-argument form. Either way the site name is rendered with a coloured fixed
            // suffix through a font tag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                menuText.setText(Html.fromHtml(siteName + "<font color=#7F26DD>AUDIO</font>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                menuText.setText(Html.fromHtml(siteName + "<font color=#7F26DD>AUDIO</font>"));
            }
        } catch (Exception e) {
        }

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Tints the spinner's drawable with MULTIPLY and hides it; loadAudioData shows it only
        // while a request is pending.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        // imageHolder receives the inflated popular-show rows, and viewAllShows is the label that
        // opens the full show list.
        imageHolder = (LinearLayout) findViewById(R.id.imageview_holder);
        allShowsLabel = (LinearLayout) findViewById(R.id.viewAllShows);
        cardView1 = (CardView) findViewById(R.id.card_view1);
        cardView2 = (CardView) findViewById(R.id.card_view2);
        cardView3 = (CardView) findViewById(R.id.card_view3);
        cardView4 = (CardView) findViewById(R.id.card_view4);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        title1 = (TextView) findViewById(R.id.title1);
        title2 = (TextView) findViewById(R.id.title2);
        title3 = (TextView) findViewById(R.id.title3);
        date1 = (TextviewRobotoCondensed) findViewById(R.id.date1);
        date2 = (TextviewRobotoCondensed) findViewById(R.id.date2);
        date3 = (TextviewRobotoCondensed) findViewById(R.id.date3);
        share1 = (LinearLayout) findViewById(R.id.share1);
        share2 = (LinearLayout) findViewById(R.id.share2);
        share3 = (LinearLayout) findViewById(R.id.share3);
        allShowsButton = (TextView) findViewById(R.id.allShows);
        allEpisodesLabel = (TextView) findViewById(R.id.allEpisodes);
        recentlyUpdatedTitle = (TextView) findViewById(R.id.recentlyUpdated);
        popularShowsTitle = (TextView) findViewById(R.id.popularShows);

        priorityLayout = (LinearLayout) findViewById(R.id.layoutPriority);
        recentlyLayout = (LinearLayout) findViewById(R.id.layoutRecently);
        popularLayout = (LinearLayout) findViewById(R.id.layoutPopular);
        allShowLayout = (RelativeLayout) findViewById(R.id.layoutAllshow);
        allEpisodesLayout = (RelativeLayout) findViewById(R.id.layoutAllepisodes);
        recentlyRecyclerView = (RecyclerView) findViewById(R.id.layout_recently_recycler_view);
    }

    //Populate views with data from server
    public void populateScreen(AudioRoot audioRoot) {
        try {
            // size.x is the display width in pixels and sets the priority image heights below.
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Converts 40dp to pixels. At density 2.0 the margin is 80px, so on a 1080px-wide
            // screen image1 becomes 1000px tall and image2 and image3 each become 1080 / 2 - 80 =
            // 460px tall.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

            // The sections are read first and checked afterwards, so getItems runs on each section
            // before any null test.
            priorityData = audioRoot.getList().get(0);
            showData = audioRoot.getList().get(1);
            recentlyData = audioRoot.getList().get(3);
            popularData = audioRoot.getList().get(4);
            priorityItems = priorityData.getItems();
            recentlyItems = recentlyData.getItems();
            popularItems = popularData.getItems();

            // The priority block shows only when is_show equals "yes" ignoring case and at least
            // three items exist, since indexes 0 to 2 are read unconditionally below.
            if (priorityData != null && priorityData.getIs_show().equalsIgnoreCase("yes")
                    && priorityItems != null && priorityItems.size() > 2) {
                priorityLayout.setVisibility(View.VISIBLE);

                // Titles go through Html.fromHtml, so markup or entities in the title are rendered
                // rather than shown literally.
                title1.setText(Html.fromHtml(priorityItems.get(0).getTitle()));
                title2.setText(Html.fromHtml(priorityItems.get(1).getTitle()));
                title3.setText(Html.fromHtml(priorityItems.get(2).getTitle()));

                // ShareUtils.formatDate converts each item's post_modified value into the
                // displayed date.
                date1.setText(ShareUtils.formatDate(priorityItems.get(0).getPost_modified()));
                date2.setText(ShareUtils.formatDate(priorityItems.get(1).getPost_modified()));
                date3.setText(ShareUtils.formatDate(priorityItems.get(2).getPost_modified()));

                // The thumbnail is always the image at index 1. A url containing "default.png" is
                // not loaded, leaving the image from the layout in place, but the height is set
                // either way. This check sits outside the inner try, so a missing image entry ends
                // the whole method.
                boolean isValue1 = priorityItems.get(0).getImages().get(1).getThumbImage()
                        .contains("default.png");
                try {
                    if (!isValue1) {
                        Glide.with(context)
                                .load(priorityItems.get(0).getImages().get(1).getThumbImage()).into(image1);
                        // The first card is tall: its height is the full screen width minus the
                        // margin.
                        image1.getLayoutParams().height = size.x - margin;
                    } else {
                        image1.getLayoutParams().height = size.x - margin;
                    }
                } catch (Exception ignore) {
                }

                boolean isValue2 = priorityItems.get(1).getImages().get(1).getThumbImage()
                        .contains("default.png");
                try {
                    if (!isValue2) {
                        Glide.with(context)
                                .load(priorityItems.get(1).getImages().get(1).getThumbImage()).into(image2);
                        // The second and third cards share a row, so each takes half the width
                        // minus the margin.
                        image2.getLayoutParams().height = size.x / 2 - margin;
                    } else {
                        image2.getLayoutParams().height = size.x / 2 - margin;
                    }
                } catch (Exception ignore) {
                }

                boolean isValue3 = priorityItems.get(2).getImages().get(1).getThumbImage()
                        .contains("default.png");
                try {
                    if (isValue3 == false) {
                        Glide.with(context)
                                .load(priorityItems.get(2).getImages().get(1).getThumbImage()).into(image3);
                        image3.getLayoutParams().height = size.x / 2 - margin;
                    } else {
                        image3.getLayoutParams().height = size.x / 2 - margin;
                    }
                } catch (Exception ignore) {
                }

                // Listeners are attached only here, so the priority cards stay inert until data
                // arrives. A card or its title opens the player at that card's position, and each
                // share button shares its own item.
                cardView1.setOnClickListener(v -> openFirstPriorityPodcast(v));
                cardView2.setOnClickListener(v -> openSecondPriorityPodcast(v));
                cardView3.setOnClickListener(v -> openThirdPriorityPodcast(v));
                title1.setOnClickListener(v -> openFirstPriorityShow(v));
                title2.setOnClickListener(v -> openSecondPriorityShow(v));
                title3.setOnClickListener(v -> openThirdPriorityShow(v));
                share1.setOnClickListener(v -> shareFirstPriority(v));
                share2.setOnClickListener(v -> shareSecondPriority(v));
                share3.setOnClickListener(v -> shareThirdPriority(v));

            } else {
                priorityLayout.setVisibility(View.GONE);
            }

            // The recently-updated header takes its text from the section name, but the block is
            // hidden again below if there are too few items.
            if (recentlyData != null && recentlyData.getIs_show().equalsIgnoreCase("yes")) {
                recentlyLayout.setVisibility(View.VISIBLE);
                recentlyUpdatedTitle.setText(recentlyData.getName());

                // At least four items are needed; with three or fewer the whole section is hidden
                // even though its flag is "yes".
                if (recentlyItems != null && recentlyItems.size() > 3 && recentlyData.getIs_show()
                        .equalsIgnoreCase("yes")) {
                    recentlyRecyclerView.setHasFixedSize(true);
                    // Two columns; the grid contents come entirely from LayoutRecentlyAdapter,
                    // which also receives source for the screens it opens.
                    recentlyRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    LayoutRecentlyAdapter adapter = new LayoutRecentlyAdapter(recentlyItems, this, source);
                    recentlyRecyclerView.setAdapter(adapter);
                } else {
                    recentlyLayout.setVisibility(View.GONE);
                }
            } else {
                recentlyLayout.setVisibility(View.GONE);
            }

            if (popularData != null && popularData.getIs_show().equalsIgnoreCase("yes")) {
                popularLayout.setVisibility(View.VISIBLE);
                // The view-all label opens AllShows with the data of section 1, not of the popular
                // section.
                allShowsLabel.setOnClickListener(v -> openAllShows(v));
                popularShowsTitle.setText(popularData.getName());

                // Unlike the other sections there is no minimum size; an empty list leaves the
                // header visible with an empty strip.
                if (popularItems != null && popularData.getIs_show().equalsIgnoreCase("yes")) {
                    LayoutInflater layoutInflater = LayoutInflater.from(context);
                    LinearLayout[] layouts = new LinearLayout[popularItems.size()];
                    // Rows from an earlier populateScreen call are removed first so a second
                    // response does not duplicate them.
                    imageHolder.removeAllViews();
                    for (int i = 0; i < popularItems.size(); i++) {
                        // Inflated with no parent, so imageHolder.addView gives each row default
                        // layout params.
                        layouts[i] = (LinearLayout) layoutInflater.inflate(R.layout.podcast_popularshow_item, null);
                        ImageView image = (ImageView) layouts[i].findViewById(R.id.image);
                        // The loop index becomes the view id, and both click handlers read it back
                        // with getId to find the item; the same ids repeat across rows, which is
                        // fine because nothing looks views up by these ids.
                        image.setId(i);
                        image.setOnClickListener(v -> openPopularShow(v));
                        ImageView imageV = (ImageView) layouts[i].findViewById(R.id.comingsoon);
                        imageV.setId(i);
                        // The coming-soon overlay appears for shows with fewer than two posts:
                        // counts 0 and 1 show it and 2 or more hide it.
                        if (popularItems.get(i).getPost_count() < 2) {
                            imageV.setVisibility(View.VISIBLE);
                        } else {
                            imageV.setVisibility(View.GONE);
                        }
                        // The overlay covers the image, so it gets a handler that opens the same
                        // detail screen.
                        imageV.setOnClickListener(v -> openPopularComingSoon(v));
                        try {
                            // The thumbnail loads only when its url is neither the "default.png"
                            // placeholder nor blank after trimming. A null url throws inside this
                            // inner try, so the row is still titled and added without an image.
                            boolean isValue = !popularItems.get(i).getThumb_url().contains("default.png");
                            boolean isValue1 = popularItems.get(i).getThumb_url()
                                    .trim()
                                    .equalsIgnoreCase("");
                            if (isValue) {
                                if (isValue1 == false) {
                                    Glide.with(context)
                                            .load(popularItems.get(i).getThumb_url()).into(image);
                                }
                            }
                        } catch (Exception ignore) {
                        }

                        TextView t = (TextView) layouts[i].findViewById(R.id.text);
                        // Popular titles are set as plain text, without the HTML rendering used
                        // for priority titles.
                        t.setText(popularItems.get(i).getTitle());
                        imageHolder.addView(layouts[i]);
                    }
                }
            } else {
                popularLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private void openPopularComingSoon(View v) {
        // Recovers the show from the overlay's id and sends its title twice, as "cat" and
        // "showName", together with url, thumbnail, link, description and the post count converted
        // to a String.
        try {
            Intent intent = new Intent(context, AllshowsDetail.class);
            intent.putExtra("cat", popularItems.get(v.getId()).getTitle());
            intent.putExtra("url", popularItems.get(v.getId()).getUrl());
            intent.putExtra("image", popularItems.get(v.getId()).getThumb_url());
            intent.putExtra("showName", popularItems.get(v.getId()).getTitle());
            intent.putExtra("shareUrl", popularItems.get(v.getId()).getLink());
            intent.putExtra("desc", popularItems.get(v.getId()).getDescription());
            intent.putExtra("episodeCountValue", String.valueOf(popularItems.get(v.getId()).getPost_count()));
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void openPopularShow(View v) {
        // Builds the same AllshowsDetail extras as the coming-soon handler, so both parts of a row
        // lead to an identical screen.
        try {
            Intent intent = new Intent(context, AllshowsDetail.class);
            intent.putExtra("cat", popularItems.get(v.getId()).getTitle());
            intent.putExtra("url", popularItems.get(v.getId()).getUrl());
            intent.putExtra("image", popularItems.get(v.getId()).getThumb_url());
            intent.putExtra("showName", popularItems.get(v.getId()).getTitle());
            intent.putExtra("shareUrl", popularItems.get(v.getId()).getLink());
            intent.putExtra("desc", popularItems.get(v.getId()).getDescription());
            intent.putExtra("episodeCountValue", String.valueOf(popularItems.get(v.getId()).getPost_count()));
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void openAllShows(View v) {
        // Does nothing until populateScreen has stored section 1; the section name and link become
        // the AllShows category and url, and source is forwarded as "from".
        if (showData != null) {
            try {
                Intent intent = new Intent(context, AllShows.class);
                intent.putExtra("cat", showData.getName());
                intent.putExtra("url", showData.getLink());
                intent.putExtra("from", source);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
        }
    }

    private void openFirstPriorityPodcast(View v) {
        // Opens the player at position 0. Image index 0 supplies the large image and index 1 the
        // thumbnail. The whole list goes along as a Serializable with its position so the player
        // can move to neighbouring items; if the runtime list is not Serializable the cast throws
        // and the catch drops the tap.
        try {
            Intent intent = new Intent(context, MyPodcast.class);
            intent.putExtra("podcastUrl", priorityItems.get(0).getPodcast_url());
            intent.putExtra("bigImage", priorityItems.get(0).getImages().get(0).getMediumImage());
            intent.putExtra("thumbnail", priorityItems.get(0).getImages().get(1).getThumbImage());
            intent.putExtra("title", priorityItems.get(0).getHeadline());
            intent.putExtra("date", priorityItems.get(0).getPost_modified());
            intent.putExtra("link", priorityItems.get(0).getPost_url());
            intent.putExtra("content", priorityItems.get(0).getBody());
            // An item with no categories sends an empty showcategory instead of failing on get(0).
            if (priorityItems.get(0).getCategories().size() > 0) {
                intent.putExtra("showcategory", priorityItems.get(0).getCategories().get(0).getName());
            } else {
                intent.putExtra("showcategory", "");
            }
            intent.putExtra("episodeNumber", priorityItems.get(0).getEpisode());
            intent.putExtra("podcastId", priorityItems.get(0).getId());

            intent.putExtra("category", "podcast_priority");
            intent.putExtra("from", "podcast");
            intent.putExtra("source", source);
            intent.putExtra("position", 0);
            intent.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void openFirstPriorityShow(View v) {
        // Title tap for item 0: same extras and position as the card handler.
        try {
            Intent intent = new Intent(context, MyPodcast.class);
            intent.putExtra("podcastUrl", priorityItems.get(0).getPodcast_url());
            intent.putExtra("bigImage", priorityItems.get(0).getImages().get(0).getMediumImage());
            intent.putExtra("thumbnail", priorityItems.get(0).getImages().get(1).getThumbImage());
            intent.putExtra("title", priorityItems.get(0).getHeadline());
            intent.putExtra("date", priorityItems.get(0).getPost_modified());
            intent.putExtra("link", priorityItems.get(0).getPost_url());
            intent.putExtra("content", priorityItems.get(0).getBody());
            intent.putExtra("showcategory", priorityItems.get(0).getCategories().get(0).getName());
            intent.putExtra("episodeNumber", priorityItems.get(0).getEpisode());
            intent.putExtra("podcastId", priorityItems.get(0).getId());

            intent.putExtra("category", "podcast_priority");
            intent.putExtra("from", "podcast");
            intent.putExtra("source", source);
            intent.putExtra("position", 0);
            intent.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void openSecondPriorityPodcast(View v) {
        // Card tap for item 1; it differs from the first card handler only in index and position.
        try {
            Intent intent = new Intent(context, MyPodcast.class);
            intent.putExtra("podcastUrl", priorityItems.get(1).getPodcast_url());
            intent.putExtra("bigImage", priorityItems.get(1).getImages().get(0).getMediumImage());
            intent.putExtra("thumbnail", priorityItems.get(1).getImages().get(1).getThumbImage());
            intent.putExtra("title", priorityItems.get(1).getHeadline());
            intent.putExtra("date", priorityItems.get(1).getPost_modified());
            intent.putExtra("link", priorityItems.get(1).getPost_url());
            intent.putExtra("content", priorityItems.get(1).getBody());
            intent.putExtra("showcategory", priorityItems.get(1).getCategories().get(0).getName());
            intent.putExtra("episodeNumber", priorityItems.get(1).getEpisode());
            intent.putExtra("podcastId", priorityItems.get(1).getId());

            intent.putExtra("category", "podcast_priority");
            intent.putExtra("from", "podcast");
            intent.putExtra("source", source);
            intent.putExtra("position", 1);
            intent.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void openSecondPriorityShow(View v) {
        // Title tap for item 1, building the same extras as its card handler.
        try {
            Intent intent = new Intent(context, MyPodcast.class);
            intent.putExtra("podcastUrl", priorityItems.get(1).getPodcast_url());
            intent.putExtra("bigImage", priorityItems.get(1).getImages().get(0).getMediumImage());
            intent.putExtra("thumbnail", priorityItems.get(1).getImages().get(1).getThumbImage());
            intent.putExtra("title", priorityItems.get(1).getHeadline());
            intent.putExtra("date", priorityItems.get(1).getPost_modified());
            intent.putExtra("link", priorityItems.get(1).getPost_url());
            intent.putExtra("content", priorityItems.get(1).getBody());
            intent.putExtra("showcategory", priorityItems.get(1).getCategories().get(0).getName());
            intent.putExtra("episodeNumber", priorityItems.get(1).getEpisode());
            intent.putExtra("podcastId", priorityItems.get(1).getId());

            intent.putExtra("category", "podcast_priority");
            intent.putExtra("from", "podcast");
            intent.putExtra("source", source);
            intent.putExtra("position", 1);
            intent.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void openThirdPriorityPodcast(View v) {
        // Card tap for item 2, the last of the three positions the priority block guarantees.
        try {
            Intent intent = new Intent(context, MyPodcast.class);
            intent.putExtra("podcastUrl", priorityItems.get(2).getPodcast_url());
            intent.putExtra("bigImage", priorityItems.get(2).getImages().get(0).getMediumImage());
            intent.putExtra("thumbnail", priorityItems.get(2).getImages().get(1).getThumbImage());
            intent.putExtra("title", priorityItems.get(2).getHeadline());
            intent.putExtra("date", priorityItems.get(2).getPost_modified());
            intent.putExtra("link", priorityItems.get(2).getPost_url());
            intent.putExtra("content", priorityItems.get(2).getBody());
            intent.putExtra("showcategory", priorityItems.get(2).getCategories().get(0).getName());
            intent.putExtra("episodeNumber", priorityItems.get(2).getEpisode());
            intent.putExtra("podcastId", priorityItems.get(2).getId());

            intent.putExtra("category", "podcast_priority");
            intent.putExtra("from", "podcast");
            intent.putExtra("source", source);
            intent.putExtra("position", 2);
            intent.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void openThirdPriorityShow(View v) {
        // Title tap for item 2, building the same extras as its card handler.
        try {
            Intent intent = new Intent(context, MyPodcast.class);
            intent.putExtra("podcastUrl", priorityItems.get(2).getPodcast_url());
            intent.putExtra("bigImage", priorityItems.get(2).getImages().get(0).getMediumImage());
            intent.putExtra("thumbnail", priorityItems.get(2).getImages().get(1).getThumbImage());
            intent.putExtra("title", priorityItems.get(2).getHeadline());
            intent.putExtra("date", priorityItems.get(2).getPost_modified());
            intent.putExtra("link", priorityItems.get(2).getPost_url());
            intent.putExtra("content", priorityItems.get(2).getBody());
            intent.putExtra("showcategory", priorityItems.get(2).getCategories().get(0).getName());
            intent.putExtra("episodeNumber", priorityItems.get(2).getEpisode());
            intent.putExtra("podcastId", priorityItems.get(2).getId());

            intent.putExtra("category", "podcast_priority");
            intent.putExtra("from", "podcast");
            intent.putExtra("source", source);
            intent.putExtra("position", 2);
            intent.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    private void shareFirstPriority(View v) {
        try {
            // ShareUtils.shareItem receives the whole list and an index, so each share button
            // picks its own item by position, here 0.
            ShareUtils.shareItem(context, priorityItems, 0);
        } catch (Exception e) {
        }
    }

    private void shareSecondPriority(View v) {
        try {
            // Shares the item at position 1 of the same list.
            ShareUtils.shareItem(context, priorityItems, 1);
        } catch (Exception e) {
        }
    }

    private void shareThirdPriority(View v) {
        try {
            // Shares the item at position 2 of the same list.
            ShareUtils.shareItem(context, priorityItems, 2);
        } catch (Exception e) {
        }
    }

    // Function to load audio data from server
    public final void loadAudioData(String url) {
        // The spinner stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        this.retrofit = ApiClient.getClient();
        final ApiInterface apiService =
                retrofit.create(ApiInterface.class);
        Call<AudioRoot> call = apiService.getAudioResponse(url);
        // enqueue runs the request off the main thread; on Android, Retrofit delivers both
        // callbacks on the main thread, which populateScreen needs because it changes views.
        call.enqueue(new Callback<AudioRoot>() {
            @Override
            public void onResponse(Call<AudioRoot> call, Response<AudioRoot> response) {

                progressBar.setVisibility(View.GONE);
                // A non-2xx status or an empty body only hides the spinner, leaving the sections
                // unfilled and showing no message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        AudioRoot root = response.body();
                        populateScreen(root);
                    }
                }
            }

            @Override
            public void onFailure(Call<AudioRoot> call, Throwable t) {
                // A network or parse failure likewise only hides the spinner.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key finishes the activity with no transition animation; every key
        // code then reaches the superclass call below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
