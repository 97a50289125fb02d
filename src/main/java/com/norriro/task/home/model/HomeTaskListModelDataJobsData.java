/*
 * Serializable record for one task in the home list, which TravelingAdapter reads to fill a row.
 * Every field has a plain getter and setter with no checks, so arrays and strings stay null if
 * they were set that way.
 */
package com.norriro.task.home.model;

import java.io.Serializable;

public class HomeTaskListModelDataJobsData implements Serializable {

    private static final long serialVersionUID = 3081502964624098757L;
    private long start_at;
    /**
     * In seconds: the adapter subtracts the clock divided by 1000 from it to show the time left.
     */
    private long end_at;
    private int id;
    private String title;
    /**
     * The adapter shows it as float text, so a whole price appears with a trailing ".0".
     */
    private float price;
    private Object location;
    private String job_type;
    private int browse_counter;
    private int applied;
    private String subtitle;
    /**
     * The adapter passes it, as a list, to the row's image strip.
     */
    private String[] illustrations;
    /**
     * URL of the image that the adapter loads into the row's round publisher icon.
     */
    private String face_url;
    /**
     * The adapter shows total minus applied as the places left; for example, 20 and 5 give 15.
     */
    private int total;
    private boolean is_sticky;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public String[] getIllustrations() {
        return illustrations;
    }

    public void setIllustrations(String[] illustrations) {
        this.illustrations = illustrations;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public long getEnd_at() {
        return end_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public int getBrowse_counter() {
        return browse_counter;
    }

    public void setBrowse_counter(int browse_counter) {
        this.browse_counter = browse_counter;
    }

    public int getApplied() {
        return applied;
    }

    public void setApplied(int applied) {
        this.applied = applied;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public boolean getIs_sticky() {
        return is_sticky;
    }

    public void setIs_sticky(boolean is_sticky) {
        this.is_sticky = is_sticky;
    }


}
