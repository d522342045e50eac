/*
 * Drives the home feed list. setData stores the sections, user-flow items, multiple-widget cards
 * and article summaries, and getItemCount rebuilds displayList from the sections, inserting ad
 * rows after the two user-preferred sections. getItemViewType maps each displayList row to one of
 * five holder kinds by its key. onBindViewHolder then fills the holder, either by inflating item
 * views by hand into a LinearLayout or by handing the row to one of four shared nested adapters
 * that drive horizontal carousels with indicator dots. The last displayList row also shows an
 * interest picker; its selection is kept in selectedCategories and passed to HomeFeedListener when
 * the add-to-home button is tapped. Taps on items, share, bookmark and more go to
 * HomeFeedListener, while article, video, photo, podcast and web-story screens are opened here
 * after a network check.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.belretra.android.R;
import com.belretra.android.activity.Home;
import com.belretra.android.activity.WebStoriesActivity;
import com.belretra.android.appmodels.MultipleWidget;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.cfuWidget.ArticleSummary;
import com.belretra.android.appmodels.userjourney.UserFlowItem;
import com.belretra.android.audio.view.MyPodcast;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewEkmukta;
import com.belretra.android.views.TextviewRobotoCondensed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tracking.AnalyticsTracker;
import app.articledetail.ArticleDetailFragment;
import app.epaper.MediaDetailFragment;
import app.epaper.WebStoriesFragment;

import app.ads.AdsHelper;
import app.ads.NetworkUtils;
import app.ads.PremiumTitle;
import app.ads.ShareUtils;

public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Five distinct view-type codes. getItemViewType returns one of them for each displayList row,
     * and onCreateViewHolder switches on the same fields to pick the holder class and layout, so
     * the two methods must stay in step when a type is added.
     */
    public final int viewTypeDefault = 101;
    public final int viewTypePhotoVideo = 102;

    /**
     * Given to rows whose key is null. getItemCount creates such rows for the ad slots, and their
     * link field carries the ad value that onBindViewHolder hands to AdsHelper.loadAdView.
     */
    public final int viewTypeAd = 103;
    public final int viewTypeWebStory = 104;
    public final int viewTypeAudio = 105;
    /**
     * Host context used for inflation, Glide, preferences, toasts and navigation.
     * bindTopStoriesItems casts it to Home without a check, and the ad paths cast it to Activity,
     * so feed rows need the Home activity as their context.
     */
    public Context context;
    /**
     * Receives the item, share, bookmark, more, widget, newsletter and interest callbacks from
     * every holder and from the nested widget adapter.
     */
    public HomeFeedListener listener;
    public Fragment fragment;
    /**
     * Sections as handed to setData. They are never shown directly: positions refer to
     * displayList, which getItemCount derives from this list on each call.
     */
    public List<com.belretra.android.appmodels.model.List> sectionsList;
    /**
     * Comma-separated section keys, read once in the constructor. getItemCount places the first ad
     * after the section matching entry 0 and the second ad after the section matching entry 1.
     */
    public String userPreferredSections;
    /**
     * Rebuilt on every getItemCount call and read by getItemViewType, onBindViewHolder and the
     * last-row checks. Ad rows are entries whose key is null.
     */
    public List<com.belretra.android.appmodels.model.List> displayList;
    /**
     * Interest choices handed to every InterestAdapter built by the setup*Interest methods.
     */
    public List<UserFlowItem> userFlowItems;
    /**
     * Latest interest selection. The apply*Selection callbacks replace it, and the add-to-home
     * click handlers pass it to onInterestSaved. It starts as an empty list.
     */
    public ArrayList<String> selectedCategories = new ArrayList<>();
    /**
     * The four nested adapters are created once and shared by every row of their kind. Each
     * setItems call points an adapter at the holder and data of the row bound most recently.
     */
    public final WebStoriesAdapter webStoriesAdapter;
    public final MultipleWidgetAdapter multipleWidgetAdapter;
    public final CfuWidgetAdapter cfuWidgetAdapter;
    public final AudioAdapter audioAdapter;
    /**
     * Cards for the carousel that is shown only in the top-stories row.
     */
    public List<MultipleWidget> multipleWidgets;
    /**
     * Articles for the CFU carousel. onBindViewHolder may replace a null or empty list with one
     * parsed from preferences, and keeps that result for later binds.
     */
    public List<ArticleSummary> articleSummaries;

    /**
     * Keeps the host references and reads the preferred-section string. The nested adapters get
     * their data only later, when rows are bound.
     */
    public HomeFeedAdapter(Context context, Fragment fragment, HomeFeedListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.listener = listener;
        // The preference is read only here, so a later change to it is not seen by this adapter
        // instance.
        this.userPreferredSections = SharedPrefManager.read("hpap_url", "");
        webStoriesAdapter = new WebStoriesAdapter();
        multipleWidgetAdapter = new MultipleWidgetAdapter();
        cfuWidgetAdapter = new CfuWidgetAdapter();
        audioAdapter = new AudioAdapter();
    }

    /**
     * Callbacks into the hosting screen. Positions are displayList indexes, which count inserted
     * ad rows. With sections [x, a, y] and preferred keys "a,b", displayList is [x, a, ad, y], so
     * y arrives as position 3 although it is index 2 in sectionsList; getDisplayList lets the host
     * map positions back to sections.
     */
    public interface HomeFeedListener {
        void onItemClick(View v, int position);

        void onShareClick(View v, int position);

        void onBookmarkClick(View v, int position);

        void onMoreClick(View v, int position);

        /**
         * Gets the adapter's selectedCategories: the list from the last apply*Selection call, or
         * the initial empty list if none has run.
         */
        void onInterestSaved(ArrayList<String> selectedCategories);

        /**
         * Fired by the action button of a multiple-widget card, with the widget bound to that
         * card.
         */
        void onWidgetClick(MultipleWidget widget);

        void onNewsletterClick();
    }

    /**
     * Holder for ordinary news sections and the top-stories row. One layout carries the item list
     * plus optional blocks (multiple-widget carousel, CFU carousel, newsletter card, interest
     * picker) that onBindViewHolder shows or hides per section.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout textBorderBox;
        public TextView addToHomeButton;
        public RecyclerView interestRecycler;
        public LinearLayout cfuLayout;
        public TextView cfuTitle;
        public RecyclerView cfuRecycler;
        public LinearLayout cfuDots;
        public LinearLayout multipleWidgetLayout;
        public RecyclerView multipleWidgetRecycler;
        public LinearLayout multipleWidgetDots;
        public CardView quizCard;
        public Button newsletterButton;
        public TextView categoryTitle;
        public LinearLayout listLayout;
        public LinearLayout moreLayout;
        public TextView moreText;
        public View divider;
        public TextView endText;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
            addToHomeButton = itemView.findViewById(R.id.add_to_home_page);
            interestRecycler = itemView.findViewById(R.id.interest_home_recycler_view);
            cfuLayout = itemView.findViewById(R.id.layout_cfu_widget);
            cfuTitle = itemView.findViewById(R.id.tv_title_cfu_widget);
            cfuRecycler = itemView.findViewById(R.id.rv_cfu_widget);
            cfuDots = itemView.findViewById(R.id.llDots_cfu_widget);
            multipleWidgetLayout = itemView.findViewById(R.id.layout_multiple_widget);
            multipleWidgetRecycler = itemView.findViewById(R.id.rv_multiple_widget);
            multipleWidgetDots = itemView.findViewById(R.id.llDots_multiple_widget);
            quizCard = itemView.findViewById(R.id.news_letter_card);
            newsletterButton = itemView.findViewById(R.id.btn_news_letter);
            categoryTitle = itemView.findViewById(R.id.tvCategory);
            listLayout = itemView.findViewById(R.id.llList);
            moreLayout = itemView.findViewById(R.id.moreLayout);
            moreText = itemView.findViewById(R.id.tvMore);
            divider = itemView.findViewById(R.id.line1);
            endText = itemView.findViewById(R.id.tvEnd);

            // Listeners are attached once per holder because they read the position at click time.
            // getAdapterPosition returns -1 (NO_POSITION) when the row has no current adapter
            // position.
            moreLayout.setOnClickListener(this::onMoreClick);
            // The newsletter card and its button both lead to onNewsletterClick.
            quizCard.setOnClickListener(this::onNewsletterCardClick);
            newsletterButton.setOnClickListener(this::onNewsletterButtonClick);
        }

        private void onMoreClick(View v) {
            listener.onMoreClick(v, getAdapterPosition());
        }

        private void onNewsletterCardClick(View v) {
            listener.onNewsletterClick();
        }

        private void onNewsletterButtonClick(View v) {
            listener.onNewsletterClick();
        }
    }

    /**
     * Holder for the photos and latest-videos rows: a ViewPager of items with a dot strip, a more
     * link and the optional interest picker.
     */
    public class PhotoVideoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout textBorderBox;
        public TextView addToHomeButton;
        public RecyclerView interestRecycler;
        public TextView categoryTitle;
        public TextView endText;
        public androidx.viewpager.widget.ViewPager photoPager;
        public LinearLayout dotsLayout;
        public LinearLayout moreLayout;
        public TextView moreText;

        public PhotoVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
            addToHomeButton = itemView.findViewById(R.id.add_to_home_page);
            interestRecycler = itemView.findViewById(R.id.interest_home_recycler_view);
            categoryTitle = itemView.findViewById(R.id.tvCategory);
            endText = itemView.findViewById(R.id.tvEnd);
            photoPager = itemView.findViewById(R.id.vpPhotos);
            dotsLayout = itemView.findViewById(R.id.llDots);
            moreLayout = itemView.findViewById(R.id.moreLayout);
            moreText = itemView.findViewById(R.id.tvMore);

            // Only the more link is wired here; onBindViewHolder sets the add-to-home listener on
            // each bind.
            moreLayout.setOnClickListener(this::onMoreClick);

        }

        private void onMoreClick(View v) {
            listener.onMoreClick(v, getAdapterPosition());
        }
    }

    /**
     * Static holder for the web-stories row. It wires no listeners of its own; onBindViewHolder
     * assigns the more and add-to-home handlers on each bind.
     */
    public static class WebStoryViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView webStoryRecycler;
        public TextView webStoryTitle;
        public View bottomSpace;
        public LinearLayout textBorderBox;
        public TextView addToHomeButton;
        public RecyclerView interestRecycler;
        public TextView interestTitle;
        public LinearLayout dotsLayout;
        public TextView moreText;
        public LinearLayout moreLayout;

        public WebStoryViewHolder(@NonNull View itemView) {
            super(itemView);
            webStoryRecycler = itemView.findViewById(R.id.web_story_recyclerview);
            webStoryTitle = itemView.findViewById(R.id.web_story);
            bottomSpace = itemView.findViewById(R.id.add_to_home_bottom_space);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
            addToHomeButton = itemView.findViewById(R.id.add_to_home_page);
            interestRecycler = itemView.findViewById(R.id.interest_home_recycler_view);
            interestTitle = itemView.findViewById(R.id.interest_title);
            dotsLayout = itemView.findViewById(R.id.llDots);
            moreText = itemView.findViewById(R.id.tvMore);
            moreLayout = itemView.findViewById(R.id.moreLayout);
        }
    }

    /**
     * Static holder for the audio row. Its dots strip and more link use audio-specific view ids,
     * and onBindViewHolder wires its clicks.
     */
    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        public View bottomSpace;
        public LinearLayout textBorderBox;
        public TextView addToHomeButton;
        public RecyclerView interestRecycler;
        public RecyclerView audioRecycler;
        public TextView audioTitle;
        public LinearLayout dotsLayout;
        public TextView moreText;
        public LinearLayout moreLayout;
        public TextView endText;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            bottomSpace = itemView.findViewById(R.id.add_to_home_bottom_space);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
            addToHomeButton = itemView.findViewById(R.id.add_to_home_page);
            interestRecycler = itemView.findViewById(R.id.interest_home_recycler_view);
            audioRecycler = itemView.findViewById(R.id.recyclerview_audio);
            audioTitle = itemView.findViewById(R.id.tv_title_audio);
            dotsLayout = itemView.findViewById(R.id.llDots_audio);
            moreText = itemView.findViewById(R.id.tvMore_audio);
            moreLayout = itemView.findViewById(R.id.moreLayout_audio);
            endText = itemView.findViewById(R.id.tvEnd);
        }
    }

    //Multiple Widget adapter
    public class MultipleWidgetAdapter extends RecyclerView.Adapter<MultipleWidgetAdapter.MultipleWidgetViewHolder> {
        /**
         * widgets are the cards of the top-stories carousel. holder is the feed row that hosts the
         * carousel; the scroll listeners use it to reach the carousel's RecyclerView and dots
         * strip.
         */
        public List<MultipleWidget> widgets;
        public DefaultViewHolder holder;

        // Set items and holder
        public void setItems(List<MultipleWidget> widgets, DefaultViewHolder holder) {
            // Replacing the list and then notifying makes the carousel call getItemCount again and
            // rebind every card.
            this.widgets = widgets;
            this.holder = holder;
            notifyDataSetChanged();
        }

        // Highlights the dot of the middle visible widget on scroll
        public final void attachDotsListener(DefaultViewHolder holder, List<MultipleWidget> widgets) {
            // Without a holder nothing is attached. The listener uses the widgets list passed in,
            // not the field, so it counts dots against the list given at attach time.
            if (holder != null) {
                holder.multipleWidgetRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Calculating the currently selected dot for each scroll
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null && widgets != null) {
                            int firstVisible = layoutManager.findFirstVisibleItemPosition();
                            int lastVisible = layoutManager.findLastVisibleItemPosition();

                            // Find middle item
                            int mid = firstVisible + (lastVisible - firstVisible) / 2;

                            // Update the dots using the common method
                            updateDots(holder.multipleWidgetDots, widgets.size(), mid);
                        }
                    }
                });
            }
        }

        /**
         * Inflates one card against the parent so it gets the right layout params, without
         * attaching it; RecyclerView attaches it later.
         */
        @NonNull
        @Override
        public MultipleWidgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_multiple_widget, parent, false);
            return new MultipleWidgetViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MultipleWidgetViewHolder holder, int position) {
            // A null list or a position past its end gives null, which hides the card instead of
            // throwing.
            MultipleWidget widget = (widgets != null && position < widgets.size()) ? widgets.get(position) : null;

            if (widget != null) {
                holder.card.setVisibility(View.VISIBLE);

                // Apply background and icon
                Context context = holder.itemView.getContext();
                // Every color string from the widget goes through parseColorOrDefault, so a
                // missing or malformed value shows the black_color resource instead of throwing.
                holder.container.setBackgroundColor(parseColorOrDefault(context, widget.getWidgetBgColor()));

                // Glide shows the square placeholder until the icon has loaded.
                Glide.with(context).load(widget.getWidgetIcon()).placeholder(R.drawable.ic_placeholder_1_1).into(holder.icon);

                // Apply title
                holder.title.setTextColor(parseColorOrDefault(context, widget.getWidgetTitleColor()));
                holder.title.setText(widget.getWidgetTitle());

                // Apply widget bullet
                Drawable bulletDrawable = ContextCompat.getDrawable(context, R.drawable.dot_quiz);
                if (bulletDrawable != null) {
                    bulletDrawable.setTint(parseColorOrDefault(context, widget.getWidgetBulletColor()));
                }

                // Apply bullet points to text fields
                bindBulletText(holder.text1, widget.getWidgetText1(), bulletDrawable, context, widget.getWidgetBulletTextColor());
                bindBulletText(holder.text2, widget.getWidgetText2(), bulletDrawable, context, widget.getWidgetBulletTextColor());
                bindBulletText(holder.text3, widget.getWidgetText3(), bulletDrawable, context, widget.getWidgetBulletTextColor());

                // Apply button
                holder.button.setBackgroundColor(parseColorOrDefault(context, widget.getWidgetBtnBgColor()));
                holder.button.setTextColor(parseColorOrDefault(context, widget.getWidgetBtnTextColor()));
                holder.button.setText(widget.getWidgetBtnText());

                // The lambda captures this widget, so a recycled card reports the widget it was
                // last bound to, not an earlier one.
                holder.button.setOnClickListener(v -> onWidgetButtonClick(widget, v));

                // Indicator dots of the section's widget list
                if (this.holder != null) {
                    this.holder.multipleWidgetRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                            super.onScrolled(rv, dx, dy);

                            // Calculating the currently selected dot for each scroll
                            LinearLayoutManager lm = (LinearLayoutManager) MultipleWidgetAdapter.this.holder.multipleWidgetRecycler.getLayoutManager();
                            int first = lm.findFirstVisibleItemPosition();
                            int last = lm.findLastVisibleItemPosition();
                            int completelyVisible = lm.findLastCompletelyVisibleItemPosition();
                            int mid = first + (last - first) / 2;

                            // At the end of the list the last visible dot is chosen instead of the
                            // middle one, because the middle of the window never reaches the final
                            // index. With 5 widgets: first 3, last 4 and fully visible 4 equals 5
                            // - 1, so dot 4 lights. With first 1, last 3 and fully visible 2, dot
                            // 1 + 2 / 2 = 2 lights.
                            if (widgets.size() - 1 == completelyVisible) {
                                for (int i = 0; i < widgets.size(); i++) {
                                    ImageView dot = (ImageView) MultipleWidgetAdapter.this.holder.multipleWidgetDots.getChildAt(i);
                                    dot.setImageResource(R.drawable.dot_normal);
                                }
                                ImageView dot = (ImageView) MultipleWidgetAdapter.this.holder.multipleWidgetDots.getChildAt(last);
                                dot.setImageResource(R.drawable.dot_selected);
                            } else {
                                for (int i = 0; i < widgets.size(); i++) {
                                    ImageView dot = (ImageView) MultipleWidgetAdapter.this.holder.multipleWidgetDots.getChildAt(i);
                                    dot.setImageResource(R.drawable.dot_normal);
                                }
                                ImageView dot = (ImageView) MultipleWidgetAdapter.this.holder.multipleWidgetDots.getChildAt(mid);
                                dot.setImageResource(R.drawable.dot_selected);
                            }
                        }
                    });
                }
            } else {
                // A missing widget leaves a collapsed, empty slot.
                holder.card.setVisibility(View.GONE);
            }

            // Always attach dots listener to show bottom indicators
            attachDotsListener(this.holder, widgets);
        }


        /**
         * Hands the widget bound to this card to notifyWidgetClick.
         */
        private void onWidgetButtonClick(MultipleWidget widget, View v) {
            notifyWidgetClick(widget);
        }

        /**
         * Passes the tap to the outer adapter's HomeFeedListener, which decides what the widget
         * opens.
         */
        public final void notifyWidgetClick(MultipleWidget widget) {
            listener.onWidgetClick(widget);
        }

        /**
         * Null or empty strings fall back to the black_color resource, and so does anything
         * Color.parseColor rejects with IllegalArgumentException. Example: "#FF0000" parses to
         * opaque red, while "#12" throws and yields the fallback.
         */
        public final int parseColorOrDefault(Context context, String colorStr) {
            try {
                return (colorStr != null && !colorStr.isEmpty())
                        ? Color.parseColor(colorStr)
                        : ContextCompat.getColor(context, R.color.black_color);
            } catch (IllegalArgumentException e) {
                return ContextCompat.getColor(context, R.color.black_color);
            }
        }

        /**
         * Puts the bullet on the left edge at its intrinsic size, then applies the parsed text
         * color and the text. A null bullet clears any left drawable from an earlier bind.
         */
        public final void bindBulletText(TextView textView, String content, Drawable bullet, Context context, String colorStr) {
            textView.setCompoundDrawablesWithIntrinsicBounds(bullet, null, null, null);
            textView.setTextColor(parseColorOrDefault(context, colorStr));
            textView.setText(content);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the carousel shows nothing before setItems runs.
            return widgets != null ? widgets.size() : 0;
        }

        /**
         * Views for one widget card: icon, title, three bullet lines and an action button.
         */
        public static class MultipleWidgetViewHolder extends RecyclerView.ViewHolder {
            public CardView card;
            public ConstraintLayout container;
            public ImageView icon;
            public TextView title, text1, text2, text3;
            public Button button;

            public MultipleWidgetViewHolder(@NonNull View itemView) {
                super(itemView);

                card = itemView.findViewById(R.id.item_multiple_widget_cv);
                container = itemView.findViewById(R.id.clMultipleWidget);
                icon = itemView.findViewById(R.id.ivMultipleWidget);

                title = itemView.findViewById(R.id.tvMultipleWidgetTitle);
                text1 = itemView.findViewById(R.id.tvMultipleWidgetText1);
                text2 = itemView.findViewById(R.id.tvMultipleWidgetText2);
                text3 = itemView.findViewById(R.id.tvMultipleWidgetText3);
                button = itemView.findViewById(R.id.btnMultipleWidget);
            }
        }



        /**
         * Lights at most one dot and sets the rest to normal. A missing child is skipped instead
         * of throwing, and an index outside 0..dotsNo-1 leaves every dot normal. Example: dotsNo 4
         * and clickedValue 2 give dots 0, 1 and 3 normal and dot 2 selected.
         */
        public final void updateDots(LinearLayout dotsLayout, int dotsNo, int clickedValue) {
            for (int i = 0; i < dotsNo; i++) {
                ImageView dot = (ImageView) dotsLayout.getChildAt(i);
                if (dot != null) {
                    dot.setImageResource(i == clickedValue ?
                            R.drawable.dot_selected : R.drawable.dot_normal);
                }
            }
        }
    }

    //CFU Widget adapter
    public class CfuWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * summaries feed the CFU carousel. holder is the feed row that hosts it; it is used to
         * toggle the whole CFU block and to update its dots.
         */
        public List<ArticleSummary> summaries = null;
        public DefaultViewHolder holder = null;

        /**
         * Same contract as the multiple-widget setItems: replace the list, remember the host row,
         * then notify.
         */
        public void setItems(List<ArticleSummary> summaries, DefaultViewHolder holder) {
            this.summaries = summaries;
            this.holder = holder;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return summaries != null ? summaries.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // For a null item the branch below is skipped, and the holder keeps whatever it showed
            // before.
            ArticleSummary item = (summaries != null && position < summaries.size()) ? summaries.get(position) : null;

            // onCreateViewHolder here only creates CfuItemViewHolder, so this check always passes.
            if (holder instanceof CfuItemViewHolder) {
                CfuItemViewHolder cfuHolder = (CfuItemViewHolder) holder;
                if(item != null) {
                    // Starts true and becomes false if either the title or the image is missing;
                    // only an item with both gets a click listener.
                    boolean hasContent = true;

                    // Title
                    String articleTitle = item.getArticleTitle();
                    if (articleTitle != null && !articleTitle.isEmpty()) {
                        cfuHolder.title.setText(articleTitle);
                    } else {
                        // The title is cleared so that a recycled holder does not keep the
                        // previous article's text.
                        cfuHolder.title.setText("");
                        hasContent = false;
                    }

                    // Image with placeholder
                    String articleFeaturedImage = item.getArticleFeaturedImage();
                    if (articleFeaturedImage != null && !articleFeaturedImage.isEmpty()) {
                        Glide.with(cfuHolder.itemView.getContext())
                                .load(articleFeaturedImage)
                                .placeholder(R.drawable.cfu_widget_placeholder)
                                .into(cfuHolder.picture);
                    } else {
                        // Without an image URL the placeholder is set directly.
                        cfuHolder.picture.setImageResource(R.drawable.cfu_widget_placeholder);
                        hasContent = false;
                    }

                    // Visibility logic
                    if (this.holder != null) {
                        // The whole CFU block is hidden only when no summary has both a title
                        // and an image.
                        this.holder.cfuLayout.setVisibility(hasContent || anySummaryHasContent() ? View.VISIBLE : View.GONE);
                    }

                    // Only items with both a title and an image become clickable.
                    if (hasContent) {
                        cfuHolder.itemLayout.setOnClickListener(v -> onCfuItemClick(item, v));
                    }

                    // CFU Widget Indicator dots
                    if (this.holder != null) {
                        // Registered through the stored holder on the hosting carousel, so it
                        // tracks scrolling of the whole CFU list.
                        this.holder.cfuRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);

                                RecyclerView.LayoutManager layoutManager = CfuWidgetAdapter.this.holder.cfuRecycler.getLayoutManager();

                                // The instanceof test skips the update for any other manager type,
                                // and the null checks below skip dots that are missing from the
                                // strip.
                                if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;

                                    int first = lm.findFirstVisibleItemPosition();
                                    int last = lm.findLastVisibleItemPosition();
                                    int completelyVisible = lm.findLastCompletelyVisibleItemPosition();
                                    int mid = first + (last - first) / 2;

                                    if (summaries != null) {
                                        // Reset all dots
                                        for (int i = 0; i < summaries.size(); i++) {
                                            ImageView dot = (ImageView) CfuWidgetAdapter.this.holder.cfuDots.getChildAt(i);
                                            if (dot != null) dot.setImageResource(R.drawable.dot_normal);
                                        }

                                        // Same end rule as the widget carousel. With 4 summaries,
                                        // first 2, last 3 and fully visible 3: 3 equals 4 - 1, so
                                        // dot 3 lights. Otherwise the middle dot, first + (last -
                                        // first) / 2, lights.
                                        int selectedIndex = (summaries.size() - 1 == completelyVisible) ? last : mid;
                                        ImageView selectedDot = (ImageView) CfuWidgetAdapter.this.holder.cfuDots.getChildAt(selectedIndex);
                                        if (selectedDot != null) selectedDot.setImageResource(R.drawable.dot_selected);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

        /**
         * Opens the article of the tapped summary.
         */
        private void onCfuItemClick(ArticleSummary summary, View view) {
            openArticle(summary);
        }

        /**
         * True as soon as one non-null summary has both a non-empty title and a non-empty image
         * URL. For example, [title only, title and image] gives true, while [title only, image
         * only] gives false.
         */
        private boolean anySummaryHasContent() {
            if (summaries == null) return false;
            for (ArticleSummary s : summaries) {
                if (s != null && s.getArticleTitle() != null && !s.getArticleTitle().isEmpty()
                        && s.getArticleFeaturedImage() != null && !s.getArticleFeaturedImage().isEmpty()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Online, opens ArticleDetailFragment with the article id, post type article and a
         * cfuWidget source tag. The fragment is added only when the context is Home; otherwise
         * nothing opens. Offline, a long toast asks the user to check the connection.
         */
        public final void openArticle(ArticleSummary summary) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                Fragment f = new ArticleDetailFragment();
                Bundle b = new Bundle();
                b.putString("post_id", summary.getArticleId());
                b.putString("post_type", "article");
                b.putString("KEY_GA_SOURCE", "cfuWidget");
                f.setArguments(b);

                // Load Article Detail Page
                if (context instanceof Home) {
                    ((Home) context).addFragment(f, null);
                }
            } else {
                Toast.makeText(context, context.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Inflates one CFU card without attaching it to the parent.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cfu_widget_recyclerview, parent, false);
            return new CfuItemViewHolder(view);
        }

        /**
         * Title, picture and clickable root of one CFU card.
         */
        public static class CfuItemViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public ImageView picture;
            public LinearLayout itemLayout;

            public CfuItemViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvTitle_cfu_widget);
                picture = itemView.findViewById(R.id.ivPicture_cfu_widget);
                itemLayout = itemView.findViewById(R.id.cfu_widget_item_layout);
            }
        }
    }

    // Recycler Adapters - WebStories
    public class WebStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * items is the web-story list of the row bound most recently, and holder is that row. Both
         * must be set before the carousel lays out, because getItemCount reads items without a
         * null check.
         */
        public List<Item> items;
        public WebStoryViewHolder holder;

        /**
         * No notify is issued here. bindWebStorySection calls setAdapter just before this, and
         * setAdapter already schedules a fresh layout that reads these items.
         */
        public final void setItems(List<Item> webStories, WebStoryViewHolder holder) {
            this.items = webStories;
            this.holder = holder;
        }

        public int getItemCount() {
            return items.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each item must carry at least one image entry. Only the first image's medium URL is
            // loaded; with a null URL the image view keeps its previous content.
            Item item = items.get(position);

            if (holder instanceof WebStoryItemViewHolder) {

                WebStoryItemViewHolder vh = (WebStoryItemViewHolder) holder;

                // load image
                if (item.getImages().get(0).getMediumImage() != null) {
                    // Memory caching stays on, and DiskCacheStrategy.ALL keeps both the source and
                    // the resized image on disk for reuse.
                    Glide.with(context)
                            .load(item.getImages().get(0).getMediumImage())
                            .placeholder(R.drawable.ic_placeholder_1_1)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(WebStoryItemViewHolder.getImageView(vh));
                }
                // The headline is parsed as HTML, so markup and entities in it render as formatted
                // text.
                WebStoryItemViewHolder.getCaptionView(vh).setText(Html.fromHtml(item.getHeadline()));

                // Registered through the stored holder on the row's carousel. Besides moving the
                // dots, this callback is also where each item's click listener is set.
                WebStoriesAdapter.this.holder.webStoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) { // Middle item detection
                        super.onScrolled(rv, dx, dy);

                        LinearLayoutManager lm = (LinearLayoutManager) WebStoriesAdapter.this.holder.webStoryRecycler.getLayoutManager();
                        int first = lm.findFirstVisibleItemPosition();
                        int last = lm.findLastVisibleItemPosition();
                        int completelyVisible = lm.findLastCompletelyVisibleItemPosition();
                        int mid = first + (last - first) / 2;

                        // End rule: when the last story is fully visible, the last visible dot
                        // lights; otherwise the middle one does. With 6 stories, first 4, last 5
                        // and fully visible 5, dot 5 lights. With first 0, last 2 and fully
                        // visible 1, dot 1 lights.
                        if (items.size() - 1 == completelyVisible) {
                            for (int i = 0; i < items.size(); i++) {
                                ImageView dot = (ImageView) WebStoriesAdapter.this.holder.dotsLayout.getChildAt(i);
                                dot.setImageResource(R.drawable.dot_normal);
                            }
                            ImageView dot = (ImageView) WebStoriesAdapter.this.holder.dotsLayout.getChildAt(last);
                            dot.setImageResource(R.drawable.dot_selected);
                        } else {
                            for (int i = 0; i < items.size(); i++) {
                                ImageView dot = (ImageView) WebStoriesAdapter.this.holder.dotsLayout.getChildAt(i);
                                dot.setImageResource(R.drawable.dot_normal);
                            }
                            ImageView dot = (ImageView) WebStoriesAdapter.this.holder.dotsLayout.getChildAt(mid);
                            dot.setImageResource(R.drawable.dot_selected);
                        }

                        // The item's click listener is set in this scroll callback, not during
                        // binding, so the card opens its story only after the callback has run at
                        // least once.
                        vh.rootLayout.setOnClickListener(v -> openWebStory(item, v));
                    }

                    // Offline, shows a toast. Online, opens WebStoriesActivity with the story URL
                    // and then records an analytics event.
                    private void openWebStory(Item item, View v) {
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            Toast.makeText(context, context.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
                        } else {
                            Intent i = new Intent(context, WebStoriesActivity.class);
                            i.putExtra("WebStoriesUrl", item.getPostUrl());
                            context.startActivity(i);

                            try {
                                // Login state depends on whether a bearer token is stored in the
                                // login_credential preferences; without one the user counts as not
                                // logged in.
                                SharedPreferences shared = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
                                String token = shared.getString("bearer_token", "");
                                String isUserLogined;
                                if (token.isEmpty()) {
                                    isUserLogined = "Not logged in";
                                } else {
                                    isUserLogined = "Logged in";
                                }

                                String device_type;
                                // Device type is "Tablet" when NetworkUtils reports a tablet, and
                                // empty otherwise.
                                if (NetworkUtils.isTablet(context)) {
                                    device_type = "Tablet";
                                } else {
                                    device_type = "";
                                }

                                // An exception from preferences or tracking is logged and does not
                                // undo the activity start above.
                                AnalyticsTracker.trackEvent("Webstoies Story click", "User_type", isUserLogined,
                                        "Platform", "Android", "Device_type", device_type);
                            } catch (Exception e) {
                                Log.e("Exception", e.getMessage());
                            }
                        }
                    }
                });
            }
        }

        /**
         * Inflates one web-story card without attaching it.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_webstory_recyclerview, parent, false);
            return new WebStoryItemViewHolder(layoutView);
        }

        /**
         * Caption, image and clickable root of one web-story card. The static getters return the
         * fields of the given holder.
         */
        public static class WebStoryItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView captionView;
            public final ImageView imageView;
            public LinearLayout rootLayout;

            public WebStoryItemViewHolder(@NonNull View itemView) {
                super(itemView);
                captionView = itemView.findViewById(R.id.tvCaption);
                imageView = itemView.findViewById(R.id.ivPicture);
                rootLayout = itemView.findViewById(R.id.llRoot);
            }

            public static TextView getCaptionView(WebStoryItemViewHolder vh) {
                return vh.captionView;
            }

            public static ImageView getImageView(WebStoryItemViewHolder vh) {
                return vh.imageView;
            }
        }
    }

    //Audio adapter class
    public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * items is the audio list of the row bound most recently, and holder is that row. As with
         * web stories, both must be set before the carousel lays out.
         */
        public List<Item> items;
        public AudioViewHolder holder;

        /**
         * No notify is issued here. bindAudioSection sets the adapter just before this call, which
         * schedules the layout that reads these items.
         */
        public final void setItems(List<Item> items, AudioViewHolder holder) {
            this.items = items;
            this.holder = holder;
        }

        public int getItemCount() {
            return items.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);

            if (holder instanceof AudioItemViewHolder) {
                AudioItemViewHolder vh = (AudioItemViewHolder) holder;

                // Missing values show as empty text, and an episode value of 12 shows as "Ep 12".
                AudioItemViewHolder.getEpisodeName(vh).setText(item.getEv_section() != null ? item.getEv_section() : "");
                AudioItemViewHolder.getEpisodeNo(vh).setText(item.getEpisode() != null ? "Ep " + item.getEpisode() : "");

                // The headline is rendered from HTML; a null headline gives empty text.
                AudioItemViewHolder.getTitleView(vh).setText(item.getHeadline() != null ? Html.fromHtml(item.getHeadline()) : "");
                AudioItemViewHolder.getDurationView(vh).setText(item.getDuration() != null ? item.getDuration() : "");

                // Only the first image's medium URL is loaded, which requires at least one image
                // entry.
                if (item.getImages().get(0).getMediumImage() != null) {
                    Glide.with(context).load(item.getImages().get(0).getMediumImage()).into(AudioItemViewHolder.getImageView(vh));
                }

                // The card and the title both start the podcast player. The share icon shares the
                // item's title, URL and id.
                AudioItemViewHolder.getCardView(vh).setOnClickListener(view -> onAudioShareClick(item, view));
                AudioItemViewHolder.getTitleView(vh).setOnClickListener(view -> onAudioTitleClick(item, view));
                AudioItemViewHolder.getShareView(vh).setOnClickListener(view -> onAudioExtraClick(item, view));

                //audio recycler view indicator dots
                AudioAdapter.this.holder.audioRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {

                        super.onScrolled(rv, dx, dy);
                        LinearLayoutManager lm = (LinearLayoutManager) AudioAdapter.this.holder.audioRecycler.getLayoutManager();
                        int first = lm.findFirstVisibleItemPosition();
                        int last = lm.findLastVisibleItemPosition();
                        int completelyVisible = lm.findLastCompletelyVisibleItemPosition();
                        int mid = first + (last - first) / 2;

                        if (items.size() - 1 == completelyVisible) {
                            for (int i = 0; i < items.size(); i++) {
                                ImageView dot = (ImageView) AudioAdapter.this.holder.dotsLayout.getChildAt(i);
                                dot.setImageResource(R.drawable.dot_normal);
                            }
                            ImageView dot = (ImageView) AudioAdapter.this.holder.dotsLayout.getChildAt(last);
                            dot.setImageResource(R.drawable.dot_selected);
                        } else {
                            for (int i = 0; i < items.size(); i++) {
                                ImageView dot = (ImageView) AudioAdapter.this.holder.dotsLayout.getChildAt(i);
                                dot.setImageResource(R.drawable.dot_normal);
                            }
                            ImageView dot = (ImageView) AudioAdapter.this.holder.dotsLayout.getChildAt(mid);
                            dot.setImageResource(R.drawable.dot_selected);
                        }
                    }
                });
            }
        }

        /**
         * Card tap: launches the player for this item through playPodcast.
         */
        private void onAudioShareClick(Item item, View view) {
            playPodcast(HomeFeedAdapter.this, item);
        }

        /**
         * Title tap: does the same as a card tap.
         */
        private void onAudioTitleClick(Item item, View view) {
            playPodcast(HomeFeedAdapter.this, item);
        }

        private void onAudioExtraClick(Item item, View view) {
            // Share icon tap: hands the title, post URL and id to ShareUtils.
            ShareUtils.shareArticle(context, item.getTitle(), item.getPostUrl(), item.getId());
        }

        /**
         * Inflates one audio card without attaching it.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_recyclerview, parent, false);
            return new AudioItemViewHolder(view);
        }

        /**
         * Views of one audio card. The title and duration use the app's custom text view classes,
         * and the static getters return each field of a given holder.
         */
        public static class AudioItemViewHolder extends RecyclerView.ViewHolder
        {
            public final ImageView imageView;
            public final CardView cardView;
            public final TextView episodeName;
            public final TextView episodeNo;
            public final TextviewEkmukta titleView;
            public final TextviewRobotoCondensed durationView;
            public final ImageView shareView;
            public AudioItemViewHolder(@NonNull View itemView) {
                super(itemView);
                episodeName = itemView.findViewById(R.id.tvEpisodeName);
                episodeNo = itemView.findViewById(R.id.tvEpisodeNo);
                titleView = itemView.findViewById(R.id.tvTitle);
                durationView = itemView.findViewById(R.id.tvDuration);
                imageView = itemView.findViewById(R.id.ivPicture);
                cardView = itemView.findViewById(R.id.card_view);
                shareView = itemView.findViewById(R.id.ivShare);
            }
            public static CardView getCardView(AudioItemViewHolder vh) {
                return vh.cardView;
            }
            public static ImageView getImageView(AudioItemViewHolder vh) {
                return vh.imageView;
            }
            public static ImageView getShareView(AudioItemViewHolder vh) {
                return vh.shareView;
            }
            public static TextviewRobotoCondensed getDurationView(AudioItemViewHolder vh) {
                return vh.durationView;
            }
            public static TextView getEpisodeName(AudioItemViewHolder vh) {
                return vh.episodeName;
            }
            public static TextView getEpisodeNo(AudioItemViewHolder vh) {
                return vh.episodeNo;
            }
            public static TextviewEkmukta getTitleView(AudioItemViewHolder vh) {
                return vh.titleView;
            }
        }
    }

    //Bookmark and Share Feature
    private void onVideoBookmarkClick(int position, View v) {
        // The video and default bookmark, share and item handlers pass the section's row position,
        // not the index of the tapped item inside the section.
        listener.onBookmarkClick(v, position);
    }

    /**
     * Static entry point used by the nested AudioAdapter; it calls launchPodcastPlayer on the
     * given adapter.
     */
    public static void playPodcast(HomeFeedAdapter adapter, Item item) {
        adapter.launchPodcastPlayer(item);
    }

    private void onVideoShareClick(int position, View v) {
        listener.onShareClick(v, position);
    }

    /**
     * Marks the title selected right after the callback, so its look changes without waiting for a
     * rebind.
     */
    private void onVideoItemClick(int position, TextView title, View v) {
        listener.onItemClick(v, position);
        title.setSelected(true);
    }

    /**
     * Same as the video variant, used by the rows built in the non-top-stories branch.
     */
    private void onDefaultBookmarkClick(int position, View v) {
        listener.onBookmarkClick(v, position);
    }

    private void onDefaultShareClick(int position, View v) {
        listener.onShareClick(v, position);
    }

    private void onDefaultItemClick(int position, TextView title, View v) {
        listener.onItemClick(v, position);
        title.setSelected(true);
    }

    /**
     * When the context is Home, opens WebStoriesFragment with the feed fragment set as its target
     * under request code 1002.
     */
    private void onWebStoriesMoreClick(View v) {
        if (context instanceof Home) {
            WebStoriesFragment f = new WebStoriesFragment();
            f.setTargetFragment(fragment, 1002);
            ((Home) context).openFragment(f, null);
        }
    }

    /**
     * The four interest click handlers call onInterestSaved only when the context is Home, passing
     * the current selectedCategories.
     */
    private void onWebStoriesInterestClick(View v) {
        if (context instanceof Home) {
            listener.onInterestSaved(selectedCategories);
        }
    }

    /**
     * Reads the position at click time; getBindingAdapterPosition returns -1 when the holder is no
     * longer bound to this adapter.
     */
    private void onAudioMoreClick(AudioViewHolder holder, View v) {
        int position = holder.getBindingAdapterPosition();
        listener.onMoreClick(v, position);
    }

    private void onAudioInterestClick(View v) {
        if (context instanceof Home) {
            listener.onInterestSaved(selectedCategories);
        }
    }

    private void onPhotoInterestClick(View v) {
        if (context instanceof Home) {
            listener.onInterestSaved(selectedCategories);
        }
    }

    private void onDefaultInterestClick(View v) {
        if (context instanceof Home) {
            listener.onInterestSaved(selectedCategories);
        }
    }

    //Interest Section Across all viewHolders
    public final void setupInterestSection(DefaultViewHolder holder) {
        String userEnrolledCategory = SharedPrefManager.read("user_categories", "");
        ArrayList<String> userSavedInterestList = null;

        if (!userEnrolledCategory.isEmpty()) {
            // Saved categories are stored as a comma list, and empty pieces are dropped. For
            // example, ",a,,b" splits to ["", "a", "", "b"] and becomes ["a", "b"].
            String[] arrOfStr = userEnrolledCategory.split(",");
            userSavedInterestList = new ArrayList<>(Arrays.asList(arrOfStr));
            userSavedInterestList.removeAll(Collections.singleton(""));
        }

        // A horizontal GridLayoutManager uses the span count as rows, so the chips fill three rows
        // and scroll sideways.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.interestRecycler.setLayoutManager(layoutManager);
        // Touches inside the grid decide who scrolls: a mostly horizontal drag stops the parent
        // list from intercepting, so the grid scrolls instead of the feed.
        holder.interestRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float xPos = 0;
            private float yPos = 0;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    // Down remembers the start point and lets the parent intercept again, which
                    // resets the request made during the previous gesture.
                    case MotionEvent.ACTION_DOWN:
                        xPos = e.getX();
                        yPos = e.getY();
                        if (rv.getParent() != null)
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dX = e.getX() - xPos;
                        float dY = e.getY() - yPos;
                        // Example: moving 30 px sideways and 10 px down gives |30| > |10|, so the
                        // parent is told not to intercept. Moving 10 px sideways and 30 px down
                        // leaves the feed scrolling.
                        if (Math.abs(dX) > Math.abs(dY)) {
                            if (rv.getParent() != null)
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                // Returning false never claims the gesture here, so the grid still handles the
                // events itself.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // The callback stores the selection and restyles this holder's box through
        // applyDefaultSelection.
        InterestAdapter interestAdapter = new InterestAdapter(list -> applyDefaultSelection(holder, list));
        // Items are set only when saved categories exist; otherwise setItems is not called.
        if (userSavedInterestList != null) {
            interestAdapter.setItems(userFlowItems, userSavedInterestList);
        }

        holder.interestRecycler.setAdapter(interestAdapter);
        holder.interestRecycler.setVisibility(View.VISIBLE);

        // Built-in heading, replaced by the stored homeHomeYourInterest text when that text is
        // non-empty.
        String interestHeading = "तुमच्या आवडीचे विषय निवडा";
        holder.endText.setText(interestHeading);
        String interestHeadingString = SharedPrefManager.read("homeHomeYourInterest", "");

        if (!interestHeadingString.isEmpty()) {
            holder.endText.setText(interestHeadingString);
        } else {
            holder.endText.setText(interestHeading);
        }
        holder.endText.setVisibility(View.VISIBLE);

        // Starts the add-to-home box in the unselected style with a fixed text color; a selection
        // switches it through applyDefaultSelection.
        holder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_unselected_bg);
        holder.addToHomeButton.setTextColor(Color.parseColor("#444444"));
        holder.textBorderBox.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as setupInterestSection for a photo/video row; its selection callback is
     * applyPhotoSelection.
     */
    public final void setupPhotoInterest(PhotoVideoViewHolder holder) {
        String userEnrolledCategory = SharedPrefManager.read("user_categories", "");
        ArrayList<String> userSavedInterestList = null;

        if (!userEnrolledCategory.isEmpty()) {
            String[] arrOfStr = userEnrolledCategory.split(",");
            userSavedInterestList = new ArrayList<>(Arrays.asList(arrOfStr));
            userSavedInterestList.removeAll(Collections.singleton(""));
        }

        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.interestRecycler.setLayoutManager(layoutManager);
        holder.interestRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float xPos = 0;
            private float yPos = 0;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        xPos = e.getX();
                        yPos = e.getY();
                        if (rv.getParent() != null)
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dX = e.getX() - xPos;
                        float dY = e.getY() - yPos;
                        if (Math.abs(dX) > Math.abs(dY)) {
                            if (rv.getParent() != null)
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        InterestAdapter interestAdapter = new InterestAdapter(list -> applyPhotoSelection(holder, list));
        if (userSavedInterestList != null) {
            interestAdapter.setItems(userFlowItems, userSavedInterestList);
        }

        holder.interestRecycler.setAdapter(interestAdapter);
        holder.interestRecycler.setVisibility(View.VISIBLE);

        String interestHeading = "तुमच्या आवडीचे विषय निवडा";
        holder.endText.setText(interestHeading);
        // Here the stored heading defaults to the built-in text, so both an absent and an empty
        // stored value end with the built-in heading.
        String interestHeadingString = SharedPrefManager.read("homeHomeYourInterest", interestHeading);

        if (!interestHeadingString.isEmpty()) {
            holder.endText.setText(interestHeadingString);
        } else {
            holder.endText.setText(interestHeading);
        }
        holder.endText.setVisibility(View.VISIBLE);

        holder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_unselected_bg);
        holder.addToHomeButton.setTextColor(Color.parseColor("#444444"));
        holder.textBorderBox.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps for a web-story row, with the heading written into interestTitle. The bottom
     * spacer starts invisible, still taking up space, until a selection shows it.
     */
    public final void setupWebStoryInterest(WebStoryViewHolder holder) {
        String userEnrolledCategory = SharedPrefManager.read("user_categories", "");
        ArrayList<String> userSavedInterestList = null;

        if (!userEnrolledCategory.isEmpty()) {
            String[] arrOfStr = userEnrolledCategory.split(",");
            userSavedInterestList = new ArrayList<>(Arrays.asList(arrOfStr));
            userSavedInterestList.removeAll(Collections.singleton(""));
        }

        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.interestRecycler.setLayoutManager(layoutManager);
        holder.interestRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float xPos = 0;
            private float yPos = 0;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        xPos = e.getX();
                        yPos = e.getY();
                        if (rv.getParent() != null)
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dX = e.getX() - xPos;
                        float dY = e.getY() - yPos;
                        if (Math.abs(dX) > Math.abs(dY)) {
                            if (rv.getParent() != null)
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        InterestAdapter interestAdapter = new InterestAdapter(list -> applyWebStorySelection(holder, list));
        if (userSavedInterestList != null) {
            interestAdapter.setItems(userFlowItems, userSavedInterestList);
        }

        holder.interestRecycler.setAdapter(interestAdapter);
        holder.interestRecycler.setVisibility(View.VISIBLE);

        String interestHeading = "तुमच्या आवडीचे विषय निवडा";
        holder.interestTitle.setText(interestHeading);
        String interestHeadingString = SharedPrefManager.read("homeHomeYourInterest", interestHeading);

        if (!interestHeadingString.isEmpty()) {
            holder.interestTitle.setText(interestHeadingString);
        } else {
            holder.interestTitle.setText(interestHeading);
        }
        holder.interestTitle.setVisibility(View.VISIBLE);

        holder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_unselected_bg);
        holder.addToHomeButton.setTextColor(Color.parseColor("#444444"));
        holder.textBorderBox.setVisibility(View.VISIBLE);
        holder.bottomSpace.setVisibility(View.INVISIBLE);
    }

    /**
     * Same steps for an audio row; the bottom spacer starts invisible until applyAudioSelection
     * shows it.
     */
    public final void setupAudioInterest(AudioViewHolder holder) {
        String userEnrolledCategory = SharedPrefManager.read("user_categories", "");
        ArrayList<String> userSavedInterestList = null;
        if (!userEnrolledCategory.isEmpty()) {
            String[] arrOfStr = userEnrolledCategory.split(",");
            userSavedInterestList = new ArrayList<>(Arrays.asList(arrOfStr));
            userSavedInterestList.removeAll(Collections.singleton(""));
        }

        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        holder.interestRecycler.setLayoutManager(layoutManager);
        holder.interestRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            private float xPos = 0;
            private float yPos = 0;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        xPos = e.getX();
                        yPos = e.getY();
                        if (rv.getParent() != null)
                            rv.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dX = e.getX() - xPos;
                        float dY = e.getY() - yPos;
                        if (Math.abs(dX) > Math.abs(dY)) {
                            if (rv.getParent() != null)
                                rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        InterestAdapter interestAdapter = new InterestAdapter(list -> applyAudioSelection(holder, list));
        if (userSavedInterestList != null) {
            interestAdapter.setItems(userFlowItems, userSavedInterestList);
        }
        holder.interestRecycler.setAdapter(interestAdapter);
        holder.interestRecycler.setVisibility(View.VISIBLE);

        String interestHeading = "तुमच्या आवडीचे विषय निवडा";
        holder.endText.setText(interestHeading);
        String interestHeadingString = SharedPrefManager.read("homeHomeYourInterest", "");
        if (!interestHeadingString.isEmpty()) {
            holder.endText.setText(interestHeadingString);
        } else {
            holder.endText.setText(interestHeading);
        }
        holder.endText.setVisibility(View.VISIBLE);

        holder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_unselected_bg);
        holder.addToHomeButton.setTextColor(Color.parseColor("#444444"));
        holder.textBorderBox.setVisibility(View.VISIBLE);
        holder.bottomSpace.setVisibility(View.INVISIBLE);
    }

    /**
     * Selection callback for a default row. A null list or holder changes nothing. Otherwise the
     * list becomes selectedCategories, and the box switches to the selected style with a fixed
     * highlight text color.
     */
    private void applyDefaultSelection(DefaultViewHolder holder, ArrayList<String> selectedCategories) {
        if (selectedCategories != null && holder != null) {
            this.selectedCategories = selectedCategories;
            if (holder.textBorderBox != null) {
                holder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_selected_bg);
                holder.textBorderBox.setVisibility(View.VISIBLE);
            }
            if (holder.addToHomeButton != null) {
                holder.addToHomeButton.setTextColor(Color.parseColor("#e41d2d"));
            }
        }
    }

    /**
     * Same as applyDefaultSelection, for a photo/video row.
     */
    private void applyPhotoSelection(PhotoVideoViewHolder holder, ArrayList<String> selectedCategories) {
        if (selectedCategories != null && holder != null) {
            this.selectedCategories = selectedCategories;
            if (holder.textBorderBox != null) {
                holder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_selected_bg);
                holder.textBorderBox.setVisibility(View.VISIBLE);
            }
            if (holder.addToHomeButton != null) {
                holder.addToHomeButton.setTextColor(Color.parseColor("#e41d2d"));
            }
        }
    }

    /**
     * Same as the default variant, and also shows the bottom spacer that setupAudioInterest left
     * invisible.
     */
    private void applyAudioSelection(AudioViewHolder holder, ArrayList<String> selectedCategories) {
        if (selectedCategories != null && holder != null) {
            this.selectedCategories = selectedCategories;
            if (holder.textBorderBox != null) {
                holder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_selected_bg);
                holder.textBorderBox.setVisibility(View.VISIBLE);
            }
            if (holder.addToHomeButton != null) {
                holder.addToHomeButton.setTextColor(Color.parseColor("#e41d2d"));
            }
            if (holder.bottomSpace != null) {
                holder.bottomSpace.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as the audio variant, for a web-story row.
     */
    private void applyWebStorySelection(WebStoryViewHolder holder, ArrayList<String> selectedCategories) {
        if (selectedCategories != null && holder != null) {
            this.selectedCategories = selectedCategories;
            if (holder.textBorderBox != null) {
                holder.textBorderBox.setBackgroundResource(R.drawable.add_to_home_page_selected_bg);
                holder.textBorderBox.setVisibility(View.VISIBLE);
            }
            if (holder.addToHomeButton != null) {
                holder.addToHomeButton.setTextColor(Color.parseColor("#e41d2d"));
            }
            if (holder.bottomSpace != null) {
                holder.bottomSpace.setVisibility(View.VISIBLE);
            }
        }
    }

    // Bind methods for each section
    public final void bindTopStoriesItems(ViewGroup listLayout, com.belretra.android.appmodels.model.List section, int position) {
        // Inflates one view per section item into listLayout, in order, after removing all
        // previous views, so a recycled row keeps nothing from another section. In top stories the
        // first item's layout depends on its post type. Every other section uses a large first
        // item and small items after it.
        listLayout.removeAllViews();
        List<Item> items = section.getItems();
        for (int i = 0; i < items.size(); i++) {
            View itemView;
            // Only the first top story takes the post-type branches; later top stories fall to the
            // else branch below and get the small layout.
            if (section.getKey().equalsIgnoreCase("topstories") && (i == 0)) {
                // first top story, layout depends on its post type
                String posttype = items.get(i).getPosttype();

                // Post types are compared ignoring case; "latest-videos", "video" and "videos" all
                // select the large video layout.
                if (posttype != null && ("latest-videos".equalsIgnoreCase(posttype) || "video".equalsIgnoreCase(posttype) || "videos".equalsIgnoreCase(posttype))) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.view_homefeed_large_video, null, false);
                    RelativeLayout rl = itemView.findViewById(R.id.rl);
                    // Reads the full display width to size the media box.
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);

                    // 16:9 widget height
                    int height = size.x * 9 / 16;
                    rl.getLayoutParams().height = height;
                    // The item index is stored as the tag on both the view and the share icon.
                    itemView.setTag(i);
                    TextView mTvsponsored = itemView.findViewById(R.id.tvSponsored);
                    ImageView ivItem = itemView.findViewById(R.id.ivPicture);
                    TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                    TextView tvTime = itemView.findViewById(R.id.tvTime);
                    ImageView ivShare = itemView.findViewById(R.id.ivShare);
                    CardView cv = itemView.findViewById(R.id.cardview);

                    ivShare.setTag(i);

                    // An empty images list throws on get(0); a null first entry only skips the
                    // load.
                    if ((items.get(i).getImages().get(0)) != null) {
                        Glide.with(context).load(items.get(i).getImages().get(0).getMediumImage())
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivItem);
                    }
                    cv.setVisibility(View.VISIBLE);
                    // The sponsored label shows only when is_sponsored equals "yes" ignoring case.
                    // An exception here is ignored, and the label keeps its inflated state.
                    try {
                        if (items.get(i).getIs_sponsored() != null && items.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                            mTvsponsored.setVisibility(View.VISIBLE);
                            mTvsponsored.setText(R.string.sponsored_text);
                        } else {
                            mTvsponsored.setVisibility(View.GONE);
                            mTvsponsored.setText("");
                        }
                    } catch (Exception ignored) {
                    }

                    if (items.get(i).getHeadline() != null) {
                        tvTitle.setText(Html.fromHtml(items.get(i).getHeadline()));
                    }

                    // The update date is multiplied by 1000 as a long, so the product is computed
                    // in long arithmetic: 60 becomes 60000.
                    tvTime.setText(NetworkUtils.formatDate(items.get(i).getUpdationdate() * 1000L));

                    int finalI = i;
                    // Opens the video's detail screen through openVideo, using the item's index.
                    itemView.setOnClickListener(v -> openVideo(items, finalI, v));
                } else if (posttype != null && (posttype.equalsIgnoreCase("picture-gallery") || posttype.equalsIgnoreCase("photo"))) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.view_homefeed_large_picture_gallery, null, false);
                    RelativeLayout rl = itemView.findViewById(R.id.rl);
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);

                    // 16:9 widget height
                    int height = size.x * 9 / 16;
                    rl.getLayoutParams().height = height;

                    RelativeLayout adViewLayout = itemView.findViewById(R.id.adView);
                    // The sticky ad is requested only while its slot is GONE.
                    if (adViewLayout.getVisibility() == View.GONE) {
                        AdsHelper.loadStickyAdView((Activity) context, adViewLayout, AdsHelper.getHomeAdValue("home", 0));
                    }
                    itemView.setTag(i);
                    TextView mTvsponsored = itemView.findViewById(R.id.tvSponsored);
                    ImageView ivItem = itemView.findViewById(R.id.ivPicture);
                    TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                    TextView tvTime = itemView.findViewById(R.id.tvTime);
                    ImageView ivShare = itemView.findViewById(R.id.ivShare);
                    CardView cv = itemView.findViewById(R.id.cardview);
                    ivShare.setTag(i);
                    if ((items.get(i).getImages().get(0)) != null) {
                        Glide.with(context).load(items.get(i).getImages().get(0).getMediumImage())
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivItem);
                    }
                    cv.setVisibility(View.VISIBLE);
                    try {
                        if (items.get(i).getIs_sponsored() != null && items.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                            mTvsponsored.setVisibility(View.VISIBLE);
                            mTvsponsored.setText(R.string.sponsored_text);
                        } else {
                            mTvsponsored.setVisibility(View.GONE);
                            mTvsponsored.setText("");
                        }
                    } catch (Exception ignored) {
                    }

                    if (items.get(i).getHeadline() != null) {
                        tvTitle.setText(Html.fromHtml(items.get(i).getHeadline()));
                    }

                    tvTime.setText(NetworkUtils.formatDate(items.get(i).getUpdationdate() * 1000L));

                    int finalI = i;
                    itemView.setOnClickListener(v -> openPhoto(items, finalI, v));
                } else if (posttype != null && ("audio".equalsIgnoreCase(posttype) || "podcast".equalsIgnoreCase(posttype))) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.view_homefeed_large_podcast, null, false);
                    RelativeLayout rl = itemView.findViewById(R.id.rl);
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);

                    // 16:9 widget height
                    int height = size.x * 9 / 16;
                    rl.getLayoutParams().height = height;

                    RelativeLayout adViewLayout = itemView.findViewById(R.id.adView);
                    if (adViewLayout.getVisibility() == View.GONE) {
                        AdsHelper.loadStickyAdView((Activity) context, adViewLayout, AdsHelper.getHomeAdValue("home", 0));
                    }
                    itemView.setTag(i);
                    TextView mTvsponsored = itemView.findViewById(R.id.tvSponsored);
                    ImageView ivItem = itemView.findViewById(R.id.ivPicture);
                    TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                    TextView tvTime = itemView.findViewById(R.id.tvTime);
                    ImageView ivShare = itemView.findViewById(R.id.ivShare);
                    CardView cv = itemView.findViewById(R.id.cardview);

                    ivShare.setTag(i);
                    if ((items.get(i).getImages().get(0)) != null) {
                        Glide.with(context).load(items.get(i).getImages().get(0).getMediumImage())
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivItem);
                    }
                    cv.setVisibility(View.VISIBLE);
                    try {
                        if (items.get(i).getIs_sponsored() != null && items.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                            mTvsponsored.setVisibility(View.VISIBLE);
                            mTvsponsored.setText(R.string.sponsored_text);
                        } else {
                            mTvsponsored.setVisibility(View.GONE);
                            mTvsponsored.setText("");
                        }
                    } catch (Exception ignored) {
                    }

                    if (items.get(i).getHeadline() != null) {
                        tvTitle.setText(Html.fromHtml(items.get(i).getHeadline()));
                    }

                    tvTime.setText(NetworkUtils.formatDate(items.get(i).getUpdationdate() * 1000L));

                    int finalI = i;
                    itemView.setOnClickListener(v -> openPodcast(items, finalI, v));
                } else {
                    // Any other post type uses the large article layout, with live badge, bookmark
                    // and premium-title handling.
                    itemView = LayoutInflater.from(context).inflate(R.layout.view_homefeed_large, null, false);

                    RelativeLayout rl = itemView.findViewById(R.id.rl);
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);

                    // 16:9 widget height
                    int height = size.x * 9 / 16;
                    rl.getLayoutParams().height = height;

                    itemView.setTag(i);
                    ImageView lr = itemView.findViewById(R.id.liveRipple);
                    LinearLayout ll = itemView.findViewById(R.id.live);
                    TextView mTvsponsored = itemView.findViewById(R.id.tvSponsored);
                    ImageView ivItem = itemView.findViewById(R.id.ivPicture);
                    TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                    TextView tvTime = itemView.findViewById(R.id.tvTime);
                    ImageView ivBookmark = itemView.findViewById(R.id.ivBookmark);
                    ivBookmark.setTag(i);
                    ImageView ivShare = itemView.findViewById(R.id.ivShare);
                    ivShare.setTag(i);
                    CardView cv = itemView.findViewById(R.id.cardview);
                    if ((items.get(i).getImages().get(0)) != null) {
                        Glide.with(context).load(items.get(i).getImages().get(0).getMediumImage())
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivItem);
                    }
                    cv.setVisibility(View.VISIBLE);
                    if (items.get(i).getIs_sponsored() != null && items.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                        mTvsponsored.setVisibility(View.VISIBLE);
                        mTvsponsored.setText(R.string.sponsored_text);
                    } else {
                        mTvsponsored.setVisibility(View.GONE);
                        mTvsponsored.setText("");
                    }
                    // Unlike the sponsored check, the live-blog flag must equal "yes" exactly,
                    // including case. The animated ripple is loaded from a raw resource.
                    if (items.get(i).getLiveBlog() != null && items.get(i).getLiveBlog().equals("yes")) {
                        ll.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(R.raw.live_ripple)
                                .into(lr);
                    } else {
                        ll.setVisibility(View.GONE);
                    }

                    // The headline is used first, the title as a fallback, and empty text if both
                    // are missing.
                    String mHeading = "";
                    if (items.get(i).getHeadline() != null && !items.get(i).getHeadline().isEmpty()) {
                        mHeading = items.get(i).getHeadline();
                    }
                    if (mHeading == null || mHeading.trim().isEmpty()) {
                        String title = "";
                        // This branch only runs for i == 0, so items.get(0) is the current item.
                        if (items.get(0).getTitle() != null) {
                            title = items.get(0).getTitle();
                        }
                        mHeading = title;
                    }

                    try {
                        Item currentItem = items.get(i);
                        // Premium items get the title built by PremiumTitle; other items have
                        // their HTML rendered in compact mode. An exception is logged and leaves
                        // the title unset.
                        if (currentItem != null && !TextUtils.isEmpty(currentItem.getIs_premium()) && "yes".equalsIgnoreCase(currentItem.getIs_premium())) {
                            tvTitle.setText(PremiumTitle.createPremiumTitle(mHeading, context));
                        } else {
                            tvTitle.setText(HtmlCompat.fromHtml(mHeading, HtmlCompat.FROM_HTML_MODE_COMPACT));

                        }
                    } catch (Exception ex) {
                        String errorMessage = ex.getMessage() != null ? ex.getMessage() : "Unknown error";
                        Log.e("Exception", errorMessage);
                    }
                    tvTime.setText(NetworkUtils.formatDate(items.get(i).getUpdationdate() * 1000L));
                    // The context must be Home, because bookmark and read state come from its
                    // realmController. Read state is shown through the title's selected flag.
                    ivBookmark.setSelected(((Home) context).articleTracker.isBookmarked(items.get(i)));
                    tvTitle.setSelected(((Home) context).articleTracker.isRead(items.get(i)));
                    // These handlers receive the section's row position, not the item index i.
                    ivBookmark.setOnClickListener(v -> onVideoBookmarkClick(position, v));
                    ivShare.setOnClickListener(v -> onVideoShareClick(position, v));
                    itemView.setOnClickListener(v -> onVideoItemClick(position, tvTitle, v));
                }
            } else {
                // Outside top stories, the first item is the large hero and the rest use the small
                // layout.
                if (i == 0) {
                    // hero item
                    itemView = LayoutInflater.from(context).inflate(R.layout.view_homefeed_large, null, false);
                } else {
                    // small item
                    itemView = LayoutInflater.from(context).inflate(R.layout.view_homefeed_small, null, false);
                }
                itemView.setTag(i);

                ImageView lr = itemView.findViewById(R.id.liveRipple);
                LinearLayout ll = itemView.findViewById(R.id.live);
                TextView mTvsponsored = itemView.findViewById(R.id.tvSponsored);
                ImageView ivItem = itemView.findViewById(R.id.ivPicture);
                TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                TextView tvTime = itemView.findViewById(R.id.tvTime);
                ImageView ivBookmark = itemView.findViewById(R.id.ivBookmark);
                ivBookmark.setTag(i);
                ImageView ivShare = itemView.findViewById(R.id.ivShare);
                ivShare.setTag(i);
                CardView cv = itemView.findViewById(R.id.cardview);

                // Here both null and empty image URLs skip the load, but the first image entry
                // itself must exist.
                if (items.get(i).getImages().get(0).getMediumImage() != null && !items.get(i).getImages().get(0).getMediumImage().isEmpty()) {
                    Glide.with(context).load(items.get(i).getImages().get(0).getMediumImage())
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivItem);
                }
                cv.setVisibility(View.VISIBLE);
                if (items.get(i).getIs_sponsored() != null && items.get(i).getIs_sponsored().equalsIgnoreCase("yes")) {
                    mTvsponsored.setVisibility(View.VISIBLE);
                    mTvsponsored.setText(R.string.sponsored_text);
                } else {
                    mTvsponsored.setVisibility(View.GONE);
                    mTvsponsored.setText("");
                }
                if (items.get(i).getLiveBlog() != null && items.get(i).getLiveBlog().equals("yes")) {
                    ll.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(R.raw.live_ripple)
                            .into(lr);
                } else {
                    ll.setVisibility(View.GONE);
                }

                String mHeading = "";
                if (items.get(i).getHeadline() != null) {
                    mHeading = items.get(i).getHeadline();
                }
                // A blank headline, including one made only of spaces, falls back to the item's
                // own title.
                if (mHeading == null || mHeading.trim().isEmpty()) {
                    String title = "";
                    if (items.get(i).getTitle() != null) {
                        title = items.get(i).getTitle();
                    }
                    mHeading = title;
                }
                try {
                    Item currentItem = items.get(i);
                    if (currentItem != null && !TextUtils.isEmpty(currentItem.getIs_premium()) && "yes".equalsIgnoreCase(currentItem.getIs_premium())) {
                        tvTitle.setText(PremiumTitle.createPremiumTitle(mHeading, context));
                    } else {
                        tvTitle.setText(HtmlCompat.fromHtml(mHeading, HtmlCompat.FROM_HTML_MODE_COMPACT));
                    }
                } catch (Exception ex) {
                    String errorMessage = ex.getMessage() != null ? ex.getMessage() : "Unknown error";
                    Log.e("Exception", errorMessage);
                }

                tvTime.setText(NetworkUtils.formatDate(items.get(i).getUpdationdate() * 1000L));
                ivBookmark.setSelected(((Home) context).articleTracker.isBookmarked(items.get(i)));
                tvTitle.setSelected(((Home) context).articleTracker.isRead(items.get(i)));
                ivBookmark.setOnClickListener(v -> onDefaultBookmarkClick(position, v));
                ivShare.setOnClickListener(v -> onDefaultShareClick(position, v));
                // Items of a section whose key is "audio" (ignoring case) hide the bookmark icon;
                // other sections show it.
                if (section.getKey().equalsIgnoreCase("audio")) {
                    ivBookmark.setVisibility(View.GONE);
                } else {
                    ivBookmark.setVisibility(View.VISIBLE);
                }
                itemView.setOnClickListener(v -> onDefaultItemClick(position, tvTitle, v));
            }
            // Views are appended in item order, so their order on screen matches the section list.
            listLayout.addView(itemView);
        }
    }

    /**
     * Attaches the shared webStoriesAdapter to this row's carousel with a new horizontal manager,
     * points it at the section's items and draws one dot per story. A null or empty input only
     * logs.
     */
    public final void bindWebStorySection(WebStoryViewHolder holder, com.belretra.android.appmodels.model.List section) {
        if (holder != null && section != null && section.getItems() != null && !section.getItems().isEmpty()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            setupRecyclerView(holder.webStoryRecycler, (LinearLayoutManager) layoutManager, webStoriesAdapter);
            webStoriesAdapter.setItems(section.getItems(), holder);
            showDots(holder.dotsLayout, section.getItems().size());
        } else {
            Log.e("ItemsWebStory", "WebStory data is null or empty");
        }
    }

    /**
     * Same steps for the audio carousel, using audioAdapter.
     */
    public final void bindAudioSection(AudioViewHolder holder, com.belretra.android.appmodels.model.List section) {
        if (holder != null && section != null && section.getItems() != null && !section.getItems().isEmpty()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            setupRecyclerView(holder.audioRecycler, (LinearLayoutManager) layoutManager, audioAdapter);
            audioAdapter.setItems(section.getItems(), holder);
            showDots(holder.dotsLayout, section.getItems().size());
        } else {
            Log.e("RecyclerviewItemsAudio", "Audio data is null or empty");
        }
    }

    /**
     * Same steps for the top-stories widget carousel; setItems there notifies, so the cards rebind
     * at once.
     */
    public final void bindMultipleWidgetSection(DefaultViewHolder holder, List<MultipleWidget> widgets) {
        if (holder != null && widgets != null && !widgets.isEmpty()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            setupRecyclerView(holder.multipleWidgetRecycler, (LinearLayoutManager) layoutManager, multipleWidgetAdapter);
            multipleWidgetAdapter.setItems(widgets, holder);
            showDots(holder.multipleWidgetDots, widgets.size());
        } else {
            Log.e("ItemsMultipleWidget", "MultipleWidget data is null or empty");
        }
    }

    /**
     * Same steps for the CFU carousel. The dot count comes from the articleSummaries field, which
     * is the same list onBindViewHolder passes in.
     */
    public final void bindCfuSection(DefaultViewHolder holder, List<ArticleSummary> summaries) {
        if (holder != null && summaries != null && !summaries.isEmpty()) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            setupRecyclerView(holder.cfuRecycler, (LinearLayoutManager) layoutManager, cfuWidgetAdapter);
            cfuWidgetAdapter.setItems(summaries, holder);
            showDots(holder.cfuDots, articleSummaries.size());
        } else {
            Log.e("ItemsCfuWidget", "CFU Widget data is null or empty");
        }
    }

    /**
     * Replaces the strip's children with size dots, the first one selected: size 3 gives selected,
     * normal, normal. The scroll and page listeners later find dots by child index, so there must
     * be one dot per item. A null strip or a size of 0 only logs.
     */
    public final void showDots(ViewGroup routeIndictaorDots, int size) {
        if (routeIndictaorDots != null && size > 0) {
            // clear old dots
            routeIndictaorDots.removeAllViews();
            // create more dots
            ImageView[] newDots = new ImageView[size];
            for (int i = 0; i < size; i++) {
                newDots[i] = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Margins are in pixels, 5 on each side.
                params.setMargins(5, 0, 5, 0);
                newDots[i].setLayoutParams(params);
                newDots[i].setImageResource(i == 0 ? R.drawable.dot_selected : R.drawable.dot_normal);
                routeIndictaorDots.addView(newDots[i]);
                // Raising the strip above its siblings keeps the dots drawn on top of any
                // overlapping content.
                routeIndictaorDots.bringToFront();
            }
        } else {
            Log.e("IndicatorDots", "Dots ViewGroup is null or count is invalid");
        }
    }

    /**
     * Installs the manager and the adapter. setHasFixedSize(true) tells RecyclerView that content
     * changes do not alter the carousel's own size. Any null argument only logs.
     */
    public final void setupRecyclerView(RecyclerView recyclerView, LinearLayoutManager layoutManager, RecyclerView.Adapter adapter) {
        if (recyclerView != null && layoutManager != null && adapter != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        } else {
            Log.e("setupRecyclerView", "LayoutManager, or Adapter is null");
        }
    }

    /**
     * Stores all four inputs without notifying the RecyclerView. A separate refresh call is
     * needed, after which getItemCount rebuilds displayList from them.
     */
    public void setData(List<com.belretra.android.appmodels.model.List> sectionsList, List<UserFlowItem> userFlowItems,
                        List<MultipleWidget> multipleWidgets, List<ArticleSummary> articleSummaries) {
        this.sectionsList = sectionsList;
        this.userFlowItems = userFlowItems;
        this.multipleWidgets = multipleWidgets;
        this.articleSummaries = articleSummaries;
    }

    /**
     * Returns the index of the first section whose key matches keyword ignoring case, or -1. A
     * section with a null key never matches.
     */
    public final int indexOfSection(List<com.belretra.android.appmodels.model.List> sections, String keyword) {
        for (int i = 0; i < sections.size(); i++) {
            com.belretra.android.appmodels.model.List section = sections.get(i);
            if (keyword.equalsIgnoreCase(section.getKey())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Exposes the list that listener positions index into, ad rows included.
     */
    public List<com.belretra.android.appmodels.model.List> getDisplayList() {
        return displayList;
    }

    // Rebuilds the display list, inserting an ad slot after each of the two preferred sections;
    // falls back to the plain section list on any error
    @Override
    public int getItemCount() {
        // displayList is replaced on every call, so getItemViewType and onBindViewHolder see the
        // list built by the latest count. If setData has not run, sectionsList is null, the loop
        // throws, displayList becomes null and the count is 0.
        displayList = new ArrayList<>();
        try {
            ArrayList<String> array = new ArrayList<>();
            // The first two comma-separated keys name the sections that are followed by ads. With
            // fewer than two entries, reaching a section that does not match the first entry
            // throws, and the catch drops all ads.
            Collections.addAll(array, userPreferredSections.split(","));

            for (int i = 0; i < sectionsList.size(); i++) {
                displayList.add(sectionsList.get(i));
                // Example: sections [a, x, b] with preferences "a,b" give [a, ad1, x, b, ad2].
                // Because of the else-if, when both entries name the same section only the first
                // ad is added.
                if (i == indexOfSection(sectionsList, array.get(0))) {
                    com.belretra.android.appmodels.model.List adList = new com.belretra.android.appmodels.model.List();
                    adList.setKey(null);
                    // The ad row has a null key, which getItemViewType maps to the ad type, and
                    // its link holds the ad value from AdsHelper.
                    adList.setLink(AdsHelper.getHomeAdValue("home", 1));
                    displayList.add(adList);
                } else if (i == indexOfSection(sectionsList, array.get(1))) {
                    com.belretra.android.appmodels.model.List adList = new com.belretra.android.appmodels.model.List();
                    adList.setKey(null);
                    adList.setLink(AdsHelper.getHomeAdValue("home", 2));
                    displayList.add(adList);
                }
            }
        } catch (Exception e) {
            // On any exception the rows are the plain sections, without ads.
            displayList = sectionsList;
        }
        return displayList != null ? displayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Keys are matched exactly, including case. "latest-videos" and "photos" map to
        // photo/video, "webstories" to web story, and "podcast" and "audio" to audio. Everything
        // else, including "topstories", maps to default.
        if (displayList.get(position).getKey() == null) {
            return viewTypeAd;
        } else {
            switch (displayList.get(position).getKey()) {
                case "latest-videos":
                case "photos":
                    return viewTypePhotoVideo;
                case "webstories":
                    return viewTypeWebStory;
                case "podcast":
                case "audio":
                    return viewTypeAudio;
                default:
                    return viewTypeDefault;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The ad is loaded only while its layout is GONE, so a holder whose layout has become
        // visible is not loaded again on rebind.
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            if (adHolder.adViewLayout.getVisibility() == View.GONE) {
                AdsHelper.loadAdView((Activity) context, adHolder.adViewLayout, adHolder.adView, displayList.get(position).getLink());
            }
        } else if (holder instanceof WebStoryViewHolder) {
            WebStoryViewHolder webStoryHolder = (WebStoryViewHolder) holder;
            com.belretra.android.appmodels.model.List section = displayList.get(position);
            // Fixed title from resources; the items are supplied by bindWebStorySection.
            webStoryHolder.webStoryTitle.setText(context.getText(R.string.footer_web_stories));
            bindWebStorySection(webStoryHolder, section);
            webStoryHolder.moreLayout.setOnClickListener(this::onWebStoriesMoreClick);

            // Only the last displayList row carries the interest picker. Other rows hide its
            // views, so a recycled holder does not keep showing a picker.
            if (position == displayList.size() - 1) {
                setupWebStoryInterest(webStoryHolder);
            } else {
                webStoryHolder.interestTitle.setVisibility(View.GONE);
                webStoryHolder.bottomSpace.setVisibility(View.GONE);
                webStoryHolder.textBorderBox.setVisibility(View.GONE);
                webStoryHolder.interestRecycler.setVisibility(View.GONE);
            }
            // customization of add to home button
            String homeBtnString = SharedPrefManager.read("homeHomeInterestButton", "");
            // A non-empty stored label replaces the button text; otherwise the layout's own text
            // stays.
            if (!homeBtnString.isEmpty()) {
                webStoryHolder.addToHomeButton.setText(homeBtnString);
            }

            // The add-to-home button hands the current selectedCategories to onInterestSaved
            // through the Home-only handler.
            webStoryHolder.addToHomeButton.setOnClickListener(this::onWebStoriesInterestClick);
        } else if (holder instanceof AudioViewHolder) {
            AudioViewHolder audioHolder = (AudioViewHolder) holder;
            com.belretra.android.appmodels.model.List section = displayList.get(position);
            audioHolder.audioTitle.setText(context.getText(R.string.audio));
            bindAudioSection(audioHolder, section);
            // The position is read from the holder at click time, not captured at bind time.
            audioHolder.moreLayout.setOnClickListener(view -> onAudioMoreClick(audioHolder, view));

            if (position == displayList.size() - 1) {
                setupAudioInterest(audioHolder);
            } else {
                audioHolder.endText.setVisibility(View.GONE);
                audioHolder.bottomSpace.setVisibility(View.GONE);
                audioHolder.textBorderBox.setVisibility(View.GONE);
                audioHolder.interestRecycler.setVisibility(View.GONE);
            }
            // customization of add to home button
            String homeBtnString = SharedPrefManager.read("homeHomeInterestButton", "");
            if (!homeBtnString.isEmpty()) {
                audioHolder.addToHomeButton.setText(homeBtnString);
            }
            audioHolder.addToHomeButton.setOnClickListener(this::onAudioInterestClick);
        } else {
            com.belretra.android.appmodels.model.List section = displayList.get(position);
            // A null entry leaves the holder as it was.
            if (section == null) {
                return;
            }
            // Null keys never reach here because they get the ad holder. This switch must agree
            // with getItemViewType, since each case casts the holder to the class created for that
            // type.
            switch (section.getKey()) {
                case "photos":
                case "latest-videos": {
                    PhotoVideoViewHolder photoHolder = (PhotoVideoViewHolder) holder;
                    boolean isVideo = false;
                    // Photos show the stored homeMorePhoto label or a built-in one. Latest videos
                    // show the homeMoreVideo label or a built-in one, and also mark the pager as
                    // video.
                    if (section.getKey().equalsIgnoreCase("photos")) {
                        String homePhotoString = SharedPrefManager.read("homeMorePhoto", "");
                        if (!homePhotoString.isEmpty()) {
                            photoHolder.moreText.setText(homePhotoString);
                        } else {
                            photoHolder.moreText.setText("आणखी फोटो");
                        }
                    } else {
                        String homeVideoString = SharedPrefManager.read("homeMoreVideo", "");
                        if (!homeVideoString.isEmpty()) {
                            photoHolder.moreText.setText(homeVideoString);
                        } else {
                            photoHolder.moreText.setText("आणखी व्हिडीओ");
                        }
                        isVideo = true;
                    }
                    photoHolder.moreLayout.setVisibility(View.VISIBLE);
                    // Backslashes are removed before HTML parsing, so a name like A\'s becomes
                    // A's.
                    photoHolder.categoryTitle.setText(Html.fromHtml(section.getName().replaceAll("\\\\", "")));

                    // A new pager adapter is built on every bind with the items, the video flag,
                    // the row position and the listener.
                    PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(context, section.getItems(), isVideo, position, listener);
                    photoHolder.photoPager.setAdapter(photoPagerAdapter);
                    showDots(photoHolder.dotsLayout, section.getItems().size());

                    try {
                        // Old page listeners are cleared first, so a recycled pager does not keep
                        // moving another section's dots.
                        photoHolder.photoPager.clearOnPageChangeListeners();
                        photoHolder.photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Resets every dot, then lights the one at the selected page; this
                                // relies on showDots having made one dot per item. Exceptions
                                // during registration are ignored.
                                for (int i = 0; i < section.getItems().size(); i++)
                                    ((ImageView) photoHolder.dotsLayout.getChildAt(i)).setImageResource(R.drawable.dot_normal);
                                ((ImageView) photoHolder.dotsLayout.getChildAt(position)).setImageResource(R.drawable.dot_selected);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    } catch (Exception ignored) {
                    }

                    // As in the other row kinds, only the last displayList row shows the interest
                    // picker.
                    if (position == displayList.size() - 1) {
                        setupPhotoInterest(photoHolder);
                    } else {
                        photoHolder.endText.setVisibility(View.GONE);
                        photoHolder.textBorderBox.setVisibility(View.GONE);
                        photoHolder.interestRecycler.setVisibility(View.GONE);
                    }

                    // customization of add to home button
                    String homeBtnString = SharedPrefManager.read("homeHomeInterestButton", "");
                    if (!homeBtnString.isEmpty()) {
                        photoHolder.addToHomeButton.setText(homeBtnString);
                    }

                    photoHolder.addToHomeButton.setOnClickListener(this::onPhotoInterestClick);
                    break;
                }
                default: {
                    DefaultViewHolder viewHolder = (DefaultViewHolder) holder;
                    // Top Stories Section
                    if (section.getKey().equalsIgnoreCase("topstories")) {
                        // Top stories show no category title, CFU block or newsletter card; the
                        // widget carousel appears only when there are widgets.
                        viewHolder.categoryTitle.setVisibility(View.GONE);
                        viewHolder.cfuLayout.setVisibility(View.GONE);
                        viewHolder.quizCard.setVisibility(View.GONE);

                        if (multipleWidgets != null && !multipleWidgets.isEmpty()) {
                            viewHolder.multipleWidgetLayout.setVisibility(View.VISIBLE);
                            bindMultipleWidgetSection(viewHolder, multipleWidgets);
                        } else {
                            viewHolder.multipleWidgetLayout.setVisibility(View.GONE);
                        }
                    } else {
                        //other sections
                        viewHolder.categoryTitle.setVisibility(View.VISIBLE);
                        // Other sections show their name with backslashes removed and hide the
                        // widget carousel.
                        viewHolder.categoryTitle.setText(Html.fromHtml(section.getName().replaceAll("\\\\", "")));

                        viewHolder.multipleWidgetLayout.setVisibility(View.GONE);

                        // The CFU widget and quiz card can appear only under the
                        // "premium-belretra" section.
                        if (section.getKey().equalsIgnoreCase("premium-belretra")) {
                            //cfu widget logic
                            boolean isActive = SharedPrefManager.read("is_cfu_widget_active", false);
                            // The CFU block needs the is_cfu_widget_active flag. When the
                            // in-memory list is empty, it is rebuilt from the JSON stored under
                            // cfu_widget_article_list.
                            if (isActive) {
                                if (articleSummaries == null || articleSummaries.isEmpty()) {
                                    String cfuWidgetListJson = SharedPrefManager.read("cfu_widget_article_list", "");
                                    List<ArticleSummary> cachedArticleList = new ArrayList<>();
                                    if (!cfuWidgetListJson.isEmpty()) {
                                        try {
                                            Type type = new TypeToken<List<ArticleSummary>>() {
                                            }.getType();
                                            // Gson can return null, for example for the JSON
                                            // literal null, and that is replaced by an empty list.
                                            // A parse error is logged and leaves the empty list.
                                            cachedArticleList = new Gson().fromJson(cfuWidgetListJson, type);

                                            if (cachedArticleList == null) {
                                                cachedArticleList = new ArrayList<>();
                                            }
                                        } catch (JsonParseException e) {
                                            Log.e("CfuWidget", "Failed to parse CFU Widget JSON", e);
                                        }
                                    }
                                    // The result is kept in the field, so later binds skip the
                                    // parse while the list is non-empty.
                                    articleSummaries = cachedArticleList;
                                }

                                if (articleSummaries != null && !articleSummaries.isEmpty()) {
                                    viewHolder.cfuLayout.setVisibility(View.VISIBLE);
                                    viewHolder.cfuTitle.setVisibility(View.VISIBLE);
                                    // Header text comes from the cfuHeader preference, with a
                                    // built-in default.
                                    viewHolder.cfuTitle.setText(SharedPrefManager.read("cfuHeader", "विशेष शिफारस"));
                                    bindCfuSection(viewHolder, articleSummaries);
                                } else {
                                    viewHolder.cfuLayout.setVisibility(View.GONE);
                                    viewHolder.cfuTitle.setVisibility(View.GONE);
                                }
                            } else {
                                viewHolder.cfuLayout.setVisibility(View.GONE);
                                viewHolder.cfuTitle.setVisibility(View.GONE);
                            }

                            //quiz visibility
                            if (SharedPrefManager.read("isQuizApiEnable", "false").equalsIgnoreCase("true")) {
                                // The newsletter card shows when the stored isQuizApiEnable string
                                // equals "true" ignoring case.
                                viewHolder.quizCard.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.quizCard.setVisibility(View.GONE);
                            }
                        } else {
                            // Any section other than the premium one hides both the CFU block and
                            // the newsletter card.
                            viewHolder.cfuLayout.setVisibility(View.GONE);
                            viewHolder.quizCard.setVisibility(View.GONE);
                        }
                    }

                    // More label: the stored homeMoreNews text, or a built-in one.
                    String homeMoreNewsString = SharedPrefManager.read("homeMoreNews", "");
                    if (!homeMoreNewsString.isEmpty()) {
                        viewHolder.moreText.setText(homeMoreNewsString);
                    } else {
                        viewHolder.moreText.setText("आणखी बातम्या");
                    }

                    viewHolder.divider.setVisibility(View.VISIBLE);
                    viewHolder.moreLayout.setVisibility(View.VISIBLE);
                    // The row's items are laid out by hand into listLayout instead of through a
                    // nested RecyclerView.
                    if (viewHolder.listLayout != null) {
                        bindTopStoriesItems(viewHolder.listLayout, section, position);
                    }

                    //Interest
                    if (position == displayList.size() - 1) {
                        // As in the other row kinds, only the last displayList row shows the
                        // interest picker.
                        setupInterestSection(viewHolder);
                    } else {
                        viewHolder.endText.setVisibility(View.GONE);
                        viewHolder.textBorderBox.setVisibility(View.GONE);
                        viewHolder.interestRecycler.setVisibility(View.GONE);
                    }

                    //customization of add to home button
                    String homeBtnString = SharedPrefManager.read("homeHomeInterestButton", "");
                    if (!homeBtnString.isEmpty()) {
                        viewHolder.addToHomeButton.setText(homeBtnString);
                    }
                    // The add-to-home button passes selectedCategories to onInterestSaved through
                    // the Home-only handler.
                    viewHolder.addToHomeButton.setOnClickListener(this::onDefaultInterestClick);
                    break;
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only the five codes handled below, so a holder is created for
        // every type it produces.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case viewTypePhotoVideo:
                holder = new PhotoVideoViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_homefeed_photo_video, parent, false));
                break;
            case viewTypeAudio:
                holder = new AudioViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_type_audio, parent, false));
                break;
            case viewTypeDefault:
                holder = new DefaultViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_homefeed_default_new, parent, false));
                break;
            case viewTypeAd:
                holder = new AdViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_item_adview, parent, false));
                break;
            case viewTypeWebStory:
                holder = new WebStoryViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_type_webstory, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Holder for an ad row. The visibility of adViewLayout gates the load in onBindViewHolder, and
     * both layouts are passed to AdsHelper.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adView;
        public RelativeLayout adViewLayout;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.adView);
            adViewLayout = itemView.findViewById(R.id.adViewLayout);
        }
    }

    /**
     * Opens the video's detail screen by id, with source topstories.
     */
    private void openVideo(List items, int position, View v) {
        openPostDetail(String.valueOf(((Item) items.get(position)).getId()), "video", "topstories");
    }

    /**
     * Same for a photo gallery.
     */
    private void openPhoto(List items, int position, View v) {
        openPostDetail(String.valueOf(((Item) items.get(position)).getId()), "photo", "topstories");
    }
    /**
     * Podcast items start the player directly instead of opening a detail screen.
     */
    private void openPodcast(List items, int position, View v) {
        launchPodcastPlayer((Item) items.get(position));
    }
    /**
     * Online, starts MyPodcast with the item's audio URL, first image, headline, modified date,
     * link, body, ids, first category name and episode fields. An empty images or categories list
     * throws inside the try; the exception is ignored and nothing starts. Offline, shows a long
     * toast.
     */
    public final void launchPodcastPlayer(Item currentItem) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                Intent intent = new Intent(context, MyPodcast.class)
                        .putExtra("podcastUrl", currentItem.getPodcast_url())
                        .putExtra("bigImage", currentItem.getImages().get(0).getMediumImage())
                        .putExtra("title", currentItem.getHeadline())
                        .putExtra("date", currentItem.getPost_modified())
                        .putExtra("link", currentItem.getPostUrl())
                        .putExtra("content", currentItem.getBody())
                        .putExtra("podcastId", String.valueOf(currentItem.getId()))
                        .putExtra("showcategory", currentItem.getCategories().get(0).getName())
                        .putExtra("episodeNumber", currentItem.getEpisode())
                        .putExtra("articleSection", currentItem.getEv_section())
                        .putExtra("articleCategory", currentItem.getEv_category())
                        .putExtra("from", "topstories")
                        .putExtra("source", "topstories")
                        .putExtra("id", String.valueOf(currentItem.getId()));
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
        } else {
            Toast.makeText(context, context.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Online, opens MediaDetailFragment with the id, type and source. The Home cast and any
     * failure happen inside the try, so with another context nothing opens and no error surfaces.
     * Offline, shows a long toast.
     */
    public final void openPostDetail(String id, String type, String source) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                Fragment f = new MediaDetailFragment();
                Bundle b = new Bundle();
                b.putString("post_id", id);
                b.putString("post_type", type);
                b.putString("from", source);
                f.setArguments(b);

                ((Home) context).openFragment(f, null);

            } catch (Exception ignored) {
            }

        } else {
            Toast.makeText(context, context.getString(R.string.check_your_internet_connection), Toast.LENGTH_LONG).show();
        }
    }
}
