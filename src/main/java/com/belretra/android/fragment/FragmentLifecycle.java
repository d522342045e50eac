/*
 * Declares paired pause and resume callbacks for implementing fragments.
 */
package com.belretra.android.fragment;

public interface FragmentLifecycle {
    public void onPauseFragment();
    public void onResumeFragment();
}
