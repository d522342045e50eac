/*
 * Holds a fixed table of named int constants, one per attribute-style name, which other code reads
 * by field name; the class has no methods and no state beyond these values. Most fields get their
 * value in their own declaration, while 40 fields are declared blank and assigned in the static
 * initializer at the end, so the two groups behave differently at compile time. Across both groups
 * the values strictly increase in declaration order, so no two fields share a number.
 */
package attrs;

/**
 * Declared final so it cannot be subclassed; no constructor is written, so Java supplies a public
 * no-argument one, and an instance adds nothing because every member is static.
 */
public final class AttrIds {
    /**
     * Initialized in its declaration with a literal, so this is a compile-time constant: code that
     * reads AttrIds.actionBarDivider gets the number copied into its own class file, and changing
     * the value here has no effect on that code until it is recompiled as well.
     */
    public static final int actionBarDivider =
        2130903042;
    public static final int actionBarItemBackground =
        2130903043;
    /**
     * Blank final with no initializer here; its value, 2130903044, is set in the static block
     * below. Because of that it is not a constant expression, so it cannot serve as a switch case
     * label or an annotation value, and reading it from another class forces this class to
     * initialize first.
     */
    public static final int actionBarPopupTheme;
    /**
     * Assigned 2130903045 later, which falls between actionBarPopupTheme at 2130903044 and
     * actionBarSplitStyle at 2130903046, so the numbering stays gap-free across this first run
     * even though inline and late fields alternate.
     */
    public static final int actionBarSize;
    public static final int actionBarSplitStyle =
        2130903046;
    /**
     * Java requires every blank final static field to be assigned exactly once before the static
     * initializer finishes; adding a field like this one without a matching line in the static
     * block, or assigning it twice there, fails compilation.
     */
    public static final int actionBarStyle;
    public static final int actionBarTabBarStyle =
        2130903048;
    public static final int actionBarTabStyle;
    public static final int actionBarTabTextStyle;
    public static final int actionBarTheme;
    public static final int actionBarWidgetTheme;
    public static final int actionButtonStyle =
        2130903053;
    public static final int actionDropDownStyle;
    public static final int actionLayout =
        2130903055;
    public static final int actionMenuTextAppearance =
        2130903056;
    public static final int actionMenuTextColor =
        2130903057;
    public static final int actionModeBackground =
        2130903058;
    public static final int actionModeCloseButtonStyle =
        2130903059;
    public static final int actionModeCloseContentDescription =
        2130903060;
    public static final int actionModeCloseDrawable =
        2130903061;
    public static final int actionModeCopyDrawable =
        2130903062;
    public static final int actionModeCutDrawable =
        2130903063;
    public static final int actionModeFindDrawable =
        2130903064;
    public static final int actionModePasteDrawable =
        2130903065;
    public static final int actionModePopupWindowStyle;
    public static final int actionModeSelectAllDrawable =
        2130903067;
    public static final int actionModeShareDrawable =
        2130903068;
    public static final int actionModeSplitBackground =
        2130903069;
    public static final int actionModeStyle;
    public static final int actionModeTheme =
        2130903071;
    public static final int actionModeWebSearchDrawable =
        2130903072;
    public static final int actionOverflowButtonStyle;
    public static final int actionOverflowMenuStyle;
    public static final int actionProviderClass =
        2130903075;
    /**
     * The unbroken run of numbers that starts at actionBarDivider, 2130903042, ends at
     * actionProviderClass, 2130903075; this field is 2130903077, so 2130903076 has no field in
     * this class.
     */
    public static final int actionViewClass =
        2130903077;
    public static final int activityChooserViewStyle =
        2130903078;
    /**
     * Jumps from 2130903078 to 2130903083, leaving four numbers with no field here; the rising
     * order still holds, since the next field, alertDialogCenterButtons, receives 2130903084 in
     * the static block.
     */
    public static final int alertDialogButtonGroupStyle =
        2130903083;
    public static final int alertDialogCenterButtons;
    public static final int alertDialogStyle;
    public static final int alertDialogTheme;
    public static final int allowStacking =
        2130903087;
    public static final int alphabeticModifiers =
        2130903089;
    public static final int arrowHeadLength =
        2130903099;
    public static final int arrowShaftLength =
        2130903100;
    public static final int autoCompleteTextViewStyle;
    public static final int autoSizeMaxTextSize =
        2130903106;
    public static final int autoSizeMinTextSize =
        2130903107;
    public static final int autoSizePresetSizes =
        2130903108;
    public static final int autoSizeStepGranularity =
        2130903109;
    public static final int autoSizeTextType =
        2130903110;
    /**
     * Set to 2130903112, while backgroundSplit below is 2130903119, so the six numbers between
     * them have no field here.
     */
    public static final int background =
        2130903112;
    public static final int backgroundSplit =
        2130903119;
    public static final int backgroundStacked =
        2130903120;
    /**
     * backgroundTint and backgroundTintMode take 2130903121 and 2130903122; in each Tint and
     * TintMode pair in this class the mode value is one higher, as with thumbTint 2130904211 and
     * thumbTintMode 2130904212, or tint 2130904222 and tintMode 2130904223.
     */
    public static final int backgroundTint =
        2130903121;
    public static final int backgroundTintMode =
        2130903122;
    public static final int barLength =
        2130903142;
    public static final int borderlessButtonStyle =
        2130903162;
    public static final int buttonBarButtonStyle =
        2130903181;
    public static final int buttonBarNegativeButtonStyle =
        2130903182;
    public static final int buttonBarNeutralButtonStyle =
        2130903183;
    public static final int buttonBarPositiveButtonStyle =
        2130903184;
    public static final int buttonBarStyle =
        2130903185;
    public static final int buttonCompat =
        2130903186;
    public static final int buttonGravity =
        2130903187;
    public static final int buttonIconDimen =
        2130903189;
    public static final int buttonPanelSideLayout =
        2130903192;
    /**
     * Assigned 2130903194 in the static block, which slots between buttonPanelSideLayout at
     * 2130903192 and buttonStyleSmall at 2130903195, so 2130903193 has no field here.
     */
    public static final int buttonStyle;
    public static final int buttonStyleSmall =
        2130903195;
    public static final int buttonTint =
        2130903196;
    public static final int buttonTintMode =
        2130903197;
    public static final int checkMarkCompat =
        2130903218;
    public static final int checkMarkTint =
        2130903219;
    public static final int checkMarkTintMode =
        2130903220;
    /**
     * Sits after checkMarkTintMode because uppercase letters sort before lowercase in
     * case-sensitive order, and its value 2130903221 likewise follows checkMarkTintMode's
     * 2130903220.
     */
    public static final int checkboxStyle;
    public static final int checkedTextViewStyle;
    public static final int closeIcon =
        2130903267;
    public static final int closeItemLayout =
        2130903274;
    public static final int collapseContentDescription =
        2130903275;
    public static final int collapseIcon =
        2130903276;
    public static final int color =
        2130903286;
    /**
     * The color fields are split between the two groups: colorAccent at 2130903287 and
     * colorButtonNormal at 2130903289 are assigned late, while colorBackgroundFloating at
     * 2130903288, declared between them, has its value inline, so the split follows neither name
     * nor number.
     */
    public static final int colorAccent;
    public static final int colorBackgroundFloating =
        2130903288;
    public static final int colorButtonNormal;
    public static final int colorControlActivated;
    public static final int colorControlHighlight;
    public static final int colorControlNormal;
    public static final int colorError =
        2130903294;
    public static final int colorPrimary =
        2130903319;
    public static final int colorPrimaryDark =
        2130903321;
    public static final int colorSwitchThumbNormal;
    public static final int commitIcon =
        2130903362;
    public static final int contentDescription =
        2130903372;
    public static final int contentInsetEnd =
        2130903373;
    public static final int contentInsetEndWithActions =
        2130903374;
    public static final int contentInsetLeft =
        2130903375;
    public static final int contentInsetRight =
        2130903376;
    public static final int contentInsetStart =
        2130903377;
    public static final int contentInsetStartWithNavigation =
        2130903378;
    public static final int controlBackground =
        2130903388;
    public static final int customNavigationLayout =
        2130903417;
    public static final int defaultQueryHint =
        2130903427;
    public static final int dialogCornerRadius =
        2130903433;
    public static final int dialogPreferredPadding =
        2130903434;
    public static final int dialogTheme;
    public static final int displayOptions =
        2130903436;
    public static final int divider =
        2130903437;
    public static final int dividerHorizontal =
        2130903439;
    public static final int dividerPadding =
        2130903442;
    public static final int dividerVertical =
        2130903444;
    /**
     * drawableBottomCompat through drawableTopCompat run from 2130903449 to 2130903457 without
     * gaps, and drawerArrowStyle continues at 2130903458.
     */
    public static final int drawableBottomCompat =
        2130903449;
    public static final int drawableEndCompat =
        2130903450;
    public static final int drawableLeftCompat =
        2130903451;
    public static final int drawableRightCompat =
        2130903452;
    public static final int drawableSize =
        2130903453;
    public static final int drawableStartCompat =
        2130903454;
    public static final int drawableTint =
        2130903455;
    public static final int drawableTintMode =
        2130903456;
    public static final int drawableTopCompat =
        2130903457;
    public static final int drawerArrowStyle =
        2130903458;
    public static final int dropDownListViewStyle;
    /**
     * Differs from dropDownListViewStyle only in letter case, so the two are separate fields; the
     * capital D sorts first, matching their values 2130903461 and 2130903462.
     */
    public static final int dropdownListPreferredItemHeight =
        2130903462;
    public static final int editTextBackground =
        2130903465;
    public static final int editTextColor =
        2130903466;
    public static final int editTextStyle;
    public static final int elevation =
        2130903468;
    public static final int emojiCompatEnabled =
        2130903472;
    public static final int expandActivityOverflowButtonDrawable =
        2130903496;
    public static final int firstBaselineToTopHeight =
        2130903529;
    public static final int fontFamily =
        2130903565;
    public static final int fontVariationSettings =
        2130903574;
    public static final int gapBetweenBars =
        2130903580;
    public static final int goIcon =
        2130903582;
    public static final int height =
        2130903599;
    public static final int hideOnContentScroll =
        2130903607;
    public static final int homeAsUpIndicator =
        2130903613;
    public static final int homeLayout =
        2130903614;
    public static final int icon =
        2130903618;
    public static final int iconTint =
        2130903624;
    public static final int iconTintMode =
        2130903625;
    public static final int iconifiedByDefault =
        2130903626;
    public static final int imageButtonStyle;
    public static final int indeterminateProgressStyle =
        2130903637;
    public static final int initialActivityCount =
        2130903643;
    public static final int isLightTheme =
        2130903645;
    public static final int itemPadding =
        2130903659;
    public static final int lastBaselineToBottomHeight =
        2130903685;
    public static final int layout =
        2130903687;
    public static final int lineHeight =
        2130903764;
    public static final int listChoiceBackgroundIndicator =
        2130903767;
    public static final int listChoiceIndicatorMultipleAnimated =
        2130903768;
    public static final int listChoiceIndicatorSingleAnimated =
        2130903769;
    public static final int listDividerAlertDialog =
        2130903770;
    public static final int listItemLayout =
        2130903771;
    public static final int listLayout =
        2130903772;
    /**
     * listMenuViewStyle and listPopupWindowStyle take 2130903773 and 2130903774 from the static
     * block, filling the slots between listLayout at 2130903772 and listPreferredItemHeight at
     * 2130903775, so the list run from 2130903767 to logo at 2130903782 has no gaps.
     */
    public static final int listMenuViewStyle;
    public static final int listPopupWindowStyle;
    public static final int listPreferredItemHeight =
        2130903775;
    public static final int listPreferredItemHeightLarge =
        2130903776;
    public static final int listPreferredItemHeightSmall =
        2130903777;
    public static final int listPreferredItemPaddingEnd =
        2130903778;
    public static final int listPreferredItemPaddingLeft =
        2130903779;
    public static final int listPreferredItemPaddingRight =
        2130903780;
    public static final int listPreferredItemPaddingStart =
        2130903781;
    public static final int logo =
        2130903782;
    public static final int logoDescription =
        2130903784;
    public static final int maxButtonHeight =
        2130903837;
    public static final int measureWithLargestChild =
        2130903844;
    public static final int menu =
        2130903845;
    public static final int multiChoiceItemLayout =
        2130903906;
    public static final int navigationContentDescription =
        2130903907;
    public static final int navigationIcon =
        2130903908;
    public static final int navigationMode =
        2130903910;
    public static final int numericModifiers =
        2130903917;
    public static final int overlapAnchor =
        2130903926;
    public static final int paddingBottomNoButtons =
        2130903928;
    public static final int paddingEnd =
        2130903930;
    public static final int paddingStart =
        2130903933;
    public static final int paddingTopNoTitle =
        2130903934;
    public static final int panelBackground =
        2130903936;
    public static final int panelMenuListTheme;
    /**
     * panelMenuListTheme, assigned 2130903937 below, sits between panelBackground at 2130903936
     * and this field at 2130903938; every value is a literal, so removing one field leaves a hole
     * in the numbering instead of shifting the others.
     */
    public static final int panelMenuListWidth =
        2130903938;
    public static final int popupMenuStyle =
        2130903958;
    public static final int popupTheme =
        2130903959;
    public static final int popupWindowStyle =
        2130903960;
    public static final int preserveIconSpacing =
        2130903964;
    public static final int progressBarPadding =
        2130903966;
    public static final int progressBarStyle =
        2130903967;
    public static final int queryBackground =
        2130903971;
    public static final int queryHint =
        2130903972;
    public static final int radioButtonStyle;
    public static final int ratingBarStyle;
    public static final int ratingBarStyleIndicator =
        2130903977;
    public static final int ratingBarStyleSmall =
        2130903978;
    public static final int searchHintIcon =
        2130904000;
    public static final int searchIcon =
        2130904001;
    public static final int searchViewStyle;
    public static final int seekBarStyle;
    public static final int selectableItemBackground =
        2130904005;
    public static final int selectableItemBackgroundBorderless =
        2130904006;
    public static final int showAsAction =
        2130904024;
    public static final int showDividers =
        2130904026;
    public static final int showText =
        2130904029;
    public static final int showTitle =
        2130904030;
    public static final int singleChoiceItemLayout =
        2130904038;
    public static final int spinBars =
        2130904047;
    public static final int spinnerDropDownItemStyle =
        2130904048;
    public static final int spinnerStyle;
    public static final int splitTrack =
        2130904050;
    public static final int srcCompat =
        2130904056;
    public static final int state_above_anchor =
        2130904068;
    public static final int subMenuArrow =
        2130904082;
    public static final int submitBackground =
        2130904087;
    public static final int subtitle =
        2130904088;
    public static final int subtitleTextAppearance =
        2130904090;
    public static final int subtitleTextColor =
        2130904091;
    public static final int subtitleTextStyle =
        2130904092;
    public static final int suggestionRowLayout =
        2130904096;
    public static final int switchMinWidth =
        2130904097;
    public static final int switchPadding =
        2130904098;
    public static final int switchStyle =
        2130904099;
    public static final int switchTextAppearance =
        2130904100;
    public static final int textAllCaps =
        2130904135;
    public static final int textAppearanceLargePopupMenu =
        2130904158;
    public static final int textAppearanceListItem =
        2130904160;
    public static final int textAppearanceListItemSecondary =
        2130904161;
    public static final int textAppearanceListItemSmall =
        2130904162;
    public static final int textAppearancePopupMenuHeader =
        2130904164;
    public static final int textAppearanceSearchResultSubtitle =
        2130904165;
    public static final int textAppearanceSearchResultTitle =
        2130904166;
    public static final int textAppearanceSmallPopupMenu =
        2130904167;
    public static final int textColorAlertDialogListItem =
        2130904178;
    /**
     * Assigned 2130904179 in the static block, one above textColorAlertDialogListItem at
     * 2130904178; other classes see this value only once this class is initialized, unlike its
     * inline neighbours, whose values are copied in at compile time.
     */
    public static final int textColorSearchUrl;
    public static final int textLocale =
        2130904190;
    public static final int theme =
        2130904200;
    public static final int thickness =
        2130904201;
    public static final int thumbTextPadding =
        2130904210;
    public static final int thumbTint =
        2130904211;
    public static final int thumbTintMode =
        2130904212;
    public static final int tickMark =
        2130904216;
    public static final int tickMarkTint =
        2130904217;
    public static final int tickMarkTintMode =
        2130904218;
    public static final int tint =
        2130904222;
    public static final int tintMode =
        2130904223;
    public static final int title =
        2130904225;
    public static final int titleMargin =
        2130904229;
    public static final int titleMarginBottom =
        2130904230;
    public static final int titleMarginEnd =
        2130904231;
    public static final int titleMarginStart =
        2130904232;
    public static final int titleMarginTop =
        2130904233;
    public static final int titleMargins =
        2130904234;
    public static final int titleTextAppearance =
        2130904236;
    public static final int titleTextColor =
        2130904237;
    public static final int titleTextStyle =
        2130904239;
    /**
     * toolbarNavigationButtonStyle and toolbarStyle are the last two blank finals, assigned
     * 2130904242 and 2130904243; titleTextStyle above is 2130904239, so 2130904240 and 2130904241
     * have no field here.
     */
    public static final int toolbarNavigationButtonStyle;
    public static final int toolbarStyle;
    public static final int tooltipForegroundColor =
        2130904245;
    public static final int tooltipFrameBackground =
        2130904246;
    public static final int tooltipText =
        2130904248;
    public static final int track =
        2130904253;
    public static final int trackTint =
        2130904263;
    public static final int trackTintMode =
        2130904264;
    public static final int viewInflaterClass =
        2130904283;
    public static final int voiceIcon =
        2130904289;
    public static final int windowActionBar =
        2130904297;
    public static final int windowActionBarOverlay =
        2130904298;
    public static final int windowActionModeOverlay =
        2130904299;
    /**
     * The window fields from windowActionBar at 2130904297 through windowNoTitle at 2130904306 are
     * one apart with no gaps, and the fixed and minimum size fields take 2130904300 to 2130904305.
     */
    public static final int windowFixedHeightMajor =
        2130904300;
    public static final int windowFixedHeightMinor =
        2130904301;
    public static final int windowFixedWidthMajor =
        2130904302;
    public static final int windowFixedWidthMinor =
        2130904303;
    public static final int windowMinWidthMajor =
        2130904304;
    public static final int windowMinWidthMinor =
        2130904305;
    /**
     * Largest value in the class; because values rise in declaration order, a field appended after
     * this one would need a number above 2130904306 to keep that order.
     */
    public static final int windowNoTitle =
        2130904306;

    static {
        // Runs once when the class is initialized, after Java has already given the inline
        // constant fields their values; these assignments follow the same rising order as the
        // declarations, from 2130903044 up to 2130904243.
        actionBarPopupTheme = 2130903044;
        actionBarSize = 2130903045;
        actionBarStyle = 2130903047;
        actionBarTabStyle = 2130903049;
        actionBarTabTextStyle = 2130903050;
        actionBarTheme = 2130903051;
        actionBarWidgetTheme = 2130903052;
        actionDropDownStyle = 2130903054;
        actionModePopupWindowStyle = 2130903066;
        actionModeStyle = 2130903070;
        actionOverflowButtonStyle = 2130903073;
        actionOverflowMenuStyle = 2130903074;
        alertDialogCenterButtons = 2130903084;
        alertDialogStyle = 2130903085;
        alertDialogTheme = 2130903086;
        autoCompleteTextViewStyle = 2130903103;
        buttonStyle = 2130903194;
        checkboxStyle = 2130903221;
        checkedTextViewStyle = 2130903232;
        colorAccent = 2130903287;
        colorButtonNormal = 2130903289;
        colorControlActivated = 2130903291;
        colorControlHighlight = 2130903292;
        colorControlNormal = 2130903293;
        colorSwitchThumbNormal = 2130903343;
        dialogTheme = 2130903435;
        dropDownListViewStyle = 2130903461;
        editTextStyle = 2130903467;
        imageButtonStyle = 2130903631;
        listMenuViewStyle = 2130903773;
        listPopupWindowStyle = 2130903774;
        panelMenuListTheme = 2130903937;
        radioButtonStyle = 2130903974;
        ratingBarStyle = 2130903976;
        searchViewStyle = 2130904003;
        seekBarStyle = 2130904004;
        spinnerStyle = 2130904049;
        textColorSearchUrl = 2130904179;
        toolbarNavigationButtonStyle = 2130904242;
        // Last of the 40 assignments, one for each blank final declared above; the compiler checks
        // that each of them is assigned exactly once in this block.
        toolbarStyle = 2130904243;
    }
}
