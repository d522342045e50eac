/*
 * Opens two named Realm files and the default Realm once, in a lazily created singleton, and
 * routes every call to one of them: saved articles go to the bookmark file, read markers to the
 * read-marker file, and cached section lists are read from the default Realm. The many alias
 * methods all funnel into add, remove, all, markItemRead and findTemp, so behaviour changes belong
 * in those five. Realm instances are tied to the thread that opened them, so the store must be
 * used on the thread that first called getInstance.
 */
package app.ads;

import android.content.Context;

import com.belretra.android.appmodels.model.ArticleListTemp;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.utility.RealmController;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The bookmark store of the running app: saved articles in the Realm file "bookmark.fRealm" and
 * read markers in "markRead.Realm" (same files, schema version and migration as
 * {@link RealmController}), holding the current {@link Item} model.
 */
public class BookmarkStore {

    /**
     * Set on the first getInstance call and then kept for the life of the process.
     */
    private static BookmarkStore instance;
    private final Realm realm;
    private final Realm secondaryRealm;
    private final Realm feedRealm;

    private BookmarkStore() {
        // Both files use schema version 9 with the same migration, so a schema change means
        // raising the version in both builders together; a file on disk at a lower version is
        // migrated when it is opened.
        RealmConfiguration configBookmarks = new RealmConfiguration.Builder()
                .name("bookmark.fRealm")
                .schemaVersion(9L)
                .migration(new RealmController.Migration())
                .build();
        realm = Realm.getInstance(configBookmarks);

        RealmConfiguration markRead = new RealmConfiguration.Builder()
                .name("markRead.Realm")
                .schemaVersion(9L)
                .migration(new RealmController.Migration())
                .build();
        secondaryRealm = Realm.getInstance(markRead);
        feedRealm = Realm.getDefaultInstance();
    }

    /**
     * The context argument is not used, and the first caller's thread creates the store and the
     * Realms it holds.
     */
    public static synchronized BookmarkStore getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkStore();
        }
        return instance;
    }

    /** The feed cache Realm (the default one, as RealmController's fRealm): Home.realm, where lists are cached. */
    public Realm getRealm() {
        return feedRealm;
    }

    /** The read-marker Realm. */
    public Realm getSecondaryRealm() {
        return secondaryRealm;
    }

    /** Live list of the saved articles. */
    public List<Item> getBookmarks() {
        // Returns managed results, which follow later changes to the bookmark file and can only be
        // read on the Realm's thread.
        return realm.where(Item.class).findAll();
    }

    /** Detached copies of the saved articles. */
    public List<Item> all() {
        // copyFromRealm gives unmanaged objects, so the list can be kept or passed on but will not
        // show later saves or removals.
        return realm.copyFromRealm(realm.where(Item.class).findAll());
    }

    /** Saves (or updates) an article by its id. */
    public void add(Item item) {
        // insertOrUpdate writes the item without returning a managed copy, so the caller's object
        // is left as it was.
        realm.executeTransaction(r -> r.insertOrUpdate(item));
    }

    /** Removes the saved article with the same id; nothing happens when none is saved. */
    public void remove(Item item) {
        realm.executeTransaction(r -> {
            // The lookup runs inside the same transaction as the delete, because deleteFromRealm
            // is allowed only while a write is open.
            Item result = r.where(Item.class).equalTo("id", item.getId()).findFirst();
            if (result != null) {
                result.deleteFromRealm();
            }
        });
    }

    public boolean isBookmarked(Item item) {
        return realm.where(Item.class).equalTo("id", item.getId()).findFirst() != null;
    }

    // The screens call the same operations under several names.

    public void addBookmark(Item item) {
        add(item);
    }

    /**
     * Same call as addBookmark; an existing id is overwritten, so updating and adding are one
     * operation.
     */
    public void updateBookmark(Item item) {
        add(item);
    }

    public void removeBookmark(Item item) {
        remove(item);
    }

    public void deleteBookmark(Item item) {
        remove(item);
    }

    public void removeItem(Item item) {
        remove(item);
    }

    public List<Item> getItems() {
        return all();
    }

    public List<Item> getBookmarksCopy() {
        return all();
    }

    /** Marks an article as read (kept in the read-marker Realm). */
    public void markItemRead(Item item) {
        // Stores a whole copy of the item in the read-marker file; isRead only checks that an
        // object with the same id is there.
        secondaryRealm.executeTransaction(r -> r.insertOrUpdate(item));
    }

    public void addReadArticle(Item item) {
        markItemRead(item);
    }

    public void addToHistory(Item item) {
        markItemRead(item);
    }

    public void addToRecent(Item item) {
        markItemRead(item);
    }

    public void recordArticleRead(Item item) {
        markItemRead(item);
    }

    public void saveReadArticle(Item item) {
        markItemRead(item);
    }

    public void saveViewedItem(Item item) {
        markItemRead(item);
    }

    /** The article a list has just opened: it counts as read from then on. */
    public void setCurrentItem(Item item) {
        // No current item is kept in a field; the only effect is the read marker.
        markItemRead(item);
    }

    public boolean isRead(Item item) {
        return secondaryRealm.where(Item.class).equalTo("id", item.getId()).findFirst() != null;
    }

    /** Cached article lists of a section (default Realm), by title key. */
    public List<ArticleListTemp> findTemp(String title) {
        // Each call gets the default Realm through Realm.getDefaultInstance and returns live
        // results holding only lists whose title equals the key exactly.
        return Realm.getDefaultInstance().where(ArticleListTemp.class).equalTo("title", title).findAll();
    }

    public List<ArticleListTemp> findArticleLists(String title) {
        return findTemp(title);
    }

    public List<ArticleListTemp> getArticleLists(String title) {
        return findTemp(title);
    }

    public List<ArticleListTemp> getCachedArticles(String title) {
        return findTemp(title);
    }

    public List<ArticleListTemp> getArticleListTemp(String title) {
        return findTemp(title);
    }

    public List<ArticleListTemp> getCachedList(String title) {
        return findTemp(title);
    }
}
