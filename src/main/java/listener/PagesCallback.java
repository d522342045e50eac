/*
 * Success delivers the page list. Failure calls onLoadError with no detail.
 */
package listener;

import java.util.ArrayList;

import model.EpaperPage;

/**
 * Told by {@link task.EpaperLoader} when the e-paper pages of the collection home are loaded.
 */
public interface PagesCallback {
    void onPagesLoaded(ArrayList<EpaperPage> pages);

    void onLoadError();
}
