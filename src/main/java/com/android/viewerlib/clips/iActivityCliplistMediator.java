/*
 * Two callbacks that each hand a screen a whole clip list, one named for the first load and one
 * for other loads.
 */
package com.android.viewerlib.clips;

import java.util.ArrayList;

/** Screen that takes a loaded clip list (ClipListAsync reports to it). */
public interface iActivityCliplistMediator {
    void onClipListLoad(ArrayList<Clips> response);

    void onClipListFirstTimeLoad(ArrayList<Clips> response);
}
