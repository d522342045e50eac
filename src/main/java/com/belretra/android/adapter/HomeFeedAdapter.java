/*
 * Builds the home screen feed, a vertical RecyclerView of sections, each a model List with a key,
 * a name and its items. getItemCount rebuilds the display list from feedList and adds ad
 * placeholders after the sections named in the stored hpap_url value. getItemViewType maps each
 * entry's key to one of five layouts, and onBindViewHolder fills them: a hand-built article list,
 * a photo or video pager, an ad slot, or a horizontal web story or audio row driven by a nested
 * adapter with indicator dots. The last row also shows an interest picker whose selection is kept
 * in shared adapter state. Clicks go to HomeFeedAdapterListener, and bind-time lookups assume
 * getItemCount has already run.
 */
package com.belretra.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belretra.android.R;
import com.belretra.android.activity.BaseActivity;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.WebStoriesActivity;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.fragment.PhotoDetailFragment;
import com.belretra.android.fragment.WebStoriesFragment;
import com.belretra.android.kotlin.introduction.model.Item;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.ShareContent;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.views.LocalDrawableImageGetter;
import com.belretra.android.views.TextviewEkmukta;
import com.belretra.android.views.TextviewGraphic;
import com.belretra.android.views.TextviewRobotoCondensed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * mContext is cast to Activity for ad loading and to Home for read and bookmark state and for
 * fragment navigation, so those paths need the adapter to be built with a Home context.
 */
public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * Sections as supplied by the caller; nothing here changes this list, and the displayed list
     * is derived from it in getItemCount.
     */
    List<com.belretra.android.model.List> feedList;
    /**
     * Display list: feedList plus ad placeholder entries whose key is null. It is rebuilt on every
     * getItemCount call and read by getItemViewType, onBindViewHolder and getFeedList, so those
     * depend on getItemCount having run first.
     */
    private List<com.belretra.android.model.List> recyclerviewList;
    Fragment fragment;
    HomeFeedAdapterListener homeFeedAdapterListener;
    /**
     * Comma-separated section keys; the first and second entries name the sections after which the
     * two in-feed ads are inserted.
     */
    String hPapUrl;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; each code
     * maps to one layout and one holder class.
     */
    private final int TYPE_DEFAULT = 101;
    private final int TYPE_PHOTO_VIDEO = 102;
    private final int VIEW_TYPE_AD = 103;
    private final int VIEW_TYPE_WEB_STORY = 104;
    private final int VIEW_TYPE_AUDIO = 105;
    LinearLayoutManager linearLayoutManager;
    /**
     * A single instance serves every web story row; each bind repoints it at that row's items and
     * holder through update.
     */
    private final WebStoryRecyclerviewAdapter webStoryRecyclerviewAdapter;
    private final AudioRecyclerviewAdapter audioRecyclerviewAdapter;
    /**
     * Latest topic selection reported by the interest grid. It is shared by all holders and is
     * what onInterestBtnClick receives; it starts as an empty list, so pressing the button before
     * any selection sends an empty list.
     */
    ArrayList<String> selectedTopicsArray = new ArrayList<>();
    /**
     * Topics offered by the interest grid at the bottom of the feed, handed to
     * InterestHomeRecyclerAdapter on each bind of the last row.
     */
    List<Item> interestList;

    public HomeFeedAdapter(Context context, Fragment fragment, HomeFeedAdapterListener homeFeedAdapterListener, List<com.belretra.android.model.List> feedList, List<Item> interestList) {
        this.mContext = context;
        this.feedList = feedList;
        this.fragment = fragment;
        this.homeFeedAdapterListener = homeFeedAdapterListener;
        // Read once here, so a later change to the stored value takes effect only in a newly built
        // adapter.
        this.hPapUrl = SharedPrefManager.read("hpap_url", "");
        this.linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        this.webStoryRecyclerviewAdapter = new WebStoryRecyclerviewAdapter();
        this.audioRecyclerviewAdapter = new AudioRecyclerviewAdapter();
        this.interestList = interestList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // holder remains null only for a view type outside the five codes, and getItemViewType
        // returns only those codes.
        RecyclerView.ViewHolder holder = null;
        View v;
        switch (viewType) {
            case TYPE_DEFAULT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homefeed_default_new, parent, false);
                holder = new DefaultViewHolder(v);
                break;
            case TYPE_PHOTO_VIDEO:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homefeed_photo_video, parent, false);
                holder = new PhotoViewHolder(v);
                break;
            case VIEW_TYPE_AD:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_adview, parent, false);
                holder = new AdViewHolder(v);
                break;
            case VIEW_TYPE_WEB_STORY:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_webstory, parent, false);
                holder = new WebStoryViewHolder(v);
                break;
            case VIEW_TYPE_AUDIO:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_audio, parent, false);
                holder = new AudioViewHolder(v);
                break;
        }
        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type. onCreateViewHolder picked
     * that class from getItemViewType, so both agree, and default and photo or video rows then
     * switch again on the section key.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        //////////////////////////////////// For ADs ////////////////////////////////////
        if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            // An ad load starts only while the layout is GONE; a holder whose ad layout is already
            // visible keeps its current content across rebinds.
            if (adViewHolder.adViewLayout.getVisibility() == View.GONE) {
                // For a placeholder, the link field holds the ad code that getItemCount stored,
                // not a page link.
                ShowAd.loadAdArticlePageMid((Activity) mContext, adViewHolder.adViewLayout, adViewHolder.adView, recyclerviewList.get(position).getLink());
            }

        } else if (holder instanceof WebStoryViewHolder) {
            ///////////////////////////////////// For Webstory /////////////////////////////
            com.belretra.android.model.List list = recyclerviewList.get(position);

            WebStoryViewHolder webStoryViewHolder = (WebStoryViewHolder) holder;
            webStoryViewHolder.webStory.setText(mContext.getText(R.string.footer_web_stories));

            // One dot per story with the first one selected; the row's scroll listener moves the
            // selection later.
            setupPagerIndicatorDots(webStoryViewHolder.llDots, list.getItems().size());

            setRecyclerviewItemsWebStory(webStoryViewHolder, list);

            // Opens the full web story list only when hosted in Home; the current fragment is set
            // as the new fragment's target with request code 1002.
            webStoryViewHolder.moreLayout.setOnClickListener(v -> {
                if (mContext instanceof Home) {
                    WebStoriesFragment fragment = new WebStoriesFragment();
                    fragment.setTargetFragment(this.fragment, 1002);

                    ((Home) mContext).loadFragment(fragment, null);
                }
            });

        } else if (holder instanceof AudioViewHolder) {
            ///////////////////////////////////// For Audio /////////////////////////////
            com.belretra.android.model.List list = recyclerviewList.get(position);

            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            // A non-empty stored title overrides the string resource.
            String titleAudio = SharedPrefManager.read("homeMoreAudio", "");
            if(!titleAudio.equalsIgnoreCase("")){
                audioViewHolder.tvTitleAudio.setText(titleAudio);
            } else {
                audioViewHolder.tvTitleAudio.setText(mContext.getText(R.string.audio));
            }


            setupPagerIndicatorDots(audioViewHolder.llDotsAudio, list.getItems().size());

            setRecyclerviewItemsAudio(audioViewHolder, list);

            audioViewHolder.moreLayoutAudio.setOnClickListener(v -> {
                // Position is read at click time, not captured at bind time, so it stays correct
                // after rows above are inserted or removed.
                int position2 = audioViewHolder.getBindingAdapterPosition();
                homeFeedAdapterListener.onMoreClick(v,position2);
            });


            // Only the final row of the display list carries the interest picker; every other
            // audio row hides it together with its bottom spacer.
            if (position == recyclerviewList.size() - 1) {
                setInterestWidgetAtHomeBottomForPhoto(audioViewHolder);
            } else {
                audioViewHolder.tvEnd.setVisibility(View.GONE);
                audioViewHolder.addToHomeBottomSpace.setVisibility(View.GONE);
                audioViewHolder.textBorderBox.setVisibility(View.GONE);
                audioViewHolder.interestHomeRecyclerView.setVisibility(View.GONE);
            }

            // A stored label replaces the button text from the layout; when none is stored the
            // text is left unchanged.
            String addToHomePage = SharedPrefManager.read("homeHomeInterestButton","");
            if (!addToHomePage.equalsIgnoreCase("")) {
                audioViewHolder.addToHomePage.setText(addToHomePage);
            }


            // Sends the shared selection, so whichever row shows the picker, the most recent
            // choice from the grid is what the listener gets.
            audioViewHolder.addToHomePage.setOnClickListener(v -> {
                if (mContext instanceof Home) {

                    homeFeedAdapterListener.onInterestBtnClick(selectedTopicsArray);

                }
            });

        } else {

            ///////////////////////////////////// For Other Type of Items /////////////////////////////
            com.belretra.android.model.List list = recyclerviewList.get(position);

            // Ad placeholders never reach this branch because AdViewHolder is handled above; list
            // is null only if feedList itself holds a null section.
            if (list != null) {
                switch (list.getKey()) {

                    // These two keys share the pager layout; getItemViewType gave them
                    // TYPE_PHOTO_VIDEO, which is why the cast to PhotoViewHolder holds.
                    case "photos":
                    case "latest-videos":
                        PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
                        boolean isVideo = false;

                        String moreTitle = "";

                        if (list.getKey().equalsIgnoreCase("photos")) {
                            isVideo = false;
                            // A stored label wins; otherwise a fixed label for the photo section
                            // is shown.
                            moreTitle = SharedPrefManager.read("homeMorePhoto", "");

                            if(!moreTitle.equalsIgnoreCase("")){
                                photoViewHolder.tvMore.setText(moreTitle);
                            } else {
                                photoViewHolder.tvMore.setText("आणखी फोटो");
                            }

                        } else {
                            isVideo = true;
                            // Same rule for videos, with its own stored key and fixed fallback
                            // label.
                            moreTitle = SharedPrefManager.read("homeMoreVideo", "");

                            if(!moreTitle.equalsIgnoreCase("")){
                                photoViewHolder.tvMore.setText(moreTitle);
                            } else {
                                photoViewHolder.tvMore.setText("आणखी व्हिडीओ");
                            }
                            
                        }
                        photoViewHolder.moreLayout.setVisibility(View.VISIBLE);

                        // The regex \\\\ matches one literal backslash, so every backslash is
                        // stripped before HTML parsing; for example A\"B becomes A"B.
                        photoViewHolder.tvCategory.setText(Html.fromHtml(list.getName().replaceAll("\\\\", "")));
                        // A new pager adapter is made on every bind, given the items, whether they
                        // are videos, the feed position and the listener.
                        PhotoVideoPagerAdapter photoVideoPagerAdapter = new PhotoVideoPagerAdapter(mContext, list.getItems(), isVideo, position, homeFeedAdapterListener);
                        photoViewHolder.vpPhotos.setAdapter(photoVideoPagerAdapter);
                        setupPagerIndicatorDots(photoViewHolder.llDots, list.getItems().size());


                        try {

                            // Earlier listeners are cleared before a new one is added on each bind,
                            // so a recycled pager runs only the current section's listener.
                            photoViewHolder.vpPhotos.clearOnPageChangeListeners();
                            photoViewHolder.vpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Every dot is reset and then the one at the new page index is
                                    // marked. This relies on llDots having exactly one child per
                                    // item, as setupPagerIndicatorDots built it on this bind.
                                    for (int i = 0; i < list.getItems().size(); i++) {
                                        ImageView bullet = (ImageView) photoViewHolder.llDots.getChildAt(i);
                                        bullet.setImageResource(R.drawable.dot_normal);
                                    }
                                    ImageView bullet = (ImageView) photoViewHolder.llDots.getChildAt(position);
                                    bullet.setImageResource(R.drawable.dot_selected);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // As in the audio row, only the last display entry shows the interest
                        // picker; other photo rows hide its parts.
                        if (position == recyclerviewList.size() - 1) {
                            setInterestWidgetAtHomeBottomForPhoto(photoViewHolder);
                        } else {
                            photoViewHolder.tvEnd.setVisibility(View.GONE);
                            photoViewHolder.textBorderBox.setVisibility(View.GONE);
                            photoViewHolder.interestHomeRecyclerView.setVisibility(View.GONE);
                        }


                        // The same stored button label is applied in every row type that has the
                        // add-to-home button.
                        String addToHomePage = SharedPrefManager.read("homeHomeInterestButton","");
                        if (!addToHomePage.equalsIgnoreCase("")) {
                            photoViewHolder.addToHomePage.setText(addToHomePage);
                        }

                        photoViewHolder.addToHomePage.setOnClickListener(view -> {
                            if (mContext instanceof Home) {

                                homeFeedAdapterListener.onInterestBtnClick(selectedTopicsArray);

                            }
                        });



                        break;
                    default:
                        // Any other key lands here, including topstories and the premium section;
                        // the holder is a DefaultViewHolder because getItemViewType returned
                        // TYPE_DEFAULT.
                        DefaultViewHolder viewHolder = (DefaultViewHolder) holder;

                        // Named sections show their title and hide the newsletter card; the top
                        // stories section hides the title and may show the newsletter card
                        // instead.
                        if (!list.getKey().equalsIgnoreCase("topstories")) {

                            viewHolder.tvCategory.setVisibility(View.VISIBLE);
                            viewHolder.tvCategory.setText(Html.fromHtml(list.getName().replaceAll("\\\\", "")));


                            viewHolder.newsLetterCard.setVisibility(View.GONE);


                            // The quiz card appears only in this one section and only when the
                            // stored flag is exactly "true"; equals is case-sensitive, so "True"
                            // hides it.
                            if(list.getKey().equalsIgnoreCase("premium-belretra")){
                                String quizQuoteSupportText = SharedPrefManager.read("isQuizApiEnable", "false");
                                if (quizQuoteSupportText.equals("true")) {
                                    viewHolder.quizLetterCard.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.quizLetterCard.setVisibility(View.GONE);
                                }
                            } else {
                                viewHolder.quizLetterCard.setVisibility(View.GONE);
                            }




                        } else {
                            viewHolder.tvCategory.setVisibility(View.GONE);

                            // Read with a default of "false", so the newsletter card stays hidden
                            // until the flag is stored as "true".
                            String newsletterSupportText = SharedPrefManager.read("isNewsLetterApiEnable", "false");
                            viewHolder.quizLetterCard.setVisibility(View.GONE);
                            if (newsletterSupportText.equals("true")) {
                                viewHolder.newsLetterCard.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.newsLetterCard.setVisibility(View.GONE);
                            }
                        }

                        // A stored label wins; otherwise the fixed label for news sections is
                        // used.
                        String moreTitleNews = SharedPrefManager.read("homeMoreNews", "");
                        if (!moreTitleNews.equalsIgnoreCase("")) {
                            viewHolder.tvMore.setText(moreTitleNews);
                        }
                        else {
                            viewHolder.tvMore.setText("आणखी बातम्या");
                        }



                        viewHolder.line1.setVisibility(View.VISIBLE);
                        viewHolder.moreLayout.setVisibility(View.VISIBLE);


                        // llList comes from findViewById and is null if the layout lacks that id;
                        // the rows are then not built.
                        if (viewHolder.llList != null) {

                            addListViews(viewHolder.llList, list, position);
                        }

                        // The last display entry gets the interest picker; for any other default
                        // row its parts are hidden so a recycled holder does not keep them.
                        if (position == recyclerviewList.size() - 1) {
                            setInterestWidgetAtHomeBottomForDefault(viewHolder);
                        } else {
                            viewHolder.tvEnd.setVisibility(View.GONE);
                            viewHolder.textBorderBox.setVisibility(View.GONE);
                            viewHolder.interestHomeRecyclerView.setVisibility(View.GONE);
                        }

                        String addToHomePage2 = SharedPrefManager.read("homeHomeInterestButton","");
                        if (!addToHomePage2.equalsIgnoreCase("")) {
                            viewHolder.addToHomePage.setText(addToHomePage2);
                        }


                        // Passes the shared selection made in whichever row currently shows the
                        // interest grid.
                        viewHolder.addToHomePage.setOnClickListener(view -> {
                            if (mContext instanceof Home) {
                                homeFeedAdapterListener.onInterestBtnClick(selectedTopicsArray);
                            }
                        });

                        break;
                }
            }
        }
    }

    /**
     * Turns the default row's bottom area into the interest picker. Saved choices come from the
     * comma-separated user_categories value: "a,,b" splits into a, an empty entry and b, and
     * removing the empty entry leaves [a, b]. With nothing saved, the list stays null. Both the
     * topic list and the saved choices go to InterestHomeRecyclerAdapter, which reports new
     * selections through the callback below.
     */
    private void setInterestWidgetAtHomeBottomForDefault(DefaultViewHolder viewHolder) {
        String previousSelectedCategories = SharedPrefManager.read("user_categories", "");
        ArrayList<String> categoriesArray = null;

        if (!previousSelectedCategories.equals("")) {
            String[] items = previousSelectedCategories.split(",");
            categoriesArray = new ArrayList<>(Arrays.asList(items));
            categoriesArray.removeAll(Collections.singleton(""));
        }


        // A horizontal grid with span count 3 lays topics out in three rows that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        viewHolder.interestHomeRecyclerView.setLayoutManager(layoutManager);

        ArrayList<String> finalCategoriesArray = categoriesArray;
        // Keeps the vertical feed from taking over a sideways swipe. On touch down the parent may
        // intercept again. On a move where horizontal travel exceeds vertical, for example dx 30
        // and dy 10, the parent is told not to intercept. Returning false lets the grid handle the
        // touch itself.
        viewHolder.interestHomeRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float mStartX = 0;
            private float mStartY = 0;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = e.getX();
                        mStartY = e.getY();
                        if (rv.getParent() != null) {
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dX = Math.abs(e.getX() - mStartX);
                        float dY = Math.abs(e.getY() - mStartY);

                        if (dX > dY) {
                            if (rv.getParent() != null) {
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });


        InterestHomeRecyclerAdapter interestHomeRecyclerAdapter = new InterestHomeRecyclerAdapter(new InterestHomeRecyclerAdapter.OnInterestHomeItemListener() {
            @Override
            public void onInterestItemClick(ArrayList<String> finalSelectedTopicsArray) {
                // Stores the selection for the add-to-home button and switches the box and button
                // text to their selected look.
                selectedTopicsArray = finalSelectedTopicsArray;
                viewHolder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_selected_bg);
                viewHolder.textBorderBox.setVisibility(View.VISIBLE);
                viewHolder.addToHomePage.setTextColor(Color.parseColor("#e41d2d"));
            }
        });
        interestHomeRecyclerAdapter.updateList(interestList, finalCategoriesArray);
        viewHolder.interestHomeRecyclerView.setAdapter(interestHomeRecyclerAdapter);
        viewHolder.interestHomeRecyclerView.setVisibility(View.VISIBLE);
        // Always overwritten just below, either by the stored label or by the fallback text.
        viewHolder.tvEnd.setText("तुमच्या आवडीचे विषय निवडा");
        String yourInterest = SharedPrefManager.read("homeHomeYourInterest", "");
        if(!yourInterest.equalsIgnoreCase("")){
            viewHolder.tvEnd.setText(yourInterest);
        } else {
            viewHolder.tvEnd.setText("Your Interests");
        }
        viewHolder.tvEnd.setVisibility(View.VISIBLE);

        // Each bind starts the box in its unselected look, whatever an earlier selection set on
        // this recycled holder.
        viewHolder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_unselected_bg);
        viewHolder.textBorderBox.setVisibility(View.VISIBLE);
        viewHolder.addToHomePage.setTextColor(Color.parseColor("#444444"));
    }

    /**
     * Same picker for the photo and video pager row, with the same split, touch handling and
     * selection callback. One difference: the label below is read with the fixed prompt text as
     * its default, so that prompt shows when no label is stored, and the fallback text shows only
     * when an empty label is stored.
     */
    private void setInterestWidgetAtHomeBottomForPhoto(PhotoViewHolder viewHolder) {
        String previousSelectedCategories = SharedPrefManager.read("user_categories", "");
        ArrayList<String> categoriesArray = null;
        if (!previousSelectedCategories.equals("")) {
            String[] items = previousSelectedCategories.split(",");
            categoriesArray = new ArrayList<>(Arrays.asList(items));
            categoriesArray.removeAll(Collections.singleton(""));
        }


        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        viewHolder.interestHomeRecyclerView.setLayoutManager(layoutManager);

        ArrayList<String> finalCategoriesArray = categoriesArray;
        viewHolder.interestHomeRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float mStartX = 0;
            private float mStartY = 0;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = e.getX();
                        mStartY = e.getY();
                        if (rv.getParent() != null) {
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dX = Math.abs(e.getX() - mStartX);
                        float dY = Math.abs(e.getY() - mStartY);

                        if (dX > dY) {
                            if (rv.getParent() != null) {
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });


        InterestHomeRecyclerAdapter interestHomeRecyclerAdapter = new InterestHomeRecyclerAdapter(new InterestHomeRecyclerAdapter.OnInterestHomeItemListener() {
            @Override
            public void onInterestItemClick(ArrayList<String> finalSelectedTopicsArray) {
                selectedTopicsArray = finalSelectedTopicsArray;
                viewHolder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_selected_bg);
                viewHolder.textBorderBox.setVisibility(View.VISIBLE);
                viewHolder.addToHomePage.setTextColor(Color.parseColor("#e41d2d"));
            }
        });
        interestHomeRecyclerAdapter.updateList(interestList, finalCategoriesArray);
        viewHolder.interestHomeRecyclerView.setAdapter(interestHomeRecyclerAdapter);
        viewHolder.interestHomeRecyclerView.setVisibility(View.VISIBLE);
        viewHolder.tvEnd.setText("तुमच्या आवडीचे विषय निवडा");
        // The default value here makes the earlier setText and this one agree when the key is
        // absent.
        String yourInterest = SharedPrefManager.read("homeHomeYourInterest", "तुमच्या आवडीचे विषय निवडा");
        if(!yourInterest.equalsIgnoreCase("")){
            viewHolder.tvEnd.setText(yourInterest);
        } else {
            viewHolder.tvEnd.setText("Your Interests");
        }
        viewHolder.tvEnd.setVisibility(View.VISIBLE);

        viewHolder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_unselected_bg);
        viewHolder.addToHomePage.setTextColor(Color.parseColor("#444444"));
        viewHolder.textBorderBox.setVisibility(View.VISIBLE);
    }
    /**
     * Overload for the audio row. Besides the shared steps, it manages the bottom spacer, which is
     * INVISIBLE and keeps its space until a topic is chosen, then becomes VISIBLE.
     */
    private void setInterestWidgetAtHomeBottomForPhoto(AudioViewHolder viewHolder) {
        String previousSelectedCategories = SharedPrefManager.read("user_categories", "");
        ArrayList<String> categoriesArray = null;
        if (!previousSelectedCategories.equals("")) {
            String[] items = previousSelectedCategories.split(",");
            categoriesArray = new ArrayList<>(Arrays.asList(items));
            categoriesArray.removeAll(Collections.singleton(""));
        }


        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        viewHolder.interestHomeRecyclerView.setLayoutManager(layoutManager);

        ArrayList<String> finalCategoriesArray = categoriesArray;
        viewHolder.interestHomeRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float mStartX = 0;
            private float mStartY = 0;

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mStartX = e.getX();
                        mStartY = e.getY();
                        if (rv.getParent() != null) {
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dX = Math.abs(e.getX() - mStartX);
                        float dY = Math.abs(e.getY() - mStartY);

                        if (dX > dY) {
                            if (rv.getParent() != null) {
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });


        InterestHomeRecyclerAdapter interestHomeRecyclerAdapter = new InterestHomeRecyclerAdapter(new InterestHomeRecyclerAdapter.OnInterestHomeItemListener() {
            @Override
            public void onInterestItemClick(ArrayList<String> finalSelectedTopicsArray) {
                selectedTopicsArray = finalSelectedTopicsArray;
                viewHolder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_selected_bg);
                viewHolder.addToHomePage.setTextColor(Color.parseColor("#e41d2d"));
                viewHolder.textBorderBox.setVisibility(View.VISIBLE);
                // Only the audio row has this spacer; selecting a topic makes it visible together
                // with the selected box.
                viewHolder.addToHomeBottomSpace.setVisibility(View.VISIBLE);
            }
        });
        interestHomeRecyclerAdapter.updateList(interestList, finalCategoriesArray);
        viewHolder.interestHomeRecyclerView.setAdapter(interestHomeRecyclerAdapter);
        viewHolder.interestHomeRecyclerView.setVisibility(View.VISIBLE);
        viewHolder.tvEnd.setText("तुमच्या आवडीचे विषय निवडा");
        String yourInterest = SharedPrefManager.read("homeHomeYourInterest","");
        if(!yourInterest.equalsIgnoreCase("")){
            viewHolder.tvEnd.setText(yourInterest);
        } else {
            viewHolder.tvEnd.setText("Your Interests");
        }
        viewHolder.tvEnd.setVisibility(View.VISIBLE);

        viewHolder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_unselected_bg);
        viewHolder.addToHomePage.setTextColor(Color.parseColor("#444444"));
        viewHolder.textBorderBox.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the spacer still takes up room in the unselected state.
        viewHolder.addToHomeBottomSpace.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a section's rows by hand inside llRoot, one inflated view per item in list order,
     * instead of using a nested RecyclerView. Item 0 of top stories gets a large card chosen by
     * post type; every other section uses the large layout for its first item and the small layout
     * after that. Clicks report the section position, and each view carries its item index as a
     * tag.
     */
    private void addListViews(ViewGroup llRoot, com.belretra.android.model.List list, int position) {
        // Needed because a recycled holder still holds the rows of the section it showed before.
        llRoot.removeAllViews();

        List<com.belretra.android.model.Item> itemList = list.getItems();

        for (int i = 0; i < itemList.size(); i++) {
            View view;

            // Only the first top story gets the special large cards; later top stories fall
            // through to the generic large or small rows below.
            if (list.getKey().equalsIgnoreCase("topstories") && i == 0) {
                if (itemList.get(i).getPosttype().equalsIgnoreCase("videos")) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.view_homefeed_large_video, null, false);

                    RelativeLayout reIV = view.findViewById(R.id.rl);
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    // Height for a 16:9 image area from the screen width; for a width of 1080 px,
                    // 1080 * 9 / 16 gives 607 after integer division.
                    int height = width * 9 / 16;
                    ViewGroup.LayoutParams layoutParams = reIV.getLayoutParams();
                    layoutParams.height = height;

                    RelativeLayout adLayout = view.findViewById(R.id.adView);
                    // Starts the sticky ad with home slot 0, only while its layout is GONE; slots
                    // 1 and 2 belong to the in-feed placeholders built in getItemCount.
                    if (adLayout.getVisibility() == View.GONE) {
                        ShowAd.loadTopStickyAd((Activity) mContext, adLayout, ShowAd.getAdCode("home", 0));
                    }

                    // The item index travels as the view's tag, since callbacks elsewhere receive
                    // only the section position.
                    view.setTag(i);

                    TextView tvSponsored = view.findViewById(R.id.tvSponsored);
                    ImageView ivPicture = view.findViewById(R.id.ivPicture);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvTime = view.findViewById(R.id.tvTime);
                    ImageView ivShare = view.findViewById(R.id.ivShare);
                    ivShare.setTag(i);

                    CardView cardview = view.findViewById(R.id.cardview);

                    // Only the first image of the item is used for the card picture.
                    if (itemList.get(i).getImages().get(0) != null) {
                        Glide.with(mContext).load(itemList.get(i).getImages().get(0).getMediumImage()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                    }

                    cardview.setVisibility(View.VISIBLE);
                    // The sponsored label shows only for a value equal to yes in any case; a null
                    // value counts as not sponsored.
                    try {
                        if (itemList.get(i).getIs_sponsored() != null && itemList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                            tvSponsored.setVisibility(View.VISIBLE);
                            tvSponsored.setText(R.string.sponsored_text);
                        } else {
                            tvSponsored.setVisibility(View.GONE);
                            tvSponsored.setText("");
                        }
                    } catch (Exception e) {

                    }

                    tvTitle.setText(Html.fromHtml(itemList.get(i).getHeadline()));
                    // Converts seconds to milliseconds; the 1000L literal makes this long
                    // arithmetic, so 3,000,000 seconds gives 3,000,000,000 ms instead of
                    // overflowing int at 2,147,483,647.
                    tvTime.setText(AppUtil.getTimeAgo(itemList.get(i).getUpdationdate() * 1000L));


                    // Effectively final copy of i for the lambda, which cannot capture the
                    // changing loop variable.
                    int index = i;
                    // Opens the detail screen for this video. The cast to Home sits inside the
                    // try, so under any other host the exception is swallowed and the click does
                    // nothing.
                    view.setOnClickListener(v -> {
                        try {
                            Fragment fragment = new PhotoDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("post_id", String.valueOf(itemList.get(index).getId()));
                            bundle.putString("post_type", "video");
                            bundle.putString("from", "topstories");
                            fragment.setArguments(bundle);

                            ((Home) mContext).loadFragment(fragment, null);
                        } catch (Exception e) {

                        }
                    });

                } else if (itemList.get(i).getPosttype().equalsIgnoreCase("picture-gallery")) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.view_homefeed_large_picture_gallery, null, false);

                    RelativeLayout reIV = view.findViewById(R.id.rl);
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    int height = width * 9 / 16;
                    ViewGroup.LayoutParams layoutParams = reIV.getLayoutParams();
                    layoutParams.height = height;

                    RelativeLayout adLayout = view.findViewById(R.id.adView);
                    if (adLayout.getVisibility() == View.GONE) {
                        ShowAd.loadTopStickyAd((Activity) mContext, adLayout, ShowAd.getAdCode("home", 0));
                    }

                    view.setTag(i);

                    TextView tvSponsored = view.findViewById(R.id.tvSponsored);
                    ImageView ivPicture = view.findViewById(R.id.ivPicture);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvTime = view.findViewById(R.id.tvTime);
                    ImageView ivShare = view.findViewById(R.id.ivShare);
                    ivShare.setTag(i);

                    CardView cardview = view.findViewById(R.id.cardview);

                    if (itemList.get(i).getImages().get(0) != null) {
                        Glide.with(mContext).load(itemList.get(i).getImages().get(0).getMediumImage()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                    }

                    cardview.setVisibility(View.VISIBLE);
                    try {
                        if (itemList.get(i).getIs_sponsored() != null && itemList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                            tvSponsored.setVisibility(View.VISIBLE);
                            tvSponsored.setText(R.string.sponsored_text);
                        } else {
                            tvSponsored.setVisibility(View.GONE);
                            tvSponsored.setText("");
                        }
                    } catch (Exception e) {

                    }

                    // The headline is set only when present; a missing one leaves the layout's own
                    // text in place.
                    if (itemList.get(i).getHeadline() != null) {
                        tvTitle.setText(Html.fromHtml(itemList.get(i).getHeadline()));
                    }

                    tvTime.setText(AppUtil.getTimeAgo(itemList.get(i).getUpdationdate() * 1000L));

                    int index = i;
                    view.setOnClickListener(v -> {
                        try {
                            Fragment fragment = new PhotoDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("post_id", String.valueOf(itemList.get(index).getId()));
                            // Same detail screen as the video card, but marked as a photo post and
                            // with a different from value.
                            bundle.putString("post_type", "photo");
                            bundle.putString("from", "article");
                            fragment.setArguments(bundle);

                            ((Home) mContext).loadFragment(fragment, null);
                        } catch (Exception e) {

                        }
                    });

                } else {
                    // Generic large card for a first top story that is neither a video nor a
                    // gallery; unlike the two cards above it loads no sticky ad and has bookmark
                    // and share buttons.
                    view = LayoutInflater.from(mContext).inflate(R.layout.view_homefeed_large, null, false);

                    RelativeLayout reIV = view.findViewById(R.id.rl);
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int width = size.x;
                    int height = width * 9 / 16;
                    ViewGroup.LayoutParams layoutParams = reIV.getLayoutParams();
                    layoutParams.height = height;

                    RelativeLayout adLayout = view.findViewById(R.id.adView);
                    view.setTag(i);

                    ImageView ivRipple = view.findViewById(R.id.liveRipple);
                    LinearLayout llLive = view.findViewById(R.id.live);
                    TextView tvSponsored = view.findViewById(R.id.tvSponsored);
                    ImageView ivPicture = view.findViewById(R.id.ivPicture);
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    TextView tvTime = view.findViewById(R.id.tvTime);
                    ImageView ivBookmark = view.findViewById(R.id.ivBookmark);
                    ivBookmark.setTag(i);
                    ImageView ivShare = view.findViewById(R.id.ivShare);
                    ivShare.setTag(i);

                    CardView cardview = view.findViewById(R.id.cardview);

                    if (itemList.get(i).getImages().get(0) != null) {
                        Glide.with(mContext).load(itemList.get(i).getImages().get(0).getMediumImage()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                    }

                    cardview.setVisibility(View.VISIBLE);
                    if (itemList.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                        tvSponsored.setVisibility(View.VISIBLE);
                        tvSponsored.setText(R.string.sponsored_text);
                    } else {
                        tvSponsored.setVisibility(View.GONE);
                        tvSponsored.setText("");
                    }

                    // The live marker and its animated ripple show only for an exact "yes"; equals
                    // is case-sensitive here.
                    if (itemList.get(i).getLiveBlog().equals("yes")) {
                        llLive.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load(R.raw.live_ripple)
                                .into(ivRipple);
                    } else {
                        llLive.setVisibility(View.GONE);
                    }


                    // Premium posts get an inline image tag appended; LocalDrawableImageGetter is
                    // passed to fromHtml to supply the drawable for the premium src.
                    String title = itemList.get(i).getHeadline();
                    if (itemList.get(i).getIs_premium() != null && itemList.get(i).getIs_premium().equalsIgnoreCase("yes")) {
                        title = title + "<img src=\"premium\"/> ";
                    }

                    tvTitle.setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null));
                    tvTime.setText(AppUtil.getTimeAgo(itemList.get(i).getUpdationdate() * 1000L));

                    // Bookmark and read states come from Home's realmController, so this path
                    // needs a Home context; a selected title is how a read item is styled.
                    ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(itemList.get(i)));
                    tvTitle.setSelected(((Home) mContext).realmController.isRead(itemList.get(i)));


                    // Both callbacks get the section position; the item within the section can be
                    // found from the tag set on the clicked view.
                    ivBookmark.setOnClickListener(v -> homeFeedAdapterListener.onBookmarkClick(v, position));
                    ivShare.setOnClickListener(v -> homeFeedAdapterListener.onShareClick(v, position));

                    // Marks the title as read at once, so the look changes without waiting for a
                    // rebind.
                    view.setOnClickListener(v -> {
                        homeFeedAdapterListener.onItemClick(v, position);
                        tvTitle.setSelected(true);
                    });
                }
            } else {
                // First item of a section is the large card and every later item the compact one.
                if (i == 0)
                    view = LayoutInflater.from(mContext).inflate(R.layout.view_homefeed_large, null, false);
                else
                    view = LayoutInflater.from(mContext).inflate(R.layout.view_homefeed_small, null, false);

                view.setTag(i);

                ImageView ivRipple = view.findViewById(R.id.liveRipple);
                LinearLayout llLive = view.findViewById(R.id.live);
                TextView tvSponsored = view.findViewById(R.id.tvSponsored);
                ImageView ivPicture = view.findViewById(R.id.ivPicture);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tvTime = view.findViewById(R.id.tvTime);
                ImageView ivBookmark = view.findViewById(R.id.ivBookmark);
                ivBookmark.setTag(i);
                ImageView ivShare = view.findViewById(R.id.ivShare);
                ivShare.setTag(i);
                CardView cardview = view.findViewById(R.id.cardview);

                // Loads the first image's medium-size URL only when that URL is non-null.
                if (itemList.get(i).getImages().get(0).getMediumImage() != null) {
                    Glide.with(mContext).load(itemList.get(i).getImages().get(0).getMediumImage()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
                }


                cardview.setVisibility(View.VISIBLE);
                // Constant-first comparison, so a null sponsored value counts as not sponsored.
                if ("yes".equalsIgnoreCase(itemList.get(i).getIs_sponsored())) {
                    tvSponsored.setVisibility(View.VISIBLE);
                    tvSponsored.setText(R.string.sponsored_text);
                } else {
                    tvSponsored.setVisibility(View.GONE);
                    tvSponsored.setText("");
                }


                if (itemList.get(i).getLiveBlog().equals("yes")) {
                    llLive.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(R.raw.live_ripple)
                            .into(ivRipple);
                } else {
                    llLive.setVisibility(View.GONE);
                }

                // Same premium tag handling as the large top story card above.
                String headline = itemList.get(i).getHeadline();

                if (itemList.get(i).getIs_premium() != null && itemList.get(i).getIs_premium().equalsIgnoreCase("yes")) {
                    headline = headline + "<img src=\"premium\"/> ";
                }

                tvTitle.setText(HtmlCompat.fromHtml(headline, HtmlCompat.FROM_HTML_MODE_COMPACT, new LocalDrawableImageGetter(mContext), null));
                tvTime.setText(AppUtil.getTimeAgo(itemList.get(i).getUpdationdate() * 1000L));

                ivBookmark.setSelected(((Home) mContext).realmController.isBookmarked(itemList.get(i)));
                tvTitle.setSelected(((Home) mContext).realmController.isRead(itemList.get(i)));


                ivBookmark.setOnClickListener(v -> homeFeedAdapterListener.onBookmarkClick(v, position));
                ivShare.setOnClickListener(v -> homeFeedAdapterListener.onShareClick(v, position));

                if(list.getKey().equalsIgnoreCase("audio")){
                    ivBookmark.setVisibility(View.GONE);
                } else {
                    ivBookmark.setVisibility(View.VISIBLE);
                }

                // Reports the section position; the clicked view's tag gives the item index i.
                view.setOnClickListener(v -> {
                    homeFeedAdapterListener.onItemClick(v, position);
                    tvTitle.setSelected(true);
                });
            }


            // Appended in item order, so child index i matches item i and its tag.
            llRoot.addView(view);
        }

    }

    /**
     * Rebuilds recyclerviewList on every call, inserting one ad placeholder after each of the two
     * sections named in hpap_url. Example: keys [topstories, city, photos, sports] with hpap_url
     * "city,photos" give topstories, city, ad slot 1, photos, ad slot 2, sports, six rows in all.
     * Only one ad can follow a given section, because the second check is an else-if.
     */
    @Override
    public int getItemCount() {
        // A fresh list on each call, so entries from an earlier call never pile up.
        recyclerviewList = new ArrayList<>();

        try {
            List<String> hpapUrlArray = new ArrayList<>();
            // The loop reads entries 0 and 1 of this list; any further entries are ignored.
            Collections.addAll(hpapUrlArray, hPapUrl.split(","));

            for (int i = 0; i < feedList.size(); i++) {

                recyclerviewList.add(feedList.get(i));
                // getAdPosition is evaluated again on each pass, and -1 never equals a loop index,
                // so a name that matches no section adds no ad.
                if (i == getAdPosition(feedList, hpapUrlArray.get(0))) {
                    com.belretra.android.model.List list = new com.belretra.android.model.List();
                    // A null key is what getItemViewType uses to recognise an ad row.
                    list.setKey(null);
                    list.setLink(ShowAd.getAdCode("home", 1));
                    recyclerviewList.add(list);
                } else if (i == getAdPosition(feedList, hpapUrlArray.get(1))) {
                    com.belretra.android.model.List list = new com.belretra.android.model.List();
                    list.setKey(null);
                    list.setLink(ShowAd.getAdCode("home", 2));
                    recyclerviewList.add(list);
                }
            }

        } catch (Exception e) {
            recyclerviewList = feedList;
        }

        // A null feedList from the fallback above is reported as zero rows.
        return recyclerviewList != null ? recyclerviewList.size() : 0;
    }

    /**
     * Returns the index of the first section whose key equals sectionName ignoring case, or -1
     * when none matches; a section with a null key compares as false.
     */
    private int getAdPosition(List<com.belretra.android.model.List> feedList, String sectionName) {
        for (int i = 0; i < feedList.size(); i++)
            if (sectionName.equalsIgnoreCase(feedList.get(i).getKey()))
                return i;

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholders built in getItemCount have a null key and get the ad layout.
        if (recyclerviewList.get(position).getKey() == null) {
            return VIEW_TYPE_AD;
        } else {
            switch (recyclerviewList.get(position).getKey()) {
                case "photos":
                case "latest-videos":
                    return TYPE_PHOTO_VIDEO;

                // Web stories use the nested horizontal story list.
                case "webstories":
                    return VIEW_TYPE_WEB_STORY;


                // "audio" and "podcast" share one layout.
                case "audio":
                case "podcast":
                    return VIEW_TYPE_AUDIO;

                // Every other key, including topstories, uses the hand-built article list.
                default:
                    return TYPE_DEFAULT;
            }
        }
    }

    /**
     * Views for a section drawn as a hand-built article list. The more, newsletter and quiz clicks
     * are wired once here, because they do not depend on which section is bound.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        Button btnQuiz;
        CardView newsLetterCard, quizLetterCard;
        TextView tvCategory;
        TextView tvQuizText;
        LinearLayout llList;
        LinearLayout moreLayout;
        TextView tvMore;
        LinearLayout textBorderBox;
        TextView addToHomePage;
        RecyclerView interestHomeRecyclerView;
        View line1;
        View line2;
        View line3;
        TextView tvEnd;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
            addToHomePage = itemView.findViewById(R.id.add_to_home_page);
            interestHomeRecyclerView = itemView.findViewById(R.id.interest_home_recycler_view);
            newsLetterCard = itemView.findViewById(R.id.news_letter_card);
            quizLetterCard = itemView.findViewById(R.id.quiz_letter_card);
            tvQuizText = itemView.findViewById(R.id.tv_quiz_text);
            btnQuiz = itemView.findViewById(R.id.btn_quiz);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            llList = itemView.findViewById(R.id.llList);
            moreLayout = itemView.findViewById(R.id.moreLayout);
            tvMore = itemView.findViewById(R.id.tvMore);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            line3 = itemView.findViewById(R.id.line3);
            tvEnd = itemView.findViewById(R.id.tvEnd);
            // The position is read at click time and indexes the display list, ad rows included,
            // which is the list getFeedList returns.
            moreLayout.setOnClickListener(v -> homeFeedAdapterListener.onMoreClick(v, getAdapterPosition()));

            // Newsletter taps carry no position, since the card appears only in the top stories
            // row.
            newsLetterCard.setOnClickListener(v -> homeFeedAdapterListener.onNewsLetterItemClick());

            // The quiz card and its button both lead to the same callback.
            quizLetterCard.setOnClickListener(v -> homeFeedAdapterListener.onQuizWidgetItemClick());

            btnQuiz.setOnClickListener(v -> homeFeedAdapterListener.onQuizWidgetItemClick());
        }
    }

    /**
     * Views for the photo or video pager section; the more link is wired once, like in
     * DefaultViewHolder.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        TextView tvCategory;
        ViewPager vpPhotos;
        LinearLayout llDots;
        LinearLayout moreLayout;
        TextView tvMore;
        LinearLayout textBorderBox;
        TextView addToHomePage;
        RecyclerView interestHomeRecyclerView;
        TextView tvEnd;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
            addToHomePage = itemView.findViewById(R.id.add_to_home_page);
            interestHomeRecyclerView = itemView.findViewById(R.id.interest_home_recycler_view);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            vpPhotos = itemView.findViewById(R.id.vpPhotos);
            llDots = itemView.findViewById(R.id.llDots);
            moreLayout = itemView.findViewById(R.id.moreLayout);
            tvMore = itemView.findViewById(R.id.tvMore);
            tvEnd = itemView.findViewById(R.id.tvEnd);
            // Position read at click time, indexing the display list.
            moreLayout.setOnClickListener(v -> homeFeedAdapterListener.onMoreClick(v, getAdapterPosition()));
        }
    }

    /**
     * Static holder that keeps no adapter state; adViewLayout's visibility is the flag
     * onBindViewHolder checks before starting a load.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adView;
        RelativeLayout adViewLayout;

        AdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.adView);
            adViewLayout = view.findViewById(R.id.adViewLayout);
        }
    }

    ////////////////////  FOR WEBSTORY /////////////////////////////
    public static class WebStoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout llDots;
        TextView tvMore;
        LinearLayout moreLayout;
        TextView webStory;

        public WebStoryViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.web_story_recyclerview);
            webStory = itemView.findViewById(R.id.web_story);
            llDots = itemView.findViewById(R.id.llDots);
            tvMore = itemView.findViewById(R.id.tvMore);
            moreLayout = itemView.findViewById(R.id.moreLayout);
        }
    }

    /**
     * Inner adapter for a web story row's horizontal list. It keeps the items and the parent
     * holder given by update, and the parent holder supplies the dot strip that its scroll
     * listener updates.
     */
    private class WebStoryRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Read by getItemCount and onBindViewHolder, so it must be set through update before the
         * row's first layout.
         */
        private List<com.belretra.android.model.Item> webStoryList;
        private WebStoryViewHolder webStoryParentViewHolder;

        /**
         * Called after setAdapter but before the next layout pass, which is when getItemCount
         * first reads the list.
         */
        private void update(List<com.belretra.android.model.Item> webStoryList, WebStoryViewHolder webStoryViewHolder) {
            this.webStoryList = webStoryList;
            this.webStoryParentViewHolder = webStoryViewHolder;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v;
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_webstory_recyclerview, parent, false);
            return new WebStoryItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Position indexes webStoryList, the list passed in by the latest update.
            com.belretra.android.model.Item item = webStoryList.get(position);

            if (holder instanceof WebStoryItemViewHolder) {
                WebStoryItemViewHolder webStoryItemViewHolder = (WebStoryItemViewHolder) holder;

                // Shows the placeholder drawable while the first image loads; caching is on in
                // memory and on disk.
                if (item.getImages().get(0).getMediumImage() != null) {
                    Glide.with(mContext)
                            .load(item.getImages().get(0).getMediumImage())
                            .placeholder(R.drawable.article_placeholder)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(webStoryItemViewHolder.ivPicture);
                }

                webStoryItemViewHolder.tvCaption.setText(Html.fromHtml(item.getHeadline()));

                webStoryItemViewHolder.llRoot.setOnClickListener(v -> {

                    // With no network a toast shows and nothing opens.
                    if(!AppUtil.isNetworkAvailable(mContext)){
                        Toast.makeText(mContext, mContext.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
                        return;
                    }

                    Intent intent = new Intent(mContext, WebStoriesActivity.class);
                    // The story page is opened by URL in a separate activity.
                    intent.putExtra("WebStoriesUrl", item.getPostUrl());
                    mContext.startActivity(intent);

                    try
                    {
                        String firebaseUserType = "",firebaseDeviceType = "";
                        // Logged in means a non-empty bearer_token in the login_credential
                        // preferences.
                        boolean isLoggedIn = !mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("bearer_token", "").equalsIgnoreCase("");
                        if (isLoggedIn)
                            firebaseUserType = "Logged in";
                        else
                            firebaseUserType = "Not logged in";

                        if (AppUtil.isTablet(mContext))
                            firebaseDeviceType = "Tablet";
                        else
                            firebaseDeviceType = "";

                        // Analytics is best effort: it runs after the activity has been started,
                        // and any exception while building or sending the event is ignored.
                        BaseActivity.sendEventGAFirebase("Webstoies Story click"
                                , "User_type"
                                , firebaseUserType
                                , "Platform"
                                , "Android"
                                , "Device_type"
                                , firebaseDeviceType
                        );
                    }
                    catch (Exception e){
                    }
                });

                // The parent list keeps a single scroll listener, which syncs the dots.
                webStoryParentViewHolder.recyclerView.clearOnScrollListeners();
                webStoryParentViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);


                        // The cast holds because setRecyclerviewItemsWebStory always gives this
                        // list a LinearLayoutManager.
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) webStoryParentViewHolder.recyclerView.getLayoutManager());

                        int firstVisibleItemPositon = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        int lastFullVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();


                        // Chooses the dot to highlight: with two items visible, the first one;
                        // otherwise the middle of the visible range. For example, first 2 and last
                        // 5 give 2 + 3 / 2 = 3, and a single visible item 4 gives 4.
                        int firstPostionVisible = 0;
                        if (lastVisibleItemPosition - firstVisibleItemPositon == 1) {
                            firstPostionVisible = firstVisibleItemPositon;
                        } else {
                            firstPostionVisible = firstVisibleItemPositon + ((lastVisibleItemPosition - firstVisibleItemPositon) / 2);
                        }


                        // Once the last story is fully on screen, the last visible dot is selected
                        // so the final dot lights at the end; for six stories that is index 5.
                        if (webStoryList.size() - 1 == lastFullVisibleItemPosition) {
                            // Resets every dot first, so only one stays selected; this relies on
                            // one dot per story, as setupPagerIndicatorDots built them.
                            for (int i = 0; i < webStoryList.size(); i++) {
                                ImageView bullet = (ImageView) webStoryParentViewHolder.llDots.getChildAt(i);
                                bullet.setImageResource(R.drawable.dot_normal);
                            }
                            ImageView bullet = (ImageView) webStoryParentViewHolder.llDots.getChildAt(lastVisibleItemPosition);
                            bullet.setImageResource(R.drawable.dot_selected);

                        } else {
                            for (int i = 0; i < webStoryList.size(); i++) {
                                ImageView bullet = (ImageView) webStoryParentViewHolder.llDots.getChildAt(i);
                                bullet.setImageResource(R.drawable.dot_normal);
                            }
                            ImageView bullet = (ImageView) webStoryParentViewHolder.llDots.getChildAt(firstPostionVisible);
                            bullet.setImageResource(R.drawable.dot_selected);

                        }


                    }

                });


            }

        }

        @Override
        public int getItemCount() {
            // Number of stories from the latest update.
            return webStoryList.size();
        }

        public class WebStoryItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvCaption;
            private final ImageView ivPicture;
            LinearLayout llRoot;

            public WebStoryItemViewHolder(@NonNull View itemView) {
                super(itemView);
                tvCaption = itemView.findViewById(R.id.tvCaption);
                ivPicture = itemView.findViewById(R.id.ivPicture);
                llRoot = itemView.findViewById(R.id.llRoot);
            }
        }
    }

    /**
     * A layout manager cannot be attached to two RecyclerViews at once, so, like the audio path,
     * this makes a new one each time.
     */
    private void setRecyclerviewItemsWebStory(WebStoryViewHolder webStoryViewHolder, com.belretra.android.model.List list) {

        // The shared adapter is reattached here, so it serves whichever web story row was bound
        // last.
        webStoryViewHolder.recyclerView.setAdapter(webStoryRecyclerviewAdapter);
        // Horizontal, not reversed; the dot logic reads this manager's visible positions.
        webStoryViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Gives the adapter this row's items and holder, so the scroll listener updates this row's
        // dots.
        webStoryRecyclerviewAdapter.update(list.getItems(), webStoryViewHolder);
    }


    //////////////////// FOR AUDIO ////////////////////
    private class AudioRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Items of the audio row this adapter was made for; set once by update.
         */
        private List<com.belretra.android.model.Item> audioList;
        private AudioViewHolder audioParentViewHolder;

        /**
         * Called right after the adapter and layout manager are attached, before the row lays out.
         */
        private void update(List<com.belretra.android.model.Item> audioList, AudioViewHolder audioViewHolder) {
            this.audioList = audioList;
            this.audioParentViewHolder = audioViewHolder;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v;

            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_recyclerview, parent, false);
            return new AudioItemViewHolder(v);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            com.belretra.android.model.Item item = audioList.get(position);

            if (holder instanceof AudioItemViewHolder) {
                AudioItemViewHolder audioItemViewHolder = (AudioItemViewHolder) holder;

                // Each text field falls back to empty when its value is null; the episode number
                // is prefixed, so 12 shows as Ep 12.
                audioItemViewHolder.tvEpisodeName.setText((item.getEv_section() != null) ? item.getEv_section() : "");
                audioItemViewHolder.tvEpisodeNo.setText((item.getEpisode() != null) ? "Ep " + item.getEpisode() : "");
                audioItemViewHolder.tvTitle.setText((item.getHeadline() != null) ? Html.fromHtml(item.getHeadline()) : "");
                audioItemViewHolder.tvDuration.setText((item.getDuration() != null) ? item.getDuration() : "");

                // Unlike web stories, no placeholder or cache settings are given, so Glide's
                // defaults apply.
                if (item.getImages().get(0).getMediumImage() != null) {
                    Glide.with(mContext)
                            .load(item.getImages().get(0).getMediumImage())
                            .into(audioItemViewHolder.ivPicture);
                }



                // The card and the title both open the player screen for this episode.
                audioItemViewHolder.cardView.setOnClickListener(v -> {
                    openPodcast(item);
                });


                audioItemViewHolder.tvTitle.setOnClickListener(v -> {
                    openPodcast(item);
                });

                // Shares the item's title, post URL and id through ShareContent.
                audioItemViewHolder.ivShare.setOnClickListener(v -> {
                    ShareContent.shareAll(mContext,item.getTitle(),item.getPostUrl(),item.getId());
                });

                // The parent list keeps a single scroll listener, and the dot logic matches the web
                // story list.
                audioParentViewHolder.recyclerViewAudio.clearOnScrollListeners();
                audioParentViewHolder.recyclerViewAudio.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);


                        // The cast holds because setRecyclerviewItemsAudio always attaches a
                        // LinearLayoutManager.
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) audioParentViewHolder.recyclerViewAudio.getLayoutManager());

                        int firstVisibleItemPositon = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        int lastFullVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();


                        // Same dot choice as the web story row: two visible items select the
                        // first, otherwise the middle, for example first 1 and last 4 give 1 + 3 /
                        // 2 = 2.
                        int firstPostionVisible = 0;
                        if (lastVisibleItemPosition - firstVisibleItemPositon == 1) {
                            firstPostionVisible = firstVisibleItemPositon;
                        } else {
                            firstPostionVisible = firstVisibleItemPositon + ((lastVisibleItemPosition - firstVisibleItemPositon) / 2);
                        }


                        // Once the final episode is fully visible, the last visible dot is
                        // selected so the strip ends on its last dot.
                        if (audioList.size() - 1 == lastFullVisibleItemPosition) {
                            for (int i = 0; i < audioList.size(); i++) {
                                ImageView bullet = (ImageView) audioParentViewHolder.llDotsAudio.getChildAt(i);
                                bullet.setImageResource(R.drawable.dot_normal);
                            }
                            ImageView bullet = (ImageView) audioParentViewHolder.llDotsAudio.getChildAt(lastVisibleItemPosition);
                            bullet.setImageResource(R.drawable.dot_selected);

                        } else {
                            for (int i = 0; i < audioList.size(); i++) {
                                ImageView bullet = (ImageView) audioParentViewHolder.llDotsAudio.getChildAt(i);
                                bullet.setImageResource(R.drawable.dot_normal);
                            }
                            ImageView bullet = (ImageView) audioParentViewHolder.llDotsAudio.getChildAt(firstPostionVisible);
                            bullet.setImageResource(R.drawable.dot_selected);

                        }
                    }
                });

            }
        }

        @Override
        public int getItemCount() {
            // Number of episodes given by update.
            return audioList.size();
        }

        /**
         * Launches MyPodcast with the episode's fields as extras; offline, a toast shows instead.
         * Building the extras reads the first image and first category, so an item lacking either
         * throws inside the try and nothing opens.
         */
        private void openPodcast(com.belretra.android.model.Item pl) {
            if (AppUtil.isNetworkAvailable(mContext)) {
                try {
                    Intent intent = new Intent(mContext, MyPodcast.class)
                            .putExtra("podcastUrl", pl.getPodcast_url())
                            .putExtra("bigImage", pl.getImages().get(0).getMediumImage())
                            .putExtra("title", pl.getHeadline())
                            .putExtra("date", pl.getPost_modified())
                            .putExtra("link", pl.getPostUrl())
                            .putExtra("content", pl.getBody())
                            .putExtra("podcastId", String.valueOf(pl.getId()))
                            .putExtra("showcategory", pl.getCategories().get(0).getName())
                            .putExtra("episodeNumber", pl.getEpisode())
                            .putExtra("articleSection", pl.getEv_section())
                            .putExtra("articleCategory", pl.getEv_category())
                            .putExtra("from", "topstories")
                            .putExtra("source", "topstories")
                            .putExtra("id", String.valueOf(pl.getId()));
                    mContext.startActivity(intent);


                } catch (Exception e) {

                }
            } else
                Toast.makeText(mContext, mContext.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();

        }

        /**
         * Holds one episode card's views; the custom text view types come from the layout and are
         * used here only for setText.
         */
        public class AudioItemViewHolder extends RecyclerView.ViewHolder {
            private final TextviewGraphic tvEpisodeName;
            private final TextviewGraphic tvEpisodeNo;
            private final TextviewEkmukta tvTitle;
            private final TextviewRobotoCondensed tvDuration;
            private final ImageView ivPicture;
            private final CardView cardView;
            private final ImageView ivShare;
            LinearLayout clRoot;

            public AudioItemViewHolder(@NonNull View itemView) {
                super(itemView);
                clRoot = itemView.findViewById(R.id.clRoot);
                tvEpisodeName = itemView.findViewById(R.id.tvEpisodeName);
                tvEpisodeNo = itemView.findViewById(R.id.tvEpisodeNo);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDuration = itemView.findViewById(R.id.tvDuration);
                ivPicture = itemView.findViewById(R.id.ivPicture);
                cardView = itemView.findViewById(R.id.card_view);
                ivShare = itemView.findViewById(R.id.ivShare);
            }
        }
    }

    /**
     * Views for an audio or podcast row: the nested episode list, its dots, the more link and the
     * interest picker parts used when this is the last row.
     */
    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerViewAudio;
        LinearLayout llDotsAudio;
        TextView tvMoreAudio, tvTitleAudio;
        LinearLayout moreLayoutAudio;
        LinearLayout textBorderBox;
        TextView addToHomePage;
        RecyclerView interestHomeRecyclerView;
        TextView tvEnd;
        /**
         * Bottom spacer, managed only in the audio overload of the interest picker and hidden in
         * other rows.
         */
        View addToHomeBottomSpace;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            addToHomeBottomSpace = itemView.findViewById(R.id.add_to_home_bottom_space);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
            addToHomePage = itemView.findViewById(R.id.add_to_home_page);
            interestHomeRecyclerView = itemView.findViewById(R.id.interest_home_recycler_view);
            recyclerViewAudio = itemView.findViewById(R.id.recyclerview_audio);
            tvTitleAudio = itemView.findViewById(R.id.tv_title_audio);

            llDotsAudio = itemView.findViewById(R.id.llDots_audio);
            tvMoreAudio = itemView.findViewById(R.id.tvMore_audio);
            moreLayoutAudio = itemView.findViewById(R.id.moreLayout_audio);
            tvEnd = itemView.findViewById(R.id.tvEnd);
        }
    }

    /**
     * Unlike web stories, a new inner adapter is made on each bind, so each audio row keeps its
     * own items and parent holder.
     */
    private void setRecyclerviewItemsAudio(AudioViewHolder audioViewHolder, com.belretra.android.model.List list) {

        AudioRecyclerviewAdapter audioRecyclerviewAdapter = new AudioRecyclerviewAdapter();
        audioViewHolder.recyclerViewAudio.setAdapter(audioRecyclerviewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        audioViewHolder.recyclerViewAudio.setLayoutManager(linearLayoutManager);
        audioRecyclerviewAdapter.update(list.getItems(), audioViewHolder);
    }


    /**
     * Rebuilds the dot strip: clears old dots, then adds size dots with the first selected; a size
     * of zero leaves the strip empty. The margins of 5 are pixels, since setMargins takes pixels.
     */
    private void setupPagerIndicatorDots(ViewGroup llDots, int size) {
        llDots.removeAllViews();
        ImageView[] dots = new ImageView[size];

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(5, 0, 5, 0);

            dots[i].setLayoutParams(params);

            if (i == 0)
                dots[i].setImageResource(R.drawable.dot_selected);
            else
                dots[i].setImageResource(R.drawable.dot_normal);

            llDots.addView(dots[i]);
            // Raises the strip above its siblings in the parent's drawing order so the dots are
            // not covered.
            llDots.bringToFront();
        }
    }

    /**
     * Returns the display list, ad placeholders with null keys included, which matches the
     * positions the listener receives; it is null until getItemCount first runs.
     */
    public List<com.belretra.android.model.List> getFeedList() {
        return recyclerviewList;
    }

    /**
     * Feed callbacks. Positions index the display list from getFeedList, ad rows included, so a
     * receiver should look sections up there rather than in the original feed list.
     */
    public interface HomeFeedAdapterListener {
        /**
         * Fired by rows in the hand-built lists with the section position; the clicked view's tag
         * holds the item index.
         */
        void onItemClick(View v, int position);

        void onBookmarkClick(View v, int position);

        void onShareClick(View v, int position);

        void onMoreClick(View v, int position);

        void onNewsLetterItemClick();

        void onQuizWidgetItemClick();

        /**
         * Receives the shared selection last reported by the interest grid, or an empty list if
         * nothing was chosen yet.
         */
        void onInterestBtnClick(ArrayList<String> finalSelectedTopicsArray);

    }
}
