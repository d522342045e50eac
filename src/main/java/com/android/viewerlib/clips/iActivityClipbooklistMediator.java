/*
 * Single callback through which a screen receives the whole clipbook list.
 */
package com.android.viewerlib.clips;

import java.util.ArrayList;

/** Screen that takes the user's clipbooks (Async_LoadClipBooks reports to it). */
public interface iActivityClipbooklistMediator {
    void onClipbooklistLoad(ArrayList<ClipBook> clipBooks);
}
