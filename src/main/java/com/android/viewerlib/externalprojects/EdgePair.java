package com.android.viewerlib.externalprojects;

/** The two edges that a corner handle moves: primary follows the touch, secondary follows primary. */
class EdgePair {
    Edge primary;
    Edge secondary;

    EdgePair(Edge edge1, Edge edge2) {
        primary = edge1;
        secondary = edge2;
    }
}
