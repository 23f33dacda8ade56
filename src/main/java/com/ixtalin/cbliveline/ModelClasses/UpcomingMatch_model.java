/*
 * Data holder for one upcoming match, with a series name, two team names and images, a date, a
 * time, a venue and a few extra strings. Every field is a String that is set and read through its
 * own getter and setter pair, with no validation. UpcomingMatch_Adapter reads the series name,
 * both team names, both team image strings, the date, the time and the match place to fill one
 * list row.
 */
package com.ixtalin.cbliveline.ModelClasses;

public class UpcomingMatch_model {
    private String seriesNameUpcoming_mod;
    private String country1Up_mod;
    private String country2Up_mod;
    /**
     * The adapter passes these strings to Picasso's load, so each one must be a location that
     * Picasso can fetch an image from.
     */
    private String country1Up_Image;
    private String country2Up_Image;
    private String imageUp2Country;
    /**
     * Date and time stay as display strings, and the adapter sets them on their TextViews without
     * parsing or formatting.
     */
    private String dateOfUp_mod;
    /**
     * Several fields share one declaration here, and each of them starts as null until its setter
     * is called.
     */
    private String timeOfUp_mod,id,overSeries,matchPlaceMod;

    /**
     * The adapter shows this value as the venue text of the row.
     */
    public String getMatchPlaceMod() {
        return matchPlaceMod;
    }

    public void setMatchPlaceMod(String matchPlaceMod) {
        this.matchPlaceMod = matchPlaceMod;
    }

    public String getOverSeries() {
        return overSeries;
    }

    public void setOverSeries(String overSeries) {
        this.overSeries = overSeries;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeriesNameUpcoming_mod() {
        return seriesNameUpcoming_mod;
    }

    public void setSeriesNameUpcoming_mod(String seriesNameUpcoming_mod) {
        this.seriesNameUpcoming_mod = seriesNameUpcoming_mod;
    }

    public String getCountry1Up_mod() {
        return country1Up_mod;
    }

    public void setCountry1Up_mod(String country1Up_mod) {
        this.country1Up_mod = country1Up_mod;
    }

    public String getCountry2Up_mod() {
        return country2Up_mod;
    }

    public void setCountry2Up_mod(String country2Up_mod) {
        this.country2Up_mod = country2Up_mod;
    }

    public String getCountry1Up_Image() {
        return country1Up_Image;
    }

    public void setCountry1Up_Image(String country1Up_Image) {
        this.country1Up_Image = country1Up_Image;
    }

    public String getCountry2Up_Image() {
        return country2Up_Image;
    }

    public void setCountry2Up_Image(String country2Up_Image) {
        this.country2Up_Image = country2Up_Image;
    }

    public String getImageUp2Country() {
        return imageUp2Country;
    }

    public void setImageUp2Country(String imageUp2Country) {
        this.imageUp2Country = imageUp2Country;
    }

    public String getDateOfUp_mod() {
        return dateOfUp_mod;
    }

    public void setDateOfUp_mod(String dateOfUp_mod) {
        this.dateOfUp_mod = dateOfUp_mod;
    }

    public String getTimeOfUp_mod() {
        return timeOfUp_mod;
    }

    public void setTimeOfUp_mod(String timeOfUp_mod) {
        this.timeOfUp_mod = timeOfUp_mod;
    }
}
