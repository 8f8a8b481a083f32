package com.galvovex.MyHospital.entity;

/**
 * One button of the home grid: texts, icon, the screen it opens, its function code and whether the server enabled it.
 */
public class MainButtonBean {
    private String title;
    private String subTitle;
    private int icon;
    private Class clazz;
    private int funCode;
    private String enabled;

    public MainButtonBean(String title, String subTitle, int icon, Class clazz, int funCode) {
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
        this.clazz = clazz;
        this.funCode = funCode;
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public int getIcon() { return icon; }
    public Class getClazz() { return clazz; }
    public int getFunCode() { return funCode; }
    public String getEnabled() { return enabled; }
    public void setEnabled(String enabled) { this.enabled = enabled; }
}
