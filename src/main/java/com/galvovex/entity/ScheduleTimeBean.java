/*
 * Records one date as text with two flags, one for its morning and one for its afternoon; both
 * flags are false until set.
 */
package com.galvovex.entity;

public class ScheduleTimeBean {
    /**
     * No date format is checked here.
     */
    private String date;
    private boolean hasMorning;
    private boolean hasAfternoon;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isHasMorning() {
        return hasMorning;
    }

    public void setHasMorning(boolean hasMorning) {
        this.hasMorning = hasMorning;
    }

    public boolean isHasAfternoon() {
        return hasAfternoon;
    }

    public void setHasAfternoon(boolean hasAfternoon) {
        this.hasAfternoon = hasAfternoon;
    }
}
