/*
 * Shows and plays one podcast episode through the MediaPlayer kept in the static
 * PlaybackService.player field. onCreate binds the controls and replaces any earlier player with a
 * new one. It then loads the episode in one of three ways: a detail API request for the "Dynamic
 * article" and "podcast_promotion" sources, an intent-supplied priorityList with a starting
 * position, or single-episode intent extras. Each loader fills the episode fields and calls
 * setDataSource and prepareAsync; the prepared listener starts playback, sizes the seek bar and
 * starts the once-a-second updateProgress loop, while showEpisodeDetails renders the text, HTML
 * body, tracking and ads. The next and previous buttons and onCompletion move position through the
 * list, and each calls stopCurrentPlayback before loading the new source. Play state is shared
 * with PlaybackService through its static fields, and onStop hands audio that is still playing
 * over to that service.
 */
package com.belretra.android.audio.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.chartbeat.androidsdk.Tracker;
import com.belretra.android.R;
import com.belretra.android.activity.WebViewActivity;
import com.belretra.android.appmodels.audio.audiorootdata.Item;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.singlePodcst.SinglePadCastRoot;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.views.TextviewRobotoRegular;
import com.belretra.android.webapi.ApiInterface;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.epaper.WebViewFragment2;

import app.ads.AdsHelper;
import app.ads.NetworkUtils;
import app.ads.ShareUtils;
import app.ads.UserTracker;

import service.PlaybackService;
import network.ApiClient;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.belretra.android.UserAgentInterceptor;

import com.belretra.android.activity.BaseActivity;

/**
 * Podcast episode detail screen with audio playback.
 */

public class MyPodcast extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        MediaPlayer.OnCompletionListener {
    /**
     * Set to this activity at the start of onCreate and used for toasts, system services and
     * service intents, including inside the API callback.
     */
    public Context context = null;
    public String podcastUrl = "";
    public LinearLayout backLayout;
    public TextviewRobotoRegular dateView;
    public ImageView shareButton, nextButton, previousButton;
    public WebView webView;
    public ProgressBar mediaLoadingBar;
    public TextviewRobotoRegular episodeView;
    public TextviewRobotoRegular episodeNumberView;
    /**
     * Handler shared by every instance of the screen; updateProgress posts progressUpdater to it
     * with a one-second delay.
     */
    public static final Handler progressHandler = new Handler();
    public TextView speedControl, speed1Label, speed2Label, speed3Label, headingView, episodeDetailsView;
    public LinearLayout searchLayout, mainLayout, episodeImageLayout;
    public ImageView downArrow;
    public CardView speedControlLayout;
    public RelativeLayout adLayoutBottom, adLayoutTop;
    /**
     * These views are static so that the static methods updateProgress, showPlayButton and
     * showPauseButton can reach them. Each onCreate rebinds them to the newest screen's views.
     */
    public static ImageView backwardImage, forwardImage;
    public static ImageView playButton, pauseButton;
    public TextView titleView, menuText;
    public static TextView currentTimeLabel;
    public static TextView totalTimeLabel;
    public static SeekBar progressSeekBar;
    public DrawerLayout drawerLayout;
    public ProgressBar loadingBar;
    public SeekBar speedSeekBar;

    /**
     * Index of the current episode in priorityList. The next, previous and onCompletion paths move
     * it, and their bounds checks keep it between 0 and size - 1.
     */
    public int position = 0;
    /**
     * Episode length in milliseconds, read once the source is prepared. It serves as the seek bar
     * maximum and as the total time shown after playback completes.
     */
    public int mediaDuration;
    public String fromSource = "", body = "", sourceName = "", extraId = "";
    /**
     * Starts as "audio" and is overwritten by the loaded episode's all-sections value, which is
     * passed to trackPageView.
     */
    public String allSections = "audio";
    public String bigImageUrl;
    public String thumbnailUrl;
    public String title;
    public String postDate;
    public String postLink;
    public String category;
    public String episodeNumber;
    public String podcastId;
    public String articleSection;
    public String articleCategory;
    public String sectionCategory;
    public String htmlContent;
    /**
     * Episode list supplied through the intent. It stays null for API-driven screens and for
     * screens opened with single-episode extras.
     */
    public List<Item> priorityList;
    public MenuRoot menuRoot;

    /**
     * Becomes true once a source has finished preparing. Only then does the play button resume the
     * player directly instead of trying a retry.
     */
    public boolean prepared = false;
    /**
     * Set when a source was skipped because no connection was available, so that a later play tap
     * loads podcastUrl again.
     */
    public boolean pendingRetry = false;
    /**
     * Holds 1.0f, 1.5f or 2.0f as chosen on the speed bar; the speed panel uses it to highlight
     * the active label when it opens.
     */
    public float playbackSpeed = 1.0f;
    public String apiUrl = "";

    /**
     * Fallback text for the episode details heading; onCreate replaces it with the
     * podcastEpisodeDetails preference.
     */
    public String episodeDetailsTitle = "Episode details";

    /**
     * Order matters here: listeners and views are bound first, then the player is replaced, then
     * one episode loader runs. This way every view a loader or prepared listener touches already
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        // The night mode is chosen before super.onCreate so that the activity is created with the
        // matching theme.
        if (SharedPrefManager.read("setting_night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.podcast_detail);
        // Extras are optional; without any, extraId, fromSource and sourceName keep their
        // empty-string defaults.
        if (getIntent().getExtras() != null) {
            extraId = getIntent().getStringExtra("id");
            fromSource = getIntent().getStringExtra("from");
            sourceName = getIntent().getStringExtra("source");
        }

        // Read dynamic label for Episode details (section title)
        episodeDetailsTitle = SharedPrefManager.read("podcastEpisodeDetails", "Episode details");

        // The speed bar starts at position 0, which is the 1x setting.
        speedSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        speedSeekBar.setProgress(0);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the bar snaps to a multiple of i, half its maximum. Because progress
                // / i is integer division, j is the progress rounded down to a multiple of i. The
                // bar moves up to k = j + i only when progress passes the midpoint j + i / 2. For
                // example, with a maximum of 4, i = 2; a progress of 3 gives j = 2 and j1 = 3, and
                // since 3 is not above 3 the bar settles on 2.
                int i = speedSeekBar.getMax() / 2;
                int j = (Math.round(speedSeekBar.getProgress() / i)) * i;
                int k = j+i;

                int i1 = i / 2;
                int j1 = j+i1;
                if (speedSeekBar.getProgress() > j1){
                    speedSeekBar.setProgress(k);
                } else {
                    speedSeekBar.setProgress(j);
                }

                // Progress 0, 1 and 2 are the only positions mapped to a speed: 1.0f, 1.5f and
                // 2.0f. Any other position keeps the previous playbackSpeed. Each mapped position
                // also hides the speed panel and sets the button label.
                if (speedSeekBar.getProgress()==0){
                    playbackSpeed = 1.0f;
                    speedControlLayout.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                    speedControl.setText("1x");
                } else if (speedSeekBar.getProgress()==1) {
                    playbackSpeed = 1.5f;
                    speedControlLayout.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                    speedControl.setText("1.5x");
                } else if (speedSeekBar.getProgress()==2) {
                    playbackSpeed = 2.0f;
                    speedControlLayout.setVisibility(View.GONE);
                    downArrow.setVisibility(View.GONE);
                    speedControl.setText("2x");
                }
                // The current playbackSpeed is applied to the shared player through its
                // PlaybackParams. startPlayback then runs, so choosing a speed also marks playback
                // unpaused and shows the pause button.
                PlaybackService.player.setPlaybackParams(PlaybackService.player.getPlaybackParams().setSpeed(playbackSpeed));

                startPlayback();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });
        mediaLoadingBar = (ProgressBar) findViewById(R.id.progress);
        // The spinner's indeterminate drawable is tinted by multiplying it with the given colour.
        mediaLoadingBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
        mediaLoadingBar.setVisibility(View.GONE);

        downArrow = (ImageView) findViewById(R.id.downarrow);

        speedControlLayout = (CardView) findViewById(R.id.speedControlLayout);
        speed1Label = (TextView) findViewById(R.id.speed1);
        speed2Label = (TextView) findViewById(R.id.speed2);
        speed3Label = (TextView) findViewById(R.id.speed3);
        speedControl = (TextView) findViewById(R.id.speedControl);
        // Tapping the speed label toggles the speed panel and its arrow. When the panel opens, the
        // bar position and the three label colours are first synced to playbackSpeed so the
        // current speed is highlighted.
        speedControl.setOnClickListener(view -> {

            if (speedControlLayout.getVisibility()==View.GONE){
                if (playbackSpeed==1.0f){
                    speedSeekBar.setProgress(0);
                    speed1Label.setTextColor(getResources().getColor(R.color.red_ie));
                    speed2Label.setTextColor(getResources().getColor(R.color.grey_media));
                    speed3Label.setTextColor(getResources().getColor(R.color.grey_media));
                } else if (playbackSpeed==1.5f) {
                    speedSeekBar.setProgress(1);
                    speed1Label.setTextColor(getResources().getColor(R.color.grey_media));
                    speed2Label.setTextColor(getResources().getColor(R.color.red_ie));
                    speed3Label.setTextColor(getResources().getColor(R.color.grey_media));
                } else if (playbackSpeed==2.0f) {
                    speedSeekBar.setProgress(2);
                    speed1Label.setTextColor(getResources().getColor(R.color.grey_media));
                    speed2Label.setTextColor(getResources().getColor(R.color.grey_media));
                    speed3Label.setTextColor(getResources().getColor(R.color.red_ie));
                }

                speedControlLayout.setVisibility(View.VISIBLE);
                downArrow.setVisibility(View.VISIBLE);
            } else {
                speedControlLayout.setVisibility(View.GONE);
                downArrow.setVisibility(View.GONE);
            }
        });

        backwardImage = (ImageView) findViewById(R.id.backward_img);
        // Rewinds by 15000 ms, which is 15 seconds since MediaPlayer positions are in
        // milliseconds. Any exception is logged and not rethrown.
        backwardImage.setOnClickListener(view -> {

            try {
                if (PlaybackService.player != null) {
                    int currentPosition = PlaybackService.player.getCurrentPosition();
                    // seek backward
                    PlaybackService.player.seekTo(currentPosition - 15000);
                }
            } catch (Exception e) {
                Log.e("MyPodcast", "Error seeking backward", e);
            }
        });


        forwardImage = (ImageView) findViewById(R.id.forward_img);
        // Skips ahead by 15000 ms. Any exception is logged and not rethrown.
        forwardImage.setOnClickListener(view -> {

            try {
                if (PlaybackService.player != null) {
                    int currentPosition = PlaybackService.player.getCurrentPosition();
                    // seek forward
                    PlaybackService.player.seekTo(currentPosition + 15000);
                }
            } catch (Exception e) {
                Log.e("MyPodcast", "Error seeking forward", e);
            }
        });

        // Next button
        nextButton = findViewById(R.id.next);
        // Moves to the next list entry: it stops and resets the player, copies the new entry's
        // fields, loads its audio and updates the arrow tints. Any exception is logged and not
        // rethrown.
        nextButton.setOnClickListener(view -> {
            try {
                // Advances only when an entry exists after position. For example, with 3 episodes
                // at position 1, the check is 2 > 1, so it moves to 2; at position 2 nothing
                // happens.
                if (priorityList.size() - 1 > position) {
                    // stopCurrentPlayback resets the player to MediaPlayer's idle state, the only
                    // state in which setDataSource accepts a new URL.
                    stopCurrentPlayback();

                    position++;
                    podcastUrl = priorityList.get(position).getPodcast_url();
                    // The episode entry must have at least two images: index 0 gives the medium
                    // image and index 1 gives the thumbnail. An entry with no category gives none.
                    bigImageUrl = priorityList.get(position).getImages().get(0).getMediumImage();
                    thumbnailUrl = priorityList.get(position).getImages().get(1).getThumbImage();

                    title = priorityList.get(position).getHeadline();
                    postDate = priorityList.get(position).getPost_modified();
                    postLink = priorityList.get(position).getPost_url();
                    body = priorityList.get(position).getBody();
                    category = priorityList.get(position).getCategories().isEmpty() ? null : priorityList.get(position).getCategories().get(0).getName();
                    episodeNumber = priorityList.get(position).getEpisode();
                    podcastId = priorityList.get(position).getId();
                    allSections = priorityList.get(position).getAll_sections();
                    articleSection = priorityList.get(position).getEv_section();
                    articleCategory = priorityList.get(position).getEv_category();

                    // An empty URL skips both loading and showEpisodeDetails, although the fields
                    // above have already been replaced.
                    if (!podcastUrl.equalsIgnoreCase("")) {
                        if (NetworkUtils.isNetworkAvailable(MyPodcast.this)) {
                            try {
                                // An IOException is only logged; the prepared listener is still
                                // set and prepareAsync still runs.
                                PlaybackService.player.setDataSource(podcastUrl);
                            } catch (IOException e) {
                                Log.e("MyPodcast", "Error setting data source", e);
                            }
                            // The listener is registered before prepareAsync so that it is in
                            // place when preparation finishes. It hides the spinner, sizes the
                            // seek bar to the duration, starts playback and the progress loop, and
                            // only then sets prepared.
                            PlaybackService.player.setOnPreparedListener(player -> {
                                mediaLoadingBar.setVisibility(View.GONE);
                                mediaDuration = PlaybackService.player.getDuration();

                                progressSeekBar.setProgress(0);
                                progressSeekBar.setMax(mediaDuration);
                                startPlayback();
                                updateProgress();
                                prepared = true;
                            });
                            PlaybackService.player.prepareAsync();
                            // The spinner stays visible until the prepared listener hides it.
                            mediaLoadingBar.setVisibility(View.VISIBLE);
                        } else {
                            // Offline: no source is set, and the next play tap retries this URL
                            // through pendingRetry.
                            pendingRetry = true;
                            showNoInternetMessage();
                        }
                        // The details are rendered whether or not the audio could be loaded.
                        showEpisodeDetails();

                    }

                    // Update navigation arrows
                    updateNavigationArrows(position);
                }
            } catch (Exception e) {
                Log.e("MyPodcast", "Error in next button click", e);
            }
        });

        // Previous button
        previousButton = findViewById(R.id.previous);
        // Mirrors the next handler but steps back while position is above 0. The entry it moves to
        // must likewise have at least two images.
        previousButton.setOnClickListener(view -> {
            try {
                if (position > 0) {
                    stopCurrentPlayback();

                    position--;
                    podcastUrl = priorityList.get(position).getPodcast_url();
                    bigImageUrl = priorityList.get(position).getImages().get(0).getMediumImage();
                    thumbnailUrl = priorityList.get(position).getImages().get(1).getThumbImage();

                    title = priorityList.get(position).getHeadline();
                    postDate = priorityList.get(position).getPost_modified();
                    postLink = priorityList.get(position).getPost_url();
                    body = priorityList.get(position).getBody();
                    category = priorityList.get(position).getCategories().isEmpty() ? null : priorityList.get(position).getCategories().get(0).getName();
                    episodeNumber = priorityList.get(position).getEpisode();
                    podcastId = priorityList.get(position).getId();
                    allSections = priorityList.get(position).getAll_sections();
                    articleSection = priorityList.get(position).getEv_section();
                    articleCategory = priorityList.get(position).getEv_category();

                    if (!podcastUrl.equalsIgnoreCase("")) {
                        if (NetworkUtils.isNetworkAvailable(MyPodcast.this)) {
                            try {
                                PlaybackService.player.setDataSource(podcastUrl);
                            } catch (IOException e) {
                                Log.e("Error", "Error setting data source", e);
                            }
                            PlaybackService.player.setOnPreparedListener(player -> {
                                mediaLoadingBar.setVisibility(View.GONE);
                                mediaDuration = PlaybackService.player.getDuration();

                                progressSeekBar.setProgress(0);
                                progressSeekBar.setMax(mediaDuration);
                                startPlayback();
                                updateProgress();
                                prepared = true;
                            });
                            PlaybackService.player.prepareAsync();
                            mediaLoadingBar.setVisibility(View.VISIBLE);
                        } else {
                            pendingRetry = true;
                            showNoInternetMessage();
                        }
                        showEpisodeDetails();

                    }

                    // Update navigation arrows
                    updateNavigationArrows(position);
                }
            } catch (Exception e) {
                Log.e("MyPodcast", "Error in previous button click", e);
            }
        });

        adLayoutBottom = (RelativeLayout) findViewById(R.id.adView);
        adLayoutTop = (RelativeLayout) findViewById(R.id.adViewTop);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        // Same multiply tint as the media spinner.
        loadingBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), android.graphics.PorterDuff.Mode.MULTIPLY);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuText = (TextView) findViewById(R.id.menuText);
        // Apply dynamic section title "Episode details" from SharedPrefManager
        if (episodeDetailsTitle != null && !episodeDetailsTitle.isEmpty()) {
            if (menuText != null) {
                menuText.setText(episodeDetailsTitle);
            }
        }
        searchLayout = (LinearLayout) findViewById(R.id.search);
        searchLayout.setVisibility(View.GONE);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // The content area stays hidden until episode data is in place. showEpisodeDetails, the
        // API response or the intent branch makes it visible.
        mainLayout.setVisibility(View.GONE);

        loadingBar.setVisibility(View.GONE);
        playButton = (ImageView) findViewById(R.id.play);
        // With a prepared source this resumes playback. Otherwise it reloads a source that was
        // skipped while offline. In any other state, such as while a source is still preparing, a
        // tap does nothing.
        playButton.setOnClickListener(view -> {
            try {
                // The progress loop is restarted after resuming, because updateProgress stops
                // rescheduling itself once the player is no longer playing.
                if (PlaybackService.player != null && prepared) {
                    startPlayback();
                    updateProgress();
                } else {
                    try {
                        // Retry loading the episode that failed for lack of a connection
                        if (pendingRetry) {
                            if (NetworkUtils.isNetworkAvailable(MyPodcast.this)) {
                                // Play is hidden while the retry loads; startPlayback in the
                                // prepared listener then shows the pause button.
                                playButton.setVisibility(View.INVISIBLE);
                                PlaybackService.player.setDataSource(podcastUrl);
                                PlaybackService.player.setOnPreparedListener(player -> {
                                    mediaLoadingBar.setVisibility(View.GONE);
                                    mediaDuration = PlaybackService.player.getDuration();

                                    progressSeekBar.setProgress(0);
                                    progressSeekBar.setMax(mediaDuration);
                                    startPlayback();
                                    updateProgress();
                                    prepared = true;
                                });
                                PlaybackService.player.prepareAsync();
                                mediaLoadingBar.setVisibility(View.VISIBLE);
                            } else {
                                // Still offline: pendingRetry stays set, so a later tap tries
                                // again.
                                showNoInternetMessage();
                            }
                        }
                    } catch (Exception e) {
                        Log.e("MyPodcast", "Error setting data source", e);
                    }
                }
            } catch (Exception e) {
                Log.e("MyPodcast", "Error in play button click", e);
            }
        });
        pauseButton = (ImageView) findViewById(R.id.pause);
        pauseButton.setOnClickListener(view -> pausePlayback());
        // Both buttons start hidden; the first startPlayback after preparation reveals pause.
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);

        currentTimeLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalTimeLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        backLayout.setOnClickListener(view -> backPressed(view));
        progressSeekBar = (SeekBar) findViewById(R.id.seekBar);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only drags by the user seek the player. updateProgress also moves this bar every
                // second, and those changes arrive with fromUser set to false.
                if (fromUser) {
                    PlaybackService.player.seekTo(progress);
                    seekBar.setProgress(progress);
                }
            }
        });


        // A player left from an earlier screen or from the background service is marked paused and
        // reset, and its notification and service are stopped before a new player replaces it. Any
        // exception along the way is ignored.
        try {
            if (PlaybackService.player != null) {
                PlaybackService.paused = true;
                PlaybackService.serviceRunning = false;
                PlaybackService.player.reset();
                ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(PlaybackService.notificationId);
                Intent sintent = new Intent(context, PlaybackService.class);
                stopService(sintent);

            }
        } catch (Exception e) {
        }

        // Each screen creates a new player in the shared static field. This activity is its
        // completion listener, which advances through the list or stops at the end.
        PlaybackService.player = new MediaPlayer();
        PlaybackService.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        PlaybackService.player.setOnCompletionListener(this);


        webView = (WebView) findViewById(R.id.webview);

        titleView = (TextView) findViewById(R.id.title);
        headingView = (TextView) findViewById(R.id.heading);
        episodeDetailsView = (TextView) findViewById(R.id.tvEpisodeDetails);
        dateView = (TextviewRobotoRegular) findViewById(R.id.date);
        episodeView = (TextviewRobotoRegular) findViewById(R.id.tv_episode);
        episodeNumberView = (TextviewRobotoRegular) findViewById(R.id.episodeNumber);

        shareButton = (ImageView) findViewById(R.id.share);
        episodeImageLayout = (LinearLayout) findViewById(R.id.episodeImage);

        String episodeTitle = SharedPrefManager.read("podcastEpisode","Episode");
        // The episode label from preferences is shown with a trailing space added; an empty label
        // leaves the view's text as it is.
        if (!episodeTitle.equalsIgnoreCase(""))  episodeView.setText(episodeTitle +" ");

        // Because && binds tighter than ||, "Dynamic article" always takes this API path, while
        // "podcast_promotion" takes it only with a non-empty extraId.
        if (fromSource.equalsIgnoreCase("Dynamic article") || (fromSource.equalsIgnoreCase("podcast_promotion")) && !extraId.equalsIgnoreCase(""))
        {
            // The request gets its own client with a 30-second connect timeout and the user-agent
            // interceptor.
            OkHttpClient.Builder okHttpClientBuilder;
            okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.connectTimeout(30, TimeUnit.SECONDS);
            okHttpClientBuilder.addInterceptor(new UserAgentInterceptor());
            String menuJson = SharedPrefManager.read("menuJson", "");
            // The endpoint comes from the stored menu configuration. If that parses to null,
            // apiUrl keeps its previous value.
            menuRoot = new Gson().fromJson(menuJson, MenuRoot.class);
            if (menuRoot!=null){
                // The URL is the resolved base API, a slash, and the relative audio API path.
                apiUrl = NetworkUtils.resolveBaseUrl(menuRoot, menuRoot.getDetail().getAudio().getBaseAPI())+"/"+menuRoot.getDetail().getAudio().getRelativeAPI();
            }

            // Every {...} placeholder in the configured URL is replaced with extraId. For example,
            // "…/audio/{id}" with extraId "42" becomes "…/audio/42". The result is the whole
            // request URL, which the call below passes in place of the client's base URL.
            String apiUrlConstructed = apiUrl.replaceAll("\\{.*?\\}", extraId);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ApiClient.getClient().baseUrl())
                    .client(okHttpClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiInterface service = retrofit.create(ApiInterface.class);
            // The main spinner stays visible while the request is in flight; a 200 response or a
            // failure hides it.
            loadingBar.setVisibility(View.VISIBLE);
            Call<SinglePadCastRoot> call = service.getSinglePadCastItem(apiUrlConstructed);
            // enqueue runs the request off the main thread, and on Android Retrofit delivers these
            // callbacks on the main thread, so they can update views directly.
            call.enqueue(new Callback<SinglePadCastRoot>() {
                @Override
                public void onResponse(Call<SinglePadCastRoot> londonCall, Response<SinglePadCastRoot> apiResponse) {
                    try {
                        // Only a 200 response is processed; any other status code skips this whole
                        // branch.
                        if (apiResponse.code() == 200) {
                            loadingBar.setVisibility(View.GONE);
                            if (apiResponse.body() != null) {
                                SinglePadCastRoot data = apiResponse.body();
                                mainLayout.setVisibility(View.VISIBLE);

                                // Every item of every list entry is applied in turn, so the
                                // episode fields end up holding the values of the last item.
                                if (!data.getList().isEmpty()) {
                                    for (int i = 0; i < data.getList().size(); i++) {
                                        if (!data.getList().get(i).getItems().isEmpty()) {
                                            for (int j = 0; j < data.getList().get(i).getItems().size(); j++) {

                                                com.belretra.android.appmodels.model.singlePodcst.Item item = data.getList().get(i).getItems().get(j);
                                                podcastUrl = item.getPodcastUrl();
                                                // Images are optional here. bigImageUrl changes only
                                                // when the first image has a medium URL; otherwise
                                                // it keeps its previous value.
                                                if (item.getImages() != null && !item.getImages().isEmpty()) {
                                                    if (item.getImages().get(0).getMediumImage() != null) {
                                                        bigImageUrl = item.getImages().get(0).getMediumImage();
                                                    }
                                                    // The thumbnail is read from the second image, when
                                                    // the item has one.
                                                    if (item.getImages().size() > 1 && item.getImages().get(1).getThumbImage() != null) {
                                                        thumbnailUrl = item.getImages().get(1).getThumbImage();
                                                    }
                                                }
                                                title = item.getTitle();
                                                postDate = item.getPostModified();
                                                postLink = item.getPostUrl();
                                                body = item.getBody();
                                                // category is taken from the item's parent section
                                                // rather than a category list.
                                                category = item.getParentsection();
                                                episodeNumber = item.getEpisode();
                                                podcastId = item.getId();
                                                allSections = item.getAll_sections();
                                                articleSection = item.getEvSection();
                                                articleCategory = item.getEvCategory();

                                                try {
                                                    // An empty URL skips loading and details, but the
                                                    // tracking calls below still run for this item.
                                                    if (!podcastUrl.equalsIgnoreCase("")) {
                                                        try {
                                                            if (NetworkUtils.isNetworkAvailable(context)) {
                                                                PlaybackService.player.setDataSource(podcastUrl);
                                                                PlaybackService.player.setOnPreparedListener(player -> {
                                                                    mediaLoadingBar.setVisibility(View.GONE);
                                                                    mediaDuration = PlaybackService.player.getDuration();

                                                                    progressSeekBar.setProgress(0);
                                                                    progressSeekBar.setMax(mediaDuration);
                                                                    startPlayback();
                                                                    updateProgress();
                                                                    prepared = true;
                                                                });
                                                                PlaybackService.player.prepareAsync();
                                                                mediaLoadingBar.setVisibility(View.VISIBLE);
                                                            } else {
                                                                pendingRetry = true;
                                                                showNoInternetMessage();
                                                            }
                                                        } catch (Exception e) {
                                                            Log.e("MyPodcast", "Error setting data source", e);
                                                        }
                                                        showEpisodeDetails();
                                                    }
                                                } catch (Exception e) {
                                                    Log.e("MyPodcast", "Error preparing media player", e);
                                                }
                                                // Track article for analytics
                                                if (articleSection != null) {
                                                    Tracker.setAuthors(articleSection);
                                                }

                                                // trackView runs only when both the URL and the
                                                // title are known.
                                                if (podcastUrl != null && title != null) {
                                                    Tracker.trackView(context, podcastUrl , title);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Error", "Error parsing response", e);
                    }
                }
                @Override
                public void onFailure(Call<SinglePadCastRoot> londonCall, Throwable e) {
                    // Shows the failure's message as a toast and hides the spinner; nothing is
                    // retried.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    loadingBar.setVisibility(View.GONE);
                }
            });
        }


        // For every other source that came with extras, the episode is taken from the intent:
        // either from priorityList at position, or from single-episode extras.
        if (getIntent().getExtras() != null && (!(fromSource.equalsIgnoreCase("Dynamic article"))) && !(fromSource.equalsIgnoreCase("podcast_promotion")))
        {
            fromSource = getIntent().getStringExtra("from");
            sourceName = getIntent().getStringExtra("source");
            mainLayout.setVisibility(View.VISIBLE);
            sectionCategory = getIntent().getStringExtra("category");
            podcastUrl = getIntent().getStringExtra("podcastUrl");
            bigImageUrl = getIntent().getStringExtra("bigImage");
            thumbnailUrl = getIntent().getStringExtra("thumbnail");

            title = getIntent().getStringExtra("title");
            postDate = getIntent().getStringExtra("date");
            postLink = getIntent().getStringExtra("link");
            body = getIntent().getStringExtra("content");
            category = getIntent().getStringExtra("showcategory");
            episodeNumber = getIntent().getStringExtra("episodeNumber");
            podcastId = getIntent().getStringExtra("podcastId");
            allSections = getIntent().getStringExtra("allSection");
            articleSection = getIntent().getStringExtra("articleSection");
            articleCategory = getIntent().getStringExtra("articleCategory");

            mainLayout.setVisibility(View.VISIBLE);
            sectionCategory = getIntent().getStringExtra("category");
            // The list arrives as a Serializable extra and is cast, unchecked, to a list of Item.
            priorityList = (List<Item>) getIntent().getSerializableExtra("priorityList");

            if (priorityList != null && !priorityList.isEmpty()) {
                // position comes from the extras with a default of 0, and it must be a valid index
                // into the list.
                position = getIntent().getIntExtra("position", 0);

                // Fetch initial episode data from list
                podcastUrl = priorityList.get(position).getPodcast_url();
                // As in the next handler, the entry needs at least two images: index 0 for the
                // medium image and index 1 for the thumbnail.
                bigImageUrl = priorityList.get(position).getImages().get(0).getMediumImage();
                thumbnailUrl = priorityList.get(position).getImages().get(1).getThumbImage();

                title = priorityList.get(position).getHeadline();
                postDate = priorityList.get(position).getPost_modified();
                postLink = priorityList.get(position).getPost_url();
                body = priorityList.get(position).getBody();
                category = priorityList.get(position).getCategories().isEmpty() ? null : priorityList.get(position).getCategories().get(0).getName();
                episodeNumber = priorityList.get(position).getEpisode();
                podcastId = priorityList.get(position).getId();
                allSections = priorityList.get(position).getAll_sections();
                articleSection = priorityList.get(position).getEv_section();
                articleCategory = priorityList.get(position).getEv_category();

                // The next and previous arrows are made visible only when a list was supplied.
                nextButton.setVisibility(View.VISIBLE);
                previousButton.setVisibility(View.VISIBLE);

                // Update navigation arrows based on position
                updateNavigationArrows(position);
            } else {

                // Without a list, every field comes straight from the matching single-episode
                // extra.
                podcastUrl = getIntent().getStringExtra("podcastUrl");
                bigImageUrl = getIntent().getStringExtra("bigImage");
                thumbnailUrl = getIntent().getStringExtra("thumbnail");

                title = getIntent().getStringExtra("title");
                postDate = getIntent().getStringExtra("date");
                postLink = getIntent().getStringExtra("link");
                body = getIntent().getStringExtra("content");
                category = getIntent().getStringExtra("showcategory");
                episodeNumber = getIntent().getStringExtra("episodeNumber");
                podcastId = getIntent().getStringExtra("podcastId");
                allSections = getIntent().getStringExtra("allSection");
                articleSection = getIntent().getStringExtra("articleSection");
                articleCategory = getIntent().getStringExtra("articleCategory");
            }
            // Track article for analytics
            if (articleSection != null) {
                Tracker.setAuthors(articleSection);
            }

            if (podcastUrl != null && title != null) {
                Tracker.trackView(context, podcastUrl , title);
            }

        }

        try {
            // The API sources load nothing here, because their audio is set up in the response
            // callback.
            if (fromSource.equalsIgnoreCase("podcast_promotion") || fromSource.equalsIgnoreCase("Dynamic article")) {
                // Playback for these sources starts from the API response
            } else if (podcastUrl != null && !podcastUrl.equalsIgnoreCase("")) {
                try {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        PlaybackService.player.setDataSource(podcastUrl);
                        PlaybackService.player.setOnPreparedListener(player -> {
                            mediaLoadingBar.setVisibility(View.GONE);
                            mediaDuration = PlaybackService.player.getDuration();

                            progressSeekBar.setProgress(0);
                            progressSeekBar.setMax(mediaDuration);
                            startPlayback();
                            updateProgress();
                            prepared = true;
                        });
                        PlaybackService.player.prepareAsync();
                        mediaLoadingBar.setVisibility(View.VISIBLE);
                    } else {
                        pendingRetry = true;
                        showNoInternetMessage();
                    }
                } catch (Exception e) {
                    Log.e("MyPodcast", "Error setting data source", e);
                }
                showEpisodeDetails();
            }
        } catch (Exception e) {
            Log.e("MyPodcast", "Error preparing media player", e);
        }
    }

    /**
     * Renders the current episode fields into the views and the WebView, then records the page
     * view and loads the ads. title, episodeNumber and body must be non-null, since methods are
     * called on them directly.
     */
    public void showEpisodeDetails() {
        mainLayout.setVisibility(View.VISIBLE);

        // Html.fromHtml turns any markup or entities in the title into styled text.
        titleView.setText(Html.fromHtml(title));

        headingView.setText(category);
        // An empty episode number hides the episodeImage layout; any other value is shown in
        // episodeNumberView.
        if (!episodeNumber.equalsIgnoreCase("")) {
            episodeNumberView.setText(episodeNumber);
            episodeImageLayout.setVisibility(View.VISIBLE);
        } else {
            episodeImageLayout.setVisibility(View.GONE);
        }
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // JavaScript and DOM storage are enabled, which the embed scripts in the page wrapper
        // below need in order to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Cached copies are used when available, even if stale; the network is used only for
        // resources that are not cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultFontSize(16);

        // Every link navigation inside the body is sent to WebViewActivity instead of loading in
        // place.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Fragment webviewFragment = new WebViewFragment2();
                Bundle arguments = new Bundle();
                arguments.putString("url", url);
                arguments.putString("cat", "");
                webviewFragment.setArguments(arguments);

                // The url and an empty cat value reach WebViewActivity as extras taken from the
                // same Bundle.
                startActivity(new Intent(MyPodcast.this, WebViewActivity.class).putExtras(arguments));

                // Returning true stops the WebView from loading the link itself.
                return true;
            }
        });

        // Section title from preferences; shown only if body exists
        if (episodeDetailsTitle != null && !episodeDetailsTitle.isEmpty() && episodeDetailsView != null) {
            episodeDetailsView.setText(episodeDetailsTitle);
        }
        // The heading check runs before the cleanup below, so a body of only "<p></p>" still shows
        // the heading and then renders as an empty page.
        if (body.equalsIgnoreCase("")) {
            episodeDetailsView.setVisibility(View.GONE);
        } else {
            episodeDetailsView.setVisibility(View.VISIBLE);
        }

        // The body is trimmed, empty and non-breaking-space-only paragraphs are removed, and then
        // it is trimmed again.
        body=body.trim();
        body=body.replaceAll("<p></p>","");
        body=body.replaceAll("<p>&nbsp;</p>","");
        body=body.trim();
        if (body.contains("www.youtube.com/watch?v=")){
            body=body.replace("www.youtube.com/watch?v=","www.youtube.com/embed/");
        }
        // Night mode gives a dark page with white text; the other branch gives a white page with
        // black text. The menu text is white in both.
        if ((SharedPrefManager.read("setting_night_mode", false)))
        {
            menuText.setTextColor(Color.WHITE);
            webView.setBackgroundColor(Color.parseColor("#222222"));
            // The wrapper loads the embed scripts and defines a font face from the app's assets.
            // Its styles make links borderless and blue and stretch images and iframes to full
            // width.
            htmlContent = "<html><head>" +

                    // Instagram script
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +

                    // Twitter script
                    "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +

                    "<style type=\"text/css\">" +
                    "@font-face {" +
                    "font-family: 'Asap-Reg'; " +
                    "src: url(\"file:///android_asset/Roboto-Regular.ttf\");" +
                    "} " +
                    "a {color:#4995e3; text-decoration:none} " +
                    "p{overflow:hidden} " +
                    "img{width:100%; height:auto} " +
                    "iframe{width:100%;} " +
                    "</style>" +

                    "</head><body style=\"margin: 0; padding: 0\"><font color=\"white\">" + body + "</font></body></html>";
        } else {
            menuText.setTextColor(Color.WHITE);
            webView.setBackgroundColor(Color.parseColor("#ffffff"));
            htmlContent = "<html><head>" +

                    // Instagram script
                    "<script async defer src=\"https://www.instagram.com/embed.js\"></script>" +

                    // Twitter script
                    "<script async src=\"https://platform.twitter.com/widgets.js\" charset=\"utf-8\"></script>" +

                    "<style type=\"text/css\">" +
                    "@font-face {" +
                    "font-family: 'Asap-Reg'; " +
                    "src: url(\"file:///android_asset/Roboto-Regular.ttf\");" +
                    "} " +
                    "a {color:#4995e3; text-decoration:none} " +
                    "p{overflow:hidden} " +
                    "img{width:100%; height:auto} " +
                    "iframe{width:100%;} " +
                    "</style>" +

                    "</head><body style=\"margin: 0; padding: 0\"><font color=\"black\">" + body + "</font></body></html>";
        }
        // The https base URL gives the page an https origin, which relative and scheme-less URLs
        // in the body resolve against.
        webView.loadDataWithBaseURL("https://twitter.com", htmlContent, "text/html", "UTF-8", "");

        // The section label is sourceName followed by ":Audio"; for example, a sourceName of
        // "home" gives "home:Audio".
        UserTracker.trackPageView(MyPodcast.this, podcastId, "", sourceName + ":" + "Audio" , "audio", postLink, allSections, "", "", title);
        // Top and bottom sticky ads use the audio ad values at indices 0 and 3.
        AdsHelper.loadStickyAdView(MyPodcast.this, adLayoutTop, AdsHelper.getHomeAdValue("audio", 0));
        AdsHelper.loadStickyAdView(MyPodcast.this, adLayoutBottom, AdsHelper.getHomeAdValue("audio", 3));

        // The share listener is set again on each render, so it always shares the current
        // episode's fields.
        shareButton.setOnClickListener(view-> shareClicked(view));
    }

    @Override
    public void onClick(final View src) {
        Thread thread = new Thread(){
            public void run() {
                loadSourceSync();
            }
        };
        thread.start();
        switch (src.getId()) {
            case R.id.play:
                startPlayback();
                break;

            case R.id.pause:
                pausePlayback();
                break;
        }
        updateProgress();
    }


    /**
     * When a playlist entry follows, playback moves on to it with the same steps as the next
     * button. Otherwise playback stops, and the screen is left ready to replay from the start.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            // priorityList is null for API-driven and single-episode screens; those take the
            // end-of-list branch below.
            if (priorityList != null && priorityList.size() - 1 > position) {
                    // Resetting puts the completed player back into the idle state before the next
                    // source is set.
                    stopCurrentPlayback();

                    position++;
                    podcastUrl = priorityList.get(position).getPodcast_url();
                    bigImageUrl = priorityList.get(position).getImages().get(0).getMediumImage();
                    thumbnailUrl = priorityList.get(position).getImages().get(1).getThumbImage();

                    title = priorityList.get(position).getHeadline();
                    postDate = priorityList.get(position).getPost_modified();
                    postLink = priorityList.get(position).getPost_url();
                    body = priorityList.get(position).getBody();
                    category = priorityList.get(position).getCategories().isEmpty() ? null : priorityList.get(position).getCategories().get(0).getName();
                    episodeNumber = priorityList.get(position).getEpisode();
                    podcastId = priorityList.get(position).getId();

                    if (!podcastUrl.equalsIgnoreCase("")) {
                        if (NetworkUtils.isNetworkAvailable(MyPodcast.this)) {
                            try {
                                PlaybackService.player.setDataSource(podcastUrl);
                            } catch (IOException e) {
                                Log.e("MyPodcast", "Error setting data source", e);
                            }
                            PlaybackService.player.setOnPreparedListener(player -> {
                                mediaLoadingBar.setVisibility(View.GONE);
                                mediaDuration = PlaybackService.player.getDuration();

                                progressSeekBar.setProgress(0);
                                progressSeekBar.setMax(mediaDuration);
                                startPlayback();
                                updateProgress();
                                prepared = true;
                            });
                            PlaybackService.player.prepareAsync();
                            mediaLoadingBar.setVisibility(View.VISIBLE);
                        } else {
                            pendingRetry = true;
                            showNoInternetMessage();
                        }
                        showEpisodeDetails();

                    }

                    // Update navigation arrows
                    updateNavigationArrows(position);

            } else {
                // The player is paused rather than reset, so the source stays prepared; a later
                // play tap calls start, which replays it from the beginning. The service is also
                // stopped and its notification removed.
                try {
                    PlaybackService.paused = true;
                    PlaybackService.serviceRunning = false;


                    PlaybackService.player.pause();
                    ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(PlaybackService.notificationId);
                    Intent sintent = new Intent(context, PlaybackService.class);
                    stopService(sintent);
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    progressSeekBar.setProgress(0);
                    // The time labels show the full duration and 0:00, matching the rewound seek
                    // bar.
                    totalTimeLabel.setText("" + formatTime(mediaDuration));
                    currentTimeLabel.setText("" + "0:00");
                } catch (Exception e) {
                    Log.e("MyPodcast", "Error pausing media player", e);
                }
            }
        } catch (Exception e) {
            Log.e("MyPodcast", "Error on completion", e);
        }
    }

    /**
     * Formats milliseconds as m:ss, with hours added as a prefix when there are any. Only seconds
     * are zero-padded. For example, 65000 gives "1:05", and 3725000 gives 1 hour, 2 minutes and 5
     * seconds, which prints as "1:2:05".
     */
    public static String formatTime(long millis) {
        String output;
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        String secondsString;
        String minutesString = "" + minutes;
        String hoursString = "" + hours;

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else
            secondsString = "" + seconds;

        // The hours part and its colon are left out entirely when hours is 0.
        output = (hours > 0 ? hoursString + ":" : "") + minutesString + ":" + secondsString;
        return output;
    }

    /**
     * Update Progress bar
     */
    public static void updateProgress() {
        // Refreshes the time labels and seek bar from the player, then schedules itself again one
        // second later. This continues only while the player is playing, so each resume must call
        // it again. Any exception is printed and ends the loop.
        try {
            if (PlaybackService.player.isPlaying()) {
                long playedTime = PlaybackService.player.getDuration();
                long currentDuration = PlaybackService.player.getCurrentPosition();
                // A duration of 0 or less, which MediaPlayer reports when the length is unknown,
                // hides the total time and both skip buttons.
                if (playedTime <= 0) {
                    totalTimeLabel.setVisibility(View.INVISIBLE);
                    forwardImage.setVisibility(View.INVISIBLE);
                    backwardImage.setVisibility(View.INVISIBLE);
                } else {
                    forwardImage.setVisibility(View.VISIBLE);
                    backwardImage.setVisibility(View.VISIBLE);
                    totalTimeLabel.setVisibility(View.VISIBLE);
                }
                // Displaying Total Duration time
                totalTimeLabel.setText("" + formatTime(playedTime));

                // Displaying time completed playing
                currentTimeLabel.setText("" + formatTime(currentDuration));


                progressSeekBar.setProgress((int) PlaybackService.player.getCurrentPosition());

                // Run again after one second
                progressHandler.postDelayed(progressUpdater, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The one Runnable that updateProgress posts to progressHandler to schedule its next run.
     */
    public static final Runnable progressUpdater = () -> updateProgress();


    /**
     * Switches the controls to the paused look: play shown, pause hidden.
     */
    public static void showPlayButton() {
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    /**
     * Switch Pause button visible
     */
    public static void showPauseButton() {
        // Showing pause also restarts the progress loop, because the loop stopped rescheduling
        // itself while playback was paused.
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
        updateProgress();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key closes the screen without animation. The value returned comes from the
        // superclass's onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeScreen();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves every touch event unconsumed.
        return false;
    }


    @Override
    public void onResume() {
        // Tells PlaybackService that this screen is in the foreground.
        PlaybackService.activityVisible = true;
            // The buttons are synced to the shared paused flag only when nothing is preparing;
            // while the spinner shows, they keep their current state.
            if (mediaLoadingBar.getVisibility() == View.GONE) {
                if (!PlaybackService.paused) {
                    showPauseButton();
                } else {
                    showPlayButton();
                }
            }
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cleared after super.onStop to tell PlaybackService that the screen is no longer visible.
        PlaybackService.activityVisible = false;
        try {
            // When online and playing, playback is handed to PlaybackService with action_play so
            // it can continue in the background. When offline, leaving the screen stops playback.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // The title and category are handed over through static fields before the service
                // is started, so it has the episode details.
                PlaybackService.currentCategory = category;
                PlaybackService.currentTitle = title;
                // The service is started only if audio is playing and the service is not already
                // running.
                if (!(PlaybackService.paused) && !PlaybackService.serviceRunning) {
                    Intent intent = new Intent(context, PlaybackService.class);
                    intent.setAction("action_play");
                    startService(intent);
                }
            } else {
                if (PlaybackService.player != null) {

                    if (PlaybackService.player.isPlaying()) {
                        PlaybackService.player.stop();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Error stopping media player", e);
        }
    }

    /**
     * Stops any audio and returns the shared player to the idle state so a new source can be set.
     * Both buttons are hidden until the next preparation shows pause.
     */
    public final void stopCurrentPlayback() {
        try {
            if (PlaybackService.player != null && PlaybackService.player.isPlaying()) {
                PlaybackService.paused = true;
                PlaybackService.player.stop();
            }
            // reset runs even when nothing was playing, so a paused or completed player is also
            // cleared.
            if (PlaybackService.player != null) PlaybackService.player.reset();

            // Reset UI
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);

        } catch (Exception e) {
            Log.e("MyPodcast", "Error stopping audio", e);
        }
    }

    /**
     * Greys out the arrow for a direction that has no further entry. priorityList must be
     * non-null. For example, with 5 entries, position 4 greys next, position 0 greys previous, and
     * positions 1 to 3 leave both black.
     */
    public final void updateNavigationArrows(int position) {
        if (position == priorityList.size() - 1) {
            nextButton.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_grey));
            previousButton.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
        } else if (position == 0) {
            nextButton.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
            previousButton.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_grey));
        } else {
            nextButton.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
            previousButton.setColorFilter(ContextCompat.getColor(this, R.color.media_tint_black));
        }
    }

    public void showNoInternetMessage() {
        String toastText = "No Internet Connection!";
        Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks the shared state as playing and starts the player. If the background service is
     * running, it is restarted with action_play and the current title and category. The pause
     * button is shown even if starting failed.
     */
    public final void startPlayback() {
        try {
            if (PlaybackService.player != null) {
                PlaybackService.paused = false;
                // The hardware volume keys then control the music stream while this screen is in
                // front.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                PlaybackService.player.start();
                if (PlaybackService.serviceRunning) {
                    PlaybackService.currentCategory = category;
                    PlaybackService.currentTitle = title;
                    try {
                        Intent intent = new Intent(context, PlaybackService.class);
                        // The service is stopped before it is started again with the new action
                        // and the updated details.
                        stopService(intent);
                        intent.setAction("action_play");
                        startService(intent);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Error", "Error playing audio", e);
        }
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the source and prepares it synchronously. prepare blocks until the source is ready,
     * which is why onClick runs this on a separate thread.
     */
    private void loadSourceSync() {
        try {
            PlaybackService.player.setDataSource(podcastUrl);
            PlaybackService.player.prepare();
            mediaDuration = PlaybackService.player.getDuration();
            progressSeekBar.setProgress(0);
            progressSeekBar.setMax(mediaDuration);
        } catch (Exception e) {
            Log.e("MyPodcast", "Error setting data source", e);
        }
    }

    /**
     * Pauses the shared player and marks it paused. If the service is running, it is restarted
     * with action_pause so that it reflects the paused state. The buttons switch to play whether
     * or not a player exists.
     */
    public final void pausePlayback() {
        if (PlaybackService.player != null) {
            PlaybackService.paused = true;
            PlaybackService.player.pause();
            if (PlaybackService.serviceRunning) {
                PlaybackService.currentCategory = category;
                PlaybackService.currentTitle = title;
                try {
                    Intent intent = new Intent(context, PlaybackService.class);
                    stopService(intent);
                    intent.setAction("action_pause");
                    startService(intent);
                } catch (Exception e) {
                }
            }
        }
        playButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.GONE);
    }

    public final void closeScreen() {
        finish();
        // disable animations while moving out of this screen so that it doesn't look bad
        overridePendingTransition(0, 0);
    }

    /**
     * Bound to the back layout; it closes the screen the same way as the back key.
     */
    private void backPressed(View v) {
        closeScreen();
    }

    private void shareClicked(View v) {
        // podcastId must be a numeric string, because Integer.valueOf throws NumberFormatException
        // for anything else.
        ShareUtils.shareArticle(context, title, postLink, Integer.valueOf(podcastId));
    }
}
