/*
 * Declares typed references to the twenty-five views of the fragment_setting layout: a font-size
 * row, two switches, a login row and text views of three custom types. It also offers static
 * factories to inflate that layout or bind an existing view of it. The inflate overloads without a
 * component argument fill in DataBindingUtil's default component, then forward to deprecated
 * variants that pass the layout id to ViewDataBinding.inflateInternal. Every field is final and
 * set only in the protected constructor. A subclass calls that constructor once it has located
 * each view.
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;
import com.belretra.android.views.TextviewGraphic;
import com.belretra.android.views.TextviewRobotoCondensed;
import com.belretra.android.views.TextviewRobotoRegular;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Holds the row of font-size text views (tvSmallest through tvBiggest) as laid out in the
   * layout. The binding itself attaches no behaviour to it.
   */
  @NonNull
  public final LinearLayout llFontSize;

  /**
   * Both switches are exposed as plain android.widget.Switch. Their checked state is not bound
   * here, so callers must read and set it themselves.
   */
  @NonNull
  public final Switch switchNightMode;

  @NonNull
  public final Switch switchOnOff;

  /**
   * The text fields that follow are typed as TextviewRobotoRegular, TextviewRobotoCondensed or
   * TextviewGraphic. Each type must match the class of the view with that id in the layout,
   * because the mapped views are cast to these types and a mismatch throws ClassCastException.
   */
  @NonNull
  public final TextviewRobotoRegular tvAboutUs;

  @NonNull
  public final TextviewRobotoCondensed tvAddToken;

  @NonNull
  public final TextviewRobotoCondensed tvAppVersion;

  @NonNull
  public final TextviewRobotoRegular tvBig;

  @NonNull
  public final TextviewRobotoRegular tvBiggest;

  @NonNull
  public final TextviewRobotoRegular tvContactUs;

  @NonNull
  public final TextviewRobotoRegular tvFont;

  @NonNull
  public final TextviewRobotoRegular tvFrontpageTopics;

  @NonNull
  public final TextviewRobotoRegular tvNightMode;

  @NonNull
  public final TextviewRobotoRegular tvNormal;

  @NonNull
  public final TextviewGraphic tvNotification;

  @NonNull
  public final TextviewRobotoCondensed tvPrivacyPolicy;

  @NonNull
  public final TextviewRobotoRegular tvRateUs;

  @NonNull
  public final TextviewRobotoRegular tvSmall;

  @NonNull
  public final TextviewRobotoRegular tvSmallest;

  @NonNull
  public final TextviewRobotoRegular tvSpeechRate;

  @NonNull
  public final TextviewRobotoCondensed tvTerms;

  @NonNull
  public final TextviewRobotoRegular tvUpdateApp;

  @NonNull
  public final TextviewRobotoRegular tvYourCity;

  @NonNull
  public final TextviewRobotoCondensed userLoggedInVia;

  /**
   * The login row is a RelativeLayout whose children userName and userLoggedInVia are exposed as
   * separate fields.
   */
  @NonNull
  public final RelativeLayout userLogin;

  @NonNull
  public final TextviewGraphic userName;

  /**
   * Parameters are in the same name order as the fields: llFontSize first, userName last. A
   * subclass must pass its views in this order. Two arguments of the same type in swapped
   * positions would still compile but point fields at the wrong views.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFontSize, Switch switchNightMode, Switch switchOnOff,
      TextviewRobotoRegular tvAboutUs, TextviewRobotoCondensed tvAddToken,
      TextviewRobotoCondensed tvAppVersion, TextviewRobotoRegular tvBig,
      TextviewRobotoRegular tvBiggest, TextviewRobotoRegular tvContactUs,
      TextviewRobotoRegular tvFont, TextviewRobotoRegular tvFrontpageTopics,
      TextviewRobotoRegular tvNightMode, TextviewRobotoRegular tvNormal,
      TextviewGraphic tvNotification, TextviewRobotoCondensed tvPrivacyPolicy,
      TextviewRobotoRegular tvRateUs, TextviewRobotoRegular tvSmall, TextviewRobotoRegular tvSmallest,
      TextviewRobotoRegular tvSpeechRate, TextviewRobotoCondensed tvTerms,
      TextviewRobotoRegular tvUpdateApp, TextviewRobotoRegular tvYourCity,
      TextviewRobotoCondensed userLoggedInVia, RelativeLayout userLogin,
      TextviewGraphic userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFontSize = llFontSize;
    this.switchNightMode = switchNightMode;
    this.switchOnOff = switchOnOff;
    this.tvAboutUs = tvAboutUs;
    this.tvAddToken = tvAddToken;
    this.tvAppVersion = tvAppVersion;
    this.tvBig = tvBig;
    this.tvBiggest = tvBiggest;
    this.tvContactUs = tvContactUs;
    this.tvFont = tvFont;
    this.tvFrontpageTopics = tvFrontpageTopics;
    this.tvNightMode = tvNightMode;
    this.tvNormal = tvNormal;
    this.tvNotification = tvNotification;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateUs = tvRateUs;
    this.tvSmall = tvSmall;
    this.tvSmallest = tvSmallest;
    this.tvSpeechRate = tvSpeechRate;
    this.tvTerms = tvTerms;
    this.tvUpdateApp = tvUpdateApp;
    this.tvYourCity = tvYourCity;
    this.userLoggedInVia = userLoggedInVia;
    this.userLogin = userLogin;
    this.userName = userName;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The parent supplies layout parameters, and attachToRoot
    // decides whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id R.layout.fragment_setting is what ties these fields to the inflated tree.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root. The caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // Expects a view that is the root of an inflated fragment_setting layout. This overload
    // carries no @NonNull on its result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding. The cast narrows it to this binding type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
