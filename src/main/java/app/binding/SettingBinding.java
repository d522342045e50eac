/*
 * Holds typed references to the views of one inflated layout, so callers can reach them without
 * repeated lookups. inflate builds the view tree from R.layout.fragment_setting, optionally adds
 * it to a parent, and passes the root to bind. bind looks up each required child by id in a fixed
 * order. Only when every lookup succeeds does it build an instance whose final fields hold those
 * views. The first id that is not found ends binding with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.belretra.android.R;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoRegular;

/**
 * Each field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life; if views are later removed or replaced in the tree, the fields
 * still reference the old objects.
 */
public final class SettingBinding {
  /**
   * Root of the bound tree; bind casts the view it is given to LinearLayout, so a layout whose
   * root is another type fails at that cast with a ClassCastException rather than with the
   * missing-id exception.
   */
  public final LinearLayout rootView;

  public final LinearLayout fontSizeLayout;

  public final Switch nightModeSwitch;

  public final Switch onOffSwitch;

  public final TextviewRobotoRegular aboutUsText;

  public final TextviewRobotoCondensed addTokenText;

  public final TextviewRobotoCondensed appVersionText;

  public final TextviewRobotoRegular bigText;

  public final TextviewRobotoRegular biggestText;

  public final TextviewRobotoRegular contactUsText;

  public final TextviewRobotoRegular fontText;

  public final TextviewRobotoRegular frontpageTopicsText;

  public final TextviewRobotoRegular nightModeText;

  public final TextviewRobotoRegular normalText;

  /**
   * Typed as a plain TextView, unlike most text fields here, so callers only get TextView members
   * from it without a cast.
   */
  public final TextView notificationText;

  public final TextviewRobotoCondensed privacyPolicyText;

  public final TextviewRobotoRegular rateUsText;

  public final TextviewRobotoRegular smallText;

  public final TextviewRobotoRegular smallestText;

  public final TextviewRobotoRegular speechRateText;

  public final TextviewRobotoCondensed termsText;

  public final TextviewRobotoRegular updateAppText;

  public final TextviewRobotoRegular yourCityText;

  public final TextviewRobotoCondensed userLoggedInViaText;

  public final RelativeLayout userLoginLayout;

  public final TextView userNameText;

  /**
   * Stores each argument in the field of the same name with no checks; bind passes only non-null
   * views, but a direct caller could pass null and the field would keep it.
   */
  public SettingBinding(LinearLayout rootView, LinearLayout fontSizeLayout,
      Switch nightModeSwitch, Switch onOffSwitch,
      TextviewRobotoRegular aboutUsText, TextviewRobotoCondensed addTokenText,
      TextviewRobotoCondensed appVersionText, TextviewRobotoRegular bigText,
      TextviewRobotoRegular biggestText, TextviewRobotoRegular contactUsText,
      TextviewRobotoRegular fontText, TextviewRobotoRegular frontpageTopicsText,
      TextviewRobotoRegular nightModeText, TextviewRobotoRegular normalText,
      TextView notificationText, TextviewRobotoCondensed privacyPolicyText,
      TextviewRobotoRegular rateUsText, TextviewRobotoRegular smallText,
      TextviewRobotoRegular smallestText, TextviewRobotoRegular speechRateText,
      TextviewRobotoCondensed termsText, TextviewRobotoRegular updateAppText,
      TextviewRobotoRegular yourCityText,
      TextviewRobotoCondensed userLoggedInViaText,
      RelativeLayout userLoginLayout, TextView userNameText) {
    this.rootView = rootView;
    this.fontSizeLayout = fontSizeLayout;
    this.nightModeSwitch = nightModeSwitch;
    this.onOffSwitch = onOffSwitch;
    this.aboutUsText = aboutUsText;
    this.addTokenText = addTokenText;
    this.appVersionText = appVersionText;
    this.bigText = bigText;
    this.biggestText = biggestText;
    this.contactUsText = contactUsText;
    this.fontText = fontText;
    this.frontpageTopicsText = frontpageTopicsText;
    this.nightModeText = nightModeText;
    this.normalText = normalText;
    this.notificationText = notificationText;
    this.privacyPolicyText = privacyPolicyText;
    this.rateUsText = rateUsText;
    this.smallText = smallText;
    this.smallestText = smallestText;
    this.speechRateText = speechRateText;
    this.termsText = termsText;
    this.updateAppText = updateAppText;
    this.yourCityText = yourCityText;
    this.userLoggedInViaText = userLoggedInViaText;
    this.userLoginLayout = userLoginLayout;
    this.userNameText = userNameText;
  }

  /**
   * Returns the very view passed in as rootView, already typed as LinearLayout, so the caller can
   * hand it to whatever displays this layout.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it;
   * with attachToParent false, parent may be null.
   */
  public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it give the root layout params
    // suited to that parent, and leaves the add step to the next lines.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so if a view is missing the root may already sit inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the views below rootView for
   * the id and returns null when none matches.
   */
  public static SettingBinding bind(View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup just returned null, which the error message then reports.
    int id;
    // Every failed lookup breaks out of this block to the error path below; falling through to the
    // return inside is the only way this method yields a binding.
    missingId: {
      // The order of these lookups decides which id is reported: if both tvBig and tvTerms were
      // missing, tvBig is checked first, so the message names tvBig only.
      id = R.id.llFontSize;
      LinearLayout fontSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeLayout == null) {
        break missingId;
      }

      id = R.id.switchNightMode;
      Switch nightModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSwitch == null) {
        break missingId;
      }

      id = R.id.switchOnOff;
      Switch onOffSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.tvAboutUs;
      TextviewRobotoRegular aboutUsText = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsText == null) {
        break missingId;
      }

      id = R.id.tvAddToken;
      TextviewRobotoCondensed addTokenText = ViewBindings.findChildViewById(rootView, id);
      if (addTokenText == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextviewRobotoCondensed appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.tvBig;
      TextviewRobotoRegular bigText = ViewBindings.findChildViewById(rootView, id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.tvBiggest;
      TextviewRobotoRegular biggestText = ViewBindings.findChildViewById(rootView, id);
      if (biggestText == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextviewRobotoRegular contactUsText = ViewBindings.findChildViewById(rootView, id);
      if (contactUsText == null) {
        break missingId;
      }

      id = R.id.tvFont;
      TextviewRobotoRegular fontText = ViewBindings.findChildViewById(rootView, id);
      if (fontText == null) {
        break missingId;
      }

      id = R.id.tvFrontpageTopics;
      TextviewRobotoRegular frontpageTopicsText = ViewBindings.findChildViewById(rootView, id);
      if (frontpageTopicsText == null) {
        break missingId;
      }

      id = R.id.tv_night_mode;
      TextviewRobotoRegular nightModeText = ViewBindings.findChildViewById(rootView, id);
      if (nightModeText == null) {
        break missingId;
      }

      id = R.id.tvNormal;
      TextviewRobotoRegular normalText = ViewBindings.findChildViewById(rootView, id);
      if (normalText == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextviewRobotoCondensed privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.tvRateUs;
      TextviewRobotoRegular rateUsText = ViewBindings.findChildViewById(rootView, id);
      if (rateUsText == null) {
        break missingId;
      }

      id = R.id.tvSmall;
      TextviewRobotoRegular smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      id = R.id.tvSmallest;
      TextviewRobotoRegular smallestText = ViewBindings.findChildViewById(rootView, id);
      if (smallestText == null) {
        break missingId;
      }

      id = R.id.tvSpeechRate;
      TextviewRobotoRegular speechRateText = ViewBindings.findChildViewById(rootView, id);
      if (speechRateText == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextviewRobotoCondensed termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.tvUpdateApp;
      TextviewRobotoRegular updateAppText = ViewBindings.findChildViewById(rootView, id);
      if (updateAppText == null) {
        break missingId;
      }

      id = R.id.tvYourCity;
      TextviewRobotoRegular yourCityText = ViewBindings.findChildViewById(rootView, id);
      if (yourCityText == null) {
        break missingId;
      }

      id = R.id.userLoggedInVia;
      TextviewRobotoCondensed userLoggedInViaText = ViewBindings.findChildViewById(rootView, id);
      if (userLoggedInViaText == null) {
        break missingId;
      }

      id = R.id.userLogin;
      RelativeLayout userLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLoginLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null views, so every field of the
      // new binding is filled.
      return new SettingBinding((LinearLayout) rootView, fontSizeLayout, nightModeSwitch,
          onOffSwitch, aboutUsText, addTokenText, appVersionText, bigText, biggestText,
          contactUsText, fontText, frontpageTopicsText, nightModeText, normalText, notificationText,
          privacyPolicyText, rateUsText, smallText, smallestText, speechRateText, termsText,
          updateAppText, yourCityText, userLoggedInViaText, userLoginLayout, userNameText);
    }
    // id is the id that failed; getResourceName turns it into its full resource name, for example
    // after the first six lookups succeed and tvBig fails, the name of tvBig. An id absent from
    // the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
