/*
 * Data holder for one recent result, made of per-team image, name, runs, wickets and overs for a
 * first and a second team, plus a tour string, a won-status string and an id. Every value is a
 * String with a plain getter and setter pair, so nothing is parsed or checked and unset fields
 * read as null. The first and second team fields form matching pairs, and callers must set both
 * sides for a complete score line.
 */
package com.ixtalin.cbliveline.ModelClasses;

public class RecentResult_model {
    /**
     * Image strings for the two teams, kept in the same order as the name fields below.
     */
    private String country1stImg_mod;
    private String country2ndImg_mod;
    private String countryTour_mod;
    private String country1st_mod;
    /**
     * The id is set only through its setter; no constructor fills it.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String country2nd_mod;
    /**
     * Runs, wickets and overs are stored as text, so they keep any formatting they arrive with and
     * need parsing before any arithmetic or comparison.
     */
    private String country1stRun_mod;
    private String country2ndRun_mod;

    private String country1stWicket_mod;
    private String country2ndWicket_mod;
    private String country1stOver_mod;
    private String country2ndOver_mod;
    /**
     * Holds the result text as one string instead of a computed winner, so it is never derived
     * from the run fields.
     */
    private String wonStatus_mod;

    public String getCountry1stImg_mod() {
        return country1stImg_mod;
    }

    public void setCountry1stImg_mod(String country1stImg_mod) {
        this.country1stImg_mod = country1stImg_mod;
    }

    public String getCountry2ndImg_mod() {
        return country2ndImg_mod;
    }

    public void setCountry2ndImg_mod(String country2ndImg_mod) {
        this.country2ndImg_mod = country2ndImg_mod;
    }

    public String getCountryTour_mod() {
        return countryTour_mod;
    }

    public void setCountryTour_mod(String countryTour_mod) {
        this.countryTour_mod = countryTour_mod;
    }

    public String getCountry1st_mod() {
        return country1st_mod;
    }

    public void setCountry1st_mod(String country1st_mod) {
        this.country1st_mod = country1st_mod;
    }

    public String getCountry2nd_mod() {
        return country2nd_mod;
    }

    public void setCountry2nd_mod(String country2nd_mod) {
        this.country2nd_mod = country2nd_mod;
    }

    public String getCountry1stRun_mod() {
        return country1stRun_mod;
    }

    public void setCountry1stRun_mod(String country1stRun_mod) {
        this.country1stRun_mod = country1stRun_mod;
    }

    public String getCountry2ndRun_mod() {
        return country2ndRun_mod;
    }

    public void setCountry2ndRun_mod(String country2ndRun_mod) {
        this.country2ndRun_mod = country2ndRun_mod;
    }

    public String getCountry1stWicket_mod() {
        return country1stWicket_mod;
    }

    public void setCountry1stWicket_mod(String country1stWicket_mod) {
        this.country1stWicket_mod = country1stWicket_mod;
    }

    public String getCountry2ndWicket_mod() {
        return country2ndWicket_mod;
    }

    public void setCountry2ndWicket_mod(String country2ndWicket_mod) {
        this.country2ndWicket_mod = country2ndWicket_mod;
    }

    public String getCountry1stOver_mod() {
        return country1stOver_mod;
    }

    public void setCountry1stOver_mod(String country1stOver_mod) {
        this.country1stOver_mod = country1stOver_mod;
    }

    public String getCountry2ndOver_mod() {
        return country2ndOver_mod;
    }

    public void setCountry2ndOver_mod(String country2ndOver_mod) {
        this.country2ndOver_mod = country2ndOver_mod;
    }

    public String getWonStatus_mod() {
        return wonStatus_mod;
    }

    public void setWonStatus_mod(String wonStatus_mod) {
        this.wonStatus_mod = wonStatus_mod;
    }
}
