/*
 * The single-title home hears that loading has begun, then receives the finished section list.
 */
package h;

import java.util.ArrayList;

import model.EpaperPage;

/**
 * Told by {@link task.EpaperLoader} while the sections of the single-title home load.
 */
public interface PagesCallback {
    void showLoading();

    void onSectionsLoaded(ArrayList<EpaperPage> sections);
}
