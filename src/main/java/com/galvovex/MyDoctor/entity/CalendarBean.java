package com.galvovex.MyDoctor.entity;

/**
 * One calendar cell: day of month, full date, remaining places and reminder status
 * (0 none, 1 predicted work day, 2 custom reminder).
 */
public class CalendarBean {
    private String date;
    private String realDate;
    private String num;
    private int status;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getRealDate() { return realDate; }
    public void setRealDate(String realDate) { this.realDate = realDate; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
