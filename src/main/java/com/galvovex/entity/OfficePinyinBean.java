package com.galvovex.entity;

import java.util.List;

public class OfficePinyinBean implements Comparable<OfficePinyinBean>{

    private List<DeptList> offices;
    private List<TeamDepartment.SonDeptListBean> sonDepts;
    private String pinyin;

    public List<DeptList> getOffices() {
        return offices;
    }

    public void setOffices(List<DeptList> offices) {
        this.offices = offices;
    }

    public List<TeamDepartment.SonDeptListBean> getSonDepts() {
        return sonDepts;
    }

    public void setSonDepts(List<TeamDepartment.SonDeptListBean> sonDepts) {
        this.sonDepts = sonDepts;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Orders by the first character of pinyin only, and both values must be non-null and non-empty
     * or this throws. Equal first characters, such as 'b' against 'b', give 0.
     */
    @Override
    public int compareTo(OfficePinyinBean another) {
        return Character.compare(pinyin.charAt(0), another.getPinyin().charAt(0));
    }
}
