/*
 * Declares an empty public class with no fields or methods.
 */
package com.belretra.android;

public class DataBindingTriggerClass {

}
