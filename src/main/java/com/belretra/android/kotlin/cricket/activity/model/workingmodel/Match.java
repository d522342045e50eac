/*
 * Holds one match listing as Gson reads it from JSON. It carries ids for the game, series, parent
 * series, tour, league, championship and venue; event status, state, stage, session and timing
 * fields; names for the event, series, tour, championship and venue; result codes and the winning
 * margin; and a list of Participant objects. Every field except participants is a String, ids and
 * dates included, and the class does no parsing, conversion or validation. Each getter and setter
 * reads or replaces exactly one field, so no method depends on another and no call order is
 * needed.
 */
package com.belretra.android.kotlin.cricket.activity.model.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Match {

    /**
     * These keys are lower snake case, unlike the capitalised keys of the scorecard models. A
     * payload key that differs from the string given here in spelling or case is not matched, and
     * the field stays null.
     */
    @SerializedName("game_id")
    @Expose
    private String gameId;
    /**
     * seriesId and parentSeriesId are separate keys. This class links a series to its parent only
     * by storing both ids side by side.
     */
    @SerializedName("series_id")
    @Expose
    private String seriesId;
    @SerializedName("event_thisover")
    @Expose
    private String eventThisover;
    /**
     * startDate, endDate and the series dates are kept as the payload's strings with no parsing,
     * so their format and time zone come only from the source.
     */
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("event_priority")
    @Expose
    private String eventPriority;
    @SerializedName("comp_type_id")
    @Expose
    private String compTypeId;
    @SerializedName("event_group")
    @Expose
    private String eventGroup;
    /**
     * eventState, eventStatus, eventStatusId and eventSubStatus are independent strings. Setting
     * one never updates the others, so code that changes one by hand must keep the rest in step.
     */
    @SerializedName("event_state")
    @Expose
    private String eventState;
    @SerializedName("venue_id")
    @Expose
    private String venueId;
    /**
     * Keys whose names read as yes-or-no, such as event_is_daynight, has_standings,
     * event_islinkable and event_livecoverage, are still Strings. Testing them needs a string
     * comparison, and a null from a missing key must be handled before calling methods on it.
     */
    @SerializedName("event_is_daynight")
    @Expose
    private String eventIsDaynight;
    @SerializedName("league_id")
    @Expose
    private String leagueId;
    @SerializedName("tour_id")
    @Expose
    private String tourId;
    /**
     * eventDurationLeft is text, so any arithmetic on it needs parsing first, and a missing key
     * leaves it null.
     */
    @SerializedName("event_duration_left")
    @Expose
    private String eventDurationLeft;
    @SerializedName("event_sub_status")
    @Expose
    private String eventSubStatus;
    /**
     * The offset is kept as text, and nothing in this class applies it to startDate or endDate.
     */
    @SerializedName("venue_gmt_offset")
    @Expose
    private String venueGmtOffset;
    @SerializedName("event_session")
    @Expose
    private String eventSession;
    @SerializedName("event_interval")
    @Expose
    private String eventInterval;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("championship_id")
    @Expose
    private String championshipId;
    @SerializedName("has_standings")
    @Expose
    private String hasStandings;
    /**
     * The names are text stored next to their ids. Setting an id does not change its name, so both
     * must be updated together to stay consistent.
     */
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("parent_series_name")
    @Expose
    private String parentSeriesName;
    @SerializedName("event_day")
    @Expose
    private String eventDay;
    @SerializedName("series_name")
    @Expose
    private String seriesName;
    @SerializedName("event_stage")
    @Expose
    private String eventStage;
    @SerializedName("event_status_id")
    @Expose
    private String eventStatusId;
    @SerializedName("series_end_date")
    @Expose
    private String seriesEndDate;
    /**
     * resultCode and resultSubCode are stored as raw strings with no mapping in this class, and
     * winningMargin is a separate string that is not derived from them.
     */
    @SerializedName("result_code")
    @Expose
    private String resultCode;
    @SerializedName("parent_series_id")
    @Expose
    private String parentSeriesId;
    @SerializedName("event_status")
    @Expose
    private String eventStatus;
    @SerializedName("event_islinkable")
    @Expose
    private String eventIslinkable;
    @SerializedName("venue_name")
    @Expose
    private String venueName;
    @SerializedName("winning_margin")
    @Expose
    private String winningMargin;
    /**
     * participants is the only field that is not a String. Gson fills it from the JSON array, and
     * the list stays null, not empty, when the key is absent.
     */
    @SerializedName("participants")
    @Expose
    private List<Participant> participants;
    @SerializedName("event_format")
    @Expose
    private String eventFormat;
    @SerializedName("series_start_date")
    @Expose
    private String seriesStartDate;
    @SerializedName("tour_name")
    @Expose
    private String tourName;
    @SerializedName("result_sub_code")
    @Expose
    private String resultSubCode;
    @SerializedName("sport")
    @Expose
    private String sport;
    @SerializedName("event_livecoverage")
    @Expose
    private String eventLivecoverage;
    @SerializedName("league_code")
    @Expose
    private String leagueCode;
    @SerializedName("championship_name")
    @Expose
    private String championshipName;
    /**
     * eventCoverageLevel and eventCoverageLevelId sit side by side, and their setters change each
     * one alone, so a level and its id can disagree if only one is set.
     */
    @SerializedName("event_coverage_level")
    @Expose
    private String eventCoverageLevel;
    @SerializedName("event_coverage_level_id")
    @Expose
    private String eventCoverageLevelId;

    /**
     * The accessors come in a different order from the fields. Gson's reflective binding works on
     * fields, not accessors, so this order has no effect on it.
     */
    public String getLeagueCode() {
        return leagueCode;
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getEventCoverageLevelId() {
        return eventCoverageLevelId;
    }

    public void setEventCoverageLevelId(String eventCoverageLevelId) {
        this.eventCoverageLevelId = eventCoverageLevelId;
    }


    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesStartDate() {
        return seriesStartDate;
    }

    public void setSeriesStartDate(String seriesStartDate) {
        this.seriesStartDate = seriesStartDate;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getResultSubCode() {
        return resultSubCode;
    }

    public void setResultSubCode(String resultSubCode) {
        this.resultSubCode = resultSubCode;
    }


    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getEventLivecoverage() {
        return eventLivecoverage;
    }

    public void setEventLivecoverage(String eventLivecoverage) {
        this.eventLivecoverage = eventLivecoverage;
    }

    public String getEventThisover() {
        return eventThisover;
    }

    public void setEventThisover(String eventThisover) {
        this.eventThisover = eventThisover;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEventPriority() {
        return eventPriority;
    }

    public void setEventPriority(String eventPriority) {
        this.eventPriority = eventPriority;
    }

    public String getChampionshipName() {
        return championshipName;
    }

    public void setChampionshipName(String championshipName) {
        this.championshipName = championshipName;
    }

    public String getCompTypeId() {
        return compTypeId;
    }

    public void setCompTypeId(String compTypeId) {
        this.compTypeId = compTypeId;
    }

    public String getEventGroup() {
        return eventGroup;
    }

    public void setEventGroup(String eventGroup) {
        this.eventGroup = eventGroup;
    }

    public String getEventCoverageLevel() {
        return eventCoverageLevel;
    }

    public void setEventCoverageLevel(String eventCoverageLevel) {
        this.eventCoverageLevel = eventCoverageLevel;
    }

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getEventIsDaynight() {
        return eventIsDaynight;
    }

    public void setEventIsDaynight(String eventIsDaynight) {
        this.eventIsDaynight = eventIsDaynight;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getEventDurationLeft() {
        return eventDurationLeft;
    }

    public void setEventDurationLeft(String eventDurationLeft) {
        this.eventDurationLeft = eventDurationLeft;
    }

    public String getEventSubStatus() {
        return eventSubStatus;
    }

    public void setEventSubStatus(String eventSubStatus) {
        this.eventSubStatus = eventSubStatus;
    }

    public String getVenueGmtOffset() {
        return venueGmtOffset;
    }

    public void setVenueGmtOffset(String venueGmtOffset) {
        this.venueGmtOffset = venueGmtOffset;
    }

    public String getEventSession() {
        return eventSession;
    }

    public void setEventSession(String eventSession) {
        this.eventSession = eventSession;
    }

    public String getEventInterval() {
        return eventInterval;
    }

    public void setEventInterval(String eventInterval) {
        this.eventInterval = eventInterval;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getChampionshipId() {
        return championshipId;
    }

    public void setChampionshipId(String championshipId) {
        this.championshipId = championshipId;
    }

    public String getHasStandings() {
        return hasStandings;
    }

    public void setHasStandings(String hasStandings) {
        this.hasStandings = hasStandings;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getParentSeriesName() {
        return parentSeriesName;
    }

    public void setParentSeriesName(String parentSeriesName) {
        this.parentSeriesName = parentSeriesName;
    }

    public String getEventDay() {
        return eventDay;
    }

    public void setEventDay(String eventDay) {
        this.eventDay = eventDay;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getEventStage() {
        return eventStage;
    }

    public void setEventStage(String eventStage) {
        this.eventStage = eventStage;
    }

    public String getEventStatusId() {
        return eventStatusId;
    }

    public void setEventStatusId(String eventStatusId) {
        this.eventStatusId = eventStatusId;
    }

    public String getSeriesEndDate() {
        return seriesEndDate;
    }

    public void setSeriesEndDate(String seriesEndDate) {
        this.seriesEndDate = seriesEndDate;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getParentSeriesId() {
        return parentSeriesId;
    }

    public void setParentSeriesId(String parentSeriesId) {
        this.parentSeriesId = parentSeriesId;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getEventIslinkable() {
        return eventIslinkable;
    }

    public void setEventIslinkable(String eventIslinkable) {
        this.eventIslinkable = eventIslinkable;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getWinningMargin() {
        return winningMargin;
    }

    public void setWinningMargin(String winningMargin) {
        this.winningMargin = winningMargin;
    }

    /**
     * Returns the stored list itself, not a copy, so sorting or filtering it in place changes what
     * every holder of this Match sees.
     */
    public List<Participant> getParticipants() {
        return participants;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getParticipants.
     */
    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public String getEventFormat() {
        return eventFormat;
    }

    /**
     * eventFormat is plain text; the class keeps no set of accepted values, so whatever the
     * payload sends is stored.
     */
    public void setEventFormat(String eventFormat) {
        this.eventFormat = eventFormat;
    }

}
