package com.belretra.android.appmodels.cricket.workingmodel;

import ec.a_2;
import ec.c_2;

import java.util.List;

/**
 * Holds one match record as received. Every scalar, including ids, dates, flags and the GMT
 * offset, is kept as an unparsed string. Absent keys leave the field null.
 */
public class Match {

    /**
     * The mapped key names use snake_case and differ from the camelCase field names. Renaming a
     * field is safe, but changing the key string breaks mapping from incoming data.
     */
    @c_2("championship_id")
    @a_2
    private String championshipId;
    @c_2("championship_name")
    @a_2
    private String championshipName;
    @c_2("comp_type_id")
    @a_2
    private String compTypeId;
    @c_2("end_date")
    @a_2
    private String endDate;
    @c_2("event_coverage_level")
    @a_2
    private String eventCoverageLevel;
    @c_2("event_coverage_level_id")
    @a_2
    private String eventCoverageLevelId;
    @c_2("event_day")
    @a_2
    private String eventDay;
    @c_2("event_duration_left")
    @a_2
    private String eventDurationLeft;
    @c_2("event_format")
    @a_2
    private String eventFormat;
    @c_2("event_group")
    @a_2
    private String eventGroup;
    @c_2("event_interval")
    @a_2
    private String eventInterval;
    @c_2("event_is_daynight")
    @a_2
    private String eventIsDaynight;
    @c_2("event_islinkable")
    @a_2
    private String eventIslinkable;
    @c_2("event_livecoverage")
    @a_2
    private String eventLivecoverage;
    @c_2("event_name")
    @a_2
    private String eventName;
    @c_2("event_priority")
    @a_2
    private String eventPriority;
    @c_2("event_session")
    @a_2
    private String eventSession;
    @c_2("event_stage")
    @a_2
    private String eventStage;
    @c_2("event_state")
    @a_2
    private String eventState;
    @c_2("event_status")
    @a_2
    private String eventStatus;
    @c_2("event_status_id")
    @a_2
    private String eventStatusId;
    @c_2("event_sub_status")
    @a_2
    private String eventSubStatus;
    @c_2("event_thisover")
    @a_2
    private String eventThisover;
    @c_2("game_id")
    @a_2
    private String gameId;
    @c_2("has_standings")
    @a_2
    private String hasStandings;
    @c_2("league_code")
    @a_2
    private String leagueCode;
    @c_2("league_id")
    @a_2
    private String leagueId;
    @c_2("parent_series_id")
    @a_2
    private String parentSeriesId;
    @c_2("parent_series_name")
    @a_2
    private String parentSeriesName;
    /**
     * There may be none, one or several participants. Callers must not assume two entries or a
     * non-null list.
     */
    @c_2("participants")
    @a_2
    private List<Participant> participants;
    @c_2("result_code")
    @a_2
    private String resultCode;
    @c_2("result_sub_code")
    @a_2
    private String resultSubCode;
    @c_2("series_end_date")
    @a_2
    private String seriesEndDate;
    @c_2("series_id")
    @a_2
    private String seriesId;
    @c_2("series_name")
    @a_2
    private String seriesName;
    @c_2("series_start_date")
    @a_2
    private String seriesStartDate;
    @c_2("sport")
    @a_2
    private String sport;
    @c_2("start_date")
    @a_2
    private String startDate;
    @c_2("tour_id")
    @a_2
    private String tourId;
    @c_2("tour_name")
    @a_2
    private String tourName;
    /**
     * Kept as text. Any time arithmetic with this offset must parse it first, and must handle null
     * or unexpected formats.
     */
    @c_2("venue_gmt_offset")
    @a_2
    private String venueGmtOffset;
    @c_2("venue_id")
    @a_2
    private String venueId;
    @c_2("venue_name")
    @a_2
    private String venueName;
    /**
     * Free text as received, not a number. It may be null before a result exists.
     */
    @c_2("winning_margin")
    @a_2
    private String winningMargin;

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
     * The live list is returned, so callers changing it change this match.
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
