/*
 * Builds the podcast landing screen: it reads optional "from" and "url" arguments, checks
 * connectivity, fetches an AudioRoot from that url with Retrofit, and fills three sections from
 * the response before loading four ad slots. getIds must run before getJsonData, because the
 * asynchronous callback touches the progress bar and the section views it binds. setPager takes
 * four section descriptors from fixed positions in the response list and stores their item lists
 * in fields. The click listeners it attaches read those fields only when tapped, to start
 * MyPodcast, AllShows or AllshowsDetail with extras taken from the tapped item.
 */
package com.belretra.android.audio.view;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.audio.adapter.LayoutRecentlyAdapter;
import com.belretra.android.audio.audiomodel.audiorootdata.AudioListData;
import com.belretra.android.audio.audiomodel.audiorootdata.AudioRoot;
import com.belretra.android.audio.audiomodel.audiorootdata.Item;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.utility.WaitForInternetCallback;
import com.belretra.android.views.TextViewOpenSansBold;
import com.belretra.android.views.TextviewGraphic;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoMedium;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Expects to be hosted by Home, because the scroll listener casts the host activity to Home to
 * toggle its bottom bar.
 */
public class PodcastFragment extends Fragment {

    /**
     * Set from getActivity in onCreateView; used as the context for Glide, intents, the share
     * helpers and the ad loaders, and null-checked only in the scroll listener.
     */
    private Activity mActivity = null;
    Retrofit retrofit;
    private ProgressBar progressBar;
    /**
     * These four descriptors are filled by setPager from response positions 0, 1, 3 and 4;
     * allshowsList only supplies the name and link for the "view all" screen.
     */
    AudioListData priorityCategoryList = null;
    AudioListData recentlyUpdatedList = null;
    AudioListData popularshowsList = null;
    AudioListData allshowsList = null;
    /**
     * Click listeners read these lists when tapped, not when they are attached, so they see
     * whatever the last setPager call stored.
     */
    private List<Item> priorityList = null;
    List<Item> recentlyList = null;
    private List<Item> popularList = null;

    private RecyclerView layoutRecentlyRecyclerView;
    private LinearLayout imgViewHolder, viewAllShows;
    private LinearLayout share1, share2, share3;
    private CardView cardView1, cardView2, cardView3;
    private ImageView image1, image2, image3;
    private TextviewGraphic textView1, textView2, textView3, recentlyUpdated, popularShows;
    private TextviewRobotoCondensed date1, date2, date3;
    private LinearLayout layoutPriority, layoutRecently, layoutPopular;
    RelativeLayout layoutAllshow, layoutAllepisodes;
    /**
     * Empty by default; if arguments exist but lack a key, Bundle.getString returns null and
     * replaces the empty default. "from" is forwarded to the detail screens as "source" or "from".
     */
    private String url="",from="";
    TextViewOpenSansBold allShows, allEpisodes;
    private TextviewRobotoMedium tvViewAll;

    /**
     * Inflates the layout, binds views, reads arguments, then either starts the fetch or shows the
     * no-internet message; the view is returned before any data arrives.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_podcast, container, false);


        mActivity = getActivity();

        // Must precede getJsonData, since the Retrofit callback uses progressBar and the section
        // views bound here.
        getIds(rootView);


        // Arguments are optional; without them url and from stay empty strings.
        Bundle bundle = getArguments();
        if (bundle!=null){

            from= bundle.getString("from");
            url= bundle.getString("url");
        }
        try {

            // With no connection nothing is fetched, the progress bar stays hidden, and the
            // sections keep their inflated state.
            if (new WaitForInternetCallback(mActivity).checkConnection()){

                getJsonData(url);
            }
            else {

              showCustomToast();

            }

        }catch (Exception e)
        {
            // Exceptions from the connectivity check or the request setup are only printed, and
            // the view is still returned.
            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Ad containers bound in getIds and filled at the end of setPager.
     */
    private RelativeLayout adViewBottom, adViewLayout1,  adViewLayout2, adView, adRectangle1,
    adRectangle2;

    /**
     * Binds every view field, tints and hides the progress bar, installs the scroll listener and
     * sets the "view all" label from shared preferences.
     */
    private void getIds(View rootView) {
        adViewBottom = rootView.findViewById(R.id.adViewBottom);
        adViewLayout1 = rootView.findViewById(R.id.adViewLayout1);
        adViewLayout2 = rootView.findViewById(R.id.adViewLayout2);
        adRectangle1 = rootView.findViewById(R.id.adRectangle1);
        adRectangle2 = rootView.findViewById(R.id.adRectangle2);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Tints the spinner drawable with a fixed color using MULTIPLY, so its existing shading is
        // kept and colored.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                PorterDuff.Mode.MULTIPLY);
        // Hidden until getJsonData starts a request.
        progressBar.setVisibility(View.GONE);
        adView= rootView.findViewById(R.id.adView);
        ScrollView scrollview = rootView.findViewById(R.id.scrollview);

        // View.setOnScrollChangeListener exists only from API 23 (M), so on older devices the
        // bottom bar is never toggled by scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // hide the bottom bar while scrolling down, show it while scrolling up
            scrollview.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The host activity can be detached during a scroll; the null check skips the cast
                // in that case.
                if (mActivity != null) {
                    // A growing scrollY means the user moved further down: scrolling from 100 to
                    // 140 hides the bar, from 140 to 100 shows it, and an unchanged value also
                    // shows it.
                    if (scrollY > oldScrollY) {
                        ((Home) mActivity).hideBottomBar();
                    } else {
                        ((Home) mActivity).showBottomBar();
                    }
                }
            });
        }
        imgViewHolder= rootView.findViewById(R.id.imageview_holder);
        viewAllShows= rootView.findViewById(R.id.viewAllShows);
        cardView1= rootView.findViewById(R.id.card_view1);
        cardView2= rootView.findViewById(R.id.card_view2);
        cardView3= rootView.findViewById(R.id.card_view3);
        image1= rootView.findViewById(R.id.image1);
        image2= rootView.findViewById(R.id.image2);
        image3= rootView.findViewById(R.id.image3);
        textView1= rootView.findViewById(R.id.title1);
        textView2= rootView.findViewById(R.id.title2);
        textView3= rootView.findViewById(R.id.title3);
        date1= rootView.findViewById(R.id.date1);
        date2= rootView.findViewById(R.id.date2);
        date3= rootView.findViewById(R.id.date3);
        share1= rootView.findViewById(R.id.share1);
        share2= rootView.findViewById(R.id.share2);
        share3= rootView.findViewById(R.id.share3);
        tvViewAll= rootView.findViewById(R.id.tv_view_all);
        allShows= rootView.findViewById(R.id.allShows);
        allEpisodes= rootView.findViewById(R.id.allEpisodes);
        recentlyUpdated= rootView.findViewById(R.id.recentlyUpdated);
        popularShows= rootView.findViewById(R.id.popularShows);
        layoutPriority= rootView.findViewById(R.id.layoutPriority);
        layoutRecently= rootView.findViewById(R.id.layoutRecently);
        layoutRecentlyRecyclerView= rootView.findViewById(R.id.layout_recently_recycler_view);
        layoutPopular= rootView.findViewById(R.id.layoutPopular);
        layoutAllshow= rootView.findViewById(R.id.layoutAllshow);
        layoutAllepisodes= rootView.findViewById(R.id.layoutAllepisodes);
        // The stored label falls back to "View All"; a stored empty string is ignored, leaving the
        // layout's own text in place.
        String podcastTitle = SharedPrefManager.read("podcastViewAll", "View All");
        if(!podcastTitle.equalsIgnoreCase(""))
            tvViewAll.setText(podcastTitle);
    }


    /**
     * Shows the spinner, builds the ApiInterface from the shared Retrofit instance and enqueues
     * the call; Retrofit on Android runs the callbacks on the main thread, so they can touch views
     * directly.
     */
    private void getJsonData(String url){
progressBar.setVisibility(View.VISIBLE);
        retrofit = RetrofitClientInstance.getRetrofitInstance();
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);

        // The url argument is passed unchanged as the endpoint for getAudioResponse.
        Call<AudioRoot> call = apiInterface.getAudioResponse(url);


        call.enqueue(new Callback<AudioRoot>() {
            @Override
            public void onResponse(Call<AudioRoot> call, Response<AudioRoot> response) {

                // Hidden for every HTTP response, including error codes, before the body is
                // checked.
                progressBar.setVisibility(View.GONE);

                // Only a successful response with a body reaches setPager; otherwise the sections
                // keep their inflated state.
                if(response.isSuccessful() && response.body()!=null){
                    AudioRoot audioRoot = response.body();
                    setPager(audioRoot);
                }

            }

            @Override
            public void onFailure(Call<AudioRoot> call, Throwable t) {
                // A network failure only hides the spinner; no message is shown and nothing
                // retries.
                progressBar.setVisibility(View.GONE);

            }
        });

    }


    /**
     * Delegates the no-internet message to ShareContent with the host activity.
     */
    private void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

    /**
     * Fills the priority cards, the recently updated grid and the popular shows row from fixed
     * response positions, then loads the ads. Any exception inside the try stops the section
     * filling at that point, but the ad loads after it still run.
     */
    private void setPager(AudioRoot audioRoot) {

        Point point=null;
        try {

            // point.x (screen width in pixels) sizes the priority images.
            Display display = ((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            point = new Point();
            display.getSize(point);
            // 40dp converted to pixels for the current density; at density 2.0 this is 80px.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

            // Positions are fixed: a response list with fewer than five entries throws
            // IndexOutOfBoundsException here, and the outer catch skips every section.
            priorityCategoryList = audioRoot.getList().get(0);
            allshowsList = audioRoot.getList().get(1);
            recentlyUpdatedList = audioRoot.getList().get(3);
            popularshowsList = audioRoot.getList().get(4);

            // getItems is called before the null checks below, so a null descriptor throws here
            // and also ends section filling through the outer catch.
            priorityList = priorityCategoryList.getItems();
            recentlyList = recentlyUpdatedList.getItems();
            popularList = popularshowsList.getItems();
            LayoutInflater layoutInflater;
            LinearLayout[] rowLayout;
            // The priority block shows only when is_show equals "yes" in any case and the list has
            // at least three items (size > 2); items after index 2 are never shown.
            if(priorityCategoryList!=null&&priorityCategoryList.getIs_show().equalsIgnoreCase("yes")&& priorityList!=null && priorityList.size()>2) {

                layoutPriority.setVisibility(View.VISIBLE);
                // Html.fromHtml renders entities and tags in the title instead of showing them
                // literally.
                textView1.setText(Html.fromHtml(priorityList.get(0).getTitle()));
                date1.setText(ShareContent.convertDate(priorityList.get(0).getPost_modified()));

                // Image index 1 holds the thumbnail shown here; index 0 supplies the medium image
                // sent as "bigImage".
                boolean isDefaultImage = priorityList.get(0).getImages().get(1).getThumbImage().contains("default.png");

                try {
                    if (!isDefaultImage) {
                        Glide.with(mActivity).load(priorityList.get(0).getImages().get(1).getThumbImage()).into(image1);
                        // The height is set in both branches, so the card keeps its size when the
                        // default thumbnail is skipped; on a 1080px-wide screen at density 2.0
                        // this is 1080 - 80 = 1000px.
                        image1.getLayoutParams().height = point.x - margin;

                    } else {
                        image1.getLayoutParams().height = point.x - margin;
                    }
                }catch (Exception e){}

                // Opens MyPodcast for item 0 with its media, text and category extras, plus the
                // whole priorityList and a position so the detail screen receives the item's index
                // within that list.
                cardView1.setOnClickListener(v -> {

                    try {

                        Intent intent = new Intent(mActivity, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(0).getPodcast_url());
                        intent.putExtra("bigImage", priorityList.get(0).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", priorityList.get(0).getImages().get(1).getThumbImage());
                        intent.putExtra("title", priorityList.get(0).getHeadline());
                        intent.putExtra("date", priorityList.get(0).getPost_modified());
                        intent.putExtra("link", priorityList.get(0).getPost_url());
                        intent.putExtra("content", priorityList.get(0).getBody());
                        // Uses the first category's name; an item without categories throws here
                        // and the catch drops the click.
                        intent.putExtra("showcategory", priorityList.get(0).getCategories().get(0).getName());
                        intent.putExtra("episodeNumber", priorityList.get(0).getEpisode());
                        intent.putExtra("podcastId", priorityList.get(0).getId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source",from);
                        intent.putExtra("position", 0);
                        // The cast selects the Serializable putExtra overload; a runtime list that
                        // is not Serializable throws ClassCastException, which the empty catch
                        // absorbs.
                        intent.putExtra("priorityList",(Serializable)priorityList);
                        startActivity(intent);
                        // Passing 0 for both animations starts MyPodcast without a transition.
                        mActivity.overridePendingTransition(0,0);

                    } catch (Exception e) {
                    }

                });

                // The title opens the same MyPodcast screen with the same extras as the first
                // card.
                textView1.setOnClickListener(v -> {

                    try {

                        Intent intent = new Intent(mActivity, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(0).getPodcast_url());
                        intent.putExtra("bigImage", priorityList.get(0).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", priorityList.get(0).getImages().get(1).getThumbImage());
                        intent.putExtra("title", priorityList.get(0).getHeadline());
                        intent.putExtra("date", priorityList.get(0).getPost_modified());
                        intent.putExtra("link", priorityList.get(0).getPost_url());
                        intent.putExtra("content", priorityList.get(0).getBody());
                        intent.putExtra("showcategory", priorityList.get(0).getCategories().get(0).getName());
                        intent.putExtra("episodeNumber", priorityList.get(0).getEpisode());
                        intent.putExtra("podcastId", priorityList.get(0).getId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source",from);
                        intent.putExtra("position", 0);
                        intent.putExtra("priorityList",(Serializable) priorityList);
                        startActivity(intent);
                        mActivity.overridePendingTransition(0,0);

                    } catch (Exception e) {
                    }

                });



                // Shares item 0 of priorityList through ShareContent; failures are ignored.
                share1.setOnClickListener(v -> {
                    try {

                        ShareContent.shareAllPodcast(mActivity, priorityList, 0);

                    } catch (Exception e) {
                    }

                });


                // Items 1 and 2 are guaranteed by the size > 2 check above.
                textView2.setText(Html.fromHtml(priorityList.get(1).getTitle()));
                textView3.setText(Html.fromHtml(priorityList.get(2).getTitle()));
                date2.setText(ShareContent.convertDate(priorityList.get(1).getPost_modified()));
                date3.setText(ShareContent.convertDate(priorityList.get(2).getPost_modified()));

                // Same default-thumbnail test as item 0, applied to item 1's index-1 image.
                boolean isDefaultImage2 = priorityList.get(1).getImages().get(1).getThumbImage().contains("default.png");

                try {
                    if (!isDefaultImage2) {
                        Glide.with(mActivity).load(priorityList.get(1).getImages().get(1).getThumbImage()).into(image2);
                        // The two smaller cards use half the width minus the margin: 1080 / 2 - 80
                        // = 460px on the screen from the example above.
                        image2.getLayoutParams().height = (point.x / 2) - margin;
                    } else {
                        image2.getLayoutParams().height = (point.x / 2) - margin;
                    }
                }catch (Exception e){}


                // Same thumbnail test and sizing as the second card, for item 2.
                boolean isDefaultImage3 = priorityList.get(2).getImages().get(1).getThumbImage().contains("default.png");

                try {
                    if (!isDefaultImage3) {
                        Glide.with(mActivity).load(priorityList.get(2).getImages().get(1).getThumbImage()).into(image3);
                        image3.getLayoutParams().height = (point.x / 2) - margin;
                    } else {
                        image3.getLayoutParams().height = (point.x / 2) - margin;
                    }
                }catch (Exception e){}

                // Card 2 opens MyPodcast for item 1 with position 1 and the full list.
                cardView2.setOnClickListener(v -> {

                    try {

                        Intent intent = new Intent(mActivity, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(1).getPodcast_url());
                        intent.putExtra("bigImage", priorityList.get(1).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", priorityList.get(1).getImages().get(1).getThumbImage());
                        intent.putExtra("title", priorityList.get(1).getHeadline());
                        intent.putExtra("date", priorityList.get(1).getPost_modified());
                        intent.putExtra("link", priorityList.get(1).getPost_url());
                        intent.putExtra("content", priorityList.get(1).getBody());
                        intent.putExtra("showcategory", priorityList.get(1).getCategories().get(0).getName());
                        intent.putExtra("episodeNumber", priorityList.get(1).getEpisode());
                        intent.putExtra("podcastId", priorityList.get(1).getId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source",from);
                        intent.putExtra("position", 1);
                        intent.putExtra("priorityList",(Serializable) priorityList);
                        startActivity(intent);
                        mActivity.overridePendingTransition(0,0);


                    } catch (Exception e) {
                    }

                });

                // Card 3 opens MyPodcast for item 2 with position 2 and the full list.
                cardView3.setOnClickListener(v -> {

                    try {

                        Intent intent = new Intent(mActivity, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(2).getPodcast_url());
                        intent.putExtra("bigImage", priorityList.get(2).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", priorityList.get(2).getImages().get(1).getThumbImage());
                        intent.putExtra("title", priorityList.get(2).getHeadline());
                        intent.putExtra("date", priorityList.get(2).getPost_modified());
                        intent.putExtra("link", priorityList.get(2).getPost_url());
                        intent.putExtra("content", priorityList.get(2).getBody());
                        intent.putExtra("showcategory", priorityList.get(2).getCategories().get(0).getName());
                        intent.putExtra("episodeNumber", priorityList.get(2).getEpisode());
                        intent.putExtra("podcastId", priorityList.get(2).getId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source",from);
                        intent.putExtra("position", 2);
                        intent.putExtra("priorityList",(Serializable) priorityList);
                        startActivity(intent);
                        mActivity.overridePendingTransition(0,0);

                    } catch (Exception e) {
                    }

                });

                // The second title mirrors card 2's click.
                textView2.setOnClickListener(v -> {

                    try {

                        Intent intent = new Intent(mActivity, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(1).getPodcast_url());
                        intent.putExtra("bigImage", priorityList.get(1).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", priorityList.get(1).getImages().get(1).getThumbImage());
                        intent.putExtra("title", priorityList.get(1).getHeadline());
                        intent.putExtra("date", priorityList.get(1).getPost_modified());
                        intent.putExtra("link", priorityList.get(1).getPost_url());
                        intent.putExtra("content", priorityList.get(1).getBody());
                        intent.putExtra("showcategory", priorityList.get(1).getCategories().get(0).getName());
                        intent.putExtra("episodeNumber", priorityList.get(1).getEpisode());
                        intent.putExtra("podcastId", priorityList.get(1).getId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source",from);
                        intent.putExtra("position", 1);
                        intent.putExtra("priorityList",(Serializable)priorityList);
                        startActivity(intent);
                        mActivity.overridePendingTransition(0,0);

                    } catch (Exception e) {
                    }

                });

                // The third title mirrors card 3's click.
                textView3.setOnClickListener(v -> {

                    try {

                        Intent intent = new Intent(mActivity, MyPodcast.class);
                        intent.putExtra("podcastUrl", priorityList.get(2).getPodcast_url());
                        intent.putExtra("bigImage", priorityList.get(2).getImages().get(0).getMediumImage());
                        intent.putExtra("thumbnail", priorityList.get(2).getImages().get(1).getThumbImage());
                        intent.putExtra("title", priorityList.get(2).getHeadline());
                        intent.putExtra("date", priorityList.get(2).getPost_modified());
                        intent.putExtra("link", priorityList.get(2).getPost_url());
                        intent.putExtra("content", priorityList.get(2).getBody());
                        intent.putExtra("showcategory", priorityList.get(2).getCategories().get(0).getName());
                        intent.putExtra("episodeNumber", priorityList.get(2).getEpisode());
                        intent.putExtra("podcastId", priorityList.get(2).getId());
                        intent.putExtra("category", "podcast_priority");
                        intent.putExtra("from", "podcast");
                        intent.putExtra("source",from);
                        intent.putExtra("position", 2);
                        intent.putExtra("priorityList",(Serializable)priorityList);
                        startActivity(intent);
                        mActivity.overridePendingTransition(0,0);

                    } catch (Exception e) {
                    }

                });

                // Shares priority item 1.
                share2.setOnClickListener(v -> {

                    try {

                        ShareContent.shareAllPodcast(mActivity, priorityList, 1);

                    } catch (Exception e) {
                    }

                });

                // Shares priority item 2.
                share3.setOnClickListener(v -> {

                    try {

                        ShareContent.shareAllPodcast(mActivity, priorityList, 2);

                    } catch (Exception e) {
                    }

                });
            } else {
                // THERE IS NO VIEW FOR THIS
                layoutPriority.setVisibility(View.GONE);
            }

            // The section is made visible first, then hidden again unless the list has at least
            // four items (size > 3); with three items the header is set but the whole section ends
            // up GONE.
            if(recentlyUpdatedList!=null&&recentlyUpdatedList.getIs_show().equalsIgnoreCase("yes")) {
                layoutRecently.setVisibility(View.VISIBLE);
                recentlyUpdated.setText(recentlyUpdatedList.getName());
                    if (recentlyList != null&&recentlyList.size()>3&&recentlyUpdatedList.getIs_show().equalsIgnoreCase("yes")) {

                        // The grid's size does not depend on adapter content, so RecyclerView can
                        // skip relayout when items change.
                        layoutRecentlyRecyclerView.setHasFixedSize(true);
                        // Two-column grid; the adapter receives the list, the activity and the
                        // "from" source for its own click handling.
                        layoutRecentlyRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
                        LayoutRecentlyAdapter layoutRecentlyAdapter = new LayoutRecentlyAdapter(recentlyList, mActivity,from);
                        layoutRecentlyRecyclerView.setAdapter(layoutRecentlyAdapter);
                } else {
                        layoutRecently.setVisibility(View.GONE);
                }

            }else {
                // there is no view for this
                layoutRecently.setVisibility(View.GONE);
            }

            // Popular shows appear only when is_show is "yes"; the "view all" listener is attached
            // only in this case.
            if(popularshowsList!=null&&popularshowsList.getIs_show().equalsIgnoreCase("yes")) {

                layoutPopular.setVisibility(View.VISIBLE);
                // The null check guards the index-1 descriptor, which is never checked elsewhere;
                // a null value makes the tap do nothing.
                viewAllShows.setOnClickListener(v -> {
                    if (null != allshowsList) {
                        try {

                            Intent intent = new Intent(mActivity, AllShows.class);
                            intent.putExtra("cat", allshowsList.getName());
                            intent.putExtra("url", allshowsList.getLink());
                            intent.putExtra("from", from);
                            startActivity(intent);
                            mActivity.overridePendingTransition(0,0);

                        } catch (Exception e) {
                        }
                    }
                });


                popularShows.setText(popularshowsList.getName());

                // Rebuilds the horizontal row from scratch on each setPager call.
                if (popularList != null&&popularshowsList.getIs_show().equalsIgnoreCase("yes")) {
                    layoutInflater = LayoutInflater.from(mActivity);
                    // One inflated row per item, kept in an array only within this call.
                    rowLayout = new LinearLayout[popularList.size()];

                    // Clears rows from any earlier setPager call, so a second response does not
                    // duplicate them.
                    imgViewHolder.removeAllViews();
                    for (int i = 0; i < popularList.size(); i++) {
                        // Inflating with a null parent drops the item root's layout attributes;
                        // addView below then applies the holder's default layout params.
                        rowLayout[i] = (LinearLayout) layoutInflater.inflate(R.layout.podcast_popularshow_item, null);
                        ImageView imageView = rowLayout[i].findViewById(R.id.image);

                        // the view id holds the list position for the click handlers
                        imageView.setId(i);
                        // For the third row i is 2, so a tap reads popularList.get(2) and opens
                        // AllshowsDetail with that show's title, url, thumbnail, link, description
                        // and episode count.
                        imageView.setOnClickListener(v -> {

                            try {

                                Intent intent = new Intent(mActivity, AllshowsDetail.class);
                                intent.putExtra("cat", popularList.get(v.getId()).getTitle());
                                intent.putExtra("url", popularList.get(v.getId()).getUrl());
                                intent.putExtra("image", popularList.get(v.getId()).getThumb_url());
                                intent.putExtra("showName", popularList.get(v.getId()).getTitle());
                                intent.putExtra("shareUrl", popularList.get(v.getId()).getLink());
                                intent.putExtra("desc", popularList.get(v.getId()).getDescription());
                                intent.putExtra("episodeCountValue", String.valueOf(popularList.get(v.getId()).getPost_count()));
                                startActivity(intent);
                                mActivity.overridePendingTransition(0,0);

                            } catch (Exception e) {
                            }

                        });
                        // The coming-soon overlay gets the same id and the same click target, so
                        // tapping it opens the same show as tapping the image.
                        ImageView comingsoon = rowLayout[i].findViewById(R.id.comingsoon);
                        comingsoon.setId(i);
                        // Shows with 0 or 1 posts get the overlay; with 2 or more it is hidden.
                        if(popularList.get(i).getPost_count()<2)
                        {
                            comingsoon.setVisibility(View.VISIBLE);
                        }else {

                            comingsoon.setVisibility(View.GONE);
                        }
                        // Same AllshowsDetail launch as the image listener, indexed by the
                        // overlay's id.
                        comingsoon.setOnClickListener(v -> {

                            try {

                                Intent intent = new Intent(mActivity, AllshowsDetail.class);
                                intent.putExtra("cat", popularList.get(v.getId()).getTitle());
                                intent.putExtra("url", popularList.get(v.getId()).getUrl());
                                intent.putExtra("image", popularList.get(v.getId()).getThumb_url());
                                intent.putExtra("showName", popularList.get(v.getId()).getTitle());
                                intent.putExtra("shareUrl", popularList.get(v.getId()).getLink());
                                intent.putExtra("desc", popularList.get(v.getId()).getDescription());
                                intent.putExtra("episodeCountValue", String.valueOf(popularList.get(v.getId()).getPost_count()));
                                startActivity(intent);
                                mActivity.overridePendingTransition(0,0);

                            } catch (Exception e) {
                            }

                        });


                        try {

                            // A thumbnail is loaded only when its URL lacks "default.png" and is
                            // not blank; otherwise the layout's own image stays.
                            if (!popularList.get(i).getThumb_url().contains("default.png")&&!popularList.get(i).getThumb_url().trim().equalsIgnoreCase("")) {
                                Glide.with(mActivity).load(popularList.get(i).getThumb_url())
                                        .into(imageView);
                            }


                        } catch (Exception e) {
                        }

                        // Popular titles are set as plain text, unlike the priority titles, which
                        // pass through Html.fromHtml.
                        TextviewGraphic title = rowLayout[i].findViewById(R.id.text);
                        title.setText( popularList.get(i).getTitle());
                        imgViewHolder.addView(rowLayout[i]);
                    }
                }
                }else {
                // there is no view for this
                layoutPopular.setVisibility(View.GONE);
                }

        }catch (Exception e)
        {

        }

        // Runs after the try block, so all four ad slots load even when parsing fails. Each slot
        // passes positions 0 to 3 to getAdCode("audio", n): the outer two are sticky ads and the
        // middle two are mid-page ads with rectangle containers.
        ShowAd.loadTopStickyAd(mActivity, adView, ShowAd.getAdCode("audio", 0));
        ShowAd.loadAdArticlePageMid(mActivity, adViewLayout1,adRectangle1,ShowAd.getAdCode("audio", 1));
        ShowAd.loadAdArticlePageMid(mActivity, adViewLayout2,adRectangle2,ShowAd.getAdCode("audio", 2));
        ShowAd.loadTopStickyAd(mActivity, adViewBottom, ShowAd.getAdCode("audio", 3));
    }

}
