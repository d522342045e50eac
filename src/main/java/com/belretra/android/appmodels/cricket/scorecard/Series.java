/*
 * Describes one series as Gson decodes it from a JSON object, with each of the eleven fields bound
 * to one key. Every field is a String, including the ones that read as flags or dates. Any
 * conversion to boolean, number or date is therefore left to the caller. The class holds no logic
 * and links to no other type; getters return what was decoded or last set, and setters overwrite
 * it without checks.
 */
package com.belretra.android.appmodels.cricket.scorecard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Series {

    /**
     * Stored as plain text; no path handling or file access happens here.
     */
    @SerializedName("Calendar_file_name")
    @Expose
    private String calendarFileName;
    /**
     * This is a String, not a Boolean. If the JSON sends true, Gson's String adapter stores
     * "true", so the test is a string comparison such as "true".equals(getHasStandings()). That
     * comparison is also false when the value is null.
     */
    @SerializedName("Has_standings")
    @Expose
    private String hasStandings;
    /**
     * Because the id is a String, two series match by equals, not ==. A numeric id in the JSON,
     * e.g. 42, arrives as "42".
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * The end and start dates are kept as unparsed text. Comparing them as dates needs parsing by
     * the caller, since string order only matches date order for some formats.
     */
    @SerializedName("Series_end_date")
    @Expose
    private String seriesEndDate;
    @SerializedName("Series_short_display_name")
    @Expose
    private String seriesShortDisplayName;
    @SerializedName("Series_start_date")
    @Expose
    private String seriesStartDate;
    @SerializedName("Series_type")
    @Expose
    private String seriesType;
    /**
     * This status is separate from the Status field in Matchdetail; nothing keeps the two in step.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Tour and Tour_Name are read and set independently, so one may be present while the other is
     * null.
     */
    @SerializedName("Tour")
    @Expose
    private String tour;
    @SerializedName("Tour_Name")
    @Expose
    private String tourName;

    /**
     * 
     * @return
     *     The calendarFileName
     */
    public String getCalendarFileName() {
        return calendarFileName;
    }

    /**
     * 
     * @param calendarFileName
     *     The Calendar_file_name
     */
    public void setCalendarFileName(String calendarFileName) {
        this.calendarFileName = calendarFileName;
    }

    /**
     * 
     * @return
     *     The hasStandings
     */
    public String getHasStandings() {
        return hasStandings;
    }

    /**
     * 
     * @param hasStandings
     *     The Has_standings
     */
    public void setHasStandings(String hasStandings) {
        this.hasStandings = hasStandings;
    }

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        // Returns the id exactly as stored; no trimming or normalising is done.
        return id;
    }

    /**
     * 
     * @param id
     *     The Id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The seriesEndDate
     */
    public String getSeriesEndDate() {
        return seriesEndDate;
    }

    /**
     * 
     * @param seriesEndDate
     *     The Series_end_date
     */
    public void setSeriesEndDate(String seriesEndDate) {
        this.seriesEndDate = seriesEndDate;
    }

    /**
     * 
     * @return
     *     The seriesShortDisplayName
     */
    public String getSeriesShortDisplayName() {
        return seriesShortDisplayName;
    }

    /**
     * 
     * @param seriesShortDisplayName
     *     The Series_short_display_name
     */
    public void setSeriesShortDisplayName(String seriesShortDisplayName) {
        this.seriesShortDisplayName = seriesShortDisplayName;
    }

    /**
     * 
     * @return
     *     The seriesStartDate
     */
    public String getSeriesStartDate() {
        return seriesStartDate;
    }

    /**
     * 
     * @param seriesStartDate
     *     The Series_start_date
     */
    public void setSeriesStartDate(String seriesStartDate) {
        this.seriesStartDate = seriesStartDate;
    }

    /**
     * 
     * @return
     *     The seriesType
     */
    public String getSeriesType() {
        return seriesType;
    }

    /**
     * 
     * @param seriesType
     *     The Series_type
     */
    public void setSeriesType(String seriesType) {
        this.seriesType = seriesType;
    }

    /**
     * 
     * @return
     *     The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The Status
     */
    public void setStatus(String status) {
        // Overwrites the status with whatever is passed, null included.
        this.status = status;
    }

    /**
     * 
     * @return
     *     The tour
     */
    public String getTour() {
        return tour;
    }

    /**
     * 
     * @param tour
     *     The Tour
     */
    public void setTour(String tour) {
        this.tour = tour;
    }

    /**
     * 
     * @return
     *     The tourName
     */
    public String getTourName() {
        return tourName;
    }

    /**
     * 
     * @param tourName
     *     The Tour_Name
     */
    public void setTourName(String tourName) {
        // Like every setter here, this replaces the value without checking it against tour.
        this.tourName = tourName;
    }

}
