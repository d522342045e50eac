/*
 * Serves as the root of a configuration tree: Gson fills each field from the top-level JSON key in
 * its SerializedName, and Realm persists the whole tree with its linked objects and lists.
 * Collections are RealmList because Realm stores to-many fields only in that type. Every field has
 * a plain getter and setter with no checks, so a key missing from the JSON leaves its field null,
 * and any caller must handle null. Fields are declared between methods, which affects neither
 * library.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class MenuRoot extends RealmObject {
    /**
     * The JSON keys mix capitals (Quiz, config, TelmeDex), so the SerializedName value, not the
     * field name, must match the payload exactly.
     */
    @SerializedName("Quiz")
    @Expose
    private Quiz quiz;
    /**
     * A list of plain strings, which Realm holds as a primitive RealmList with no wrapper object.
     */
    @SerializedName("User_Topics")
    @Expose
    private RealmList<String> User_Topics;
    @SerializedName("config")
    @Expose
    private Config config;
    @SerializedName("TelmeDex")
    @Expose
    private TelmeDex telmeDex;
    @SerializedName("Newsletter")
    @Expose
    private Newsletter newsletter;
    @SerializedName("UserJourney")
    @Expose
    private UserJourney userJourney;
    @SerializedName("Scorecard")
    @Expose
    private Scorecard scorecard;
    @SerializedName("TopMenu")
    @Expose
    private RealmList<SubList> TopMenu;
    @SerializedName("Sections")
    @Expose
    private RealmList<Section> sections;
    /**
     * The field has the same name as its type AdLite. In getAdLite and setAdLite the bare name
     * resolves to this field, so setAdLite can assign without this.
     */
    @SerializedName("AdLite")
    @Expose
    private AdLite AdLite;
    @SerializedName("Liveblog")
    @Expose
    private LiveBlog liveBlog;
    @SerializedName("ElectionWidget")
    @Expose
    private ElectionWidget electionWidget;
    @SerializedName("notificationBottomCard")
    @Expose
    private NotificationBottomCard notificationBottomCard;
    @SerializedName("Login_methods")
    @Expose
    private RealmList<Login_methods> login_methods;

    @SerializedName("language")
    @Expose
    private LanguageText language;

    public RealmList<String> getUser_Topics() {
        return User_Topics;
    }

    public void setUser_Topics(RealmList<String> user_Topics) {
        User_Topics = user_Topics;
    }

    /**
     * Each Link carries a nested Icon, so this list reaches two levels of Realm objects.
     */
    @SerializedName("Links")
    @Expose
    private RealmList<Link> links;

    @SerializedName("baseAPICalls")
    @Expose
    private BaseAPICalls baseAPICalls;

    @SerializedName("Menu")
    @Expose
    private RealmList<String> menu;

    @SerializedName("Detail")
    @Expose
    private Detail detail;

    /**
     * Read from the Splashscreen key but named appConfig, so code reaches it through getAppConfig
     * and setAppConfig.
     */
    @SerializedName("Splashscreen")
    @Expose
    private Splashscreen appConfig;

    /**
     * Realm needs a public no-argument constructor. These null assignments equal Java's defaults,
     * so every list getter returns null until Gson or a setter supplies a list.
     */
    public MenuRoot() {
        sections = null;
        links = null;
        menu = null;
        User_Topics = null;
        TopMenu = null;
        login_methods = null;
    }

    public Quiz getQuiz() {
        return quiz;
    }
    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public TelmeDex getTelmeDex() {
        return telmeDex;
    }

    public void setTelmeDex(TelmeDex telmeDex) {
        this.telmeDex = telmeDex;
    }

    public Newsletter getNewsletter() {
        return newsletter;
    }

    public void setNewsletter(Newsletter newsletter) {
        this.newsletter = newsletter;
    }

    public UserJourney getUserJourney() {
        return userJourney;
    }

    public void setUserJourney(UserJourney userJourney) {
        this.userJourney = userJourney;
    }

    public Scorecard getScorecard() {
        return scorecard;
    }

    public void setScorecard(Scorecard scorecard) {
        this.scorecard = scorecard;
    }

    public LiveBlog getLiveBlog() {
        return liveBlog;
    }

    public void setLiveBlog(LiveBlog liveBlog) {
        this.liveBlog = liveBlog;
    }

    public AdLite getAdLite() {
        return AdLite;
    }

    public void setAdLite(AdLite adLite) {
        AdLite = adLite;
    }

    public RealmList<SubList> getTopMenu() {
        return TopMenu;
    }

    public void setTopMenu(RealmList<SubList> topMenu) {
        TopMenu = topMenu;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public BaseAPICalls getBaseAPICalls() {
        return baseAPICalls;
    }

    public void setBaseAPICalls(BaseAPICalls baseAPICalls) {
        this.baseAPICalls = baseAPICalls;
    }

    /**
     * Returns the stored RealmList typed as List, while setSections still demands a RealmList, so
     * callers that need RealmList methods must cast.
     */
    public List<Section> getSections() {
        return sections;
    }

    public void setSections(RealmList<Section> sections) {
        this.sections = sections;
    }

    public List<Link> getLinks() {
        return links;
    }


    public void setLinks(RealmList<Link> links) {
        this.links = links;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * Follows the same pattern as getSections: the strings come back as List while setMenu takes a
     * RealmList.
     */
    public List<String> getMenu() {
        return menu;
    }

    public void setMenu(RealmList<String> menu) {
        this.menu = menu;
    }

    public Splashscreen getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(Splashscreen splashscreen) {
        this.appConfig = splashscreen;
    }

    public RealmList<Login_methods> getLogin_methods() {
        return login_methods;
    }

    public void setLogin_methods(RealmList<Login_methods> login_methods) {
        this.login_methods = login_methods;
    }

    public ElectionWidget getElectionWidget() {
        return electionWidget;
    }

    public void setElectionWidget(ElectionWidget electionWidget) {
        this.electionWidget = electionWidget;
    }

    public NotificationBottomCard getNotificationBottomCard() {
        return notificationBottomCard;
    }

    public void setNotificationBottomCard(NotificationBottomCard notificationBottomCard) {
        this.notificationBottomCard = notificationBottomCard;
    }

    public LanguageText getLanguage() {
        return language;
    }

    public void setLanguage(LanguageText language) {
        this.language = language;
    }
}
