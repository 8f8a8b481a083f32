/*
 * One time slot with its total and remaining counts, set at construction. The flag, date, param
 * and title are added afterwards through setters.
 */
package com.galvovex.entity;

public class RegisterTimeBean {
    private String time;
    /**
     * Total and surplus are strings, so comparing them needs parsing first; as text, "9" sorts
     * after "10".
     */
    private String total;
    private String surplus;
    private String timeFlag;
    private String date;
    private String param;
    private String title;
    /**
     * This is the only constructor and it takes all three values, so no instance can be built
     * empty.
     */
    public RegisterTimeBean(String time, String total, String surplus) { this.time = time; this.total = total; this.surplus = surplus; }
    public String getTime() { return time; }
    public String getTotal() { return total; }
    public String getSurplus() { return surplus; }
    public String getTimeFlag() { return timeFlag; }
    public void setTimeFlag(String timeFlag) { this.timeFlag = timeFlag; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getParam() { return param; }
    public void setParam(String param) { this.param = param; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
