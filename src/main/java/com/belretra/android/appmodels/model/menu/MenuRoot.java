package com.belretra.android.appmodels.model.menu;

import com.belretra.android.appmodels.MultipleWidget;

import ec.a_2;
import ec.c_2;

import java.util.List;

/**
 * Root of the menu payload. Every field is filled from the JSON key named in its annotation, and a
 * key missing from the payload leaves its field null.
 */
public class MenuRoot {

    @c_2("config")
    @a_2
    private Config config;

    /**
     * The JSON key "Splashscreen" maps to the field named appConfig, so renaming either side alone
     * breaks the mapping.
     */
    @c_2("Splashscreen")
    @a_2
    private Splashscreen appConfig;

    @c_2("TelmeDex")
    @a_2
    private TelmeDex telmeDex;

    @c_2("Quiz")
    @a_2
    private Quiz quiz;

    @c_2("language")
    @a_2
    private LanguageText language;

    @c_2("notificationBottomCard")
    @a_2
    private NotificationBottomCard notificationBottomCard;

    @c_2("Liveblog")
    @a_2
    private LiveBlog liveBlog;

    @c_2("Scorecard")
    @a_2
    private Scorecard scorecard;

    @c_2("UserJourney")
    @a_2
    private UserJourney userJourney;

    @c_2("Newsletter")
    @a_2
    private Newsletter newsletter;

    @c_2("Detail")
    @a_2
    private Detail detail;

    @c_2("ElectionWidget")
    @a_2
    private ElectionWidget electionWidget;

    @c_2("iFrameWidget")
    @a_2
    private IFrameWidget iFrameWidget;

    @c_2("CfuWidget")
    @a_2
    private CfuWidget cfuWidget;

    /**
     * Unlike the other lists this one has no explicit null initialiser, but it starts as null all
     * the same.
     */
    @c_2("MultipleWidget")
    @a_2
    private List<MultipleWidget> multipleWidget;

    @c_2("baseAPICalls")
    @a_2
    private BaseAPICalls baseAPICalls;

    /**
     * The explicit null initialisers only restate the default; an absent key still leaves these
     * lists null, so callers must check before iterating.
     */
    @c_2("Sections")
    @a_2
    private List<Section> sections = null;

    @c_2("Links")
    @a_2
    private List<Link> links = null;

    @c_2("Menu")
    @a_2
    private List<String> menu = null;

    /**
     * The field name keeps the JSON key's capitalisation; the getter and setter names follow it.
     */
    @c_2("User_Topics")
    @a_2
    private List<String> User_Topics = null;

    /**
     * Top menu entries share the SubList type with section children, so changes to SubList affect
     * both.
     */
    @c_2("TopMenu")
    @a_2
    private List<SubList> TopMenu = null;

    /**
     * Every other field here has a setter except those read-only ones; keep getters in step when
     * adding keys.
     */
    @c_2("Login_methods")
    @a_2
    private List<Login_methods> login_methods = null;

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

    public IFrameWidget getiFrameWidget() {
        return iFrameWidget;
    }

    /**
     * The setters exist so a payload can be patched or rebuilt in code after parsing.
     */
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
