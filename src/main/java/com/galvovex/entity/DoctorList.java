/*
 * Plain holder of four department Strings (an id, a name, an info href and an image value), each
 * set and read through its own accessor with no checks.
 */
package com.galvovex.entity;

/**
 * 获取医院科室列表实体类 */

public class DoctorList {


    /**
     * The fields keep their underscore names, and their accessors follow them as getOffice_id and
     * getOffice_name.
     */
    private String office_id;
    private String office_name;
    private String officeInfoHref;
    private String officeImg;

    public String getOfficeImg() {
        return officeImg;
    }

    public void setOfficeImg(String officeImg) {
        this.officeImg = officeImg;
    }

    public String getOffice_name() {
        return office_name;
    }

    public void setOffice_name(String office_name) {
        this.office_name = office_name;
    }

    public String getOfficeInfoHref() {
        return officeInfoHref;
    }

    public void setOfficeInfoHref(String officeInfoHref) {
        this.officeInfoHref = officeInfoHref;
    }

    public String getOffice_id() {
        return office_id;
    }

    public void setOffice_id(String office_id) {
        this.office_id = office_id;
    }
}
