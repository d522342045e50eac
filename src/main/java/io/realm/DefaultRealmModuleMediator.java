/*
 * Dispatches Realm's type-specific work for 49 model classes to the proxy belonging to each. Each
 * operation first settles on a model class, from a Class argument or from an object's runtime
 * class (its superclass when the object is a RealmObjectProxy). It then runs exact equals() tests
 * in the static block's order and calls the matching proxy's static method or constructor. A class
 * matching no test ends in getMissingProxyClassException's exception rather than a null result.
 * The only shared state is the unmodifiable MODEL_CLASSES set built at class initialization;
 * newInstance also fills and clears the BaseRealm object context around each proxy construction.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries Realm's module annotation and extends RealmProxyMediator, overriding its operations with
 * per-class dispatch. The class is package-private, so only code in the io.realm package can refer
 * to it by name.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds exactly the model classes this mediator dispatches. Every if-chain below tests these
     * same classes, so a class added here also needs a branch in each chain. A class missing from
     * a chain would fall through to getMissingProxyClassException in that method, even though
     * getModelClasses reports it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The 49 is only an initial-capacity hint matching the 49 adds below. HashSet sizes its
        // table from it and grows as needed, so the number affects allocation and never which
        // classes end up in the set.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(49);
        // Add order carries no meaning for the set, since HashSet does not keep insertion order,
        // but every dispatch chain in this class uses this same order. Each entry is a distinct
        // fully qualified class, so no add is discarded as a duplicate.
        modelClasses.add(com.belretra.android.model.menu.Section.class);
        modelClasses.add(com.belretra.android.model.menu.Icon.class);
        modelClasses.add(com.belretra.android.model.menu.Newsletter.class);
        modelClasses.add(com.belretra.android.model.menu.Authorbyslug.class);
        modelClasses.add(com.belretra.android.model.menu.Highlight.class);
        // The classes come from three packages: 33 from the menu subpackage, 15 from the model
        // root package like Tag here, and one from articleList. Writing each name fully qualified
        // keeps the package explicit even where simple names look related, as with Tag and the
        // later TagPosts.
        modelClasses.add(com.belretra.android.model.Tag.class);
        modelClasses.add(com.belretra.android.model.LiveTv.class);
        modelClasses.add(com.belretra.android.model.menu.Audio.class);
        modelClasses.add(com.belretra.android.model.menu.NotificationBottomCard.class);
        modelClasses.add(com.belretra.android.model.menu.BaseAPICalls.class);
        modelClasses.add(com.belretra.android.model.Category.class);
        modelClasses.add(com.belretra.android.model.menu.Quiz.class);
        modelClasses.add(com.belretra.android.model.Postauthor.class);
        modelClasses.add(com.belretra.android.model.menu.Search.class);
        modelClasses.add(com.belretra.android.model.ContentWriter.class);
        // ArticleItem is the only class here from the articleList subpackage. Its proxy's name
        // includes the articleList segment, so it does not collide with proxies for root-package
        // classes such as ArticleList or ArticleItemsList.
        modelClasses.add(com.belretra.android.model.articleList.ArticleItem.class);
        modelClasses.add(com.belretra.android.model.menu.Author.class);
        modelClasses.add(com.belretra.android.model.menu.Detail.class);
        modelClasses.add(com.belretra.android.model.menu.SubList.class);
        modelClasses.add(com.belretra.android.model.menu.TopMenuSubList.class);
        modelClasses.add(com.belretra.android.model.menu.UserJourney.class);
        modelClasses.add(com.belretra.android.model.Item.class);
        modelClasses.add(com.belretra.android.model.menu.Link.class);
        modelClasses.add(com.belretra.android.model.menu.Photo.class);
        modelClasses.add(com.belretra.android.model.menu.SingleArticleBySlug.class);
        modelClasses.add(com.belretra.android.model.menu.Scorecard.class);
        modelClasses.add(com.belretra.android.model.menu.Video.class);
        // ArticleList, ArticleListTemp and ArticleItemsList are three separate root-package
        // classes, each with its own proxy and schema entry. Nothing in this mediator links them,
        // and each is matched only by its own exact class.
        modelClasses.add(com.belretra.android.model.ArticleList.class);
        modelClasses.add(com.belretra.android.model.Byline.class);
        modelClasses.add(com.belretra.android.model.ArticleListTemp.class);
        // The underscore is part of the class's simple name, and its proxy name keeps it. A proxy
        // is named by the underscore-joined package and simple name followed by RealmProxy, so
        // this one ends in menu_Login_methodsRealmProxy.
        modelClasses.add(com.belretra.android.model.menu.Login_methods.class);
        modelClasses.add(com.belretra.android.model.menu.LiveBlog.class);
        modelClasses.add(com.belretra.android.model.menu.AdLite.class);
        modelClasses.add(com.belretra.android.model.LiveBlogRoot.class);
        // HomeRoot sits in the root package and MenuRoot in menu; both are ordinary entries with
        // no special treatment anywhere in this mediator.
        modelClasses.add(com.belretra.android.model.HomeRoot.class);
        modelClasses.add(com.belretra.android.model.menu.MenuRoot.class);
        modelClasses.add(com.belretra.android.model.Image.class);
        modelClasses.add(com.belretra.android.model.menu.Config.class);
        modelClasses.add(com.belretra.android.model.LiveBlogItem.class);
        modelClasses.add(com.belretra.android.model.menu.Article.class);
        // This is the model class named List, written fully qualified throughout because
        // java.util.List is imported for newInstance's excludeFields parameter. An unqualified
        // List in this file means java.util.List.
        modelClasses.add(com.belretra.android.model.List.class);
        modelClasses.add(com.belretra.android.model.ArticleItemsList.class);
        modelClasses.add(com.belretra.android.model.menu.LanguageText.class);
        modelClasses.add(com.belretra.android.model.menu.SectionPosts.class);
        modelClasses.add(com.belretra.android.model.menu.ElectionWidget.class);
        modelClasses.add(com.belretra.android.model.menu.TelmeDex.class);
        modelClasses.add(com.belretra.android.model.menu.Related.class);
        modelClasses.add(com.belretra.android.model.menu.Splashscreen.class);
        // Last of the 49 adds, and therefore the last branch in every chain. Resolving TagPosts
        // anywhere below costs 48 failed equals() tests before its branch matches.
        modelClasses.add(com.belretra.android.model.menu.TagPosts.class);
        // The unmodifiable view wraps modelClasses instead of copying it. That local set is
        // unreachable once this block ends, so the contents are fixed for the life of the class,
        // and mutators called on MODEL_CLASSES throw UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call, pairing every model class with the OsObjectSchemaInfo its
     * proxy's static getExpectedObjectSchemaInfo returns. Nothing is cached in this class, so each
     * call allocates again and calls all 49 proxy methods again. The caller gets a plain mutable
     * HashMap that only it holds. The keys mirror MODEL_CLASSES, so a class listed there but not
     * here would have no expected schema entry in the result.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 49 is again only a sizing hint; the map grows as needed, and its contents are
        // decided only by the puts below.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(49);
        // Keys are model classes, never proxy classes. A lookup for a managed object therefore has
        // to use the model type, which is what the getSuperclass() step in the copy and insert
        // methods below produces.
        infoMap.put(com.belretra.android.model.menu.Section.class, com_belretra_android_model_menu_SectionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Icon.class, com_belretra_android_model_menu_IconRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Newsletter.class, com_belretra_android_model_menu_NewsletterRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Authorbyslug.class, com_belretra_android_model_menu_AuthorbyslugRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Highlight.class, com_belretra_android_model_menu_HighlightRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.Tag.class, com_belretra_android_model_TagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.LiveTv.class, com_belretra_android_model_LiveTvRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Audio.class, com_belretra_android_model_menu_AudioRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.NotificationBottomCard.class, com_belretra_android_model_menu_NotificationBottomCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.BaseAPICalls.class, com_belretra_android_model_menu_BaseAPICallsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.Category.class, com_belretra_android_model_CategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Quiz.class, com_belretra_android_model_menu_QuizRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.Postauthor.class, com_belretra_android_model_PostauthorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Search.class, com_belretra_android_model_menu_SearchRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.ContentWriter.class, com_belretra_android_model_ContentWriterRealmProxy.getExpectedObjectSchemaInfo());
        // The articleList ArticleItem gets its schema from its own proxy, separate from the
        // root-package ArticleList and ArticleItemsList entries nearby.
        infoMap.put(com.belretra.android.model.articleList.ArticleItem.class, com_belretra_android_model_articleList_ArticleItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Author.class, com_belretra_android_model_menu_AuthorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Detail.class, com_belretra_android_model_menu_DetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.SubList.class, com_belretra_android_model_menu_SubListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.TopMenuSubList.class, com_belretra_android_model_menu_TopMenuSubListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.UserJourney.class, com_belretra_android_model_menu_UserJourneyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.Item.class, com_belretra_android_model_ItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Link.class, com_belretra_android_model_menu_LinkRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Photo.class, com_belretra_android_model_menu_PhotoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.SingleArticleBySlug.class, com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Scorecard.class, com_belretra_android_model_menu_ScorecardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Video.class, com_belretra_android_model_menu_VideoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.ArticleList.class, com_belretra_android_model_ArticleListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.Byline.class, com_belretra_android_model_BylineRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.ArticleListTemp.class, com_belretra_android_model_ArticleListTempRealmProxy.getExpectedObjectSchemaInfo());
        // Keyed by the class literal Login_methods.class; the underscore belongs to the class name
        // and appears unchanged in both the key and the proxy name.
        infoMap.put(com.belretra.android.model.menu.Login_methods.class, com_belretra_android_model_menu_Login_methodsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.LiveBlog.class, com_belretra_android_model_menu_LiveBlogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.AdLite.class, com_belretra_android_model_menu_AdLiteRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.LiveBlogRoot.class, com_belretra_android_model_LiveBlogRootRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.HomeRoot.class, com_belretra_android_model_HomeRootRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.MenuRoot.class, com_belretra_android_model_menu_MenuRootRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.Image.class, com_belretra_android_model_ImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Config.class, com_belretra_android_model_menu_ConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.LiveBlogItem.class, com_belretra_android_model_LiveBlogItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Article.class, com_belretra_android_model_menu_ArticleRealmProxy.getExpectedObjectSchemaInfo());
        // This key is the model List, not java.util.List. The fully qualified name is required
        // here because the unqualified name would resolve to the imported interface.
        infoMap.put(com.belretra.android.model.List.class, com_belretra_android_model_ListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.ArticleItemsList.class, com_belretra_android_model_ArticleItemsListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.LanguageText.class, com_belretra_android_model_menu_LanguageTextRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.SectionPosts.class, com_belretra_android_model_menu_SectionPostsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.ElectionWidget.class, com_belretra_android_model_menu_ElectionWidgetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.TelmeDex.class, com_belretra_android_model_menu_TelmeDexRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Related.class, com_belretra_android_model_menu_RelatedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.belretra.android.model.menu.Splashscreen.class, com_belretra_android_model_menu_SplashscreenRealmProxy.getExpectedObjectSchemaInfo());
        // Last of the 49 puts. HashMap.put replaces the value on an equal key, so a class repeated
        // in this method would keep only its later schema; every key here is distinct, so all 49
        // remain.
        infoMap.put(com.belretra.android.model.menu.TagPosts.class, com_belretra_android_model_menu_TagPostsRealmProxy.getExpectedObjectSchemaInfo());
        // Returned directly with no unmodifiable wrapper, unlike getModelClasses. Callers may
        // change it without affecting later calls, because each call builds a new map.
        return infoMap;
    }

    /**
     * Creates the column metadata for one model class by passing the OsSchemaInfo, untouched, to
     * that class's proxy static createColumnInfo and returning its result. checkClass(clazz) runs
     * before the chain, and the chain then uses exact equals(), so a proxy class passed in matches
     * no branch. A class that passes checkClass but is missing from the chain ends in
     * getMissingProxyClassException.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any equals() test, so whatever checkClass rejects never reaches a proxy's
        // createColumnInfo.
        checkClass(clazz);

        // Tests run top to bottom and stop at the first match. Because the 49 classes are
        // distinct, order affects only cost: Section matches on the first test, Category on the
        // 11th and TagPosts on the 49th.
        if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
            // Declared as the base ColumnInfo. copyOrUpdate below downcasts the schema's column
            // info for Section to the proxy's SectionColumnInfo, so that cast succeeds only when
            // the schema holds an object of that type.
            return com_belretra_android_model_menu_SectionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
            return com_belretra_android_model_menu_IconRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
            return com_belretra_android_model_menu_NewsletterRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
            return com_belretra_android_model_menu_AuthorbyslugRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
            return com_belretra_android_model_menu_HighlightRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.Tag.class)) {
            return com_belretra_android_model_TagRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
            return com_belretra_android_model_LiveTvRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
            return com_belretra_android_model_menu_AudioRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
            return com_belretra_android_model_menu_NotificationBottomCardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
            return com_belretra_android_model_menu_BaseAPICallsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.Category.class)) {
            return com_belretra_android_model_CategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
            return com_belretra_android_model_menu_QuizRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
            return com_belretra_android_model_PostauthorRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
            return com_belretra_android_model_menu_SearchRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
            return com_belretra_android_model_ContentWriterRealmProxy.createColumnInfo(schemaInfo);
        }
        // ArticleItem here is the articleList class. It is the 16th test, so creating its column
        // info costs 15 failed comparisons first.
        if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
            return com_belretra_android_model_articleList_ArticleItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
            return com_belretra_android_model_menu_AuthorRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
            return com_belretra_android_model_menu_DetailRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
            return com_belretra_android_model_menu_SubListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
            return com_belretra_android_model_menu_TopMenuSubListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
            return com_belretra_android_model_menu_UserJourneyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.Item.class)) {
            return com_belretra_android_model_ItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
            return com_belretra_android_model_menu_LinkRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
            return com_belretra_android_model_menu_PhotoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
            return com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
            return com_belretra_android_model_menu_ScorecardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
            return com_belretra_android_model_menu_VideoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
            return com_belretra_android_model_ArticleListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.Byline.class)) {
            return com_belretra_android_model_BylineRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
            return com_belretra_android_model_ArticleListTempRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
            return com_belretra_android_model_menu_Login_methodsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
            return com_belretra_android_model_menu_LiveBlogRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
            return com_belretra_android_model_menu_AdLiteRealmProxy.createColumnInfo(schemaInfo);
        }
        // LiveBlogRoot and LiveBlogItem (root package) and LiveBlog (menu) each have their own
        // proxy and column info. LiveBlogRoot.class matches only this branch, never the menu
        // LiveBlog one.
        if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
            return com_belretra_android_model_LiveBlogRootRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
            return com_belretra_android_model_HomeRootRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
            return com_belretra_android_model_menu_MenuRootRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.Image.class)) {
            return com_belretra_android_model_ImageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
            return com_belretra_android_model_menu_ConfigRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
            return com_belretra_android_model_LiveBlogItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
            return com_belretra_android_model_menu_ArticleRealmProxy.createColumnInfo(schemaInfo);
        }
        // This branch matches the model List by class identity. java.util.List cannot reach it,
        // because the parameter is bounded to RealmModel subclasses.
        if (clazz.equals(com.belretra.android.model.List.class)) {
            return com_belretra_android_model_ListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
            return com_belretra_android_model_ArticleItemsListRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
            return com_belretra_android_model_menu_LanguageTextRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
            return com_belretra_android_model_menu_SectionPostsRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
            return com_belretra_android_model_menu_ElectionWidgetRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
            return com_belretra_android_model_menu_TelmeDexRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
            return com_belretra_android_model_menu_RelatedRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
            return com_belretra_android_model_menu_SplashscreenRealmProxy.createColumnInfo(schemaInfo);
        }
        // Last test in this chain; TagPosts reaches it after 48 failed comparisons.
        if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
            return com_belretra_android_model_menu_TagPostsRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the 49 tested classes. The result of
        // getMissingProxyClassException is thrown, so the method never returns null.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to a fixed name string by returning a literal from the matching branch.
     * Each literal is the simple class name as declared, with the package dropped: menu.Article
     * yields "Article" and articleList.ArticleItem yields "ArticleItem". The strings are literals,
     * not clazz.getSimpleName() calls, so renaming a model class leaves the old literal here until
     * this branch changes too. No two of the 49 literals repeat, although the classes span three
     * packages.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Runs first, so a class checkClass rejects never reaches the literal table or the
        // exception at the end.
        checkClass(clazz);

        // Worked case: Section.class matches this first test and returns "Section". A Section
        // proxy class would not match, since equals() requires the exact model class.
        if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
            return "Section";
        }
        if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
            return "Icon";
        }
        if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
            return "Newsletter";
        }
        if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
            return "Authorbyslug";
        }
        if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
            return "Highlight";
        }
        if (clazz.equals(com.belretra.android.model.Tag.class)) {
            return "Tag";
        }
        if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
            return "LiveTv";
        }
        if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
            return "Audio";
        }
        if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
            return "NotificationBottomCard";
        }
        if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
            return "BaseAPICalls";
        }
        if (clazz.equals(com.belretra.android.model.Category.class)) {
            return "Category";
        }
        if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
            return "Quiz";
        }
        if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
            return "Postauthor";
        }
        if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
            return "Search";
        }
        if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
            return "ContentWriter";
        }
        // Returns "ArticleItem" with no package prefix, even though this class lives in
        // articleList while the other 48 come from the root or menu packages.
        if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
            return "ArticleItem";
        }
        if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
            return "Author";
        }
        if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
            return "Detail";
        }
        if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
            return "SubList";
        }
        if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
            return "TopMenuSubList";
        }
        if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
            return "UserJourney";
        }
        if (clazz.equals(com.belretra.android.model.Item.class)) {
            return "Item";
        }
        if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
            return "Link";
        }
        if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
            return "Photo";
        }
        if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
            return "SingleArticleBySlug";
        }
        if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
            return "Scorecard";
        }
        if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
            return "Video";
        }
        if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
            return "ArticleList";
        }
        if (clazz.equals(com.belretra.android.model.Byline.class)) {
            return "Byline";
        }
        if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
            return "ArticleListTemp";
        }
        // The literal keeps the underscore exactly as in the class name, giving "Login_methods".
        if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
            return "Login_methods";
        }
        if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
            return "LiveBlog";
        }
        if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
            return "AdLite";
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
            return "LiveBlogRoot";
        }
        if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
            return "HomeRoot";
        }
        if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
            return "MenuRoot";
        }
        if (clazz.equals(com.belretra.android.model.Image.class)) {
            return "Image";
        }
        if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
            return "Config";
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
            return "LiveBlogItem";
        }
        // menu.Article returns "Article". Root-package names such as ArticleList and
        // ArticleItemsList get their own longer literals, so dropping the package causes no clash.
        if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
            return "Article";
        }
        // Returns "List" for the model List class in the root package; this string has nothing to
        // do with java.util.List.
        if (clazz.equals(com.belretra.android.model.List.class)) {
            return "List";
        }
        if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
            return "ArticleItemsList";
        }
        if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
            return "LanguageText";
        }
        if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
            return "SectionPosts";
        }
        if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
            return "ElectionWidget";
        }
        if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
            return "TelmeDex";
        }
        if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
            return "Related";
        }
        if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
            return "Splashscreen";
        }
        if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
            // Last branch: TagPosts returns "TagPosts" after 48 failed tests.
            return "TagPosts";
        }
        // Only a class that passed checkClass but equals none of the 49 tested classes gets here;
        // the exception is thrown, never returned.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an empty proxy of the requested model class bound to the given realm, row and column
     * info. The proxy constructors take no arguments, so those values travel through the BaseRealm
     * object context instead. The context is filled before checkClass and the constructor run, and
     * cleared in the finally block on every exit. The returned object is the proxy itself, typed
     * as the model class E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once into a final local, so the set call and the finally block act on the same
        // context object.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The try also covers the set call. A ClassCastException from casting baseRealm, thrown
        // before set runs, still passes through the finally block's clear.
        try {
            // Stores all five values together: the realm, the row, the column info,
            // acceptDefaultValue and the excludeFields list. They are passed through unchanged and
            // are not inspected in this method.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Placed after the context is filled but inside the try, so a class rejected here
            // still has its context cleared by the finally block.
            checkClass(clazz);

            // Dispatch uses the Class argument directly, with no getSuperclass() step, so passing
            // a proxy class instead of a model class matches no branch.
            if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
                // clazz.cast already returns E and throws ClassCastException if the new proxy is
                // not an instance of the requested class. The outer (E) cast is the one the
                // method-level @SuppressWarnings("cast") covers.
                return (E) clazz.cast(new com_belretra_android_model_menu_SectionRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_IconRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_NewsletterRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_AuthorbyslugRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_HighlightRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.Tag.class)) {
                return (E) clazz.cast(new com_belretra_android_model_TagRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
                return (E) clazz.cast(new com_belretra_android_model_LiveTvRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_AudioRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_NotificationBottomCardRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_BaseAPICallsRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.Category.class)) {
                return (E) clazz.cast(new com_belretra_android_model_CategoryRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_QuizRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
                return (E) clazz.cast(new com_belretra_android_model_PostauthorRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_SearchRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
                return (E) clazz.cast(new com_belretra_android_model_ContentWriterRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
                // The articleList ArticleItem gets its own proxy here; its branch is the 16th,
                // reached after 15 failed tests.
                return (E) clazz.cast(new com_belretra_android_model_articleList_ArticleItemRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_AuthorRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_DetailRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_SubListRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_TopMenuSubListRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_UserJourneyRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.Item.class)) {
                return (E) clazz.cast(new com_belretra_android_model_ItemRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_LinkRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_PhotoRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_SingleArticleBySlugRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_ScorecardRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_VideoRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
                return (E) clazz.cast(new com_belretra_android_model_ArticleListRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.Byline.class)) {
                return (E) clazz.cast(new com_belretra_android_model_BylineRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
                return (E) clazz.cast(new com_belretra_android_model_ArticleListTempRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_Login_methodsRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_LiveBlogRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_AdLiteRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
                return (E) clazz.cast(new com_belretra_android_model_LiveBlogRootRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
                return (E) clazz.cast(new com_belretra_android_model_HomeRootRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_MenuRootRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.Image.class)) {
                return (E) clazz.cast(new com_belretra_android_model_ImageRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_ConfigRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
                return (E) clazz.cast(new com_belretra_android_model_LiveBlogItemRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_ArticleRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.List.class)) {
                // As in every branch, the proxy is constructed and cast while the context still
                // holds this call's values. The finally block clears them only after the return
                // value has been computed.
                return (E) clazz.cast(new com_belretra_android_model_ListRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
                return (E) clazz.cast(new com_belretra_android_model_ArticleItemsListRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_LanguageTextRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_SectionPostsRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_ElectionWidgetRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_TelmeDexRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_RelatedRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
                return (E) clazz.cast(new com_belretra_android_model_menu_SplashscreenRealmProxy());
            }
            if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
                // Last branch: TagPosts is constructed after 48 failed tests, all inside the same
                // try.
                return (E) clazz.cast(new com_belretra_android_model_menu_TagPostsRealmProxy());
            }
            // Thrown inside the try, so the context is cleared before the exception reaches the
            // caller.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit path: a returned proxy, a checkClass failure, a failed baseRealm
            // cast or the missing-proxy exception. Without it, a failed call would leave its
            // realm, row and column info in the context for whatever read it next.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself rather than a copy. Every call yields the same
     * instance, and any attempt to add or remove through it throws UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm through the matching proxy's static copyOrUpdate, updating
     * the stored counterpart when update is true, and returns the proxy's result cast to the model
     * class. The class comes from the object itself, and no checkClass call precedes the chain; a
     * class missing from the chain ends in getMissingProxyClassException. Each branch looks up
     * that class's column info in the realm's schema and downcasts it to the proxy's own
     * ColumnInfo subtype. It then passes update, the caller's cache map and the import flags
     * through unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Worked case: a managed Section is a RealmObjectProxy, so getSuperclass() on its proxy
        // class yields Section and this first test matches. An unmanaged new Section() is not a
        // proxy, so getClass() is Section directly and it matches too.
        if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
            // The schema's column info for Section is downcast to SectionColumnInfo before the
            // proxy is called. If the schema returned another ColumnInfo type, the cast would
            // throw ClassCastException and nothing would be copied. obj is downcast to Section,
            // which holds because clazz equals Section.
            return clazz.cast(com_belretra_android_model_menu_SectionRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Section.class), (com.belretra.android.model.menu.Section) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
            return clazz.cast(com_belretra_android_model_menu_IconRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_IconRealmProxy.IconColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Icon.class), (com.belretra.android.model.menu.Icon) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
            return clazz.cast(com_belretra_android_model_menu_NewsletterRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_NewsletterRealmProxy.NewsletterColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Newsletter.class), (com.belretra.android.model.menu.Newsletter) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
            return clazz.cast(com_belretra_android_model_menu_AuthorbyslugRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_AuthorbyslugRealmProxy.AuthorbyslugColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Authorbyslug.class), (com.belretra.android.model.menu.Authorbyslug) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
            return clazz.cast(com_belretra_android_model_menu_HighlightRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_HighlightRealmProxy.HighlightColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Highlight.class), (com.belretra.android.model.menu.Highlight) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.Tag.class)) {
            // Tag is the sixth test. Its column info is fetched by Tag.class, the model class,
            // never by the runtime proxy class.
            return clazz.cast(com_belretra_android_model_TagRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_TagRealmProxy.TagColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.Tag.class), (com.belretra.android.model.Tag) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
            return clazz.cast(com_belretra_android_model_LiveTvRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_LiveTvRealmProxy.LiveTvColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.LiveTv.class), (com.belretra.android.model.LiveTv) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
            return clazz.cast(com_belretra_android_model_menu_AudioRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_AudioRealmProxy.AudioColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Audio.class), (com.belretra.android.model.menu.Audio) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
            return clazz.cast(com_belretra_android_model_menu_NotificationBottomCardRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_NotificationBottomCardRealmProxy.NotificationBottomCardColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.NotificationBottomCard.class), (com.belretra.android.model.menu.NotificationBottomCard) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
            return clazz.cast(com_belretra_android_model_menu_BaseAPICallsRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_BaseAPICallsRealmProxy.BaseAPICallsColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.BaseAPICalls.class), (com.belretra.android.model.menu.BaseAPICalls) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.Category.class)) {
            return clazz.cast(com_belretra_android_model_CategoryRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.Category.class), (com.belretra.android.model.Category) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
            return clazz.cast(com_belretra_android_model_menu_QuizRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_QuizRealmProxy.QuizColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Quiz.class), (com.belretra.android.model.menu.Quiz) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
            return clazz.cast(com_belretra_android_model_PostauthorRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_PostauthorRealmProxy.PostauthorColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.Postauthor.class), (com.belretra.android.model.Postauthor) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
            return clazz.cast(com_belretra_android_model_menu_SearchRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_SearchRealmProxy.SearchColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Search.class), (com.belretra.android.model.menu.Search) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
            return clazz.cast(com_belretra_android_model_ContentWriterRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_ContentWriterRealmProxy.ContentWriterColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.ContentWriter.class), (com.belretra.android.model.ContentWriter) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
            // The articleList ArticleItem uses its own proxy's ArticleItemColumnInfo. This is
            // distinct from ArticleItemsListColumnInfo, used further down for the root-package
            // ArticleItemsList.
            return clazz.cast(com_belretra_android_model_articleList_ArticleItemRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_articleList_ArticleItemRealmProxy.ArticleItemColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.articleList.ArticleItem.class), (com.belretra.android.model.articleList.ArticleItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
            return clazz.cast(com_belretra_android_model_menu_AuthorRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_AuthorRealmProxy.AuthorColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Author.class), (com.belretra.android.model.menu.Author) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
            return clazz.cast(com_belretra_android_model_menu_DetailRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_DetailRealmProxy.DetailColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Detail.class), (com.belretra.android.model.menu.Detail) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
            return clazz.cast(com_belretra_android_model_menu_SubListRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_SubListRealmProxy.SubListColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.SubList.class), (com.belretra.android.model.menu.SubList) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
            return clazz.cast(com_belretra_android_model_menu_TopMenuSubListRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_TopMenuSubListRealmProxy.TopMenuSubListColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.TopMenuSubList.class), (com.belretra.android.model.menu.TopMenuSubList) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
            return clazz.cast(com_belretra_android_model_menu_UserJourneyRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_UserJourneyRealmProxy.UserJourneyColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.UserJourney.class), (com.belretra.android.model.menu.UserJourney) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.Item.class)) {
            return clazz.cast(com_belretra_android_model_ItemRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_ItemRealmProxy.ItemColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.Item.class), (com.belretra.android.model.Item) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
            return clazz.cast(com_belretra_android_model_menu_LinkRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_LinkRealmProxy.LinkColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Link.class), (com.belretra.android.model.menu.Link) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
            return clazz.cast(com_belretra_android_model_menu_PhotoRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_PhotoRealmProxy.PhotoColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Photo.class), (com.belretra.android.model.menu.Photo) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
            return clazz.cast(com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.SingleArticleBySlugColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.SingleArticleBySlug.class), (com.belretra.android.model.menu.SingleArticleBySlug) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
            return clazz.cast(com_belretra_android_model_menu_ScorecardRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_ScorecardRealmProxy.ScorecardColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Scorecard.class), (com.belretra.android.model.menu.Scorecard) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
            return clazz.cast(com_belretra_android_model_menu_VideoRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_VideoRealmProxy.VideoColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Video.class), (com.belretra.android.model.menu.Video) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
            return clazz.cast(com_belretra_android_model_ArticleListRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_ArticleListRealmProxy.ArticleListColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.ArticleList.class), (com.belretra.android.model.ArticleList) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.Byline.class)) {
            return clazz.cast(com_belretra_android_model_BylineRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_BylineRealmProxy.BylineColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.Byline.class), (com.belretra.android.model.Byline) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
            return clazz.cast(com_belretra_android_model_ArticleListTempRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_ArticleListTempRealmProxy.ArticleListTempColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.ArticleListTemp.class), (com.belretra.android.model.ArticleListTemp) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
            return clazz.cast(com_belretra_android_model_menu_Login_methodsRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_Login_methodsRealmProxy.Login_methodsColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Login_methods.class), (com.belretra.android.model.menu.Login_methods) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
            return clazz.cast(com_belretra_android_model_menu_LiveBlogRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_LiveBlogRealmProxy.LiveBlogColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.LiveBlog.class), (com.belretra.android.model.menu.LiveBlog) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
            return clazz.cast(com_belretra_android_model_menu_AdLiteRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_AdLiteRealmProxy.AdLiteColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.AdLite.class), (com.belretra.android.model.menu.AdLite) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
            return clazz.cast(com_belretra_android_model_LiveBlogRootRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_LiveBlogRootRealmProxy.LiveBlogRootColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.LiveBlogRoot.class), (com.belretra.android.model.LiveBlogRoot) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
            return clazz.cast(com_belretra_android_model_HomeRootRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_HomeRootRealmProxy.HomeRootColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.HomeRoot.class), (com.belretra.android.model.HomeRoot) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
            return clazz.cast(com_belretra_android_model_menu_MenuRootRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_MenuRootRealmProxy.MenuRootColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.MenuRoot.class), (com.belretra.android.model.menu.MenuRoot) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.Image.class)) {
            return clazz.cast(com_belretra_android_model_ImageRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_ImageRealmProxy.ImageColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.Image.class), (com.belretra.android.model.Image) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
            return clazz.cast(com_belretra_android_model_menu_ConfigRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_ConfigRealmProxy.ConfigColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Config.class), (com.belretra.android.model.menu.Config) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
            return clazz.cast(com_belretra_android_model_LiveBlogItemRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_LiveBlogItemRealmProxy.LiveBlogItemColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.LiveBlogItem.class), (com.belretra.android.model.LiveBlogItem) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
            return clazz.cast(com_belretra_android_model_menu_ArticleRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_ArticleRealmProxy.ArticleColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Article.class), (com.belretra.android.model.menu.Article) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.List.class)) {
            // Same fetch, downcast and delegate steps for the model List, using ListColumnInfo
            // from its proxy.
            return clazz.cast(com_belretra_android_model_ListRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_ListRealmProxy.ListColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.List.class), (com.belretra.android.model.List) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
            return clazz.cast(com_belretra_android_model_ArticleItemsListRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_ArticleItemsListRealmProxy.ArticleItemsListColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.ArticleItemsList.class), (com.belretra.android.model.ArticleItemsList) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
            return clazz.cast(com_belretra_android_model_menu_LanguageTextRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_LanguageTextRealmProxy.LanguageTextColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.LanguageText.class), (com.belretra.android.model.menu.LanguageText) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
            return clazz.cast(com_belretra_android_model_menu_SectionPostsRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_SectionPostsRealmProxy.SectionPostsColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.SectionPosts.class), (com.belretra.android.model.menu.SectionPosts) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
            return clazz.cast(com_belretra_android_model_menu_ElectionWidgetRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_ElectionWidgetRealmProxy.ElectionWidgetColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.ElectionWidget.class), (com.belretra.android.model.menu.ElectionWidget) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
            return clazz.cast(com_belretra_android_model_menu_TelmeDexRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_TelmeDexRealmProxy.TelmeDexColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.TelmeDex.class), (com.belretra.android.model.menu.TelmeDex) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
            return clazz.cast(com_belretra_android_model_menu_RelatedRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_RelatedRealmProxy.RelatedColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Related.class), (com.belretra.android.model.menu.Related) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
            return clazz.cast(com_belretra_android_model_menu_SplashscreenRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_SplashscreenRealmProxy.SplashscreenColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.Splashscreen.class), (com.belretra.android.model.menu.Splashscreen) obj, update, cache, flags));
        }
        if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
            // Last branch. A TagPosts object reaches it after 48 failed tests, the longest walk of
            // this chain.
            return clazz.cast(com_belretra_android_model_menu_TagPostsRealmProxy.copyOrUpdate(realm, (com_belretra_android_model_menu_TagPostsRealmProxy.TagPostsColumnInfo) realm.getSchema().getColumnInfo(com.belretra.android.model.menu.TagPosts.class), (com.belretra.android.model.menu.TagPosts) obj, update, cache, flags));
        }
        // Reached when the object's resolved class is none of the 49. Because no checkClass runs
        // first here, this is the only rejection point for an unknown class in copyOrUpdate.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object into the realm through the matching proxy's static insert and returns
     * nothing, so no managed object comes back to the caller. The class is found as in
     * copyOrUpdate, without checkClass, and the else-if chain ensures at most one proxy insert
     * runs before the method returns or throws. The cache is the caller's RealmModel-to-Long map,
     * passed through unchanged so that several insert calls can share it.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? super RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Branches here are else-if with a final else, not separate ifs that return. Since at most
        // one equals() can be true, the chosen proxy is the same either way.
        if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
            // The downcast of object to Section cannot fail: clazz equal to Section means the
            // object is a Section, either directly or as a subclass reached through
            // getSuperclass().
            com_belretra_android_model_menu_SectionRealmProxy.insert(realm, (com.belretra.android.model.menu.Section) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
            com_belretra_android_model_menu_IconRealmProxy.insert(realm, (com.belretra.android.model.menu.Icon) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
            com_belretra_android_model_menu_NewsletterRealmProxy.insert(realm, (com.belretra.android.model.menu.Newsletter) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
            com_belretra_android_model_menu_AuthorbyslugRealmProxy.insert(realm, (com.belretra.android.model.menu.Authorbyslug) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
            com_belretra_android_model_menu_HighlightRealmProxy.insert(realm, (com.belretra.android.model.menu.Highlight) object, cache);
        } else if (clazz.equals(com.belretra.android.model.Tag.class)) {
            com_belretra_android_model_TagRealmProxy.insert(realm, (com.belretra.android.model.Tag) object, cache);
        } else if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
            com_belretra_android_model_LiveTvRealmProxy.insert(realm, (com.belretra.android.model.LiveTv) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
            com_belretra_android_model_menu_AudioRealmProxy.insert(realm, (com.belretra.android.model.menu.Audio) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
            com_belretra_android_model_menu_NotificationBottomCardRealmProxy.insert(realm, (com.belretra.android.model.menu.NotificationBottomCard) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
            com_belretra_android_model_menu_BaseAPICallsRealmProxy.insert(realm, (com.belretra.android.model.menu.BaseAPICalls) object, cache);
        } else if (clazz.equals(com.belretra.android.model.Category.class)) {
            com_belretra_android_model_CategoryRealmProxy.insert(realm, (com.belretra.android.model.Category) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
            com_belretra_android_model_menu_QuizRealmProxy.insert(realm, (com.belretra.android.model.menu.Quiz) object, cache);
        } else if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
            com_belretra_android_model_PostauthorRealmProxy.insert(realm, (com.belretra.android.model.Postauthor) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
            com_belretra_android_model_menu_SearchRealmProxy.insert(realm, (com.belretra.android.model.menu.Search) object, cache);
        } else if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
            com_belretra_android_model_ContentWriterRealmProxy.insert(realm, (com.belretra.android.model.ContentWriter) object, cache);
        } else if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
            // The articleList ArticleItem is the 16th test. An instance of it goes to its own
            // proxy's insert, never to the root ArticleList one.
            com_belretra_android_model_articleList_ArticleItemRealmProxy.insert(realm, (com.belretra.android.model.articleList.ArticleItem) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
            com_belretra_android_model_menu_AuthorRealmProxy.insert(realm, (com.belretra.android.model.menu.Author) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
            com_belretra_android_model_menu_DetailRealmProxy.insert(realm, (com.belretra.android.model.menu.Detail) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
            com_belretra_android_model_menu_SubListRealmProxy.insert(realm, (com.belretra.android.model.menu.SubList) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
            com_belretra_android_model_menu_TopMenuSubListRealmProxy.insert(realm, (com.belretra.android.model.menu.TopMenuSubList) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
            com_belretra_android_model_menu_UserJourneyRealmProxy.insert(realm, (com.belretra.android.model.menu.UserJourney) object, cache);
        } else if (clazz.equals(com.belretra.android.model.Item.class)) {
            com_belretra_android_model_ItemRealmProxy.insert(realm, (com.belretra.android.model.Item) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
            com_belretra_android_model_menu_LinkRealmProxy.insert(realm, (com.belretra.android.model.menu.Link) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
            com_belretra_android_model_menu_PhotoRealmProxy.insert(realm, (com.belretra.android.model.menu.Photo) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
            com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.insert(realm, (com.belretra.android.model.menu.SingleArticleBySlug) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
            com_belretra_android_model_menu_ScorecardRealmProxy.insert(realm, (com.belretra.android.model.menu.Scorecard) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
            com_belretra_android_model_menu_VideoRealmProxy.insert(realm, (com.belretra.android.model.menu.Video) object, cache);
        } else if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
            com_belretra_android_model_ArticleListRealmProxy.insert(realm, (com.belretra.android.model.ArticleList) object, cache);
        } else if (clazz.equals(com.belretra.android.model.Byline.class)) {
            com_belretra_android_model_BylineRealmProxy.insert(realm, (com.belretra.android.model.Byline) object, cache);
        } else if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
            com_belretra_android_model_ArticleListTempRealmProxy.insert(realm, (com.belretra.android.model.ArticleListTemp) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
            com_belretra_android_model_menu_Login_methodsRealmProxy.insert(realm, (com.belretra.android.model.menu.Login_methods) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
            com_belretra_android_model_menu_LiveBlogRealmProxy.insert(realm, (com.belretra.android.model.menu.LiveBlog) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
            com_belretra_android_model_menu_AdLiteRealmProxy.insert(realm, (com.belretra.android.model.menu.AdLite) object, cache);
        } else if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
            com_belretra_android_model_LiveBlogRootRealmProxy.insert(realm, (com.belretra.android.model.LiveBlogRoot) object, cache);
        } else if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
            com_belretra_android_model_HomeRootRealmProxy.insert(realm, (com.belretra.android.model.HomeRoot) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
            com_belretra_android_model_menu_MenuRootRealmProxy.insert(realm, (com.belretra.android.model.menu.MenuRoot) object, cache);
        } else if (clazz.equals(com.belretra.android.model.Image.class)) {
            com_belretra_android_model_ImageRealmProxy.insert(realm, (com.belretra.android.model.Image) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
            com_belretra_android_model_menu_ConfigRealmProxy.insert(realm, (com.belretra.android.model.menu.Config) object, cache);
        } else if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
            com_belretra_android_model_LiveBlogItemRealmProxy.insert(realm, (com.belretra.android.model.LiveBlogItem) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
            com_belretra_android_model_menu_ArticleRealmProxy.insert(realm, (com.belretra.android.model.menu.Article) object, cache);
        } else if (clazz.equals(com.belretra.android.model.List.class)) {
            // Inserts a model List. The cast names the model class fully qualified, since List
            // alone would mean java.util.List in this file.
            com_belretra_android_model_ListRealmProxy.insert(realm, (com.belretra.android.model.List) object, cache);
        } else if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
            com_belretra_android_model_ArticleItemsListRealmProxy.insert(realm, (com.belretra.android.model.ArticleItemsList) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
            com_belretra_android_model_menu_LanguageTextRealmProxy.insert(realm, (com.belretra.android.model.menu.LanguageText) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
            com_belretra_android_model_menu_SectionPostsRealmProxy.insert(realm, (com.belretra.android.model.menu.SectionPosts) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
            com_belretra_android_model_menu_ElectionWidgetRealmProxy.insert(realm, (com.belretra.android.model.menu.ElectionWidget) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
            com_belretra_android_model_menu_TelmeDexRealmProxy.insert(realm, (com.belretra.android.model.menu.TelmeDex) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
            com_belretra_android_model_menu_RelatedRealmProxy.insert(realm, (com.belretra.android.model.menu.Related) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
            com_belretra_android_model_menu_SplashscreenRealmProxy.insert(realm, (com.belretra.android.model.menu.Splashscreen) object, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
            // Last branch, reached after 48 failed tests for a TagPosts object.
            com_belretra_android_model_menu_TagPostsRealmProxy.insert(realm, (com.belretra.android.model.menu.TagPosts) object, cache);
        } else {
            // Nothing has been written when this is thrown, since no proxy insert ran in this
            // call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert for a collection holding one model class. Only the first element's class is
     * resolved, and that element goes through the proxy's single-object insert. If more remain,
     * the same iterator, already past the first element, goes to that proxy's iterator-based
     * insert. One cache map sized to the collection is shared by both calls. An empty collection
     * writes nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // Created once and later handed to a proxy, so the proxy continues from where this method
        // stopped instead of restarting at the first element.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Holds only the first element; later elements are read by the proxy through the iterator
        // and never stored here.
        RealmModel object = null;
        // Sized to the element count, e.g. new HashMap(10) for 10 objects. It is a hint only, so
        // extra entries just make the map grow. The same map serves the first insert and the bulk
        // insert, so the bulk insert sees whatever the first recorded.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // False for an empty collection, which skips both chains and returns with nothing inserted
        // and the cache unused.
        if (iterator.hasNext()) {
            //  pick the first item to check the type instead of looping all items.
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            Class<? super RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Later elements are never compared against these classes in this method; all of them
            // go to the proxy picked from the first element. Worked case: for three Tags, this
            // chain inserts the first through the Tag proxy's single insert. The second chain then
            // passes the iterator holding the other two to the Tag proxy's bulk insert.
            if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
                // Same per-object proxy insert that insert(Realm, RealmModel, Map) uses, but with
                // the cache created in this method rather than supplied by a caller.
                com_belretra_android_model_menu_SectionRealmProxy.insert(realm, (com.belretra.android.model.menu.Section) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
                com_belretra_android_model_menu_IconRealmProxy.insert(realm, (com.belretra.android.model.menu.Icon) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
                com_belretra_android_model_menu_NewsletterRealmProxy.insert(realm, (com.belretra.android.model.menu.Newsletter) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
                com_belretra_android_model_menu_AuthorbyslugRealmProxy.insert(realm, (com.belretra.android.model.menu.Authorbyslug) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
                com_belretra_android_model_menu_HighlightRealmProxy.insert(realm, (com.belretra.android.model.menu.Highlight) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Tag.class)) {
                com_belretra_android_model_TagRealmProxy.insert(realm, (com.belretra.android.model.Tag) object, cache);
            } else if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
                com_belretra_android_model_LiveTvRealmProxy.insert(realm, (com.belretra.android.model.LiveTv) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
                com_belretra_android_model_menu_AudioRealmProxy.insert(realm, (com.belretra.android.model.menu.Audio) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
                com_belretra_android_model_menu_NotificationBottomCardRealmProxy.insert(realm, (com.belretra.android.model.menu.NotificationBottomCard) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
                com_belretra_android_model_menu_BaseAPICallsRealmProxy.insert(realm, (com.belretra.android.model.menu.BaseAPICalls) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Category.class)) {
                com_belretra_android_model_CategoryRealmProxy.insert(realm, (com.belretra.android.model.Category) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
                com_belretra_android_model_menu_QuizRealmProxy.insert(realm, (com.belretra.android.model.menu.Quiz) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
                com_belretra_android_model_PostauthorRealmProxy.insert(realm, (com.belretra.android.model.Postauthor) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
                com_belretra_android_model_menu_SearchRealmProxy.insert(realm, (com.belretra.android.model.menu.Search) object, cache);
            } else if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
                com_belretra_android_model_ContentWriterRealmProxy.insert(realm, (com.belretra.android.model.ContentWriter) object, cache);
            } else if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
                com_belretra_android_model_articleList_ArticleItemRealmProxy.insert(realm, (com.belretra.android.model.articleList.ArticleItem) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
                com_belretra_android_model_menu_AuthorRealmProxy.insert(realm, (com.belretra.android.model.menu.Author) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
                com_belretra_android_model_menu_DetailRealmProxy.insert(realm, (com.belretra.android.model.menu.Detail) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
                com_belretra_android_model_menu_SubListRealmProxy.insert(realm, (com.belretra.android.model.menu.SubList) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
                com_belretra_android_model_menu_TopMenuSubListRealmProxy.insert(realm, (com.belretra.android.model.menu.TopMenuSubList) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
                com_belretra_android_model_menu_UserJourneyRealmProxy.insert(realm, (com.belretra.android.model.menu.UserJourney) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Item.class)) {
                com_belretra_android_model_ItemRealmProxy.insert(realm, (com.belretra.android.model.Item) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
                com_belretra_android_model_menu_LinkRealmProxy.insert(realm, (com.belretra.android.model.menu.Link) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
                com_belretra_android_model_menu_PhotoRealmProxy.insert(realm, (com.belretra.android.model.menu.Photo) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
                com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.insert(realm, (com.belretra.android.model.menu.SingleArticleBySlug) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
                com_belretra_android_model_menu_ScorecardRealmProxy.insert(realm, (com.belretra.android.model.menu.Scorecard) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
                com_belretra_android_model_menu_VideoRealmProxy.insert(realm, (com.belretra.android.model.menu.Video) object, cache);
            } else if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
                com_belretra_android_model_ArticleListRealmProxy.insert(realm, (com.belretra.android.model.ArticleList) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Byline.class)) {
                com_belretra_android_model_BylineRealmProxy.insert(realm, (com.belretra.android.model.Byline) object, cache);
            } else if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
                com_belretra_android_model_ArticleListTempRealmProxy.insert(realm, (com.belretra.android.model.ArticleListTemp) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
                com_belretra_android_model_menu_Login_methodsRealmProxy.insert(realm, (com.belretra.android.model.menu.Login_methods) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
                com_belretra_android_model_menu_LiveBlogRealmProxy.insert(realm, (com.belretra.android.model.menu.LiveBlog) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
                com_belretra_android_model_menu_AdLiteRealmProxy.insert(realm, (com.belretra.android.model.menu.AdLite) object, cache);
            } else if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
                com_belretra_android_model_LiveBlogRootRealmProxy.insert(realm, (com.belretra.android.model.LiveBlogRoot) object, cache);
            } else if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
                com_belretra_android_model_HomeRootRealmProxy.insert(realm, (com.belretra.android.model.HomeRoot) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
                com_belretra_android_model_menu_MenuRootRealmProxy.insert(realm, (com.belretra.android.model.menu.MenuRoot) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Image.class)) {
                com_belretra_android_model_ImageRealmProxy.insert(realm, (com.belretra.android.model.Image) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
                com_belretra_android_model_menu_ConfigRealmProxy.insert(realm, (com.belretra.android.model.menu.Config) object, cache);
            } else if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
                com_belretra_android_model_LiveBlogItemRealmProxy.insert(realm, (com.belretra.android.model.LiveBlogItem) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
                com_belretra_android_model_menu_ArticleRealmProxy.insert(realm, (com.belretra.android.model.menu.Article) object, cache);
            } else if (clazz.equals(com.belretra.android.model.List.class)) {
                com_belretra_android_model_ListRealmProxy.insert(realm, (com.belretra.android.model.List) object, cache);
            } else if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
                com_belretra_android_model_ArticleItemsListRealmProxy.insert(realm, (com.belretra.android.model.ArticleItemsList) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
                com_belretra_android_model_menu_LanguageTextRealmProxy.insert(realm, (com.belretra.android.model.menu.LanguageText) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
                com_belretra_android_model_menu_SectionPostsRealmProxy.insert(realm, (com.belretra.android.model.menu.SectionPosts) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
                com_belretra_android_model_menu_ElectionWidgetRealmProxy.insert(realm, (com.belretra.android.model.menu.ElectionWidget) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
                com_belretra_android_model_menu_TelmeDexRealmProxy.insert(realm, (com.belretra.android.model.menu.TelmeDex) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
                com_belretra_android_model_menu_RelatedRealmProxy.insert(realm, (com.belretra.android.model.menu.Related) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
                com_belretra_android_model_menu_SplashscreenRealmProxy.insert(realm, (com.belretra.android.model.menu.Splashscreen) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
                com_belretra_android_model_menu_TagPostsRealmProxy.insert(realm, (com.belretra.android.model.menu.TagPosts) object, cache);
            } else {
                // Thrown after only the first element's class was examined and before any write,
                // so an unknown first class leaves the realm untouched by this call.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection hasNext() is false here, and the method ends after the
            // single insert. Otherwise the second chain picks the iterator-based insert.
            if (iterator.hasNext()) {
                // Repeats the same tests in the same order on the clazz already resolved from the
                // first element, so the bulk call goes to the same proxy that handled that
                // element.
                if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
                    // The iterator is passed instead of the collection, so the first element,
                    // already consumed by next(), is not inserted a second time.
                    com_belretra_android_model_menu_SectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
                    com_belretra_android_model_menu_IconRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
                    com_belretra_android_model_menu_NewsletterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
                    com_belretra_android_model_menu_AuthorbyslugRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
                    com_belretra_android_model_menu_HighlightRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Tag.class)) {
                    com_belretra_android_model_TagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
                    com_belretra_android_model_LiveTvRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
                    com_belretra_android_model_menu_AudioRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
                    com_belretra_android_model_menu_NotificationBottomCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
                    com_belretra_android_model_menu_BaseAPICallsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Category.class)) {
                    com_belretra_android_model_CategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
                    com_belretra_android_model_menu_QuizRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
                    com_belretra_android_model_PostauthorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
                    com_belretra_android_model_menu_SearchRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
                    com_belretra_android_model_ContentWriterRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
                    // The articleList ArticleItem's bulk insert receives the iterator positioned
                    // after the first element; it is the 16th test in this chain too.
                    com_belretra_android_model_articleList_ArticleItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
                    com_belretra_android_model_menu_AuthorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
                    com_belretra_android_model_menu_DetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
                    com_belretra_android_model_menu_SubListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
                    com_belretra_android_model_menu_TopMenuSubListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
                    com_belretra_android_model_menu_UserJourneyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Item.class)) {
                    com_belretra_android_model_ItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
                    com_belretra_android_model_menu_LinkRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
                    com_belretra_android_model_menu_PhotoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
                    com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
                    com_belretra_android_model_menu_ScorecardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
                    com_belretra_android_model_menu_VideoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
                    com_belretra_android_model_ArticleListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Byline.class)) {
                    com_belretra_android_model_BylineRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
                    com_belretra_android_model_ArticleListTempRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
                    com_belretra_android_model_menu_Login_methodsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
                    com_belretra_android_model_menu_LiveBlogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
                    com_belretra_android_model_menu_AdLiteRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
                    com_belretra_android_model_LiveBlogRootRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
                    com_belretra_android_model_HomeRootRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
                    com_belretra_android_model_menu_MenuRootRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Image.class)) {
                    com_belretra_android_model_ImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
                    com_belretra_android_model_menu_ConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
                    com_belretra_android_model_LiveBlogItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
                    com_belretra_android_model_menu_ArticleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.List.class)) {
                    // Bulk insert for the model List. This method casts only the first element, so
                    // the remaining elements reach the List proxy exactly as the iterator yields
                    // them.
                    com_belretra_android_model_ListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
                    com_belretra_android_model_ArticleItemsListRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
                    com_belretra_android_model_menu_LanguageTextRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
                    com_belretra_android_model_menu_SectionPostsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
                    com_belretra_android_model_menu_ElectionWidgetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
                    com_belretra_android_model_menu_TelmeDexRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
                    com_belretra_android_model_menu_RelatedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
                    com_belretra_android_model_menu_SplashscreenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
                    // Last branch. For a TagPosts collection, the two chains run 49 tests each, 98
                    // comparisons in total, before the bulk insert starts.
                    com_belretra_android_model_menu_TagPostsRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object counterpart of insert(Realm, RealmModel, Map) that calls each proxy's
     * insertOrUpdate instead of insert. Whether a stored object is added or updated is decided
     * inside the proxy, not here. Class resolution, the else-if chain, the cast to the model class
     * and the final exception follow insert exactly, with the parameter named obj.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class<? super RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Tests run in the static block's order. Section matches first, and the matched branch
        // makes the only proxy call.
        if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
            // obj is downcast to Section safely because clazz equals Section; the caller's cache
            // map goes to the proxy unchanged.
            com_belretra_android_model_menu_SectionRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Section) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
            com_belretra_android_model_menu_IconRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Icon) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
            com_belretra_android_model_menu_NewsletterRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Newsletter) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
            com_belretra_android_model_menu_AuthorbyslugRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Authorbyslug) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
            com_belretra_android_model_menu_HighlightRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Highlight) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.Tag.class)) {
            com_belretra_android_model_TagRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Tag) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
            com_belretra_android_model_LiveTvRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.LiveTv) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
            com_belretra_android_model_menu_AudioRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Audio) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
            com_belretra_android_model_menu_NotificationBottomCardRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.NotificationBottomCard) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
            com_belretra_android_model_menu_BaseAPICallsRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.BaseAPICalls) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.Category.class)) {
            com_belretra_android_model_CategoryRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Category) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
            com_belretra_android_model_menu_QuizRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Quiz) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
            com_belretra_android_model_PostauthorRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Postauthor) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
            com_belretra_android_model_menu_SearchRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Search) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
            com_belretra_android_model_ContentWriterRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.ContentWriter) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
            // The articleList ArticleItem's insertOrUpdate is reached on the 16th test.
            com_belretra_android_model_articleList_ArticleItemRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.articleList.ArticleItem) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
            com_belretra_android_model_menu_AuthorRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Author) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
            com_belretra_android_model_menu_DetailRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Detail) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
            com_belretra_android_model_menu_SubListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.SubList) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
            com_belretra_android_model_menu_TopMenuSubListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.TopMenuSubList) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
            com_belretra_android_model_menu_UserJourneyRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.UserJourney) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.Item.class)) {
            com_belretra_android_model_ItemRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Item) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
            com_belretra_android_model_menu_LinkRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Link) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
            com_belretra_android_model_menu_PhotoRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Photo) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
            com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.SingleArticleBySlug) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
            com_belretra_android_model_menu_ScorecardRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Scorecard) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
            com_belretra_android_model_menu_VideoRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Video) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
            com_belretra_android_model_ArticleListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.ArticleList) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.Byline.class)) {
            com_belretra_android_model_BylineRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Byline) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
            com_belretra_android_model_ArticleListTempRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.ArticleListTemp) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
            com_belretra_android_model_menu_Login_methodsRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Login_methods) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
            com_belretra_android_model_menu_LiveBlogRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.LiveBlog) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
            com_belretra_android_model_menu_AdLiteRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.AdLite) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
            com_belretra_android_model_LiveBlogRootRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.LiveBlogRoot) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
            com_belretra_android_model_HomeRootRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.HomeRoot) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
            com_belretra_android_model_menu_MenuRootRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.MenuRoot) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.Image.class)) {
            com_belretra_android_model_ImageRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Image) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
            com_belretra_android_model_menu_ConfigRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Config) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
            com_belretra_android_model_LiveBlogItemRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.LiveBlogItem) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
            com_belretra_android_model_menu_ArticleRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Article) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.List.class)) {
            // insertOrUpdate for the model List, named fully qualified because java.util.List is
            // imported.
            com_belretra_android_model_ListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.List) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
            com_belretra_android_model_ArticleItemsListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.ArticleItemsList) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
            com_belretra_android_model_menu_LanguageTextRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.LanguageText) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
            com_belretra_android_model_menu_SectionPostsRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.SectionPosts) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
            com_belretra_android_model_menu_ElectionWidgetRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.ElectionWidget) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
            com_belretra_android_model_menu_TelmeDexRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.TelmeDex) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
            com_belretra_android_model_menu_RelatedRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Related) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
            com_belretra_android_model_menu_SplashscreenRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Splashscreen) obj, cache);
        } else if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
            // TagPosts, the 49th test, is the last class this chain can route.
            com_belretra_android_model_menu_TagPostsRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.TagPosts) obj, cache);
        } else {
            // Thrown before any proxy call, so an unknown class leaves the realm unchanged by this
            // call.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection counterpart of insertOrUpdate, with the same two-step shape as the bulk insert.
     * The first element goes through the proxy's single-object insertOrUpdate and the rest through
     * its iterator variant, sharing one cache sized to the collection. Only the first element's
     * class is resolved, so the collection is expected to hold a single model class. An empty
     * collection returns without any call.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is shared between this method and the proxy's bulk insertOrUpdate, so each
        // element is read from it exactly once.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Sized to the collection, e.g. 25 objects give new HashMap(25). It is a sizing hint only,
        // and the map is dropped when the method returns, so nothing in it persists between calls.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection fails this test and returns at once without touching the cache or
        // the realm.
        if (iterator.hasNext()) {
            //  First iteration to get the clazz and call the correct variant of insertOrUpdate()
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            Class<? super RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Worked case: for two Sections, this first test matches and the first Section goes to
            // the single-object insertOrUpdate. hasNext() below is then true, and the second goes
            // through the Section proxy's iterator variant.
            if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
                com_belretra_android_model_menu_SectionRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Section) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
                com_belretra_android_model_menu_IconRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Icon) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
                com_belretra_android_model_menu_NewsletterRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Newsletter) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
                com_belretra_android_model_menu_AuthorbyslugRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Authorbyslug) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
                com_belretra_android_model_menu_HighlightRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Highlight) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Tag.class)) {
                com_belretra_android_model_TagRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Tag) object, cache);
            } else if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
                com_belretra_android_model_LiveTvRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.LiveTv) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
                com_belretra_android_model_menu_AudioRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Audio) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
                com_belretra_android_model_menu_NotificationBottomCardRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.NotificationBottomCard) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
                com_belretra_android_model_menu_BaseAPICallsRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.BaseAPICalls) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Category.class)) {
                com_belretra_android_model_CategoryRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Category) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
                com_belretra_android_model_menu_QuizRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Quiz) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
                com_belretra_android_model_PostauthorRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Postauthor) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
                com_belretra_android_model_menu_SearchRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Search) object, cache);
            } else if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
                com_belretra_android_model_ContentWriterRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.ContentWriter) object, cache);
            } else if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
                com_belretra_android_model_articleList_ArticleItemRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.articleList.ArticleItem) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
                com_belretra_android_model_menu_AuthorRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Author) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
                com_belretra_android_model_menu_DetailRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Detail) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
                com_belretra_android_model_menu_SubListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.SubList) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
                com_belretra_android_model_menu_TopMenuSubListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.TopMenuSubList) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
                com_belretra_android_model_menu_UserJourneyRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.UserJourney) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Item.class)) {
                com_belretra_android_model_ItemRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Item) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
                com_belretra_android_model_menu_LinkRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Link) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
                com_belretra_android_model_menu_PhotoRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Photo) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
                com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.SingleArticleBySlug) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
                com_belretra_android_model_menu_ScorecardRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Scorecard) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
                com_belretra_android_model_menu_VideoRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Video) object, cache);
            } else if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
                com_belretra_android_model_ArticleListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.ArticleList) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Byline.class)) {
                com_belretra_android_model_BylineRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Byline) object, cache);
            } else if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
                com_belretra_android_model_ArticleListTempRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.ArticleListTemp) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
                com_belretra_android_model_menu_Login_methodsRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Login_methods) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
                com_belretra_android_model_menu_LiveBlogRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.LiveBlog) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
                com_belretra_android_model_menu_AdLiteRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.AdLite) object, cache);
            } else if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
                com_belretra_android_model_LiveBlogRootRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.LiveBlogRoot) object, cache);
            } else if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
                com_belretra_android_model_HomeRootRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.HomeRoot) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
                com_belretra_android_model_menu_MenuRootRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.MenuRoot) object, cache);
            } else if (clazz.equals(com.belretra.android.model.Image.class)) {
                com_belretra_android_model_ImageRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.Image) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
                com_belretra_android_model_menu_ConfigRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Config) object, cache);
            } else if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
                com_belretra_android_model_LiveBlogItemRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.LiveBlogItem) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
                com_belretra_android_model_menu_ArticleRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Article) object, cache);
            } else if (clazz.equals(com.belretra.android.model.List.class)) {
                com_belretra_android_model_ListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.List) object, cache);
            } else if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
                com_belretra_android_model_ArticleItemsListRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.ArticleItemsList) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
                com_belretra_android_model_menu_LanguageTextRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.LanguageText) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
                com_belretra_android_model_menu_SectionPostsRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.SectionPosts) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
                com_belretra_android_model_menu_ElectionWidgetRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.ElectionWidget) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
                com_belretra_android_model_menu_TelmeDexRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.TelmeDex) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
                com_belretra_android_model_menu_RelatedRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Related) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
                com_belretra_android_model_menu_SplashscreenRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.Splashscreen) object, cache);
            } else if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
                com_belretra_android_model_menu_TagPostsRealmProxy.insertOrUpdate(realm, (com.belretra.android.model.menu.TagPosts) object, cache);
            } else {
                // Thrown for an unknown first class before anything is written.
                throw getMissingProxyClassException(clazz);
            }

            // False for a one-element collection, which is then done after the single
            // insertOrUpdate.
            if (iterator.hasNext()) {
                // Runs the same 49 tests on the resolved clazz, so the bulk call reaches the proxy
                // that already handled the first element.
                if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
                    // Receives the iterator already advanced past the first element, so that
                    // element is not processed twice.
                    com_belretra_android_model_menu_SectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
                    com_belretra_android_model_menu_IconRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
                    com_belretra_android_model_menu_NewsletterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
                    com_belretra_android_model_menu_AuthorbyslugRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
                    com_belretra_android_model_menu_HighlightRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Tag.class)) {
                    com_belretra_android_model_TagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
                    com_belretra_android_model_LiveTvRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
                    com_belretra_android_model_menu_AudioRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
                    com_belretra_android_model_menu_NotificationBottomCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
                    com_belretra_android_model_menu_BaseAPICallsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Category.class)) {
                    com_belretra_android_model_CategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
                    com_belretra_android_model_menu_QuizRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
                    com_belretra_android_model_PostauthorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
                    com_belretra_android_model_menu_SearchRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
                    com_belretra_android_model_ContentWriterRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
                    com_belretra_android_model_articleList_ArticleItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
                    com_belretra_android_model_menu_AuthorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
                    com_belretra_android_model_menu_DetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
                    com_belretra_android_model_menu_SubListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
                    com_belretra_android_model_menu_TopMenuSubListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
                    com_belretra_android_model_menu_UserJourneyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Item.class)) {
                    com_belretra_android_model_ItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
                    com_belretra_android_model_menu_LinkRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
                    com_belretra_android_model_menu_PhotoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
                    com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
                    com_belretra_android_model_menu_ScorecardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
                    com_belretra_android_model_menu_VideoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
                    com_belretra_android_model_ArticleListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Byline.class)) {
                    com_belretra_android_model_BylineRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
                    com_belretra_android_model_ArticleListTempRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
                    com_belretra_android_model_menu_Login_methodsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
                    com_belretra_android_model_menu_LiveBlogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
                    com_belretra_android_model_menu_AdLiteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
                    com_belretra_android_model_LiveBlogRootRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
                    com_belretra_android_model_HomeRootRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
                    com_belretra_android_model_menu_MenuRootRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.Image.class)) {
                    com_belretra_android_model_ImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
                    com_belretra_android_model_menu_ConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
                    com_belretra_android_model_LiveBlogItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
                    com_belretra_android_model_menu_ArticleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.List.class)) {
                    // For the model List, this bulk call receives every element after the first,
                    // with no cast applied in this method.
                    com_belretra_android_model_ListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
                    com_belretra_android_model_ArticleItemsListRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
                    com_belretra_android_model_menu_LanguageTextRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
                    com_belretra_android_model_menu_SectionPostsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
                    com_belretra_android_model_menu_ElectionWidgetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
                    com_belretra_android_model_menu_TelmeDexRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
                    com_belretra_android_model_menu_RelatedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
                    com_belretra_android_model_menu_SplashscreenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
                    // Last branch. A TagPosts collection of two or more elements runs 98
                    // comparisons across both chains before its bulk insertOrUpdate.
                    com_belretra_android_model_menu_TagPostsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates or updates a managed object of the requested class from an org.json JSONObject by
     * calling the proxy's static method of the same name. realm, json and update are passed
     * unchanged. Here the class comes from the argument, not from an object, and checkClass runs
     * first, as in createColumnInfo and newInstance. A JSONException from the proxy is not caught
     * and reaches the caller. The proxy's result passes through clazz.cast before it is returned.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Rejection by checkClass happens before any proxy sees the JSON, so a rejected class
        // leaves json unread.
        checkClass(clazz);

        // A proxy class passed as clazz matches none of these tests, which compare against model
        // classes only.
        if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
            // clazz.cast throws ClassCastException if the proxy's result is not an instance of
            // Section; otherwise the same object is returned typed as E.
            return clazz.cast(com_belretra_android_model_menu_SectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
            return clazz.cast(com_belretra_android_model_menu_IconRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
            return clazz.cast(com_belretra_android_model_menu_NewsletterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
            return clazz.cast(com_belretra_android_model_menu_AuthorbyslugRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
            return clazz.cast(com_belretra_android_model_menu_HighlightRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.Tag.class)) {
            return clazz.cast(com_belretra_android_model_TagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
            return clazz.cast(com_belretra_android_model_LiveTvRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
            return clazz.cast(com_belretra_android_model_menu_AudioRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
            return clazz.cast(com_belretra_android_model_menu_NotificationBottomCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
            return clazz.cast(com_belretra_android_model_menu_BaseAPICallsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.Category.class)) {
            return clazz.cast(com_belretra_android_model_CategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
            return clazz.cast(com_belretra_android_model_menu_QuizRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
            return clazz.cast(com_belretra_android_model_PostauthorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
            return clazz.cast(com_belretra_android_model_menu_SearchRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
            return clazz.cast(com_belretra_android_model_ContentWriterRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
            // The articleList ArticleItem is the 16th test; its JSON goes only to that proxy.
            return clazz.cast(com_belretra_android_model_articleList_ArticleItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
            return clazz.cast(com_belretra_android_model_menu_AuthorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
            return clazz.cast(com_belretra_android_model_menu_DetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
            return clazz.cast(com_belretra_android_model_menu_SubListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
            return clazz.cast(com_belretra_android_model_menu_TopMenuSubListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
            return clazz.cast(com_belretra_android_model_menu_UserJourneyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.Item.class)) {
            return clazz.cast(com_belretra_android_model_ItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
            return clazz.cast(com_belretra_android_model_menu_LinkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
            return clazz.cast(com_belretra_android_model_menu_PhotoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
            return clazz.cast(com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
            return clazz.cast(com_belretra_android_model_menu_ScorecardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
            return clazz.cast(com_belretra_android_model_menu_VideoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
            return clazz.cast(com_belretra_android_model_ArticleListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.Byline.class)) {
            return clazz.cast(com_belretra_android_model_BylineRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
            return clazz.cast(com_belretra_android_model_ArticleListTempRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
            return clazz.cast(com_belretra_android_model_menu_Login_methodsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
            return clazz.cast(com_belretra_android_model_menu_LiveBlogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
            return clazz.cast(com_belretra_android_model_menu_AdLiteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
            return clazz.cast(com_belretra_android_model_LiveBlogRootRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
            return clazz.cast(com_belretra_android_model_HomeRootRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
            return clazz.cast(com_belretra_android_model_menu_MenuRootRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.Image.class)) {
            return clazz.cast(com_belretra_android_model_ImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
            return clazz.cast(com_belretra_android_model_menu_ConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
            return clazz.cast(com_belretra_android_model_LiveBlogItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
            return clazz.cast(com_belretra_android_model_menu_ArticleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.List.class)) {
            // The model List reads its JSON through its own proxy, and the update flag reaches the
            // proxy unchanged whether true or false.
            return clazz.cast(com_belretra_android_model_ListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
            return clazz.cast(com_belretra_android_model_ArticleItemsListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
            return clazz.cast(com_belretra_android_model_menu_LanguageTextRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
            return clazz.cast(com_belretra_android_model_menu_SectionPostsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
            return clazz.cast(com_belretra_android_model_menu_ElectionWidgetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
            return clazz.cast(com_belretra_android_model_menu_TelmeDexRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
            return clazz.cast(com_belretra_android_model_menu_RelatedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
            return clazz.cast(com_belretra_android_model_menu_SplashscreenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
            // Last branch; a TagPosts request runs 48 failed tests first.
            return clazz.cast(com_belretra_android_model_menu_TagPostsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Only a class that passes checkClass but has no branch here gets this exception, and json
        // has not been read at this point.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of the requested class from an android.util.JsonReader through the proxy's
     * createUsingJsonStream. There is no update flag, unlike the JSONObject variant, and
     * checkClass runs first. The reader is shared with the proxy, so its position after the call
     * is wherever the proxy stopped reading. An IOException from the read propagates to the
     * caller.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // A rejected class fails here before the reader is touched, so the reader's position is
        // unchanged.
        checkClass(clazz);

        // Tests compare the Class argument directly, in the same order as every other chain in
        // this file.
        if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
            // The proxy receives the reader at its current position, and the result is checked by
            // clazz.cast before being returned as E.
            return clazz.cast(com_belretra_android_model_menu_SectionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
            return clazz.cast(com_belretra_android_model_menu_IconRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
            return clazz.cast(com_belretra_android_model_menu_NewsletterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
            return clazz.cast(com_belretra_android_model_menu_AuthorbyslugRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
            return clazz.cast(com_belretra_android_model_menu_HighlightRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.Tag.class)) {
            return clazz.cast(com_belretra_android_model_TagRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
            return clazz.cast(com_belretra_android_model_LiveTvRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
            return clazz.cast(com_belretra_android_model_menu_AudioRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
            return clazz.cast(com_belretra_android_model_menu_NotificationBottomCardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
            return clazz.cast(com_belretra_android_model_menu_BaseAPICallsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.Category.class)) {
            return clazz.cast(com_belretra_android_model_CategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
            return clazz.cast(com_belretra_android_model_menu_QuizRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
            return clazz.cast(com_belretra_android_model_PostauthorRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
            return clazz.cast(com_belretra_android_model_menu_SearchRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
            return clazz.cast(com_belretra_android_model_ContentWriterRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
            // The articleList ArticleItem is read by its own proxy from the shared reader.
            return clazz.cast(com_belretra_android_model_articleList_ArticleItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
            return clazz.cast(com_belretra_android_model_menu_AuthorRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
            return clazz.cast(com_belretra_android_model_menu_DetailRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
            return clazz.cast(com_belretra_android_model_menu_SubListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
            return clazz.cast(com_belretra_android_model_menu_TopMenuSubListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
            return clazz.cast(com_belretra_android_model_menu_UserJourneyRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.Item.class)) {
            return clazz.cast(com_belretra_android_model_ItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
            return clazz.cast(com_belretra_android_model_menu_LinkRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
            return clazz.cast(com_belretra_android_model_menu_PhotoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
            return clazz.cast(com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
            return clazz.cast(com_belretra_android_model_menu_ScorecardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
            return clazz.cast(com_belretra_android_model_menu_VideoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
            return clazz.cast(com_belretra_android_model_ArticleListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.Byline.class)) {
            return clazz.cast(com_belretra_android_model_BylineRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
            return clazz.cast(com_belretra_android_model_ArticleListTempRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
            return clazz.cast(com_belretra_android_model_menu_Login_methodsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
            return clazz.cast(com_belretra_android_model_menu_LiveBlogRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
            return clazz.cast(com_belretra_android_model_menu_AdLiteRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
            return clazz.cast(com_belretra_android_model_LiveBlogRootRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
            return clazz.cast(com_belretra_android_model_HomeRootRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
            return clazz.cast(com_belretra_android_model_menu_MenuRootRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.Image.class)) {
            return clazz.cast(com_belretra_android_model_ImageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
            return clazz.cast(com_belretra_android_model_menu_ConfigRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
            return clazz.cast(com_belretra_android_model_LiveBlogItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
            return clazz.cast(com_belretra_android_model_menu_ArticleRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.List.class)) {
            // Stream reading for the model List, written fully qualified because of the
            // java.util.List import.
            return clazz.cast(com_belretra_android_model_ListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
            return clazz.cast(com_belretra_android_model_ArticleItemsListRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
            return clazz.cast(com_belretra_android_model_menu_LanguageTextRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
            return clazz.cast(com_belretra_android_model_menu_SectionPostsRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
            return clazz.cast(com_belretra_android_model_menu_ElectionWidgetRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
            return clazz.cast(com_belretra_android_model_menu_TelmeDexRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
            return clazz.cast(com_belretra_android_model_menu_RelatedRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
            return clazz.cast(com_belretra_android_model_menu_SplashscreenRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
            // TagPosts, the last of the 49 tests, reaches its proxy after 48 failed comparisons.
            return clazz.cast(com_belretra_android_model_menu_TagPostsRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown before any read, leaving the reader where the caller left it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the copy built by the proxy's createDetachedCopy, passing 0 as the starting depth,
     * maxDepth as the limit and the caller's cache map. The class is getSuperclass() of the
     * runtime class, with no RealmObjectProxy test, so the argument is expected to be a proxy
     * instance: a proxy of Icon gives Icon and the Icon branch runs. For a plain model instance,
     * the superclass is whatever the model class extends, which matches no branch unless it is
     * itself one of the listed models.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // 0 is the depth of this top-level object and maxDepth the limit. How those two numbers
        // bound the copying of linked objects is decided inside the proxy, not here.
        if (clazz.equals(com.belretra.android.model.menu.Section.class)) {
            // realmObject is downcast to Section, which holds because its superclass is Section.
            // clazz.cast then checks that the proxy's result is a Section before returning it as
            // E.
            return clazz.cast(com_belretra_android_model_menu_SectionRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Section) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Icon.class)) {
            return clazz.cast(com_belretra_android_model_menu_IconRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Icon) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Newsletter.class)) {
            return clazz.cast(com_belretra_android_model_menu_NewsletterRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Newsletter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Authorbyslug.class)) {
            return clazz.cast(com_belretra_android_model_menu_AuthorbyslugRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Authorbyslug) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Highlight.class)) {
            return clazz.cast(com_belretra_android_model_menu_HighlightRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Highlight) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.Tag.class)) {
            return clazz.cast(com_belretra_android_model_TagRealmProxy.createDetachedCopy((com.belretra.android.model.Tag) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.LiveTv.class)) {
            return clazz.cast(com_belretra_android_model_LiveTvRealmProxy.createDetachedCopy((com.belretra.android.model.LiveTv) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Audio.class)) {
            return clazz.cast(com_belretra_android_model_menu_AudioRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Audio) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.NotificationBottomCard.class)) {
            return clazz.cast(com_belretra_android_model_menu_NotificationBottomCardRealmProxy.createDetachedCopy((com.belretra.android.model.menu.NotificationBottomCard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.BaseAPICalls.class)) {
            return clazz.cast(com_belretra_android_model_menu_BaseAPICallsRealmProxy.createDetachedCopy((com.belretra.android.model.menu.BaseAPICalls) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.Category.class)) {
            return clazz.cast(com_belretra_android_model_CategoryRealmProxy.createDetachedCopy((com.belretra.android.model.Category) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Quiz.class)) {
            return clazz.cast(com_belretra_android_model_menu_QuizRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Quiz) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.Postauthor.class)) {
            return clazz.cast(com_belretra_android_model_PostauthorRealmProxy.createDetachedCopy((com.belretra.android.model.Postauthor) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Search.class)) {
            return clazz.cast(com_belretra_android_model_menu_SearchRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Search) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.ContentWriter.class)) {
            return clazz.cast(com_belretra_android_model_ContentWriterRealmProxy.createDetachedCopy((com.belretra.android.model.ContentWriter) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.articleList.ArticleItem.class)) {
            // A proxy of the articleList ArticleItem resolves to ArticleItem through
            // getSuperclass() and is the 16th test.
            return clazz.cast(com_belretra_android_model_articleList_ArticleItemRealmProxy.createDetachedCopy((com.belretra.android.model.articleList.ArticleItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Author.class)) {
            return clazz.cast(com_belretra_android_model_menu_AuthorRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Author) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Detail.class)) {
            return clazz.cast(com_belretra_android_model_menu_DetailRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Detail) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.SubList.class)) {
            return clazz.cast(com_belretra_android_model_menu_SubListRealmProxy.createDetachedCopy((com.belretra.android.model.menu.SubList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.TopMenuSubList.class)) {
            return clazz.cast(com_belretra_android_model_menu_TopMenuSubListRealmProxy.createDetachedCopy((com.belretra.android.model.menu.TopMenuSubList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.UserJourney.class)) {
            return clazz.cast(com_belretra_android_model_menu_UserJourneyRealmProxy.createDetachedCopy((com.belretra.android.model.menu.UserJourney) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.Item.class)) {
            return clazz.cast(com_belretra_android_model_ItemRealmProxy.createDetachedCopy((com.belretra.android.model.Item) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Link.class)) {
            return clazz.cast(com_belretra_android_model_menu_LinkRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Link) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Photo.class)) {
            return clazz.cast(com_belretra_android_model_menu_PhotoRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Photo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.SingleArticleBySlug.class)) {
            return clazz.cast(com_belretra_android_model_menu_SingleArticleBySlugRealmProxy.createDetachedCopy((com.belretra.android.model.menu.SingleArticleBySlug) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Scorecard.class)) {
            return clazz.cast(com_belretra_android_model_menu_ScorecardRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Scorecard) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Video.class)) {
            return clazz.cast(com_belretra_android_model_menu_VideoRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Video) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.ArticleList.class)) {
            return clazz.cast(com_belretra_android_model_ArticleListRealmProxy.createDetachedCopy((com.belretra.android.model.ArticleList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.Byline.class)) {
            return clazz.cast(com_belretra_android_model_BylineRealmProxy.createDetachedCopy((com.belretra.android.model.Byline) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.ArticleListTemp.class)) {
            return clazz.cast(com_belretra_android_model_ArticleListTempRealmProxy.createDetachedCopy((com.belretra.android.model.ArticleListTemp) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Login_methods.class)) {
            return clazz.cast(com_belretra_android_model_menu_Login_methodsRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Login_methods) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.LiveBlog.class)) {
            return clazz.cast(com_belretra_android_model_menu_LiveBlogRealmProxy.createDetachedCopy((com.belretra.android.model.menu.LiveBlog) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.AdLite.class)) {
            return clazz.cast(com_belretra_android_model_menu_AdLiteRealmProxy.createDetachedCopy((com.belretra.android.model.menu.AdLite) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogRoot.class)) {
            return clazz.cast(com_belretra_android_model_LiveBlogRootRealmProxy.createDetachedCopy((com.belretra.android.model.LiveBlogRoot) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.HomeRoot.class)) {
            return clazz.cast(com_belretra_android_model_HomeRootRealmProxy.createDetachedCopy((com.belretra.android.model.HomeRoot) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.MenuRoot.class)) {
            return clazz.cast(com_belretra_android_model_menu_MenuRootRealmProxy.createDetachedCopy((com.belretra.android.model.menu.MenuRoot) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.Image.class)) {
            return clazz.cast(com_belretra_android_model_ImageRealmProxy.createDetachedCopy((com.belretra.android.model.Image) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Config.class)) {
            return clazz.cast(com_belretra_android_model_menu_ConfigRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Config) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.LiveBlogItem.class)) {
            return clazz.cast(com_belretra_android_model_LiveBlogItemRealmProxy.createDetachedCopy((com.belretra.android.model.LiveBlogItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Article.class)) {
            return clazz.cast(com_belretra_android_model_menu_ArticleRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Article) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.List.class)) {
            // The model List's copy comes from its own proxy; as in every branch, the cache map is
            // passed through unchanged.
            return clazz.cast(com_belretra_android_model_ListRealmProxy.createDetachedCopy((com.belretra.android.model.List) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.ArticleItemsList.class)) {
            return clazz.cast(com_belretra_android_model_ArticleItemsListRealmProxy.createDetachedCopy((com.belretra.android.model.ArticleItemsList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.LanguageText.class)) {
            return clazz.cast(com_belretra_android_model_menu_LanguageTextRealmProxy.createDetachedCopy((com.belretra.android.model.menu.LanguageText) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.SectionPosts.class)) {
            return clazz.cast(com_belretra_android_model_menu_SectionPostsRealmProxy.createDetachedCopy((com.belretra.android.model.menu.SectionPosts) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.ElectionWidget.class)) {
            return clazz.cast(com_belretra_android_model_menu_ElectionWidgetRealmProxy.createDetachedCopy((com.belretra.android.model.menu.ElectionWidget) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.TelmeDex.class)) {
            return clazz.cast(com_belretra_android_model_menu_TelmeDexRealmProxy.createDetachedCopy((com.belretra.android.model.menu.TelmeDex) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Related.class)) {
            return clazz.cast(com_belretra_android_model_menu_RelatedRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Related) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.Splashscreen.class)) {
            return clazz.cast(com_belretra_android_model_menu_SplashscreenRealmProxy.createDetachedCopy((com.belretra.android.model.menu.Splashscreen) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.belretra.android.model.menu.TagPosts.class)) {
            // Last branch; a TagPosts proxy reaches it after 48 failed tests.
            return clazz.cast(com_belretra_android_model_menu_TagPostsRealmProxy.createDetachedCopy((com.belretra.android.model.menu.TagPosts) realmObject, 0, maxDepth, cache));
        }
        // Reached when the resolved superclass is none of the 49. This includes a non-proxy
        // instance whose superclass is not a listed model.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports true on every call; the value is fixed in this class and depends on no argument or
     * state.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
