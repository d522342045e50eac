/*
 * Opens three Realm databases once and exposes the queries and writes the app runs against them:
 * the default Realm for feed, article-list and menu data, a bookmark file, and a file recording
 * which articles were read. The first call to any with method creates one shared instance, and
 * every later call hands back that same instance, so getInstance returns null until one of them
 * has run. The two named files are opened at schema version 9 and pass through Migration, which
 * moves a file forward from its stored version by running each numbered step in turn. Bookmark and
 * read-state writes each run in their own transaction on their own file, and item lookups match on
 * the id field.
 */
package com.belretra.android.utility;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.belretra.android.activity.BaseActivity;
import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.List;
import com.belretra.android.model.menu.MenuRoot;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.util.Objects;

public class RealmController {

    /**
     * Holds the single controller. It is set by the first with call and never reset or replaced in
     * this class, so the Realm instances it opened stay in use for as long as it is referenced.
     */
    private static RealmController instance;
    /**
     * Default Realm behind getHomeFeed, getGalsaLix and getMenu. A Realm instance is bound to the
     * thread that opened it, so these queries must run on the thread that first created the
     * controller.
     */
    private final Realm fRealm;
    /**
     * Realm over the bookmark file. Every bookmark query and write in this class goes through it,
     * and getbRealm hands the same instance to callers.
     */
    private final Realm bRealm;
    /**
     * Realm over the read-state file. Only markItemRead writes to it, only isRead reads from it,
     * and no getter exposes it.
     */
    private final Realm markReadRealm;

    /**
     * Opens all three Realms eagerly, so a failure in any of them, such as a migration error,
     * surfaces here and leaves the shared instance unset. Realm must already have been initialised
     * in the process, because getDefaultInstance throws IllegalStateException otherwise.
     */
    public RealmController(Application application) {
        fRealm = Realm.getDefaultInstance();

        // When the stored version of this file is below 9, Realm calls Migration.migrate with the
        // stored version as oldVersion before the file opens. A file already at 9 opens without
        // running it.
        RealmConfiguration configBookmarks = new RealmConfiguration.Builder()
                .name("bookmark.fRealm")
                .schemaVersion(9L)
                .migration(new Migration())
                .build();
        // Opening here runs the migration if one is needed. If migrate throws, getInstance throws
        // as well, and the constructor fails before the read-state file is opened.
        bRealm =  Realm.getInstance(configBookmarks);

        // Uses the same version and the same Migration class as the bookmark file, so every step
        // in Migration also runs against this file's schema.
        RealmConfiguration markRead = new RealmConfiguration.Builder()
                .name("markRead.Realm")
                .schemaVersion(9L)
                .migration(new Migration())
                .build();
        // The migration for this file runs separately from the bookmark file's, so the two files
        // can start from different oldVersion values and pass through different numbers of steps.
        markReadRealm =  Realm.getInstance(markRead);
    }

    /**
     * Creates the shared controller from the fragment's host activity. requireActivity throws
     * IllegalStateException when the fragment is not attached, but only on the first call, because
     * once an instance exists the fragment is not touched.
     */
    public static RealmController with(Fragment fragment) {
        if (instance == null) {
            instance = new RealmController(fragment.requireActivity().getApplication());
        }
        return instance;
    }

    /**
     * Activity variant of the lazy initialiser. After the first call from any variant, the
     * argument has no effect and the same instance is returned.
     */
    public static RealmController with(Activity activity) {
        if (instance == null) {
            instance = new RealmController(activity.getApplication());
        }
        return instance;
    }

    /**
     * Application variant. Like the other two, it builds the controller only when none exists yet,
     * so which of the three runs first does not change the instance that results.
     */
    public static RealmController with(Application application) {
        if (instance == null) {
            instance = new RealmController(application);
        }
        return instance;
    }

    /**
     * Returns the shared controller without creating it, so it yields null until one of the with
     * methods has run.
     */
    public static RealmController getInstance() {
        return instance;
    }

    /**
     * Exposes the default Realm so callers can run queries this class does not provide. It is the
     * same instance the controller keeps, so closing it through this reference makes later queries
     * on it throw.
     */
    public Realm getfRealm() {
        return fRealm;
    }

    /**
     * Returns the bookmark Realm, which is the same instance that saveBookmark and removeBookmark
     * write through, so a caller's writes and this class's writes land in the same file.
     */
    public Realm getbRealm() {
        return bRealm;
    }

    /**
     * Returns every List row in the default Realm as live results. These follow later writes to
     * that Realm on this thread, and they are empty rather than null when nothing is stored.
     */
    public RealmResults<List> getHomeFeed() {
        return fRealm.where(List.class).findAll();
    }

    /**
     * Returns ArticleListTemp rows whose title equals the argument exactly. Realm string matching
     * is case-sensitive by default, so "News" and "news" select different rows. The declared type
     * is a plain list, but the object is live RealmResults bound to this thread.
     */
    public java.util.List<ArticleListTemp> getGalsaLix(String title) {
        return fRealm.where(ArticleListTemp.class).equalTo("title", title).findAll();
    }

    /**
     * Returns the first MenuRoot row in the default Realm, or null when none is stored. The query
     * has no sort, so callers get whichever row Realm returns first.
     */
    public RealmObject getMenu() {
        return fRealm.where(MenuRoot.class).findFirst();
    }

    //BOOKMARKS

    public RealmResults<Item> getBookmarks() {
        // Returns all bookmarked items as live results from the bookmark file. A later save or
        // removal changes this same collection once its write commits, so a caller iterating it
        // across a removal can see it shrink.
        return bRealm.where(Item.class).findAll();
    }

    /**
     * Copies every bookmark out of Realm into plain objects. Unlike getBookmarks, the copies do
     * not follow later writes and can be used after the Realm is closed or on another thread, but
     * every field of every item is loaded now.
     */
    public java.util.List<Item> getBookmarksCopy() {
        return bRealm.copyFromRealm(bRealm.where(Item.class).findAll());
    }

    /**
     * Writes the item into the bookmark file, adding it or overwriting the stored row with the
     * same primary key, and then reports the save to analytics.
     */
    public void saveBookmark(Item item) {
        // executeTransaction commits when the lambda returns. If the lambda throws, it cancels the
        // transaction and rethrows, so a failed write leaves the file unchanged and the analytics
        // call never runs.
        bRealm.executeTransaction(realm -> realm.insertOrUpdate(item));
        // The analytics call runs only after the commit. Any Exception from it is swallowed,
        // including a NullPointerException when getId returns null, so an analytics failure cannot
        // undo or hide a bookmark save that has already completed.
        try {
            BaseActivity.sendEventGAFirebase("ARTICLE", "SAVE", item.getId().toString());
        } catch (Exception e) { }
    }

    /**
     * Deletes the stored bookmark whose id matches the item's id. The passed object is used only
     * for its id, so it may be a detached copy such as one returned by getBookmarksCopy.
     */
    public void removeBookmark(Item item) {
        // The lookup and the delete run in one write transaction, so no other write to this file
        // can come between finding the row and removing it.
        bRealm.executeTransaction(realm -> {
            // findFirst returns at most one row, so only that row is removed.
            Item result = realm.where(Item.class).equalTo("id", item.getId()).findFirst();
            // Removing an item that was never bookmarked finds nothing and commits an empty
            // transaction instead of throwing.
            if (result != null) {
                result.deleteFromRealm();
            }
        });
    }

    /**
     * Returns true when a row with the same id exists in the bookmark file. Only the id is
     * compared, so a stored bookmark whose title or body has since changed still counts.
     */
    public boolean isBookmarked(Item item) {
        return bRealm.where(Item.class).equalTo("id", item.getId()).findFirst() != null;
    }

    /**
     * Records the item as read by storing the whole item in the read-state file through the same
     * insert-or-update call that saveBookmark uses. Read state and bookmarks live in separate
     * files, so changing one never touches the other.
     */
    public void markItemRead(Item item) {
        markReadRealm.executeTransaction(realm -> realm.insertOrUpdate(item));
    }

    /**
     * Uses the same id-only lookup as isBookmarked, but against the read-state file. An item
     * counts as read once any row with its id has been stored there.
     */
    public boolean isRead(Item item) {
        return markReadRealm.where(Item.class).equalTo("id", item.getId()).findFirst() != null;
    }


    /**
     * Upgrades the schema of each named file to version 9. Steps are keyed by the version they
     * start from, and nearly every change first checks whether the class or field already exists,
     * so a schema that already holds a field skips adding it instead of failing. For example, a
     * file stored at version 3 runs the steps for 3 through 8 (six blocks), a file at 0 runs all
     * nine, and a file at 8 runs only the last.
     */
    public static class Migration implements RealmMigration {
        /**
         * Realm calls this while opening a file whose stored version is below the configured one.
         * An exception thrown here makes the getInstance call that triggered it fail.
         */
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            // Each step runs when oldVersion is at or below its version, so a file starting at an
            // older version passes through every later step in order.
            RealmSchema schema = realm.getSchema();
            // Step for files stored at version 0. It ensures the live-blog classes, the menu's
            // link to them and two Splashscreen fields. Each class is either extended field by
            // field or created whole, so the block works for a schema that has the class and for
            // one that lacks it.
            if (oldVersion == 0) {
                if (schema.contains("LiveBlogItem")) {
                    // The removal of content is wrapped in a try, so a failure is printed and the
                    // migration goes on with the field still present. The additions that follow do
                    // not depend on the field being gone.
                    if (schema.get("LiveBlogItem").hasField("content")) {
                      try {
                          schema.get("LiveBlogItem").removeField("content");
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                    }
                    // schema.get returns null for an unknown class, but contains has already
                    // confirmed LiveBlogItem, so each guard and addField reaches the same class
                    // schema. New String fields are nullable, so rows already stored get null for
                    // them.
                    if (!schema.get("LiveBlogItem").hasField("heading")) {
                        schema.get("LiveBlogItem").addField("heading", String.class);
                    }
                    if (!schema.get("LiveBlogItem").hasField("render")) {
                        schema.get("LiveBlogItem").addField("render", String.class);
                    }
                    if (!schema.get("LiveBlogItem").hasField("time_markup")) {
                        schema.get("LiveBlogItem").addField("time_markup", String.class);
                    }
                    if (!schema.get("LiveBlogItem").hasField("socialshare")) {
                        schema.get("LiveBlogItem").addField("socialshare", String.class);
                    }

                } else {
                    // When no LiveBlogItem class exists, it is created with all four fields in one
                    // chain. It must exist before LiveBlogRoot below, whose list field needs its
                    // schema as the element type.
                    schema.create("LiveBlogItem")
                            .addField("heading", String.class)
                            .addField("render", String.class)
                            .addField("time_markup", String.class)
                            .addField("socialshare", String.class);

                }

                // LiveBlogRoot holds a list of LiveBlogItem. schema.get("LiveBlogItem") is
                // non-null here because the block above has just ensured the class.
                if (schema.contains("LiveBlogRoot")) {
                    if (!schema.get("LiveBlogRoot").hasField("list")) {
                        schema.get("LiveBlogRoot")
                                .addRealmListField("list", schema.get("LiveBlogItem"));

                    }

                } else {
                    schema.create("LiveBlogRoot")
                            .addRealmListField("list", schema.get("LiveBlogItem"));
                }

                // LiveBlog is ensured before MenuRoot because the menu's liveBlog link takes the
                // LiveBlog schema as its target.
                if (schema.contains("LiveBlog")) {
                    if (!schema.get("LiveBlog").hasField("liveblog_api")) {
                        schema.get("LiveBlog").addField("liveblog_api", String.class);
                    }

                    if (!schema.get("LiveBlog").hasField("liveblog_active")) {
                        schema.get("LiveBlog").addField("liveblog_active", String.class);
                    }

                } else {
                    schema.create("LiveBlog")
                            .addField("liveblog_api", String.class)
                            .addField("liveblog_active", String.class);
                }

                // Adds a single-object link from MenuRoot to LiveBlog, or creates MenuRoot holding
                // only that link when the class is missing. Later steps add their own fields to
                // it.
                if (schema.contains("MenuRoot")) {
                    if (!schema.get("MenuRoot").hasField("liveBlog")) {
                        schema.get("MenuRoot")
                                .addRealmObjectField("liveBlog", schema.get("LiveBlog"));

                    }
                } else {
                    schema.create("MenuRoot")
                            .addRealmObjectField("liveBlog", schema.get("LiveBlog"));
                }

                // wvAccessKey and is_media are added again in the version 1 and version 2
                // branches. The hasField guards there find nothing left to add after this one.
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("wvAccessKey")) {
                        schema.get("Splashscreen").addField("wvAccessKey", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("wvAccessKey", String.class);
                }

                // Splashscreen exists after the block above, so this check takes its first branch
                // and adds only is_media, and only if it is absent.
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("is_media")) {
                        schema.get("Splashscreen").addField("is_media", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("is_media", String.class);
                }

            }
            // A file stored at version 1 starts here, because it skipped the step for 0, so this
            // is where such a file gains wvAccessKey and is_media.
            if (oldVersion <= 1) {
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("wvAccessKey")) {
                        schema.get("Splashscreen").addField("wvAccessKey", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("wvAccessKey", String.class);
                }

                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("is_media")) {
                        schema.get("Splashscreen").addField("is_media", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("is_media", String.class);
                }

            }
            // A file stored at version 2 skips both earlier steps and gains the same two
            // Splashscreen fields here.
            if (oldVersion <= 2){
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("wvAccessKey")) {
                        schema.get("Splashscreen").addField("wvAccessKey", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("wvAccessKey", String.class);
                }
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("is_media")) {
                        schema.get("Splashscreen").addField("is_media", String.class);
                    }
                } else {
                    schema.create("Splashscreen")
                            .addField("is_media", String.class);
                }

            }
            // Largest step. It adds API endpoint classes for the detail screen, highlight styling,
            // login methods, categories and many Item fields. Link targets are ensured before the
            // classes that point to them: Video through Authorbyslug before Detail, Highlight
            // before SubList and Section, Login_methods before MenuRoot, Category before Item, and
            // TopMenuSubList before SubList's sub_list.
            if (oldVersion <= 3){

                    // Item is only extended when present. This block has no else, so a schema
                    // without Item gains the class only in the fuller Item block further down,
                    // which includes featured_video.
                    if (schema.contains("Item")) {
                        if (!schema.get("Item").hasField("featured_video")) {
                            schema.get("Item").addField("featured_video", String.class);
                        }

                    }

                    // Image likewise gets captionText only when the class already exists. No Image
                    // class is created in this step.
                    if (schema.contains("Image")) {
                        if (!schema.get("Image").hasField("captionText")) {
                            schema.get("Image").addField("captionText", String.class);
                        }

                    }

                // Video, Audio, Search, Related, Author and Authorbyslug each get the same baseAPI
                // and relativeAPI String pair. The pair is added field by field when the class
                // exists, or the class is created with both fields when it does not.
                if (schema.contains("Video")) {
                    if (!schema.get("Video").hasField("baseAPI")) {
                        schema.get("Video").addField("baseAPI", String.class);
                    }

                    if (!schema.get("Video").hasField("relativeAPI")) {
                        schema.get("Video").addField("relativeAPI", String.class);
                    }

                } else {
                    schema.create("Video")
                            .addField("baseAPI", String.class)
                            .addField("relativeAPI", String.class);
                }

                if (schema.contains("Audio")) {
                    if (!schema.get("Audio").hasField("baseAPI")) {
                        schema.get("Audio").addField("baseAPI", String.class);
                    }

                    if (!schema.get("Audio").hasField("relativeAPI")) {
                        schema.get("Audio").addField("relativeAPI", String.class);
                    }

                } else {
                    schema.create("Audio")
                            .addField("baseAPI", String.class)
                            .addField("relativeAPI", String.class);
                }

                if (schema.contains("Search")) {
                    if (!schema.get("Search").hasField("baseAPI")) {
                        schema.get("Search").addField("baseAPI", String.class);
                    }

                    if (!schema.get("Search").hasField("relativeAPI")) {
                        schema.get("Search").addField("relativeAPI", String.class);
                    }

                } else {
                    schema.create("Search")
                            .addField("baseAPI", String.class)
                            .addField("relativeAPI", String.class);
                }

                if (schema.contains("Related")) {
                    if (!schema.get("Related").hasField("baseAPI")) {
                        schema.get("Related").addField("baseAPI", String.class);
                    }

                    if (!schema.get("Related").hasField("relativeAPI")) {
                        schema.get("Related").addField("relativeAPI", String.class);
                    }

                } else {
                    schema.create("Related")
                            .addField("baseAPI", String.class)
                            .addField("relativeAPI", String.class);
                }

                if (schema.contains("Author")) {
                    if (!schema.get("Author").hasField("baseAPI")) {
                        schema.get("Author").addField("baseAPI", String.class);
                    }

                    if (!schema.get("Author").hasField("relativeAPI")) {
                        schema.get("Author").addField("relativeAPI", String.class);
                    }

                } else {
                    schema.create("Author")
                            .addField("baseAPI", String.class)
                            .addField("relativeAPI", String.class);
                }
                if (schema.contains("Authorbyslug")) {
                    if (!schema.get("Authorbyslug").hasField("baseAPI")) {
                        schema.get("Authorbyslug").addField("baseAPI", String.class);
                    }

                    if (!schema.get("Authorbyslug").hasField("relativeAPI")) {
                        schema.get("Authorbyslug").addField("relativeAPI", String.class);
                    }

                } else {
                    schema.create("Authorbyslug")
                            .addField("baseAPI", String.class)
                            .addField("relativeAPI", String.class);
                }

                // Each Detail link takes a target schema fetched with get. All six targets were
                // ensured just above, so none of these calls receives null.
                if (schema.contains("Detail")) {
                    if (!schema.get("Detail").hasField("video")) {
                        schema.get("Detail").addRealmObjectField("video", schema.get("Video"));
                    }

                    if (!schema.get("Detail").hasField("audio")) {
                        schema.get("Detail").addRealmObjectField("audio", schema.get("Audio"));
                    }

                    if (!schema.get("Detail").hasField("search")) {
                        schema.get("Detail").addRealmObjectField("search", schema.get("Search"));
                    }

                    if (!schema.get("Detail").hasField("related")) {
                        schema.get("Detail").addRealmObjectField("related", schema.get("Related"));
                    }

                    if (!schema.get("Detail").hasField("author")) {
                        schema.get("Detail").addRealmObjectField("author", schema.get("Author"));
                    }

                    if (!schema.get("Detail").hasField("authorbyslug")) {
                        schema.get("Detail").addRealmObjectField("authorbyslug", schema.get("Authorbyslug"));
                    }

                } else {
                    schema.create("Detail")
                            .addRealmObjectField("video", schema.get("Video"))
                            .addRealmObjectField("audio", schema.get("Audio"))
                            .addRealmObjectField("search", schema.get("Search"))
                            .addRealmObjectField("related", schema.get("Related"))
                            .addRealmObjectField("author", schema.get("Author"))
                            .addRealmObjectField("authorbyslug", schema.get("Authorbyslug"));
                }

                // Highlight gets four String fields. It is ensured before SubList and Section,
                // which both link to it.
                if (schema.contains("Highlight")) {
                    if (!schema.get("Highlight").hasField("text")) {
                        schema.get("Highlight").addField("text", String.class);
                    }

                    if (!schema.get("Highlight").hasField("color")) {
                        schema.get("Highlight").addField("color", String.class);
                    }

                    if (!schema.get("Highlight").hasField("bgcolor")) {
                        schema.get("Highlight").addField("bgcolor", String.class);
                    }

                    if (!schema.get("Highlight").hasField("icon")) {
                        schema.get("Highlight").addField("icon", String.class);
                    }

                } else {
                    schema.create("Highlight")
                            .addField("text", String.class)
                            .addField("color", String.class)
                            .addField("bgcolor", String.class)
                            .addField("icon", String.class);
                }

                // SubList gains a Highlight link and a topStories String. When the class is
                // absent, it is created with both in one chain.
                if (schema.contains("SubList")) {
                    if (!schema.get("SubList").hasField("highlight")) {
                        schema.get("SubList").addRealmObjectField("highlight", schema.get("Highlight"));
                    }

                    if (!schema.get("SubList").hasField("topStories")) {
                        schema.get("SubList").addField("topStories", String.class);
                    }

                } else {
                    schema.create("SubList").addRealmObjectField("highlight", schema.get("Highlight")).
                            addField("topStories", String.class);
                }

                if (schema.contains("Section")) {
                    if (!schema.get("Section").hasField("highlight")) {
                        schema.get("Section").addRealmObjectField("highlight", schema.get("Highlight"));
                    }

                } else {
                    schema.create("Section").addRealmObjectField("highlight", schema.get("Highlight"));
                }

                // Adds eleven String fields to Splashscreen, or creates Splashscreen with all
                // eleven when the class is missing.
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("aboutUsURL")) {
                        schema.get("Splashscreen").addField("aboutUsURL", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoBaseUrl")) {
                        schema.get("Splashscreen").addField("ssoBaseUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoRedirectUrl")) {
                        schema.get("Splashscreen").addField("ssoRedirectUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoMyOrderURL")) {
                        schema.get("Splashscreen").addField("ssoMyOrderURL", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoSubscriptionURL")) {
                        schema.get("Splashscreen").addField("ssoSubscriptionURL", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoSocialRedirectUrl")) {
                        schema.get("Splashscreen").addField("ssoSocialRedirectUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoGetToken")) {
                        schema.get("Splashscreen").addField("ssoGetToken", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("uaAPIUrl")) {
                        schema.get("Splashscreen").addField("uaAPIUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("uaGeoIpUrl")) {
                        schema.get("Splashscreen").addField("uaGeoIpUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("epaperSDKBaseUrl")) {
                        schema.get("Splashscreen").addField("epaperSDKBaseUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("epaperAPIKey")) {
                        schema.get("Splashscreen").addField("epaperAPIKey", String.class);
                    }
                } else {
                    schema.create("Splashscreen")
                            .addField("aboutUsURL", String.class)
                            .addField("ssoBaseUrl", String.class)
                            .addField("ssoRedirectUrl", String.class)
                            .addField("ssoMyOrderURL", String.class)
                            .addField("ssoSubscriptionURL", String.class)
                            .addField("ssoSocialRedirectUrl", String.class)
                            .addField("ssoGetToken", String.class)
                            .addField("uaAPIUrl", String.class)
                            .addField("uaGeoIpUrl", String.class)
                            .addField("epaperSDKBaseUrl", String.class)
                            .addField("epaperAPIKey", String.class);
                }
                // Repeats the same eleven fields. The block above leaves each of them present, so
                // every guard here is false and this block adds nothing.
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("aboutUsURL")) {
                        schema.get("Splashscreen").addField("aboutUsURL", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoBaseUrl")) {
                        schema.get("Splashscreen").addField("ssoBaseUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoRedirectUrl")) {
                        schema.get("Splashscreen").addField("ssoRedirectUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoMyOrderURL")) {
                        schema.get("Splashscreen").addField("ssoMyOrderURL", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoSubscriptionURL")) {
                        schema.get("Splashscreen").addField("ssoSubscriptionURL", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoSocialRedirectUrl")) {
                        schema.get("Splashscreen").addField("ssoSocialRedirectUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("ssoGetToken")) {
                        schema.get("Splashscreen").addField("ssoGetToken", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("uaAPIUrl")) {
                        schema.get("Splashscreen").addField("uaAPIUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("uaGeoIpUrl")) {
                        schema.get("Splashscreen").addField("uaGeoIpUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("epaperSDKBaseUrl")) {
                        schema.get("Splashscreen").addField("epaperSDKBaseUrl", String.class);
                    }
                    if (!schema.get("Splashscreen").hasField("epaperAPIKey")) {
                        schema.get("Splashscreen").addField("epaperAPIKey", String.class);
                    }
                } else {
                    schema.create("Splashscreen")
                            .addField("aboutUsURL", String.class)
                            .addField("ssoBaseUrl", String.class)
                            .addField("ssoRedirectUrl", String.class)
                            .addField("ssoMyOrderURL", String.class)
                            .addField("ssoSubscriptionURL", String.class)
                            .addField("ssoSocialRedirectUrl", String.class)
                            .addField("ssoGetToken", String.class)
                            .addField("uaAPIUrl", String.class)
                            .addField("uaGeoIpUrl", String.class)
                            .addField("epaperSDKBaseUrl", String.class)
                            .addField("epaperAPIKey", String.class);
                }

                // Login_methods is the element type of a MenuRoot list, so it is ensured before
                // MenuRoot.
                if (schema.contains("Login_methods")) {
                    if (!schema.get("Login_methods").hasField("login_key")) {
                        schema.get("Login_methods").addField("login_key", String.class);
                    }

                    if (!schema.get("Login_methods").hasField("login_text")) {
                        schema.get("Login_methods").addField("login_text", String.class);
                    }

                    if (!schema.get("Login_methods").hasField("login_active")) {
                        schema.get("Login_methods").addField("login_active", String.class);
                    }

                } else {
                    schema.create("Login_methods")
                            .addField("login_key", String.class)
                            .addField("login_text", String.class)
                            .addField("login_active", String.class);
                }

                // MenuRoot gets a list of Login_methods. The else branch creates MenuRoot holding
                // only that list.
                if (schema.contains("MenuRoot")) {
                    if (!schema.get("MenuRoot").hasField("login_methods")) {
                        schema.get("MenuRoot")
                                .addRealmListField("login_methods", schema.get("Login_methods"));

                    }
                } else {
                    schema.create("MenuRoot")
                            .addRealmListField("login_methods", schema.get("Login_methods"));
                }

                // Category gets id, name and slug as Strings. It must exist before Item's
                // categories list below.
                if (schema.contains("Category")) {
                    if (!schema.get("Category").hasField("id")) {
                        schema.get("Category").addField("id", String.class);
                    }
                    if (!schema.get("Category").hasField("name")) {
                        schema.get("Category").addField("name", String.class);
                    }
                    if (!schema.get("Category").hasField("slug")) {
                        schema.get("Category").addField("slug", String.class);
                    }
                } else {
                    schema.create("Category")
                            .addField("id", String.class)
                            .addField("name", String.class)
                            .addField("slug", String.class);
                }

                // Item gains its String, int and list fields in one pass. featured_video is
                // checked again here after the earlier Item block, so whichever of the two runs
                // second finds it present and skips it.
                if (schema.contains("Item")) {
                    if (!schema.get("Item").hasField("title")) {
                        schema.get("Item").addField("title", String.class);
                    }

                    if (!schema.get("Item").hasField("post_date")) {
                        schema.get("Item").addField("post_date", String.class);
                    }
                    if (!schema.get("Item").hasField("post_modified")) {
                        schema.get("Item").addField("post_modified", String.class);
                    }
                    if (!schema.get("Item").hasField("cat_prefix")) {
                        schema.get("Item").addField("cat_prefix", String.class);
                    }
                    if (!schema.get("Item").hasField("ev_section")) {
                        schema.get("Item").addField("ev_section", String.class);
                    }
                    if (!schema.get("Item").hasField("ev_category")) {
                        schema.get("Item").addField("ev_category", String.class);
                    }
                    if (!schema.get("Item").hasField("topic_text")) {
                        schema.get("Item").addField("topic_text", String.class);
                    }
                    if (!schema.get("Item").hasField("print")) {
                        schema.get("Item").addField("print", String.class);
                    }
                    if (!schema.get("Item").hasField("body_raw")) {
                        schema.get("Item").addField("body_raw", String.class);
                    }
                    if (!schema.get("Item").hasField("open_in_browser")) {
                        schema.get("Item").addField("open_in_browser", String.class);
                    }

                    if (!schema.get("Item").hasField("featured_video")) {
                        schema.get("Item").addField("featured_video", String.class);
                    }

                    if (!schema.get("Item").hasField("is_sponsored")) {
                        schema.get("Item").addField("is_sponsored", String.class);
                    }
                    if (!schema.get("Item").hasField("is_premium")) {
                        schema.get("Item").addField("is_premium", String.class);
                    }
                    if (!schema.get("Item").hasField("is_paywall")) {
                        schema.get("Item").addField("is_paywall", String.class);
                    }
                    if (!schema.get("Item").hasField("is_exclusive")) {
                        schema.get("Item").addField("is_exclusive", String.class);
                    }
                    if (!schema.get("Item").hasField("is_agency")) {
                        schema.get("Item").addField("is_agency", String.class);
                    }

                    if (!schema.get("Item").hasField("is_print")) {
                        schema.get("Item").addField("is_print", String.class);
                    }
                    if (!schema.get("Item").hasField("is_digital")) {
                        schema.get("Item").addField("is_digital", String.class);
                    }
                    if (!schema.get("Item").hasField("is_opinion")) {
                        schema.get("Item").addField("is_opinion", String.class);
                    }

                    // int fields are required, so every Item stored before this step reads 0 for
                    // words_count, chars_count and social_embeds rather than null.
                    if (!schema.get("Item").hasField("words_count")) {
                        schema.get("Item").addField("words_count", int.class);
                    }
                    if (!schema.get("Item").hasField("chars_count")) {
                        schema.get("Item").addField("chars_count", int.class);
                    }
                    if (!schema.get("Item").hasField("social_embeds")) {
                        schema.get("Item").addField("social_embeds", int.class);
                    }

                    if (!schema.get("Item").hasField("rating")) {
                        schema.get("Item").addField("rating", String.class);
                    }

                    if (!schema.get("Item").hasField("podcast_url")) {
                        schema.get("Item").addField("podcast_url", String.class);
                    }
                    if (!schema.get("Item").hasField("transcript")) {
                        schema.get("Item").addField("transcript", String.class);
                    }
                    if (!schema.get("Item").hasField("episode")) {
                        schema.get("Item").addField("episode", String.class);
                    }
                    if (!schema.get("Item").hasField("start_time")) {
                        schema.get("Item").addField("start_time", String.class);
                    }
                    if (!schema.get("Item").hasField("end_time")) {
                        schema.get("Item").addField("end_time", String.class);
                    }

                    if (!schema.get("Item").hasField("bcVideoID")) {
                        schema.get("Item").addField("bcVideoID", String.class);
                    }
                    // categories is a list of Category objects and is empty on rows stored before
                    // this step.
                    if (!schema.get("Item").hasField("categories")) {
                        schema.get("Item").addRealmListField("categories", schema.get("Category"));
                    }

                } else {
                    // Without an Item class, the whole field set is created in one chain. This
                    // includes featured_video, which the earlier Item check skipped because the
                    // class did not exist.
                    schema.create("Item")
                            .addField("title", String.class)
                            .addField("post_date", String.class)
                            .addField("post_modified", String.class)
                            .addField("cat_prefix", String.class)
                            .addField("ev_section", String.class)
                            .addField("ev_category", String.class)
                            .addField("topic_text", String.class)
                            .addField("print", String.class)
                            .addField("body_raw", String.class)
                            .addField("open_in_browser", String.class)
                            .addField("featured_video", String.class)
                            .addField("is_sponsored", String.class)
                            .addField("is_premium", String.class)
                            .addField("is_paywall", String.class)
                            .addField("is_exclusive", String.class)
                            .addField("is_agency", String.class)
                            .addField("is_print", String.class)
                            .addField("is_digital", String.class)
                            .addField("is_opinion", String.class)
                            .addField("words_count", int.class)
                            .addField("chars_count", int.class)
                            .addField("social_embeds", int.class)
                            .addField("rating", String.class)
                            .addField("podcast_url", String.class)
                            .addField("transcript", String.class)
                            .addField("episode", String.class)
                            .addField("start_time", String.class)
                            .addField("end_time", String.class)
                            .addField("bcVideoID", String.class)
                            .addRealmListField("categories", schema.get("Category"));
                }

                // TopMenuSubList gets four Strings. It is ensured before SubList uses it as a list
                // element type.
                if (schema.contains("TopMenuSubList")) {
                    if (!schema.get("TopMenuSubList").hasField("name")) {
                        schema.get("TopMenuSubList").addField("name", String.class);
                    }
                    if (!schema.get("TopMenuSubList").hasField("key")) {
                        schema.get("TopMenuSubList").addField("key", String.class);
                    }
                    if (!schema.get("TopMenuSubList").hasField("baseAPI")) {
                        schema.get("TopMenuSubList").addField("baseAPI", String.class);
                    }
                    if (!schema.get("TopMenuSubList").hasField("listing")) {
                        schema.get("TopMenuSubList").addField("listing", String.class);
                    }

                } else {
                    schema.create("TopMenuSubList")
                            .addField("name", String.class)
                            .addField("key", String.class)
                            .addField("baseAPI", String.class)
                            .addField("listing", String.class);
                }

                // SubList was ensured earlier in this step, so the guarded add of sub_list is the
                // branch taken.
                if (schema.contains("SubList")) {
                    if (!schema.get("SubList").hasField("sub_list")) {
                        schema.get("SubList").addRealmListField("sub_list", schema.get("TopMenuSubList"));
                    }

                } else {
                    schema.get("SubList").addRealmListField("sub_list", schema.get("TopMenuSubList"));
                }
                // Drops cricketScoreCardMaster from BaseAPICalls when it is present. A failure is
                // printed and the migration continues with the field kept. No class is created
                // when BaseAPICalls is missing.
                if (schema.contains("BaseAPICalls")) {
                    if (schema.get("BaseAPICalls").hasField("cricketScoreCardMaster")) {
                        try {
                            schema.get("BaseAPICalls").removeField("cricketScoreCardMaster");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }


            }
            // Version 4 step: adds webview Strings on SubList and Section, a TagPosts endpoint
            // class, and Detail's link to that class.
            if (oldVersion <= 4) {
                if (schema.contains("SubList")) {
                    // webview is added without a hasField check, so this step relies on SubList
                    // and Section not having the field yet, because addField throws for a name the
                    // class already holds.
                    schema.get("SubList").addField("webview", String.class);
                }
                if (schema.contains("Section")) {
                    schema.get("Section").addField("webview", String.class);
                }

                // TagPosts is ensured before Detail links to it below.
                if (schema.contains("TagPosts")) {
                    if (!schema.get("TagPosts").hasField("baseAPI")) {
                        schema.get("TagPosts").addField("baseAPI", String.class);
                    }

                    if (!schema.get("TagPosts").hasField("relativeAPI")) {
                        schema.get("TagPosts").addField("relativeAPI", String.class);
                    }

                } else {
                    schema.create("TagPosts")
                            .addField("baseAPI", String.class)
                            .addField("relativeAPI", String.class);
                }

                // Detail gets the tagposts link only if Detail exists. Unlike the version 3 step,
                // this step never creates Detail.
                if (schema.contains("Detail")) {
                    if (!schema.get("Detail").hasField("tagposts")) {
                        schema.get("Detail").addRealmObjectField("tagposts", schema.get("TagPosts"));
                    }

                }

            }
            // Version 5 step: adds a SectionPosts endpoint with Detail's link to it, and
            // UserJourney and Scorecard classes that MenuRoot links to.
            if (oldVersion <= 5) {
                if (schema.contains("SectionPosts")) {
                    if (!schema.get("SectionPosts").hasField("baseAPI")) {
                        schema.get("SectionPosts").addField("baseAPI", String.class);
                    }

                    if (!schema.get("SectionPosts").hasField("relativeAPI")) {
                        schema.get("SectionPosts").addField("relativeAPI", String.class);
                    }

                } else {
                    schema.create("SectionPosts")
                            .addField("baseAPI", String.class)
                            .addField("relativeAPI", String.class);
                }

                if (schema.contains("Detail")) {
                    if (!schema.get("Detail").hasField("sectionposts")) {
                        schema.get("Detail").addRealmObjectField("sectionposts", schema.get("SectionPosts"));
                    }

                }

                if (schema.contains("UserJourney")) {
                    // requireNonNull turns a null from schema.get into an immediate
                    // NullPointerException at this point. contains has just confirmed the class,
                    // so the check passes.
                    if (!Objects.requireNonNull(schema.get("UserJourney")).hasField("userjourney_api")) {
                        Objects.requireNonNull(schema.get("UserJourney")).addField("userjourney_api", String.class);
                    }
                    if (!Objects.requireNonNull(schema.get("UserJourney")).hasField("userjourney_active")) {
                        Objects.requireNonNull(schema.get("UserJourney")).addField("userjourney_active", String.class);
                    }

                } else {
                    schema.create("UserJourney")
                            .addField("userjourney_api", String.class)
                            .addField("userjourney_active", String.class);
                }

                // Scorecard mirrors UserJourney with its own api and active String pair. Both
                // classes must exist before MenuRoot links to them below.
                if (schema.contains("Scorecard")) {
                    if (!Objects.requireNonNull(schema.get("Scorecard")).hasField("scorecard_api")) {
                        Objects.requireNonNull(schema.get("Scorecard")).addField("scorecard_api", String.class);
                    }
                    if (!Objects.requireNonNull(schema.get("Scorecard")).hasField("scorecard_active")) {
                        Objects.requireNonNull(schema.get("Scorecard")).addField("scorecard_active", String.class);
                    }

                } else {
                    schema.create("Scorecard")
                            .addField("scorecard_api", String.class)
                            .addField("scorecard_active", String.class);
                }

                // MenuRoot gets single-object links to UserJourney and Scorecard. The
                // requireNonNull calls on the targets depend on the two blocks above having
                // ensured both classes.
                if (schema.contains("MenuRoot")) {
                    if (!Objects.requireNonNull(schema.get("MenuRoot")).hasField("userJourney")) {
                        Objects.requireNonNull(schema.get("MenuRoot"))
                                .addRealmObjectField("userJourney", Objects.requireNonNull(schema.get("UserJourney")));

                    }
                    if (!Objects.requireNonNull(schema.get("MenuRoot")).hasField("scorecard")) {
                        Objects.requireNonNull(schema.get("MenuRoot"))
                                .addRealmObjectField("scorecard", Objects.requireNonNull(schema.get("Scorecard")));

                    }

                } else {
                    // Without MenuRoot, the class is created with the userJourney link and then
                    // fetched again to add scorecard, which gives the same two links as the branch
                    // above.
                    schema.create("MenuRoot")
                            .addRealmObjectField("userJourney", Objects.requireNonNull(schema.get("UserJourney")));
                    Objects.requireNonNull(schema.get("MenuRoot"))
                            .addRealmObjectField("scorecard", Objects.requireNonNull(schema.get("Scorecard")));
                }



            }
            // Version 6 step: adds next-post, body and live-blog fields on Item, and two more
            // Splashscreen fields.
            if (oldVersion <= 6) {
                if (schema.contains("Item")) {
                    if (!schema.get("Item").hasField("nextPost")) {
                        schema.get("Item").addField("nextPost", String.class);
                    }
                    // The liveBlogRoot link targets LiveBlogRoot, which the version 0 step
                    // creates. A file that starts at a later version must already hold that class
                    // for this target to be non-null.
                    if (!schema.get("Item").hasField("liveBlogRoot")) {
                        schema.get("Item").addRealmObjectField("liveBlogRoot", schema.get("LiveBlogRoot"));
                    }

                    if (!schema.get("Item").hasField("body1")) {
                        schema.get("Item").addField("body1", String.class);
                    }

                }

                // epaperSummitBaseUrl and is_mepaper are handled by two separate checks. The
                // second check finds Splashscreen present whichever branch the first one took.
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("epaperSummitBaseUrl")) {
                        schema.get("Splashscreen").addField("epaperSummitBaseUrl", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("epaperSummitBaseUrl", String.class);
                }

                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("is_mepaper")) {
                        schema.get("Splashscreen").addField("is_mepaper", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("is_mepaper", String.class);
                }

            }
            // Version 7 step: adds two notification-center Strings to Splashscreen, each in its
            // own check, and creates the class if it is missing.
            if (oldVersion <= 7){
                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("notificationCenterUrl")) {
                        schema.get("Splashscreen").addField("notificationCenterUrl", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("notificationCenterUrl", String.class);
                }

                if (schema.contains("Splashscreen")) {
                    if (!schema.get("Splashscreen").hasField("notificationCenterEnableAos")) {
                        schema.get("Splashscreen").addField("notificationCenterEnableAos", String.class);
                    }

                } else {
                    schema.create("Splashscreen")
                            .addField("notificationCenterEnableAos", String.class);
                }

            }
            // Final step, from version 8 to 9. It creates classes for TelmeDex, newsletter, quiz,
            // the notification card, the election widget, language text and live TV, links them
            // from MenuRoot and HomeRoot, and adds a sequence field to List.
            if (oldVersion <= 8) {
                // These create calls have no contains check, so the step expects none of these
                // classes in the schema yet, because create throws for a class name that already
                // exists.
                schema.create("TelmeDex")
                        .addField("telmeDexApi", String.class)
                        .addField("isTelmeDexEnable", String.class)
                        .addField("telmeDexTrackingApi", String.class);
                schema.create("Newsletter")
                        .addField("newsLetterApi", String.class)
                        .addField("isNewsLetterEnable", String.class)
                        .addField("loginDailyNewsletterEnable", String.class)
                        .addField("loginSubscribeDailyNewsletterUrl", String.class)
                        .addField("loginDailyNewsletterSourceUrl", String.class);
                schema.create("Quiz")
                        .addField("url", String.class)
                        .addField("isQuizEnable", String.class);
                // notificationFirstlaunch and notificationInterval are int, so they are required
                // and default to 0, while notificationActive is a nullable String.
                schema.create("NotificationBottomCard")
                        .addField("notificationFirstlaunch", int.class)
                        .addField("notificationInterval", int.class)
                        .addField("notificationActive", String.class);
                schema.create("ElectionWidget")
                        .addField("electionWidget_api", String.class)
                        .addField("electionWidget_active", String.class)
                        .addField("electionWebPageUrl", String.class);
                schema.create("LanguageText")
                        .addField("language_api", String.class);
                // MenuRoot links to six of the classes created just above, each guarded by
                // hasField. When MenuRoot is missing, none of these links is added and the class
                // is not created.
                if (schema.contains("MenuRoot")) {
                    if (!Objects.requireNonNull(schema.get("MenuRoot")).hasField("telmeDex")) {
                        Objects.requireNonNull(schema.get("MenuRoot"))
                                .addRealmObjectField("telmeDex", Objects.requireNonNull(schema.get("TelmeDex")));
                    }
                    if (!Objects.requireNonNull(schema.get("MenuRoot")).hasField("language")) {
                        Objects.requireNonNull(schema.get("MenuRoot"))
                                .addRealmObjectField("language", Objects.requireNonNull(schema.get("LanguageText")));
                    }
                    if (!Objects.requireNonNull(schema.get("MenuRoot")).hasField("newsletter")) {
                        Objects.requireNonNull(schema.get("MenuRoot"))
                                .addRealmObjectField("newsletter", Objects.requireNonNull(schema.get("Newsletter")));
                    }
                    if (!Objects.requireNonNull(schema.get("MenuRoot")).hasField("quiz")) {
                        Objects.requireNonNull(schema.get("MenuRoot"))
                                .addRealmObjectField("quiz", Objects.requireNonNull(schema.get("Quiz")));
                    }
                    if (!Objects.requireNonNull(schema.get("MenuRoot")).hasField("electionWidget")) {
                        Objects.requireNonNull(schema.get("MenuRoot"))
                                .addRealmObjectField("electionWidget", Objects.requireNonNull(schema.get("ElectionWidget")));
                    }
                    if (!Objects.requireNonNull(schema.get("MenuRoot")).hasField("notificationBottomCard")) {
                        Objects.requireNonNull(schema.get("MenuRoot"))
                                .addRealmObjectField("notificationBottomCard", Objects.requireNonNull(schema.get("NotificationBottomCard")));
                    }

                }
                // enableLiveTVAos is added only to an existing Splashscreen. No class is created
                // otherwise.
                if (schema.contains("Splashscreen")) {
                    if (!Objects.requireNonNull(schema.get("Splashscreen")).hasField("enableLiveTVAos")) {
                        Objects.requireNonNull(schema.get("Splashscreen")).addField("enableLiveTVAos", String.class);
                    }
                }

                // LiveTv is created before the HomeRoot check so that the livetv link below has a
                // target schema.
                schema.create("LiveTv")
                        .addField("status", String.class)
                        .addField("body", String.class);
                if (schema.contains("HomeRoot")) {
                    if (!Objects.requireNonNull(schema.get("HomeRoot")).hasField("livetv")) {
                        Objects.requireNonNull(schema.get("HomeRoot"))
                                .addRealmObjectField("livetv", Objects.requireNonNull(schema.get("LiveTv")));
                    }
                }

                // sequence uses Integer rather than int, which makes it nullable, so List rows
                // stored before this step read null instead of 0.
                if (schema.contains("List")) {
                    if (!Objects.requireNonNull(schema.get("List")).hasField("sequence")) {
                        Objects.requireNonNull(schema.get("List")).addField("sequence", Integer.class);
                    }
                }

            }

        }
    }

}
