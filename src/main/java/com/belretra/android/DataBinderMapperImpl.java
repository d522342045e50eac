/*
 * Maps layout resource ids to data-binding classes for the app's layouts, and tag strings back to
 * layout ids. A call with a layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into
 * an internal id from 1 to 36, which selects a switch case; that case checks the root view's tag
 * and constructs the matching binding. getLayoutId goes the other way, from a tag string to a
 * layout id, through InnerLayoutIdLookup. The static tables are filled once during class
 * initialisation and are only read afterwards, and the base-adapters mapper is returned as the one
 * dependency.
 */
package com.belretra.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.databinding.ActivityCricketDetailBindingImpl;
import com.belretra.android.databinding.ActivityEpaperWebViewBindingImpl;
import com.belretra.android.databinding.ActivityForgetPasswordBindingImpl;
import com.belretra.android.databinding.ActivityFullscreenImageBindingImpl;
import com.belretra.android.databinding.ActivityInterestSelectionBindingImpl;
import com.belretra.android.databinding.ActivityIntroductionBindingImpl;
import com.belretra.android.databinding.ActivityQuizWidgetBindingImpl;
import com.belretra.android.databinding.ActivitySignInBindingImpl;
import com.belretra.android.databinding.ActivitySignUpBindingImpl;
import com.belretra.android.databinding.ActivitySummitEpeperBindingImpl;
import com.belretra.android.databinding.ActivityVideoBindingImpl;
import com.belretra.android.databinding.ActivityWebStoriesBindingImpl;
import com.belretra.android.databinding.ActivityWebviewBindingImpl;
import com.belretra.android.databinding.AdLayoutBindingImpl;
import com.belretra.android.databinding.ArticleDetailPagingItemBindingImpl;
import com.belretra.android.databinding.ArticleDetailScreenBindingImpl;
import com.belretra.android.databinding.ErrorStateBindingImpl;
import com.belretra.android.databinding.FragmentArticleListBindingImpl;
import com.belretra.android.databinding.FragmentContactUsBindingImpl;
import com.belretra.android.databinding.FragmentCricketBindingImpl;
import com.belretra.android.databinding.FragmentEpaperBindingImpl;
import com.belretra.android.databinding.FragmentHomeBindingImpl;
import com.belretra.android.databinding.FragmentKridaBindingImpl;
import com.belretra.android.databinding.FragmentMenuBindingImpl;
import com.belretra.android.databinding.FragmentNewsLetterBindingImpl;
import com.belretra.android.databinding.FragmentSettingBindingImpl;
import com.belretra.android.databinding.FragmentSingleArticleDetailBindingImpl;
import com.belretra.android.databinding.FragmentSquadBindingImpl;
import com.belretra.android.databinding.FragmentWebviewBindingImpl;
import com.belretra.android.databinding.HomeFeedWebviewFragmentBindingImpl;
import com.belretra.android.databinding.ItemAudioRecyclerviewBindingImpl;
import com.belretra.android.databinding.ItemInterestHomeBindingImpl;
import com.belretra.android.databinding.ItemInterestSelectionBindingImpl;
import com.belretra.android.databinding.NotificationFragmentBindingImpl;
import com.belretra.android.databinding.PhotoDetailFragmentBindingImpl;
import com.belretra.android.databinding.SettingInterestSelectionFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout handled here appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If one of the last three is left out, that layout either gets no binding
 * (null), fails to resolve from its tag (0), or is rejected with an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as a layout this mapper does not handle. Each value must be
   * unique so the switch can tell the layouts apart.
   */
  private static final int LAYOUT_ACTIVITYCRICKETDETAIL = 1;

  private static final int LAYOUT_ACTIVITYEPAPERWEBVIEW = 2;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYFULLSCREENIMAGE = 4;

  private static final int LAYOUT_ACTIVITYINTERESTSELECTION = 5;

  private static final int LAYOUT_ACTIVITYINTRODUCTION = 6;

  private static final int LAYOUT_ACTIVITYQUIZWIDGET = 7;

  private static final int LAYOUT_ACTIVITYSIGNIN = 8;

  private static final int LAYOUT_ACTIVITYSIGNUP = 9;

  private static final int LAYOUT_ACTIVITYSUMMITEPEPER = 10;

  private static final int LAYOUT_ACTIVITYVIDEO = 11;

  private static final int LAYOUT_ACTIVITYWEBSTORIES = 12;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 13;

  private static final int LAYOUT_ADLAYOUT = 14;

  private static final int LAYOUT_ARTICLEDETAILPAGINGITEM = 15;

  private static final int LAYOUT_ARTICLEDETAILSCREEN = 16;

  private static final int LAYOUT_ERRORSTATE = 17;

  private static final int LAYOUT_FRAGMENTARTICLELIST = 18;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 19;

  private static final int LAYOUT_FRAGMENTCRICKET = 20;

  private static final int LAYOUT_FRAGMENTEPAPER = 21;

  private static final int LAYOUT_FRAGMENTHOME = 22;

  private static final int LAYOUT_FRAGMENTKRIDA = 23;

  private static final int LAYOUT_FRAGMENTMENU = 24;

  private static final int LAYOUT_FRAGMENTNEWSLETTER = 25;

  /**
   * Keyed by the fragment_notification layout, yet its case builds
   * NotificationFragmentBindingImpl; the constant name follows the layout name, not the binding
   * class.
   */
  private static final int LAYOUT_FRAGMENTNOTIFICATION = 26;

  private static final int LAYOUT_FRAGMENTSETTING = 27;

  private static final int LAYOUT_FRAGMENTSINGLEARTICLEDETAIL = 28;

  private static final int LAYOUT_FRAGMENTSQUAD = 29;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 30;

  private static final int LAYOUT_HOMEFEEDWEBVIEWFRAGMENT = 31;

  private static final int LAYOUT_ITEMAUDIORECYCLERVIEW = 32;

  private static final int LAYOUT_ITEMINTERESTHOME = 33;

  private static final int LAYOUT_ITEMINTERESTSELECTION = 34;

  private static final int LAYOUT_PHOTODETAILFRAGMENT = 35;

  /**
   * The highest id, 36, equals the number of layouts, so the ids form a gap-free range from 1 to
   * 36.
   */
  private static final int LAYOUT_SETTINGINTERESTSELECTIONFRAGMENT = 36;

  /**
   * Translates an R.layout resource id, whose value is assigned by the resource system, into the
   * small internal id above so getDataBinder can switch on a constant. The 36 is an initial
   * capacity matching the entry count, not an upper limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Runs once when the class is initialised, so every entry is present before any getDataBinder
    // call can read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cricket_detail, LAYOUT_ACTIVITYCRICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epaper_web_view, LAYOUT_ACTIVITYEPAPERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen_image, LAYOUT_ACTIVITYFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interest_selection, LAYOUT_ACTIVITYINTERESTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_introduction, LAYOUT_ACTIVITYINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_widget, LAYOUT_ACTIVITYQUIZWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_summit_epeper, LAYOUT_ACTIVITYSUMMITEPEPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_stories, LAYOUT_ACTIVITYWEBSTORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_layout, LAYOUT_ADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_detail_paging_item, LAYOUT_ARTICLEDETAILPAGINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.article_detail_screen, LAYOUT_ARTICLEDETAILSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_state, LAYOUT_ERRORSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article_list, LAYOUT_FRAGMENTARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cricket, LAYOUT_FRAGMENTCRICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_epaper, LAYOUT_FRAGMENTEPAPER);
    // Worked example: R.layout.fragment_home is stored with value 22, so getDataBinder goes to the
    // LAYOUT_FRAGMENTHOME case and expects the tag "layout/fragment_home_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_krida, LAYOUT_FRAGMENTKRIDA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_letter, LAYOUT_FRAGMENTNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_article_detail, LAYOUT_FRAGMENTSINGLEARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_squad, LAYOUT_FRAGMENTSQUAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_feed_webview_fragment, LAYOUT_HOMEFEEDWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_recyclerview, LAYOUT_ITEMAUDIORECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_home, LAYOUT_ITEMINTERESTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_selection, LAYOUT_ITEMINTERESTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_detail_fragment, LAYOUT_PHOTODETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_interest_selection_fragment, LAYOUT_SETTINGINTERESTSELECTIONFRAGMENT);
  }

  /**
   * Returns the binding for a single inflated root view. The layout id becomes an internal id, the
   * root's tag must be non-null, and the case for that id compares the tag with the one string it
   * accepts before constructing the binding from the given component and view. An unregistered
   * layout id gives null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put in the table yields 0 here, which the next check turns into
    // the null result at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so a registered layout whose root has no tag always
      // fails with RuntimeException, whichever case would have matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, and a mismatch throws IllegalArgumentException.
      // A view inflated from some other layout is therefore rejected rather than bound with the
      // wrong class.
      switch(localizedLayoutId) {
        // Worked example: layoutId = R.layout.activity_cricket_detail maps to 1, the tag
        // "layout/activity_cricket_detail_0" matches, and an ActivityCricketDetailBindingImpl
        // wrapping the view is returned; any other tag reaches the throw below.
        case  LAYOUT_ACTIVITYCRICKETDETAIL: {
          // Calling equals on the literal means a tag of any non-String type simply fails the
          // match and leads to the throw, rather than to a ClassCastException.
          if("layout/activity_cricket_detail_0".equals(tag)) {
            return new ActivityCricketDetailBindingImpl(component, view);
          }
          // The message names the layout and includes the received tag, so the mismatching view
          // can be identified from the exception alone.
          throw new IllegalArgumentException("The tag for activity_cricket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEPAPERWEBVIEW: {
          if("layout/activity_epaper_web_view_0".equals(tag)) {
            return new ActivityEpaperWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_epaper_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENIMAGE: {
          if("layout/activity_fullscreen_image_0".equals(tag)) {
            return new ActivityFullscreenImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTERESTSELECTION: {
          if("layout/activity_interest_selection_0".equals(tag)) {
            return new ActivityInterestSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interest_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRODUCTION: {
          if("layout/activity_introduction_0".equals(tag)) {
            return new ActivityIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIZWIDGET: {
          if("layout/activity_quiz_widget_0".equals(tag)) {
            return new ActivityQuizWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUMMITEPEPER: {
          if("layout/activity_summit_epeper_0".equals(tag)) {
            return new ActivitySummitEpeperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_summit_epeper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBSTORIES: {
          if("layout/activity_web_stories_0".equals(tag)) {
            return new ActivityWebStoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_stories is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ADLAYOUT: {
          if("layout/ad_layout_0".equals(tag)) {
            return new AdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEDETAILPAGINGITEM: {
          if("layout/article_detail_paging_item_0".equals(tag)) {
            return new ArticleDetailPagingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_detail_paging_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ARTICLEDETAILSCREEN: {
          if("layout/article_detail_screen_0".equals(tag)) {
            return new ArticleDetailScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for article_detail_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORSTATE: {
          if("layout/error_state_0".equals(tag)) {
            return new ErrorStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLELIST: {
          if("layout/fragment_article_list_0".equals(tag)) {
            return new FragmentArticleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if("layout/fragment_contact_us_0".equals(tag)) {
            return new FragmentContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRICKET: {
          if("layout/fragment_cricket_0".equals(tag)) {
            return new FragmentCricketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cricket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEPAPER: {
          if("layout/fragment_epaper_0".equals(tag)) {
            return new FragmentEpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_epaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKRIDA: {
          if("layout/fragment_krida_0".equals(tag)) {
            return new FragmentKridaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_krida is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSLETTER: {
          if("layout/fragment_news_letter_0".equals(tag)) {
            return new FragmentNewsLetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_letter is invalid. Received: " + tag);
        }
        // The expected tag and the error text follow the layout name fragment_notification, while
        // the object built is a NotificationFragmentBindingImpl.
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if("layout/fragment_notification_0".equals(tag)) {
            return new NotificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEARTICLEDETAIL: {
          if("layout/fragment_single_article_detail_0".equals(tag)) {
            return new FragmentSingleArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUAD: {
          if("layout/fragment_squad_0".equals(tag)) {
            return new FragmentSquadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_squad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFEEDWEBVIEWFRAGMENT: {
          if("layout/home_feed_webview_fragment_0".equals(tag)) {
            return new HomeFeedWebviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_feed_webview_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIORECYCLERVIEW: {
          if("layout/item_audio_recyclerview_0".equals(tag)) {
            return new ItemAudioRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTHOME: {
          if("layout/item_interest_home_0".equals(tag)) {
            return new ItemInterestHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTERESTSELECTION: {
          if("layout/item_interest_selection_0".equals(tag)) {
            return new ItemInterestSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTODETAILFRAGMENT: {
          if("layout/photo_detail_fragment_0".equals(tag)) {
            return new PhotoDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_detail_fragment is invalid. Received: " + tag);
        }
        // Last case, for internal id 36. The switch has no default branch, so an internal id
        // without a case falls through to the null return.
        case  LAYOUT_SETTINGINTERESTSELECTIONFRAGMENT: {
          if("layout/setting_interest_selection_fragment_0".equals(tag)) {
            return new SettingInterestSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_interest_selection_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper produced no binding for the given layout id.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It only validates its input. A null or
   * empty array gives null. For a registered layout, the first view must carry a tag, otherwise it
   * throws RuntimeException. Every path that does not throw returns null without constructing a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below never indexes a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method; an unregistered layout id skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the lookup in getDataBinder: the tag "layout/fragment_home_0" yields
   * R.layout.fragment_home. A null tag and an unknown tag both give 0, so the two cannot be told
   * apart from the result alone.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is tested for null before unboxing, because unboxing a missing entry
    // directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a binding-resource id. Only id 0 is registered, mapping to "_all";
   * SparseArray.get returns null for any other id, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the further mappers to consult along with this one. Here there is exactly one, the
   * base-adapters mapper from the data-binding library, created anew on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so its table is built when convertBrIdToString first touches it, not
   * when the outer class is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // This is the table's single entry, so lookups succeed only for id 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId, also built lazily through the nested class. Its keys must
   * match the literals in getDataBinder's cases exactly, prefix and suffix included, or a tag
   * accepted there would resolve to 0 here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // The fully qualified R.layout names refer to the same R class as the unqualified R.layout
      // above, since both are in package com.belretra.android.
      sKeys.put("layout/activity_cricket_detail_0", com.belretra.android.R.layout.activity_cricket_detail);
      sKeys.put("layout/activity_epaper_web_view_0", com.belretra.android.R.layout.activity_epaper_web_view);
      sKeys.put("layout/activity_forget_password_0", com.belretra.android.R.layout.activity_forget_password);
      sKeys.put("layout/activity_fullscreen_image_0", com.belretra.android.R.layout.activity_fullscreen_image);
      sKeys.put("layout/activity_interest_selection_0", com.belretra.android.R.layout.activity_interest_selection);
      sKeys.put("layout/activity_introduction_0", com.belretra.android.R.layout.activity_introduction);
      sKeys.put("layout/activity_quiz_widget_0", com.belretra.android.R.layout.activity_quiz_widget);
      sKeys.put("layout/activity_sign_in_0", com.belretra.android.R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_up_0", com.belretra.android.R.layout.activity_sign_up);
      sKeys.put("layout/activity_summit_epeper_0", com.belretra.android.R.layout.activity_summit_epeper);
      sKeys.put("layout/activity_video_0", com.belretra.android.R.layout.activity_video);
      sKeys.put("layout/activity_web_stories_0", com.belretra.android.R.layout.activity_web_stories);
      sKeys.put("layout/activity_webview_0", com.belretra.android.R.layout.activity_webview);
      sKeys.put("layout/ad_layout_0", com.belretra.android.R.layout.ad_layout);
      sKeys.put("layout/article_detail_paging_item_0", com.belretra.android.R.layout.article_detail_paging_item);
      sKeys.put("layout/article_detail_screen_0", com.belretra.android.R.layout.article_detail_screen);
      sKeys.put("layout/error_state_0", com.belretra.android.R.layout.error_state);
      sKeys.put("layout/fragment_article_list_0", com.belretra.android.R.layout.fragment_article_list);
      sKeys.put("layout/fragment_contact_us_0", com.belretra.android.R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_cricket_0", com.belretra.android.R.layout.fragment_cricket);
      sKeys.put("layout/fragment_epaper_0", com.belretra.android.R.layout.fragment_epaper);
      sKeys.put("layout/fragment_home_0", com.belretra.android.R.layout.fragment_home);
      sKeys.put("layout/fragment_krida_0", com.belretra.android.R.layout.fragment_krida);
      sKeys.put("layout/fragment_menu_0", com.belretra.android.R.layout.fragment_menu);
      sKeys.put("layout/fragment_news_letter_0", com.belretra.android.R.layout.fragment_news_letter);
      sKeys.put("layout/fragment_notification_0", com.belretra.android.R.layout.fragment_notification);
      sKeys.put("layout/fragment_setting_0", com.belretra.android.R.layout.fragment_setting);
      sKeys.put("layout/fragment_single_article_detail_0", com.belretra.android.R.layout.fragment_single_article_detail);
      sKeys.put("layout/fragment_squad_0", com.belretra.android.R.layout.fragment_squad);
      sKeys.put("layout/fragment_webview_0", com.belretra.android.R.layout.fragment_webview);
      sKeys.put("layout/home_feed_webview_fragment_0", com.belretra.android.R.layout.home_feed_webview_fragment);
      sKeys.put("layout/item_audio_recyclerview_0", com.belretra.android.R.layout.item_audio_recyclerview);
      sKeys.put("layout/item_interest_home_0", com.belretra.android.R.layout.item_interest_home);
      sKeys.put("layout/item_interest_selection_0", com.belretra.android.R.layout.item_interest_selection);
      sKeys.put("layout/photo_detail_fragment_0", com.belretra.android.R.layout.photo_detail_fragment);
      // Last of 36 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. An entry missing
      // here affects only getLayoutId, not binding creation.
      sKeys.put("layout/setting_interest_selection_fragment_0", com.belretra.android.R.layout.setting_interest_selection_fragment);
    }
  }
}
