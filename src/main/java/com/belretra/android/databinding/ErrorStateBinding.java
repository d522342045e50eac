/*
 * Exposes the error text, progress bar and retry button of the error_state layout as final fields,
 * and provides static factories that inflate that layout or attach to an existing root. All
 * factories end in ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed by
 * R.layout.error_state; the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.belretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belretra.android.R;

public abstract class ErrorStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryBtn;

  /**
   * Stores the three views handed in by a subclass, in field order; _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTxt, ProgressBar progressBar, Button retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTxt = errorTxt;
    this.progressBar = progressBar;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.error_state, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned unattached and its
    // parent-dependent layout attributes are not applied.
    return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.error_state, null, false, component);
  }

  public static ErrorStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated error_state layout, since the lookup is keyed by
    // that layout id.
    return (ErrorStateBinding)bind(component, view, R.layout.error_state);
  }
}
