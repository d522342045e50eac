package com.android.viewerlib.coredownloader;

/** Marker of screens that take data from Volley requests (see iMyVolleyMediator for the callbacks). */
public interface iVolleyDataMediator {
}
