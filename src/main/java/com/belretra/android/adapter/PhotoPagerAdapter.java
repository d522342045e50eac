/*
 * Builds ViewPager pages for photo articles, one page per entry in the item list. Each page is
 * inflated, filled with the section and headline, coloured for night or day mode, given a top
 * banner ad and logged as two analytics events. It then requests the article's photo list
 * asynchronously. When the Retrofit response arrives, the photos are inflated into the page's
 * photo container, and ad layouts replace the plain photo rows at fixed indices.
 */
package com.belretra.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belretra.android.R;
import com.belretra.android.kotlin.AppUtilCommon;
import com.belretra.android.kotlin.EventModel;
import com.belretra.android.model.Item;
import com.belretra.android.model.photo.PhotoDetailRoot;
import com.belretra.android.model.photo.PhotoItem;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.utility.ShowAd;
import com.belretra.android.views.TextviewEkmukta;
import com.belretra.android.views.TextviewPTSerifBold;
import com.belretra.android.views.TextviewRobotoRegular;
import com.belretra.android.webapi.ApiInterface;
import com.belretra.android.webapi.RetrofitClientInstance;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Must be an Activity: the ad loaders receive it cast to Activity, so any other context type
     * throws ClassCastException when a page or its photo rows are built.
     */
    Context context;
    List<Item> articleList;
    Retrofit retrofit;
    boolean isNightMode;
    String section, source;

    /**
     * Index of the page the pager opens on. Only that page loads its banner and mid-article ads
     * through the custom-params variants; every other page uses the plain loaders.
     */
    int currentPos;
    String loginType;

    public PhotoPagerAdapter(Context context, List<Item> articleList,int currentPos,
                             String loginType, String section,String source) {
        this.context = context;
        this.articleList = articleList;
        retrofit = RetrofitClientInstance.getRetrofitInstance();
        // Read once here, so every page built by this adapter uses this value even if the setting
        // changes later.
        isNightMode= SharedPrefManager.read("setting_night_mode",false);

        this.currentPos = currentPos;
        this.loginType= loginType;
        this.section=section;
        this.source=source;


    }

    @Override
    public int getCount() {
        // The page count follows the list size. The list is held by reference, so the pager only
        // sees changes to it after notifyDataSetChanged.
        return articleList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the layout's root layout params are not applied. The view
        // is attached to the container only at the end of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);

        //inflate view
        Item data = articleList.get(position);
        RelativeLayout llRoot=view.findViewById(R.id.llRoot);
        TextviewRobotoRegular tvCategory = view.findViewById(R.id.tvCategory);
        TextviewPTSerifBold tvTitle = view.findViewById(R.id.tvTitle);
        LinearLayout llPhotos = view.findViewById(R.id.llPhotos);
        RelativeLayout banner_ad = view.findViewById(R.id.adView);

        tvCategory.setText(data.getParentsection());
        tvTitle.setText(Html.fromHtml(data.getHeadline()));
        if (position==currentPos){
            ShowAd.loadTopStickyAdWithCustomParams((Activity) context, banner_ad, ShowAd.getAdCodeArticlePage("photos",0));
        }else{
            ShowAd.loadTopStickyAd((Activity) context, banner_ad, ShowAd.getAdCodeArticlePage("photos",0));
        }



        // Night mode uses a dark background with white category text. Day mode uses a white
        // background with a red category colour.
        if (isNightMode){
            llRoot.setBackgroundColor(Color.parseColor("#222222"));
            tvCategory.setTextColor(Color.parseColor("#ffffff"));
        }else {
            llRoot.setBackgroundColor(Color.parseColor("#ffffff"));
            tvCategory.setTextColor(Color.parseColor("#FFD6190E"));
        }

        //moengage analytics
        String mode = isNightMode?"Night":"Day Mode";
        // Two events are sent for every page the pager instantiates, including neighbours it
        // builds ahead of display. The open event carries the source as its place, and the swipe
        // event leaves it out. The author attribute is always empty.
        List<EventModel> attrs = new ArrayList<>();
        attrs.add(new EventModel("User_type",loginType));
        attrs.add(new EventModel("Section",section));
        attrs.add(new EventModel("Author",""));
        attrs.add(new EventModel("Place",source));
        attrs.add(new EventModel("Mode",mode));
        AppUtilCommon.INSTANCE.sendMoEngageEvent(context,"Article_open",attrs);

        List<EventModel> attrs2 = new ArrayList<>();
        attrs2.add(new EventModel("User_type",loginType));
        attrs2.add(new EventModel("Section",section));
        attrs2.add(new EventModel("Author",""));
        attrs2.add(new EventModel("Mode",mode));

        AppUtilCommon.INSTANCE.sendMoEngageEvent(context,"Article_swipe",attrs2);


        //api call for photo detail
        if (llPhotos.getChildCount() == 0) {
            photoDetailApi(data.getBody(), llPhotos, position);
        }
        container.addView(view);
        return view;
    }

    //api call by id
    private void photoDetailApi(String id, final ViewGroup llPhotos, final int position) {

        // The item's body is passed to the endpoint as the photo detail id. Retrofit runs the call
        // off the main thread and delivers the callback on Android's main thread.
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        Call<PhotoDetailRoot> call = apiInterface.getPhotoDetail(id);
        call.enqueue(new Callback<PhotoDetailRoot>() {
            @Override
            public void onResponse(Call<PhotoDetailRoot> call, Response<PhotoDetailRoot> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PhotoDetailRoot root = response.body();
                    // Only the first entry of the root list is used. An empty list adds no
                    // photos.
                    if (!root.getList().isEmpty()) {
                        List<PhotoItem> photoItems = root.getList().get(0).getItems();
                        addPhotos(llPhotos, photoItems,position);
                    }
                }
            }

            // A failed request leaves the page with no photos, and nothing retries it.
            @Override
            public void onFailure(Call<PhotoDetailRoot> call, Throwable t) {

            }
        });
    }


    /**
     * Clears the container before adding rows, so a second response for the same page replaces the
     * earlier rows instead of appending to them. Indices 0, 2 and 4 use the ad layout, which still
     * shows that index's photo; every other index uses the plain photo row.
     */
    private void addPhotos(ViewGroup llPhotos, List<PhotoItem> photoItems, int position) {
        llPhotos.removeAllViews();
        for (int i = 0; i < photoItems.size(); i++) {
            // Any exception while building one row drops that row, and the loop goes on to the
            // next index.
            try {
                View view=null;
                // i / 2 < 3 with i even holds only for i = 0, 2 and 4. Index 0 gets the ad layout
                // but loads no ad. Index 2 (i / 2 == 1) loads ad slot 1, and index 4 (i / 2 == 2)
                // loads slot 2.
                if (((i / Integer.parseInt("2")) < 3) && (
                        (i % Integer.parseInt("2")) == 0)) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_photo_ad, null);
                    RelativeLayout adRectangle = view.findViewById(R.id.adRectangle);
                    RelativeLayout adViewLayout= view.findViewById(R.id.adViewLayout);

                    if ((i / Integer.parseInt("2")) == 1){
                        if (position==currentPos){
                            ShowAd.loadAdArticlePageMidWithCustomParams((Activity) context, adViewLayout,adRectangle ,ShowAd.getAdCodeArticlePage("photos",1));
                        }else{
                            ShowAd.loadAdArticlePageMid((Activity) context, adViewLayout,adRectangle , ShowAd.getAdCodeArticlePage("photos",1));
                        }
                    }else if ((i / Integer.parseInt("2")) == 2){
                        if (position==currentPos){
                            ShowAd.loadAdArticlePageMidWithCustomParams((Activity) context, adViewLayout,adRectangle ,ShowAd.getAdCodeArticlePage("photos",2));
                        }else{
                            ShowAd.loadAdArticlePageMid((Activity) context, adViewLayout,adRectangle , ShowAd.getAdCodeArticlePage("photos",2));
                        }
                    }
                }else{
                     view = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
                }

                ImageView ivPicture = view.findViewById(R.id.ivPicture);
                TextviewEkmukta tvCaption = view.findViewById(R.id.tvCaption);
                TextView tvArticleNumber = view.findViewById(R.id.tvArticleNumber);

                // The image is cached in memory and on disk, with both the source data and the
                // decoded resource kept.
                Glide.with(context)
                        .load(photoItems.get(i).getImage())
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPicture);
                tvCaption.setText(Html.fromHtml(photoItems.get(i).getCaption()));
                // The counter is one-based over the whole list, ad rows included. With 7 photos,
                // index 0 shows 1/7 and index 6 shows 7/7.
                tvArticleNumber.setText((i + 1) + "/" + photoItems.size());

                llPhotos.addView(view);
            } catch (Exception e) {
            }
        }
    }


}
