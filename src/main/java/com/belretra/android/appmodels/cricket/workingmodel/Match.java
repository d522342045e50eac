/*
 * Carries the summary of one cricket match as Gson reads it from JSON with snake_case keys:
 * competition, series and tour identity, event state and timing, venue, result, and the list of
 * participants. Every scalar value is a String, so ids, dates, flags and offsets reach callers as
 * raw text, and any parsing or comparison is left to them. Gson's String handling also accepts a
 * JSON number or boolean for these fields and stores its text form. Unlike Inning, this class is
 * not Parcelable, and it holds no Inning field.
 */
package com.belretra.android.appmodels.cricket.workingmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Match {

    @SerializedName("championship_id")
    @Expose
    private String championshipId;
    @SerializedName("championship_name")
    @Expose
    private String championshipName;
    @SerializedName("comp_type_id")
    @Expose
    private String compTypeId;
    /**
     * Dates are stored exactly as the JSON text gives them. No format is checked or parsed in this
     * class, so two dates can only be compared here as strings.
     */
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("event_coverage_level")
    @Expose
    private String eventCoverageLevel;
    @SerializedName("event_coverage_level_id")
    @Expose
    private String eventCoverageLevelId;
    @SerializedName("event_day")
    @Expose
    private String eventDay;
    /**
     * This stays text, like every other timing value here, so any arithmetic on it requires
     * callers to parse it first.
     */
    @SerializedName("event_duration_left")
    @Expose
    private String eventDurationLeft;
    @SerializedName("event_format")
    @Expose
    private String eventFormat;
    @SerializedName("event_group")
    @Expose
    private String eventGroup;
    @SerializedName("event_interval")
    @Expose
    private String eventInterval;
    /**
     * Flag-like values such as this one, event_islinkable, event_livecoverage and has_standings
     * are Strings, not booleans. Callers therefore test their text rather than a true or false
     * value, and a JSON true arrives as the string "true".
     */
    @SerializedName("event_is_daynight")
    @Expose
    private String eventIsDaynight;
    @SerializedName("event_islinkable")
    @Expose
    private String eventIslinkable;
    @SerializedName("event_livecoverage")
    @Expose
    private String eventLivecoverage;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("event_priority")
    @Expose
    private String eventPriority;
    @SerializedName("event_session")
    @Expose
    private String eventSession;
    @SerializedName("event_stage")
    @Expose
    private String eventStage;
    @SerializedName("event_state")
    @Expose
    private String eventState;
    @SerializedName("event_status")
    @Expose
    private String eventStatus;
    /**
     * This is kept as a String, whereas Inning keeps its StatusId as an Integer, so comparing the
     * two needs a conversion on one side.
     */
    @SerializedName("event_status_id")
    @Expose
    private String eventStatusId;
    @SerializedName("event_sub_status")
    @Expose
    private String eventSubStatus;
    @SerializedName("event_thisover")
    @Expose
    private String eventThisover;
    @SerializedName("game_id")
    @Expose
    private String gameId;
    @SerializedName("has_standings")
    @Expose
    private String hasStandings;
    @SerializedName("league_code")
    @Expose
    private String leagueCode;
    @SerializedName("league_id")
    @Expose
    private String leagueId;
    @SerializedName("parent_series_id")
    @Expose
    private String parentSeriesId;
    @SerializedName("parent_series_name")
    @Expose
    private String parentSeriesName;
    /**
     * Each JSON object in "participants" becomes one Participant. The list is null if the key is
     * absent and empty if the array is empty, so callers should handle both cases.
     */
    @SerializedName("participants")
    @Expose
    private List<Participant> participants;
    /**
     * Result codes and the winning margin carry no meaning inside this class. Their values come
     * only from the JSON and are passed through unchanged.
     */
    @SerializedName("result_code")
    @Expose
    private String resultCode;
    @SerializedName("result_sub_code")
    @Expose
    private String resultSubCode;
    @SerializedName("series_end_date")
    @Expose
    private String seriesEndDate;
    @SerializedName("series_id")
    @Expose
    private String seriesId;
    @SerializedName("series_name")
    @Expose
    private String seriesName;
    @SerializedName("series_start_date")
    @Expose
    private String seriesStartDate;
    @SerializedName("sport")
    @Expose
    private String sport;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("tour_id")
    @Expose
    private String tourId;
    @SerializedName("tour_name")
    @Expose
    private String tourName;
    /**
     * The offset stays text. Any time arithmetic combining it with start_date or end_date must
     * parse both values first.
     */
    @SerializedName("venue_gmt_offset")
    @Expose
    private String venueGmtOffset;
    @SerializedName("venue_id")
    @Expose
    private String venueId;
    @SerializedName("venue_name")
    @Expose
    private String venueName;
    @SerializedName("winning_margin")
    @Expose
    private String winningMargin;

    /**
     * The getters and setters here only read or replace one field. None of them validates, trims
     * or converts its value, so a setter accepts null and the matching getter then returns null.
     */
    public String getChampionshipId() {
        return championshipId;
    }

    public String getChampionshipName() {
        return championshipName;
    }

    public String getCompTypeId() {
        return compTypeId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEventCoverageLevel() {
        return eventCoverageLevel;
    }

    public String getEventCoverageLevelId() {
        return eventCoverageLevelId;
    }

    public String getEventDay() {
        return eventDay;
    }

    public String getEventDurationLeft() {
        return eventDurationLeft;
    }

    public String getEventFormat() {
        return eventFormat;
    }

    public String getEventGroup() {
        return eventGroup;
    }

    public String getEventInterval() {
        return eventInterval;
    }

    public String getEventIsDaynight() {
        return eventIsDaynight;
    }

    public String getEventIslinkable() {
        return eventIslinkable;
    }

    public String getEventLivecoverage() {
        return eventLivecoverage;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventPriority() {
        return eventPriority;
    }

    public String getEventSession() {
        return eventSession;
    }

    public String getEventStage() {
        return eventStage;
    }

    public String getEventState() {
        return eventState;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public String getEventStatusId() {
        return eventStatusId;
    }

    public String getEventSubStatus() {
        return eventSubStatus;
    }

    public String getEventThisover() {
        return eventThisover;
    }

    public String getGameId() {
        return gameId;
    }

    public String getHasStandings() {
        return hasStandings;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getParentSeriesId() {
        return parentSeriesId;
    }

    public String getParentSeriesName() {
        return parentSeriesName;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this Match.
     */
    public List<Participant> getParticipants() {
        return participants;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultSubCode() {
        return resultSubCode;
    }

    public String getSeriesEndDate() {
        return seriesEndDate;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSeriesStartDate() {
        return seriesStartDate;
    }

    public String getSport() {
        return sport;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public String getVenueGmtOffset() {
        return venueGmtOffset;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getWinningMargin() {
        return winningMargin;
    }

    public void setChampionshipId(String championshipId) {
        this.championshipId = championshipId;
    }

    public void setChampionshipName(String championshipName) {
        this.championshipName = championshipName;
    }

    public void setCompTypeId(String compTypeId) {
        this.compTypeId = compTypeId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEventCoverageLevel(String eventCoverageLevel) {
        this.eventCoverageLevel = eventCoverageLevel;
    }

    public void setEventCoverageLevelId(String eventCoverageLevelId) {
        this.eventCoverageLevelId = eventCoverageLevelId;
    }

    public void setEventDay(String eventDay) {
        this.eventDay = eventDay;
    }

    public void setEventDurationLeft(String eventDurationLeft) {
        this.eventDurationLeft = eventDurationLeft;
    }

    public void setEventFormat(String eventFormat) {
        this.eventFormat = eventFormat;
    }

    public void setEventGroup(String eventGroup) {
        this.eventGroup = eventGroup;
    }

    public void setEventInterval(String eventInterval) {
        this.eventInterval = eventInterval;
    }

    public void setEventIsDaynight(String eventIsDaynight) {
        this.eventIsDaynight = eventIsDaynight;
    }

    public void setEventIslinkable(String eventIslinkable) {
        this.eventIslinkable = eventIslinkable;
    }

    public void setEventLivecoverage(String eventLivecoverage) {
        this.eventLivecoverage = eventLivecoverage;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventPriority(String eventPriority) {
        this.eventPriority = eventPriority;
    }

    public void setEventSession(String eventSession) {
        this.eventSession = eventSession;
    }

    public void setEventStage(String eventStage) {
        this.eventStage = eventStage;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventStatusId(String eventStatusId) {
        this.eventStatusId = eventStatusId;
    }

    public void setEventSubStatus(String eventSubStatus) {
        this.eventSubStatus = eventSubStatus;
    }

    public void setEventThisover(String eventThisover) {
        this.eventThisover = eventThisover;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setHasStandings(String hasStandings) {
        this.hasStandings = hasStandings;
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public void setParentSeriesId(String parentSeriesId) {
        this.parentSeriesId = parentSeriesId;
    }

    public void setParentSeriesName(String parentSeriesName) {
        this.parentSeriesName = parentSeriesName;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes by the caller
     * show through getParticipants.
     */
    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultSubCode(String resultSubCode) {
        this.resultSubCode = resultSubCode;
    }

    public void setSeriesEndDate(String seriesEndDate) {
        this.seriesEndDate = seriesEndDate;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesStartDate(String seriesStartDate) {
        this.seriesStartDate = seriesStartDate;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setVenueGmtOffset(String venueGmtOffset) {
        this.venueGmtOffset = venueGmtOffset;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setWinningMargin(String winningMargin) {
        this.winningMargin = winningMargin;
    }

}
