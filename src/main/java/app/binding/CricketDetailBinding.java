/*
 * Holds typed references to the views of the activity_cricket_detail layout, so callers read
 * fields instead of looking views up by id again. Control runs inflate, then bind, then the
 * constructor. The inflate methods build the view tree from R.layout.activity_cricket_detail and
 * pass its root to bind. bind looks up all 54 ids under that root in a fixed order and only
 * reaches the constructor when every lookup succeeds; otherwise it throws naming the first id that
 * was missing. The class only stores references: it sets no text, listeners or state on any view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belretra.android.BadgedTabLayout;
import com.belretra.android.R;

public final class CricketDetailBinding {

/**
 * Top of the bound tree, the exact object handed to bind, narrowed to ConstraintLayout; getRoot
 * returns it unchanged.
 */
@NonNull
public final ConstraintLayout rootView;

/**
 * Each field takes the name of its id with underscores dropped and the following letter
 * capitalised, so R.id.batsman_first_bowl fills batsmanFirstBowl and R.id.b fills b.
 */
@NonNull
public final TextView b;

@NonNull
public final ImageView backClick;

@NonNull
public final TextView batsmanFirstBowl;

@NonNull
public final TextView batsmanFirstName;

@NonNull
public final TextView batsmanFirstRun;

@NonNull
public final TextView batsmanFirstSr;

@NonNull
public final TextView batsmanSecondBowl;

/**
 * Unlike its TextView neighbours, this is a LinearLayout container; bowlerFirstDetail,
 * bowlerSecondDetail and playerFirstDetail are of the same type.
 */
@NonNull
public final LinearLayout batsmanSecondDetail;

@NonNull
public final TextView batsmanSecondName;

@NonNull
public final TextView batsmanSecondRun;

@NonNull
public final TextView batsmanSecondSr;

@NonNull
public final TextView batting;

@NonNull
public final TextView bowlerFirstBowl;

@NonNull
public final LinearLayout bowlerFirstDetail;

@NonNull
public final TextView bowlerFirstName;

@NonNull
public final TextView bowlerFirstRun;

@NonNull
public final TextView bowlerFirstSr;

@NonNull
public final TextView bowlerSecondBowl;

@NonNull
public final LinearLayout bowlerSecondDetail;

@NonNull
public final TextView bowlerSecondName;

@NonNull
public final TextView bowlerSecondRun;

@NonNull
public final TextView bowlerSecondSr;

@NonNull
public final TextView bowlers;

@NonNull
public final TextView bowlingR;

/**
 * Looked up by id under the root like every other field, so it is a separate ConstraintLayout from
 * rootView, as is toolbarContainer.
 */
@NonNull
public final ConstraintLayout cricketDetailContainer;

/**
 * BadgedTabLayout comes from the app's own package; the binding only requires that the view with
 * id cricket_tabs be of that class.
 */
@NonNull
public final BadgedTabLayout cricketTabs;

/**
 * Bound from R.id.cricket_view_pager_2, where the trailing number is joined on as "2".
 */
@NonNull
public final ViewPager2 cricketViewPager2;

@NonNull
public final LinearLayout liveBattingFrame;

@NonNull
public final LinearLayout liveBowlingFrame;

@NonNull
public final TextView liveTxt;

@NonNull
public final TextView matchHeading;

@NonNull
public final TextView matchStatus;

@NonNull
public final TextView o;

@NonNull
public final LinearLayout playerFirstDetail;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final TextView r;

@NonNull
public final TextView sr;

@NonNull
public final SwipeRefreshLayout swipeRefresh;

@NonNull
public final LinearLayout teamAContainer;

@NonNull
public final ImageView teamAImage;

@NonNull
public final TextView teamAName;

@NonNull
public final TextView teamAScore;

@NonNull
public final ImageView teamBImage;

@NonNull
public final TextView teamBName;

@NonNull
public final TextView teamBScore;

@NonNull
public final TextView titleTxt;

@NonNull
public final ConstraintLayout toolbarContainer;

/**
 * Typed as plain View, so only View methods are reachable without a cast; view2 to view5 and
 * viewDot are the same.
 */
@NonNull
public final View view1;

@NonNull
public final View view2;

@NonNull
public final View view3;

@NonNull
public final View view4;

@NonNull
public final View view5;

@NonNull
public final View viewDot;

@NonNull
public final TextView wkt;

public CricketDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView b,
    @NonNull ImageView backClick, @NonNull TextView batsmanFirstBowl,
    @NonNull TextView batsmanFirstName, @NonNull TextView batsmanFirstRun,
    @NonNull TextView batsmanFirstSr, @NonNull TextView batsmanSecondBowl,
    @NonNull LinearLayout batsmanSecondDetail, @NonNull TextView batsmanSecondName,
    @NonNull TextView batsmanSecondRun, @NonNull TextView batsmanSecondSr,
    @NonNull TextView batting, @NonNull TextView bowlerFirstBowl,
    @NonNull LinearLayout bowlerFirstDetail, @NonNull TextView bowlerFirstName,
    @NonNull TextView bowlerFirstRun, @NonNull TextView bowlerFirstSr,
    @NonNull TextView bowlerSecondBowl, @NonNull LinearLayout bowlerSecondDetail,
    @NonNull TextView bowlerSecondName, @NonNull TextView bowlerSecondRun,
    @NonNull TextView bowlerSecondSr, @NonNull TextView bowlers, @NonNull TextView bowlingR,
    @NonNull ConstraintLayout cricketDetailContainer, @NonNull BadgedTabLayout cricketTabs,
    @NonNull ViewPager2 cricketViewPager2, @NonNull LinearLayout liveBattingFrame,
    @NonNull LinearLayout liveBowlingFrame, @NonNull TextView liveTxt,
    @NonNull TextView matchHeading, @NonNull TextView matchStatus, @NonNull TextView o,
    @NonNull LinearLayout playerFirstDetail, @NonNull ProgressBar progressBar, @NonNull TextView r,
    @NonNull TextView sr, @NonNull SwipeRefreshLayout swipeRefresh,
    @NonNull LinearLayout teamAContainer, @NonNull ImageView teamAImage, @NonNull TextView teamAName,
    @NonNull TextView teamAScore, @NonNull ImageView teamBImage, @NonNull TextView teamBName,
    @NonNull TextView teamBScore, @NonNull TextView titleTxt,
    @NonNull ConstraintLayout toolbarContainer, @NonNull View view1, @NonNull View view2,
    @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View viewDot,
    @NonNull TextView wkt) {
  this.rootView = rootView;
  this.b = b;
  this.backClick = backClick;
  this.batsmanFirstBowl = batsmanFirstBowl;
  this.batsmanFirstName = batsmanFirstName;
  this.batsmanFirstRun = batsmanFirstRun;
  this.batsmanFirstSr = batsmanFirstSr;
  this.batsmanSecondBowl = batsmanSecondBowl;
  this.batsmanSecondDetail = batsmanSecondDetail;
  this.batsmanSecondName = batsmanSecondName;
  this.batsmanSecondRun = batsmanSecondRun;
  this.batsmanSecondSr = batsmanSecondSr;
  this.batting = batting;
  this.bowlerFirstBowl = bowlerFirstBowl;
  this.bowlerFirstDetail = bowlerFirstDetail;
  this.bowlerFirstName = bowlerFirstName;
  this.bowlerFirstRun = bowlerFirstRun;
  this.bowlerFirstSr = bowlerFirstSr;
  this.bowlerSecondBowl = bowlerSecondBowl;
  this.bowlerSecondDetail = bowlerSecondDetail;
  this.bowlerSecondName = bowlerSecondName;
  this.bowlerSecondRun = bowlerSecondRun;
  this.bowlerSecondSr = bowlerSecondSr;
  this.bowlers = bowlers;
  this.bowlingR = bowlingR;
  this.cricketDetailContainer = cricketDetailContainer;
  this.cricketTabs = cricketTabs;
  this.cricketViewPager2 = cricketViewPager2;
  this.liveBattingFrame = liveBattingFrame;
  this.liveBowlingFrame = liveBowlingFrame;
  this.liveTxt = liveTxt;
  this.matchHeading = matchHeading;
  this.matchStatus = matchStatus;
  this.o = o;
  this.playerFirstDetail = playerFirstDetail;
  this.progressBar = progressBar;
  this.r = r;
  this.sr = sr;
  this.swipeRefresh = swipeRefresh;
  this.teamAContainer = teamAContainer;
  this.teamAImage = teamAImage;
  this.teamAName = teamAName;
  this.teamAScore = teamAScore;
  this.teamBImage = teamBImage;
  this.teamBName = teamBName;
  this.teamBScore = teamBScore;
  this.titleTxt = titleTxt;
  this.toolbarContainer = toolbarContainer;
  this.view1 = view1;
  this.view2 = view2;
  this.view3 = view3;
  this.view4 = view4;
  this.view5 = view5;
  this.viewDot = viewDot;
  this.wkt = wkt;
}

/**
 * Returns the same root instance on every call.
 */
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Same as inflate(inflater, null, false): with no parent, LayoutInflater builds no LayoutParams
 * for the layout's top element, so its layout_ attributes take effect only once the view is added
 * with its own params.
 */
@NonNull
public static CricketDetailBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Precondition: attachToParent set to true needs a non-null parent, or parent.addView throws a
 * NullPointerException.
 */
@NonNull
public static CricketDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Always passes false here, so parent serves only to build LayoutParams matching its type and
  // the root is never attached during inflation; attaching is done below by hand.
  View root = inflater.inflate(R.layout.activity_cricket_detail, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  // Binding happens after any attach, so a layout missing one of the ids can leave the root
  // already added to parent when bind throws.
  return bind(root);
}

/**
 * Works on any view tree, not only one from inflate, provided every id below resolves under
 * rootView and rootView itself is a ConstraintLayout; the cast for that is reached only after all
 * lookups pass.
 */
@NonNull
public static CricketDetailBinding bind(@NonNull View rootView) {
  // On the first missing view, leaves the block with its id still in "id".
  int id;
  // Any break from this labelled block skips the return and falls through to the exception at the
  // end, with "id" still set.
  missingId: {
    // The id is stored before each lookup so a failed lookup leaves that id behind to report. The
    // lookups run in field order, so a layout lacking both live_txt and wkt is reported as missing
    // live_txt, and views after it are never searched.
    id = R.id.b;
    // findChildViewById searches beneath rootView and yields null when no view there carries the
    // id; that null is the only thing the checks test.
    TextView b = ViewBindings.findChildViewById(rootView, id);
    if (b == null) {
      break missingId;
    }

    id = R.id.back_click;
    ImageView backClick = ViewBindings.findChildViewById(rootView, id);
    if (backClick == null) {
      break missingId;
    }

    id = R.id.batsman_first_bowl;
    TextView batsmanFirstBowl = ViewBindings.findChildViewById(rootView, id);
    if (batsmanFirstBowl == null) {
      break missingId;
    }

    id = R.id.batsman_first_name;
    TextView batsmanFirstName = ViewBindings.findChildViewById(rootView, id);
    if (batsmanFirstName == null) {
      break missingId;
    }

    id = R.id.batsman_first_run;
    TextView batsmanFirstRun = ViewBindings.findChildViewById(rootView, id);
    if (batsmanFirstRun == null) {
      break missingId;
    }

    id = R.id.batsman_first_sr;
    TextView batsmanFirstSr = ViewBindings.findChildViewById(rootView, id);
    if (batsmanFirstSr == null) {
      break missingId;
    }

    id = R.id.batsman_second_bowl;
    TextView batsmanSecondBowl = ViewBindings.findChildViewById(rootView, id);
    if (batsmanSecondBowl == null) {
      break missingId;
    }

    id = R.id.batsman_second_detail;
    LinearLayout batsmanSecondDetail = ViewBindings.findChildViewById(rootView, id);
    if (batsmanSecondDetail == null) {
      break missingId;
    }

    id = R.id.batsman_second_name;
    TextView batsmanSecondName = ViewBindings.findChildViewById(rootView, id);
    if (batsmanSecondName == null) {
      break missingId;
    }

    id = R.id.batsman_second_run;
    TextView batsmanSecondRun = ViewBindings.findChildViewById(rootView, id);
    if (batsmanSecondRun == null) {
      break missingId;
    }

    id = R.id.batsman_second_sr;
    TextView batsmanSecondSr = ViewBindings.findChildViewById(rootView, id);
    if (batsmanSecondSr == null) {
      break missingId;
    }

    id = R.id.batting;
    TextView batting = ViewBindings.findChildViewById(rootView, id);
    if (batting == null) {
      break missingId;
    }

    id = R.id.bowler_first_bowl;
    TextView bowlerFirstBowl = ViewBindings.findChildViewById(rootView, id);
    if (bowlerFirstBowl == null) {
      break missingId;
    }

    id = R.id.bowler_first_detail;
    LinearLayout bowlerFirstDetail = ViewBindings.findChildViewById(rootView, id);
    if (bowlerFirstDetail == null) {
      break missingId;
    }

    id = R.id.bowler_first_name;
    TextView bowlerFirstName = ViewBindings.findChildViewById(rootView, id);
    if (bowlerFirstName == null) {
      break missingId;
    }

    id = R.id.bowler_first_run;
    TextView bowlerFirstRun = ViewBindings.findChildViewById(rootView, id);
    if (bowlerFirstRun == null) {
      break missingId;
    }

    id = R.id.bowler_first_sr;
    TextView bowlerFirstSr = ViewBindings.findChildViewById(rootView, id);
    if (bowlerFirstSr == null) {
      break missingId;
    }

    id = R.id.bowler_second_bowl;
    TextView bowlerSecondBowl = ViewBindings.findChildViewById(rootView, id);
    if (bowlerSecondBowl == null) {
      break missingId;
    }

    id = R.id.bowler_second_detail;
    LinearLayout bowlerSecondDetail = ViewBindings.findChildViewById(rootView, id);
    if (bowlerSecondDetail == null) {
      break missingId;
    }

    id = R.id.bowler_second_name;
    TextView bowlerSecondName = ViewBindings.findChildViewById(rootView, id);
    if (bowlerSecondName == null) {
      break missingId;
    }

    id = R.id.bowler_second_run;
    TextView bowlerSecondRun = ViewBindings.findChildViewById(rootView, id);
    if (bowlerSecondRun == null) {
      break missingId;
    }

    id = R.id.bowler_second_sr;
    TextView bowlerSecondSr = ViewBindings.findChildViewById(rootView, id);
    if (bowlerSecondSr == null) {
      break missingId;
    }

    id = R.id.bowlers;
    TextView bowlers = ViewBindings.findChildViewById(rootView, id);
    if (bowlers == null) {
      break missingId;
    }

    id = R.id.bowling_r;
    TextView bowlingR = ViewBindings.findChildViewById(rootView, id);
    if (bowlingR == null) {
      break missingId;
    }

    id = R.id.cricket_detail_container;
    ConstraintLayout cricketDetailContainer = ViewBindings.findChildViewById(rootView, id);
    if (cricketDetailContainer == null) {
      break missingId;
    }

    id = R.id.cricket_tabs;
    // The result type is inferred from the variable, so a view that has this id but is of another
    // class causes a ClassCastException at this assignment rather than a null and a break.
    BadgedTabLayout cricketTabs = ViewBindings.findChildViewById(rootView, id);
    if (cricketTabs == null) {
      break missingId;
    }

    id = R.id.cricket_view_pager_2;
    ViewPager2 cricketViewPager2 = ViewBindings.findChildViewById(rootView, id);
    if (cricketViewPager2 == null) {
      break missingId;
    }

    id = R.id.live_batting_frame;
    LinearLayout liveBattingFrame = ViewBindings.findChildViewById(rootView, id);
    if (liveBattingFrame == null) {
      break missingId;
    }

    id = R.id.live_bowling_frame;
    LinearLayout liveBowlingFrame = ViewBindings.findChildViewById(rootView, id);
    if (liveBowlingFrame == null) {
      break missingId;
    }

    id = R.id.live_txt;
    TextView liveTxt = ViewBindings.findChildViewById(rootView, id);
    if (liveTxt == null) {
      break missingId;
    }

    id = R.id.match_heading;
    TextView matchHeading = ViewBindings.findChildViewById(rootView, id);
    if (matchHeading == null) {
      break missingId;
    }

    id = R.id.match_status;
    TextView matchStatus = ViewBindings.findChildViewById(rootView, id);
    if (matchStatus == null) {
      break missingId;
    }

    id = R.id.o;
    TextView o = ViewBindings.findChildViewById(rootView, id);
    if (o == null) {
      break missingId;
    }

    id = R.id.player_first_detail;
    LinearLayout playerFirstDetail = ViewBindings.findChildViewById(rootView, id);
    if (playerFirstDetail == null) {
      break missingId;
    }

    id = R.id.progress_bar;
    // A found view is kept whatever its visibility; only its absence from the tree counts as
    // missing.
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    id = R.id.r;
    TextView r = ViewBindings.findChildViewById(rootView, id);
    if (r == null) {
      break missingId;
    }

    id = R.id.sr;
    TextView sr = ViewBindings.findChildViewById(rootView, id);
    if (sr == null) {
      break missingId;
    }

    id = R.id.swipe_refresh;
    // Like every other lookup, this one is required: there is no optional view here, so each of
    // the 54 ids must exist in the layout.
    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
    if (swipeRefresh == null) {
      break missingId;
    }

    id = R.id.team_a_container;
    LinearLayout teamAContainer = ViewBindings.findChildViewById(rootView, id);
    if (teamAContainer == null) {
      break missingId;
    }

    id = R.id.team_a_image;
    ImageView teamAImage = ViewBindings.findChildViewById(rootView, id);
    if (teamAImage == null) {
      break missingId;
    }

    id = R.id.team_a_name;
    TextView teamAName = ViewBindings.findChildViewById(rootView, id);
    if (teamAName == null) {
      break missingId;
    }

    id = R.id.team_a_score;
    TextView teamAScore = ViewBindings.findChildViewById(rootView, id);
    if (teamAScore == null) {
      break missingId;
    }

    id = R.id.team_b_image;
    ImageView teamBImage = ViewBindings.findChildViewById(rootView, id);
    if (teamBImage == null) {
      break missingId;
    }

    id = R.id.team_b_name;
    TextView teamBName = ViewBindings.findChildViewById(rootView, id);
    if (teamBName == null) {
      break missingId;
    }

    id = R.id.team_b_score;
    TextView teamBScore = ViewBindings.findChildViewById(rootView, id);
    if (teamBScore == null) {
      break missingId;
    }

    id = R.id.title_txt;
    TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
    if (titleTxt == null) {
      break missingId;
    }

    id = R.id.toolbar_container;
    ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
    if (toolbarContainer == null) {
      break missingId;
    }

    id = R.id.view1;
    View view1 = ViewBindings.findChildViewById(rootView, id);
    if (view1 == null) {
      break missingId;
    }

    id = R.id.view2;
    View view2 = ViewBindings.findChildViewById(rootView, id);
    if (view2 == null) {
      break missingId;
    }

    id = R.id.view3;
    View view3 = ViewBindings.findChildViewById(rootView, id);
    if (view3 == null) {
      break missingId;
    }

    id = R.id.view4;
    View view4 = ViewBindings.findChildViewById(rootView, id);
    if (view4 == null) {
      break missingId;
    }

    id = R.id.view5;
    View view5 = ViewBindings.findChildViewById(rootView, id);
    if (view5 == null) {
      break missingId;
    }

    id = R.id.view_dot;
    View viewDot = ViewBindings.findChildViewById(rootView, id);
    if (viewDot == null) {
      break missingId;
    }

    id = R.id.wkt;
    TextView wkt = ViewBindings.findChildViewById(rootView, id);
    if (wkt == null) {
      break missingId;
    }

    // The cast throws a ClassCastException if the root view is not a ConstraintLayout. The
    // argument order mirrors the constructor's parameter list one for one.
    return new CricketDetailBinding((ConstraintLayout) rootView, b, backClick, batsmanFirstBowl,
        batsmanFirstName, batsmanFirstRun, batsmanFirstSr, batsmanSecondBowl,
        batsmanSecondDetail, batsmanSecondName, batsmanSecondRun, batsmanSecondSr, batting,
        bowlerFirstBowl, bowlerFirstDetail, bowlerFirstName, bowlerFirstRun, bowlerFirstSr,
        bowlerSecondBowl, bowlerSecondDetail, bowlerSecondName, bowlerSecondRun, bowlerSecondSr,
        bowlers, bowlingR, cricketDetailContainer, cricketTabs, cricketViewPager2,
        liveBattingFrame, liveBowlingFrame, liveTxt, matchHeading, matchStatus, o,
        playerFirstDetail, progressBar, r, sr, swipeRefresh, teamAContainer, teamAImage,
        teamAName, teamAScore, teamBImage, teamBName, teamBScore, titleTxt, toolbarContainer,
        view1, view2, view3, view4, view5, viewDot, wkt);
  }
  // getResourceName turns the numeric id into a "package:id/entry" string. A lookup that failed on
  // R.id.live_txt gives a name ending in "id/live_txt".
  String missingId = rootView.getResources().getResourceName(id);
  // The failure surfaces as a NullPointerException whose message is "Missing required view with
  // ID: " followed by that resource name, so a caller catching exceptions sees that type and no
  // custom one.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
