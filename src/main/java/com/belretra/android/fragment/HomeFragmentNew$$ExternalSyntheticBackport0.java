/*
 * Declares an empty final class in this package, with no fields or methods.
 */
package com.belretra.android.fragment;

public final class HomeFragmentNew$$ExternalSyntheticBackport0 {}
