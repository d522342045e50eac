/*
 * Callbacks that either hand a screen the clips to lay out or tell it that loading failed.
 */
package com.android.viewerlib.clips;

import java.util.ArrayList;

/** Screen that shows the clips of a volume (ClipHelper reports to it). */
public interface iClipActivityMediator {
    void onClipsLoadedFailure();

    void setClipsLayout(ArrayList<Clips> clipsList);
}
