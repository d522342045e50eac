/*
 * Shows a podcast home screen: it fetches one feed with Retrofit and fills three sections
 * (priority, recently updated, popular shows), each of which can be hidden, plus four ad slots.
 * onCreateView binds every view, reads the feed URL and source name from the arguments, then
 * either starts the request or shows a network error. The async callback passes the parsed
 * AudioRoot to populateViews, which stores the section lists in fields. The click handlers read
 * those fields later, so they only work after a successful response. The host activity is cast to
 * Home for scroll events.
 */
package ed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belretra.android.audio.adapter.LayoutRecentlyAdapter;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.audio.audiorootdata.AudioListData;
import com.belretra.android.appmodels.audio.audiorootdata.AudioRoot;
import com.belretra.android.appmodels.audio.audiorootdata.Item;
import com.belretra.android.audio.view.AllShows;
import com.belretra.android.audio.view.AllshowsDetail;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.webapi.ApiInterface;

import java.io.Serializable;
import java.util.List;

import app.ads.AdsHelper;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fragment with a required no-argument constructor; its input arrives through the arguments bundle
 * ("from" and "url"), not through constructor parameters.
 */
public class PodcastFragment extends Fragment {

    /**
     * Set in onCreateView and used afterwards as the Context for Glide, intents, the adapter and
     * the ads, so nothing here may run before the view is created.
     */
    public Activity activity = null;
    /**
     * Sections filled by populateViews from fixed positions of the feed list; they stay null until
     * a response arrives, and the click handlers depend on them.
     */
    public AudioListData priorityData = null, recentData = null, popularData = null, allShowsData = null;
    /**
     * Item lists taken from the sections above; click handlers look up entries by fixed index
     * (priority) or by view id (popular).
     */
    public List<Item> priorityItems = null, recentItems = null, popularItems = null;
    /**
     * Both default to empty but are replaced by the argument values when a bundle exists;
     * Bundle.getString returns null for a missing key, so either can become null.
     */
    public String feedUrl = "", sourceName = "";

    public TextviewRobotoMedium viewAllLabel;

    public TextView firstTitle, secondTitle, thirdTitle, allShowsLabel, allEpisodesLabel, recentlyUpdatedLabel, popularShowsLabel;
    public TextviewRobotoCondensed firstDate, secondDate, thirdDate;
    public ImageView firstImage, secondImage, thirdImage;
    public CardView card1, card2, card3;
    public LinearLayout priorityLayout, recentlyLayout, popularLayout, viewAllShowsLayout, firstShare, secondShare, thirdShare, popularHolder;
    public RecyclerView recentRecyclerView;

    public ProgressBar progressBar;

    public RelativeLayout allShowsLayout, allEpisodesLayout, adLayout1, adLayout2, adView, bottomAdLayout, rectangleAd1, rectangleAd2;

    /**
     * Kept after loadAudioData so the client it used stays reachable.
     */
    public Retrofit retrofit;

    public PodcastFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_podcast, container, false);

        // Captured before bindViews and the request, because both the network check and every
        // later callback use this reference.
        activity = getActivity();

        bindViews(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            sourceName = bundle.getString("from");
            feedUrl = bundle.getString("url");
        }

        // Any exception from the network check or from starting the request is only printed, so
        // the fragment still returns its inflated view.
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                loadAudioData(feedUrl);
            } else {
                showNetworkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Forwards scroll direction to the host activity: positive movement (y > oldY) reports down,
     * and any other change, including no vertical movement, reports up. The host must be a Home,
     * or the cast throws.
     */
    private void onScrollChanged(View view, int x, int y, int oldX, int oldY) {
        if (activity != null) {
            if (y > oldY) {
                ((Home) activity).onPageScrolledDown();
            } else {
                ((Home) activity).onPageScrolledUp();
            }
        }
    }


    /**
     * Looks up every view and stores it in a field so populateViews and the click handlers can
     * reach them; it must run before either of those.
     */
    public final void bindViews(View view) {

        bottomAdLayout = view.findViewById(R.id.adViewBottom);
        adLayout1 = view.findViewById(R.id.adViewLayout1);
        adLayout2 = view.findViewById(R.id.adViewLayout2);
        rectangleAd1 = view.findViewById(R.id.adRectangle1);
        rectangleAd2 = view.findViewById(R.id.adRectangle2);

        progressBar = view.findViewById(R.id.progressBar);
        // Tints the spinner with MULTIPLY and hides it until loadAudioData shows it for the
        // duration of the request.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        adView = view.findViewById(R.id.adView);
        ScrollView scrollView = view.findViewById(R.id.scrollview);
        // The lambda only forwards to onScrollChanged, which decides the direction.
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrollChanged(v, x, y, oldX, oldY));

        popularHolder = view.findViewById(R.id.imageview_holder);

        viewAllShowsLayout = view.findViewById(R.id.viewAllShows);

        card1 = view.findViewById(R.id.card_view1);
        card2 = view.findViewById(R.id.card_view2);
        card3 = view.findViewById(R.id.card_view3);

        firstImage = view.findViewById(R.id.image1);
        secondImage = view.findViewById(R.id.image2);
        thirdImage = view.findViewById(R.id.image3);

        firstTitle = view.findViewById(R.id.title1);
        secondTitle = view.findViewById(R.id.title2);
        thirdTitle = view.findViewById(R.id.title3);

        firstDate = view.findViewById(R.id.date1);
        secondDate = view.findViewById(R.id.date2);
        thirdDate = view.findViewById(R.id.date3);

        firstShare = view.findViewById(R.id.share1);
        secondShare = view.findViewById(R.id.share2);
        thirdShare = view.findViewById(R.id.share3);

        viewAllLabel = view.findViewById(R.id.tv_view_all);

        allShowsLabel = view.findViewById(R.id.allShows);
        allEpisodesLabel = view.findViewById(R.id.allEpisodes);

        recentlyUpdatedLabel = view.findViewById(R.id.recentlyUpdated);
        popularShowsLabel = view.findViewById(R.id.popularShows);

        priorityLayout = view.findViewById(R.id.layoutPriority);
        recentlyLayout = view.findViewById(R.id.layoutRecently);
        recentRecyclerView = view.findViewById(R.id.layout_recently_recycler_view);
        popularLayout = view.findViewById(R.id.layoutPopular);

        /*allshow */
        allShowsLayout = view.findViewById(R.id.layoutAllshow);
        allEpisodesLayout = view.findViewById(R.id.layoutAllepisodes);

        // Label text comes from shared preferences, defaulting to "View All"; a stored empty value
        // leaves the text set in the layout.
        String podcastViewAll = SharedPrefManager.read("podcastViewAll","View All");
        if(!podcastViewAll.equalsIgnoreCase("")) viewAllLabel.setText(podcastViewAll);

    }

    /**
     * Shows the spinner and starts an asynchronous request for the given feed URL; the result
     * reaches populateViews only through the callback.
     */
    public final void loadAudioData(String feedUrl) {

        progressBar.setVisibility(View.VISIBLE);

        retrofit = ApiClient.getClient();

        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        apiInterface.getAudioResponse(feedUrl).enqueue(new Callback<AudioRoot>() {
            @Override
            public void onResponse(Call<AudioRoot> call, Response<AudioRoot> response) {

                // Hidden first so the spinner disappears for every response, including error
                // status codes.
                progressBar.setVisibility(View.GONE);

                // Only a 2xx response with a parsed body fills the screen; anything else leaves
                // all sections as they were.
                if (response.isSuccessful() && response.body() != null) {

                    AudioRoot root = response.body();

                    populateViews(root);

                }
            }

            @Override
            public void onFailure(Call<AudioRoot> call, Throwable t) {
                // On transport or parse failure the spinner is hidden and nothing else changes; no
                // error is shown.
                progressBar.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Builds all three content sections from the feed and then loads the ads. Everything before
     * the ads is inside one try, so the first exception abandons the remaining sections silently.
     * The ad calls sit outside it, so they run even when the data is malformed.
     */
    public final void populateViews(AudioRoot audioRoot) {

        try {

            int w, imageHeight;

            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Screen width in pixels is the base for the priority image heights below.
            w = size.x;
            int p = 40;
            // Converts 40 dp to pixels for the current density; for example, at density 3 this is
            // 120 px, so a 1080 px wide screen gets a 960 px first image and 420 px second and
            // third images (540 − 120).
            imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, p, getResources().getDisplayMetrics());

            /*assign all list details */
            priorityData = audioRoot.getList().get(0);
            // Sections are read by position (0 priority, 1 all shows, 3 recent, 4 popular), so the
            // list needs at least five entries; otherwise the outer catch ends population here.
            allShowsData = audioRoot.getList().get(1);
            recentData = audioRoot.getList().get(3);
            popularData = audioRoot.getList().get(4);
            priorityItems = priorityData.getItems();
            recentItems = recentData.getItems();
            popularItems = popularData.getItems();

            // priority layout
            if (priorityData != null && priorityData.getIs_show().equalsIgnoreCase("yes") && priorityItems != null && priorityItems.size() > 2) {

                // The block requires is_show equal to "yes" (any case) and at least three items,
                // because it reads indices 0, 1 and 2 unconditionally.
                priorityLayout.setVisibility(View.VISIBLE);

                firstTitle.setText(Html.fromHtml(priorityItems.get(0).getTitle()));
                firstDate.setText(ShareUtils.formatDate(priorityItems.get(0).getPost_modified()));

                // The thumbnail is the second image entry; a URL containing "default.png" is not
                // loaded, so the layout's own image remains.
                boolean defaultImage = priorityItems.get(0).getImages().get(1).getThumbImage().contains("default.png");

                // The height is set in both branches so the card keeps its size whether or not a
                // real image loads; this inner catch lets a bad image skip only this step.
                try {
                    if (!defaultImage) {
                        Glide.with(activity).load(priorityItems.get(0).getImages().get(1).getThumbImage()).into(firstImage);
                        firstImage.getLayoutParams().height = w - imageHeight;

                    } else {
                        firstImage.getLayoutParams().height = w - imageHeight;

                    }
                } catch (Exception e) {
                }

                // The card and title both open the detail screen for position 0; the share view
                // plays the audio instead.
                card1.setOnClickListener(v -> openFirstPodcastImage(v));

                firstTitle.setOnClickListener(v -> openFirstPodcastTitle(v));

                firstShare.setOnClickListener(v -> playFirstPodcast(v));

                secondTitle.setText(Html.fromHtml(priorityItems.get(1).getTitle()));
                thirdTitle.setText(Html.fromHtml(priorityItems.get(2).getTitle()));

                secondDate.setText(ShareUtils.formatDate(priorityItems.get(1).getPost_modified()));
                thirdDate.setText(ShareUtils.formatDate(priorityItems.get(2).getPost_modified()));


                boolean defaultImage1 = priorityItems.get(1).getImages().get(1).getThumbImage().contains("default.png");

                try {
                    if (!defaultImage1) {
                        Glide.with(activity).load(priorityItems.get(1).getImages().get(1).getThumbImage()).into(secondImage);
                        // Second and third cards sit side by side, so each uses half the width
                        // minus the same 40 dp.
                        secondImage.getLayoutParams().height = (w / 2) - imageHeight;
                    } else {
                        secondImage.getLayoutParams().height = (w / 2) - imageHeight;
                    }
                } catch (Exception e) {
                }

                boolean defaultImage2 = priorityItems.get(2).getImages().get(1).getThumbImage().contains("default.png");

                try {
                    if (!defaultImage2) {
                        Glide.with(activity).load(priorityItems.get(2).getImages().get(1).getThumbImage()).into(thirdImage);
                        thirdImage.getLayoutParams().height = (w / 2) - imageHeight;
                    } else {
                        thirdImage.getLayoutParams().height = (w / 2) - imageHeight;
                    }
                } catch (Exception e) {
                }

                card2.setOnClickListener(v -> openSecondPodcastImage(v));

                card3.setOnClickListener(v -> openThirdPodcastImage(v));

                secondTitle.setOnClickListener(v -> openSecondPodcastTitle(v));

                thirdTitle.setOnClickListener(v -> openThirdPodcastTitle(v));

                secondShare.setOnClickListener(v -> playSecondPodcast(v));

                thirdShare.setOnClickListener(v -> playThirdPodcast(v));

            } else {
                priorityLayout.setVisibility(View.GONE);
            }


            //recently updated layout
            if (recentData != null && recentData.getIs_show().equalsIgnoreCase("yes")) {

                recentlyLayout.setVisibility(View.VISIBLE);
                recentlyUpdatedLabel.setText(recentData.getName());

                // Repeats the show check and additionally needs at least four items; with fewer,
                // the section shown just above is hidden again.
                if (recentItems != null && recentItems.size() > 3 && recentData.getIs_show().equalsIgnoreCase("yes")) {

                    recentRecyclerView.setHasFixedSize(true);
                    // Two-column grid; the adapter receives sourceName so its own navigation can
                    // pass it on.
                    recentRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

                    LayoutRecentlyAdapter podcastAdapter = new LayoutRecentlyAdapter(recentItems, activity, sourceName);
                    recentRecyclerView.setAdapter(podcastAdapter);


                } else
                    recentlyLayout.setVisibility(View.GONE);

            } else
                recentlyLayout.setVisibility(View.GONE);


            //popular layout
            if (popularData != null && popularData.getIs_show().equalsIgnoreCase("yes")) {

                popularLayout.setVisibility(View.VISIBLE);

                // The "view all" row opens the all-shows list built from section 1, not from the
                // popular items.
                viewAllShowsLayout.setOnClickListener(view -> openAllShows(view));

                popularShowsLabel.setText(popularData.getName());

                // If popularItems is null the section remains visible with whatever the holder
                // already contains.
                if (popularItems != null && popularData.getIs_show().equalsIgnoreCase("yes")) {

                    LayoutInflater inflater = LayoutInflater.from(activity);
                    LinearLayout[] popularItemLayout = new LinearLayout[popularItems.size()];
                    // Cleared first so calling populateViews again replaces the rows instead of
                    // appending a second copy.
                    popularHolder.removeAllViews();

                    for (int i = 0; i < popularItems.size(); i++) {

                        popularItemLayout[i] = (LinearLayout) inflater.inflate(R.layout.podcast_popularshow_item, null);

                        ImageView popularImage = popularItemLayout[i].findViewById(R.id.image);

                        // Each row's image and badge get the item index as their view id; the
                        // click handlers read it back with getId to find the matching item, so ids
                        // and list positions must stay aligned.
                        popularImage.setId(i);

                        popularImage.setOnClickListener(view -> openPopularShowDetail(view));

                        ImageView comingSoon = popularItemLayout[i].findViewById(R.id.comingsoon);

                        comingSoon.setId(i);

                        // Shows the coming-soon badge for shows with fewer than two posts (0 or
                        // 1); both the badge and the image open the same detail screen.
                        if (popularItems.get(i).getPost_count() < 2)
                            comingSoon.setVisibility(View.VISIBLE);
                        else
                            comingSoon.setVisibility(View.GONE);

                        comingSoon.setOnClickListener(view -> openPopularShowComingSoon(view));

                        TextView title = popularItemLayout[i].findViewById(R.id.text);

                        try {
                            /*set image to views */
                            boolean defaultImage = popularItems.get(i).getThumb_url().contains("default.png");
                            // Skips loading for placeholder URLs containing "default.png" and for
                            // blank URLs; a failure here affects only this row's image.
                            if (!defaultImage) {
                                if (!popularItems.get(i).getThumb_url().trim().equalsIgnoreCase(""))
                                    Glide.with(activity).load(popularItems.get(i).getThumb_url()).into(popularImage);
                            }
                        } catch (Exception e) {
                        }

                        title.setText(popularItems.get(i).getTitle());

                        popularHolder.addView(popularItemLayout[i]);

                    }
                }

            } else
                popularLayout.setVisibility(View.GONE);

        } catch (Exception e) {
        }

        // ad integration
        AdsHelper.loadStickyAdView(activity, adView, AdsHelper.getHomeAdValue("audio", 0));
        // Ad slots 0–3 of the "audio" group map to the top sticky ad, two rectangle ads and the
        // bottom sticky ad.
        AdsHelper.loadAdView(activity, adLayout1, rectangleAd1, AdsHelper.getHomeAdValue("audio", 1));
        AdsHelper.loadAdView(activity, adLayout2, rectangleAd2, AdsHelper.getHomeAdValue("audio", 2));
        AdsHelper.loadStickyAdView(activity, bottomAdLayout, AdsHelper.getHomeAdValue("audio", 3));

    }

    /**
     * Opens the detail screen for priority item 0, passing its media URLs, texts, first category
     * and ids. It also passes the whole priority list plus the position, which the detail screen
     * can use. The list is cast to Serializable, so a list type that is not serializable throws.
     * Any exception, including a missing image or category, is swallowed and nothing opens.
     */
    private void openFirstPodcastImage(View v) {

        // open podcast detail screen based on first position
        try {
            Intent i = new Intent(activity, MyPodcast.class);
            i.putExtra("podcastUrl", priorityItems.get(0).getPodcast_url());
            // Image entry 0 is used as the large image and entry 1 as the thumbnail, matching the
            // thumbnail shown on the card.
            i.putExtra("bigImage", priorityItems.get(0).getImages().get(0).getMediumImage());
            i.putExtra("thumbnail", priorityItems.get(0).getImages().get(1).getThumbImage());
            i.putExtra("title", priorityItems.get(0).getHeadline());
            i.putExtra("date", priorityItems.get(0).getPost_modified());
            i.putExtra("link", priorityItems.get(0).getPost_url());
            i.putExtra("content", priorityItems.get(0).getBody());
            i.putExtra("showcategory", priorityItems.get(0).getCategories().get(0).getName());
            i.putExtra("episodeNumber", priorityItems.get(0).getEpisode());
            i.putExtra("podcastId", priorityItems.get(0).getId());
            i.putExtra("allSection", priorityItems.get(0).getAll_sections());
            i.putExtra("category", "podcast_priority");
            i.putExtra("from", "podcast");
            i.putExtra("source", sourceName);
            i.putExtra("position", 0);
            i.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(i);
            // Passing 0 for both animations switches off the transition animation.
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Same navigation as openFirstPodcastImage, reached from the title instead of the card, so
     * changes to the extras must be made in both.
     */
    private void openFirstPodcastTitle(View v) {

        // open podcast detail screen based on first position
        try {
            Intent i = new Intent(activity, MyPodcast.class);
            i.putExtra("podcastUrl", priorityItems.get(0).getPodcast_url());
            i.putExtra("bigImage", priorityItems.get(0).getImages().get(0).getMediumImage());
            i.putExtra("thumbnail", priorityItems.get(0).getImages().get(1).getThumbImage());
            i.putExtra("title", priorityItems.get(0).getHeadline());
            i.putExtra("date", priorityItems.get(0).getPost_modified());
            i.putExtra("link", priorityItems.get(0).getPost_url());
            i.putExtra("content", priorityItems.get(0).getBody());
            i.putExtra("showcategory", priorityItems.get(0).getCategories().get(0).getName());
            i.putExtra("episodeNumber", priorityItems.get(0).getEpisode());
            i.putExtra("podcastId", priorityItems.get(0).getId());
            i.putExtra("allSection", priorityItems.get(0).getAll_sections());
            i.putExtra("category", "podcast_priority");
            i.putExtra("from", "podcast");
            i.putExtra("source", sourceName);
            i.putExtra("position", 0);
            i.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(i);
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Starts playback of priority item 0 through ShareUtils with the full list; failures are
     * swallowed.
     */
    private void playFirstPodcast(View v) {

        // play the first position podcast audio
        try {
            ShareUtils.playPodcast(activity, priorityItems, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Same extras as the first-position handlers, built from priority item 1 with position 1.
     */
    private void openSecondPodcastImage(View v) {

        // open podcast detail screen based on second podcast position
        try {
            Intent i = new Intent(activity, MyPodcast.class);
            i.putExtra("podcastUrl", priorityItems.get(1).getPodcast_url());
            i.putExtra("bigImage", priorityItems.get(1).getImages().get(0).getMediumImage());
            i.putExtra("thumbnail", priorityItems.get(1).getImages().get(1).getThumbImage());
            i.putExtra("title", priorityItems.get(1).getHeadline());
            i.putExtra("date", priorityItems.get(1).getPost_modified());
            i.putExtra("link", priorityItems.get(1).getPost_url());
            i.putExtra("content", priorityItems.get(1).getBody());
            i.putExtra("showcategory", priorityItems.get(1).getCategories().get(0).getName());
            i.putExtra("episodeNumber", priorityItems.get(1).getEpisode());
            i.putExtra("podcastId", priorityItems.get(1).getId());
            i.putExtra("allSection", priorityItems.get(1).getAll_sections());
            i.putExtra("category", "podcast_priority");
            i.putExtra("from", "podcast");
            i.putExtra("source", sourceName);
            i.putExtra("position", 1);
            i.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(i);
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Title counterpart of openSecondPodcastImage, with identical extras.
     */
    private void openSecondPodcastTitle(View v) {

        // open podcast detail screen based on second podcast position
        try {
            Intent i = new Intent(activity, MyPodcast.class);
            i.putExtra("podcastUrl", priorityItems.get(1).getPodcast_url());
            i.putExtra("bigImage", priorityItems.get(1).getImages().get(0).getMediumImage());
            i.putExtra("thumbnail", priorityItems.get(1).getImages().get(1).getThumbImage());
            i.putExtra("title", priorityItems.get(1).getHeadline());
            i.putExtra("date", priorityItems.get(1).getPost_modified());
            i.putExtra("link", priorityItems.get(1).getPost_url());
            i.putExtra("content", priorityItems.get(1).getBody());
            i.putExtra("showcategory", priorityItems.get(1).getCategories().get(0).getName());
            i.putExtra("episodeNumber", priorityItems.get(1).getEpisode());
            i.putExtra("podcastId", priorityItems.get(1).getId());
            i.putExtra("allSection", priorityItems.get(1).getAll_sections());
            i.putExtra("category", "podcast_priority");
            i.putExtra("from", "podcast");
            i.putExtra("source", sourceName);
            i.putExtra("position", 1);
            i.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(i);
            activity.overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Plays priority item 1 from the same list.
     */
    private void playSecondPodcast(View v) {

        // play the second podcast audio
        try {
            ShareUtils.playPodcast(activity, priorityItems, 1);

        } catch (Exception e) {
        }
    }


    /**
     * Plays priority item 2; populateViews wires this only when the list has at least three items.
     */
    private void playThirdPodcast(View v) {

        // play the third podcast audio
        try {
            ShareUtils.playPodcast(activity, priorityItems, 2);

        } catch (Exception e) {
        }
    }

    /**
     * Same extras as the other detail handlers, built from priority item 2 with position 2.
     */
    private void openThirdPodcastImage(View v) {

        // open podcast detail screen based on third position
        try {
            Intent i = new Intent(activity, MyPodcast.class);
            i.putExtra("podcastUrl", priorityItems.get(2).getPodcast_url());
            i.putExtra("bigImage", priorityItems.get(2).getImages().get(0).getMediumImage());
            i.putExtra("thumbnail", priorityItems.get(2).getImages().get(1).getThumbImage());
            i.putExtra("title", priorityItems.get(2).getHeadline());
            i.putExtra("date", priorityItems.get(2).getPost_modified());
            i.putExtra("link", priorityItems.get(2).getPost_url());
            i.putExtra("content", priorityItems.get(2).getBody());
            i.putExtra("showcategory", priorityItems.get(2).getCategories().get(0).getName());
            i.putExtra("episodeNumber", priorityItems.get(2).getEpisode());
            i.putExtra("podcastId", priorityItems.get(2).getId());
            i.putExtra("allSection", priorityItems.get(2).getAll_sections());
            i.putExtra("category", "podcast_priority");
            i.putExtra("from", "podcast");
            i.putExtra("source", sourceName);
            i.putExtra("position", 2);
            i.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(i);
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Title counterpart of openThirdPodcastImage, with identical extras.
     */
    private void openThirdPodcastTitle(View v) {

        // open podcast detail screen based on third position
        try {
            Intent i = new Intent(activity, MyPodcast.class);
            i.putExtra("podcastUrl", priorityItems.get(2).getPodcast_url());
            i.putExtra("bigImage", priorityItems.get(2).getImages().get(0).getMediumImage());
            i.putExtra("thumbnail", priorityItems.get(2).getImages().get(1).getThumbImage());
            i.putExtra("title", priorityItems.get(2).getHeadline());
            i.putExtra("date", priorityItems.get(2).getPost_modified());
            i.putExtra("link", priorityItems.get(2).getPost_url());
            i.putExtra("content", priorityItems.get(2).getBody());
            i.putExtra("showcategory", priorityItems.get(2).getCategories().get(0).getName());
            i.putExtra("episodeNumber", priorityItems.get(2).getEpisode());
            i.putExtra("podcastId", priorityItems.get(2).getId());
            i.putExtra("allSection", priorityItems.get(2).getAll_sections());
            i.putExtra("category", "podcast_priority");
            i.putExtra("from", "podcast");
            i.putExtra("source", sourceName);
            i.putExtra("position", 2);
            i.putExtra("priorityList", (Serializable) priorityItems);
            startActivity(i);
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Does nothing before a response has set allShowsData; otherwise opens the all-shows list
     * using that section's name and link.
     */
    private void openAllShows(View view) {
        if (allShowsData != null) {
            try {
                Intent intent = new Intent(activity, AllShows.class);
                intent.putExtra("cat", allShowsData.getName());
                intent.putExtra("url", allShowsData.getLink());
                intent.putExtra("from", sourceName);
                startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The clicked view's id is the item index set in populateViews, so the id selects which
     * popular show opens; an id outside the list throws and is swallowed.
     */
    private void openPopularShowDetail(View view) {
        // open show detail screen based on popular show position
        try {
            Intent intent = new Intent(activity, AllshowsDetail.class);
            intent.putExtra("cat", popularItems.get(view.getId()).getTitle());
            intent.putExtra("url", popularItems.get(view.getId()).getUrl());
            intent.putExtra("image", popularItems.get(view.getId()).getThumb_url());
            intent.putExtra("showName", popularItems.get(view.getId()).getTitle());
            intent.putExtra("shareUrl", popularItems.get(view.getId()).getLink());
            intent.putExtra("desc", popularItems.get(view.getId()).getDescription());
            // The post count is passed as a String, not as an int extra.
            intent.putExtra("episodeCountValue", String.valueOf(popularItems.get(view.getId()).getPost_count()));

            startActivity(intent);
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Reached from the coming-soon badge and sends the same extras as openPopularShowDetail, so
     * the badge opens the same screen as the image.
     */
    private void openPopularShowComingSoon(View view) {
        // open show detail screen based on popular show position
        try {
            Intent intent = new Intent(activity, AllshowsDetail.class);
            intent.putExtra("cat", popularItems.get(view.getId()).getTitle());
            intent.putExtra("url", popularItems.get(view.getId()).getUrl());
            intent.putExtra("image", popularItems.get(view.getId()).getThumb_url());
            intent.putExtra("showName", popularItems.get(view.getId()).getTitle());
            intent.putExtra("shareUrl", popularItems.get(view.getId()).getLink());
            intent.putExtra("desc", popularItems.get(view.getId()).getDescription());
            intent.putExtra("episodeCountValue", String.valueOf(popularItems.get(view.getId()).getPost_count()));
            startActivity(intent);
            activity.overridePendingTransition(0, 0);

        } catch (Exception e) {
        }
    }

    /**
     * Called from onCreateView when no network is available; the request is not retried.
     */
    public final void showNetworkError() {
        ShareUtils.showNetworkError(activity);
    }

}
