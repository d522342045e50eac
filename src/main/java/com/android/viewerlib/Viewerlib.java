/*
 * Central configuration and entry point for the viewer library. init stores the application
 * context, initializes ViewerClass, creates the SharedPrefManager and seeds three key strings into
 * preferences; it must run before any method that uses sharePrefManager. Most setters write a
 * value both to a field of the lazily created singleton and to SharedPrefManager, and many getters
 * return that field unless it still holds its "unset" marker (null, 0 or false), falling back to
 * the stored preference. The login token and collection data skip SharedPrefManager and are kept
 * in two private SharedPreferences files. The remaining methods hand work to ViewerClass,
 * Filemanager, Document and the download service to queue downloads, delete stored data and launch
 * the PDF, EPUB, clip and download-manager activities, with PDF download and rendering gated on
 * whether the native mupdf_java library can be found.
 */
package com.android.viewerlib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.clips.RWClipGalleryActivity;
import com.android.viewerlib.coredownloader.Filemanager;
import com.android.viewerlib.downloadmanager.AsyncProfileLoader;
import com.android.viewerlib.downloadmanager.UserProfileLoader;
import com.android.viewerlib.epubviewer.EpubViewerActivity;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.lastreads.LastReads;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.serviceManager.DownloadServiceActivity;
import com.android.viewerlib.utility.Analytics;
import com.android.viewerlib.utility.Document;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.SharedPrefManager;
import com.android.viewerlib.utility.ViewerClass;

import java.io.File;
import java.util.ArrayList;

/* ******************************
 Viewerlib for viewer only
****************************** */ 

public class Viewerlib{
    
    //Pref names
    private static final String MASTER_ANALYTICS_ID_PREF_NAME = "master_analytics_id_pref_name";
    /**
     * Static preference keys shared by every instance. Further keys are declared as instance
     * fields near the end of the class; both sets are passed to the same SharedPrefManager.
     */
    private static final String APP_NAME_PREF_NAME = "app_name_pref";
    private static final String INFINITE_WL_USER_AUTH_PREF_NAME = "infinite_el_key_pref_name";
    private static final String INFINITE_INSTITUTION_REFERENCE_PREF_NAME = "infinite.institution.reference.pref.name";
    private static final String INFINITE_READING_ON_WL_PREF_NAME = "infinite_reading_on_wl_pref_name";
    private static final String INFINITE_ENABLE_TRACKING_PREF_NAME = "infinite_enable_tracking_pref_name";
    private static final String GUEST_GET_API_PREF_NAME = "guest.get.api.base.pref";
    private static final String LOGGEDIN_GET_API_PREF_NAME = "loggedin.get.api.base.pref";
    private static final String POST_API_PREF_NAME = "post.api.base.pref";
    private static final String ENABLE_WEBP_PNG_PREF_NAME = "enable_webp_png_pref";
    private static final String ENABLE_WEBP_JPG_PREF_NAME = "enable_webp_jpg_pref";
    private static final String SHOW_BANNER_AD_PREF_NAME = "show_banner_ad_pref_name";
    private static final String SHOW_INTERSTITIAL_AD_PREF_NAME = "show_interstitial_ad_pref_name";
    private static final String INTERSTISTIAL_AD_PER_VOLUME_PREF_NAME = "interstitial_ad_per_volume_pref";
    private static final String INTERSTISTIAL_AD_AFTER_SECONDS_PREF_NAME = "interstitial_ad_after_seconds_pref";
    private static final String INTERSTISTIAL_AD_AFTER_SWIPE_PREF_NAME = "interstitial_ad_after_swipe_pref";
    private static final String INFINITE_TRACK_READ_AFTER_SECONDS_PREF_NAME = "infinite_track_read_after_seconds_pref_name";
    /**
     * Public so other code can read the seeded key strings back from SharedPrefManager under these
     * names.
     */
    public static final String READWHERE_PUBLIC_KEY_PREF ="readwhere.public.key.pref";
    public static final String READWHERE_API_PUBLIC_KEY_PREF ="readwhere.api.public.key.pref";
    public static final String READWHERE_MOBI_PUBLIC_KEY_PREF ="readwhere.mobi.public.key.pref";
    
    
    /**
     * Created only in init. Until then, every setter and fallback getter that touches it throws
     * NullPointerException.
     */
    private static SharedPrefManager sharePrefManager;
    /**
     * Context captured by init. isSoExists and getSoPath use it to locate the native library save
     * area, so they also depend on init having run.
     */
    private static Context mContext;
    /**
     * The package string is prepended to the canonical class name, so the tag carries the package
     * prefix twice.
     */
    private static final String TAG = "com.android.viewerlib" + Viewerlib.class.getCanonicalName();
    /**
     * Values that init writes under the matching *_PREF keys, and only when those keys are still
     * missing or empty.
     */
    private static String READWHERE_PUBLIC_KEY ="30820122300d06092a864886f70d01010105000382010f003082010a0282010100955898322c04c5e9fdf700ef687485cee1b73ca6068a13e61fba7a8a46cbaa54bb0bcae7da80a0e93dd29c78ddcd8c399d785e7328146ef7c192026872cc3266dc25a8e907d6fdd56ebf2b9b373c9c28a56267e53063cb03e1f961764ee4594f00138fce40465baceed6cbc798ce3190d72d7843338ab7fe6798d3c272cb00184dabb43f012c8294c2ddc1ec51cdc8219e31093a34b4f02dab71dd666e4488f1d365ba001932b0145cfb72bee4ddcb71238b370cfa178ec6e9969808aec18af6bfa162a093ba093ef79e8dce88d17712ca0edb547ef19829eb0d7ed0a30af422fd3200eaa0980f6285fa119f26a57060bd652685dafab9c01754cdbc8d0153230203010001";
    private static String READWHERE_API_PUBLIC_KEY ="30820122300d06092a864886f70d01010105000382010f003082010a0282010100d3a2317ab9ab3ecc95db0b27bf3129bf477a0763b79c4a6f8bbbd6f38333e25550dd869d66d712bb845ed005c49e997035e4552698bb6317a02c202d6d8bbf40e57304311bf4d6db2aee4d2ac9bb40d70da022c07c2041392f2e82cfcc11cf3190799a75e1bffed925d58f9862b3df4affea40d033a6d769382f29dbd560bc68a20044e6dc3e6e439d7b993cd89dcd7116bf6a29d596463b506fb46afa18f500f5cc795b268d108c573f3da29806705eed6c271354ef3b14b9dafa7cd423e27815a220e3da7f8ece2fb9513bb9cebc6f2cd3070aaec39bd57b90c6661439cc46842e50f6c9be98982c6bbcf61e1eee67009d5643555e80569c73568d3e0024cd0203010001";
    private static String READWHERE_MOBI_PUBLIC_KEY ="30820122300d06092a864886f70d01010105000382010f003082010a0282010100a2fe91e176bc44718b728c6dc36d372b7c3f3bd94bd06a21511f2a685459369a65ce10a9612a9d26c5bc8f452eb8a8147fc6b8fbdcd606416d1d7ecab8fe920170035213e523f89f38076a452571597d483d8d82e7a97bea2ad7c39289974f328cfc992968ed0eb5bcf2936528dbe507e4ec3c433caea4900eca6d3c5a06171627db1b566c3089a1aa0b9ecc3e2fcb1d34cfab449db33797f2e101f4468519c7991e33f3bedc81eda6d3d9786d9f1b60e41f856d2cf28819def8e0a4dd5c17213f4705107c36776dcfa27514a379b3b619f9278a27cb16b819f2ef6cb5afb3e5d45cd8fe0e8660443fd9a926c3d347df842c88cb4e5f22788d2df2bd70c773cf0203010001";

    /**
     * Lazily created by getInstance. The constructor is public, but the setters always write into
     * this shared instance.
     */
    private static Viewerlib sInstance;

    /**
     * The order matters: sharePrefManager must exist before the three save calls, because each of
     * them reads and writes through it.
     */
    public static void init(Context context){
    	mContext = context;
    	ViewerClass.init(mContext);
        sharePrefManager = new SharedPrefManager(mContext);
        saveReadwhereApiDomainKey(READWHERE_API_PUBLIC_KEY);
        saveReadwhereDomainKey(READWHERE_PUBLIC_KEY);
        saveReadwhereMobiDomainKey(READWHERE_MOBI_PUBLIC_KEY);
    }
    
    /**
     * Creates the singleton on first use with no synchronization, and returns the same object on
     * later calls.
     */
    public static Viewerlib getInstance(){
        if(sInstance == null){
            sInstance = new Viewerlib();
        }
        
        return sInstance;
       
    }

    /**
     * Returns the context passed to init, or null if init has not been called yet.
     */
    public static Context checkInstance(){
    	return mContext;
    }

    /**
     * Clears the in-memory token, commits the new token to the login preferences file, clears the
     * cached email, and then starts an asynchronous profile load.
     */
    public void dologin(Context context, String token){

        RWViewerLog.d(TAG," dologin >>>>>>>>>>>>>>> ");
        // With the field null, getRWToken falls through to the preference that is written on the
        // next line.
        getInstance().RWToken = null;
        // commit writes synchronously, so the token is stored before the profile loader is started
        // below.
        savePrefRWToken(context, token);
        UserProfileLoader.clear_email();
        loadProfileObj(context);
    } 

    /**
     * Token and id go into a separate preferences file from the login token, so dologout leaves
     * them in place.
     */
    public void saveCollectionData(Context context, String token, String collectionId){

        RWViewerLog.d(TAG," saveCollectionData >>>>>>>>>>>>>>> ");
        savePrefCollectionToken(context, token, collectionId);
    } 

    /**
     * Runs the profile loader as an AsyncTask-style task. The call returns at once and the load
     * finishes later.
     */
    private void loadProfileObj(Context context){
        AsyncProfileLoader obj = new AsyncProfileLoader(context);
        obj.execute();
    }   

     /**
      * Analytics.initialize is called after the field is set, so it runs with the new id already
      * in memory; the id is also persisted for later processes.
      */
     public void setAnalyticsId(Context context, String clientAnalyticsId) {
        getInstance().clientAnalyticsId = clientAnalyticsId;
        Analytics.initialize(context);
        sharePrefManager.setKeyString(ANALYTICS_ID_PREF_NAME, clientAnalyticsId);
    }

     public void setMasterAnalyticsId(Context context, String masterAnalyticsId) {
        getInstance().masterAnalyticsId = masterAnalyticsId;
        Analytics.initialize(context);
        sharePrefManager.setKeyString(MASTER_ANALYTICS_ID_PREF_NAME, masterAnalyticsId);
    }

    public void setEpaperBannerAdsId(String epaperBannerAdsId){
        getInstance().epaperBannerAdsId = epaperBannerAdsId;
        sharePrefManager.setKeyString(EPAPER_BANNER_AD_ID_PREF_NAME, epaperBannerAdsId);
    }

    public void setEpaperInterstitialAdsId(String epaperInterstitialAdsId){
        getInstance().epaperInterstitialAdsId = epaperInterstitialAdsId;
        sharePrefManager.setKeyString(EPAPER_INTERSTISTIAL_AD_ID_PREF_NAME, epaperInterstitialAdsId);
    }

    /**
     * The int settings here are stored in memory and in preferences. The getters treat 0 as
     * "unset" and only then read the preference.
     */
    public void setInterstitialAdPerVolume(int interstitial_ad_per_volume){
        getInstance().interstitial_ad_per_volume = interstitial_ad_per_volume;
        sharePrefManager.setKeyInt(INTERSTISTIAL_AD_PER_VOLUME_PREF_NAME, this.interstitial_ad_per_volume);
    }

    public void setInterstitialAdAfterSeconds(int interstitial_ad_after_seconds){
        getInstance().interstitial_ad_after_seconds = interstitial_ad_after_seconds;
        sharePrefManager.setKeyInt(INTERSTISTIAL_AD_AFTER_SECONDS_PREF_NAME, this.interstitial_ad_after_seconds);
    }

    public void setInterstitialAdAfterSwipe(int interstitial_ad_after_swipe){
        getInstance().interstitial_ad_after_swipe = interstitial_ad_after_swipe;
        sharePrefManager.setKeyInt(INTERSTISTIAL_AD_AFTER_SWIPE_PREF_NAME, this.interstitial_ad_after_swipe);
    }

    public void setInfiniteTrackReadAfterSeconds(int infiniteTrackReadAfterSeconds){
        getInstance().infiniteTrackReadAfterSeconds = infiniteTrackReadAfterSeconds;
        sharePrefManager.setKeyInt(INFINITE_TRACK_READ_AFTER_SECONDS_PREF_NAME, this.infiniteTrackReadAfterSeconds);
    }

    public void setInfiniteWLUserAuth(String infiniteWLUserAuth){
        getInstance().infiniteWLUserAuth = infiniteWLUserAuth;
        sharePrefManager.setKeyString(INFINITE_WL_USER_AUTH_PREF_NAME, this.infiniteWLUserAuth);
    }

    public void setInfiniteInstitutionReference(String infiniteInstitutionReference){
        getInstance().infiniteInstitutionReference = infiniteInstitutionReference;
        sharePrefManager.setKeyString(INFINITE_INSTITUTION_REFERENCE_PREF_NAME, this.infiniteInstitutionReference);
    }

    /**
     * The directory and save-area names are held only in memory, so each process starts with the
     * defaults declared below unless these setters are called again.
     */
    public void setViewerDir(String viewerDir){
        getInstance().VIEWER_DIR = viewerDir;
    }

    public void setSaveareaViewer(String saveareaViewer){
        getInstance().SAVE_AREA_VIEWER = saveareaViewer;
    }

    public void setSaveareaViewerSO(String saveareaViewerSO){
        getInstance().SAVE_AREA_VIEWER_SO = saveareaViewerSO;
    }

    public void setSaveareaGeneral(String saveareaGeneral){
        getInstance().SAVE_AREA_GENERAL = saveareaGeneral;
    }

    /**
     * The boolean toggles here persist their value. Their getters return the field when it is true
     * and read the preference when it is false.
     */
    public void setLoginEnabled(boolean isEnabled){
        getInstance().IsLoginEnabled = isEnabled;
        sharePrefManager.setKeyBoolean(IS_LOGIN_ENABLED_PREF_NAME, isEnabled);
    }

    /**
     * The API base URLs are written both to the field and to preferences. Their getters check the
     * preference first.
     */
    public void setGuestGetApiBase(String guestgetapibase){
        GUEST_GET_API_BASE = guestgetapibase;
        sharePrefManager.setKeyString(GUEST_GET_API_PREF_NAME, guestgetapibase);
    } 

    public void setLoggedinGetApiBase(String loggedingetapibase){
        LOGGEDIN_GET_API_BASE = loggedingetapibase;
        sharePrefManager.setKeyString(LOGGEDIN_GET_API_PREF_NAME, loggedingetapibase);
    } 

    public void setPostApiBase(String postapibase){
        POST_API_BASE = postapibase;
        sharePrefManager.setKeyString(POST_API_PREF_NAME, postapibase);
    } 

    public void enableClipbook(boolean isEnabled){
        getInstance()._isEnabledClipbook = isEnabled;
        sharePrefManager.setKeyBoolean(IS_CLIPBOOK_ENABLED_PREF_NAME, isEnabled);
    }

    public void enableClip(boolean isEnabled){
        getInstance()._isEnabledClip = isEnabled;
        sharePrefManager.setKeyBoolean(IS_CLIP_ENABLED_PREF_NAME, isEnabled);
    }

    public void setHDViewerEnabled(boolean isEnabled){
        getInstance().HDViewerEnabled = isEnabled;
        sharePrefManager.setKeyBoolean(HDViewerEnabled_PREF_NAME, isEnabled);
    }
    
    public void setShowingHDButton(boolean isEnabled){
        getInstance().ShowHDButton = isEnabled;
        sharePrefManager.setKeyBoolean(SHOW_HDBUTTON_PREF_NAME, isEnabled);
    }

    public void setEpaperURL(String epaperURL){
        getInstance().epaperURL = epaperURL;
        sharePrefManager.setKeyString(EPAPER_URL_PREF_NAME, epaperURL);
    }

    public void setAppLinkURL(String appLinkURL){
        getInstance().appLinkURL = appLinkURL;
        sharePrefManager.setKeyString(APPLINK_URL_PREF_NAME, appLinkURL);
    }

    public void setAppName(String appName){
        getInstance().appName = appName;
        sharePrefManager.setKeyString(APP_NAME_PREF_NAME, appName);
    }

    public void setRatingEnabled(Boolean ratingEnabled){
        getInstance().ratingEnabled = ratingEnabled;
        sharePrefManager.setKeyBoolean(IS_RATING_ENABLED_PREF_NAME, ratingEnabled);
    }

    public void setInfiniteReadingOnWL(Boolean infiniteReadingOnWL){
        getInstance().infiniteReadingOnWL = infiniteReadingOnWL;
        sharePrefManager.setKeyBoolean(INFINITE_READING_ON_WL_PREF_NAME, infiniteReadingOnWL);
    }

    public void setInfiniteEnableTracking(Boolean infiniteEnableTracking){
        getInstance().infiniteEnableTracking = infiniteEnableTracking;
        sharePrefManager.setKeyBoolean(INFINITE_ENABLE_TRACKING_PREF_NAME, infiniteEnableTracking);
    }

    /**
     * The WebP flags and the slow-network flag are in-memory only and reset to their field
     * defaults in each new process.
     */
    public void setEnableWebpPNG(boolean enableWebpPNG){
        getInstance().enableWebpPNG = enableWebpPNG;
    }

    public void setEnableWebpJPG(boolean enableWebpJPG){
        getInstance().enableWebpJPG = enableWebpJPG;
    }

    public void setShowBannerAd(Boolean showBannerAd){
        getInstance().showBannerAd = showBannerAd;
        sharePrefManager.setKeyBoolean(SHOW_BANNER_AD_PREF_NAME, showBannerAd);
    }

    public void setShowInterstistialAd(Boolean showInterstistialAd){
        getInstance().showInterstistialAd = showInterstistialAd;
        sharePrefManager.setKeyBoolean(SHOW_INTERSTITIAL_AD_PREF_NAME, showInterstistialAd);
    }

    public void setShowSlowNetworkSnackBar(boolean showSlowNetworkSnackBar){
        getInstance().showSlowNetworkSnackBar = showSlowNetworkSnackBar;
    }

    public void setLoginClass(Class loginclass){
        mLoginClass = loginclass;
        // stored as the binary name so getLoginClass can resolve it with Class.forName
        sharePrefManager.setKeyString(LOGIN_CLASS_PREF_NAME, loginclass.getName());
    }

    /**
     * The day count is stored on this instance before ViewerClass.deleteOldVolumes runs. The
     * getInstance call just before it initializes ViewerClass's singleton first.
     */
    public void deleteOldVolumes(int OldVolumesDAYSTODELETE){
        this.OldVolumesDAYSTODELETE = OldVolumesDAYSTODELETE;
        ViewerClass.getInstance();
        ViewerClass.deleteOldVolumes();
    }

    /**
     * A null field means the id was not set in this process, so the id saved by an earlier
     * setAnalyticsId call is returned instead.
     */
    public String getClientAnalyticsId(){
        if(clientAnalyticsId==null) {
            return sharePrefManager.getStringKey(ANALYTICS_ID_PREF_NAME);
        }
        return clientAnalyticsId;
    }

    public String getMasterAnalyticsId(){
        if(masterAnalyticsId == null){
            return sharePrefManager.getStringKey(MASTER_ANALYTICS_ID_PREF_NAME);
        }

        return masterAnalyticsId;
    }

    /**
     * No shown code assigns a non-null value to RWToken, so in practice the result comes from the
     * login preferences file, and is null after dologout.
     */
    public String getRWToken(Context context){
        RWViewerLog.d(TAG," getRWToken >>>>>>>>>>>>>>> ");
        String rwToken = RWToken;
        if(rwToken==null){
            rwToken = getPrefRWToken(context);
        }
        return rwToken;
    }

    /**
     * Both collection getters read the preferences file written by saveCollectionData and return
     * null when nothing has been saved.
     */
    public String getCollectionToken(Context context){
        RWViewerLog.d(TAG," getCollectionToken >>>>>>>>>>>>>>> ");
        String token = getPrefCollectionToken(context);
        return token;
    }

    public String getCollectionId(Context context){
        RWViewerLog.d(TAG," getCollectionId >>>>>>>>>>>>>>> ");
        String collectionId = getPrefCollectionId(context);
        RWViewerLog.d(TAG," getCollectionId >>>>>>>>>>>>>>> collectionId "+collectionId);
        return collectionId;
    }

    

    public String getEpaperBannerAdsId(){
        if(epaperBannerAdsId==null){
            return sharePrefManager.getStringKey(EPAPER_BANNER_AD_ID_PREF_NAME);
        }

        return epaperBannerAdsId;
    }

    public String getEpaperInterstitialAdsId(){
        if(epaperInterstitialAdsId==null){
            return sharePrefManager.getStringKey(EPAPER_INTERSTISTIAL_AD_ID_PREF_NAME);
        }

        return epaperInterstitialAdsId;
    }

    /**
     * Example: the field starts at 10, so 10 is returned until it is set to 0. At that point the
     * getter returns whatever SharedPrefManager holds under the key.
     */
    public int getInterstitialAdPerVolume(){
        if(interstitial_ad_per_volume==0){
            return sharePrefManager.getKeyInt(INTERSTISTIAL_AD_PER_VOLUME_PREF_NAME);
        }

        return interstitial_ad_per_volume;
    }

    public int getInterstitialAdAfterSeconds(){
        if(interstitial_ad_after_seconds==0){
            return sharePrefManager.getKeyInt(INTERSTISTIAL_AD_AFTER_SECONDS_PREF_NAME);
        }

        return interstitial_ad_after_seconds;
    }

    public int getInterstitialAdAfterSwipe(){
        if(interstitial_ad_after_swipe==0){
            return sharePrefManager.getKeyInt(INTERSTISTIAL_AD_AFTER_SWIPE_PREF_NAME);
        }

        return interstitial_ad_after_swipe;
    }

    public int getInfiniteTrackReadAfterSeconds(){
        if(infiniteTrackReadAfterSeconds==0){
            return sharePrefManager.getKeyInt(INFINITE_TRACK_READ_AFTER_SECONDS_PREF_NAME);
        }

        return infiniteTrackReadAfterSeconds;
    }


    public String getInfiniteWLUserAuth(){
        if(infiniteWLUserAuth==null){
            return sharePrefManager.getStringKey(INFINITE_WL_USER_AUTH_PREF_NAME);
        }

        return infiniteWLUserAuth;
    }

    public String getInfiniteInstitutionReference(){
        if(infiniteInstitutionReference==null){
            return sharePrefManager.getStringKey(INFINITE_INSTITUTION_REFERENCE_PREF_NAME);
        }

        return infiniteInstitutionReference;
    }

    public String getEpaperURL(){
        if(epaperURL==null){
            return sharePrefManager.getStringKey(EPAPER_URL_PREF_NAME);
        }

        return epaperURL;
    }

    public String getAppLInkURL(){
        if(appLinkURL==null){
            return sharePrefManager.getStringKey(APPLINK_URL_PREF_NAME);
        }

        return appLinkURL;
    }

    public String getAppName(){
        if(appName==null){
            return sharePrefManager.getStringKey(APP_NAME_PREF_NAME);
        }

        return appName;
    }
    
    public String getViewerDir(){
        return VIEWER_DIR;
    }

    /**
     * A true field wins at once. A false field, the default, defers to the stored preference, so a
     * value persisted as true in an earlier run is still reported as true.
     */
    public Boolean getRatingEnabled(){
        if(!getInstance().ratingEnabled){
            return sharePrefManager.getKeyBoolean(IS_RATING_ENABLED_PREF_NAME);
        }

        return ratingEnabled;
    }

    public Boolean getInfiniteReadingOnWL(){
        if(!getInstance().infiniteReadingOnWL){
            return sharePrefManager.getKeyBoolean(INFINITE_READING_ON_WL_PREF_NAME);
        }

        return infiniteReadingOnWL;
    }

    public Boolean getInfiniteEnableTracking(){
        if(!getInstance().infiniteEnableTracking){
            return sharePrefManager.getKeyBoolean(INFINITE_ENABLE_TRACKING_PREF_NAME);
        }

        return infiniteEnableTracking;
    }

    /**
     * The stored preference takes priority over the field, and the field default is used only when
     * nothing was ever saved under the key.
     */
    public String getGuestGetApiBase(){

        if(sharePrefManager.getStringKey(GUEST_GET_API_PREF_NAME)!=null){
            return sharePrefManager.getStringKey(GUEST_GET_API_PREF_NAME);
        }

        return GUEST_GET_API_BASE;
    }

    public String getLoggedinGetApiBase(){

        if(sharePrefManager.getStringKey(LOGGEDIN_GET_API_PREF_NAME)!=null){
            return sharePrefManager.getStringKey(LOGGEDIN_GET_API_PREF_NAME);
        }

        return LOGGEDIN_GET_API_BASE;
    }

    public String getPostApiBase(){

        if(sharePrefManager.getStringKey(POST_API_PREF_NAME)!=null){
            return sharePrefManager.getStringKey(POST_API_PREF_NAME);
        }

        return POST_API_BASE;
    }

    public Boolean getEnableWebpPNG(){
        return enableWebpPNG;
    }

    public Boolean getEnableWebpJPG(){
        return enableWebpJPG;
    }

    public boolean getShowSlowNetworkSnackBar(){
        return showSlowNetworkSnackBar;
    }
    
    public String getSaveareaViewer(){
        return SAVE_AREA_VIEWER;
    }

    public String getSaveareaViewerSO(){
        return SAVE_AREA_VIEWER_SO;
    }
    

    
    /**
     * IsLoginEnabled starts as true, so the preference is read only after setLoginEnabled(false)
     * has been called in this process.
     */
    public Boolean getLoginEnabled() {
       if(!IsLoginEnabled){
            return sharePrefManager.getKeyBoolean(IS_LOGIN_ENABLED_PREF_NAME);
        }
        return IsLoginEnabled;
    }

    /**
     * showBannerAd starts as true, so the result is true unless it was set false in this process;
     * in that case the persisted value is returned.
     */
    public Boolean getShowBannerAd() {
        return !getInstance().showBannerAd ? sharePrefManager.getKeyBoolean(SHOW_BANNER_AD_PREF_NAME) : showBannerAd;
    }

    public Boolean getShowInterstistiallAd() {
        return !getInstance().showInterstistialAd ? sharePrefManager.getKeyBoolean(SHOW_INTERSTITIAL_AD_PREF_NAME) : showInterstistialAd;
    }
    

    
    /**
     * Rebuilds the class from the binary name saved by setLoginClass and caches it in mLoginClass.
     * It returns null if no name was saved or the class cannot be loaded.
     */
    public Class getLoginClass() {
        
        if(mLoginClass==null){
            String loginClassName = sharePrefManager.getStringKey(LOGIN_CLASS_PREF_NAME);
            if(loginClassName == null){
                return null;
            }
            try {
                mLoginClass = Class.forName(loginClassName);
            } catch (ClassNotFoundException ex) {
                return null;
            }
        }
        return mLoginClass;
    }

    
    public String getSaveareaGeneral(){
        return SAVE_AREA_GENERAL;
    }

    /**
     * Builds a new LastReads for each call and returns its list. Nothing is cached here.
     */
    public ArrayList<Document> getLastreads(Context context){
        LastReads _lastreads = new LastReads(context);
        return _lastreads.getlastreads();
    }
    
    /**
     * Returns an empty string rather than null when no token is stored. Otherwise it returns the
     * address cached by UserProfileLoader, which dologin clears and reloads.
     */
    public String getuser_email(Context context) {
        
        return (getInstance().getRWToken(context)!= null) ? UserProfileLoader.get_email_adress():"";
    }
    
    public Boolean isEnabledClipbook() {
        return !_isEnabledClipbook ? sharePrefManager.getKeyBoolean(IS_CLIPBOOK_ENABLED_PREF_NAME) : _isEnabledClipbook;
    }
    
    public Boolean isEnabledClip() {
        return !_isEnabledClip ? sharePrefManager.getKeyBoolean(IS_CLIP_ENABLED_PREF_NAME) : _isEnabledClip;
    }

    public Boolean getHDViewerEnabled() {
       if(!HDViewerEnabled){
            return sharePrefManager.getKeyBoolean(HDViewerEnabled_PREF_NAME);
        }
        return HDViewerEnabled;
    }
    
    /**
     * Returns false whenever getHDViewerEnabled is false, whatever the button setting is. Only
     * when the HD viewer is enabled does the usual field-then-preference fallback apply.
     */
    public Boolean IsShowingHDButton() {
        if ( getInstance().getHDViewerEnabled()){
            if(!ShowHDButton){
                return sharePrefManager.getKeyBoolean(SHOW_HDBUTTON_PREF_NAME);
            }
            return ShowHDButton;
        }else{
            return false;
        }
       
    }

    public String getCurrentViewerPath(Context context){
        return Filemanager.getCurrentViewerPath(context);
    }
    
    /**
     * editor.clear empties the whole login preferences file, not only the token key, and the
     * cached email is dropped so getuser_email cannot return a stale address.
     */
    public void dologout(Context context) {  
        RWViewerLog.d(TAG," dologout >>>>>>>>>>>>>>> ");     
        clearPrefRWToken(context);
        UserProfileLoader.clear_email();

    }

    /**
     * Removes stored viewer data in three steps: the files under the current viewer path, every
     * Document record, and the download service's data.
     */
    public void deleteViewerData(Context context) {  

        String location = Filemanager.getCurrentViewerPath(context);
        File file = new File(location);  
        
        // Only the children are deleted, so the viewer directory itself remains for later
        // downloads.
        if (file.exists() == true){
            String[] children = file.list();  
            for ( String child : children ) {  
               Helper.deleteDir(new File(file, child));
            }
        }
        

        // If getAllDocuments returns null, this step is skipped. Otherwise each document is
        // deleted in list order.
        ArrayList<Document> _list = null;
         _list = Document.getAllDocuments(); 
        if(_list != null){
            for(int i =0; i<_list.size(); i++)
                _list.get(i).delete();
        }

        // A failure while clearing the download service is logged and swallowed, so the file and
        // document deletions above are not undone.
        try{
            DBDownloadService _download_Service =  new DBDownloadService();
            _download_Service.deletedata();
        }
        catch(Exception se){
            RWViewerLog.e(TAG," Exception >>>>>>> message "+se.getMessage());
        }

    } 

    /**
     * Reports whether the native mupdf_java library is usable. It first looks for the file in the
     * SO save area, and otherwise tries to load it. Loading is a side effect of this check.
     */
    public Boolean isSoExists(){

        String libname = Filemanager.getViewerSOSaveArea(mContext)+"libmupdf_java.so";
        File libfile = new File(libname);
        
        // When the file is already present in the save area, the method returns true without
        // loading it.
        if(libfile.exists()){
            return true;
        }
        
        try {

           if((new File(libname).exists())) {
               RWViewerLog.d(TAG,"libName /system/lib/mupdf_java file not exists");
               System.load(libname);
               return true;
           }else{
               RWViewerLog.d(TAG,"libPath1 mupdf_java file not exists");
               // System.loadLibrary searches the app's native library path for libmupdf_java.so.
               // It throws UnsatisfiedLinkError when the library is not found.
               System.loadLibrary("mupdf_java");
               return true;
           }
           
       } catch (Error e) {
          // The catch is on Error, not Exception, because link failures are Errors. Any of them
          // makes the library count as unavailable.
          return false;
       }
      
    }

    /**
     * Returns the save-area file path whenever isSoExists is true, and null otherwise. Each call
     * repeats the existence check and the possible library load.
     */
    public String getSoPath(){
        String mupdf_java = null;
        if(Viewerlib.getInstance().isSoExists()){
            mupdf_java = Filemanager.getViewerSOSaveArea(mContext)+"libmupdf_java.so";
        } else{
            mupdf_java = null;
            
        }

        return mupdf_java;
    }
    
    /**
     * type and isPreview must be non-null, because both are dereferenced or unboxed. Types other
     * than "pdf" and "epub" (compared ignoring case) start no activity.
     */
    public void openViewer(Context context, String type, String volumeId, Boolean isPreview) {

        // The preview flag is set on ViewerClass before the activity starts, and it is also passed
        // as the "readingmode" extra.
        ViewerClass.setPreview(isPreview);

        // A new profile load is started only when a token is stored. It runs asynchronously
        // alongside the activity launch.
        if(Helper.getRWToken(context) != null){
            loadProfileObj(context);
        }
        
        if( type.equalsIgnoreCase("pdf")){
            Intent intentobj = new Intent(context, PdfViewerActivity.class);
            if(isPreview){
                intentobj.putExtra("readingmode", "preview");
            }
            intentobj.putExtra("volume_id", volumeId);
            
            // Without the native library, the PDF viewer is started with viewer_type "SD". When
            // the library is present, no viewer_type extra is sent.
            if(!Viewerlib.getInstance().isSoExists()){
                intentobj.putExtra("viewer_type", "SD");
            }
            
            context.startActivity(intentobj);
            
            
        }else if( type.equalsIgnoreCase("epub")){
            // The EPUB path does not check the native library and never sets viewer_type.
            Intent intentobj = new Intent(context, EpubViewerActivity.class);
            if(isPreview){
                intentobj.putExtra("readingmode", "preview");
            }
            intentobj.putExtra("volume_id", volumeId);
            context.startActivity(intentobj);
        }
        
    }

   /**
    * Queues a download only when the native library is available, and always passes canDownload as
    * true. Without the library, the call does nothing apart from logging.
    */
   public void downloadViewer(String volumeId, String title, boolean autoopen, String filetype, String filepath, String filesize, String filesizetype, String hash_key, String RWToken){

	        RWViewerLog.d(TAG+" downloadViewer");
            if(Viewerlib.getInstance().isSoExists())
               ViewerClass.dispatch_jobs(volumeId, title, autoopen, filetype, filepath, true, filesize, filesizetype, hash_key, RWToken);
                 

    }

    /**
     * Unlike downloadViewer, this does not check the native library and passes the caller's
     * canDownload flag through unchanged.
     */
    public void dispatchVolumeToDB(String volumeId, String title, boolean autoopen, String filetype, String filepath, boolean canDownload, String filesize, String filesizetype, String hash_key, String RWToken){

            RWViewerLog.d(TAG+" dispatchVolumeToDB");
            ViewerClass.dispatchVolumeToDB(volumeId, title, autoopen, filetype, filepath, canDownload, filesize, filesizetype, hash_key, RWToken);
                   
   } 
    
    /**
     * Starts the download service screen from the given context with no extras.
     */
    public void opendownloadManager(Context context){

        Intent intentobj = new Intent(context, DownloadServiceActivity.class);
        context.startActivity(intentobj);
    }

    /**
     * This overload only removes the last-read entries for the given ids. The no-list overload
     * above wipes files, documents and download data.
     */
    public void deleteViewerData(ArrayList<String> docList){

        ViewerClass.last_read_delete(docList);
    }

    /**
     * The start and stop calls simply hand off to ViewerClass's job control.
     */
    public void startDownloadService(){
         ViewerClass.start_jobs();
    }

    public void stopDownloadService(){
         ViewerClass.stop_jobs();

    }



    /**
     * Public, so extra instances can be created, but every setter writes its field through
     * getInstance.
     */
    public Viewerlib(){
        super();
    } 
    
    /**
     * A null value here is the "unset" marker that makes getClientAnalyticsId read the stored id.
     */
    private String clientAnalyticsId;
    private String masterAnalyticsId = null;
    /**
     * Set only to null in the shown code, so getRWToken always goes on to the preferences file.
     */
    private String  RWToken = null;
    /**
     * Default directory name returned by getViewerDir until setViewerDir replaces it in memory.
     */
    private String VIEWER_DIR = "docreader";
    
    
    private String SAVE_AREA_VIEWER = "filestorage";
    private String SAVE_AREA_VIEWER_SO = "package_dir";
    
    private String SAVE_AREA_GENERAL = "filestorage";

    private boolean _isEnabledClipbook = false;
    private boolean _isEnabledClip = true;
    /**
     * Public, and written by deleteOldVolumes before the deletion call.
     */
    public int OldVolumesDAYSTODELETE = 7;

    /**
     * These int defaults are non-zero, so their getters return them rather than the stored
     * preference until a setter stores 0.
     */
    public int interstitial_ad_per_volume = 10;
    public int interstitial_ad_after_seconds = 90;
    public int interstitial_ad_after_swipe = 2;
    
    private String epaperBannerAdsId = null;
    private String epaperInterstitialAdsId = null;
    /**
     * IsLoginEnabled, HDViewerEnabled and ShowHDButton are boxed Booleans. Their getters negate
     * them, which unboxes them, so they must stay non-null.
     */
    private Boolean IsLoginEnabled = true;
    private Boolean HDViewerEnabled = false;
    private Boolean ShowHDButton = true;
    private String epaperURL = null;
    private String appLinkURL = null;
    private Boolean ratingEnabled = false;
    private Boolean infiniteEnableTracking = false;
    /**
     * Default number of seconds returned by getInfiniteTrackReadAfterSeconds while the field is
     * non-zero.
     */
    public int infiniteTrackReadAfterSeconds = 10;
    private Boolean infiniteReadingOnWL = false;
    private String infiniteWLUserAuth = null;
    private String infiniteInstitutionReference = "docreader";
    private Class mLoginClass = null;

    //Pref names
    private String ANALYTICS_ID_PREF_NAME = "analytics_id_pref_name";
    /**
     * These keys are instance fields, unlike the static keys above. The values are the same in
     * every instance, so every instance reads and writes the same preference entries.
     */
    private String EPAPER_BANNER_AD_ID_PREF_NAME = "epaper_banner_ad_id_pref_name";
    private String EPAPER_INTERSTISTIAL_AD_ID_PREF_NAME = "epaper_interstitial_ad_id_pref_name";
    private String IS_LOGIN_ENABLED_PREF_NAME = "login_enabled_pref_name";
    private String LOGIN_CLASS_PREF_NAME = "login_class_pref_name";
    private String IS_CLIPBOOK_ENABLED_PREF_NAME = "is_clipbook_enabled_pref_name";
    private String IS_CLIP_ENABLED_PREF_NAME = "is_clip_enabled_pref_name";
    private String HDViewerEnabled_PREF_NAME = "HDViewerEnabled_pref_name";
    private String SHOW_HDBUTTON_PREF_NAME = "show_hdbutton_pref_name";
    private String EPAPER_URL_PREF_NAME = "epaper_url_pref_name";
    private String APPLINK_URL_PREF_NAME = "applink_url_pref_name";
    private String IS_RATING_ENABLED_PREF_NAME = "rating_enabled_pref_name";
    /**
     * Defaults for the in-memory-only flags and for the ad toggles. The ad getters treat true as
     * final and consult preferences only when the value is false.
     */
    private boolean enableWebpPNG = false;
    private boolean enableWebpJPG = false;
    private boolean showSlowNetworkSnackBar = true;
    private boolean showBannerAd = true;
    private boolean showInterstistialAd = true;

    private String appName = "Docreader";

    /**
     * Fallback base URLs, returned only when nothing has been stored under the matching API
     * preference key.
     */
    private String GUEST_GET_API_BASE = "https://api.docreader.example/";
    private String LOGGEDIN_GET_API_BASE = "https://api.docreader.example/";
    private String POST_API_BASE = "https://api.docreader.example/";


    /**
     * The token is written to the "viewer_login_pref" file, which getPrefRWToken reads and
     * clearPrefRWToken empties.
     */
    private void savePrefRWToken(Context context, String token){
        RWViewerLog.d(TAG," savePrefRWToken >>>>>>>>>>>>>>> ");
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        SharedPreferences settings = context.getSharedPreferences("viewer_login_pref", 0); 
        SharedPreferences.Editor editor = settings.edit(); 
        editor.putString("viewer_rw_token", token);  

        // commit writes synchronously, so a getRWToken call right after dologin already sees the
        // new token.
        editor.commit();
    }

    /**
     * Token and id are written in one commit, so a reader never sees only one of them updated.
     */
    private void savePrefCollectionToken(Context context, String token, String viewerCollectionId){
        SharedPreferences settings = context.getSharedPreferences("viewer_collection_pref", 0); 
        SharedPreferences.Editor editor = settings.edit(); 
        editor.putString("viewer_collection_token", token);  
        editor.putString("viewer_collection_id", viewerCollectionId);  

        editor.commit();
    }

    /**
     * Returns null when no token was saved or after dologout has cleared the file.
     */
    private String getPrefRWToken(Context context){
        RWViewerLog.d(TAG," getPrefRWToken >>>>>>>>>>>>>>> ");
        SharedPreferences prefs = context.getSharedPreferences( "viewer_login_pref", 0);
        String rwtoken = prefs.getString( "viewer_rw_token", null );
        return rwtoken;
    }

    private String getPrefCollectionToken(Context context){
        RWViewerLog.d(TAG," getPrefCollectionToken >>>>>>>>>>>>>>> ");
        SharedPreferences prefs = context.getSharedPreferences( "viewer_collection_pref", 0);
        String token = prefs.getString( "viewer_collection_token", null );
        return token;
    }

    private String getPrefCollectionId(Context context){
        RWViewerLog.d(TAG," getPrefCollectionId >>>>>>>>>>>>>>> ");
        SharedPreferences prefs = context.getSharedPreferences( "viewer_collection_pref", 0);
        String viewerCollectionId = prefs.getString( "viewer_collection_id", null );
        RWViewerLog.d(TAG," getPrefCollectionId >>>>>>>>>>>>>>> viewer_collection_id "+viewerCollectionId);
        return viewerCollectionId;
    }

    /**
     * Empties the login file. Only dologout calls this, and the collection file is left untouched.
     */
    private void clearPrefRWToken(Context context){
        RWViewerLog.d(TAG," clearPrefRWToken >>>>>>>>>>>>>>> ");
        SharedPreferences settings = context.getSharedPreferences("viewer_login_pref", 0); 
        SharedPreferences.Editor editor = settings.edit(); 
        // clear removes every key in "viewer_login_pref", not only "viewer_rw_token".
        editor.clear();  

        editor.commit();
    }

    /**
     * Opens the clip gallery with the id as the "clip_id" extra. The id is not checked here.
     */
    public void openClip(Context context, String clipId){
        Intent intentobj = new Intent(context, RWClipGalleryActivity.class);
        intentobj.putExtra("clip_id", clipId);
        context.startActivity(intentobj);
    }

    /**
     * Download permission is the same as native library availability, and the check may load the
     * library as a side effect.
     */
    public boolean canDownloadVolume(){
        return Viewerlib.getInstance().isSoExists();
    }

    /**
     * Writes the given value only when the key is missing or empty, so a value already stored is
     * kept across every later init call.
     */
    public static void saveReadwhereDomainKey(String readwhereKeyPublic) {
        // The stored value is read twice; the second read, for the empty check, runs only when the
        // first result is not null.
        if (sharePrefManager.getStringKey(READWHERE_PUBLIC_KEY_PREF) == null || sharePrefManager.getStringKey(READWHERE_PUBLIC_KEY_PREF).isEmpty())
             {
            RWViewerLog.d("public_key pininig saving", "saveReadwhereDomainKey  >>" + readwhereKeyPublic);
            sharePrefManager.setKeyString(READWHERE_PUBLIC_KEY_PREF, readwhereKeyPublic);
        }
    }

    public static void saveReadwhereApiDomainKey(String readwhereKeyPublic) {
        if (sharePrefManager.getStringKey(READWHERE_API_PUBLIC_KEY_PREF) == null || sharePrefManager.getStringKey(READWHERE_API_PUBLIC_KEY_PREF).isEmpty())
             {
            RWViewerLog.d("public_key pininig saving", "saveReadwhereApiDomainKey  >>" + readwhereKeyPublic);
            sharePrefManager.setKeyString(READWHERE_API_PUBLIC_KEY_PREF, readwhereKeyPublic);
        }
    }

    public static void saveReadwhereMobiDomainKey(String readwhereKeyPublic) {
        if (sharePrefManager.getStringKey(READWHERE_MOBI_PUBLIC_KEY_PREF) == null || sharePrefManager.getStringKey(READWHERE_MOBI_PUBLIC_KEY_PREF).isEmpty())
             {
            RWViewerLog.d("public_key pininig saving", "saveReadwhereMobiDomainKey  >>" + readwhereKeyPublic);
            sharePrefManager.setKeyString(READWHERE_MOBI_PUBLIC_KEY_PREF, readwhereKeyPublic);
        }
    }

}
