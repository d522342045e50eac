/*
 * Root object that Gson fills from the menu JSON. Each top-level key maps through its
 * @SerializedName to one field, which holds either a nested config object or a list. Nothing here
 * parses or validates: getters return whatever Gson stored, and a key missing from the JSON leaves
 * its field null, so every caller must null-check before use. Setters let a caller replace parts
 * of the tree after parsing. The fields that have no setter change only through parsing.
 */
package com.belretra.android.appmodels.model.menu;

import com.belretra.android.appmodels.MultipleWidget;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuRoot {

    @SerializedName("config")
    @Expose
    private Config config;

    /**
     * The JSON key is "Splashscreen", but the field and its accessors are named appConfig.
     * Renaming the field is harmless, but changing the key string breaks the binding, and keys
     * match case-sensitively.
     */
    @SerializedName("Splashscreen")
    @Expose
    private Splashscreen appConfig;

    @SerializedName("TelmeDex")
    @Expose
    private TelmeDex telmeDex;

    @SerializedName("Quiz")
    @Expose
    private Quiz quiz;

    @SerializedName("language")
    @Expose
    private LanguageText language;

    @SerializedName("notificationBottomCard")
    @Expose
    private NotificationBottomCard notificationBottomCard;

    @SerializedName("Liveblog")
    @Expose
    private LiveBlog liveBlog;

    @SerializedName("Scorecard")
    @Expose
    private Scorecard scorecard;

    @SerializedName("UserJourney")
    @Expose
    private UserJourney userJourney;

    @SerializedName("Newsletter")
    @Expose
    private Newsletter newsletter;

    @SerializedName("Detail")
    @Expose
    private Detail detail;

    @SerializedName("ElectionWidget")
    @Expose
    private ElectionWidget electionWidget;

    @SerializedName("iFrameWidget")
    @Expose
    private IFrameWidget iFrameWidget;

    @SerializedName("CfuWidget")
    @Expose
    private CfuWidget cfuWidget;

    /**
     * The element type comes from the parent appmodels package, not from this menu package.
     */
    @SerializedName("MultipleWidget")
    @Expose
    private List<MultipleWidget> multipleWidget;

    @SerializedName("baseAPICalls")
    @Expose
    private BaseAPICalls baseAPICalls;

    /**
     * The explicit null is the same as the default. Gson leaves the field null when "Sections" is
     * absent and sets an empty list when the JSON holds [].
     */
    @SerializedName("Sections")
    @Expose
    private List<Section> sections = null;

    @SerializedName("Links")
    @Expose
    private List<Link> links = null;

    @SerializedName("Menu")
    @Expose
    private List<String> menu = null;

    @SerializedName("User_Topics")
    @Expose
    private List<String> User_Topics = null;

    /**
     * The capitalised field name matches getTopMenu and setTopMenu. Each SubList here can nest
     * TopMenuSubList entries one level deeper.
     */
    @SerializedName("TopMenu")
    @Expose
    private List<SubList> TopMenu = null;

    @SerializedName("Login_methods")
    @Expose
    private List<Login_methods> login_methods = null;

    /**
     * Like cfuWidget, multipleWidget, userJourney and iFrameWidget, this field has no setter, so
     * only Gson writes it.
     */
    public TelmeDex getTelmeDex() {
        return telmeDex;
    }

    public Splashscreen getAppConfig() {
        return appConfig;
    }

    public BaseAPICalls getBaseAPICalls() {
        return baseAPICalls;
    }

    public CfuWidget getCfuWidget() {
        return cfuWidget;
    }

    public Config getConfig() {
        return config;
    }

    public Detail getDetail() {
        return detail;
    }

    public ElectionWidget getElectionWidget() {
        return electionWidget;
    }

    public LanguageText getLanguage() {
        return language;
    }

    public List<Link> getLinks() {
        return links;
    }

    public LiveBlog getLiveBlog() {
        return liveBlog;
    }

    public List<Login_methods> getLogin_methods() {
        return login_methods;
    }

    public List<String> getMenu() {
        return menu;
    }

    public List<MultipleWidget> getMultipleWidget() {
        return multipleWidget;
    }

    public Newsletter getNewsletter() {
        return newsletter;
    }

    public NotificationBottomCard getNotificationBottomCard() {
        return notificationBottomCard;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public Scorecard getScorecard() {
        return scorecard;
    }

    public List<Section> getSections() {
        return sections;
    }

    public List<SubList> getTopMenu() {
        return TopMenu;
    }

    public UserJourney getUserJourney() {
        return userJourney;
    }

    public List<String> getUser_Topics() {
        return User_Topics;
    }

    /**
     * The lower-case i after get follows the field name iFrameWidget.
     */
    public IFrameWidget getiFrameWidget() {
        return iFrameWidget;
    }

    public void setAppConfig(Splashscreen appConfig) {
        this.appConfig = appConfig;
    }

    public void setBaseAPICalls(BaseAPICalls baseAPICalls) {
        this.baseAPICalls = baseAPICalls;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public void setElectionWidget(ElectionWidget electionWidget) {
        this.electionWidget = electionWidget;
    }

    public void setLanguage(LanguageText language) {
        this.language = language;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getLinks. The other list setters behave the same way.
     */
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setLiveBlog(LiveBlog liveBlog) {
        this.liveBlog = liveBlog;
    }

    public void setLogin_methods(List<Login_methods> login_methods) {
        this.login_methods = login_methods;
    }

    public void setMenu(List<String> menu) {
        this.menu = menu;
    }

    public void setNewsletter(Newsletter newsletter) {
        this.newsletter = newsletter;
    }

    public void setNotificationBottomCard(NotificationBottomCard notificationBottomCard) {
        this.notificationBottomCard = notificationBottomCard;
    }

    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    public void setScorecard(Scorecard scorecard) {
        this.scorecard = scorecard;
    }

    public void setSections(List<Section> sections) {
        this.sections = sections;
    }

    public void setTopMenu(List<SubList> topMenu) {
        this.TopMenu = topMenu;
    }

    public void setUser_Topics(List<String> user_Topics) {
        this.User_Topics = user_Topics;
    }
}
