/*
 * Carries a reply made of code, msg and a list of SonDeptListBean entries, each entry holding
 * eight text fields about a department. Both the outer class and the nested entry class implement
 * Serializable. A whole instance, list included, can therefore be written with Java serialization,
 * as long as the list object itself is serializable.
 */
package com.galvovex.entity;

import java.io.Serializable;
import java.util.List;

public class TeamDepartment implements Serializable{

    private String code;
    private String msg;
    /**
     * The list is kept and returned as the same object; it is null until set.
     */
    private List<SonDeptListBean> sonDeptList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SonDeptListBean> getSonDeptList() {
        return sonDeptList;
    }

    public void setSonDeptList(List<SonDeptListBean> sonDeptList) {
        this.sonDeptList = sonDeptList;
    }

    /**
     * The nested class is static, so an entry holds no hidden reference to a TeamDepartment and
     * can be created and serialized on its own.
     */
    public static class SonDeptListBean implements Serializable{

        /**
         * sonDeptImg is stored as text; nothing here loads or checks it.
         */
        private String sonDeptImg;
        private String sonDeptOfficeInfo;
        private String sonDeptCharacteristic;
        private String sonDeptName;
        /**
         * sonDeptCode and parentDeptCode are separate strings; nothing here checks that a parent
         * code matches any entry.
         */
        private String sonDeptCode;
        private String parentDeptCode;
        private String sonDeptIntro;
        private String sonDeptType;

        public String getSonDeptImg() {
            return sonDeptImg;
        }

        public void setSonDeptImg(String sonDeptImg) {
            this.sonDeptImg = sonDeptImg;
        }

        public String getSonDeptOfficeInfo() {
            return sonDeptOfficeInfo;
        }

        public void setSonDeptOfficeInfo(String sonDeptOfficeInfo) {
            this.sonDeptOfficeInfo = sonDeptOfficeInfo;
        }

        public String getSonDeptCharacteristic() {
            return sonDeptCharacteristic;
        }

        public void setSonDeptCharacteristic(String sonDeptCharacteristic) {
            this.sonDeptCharacteristic = sonDeptCharacteristic;
        }

        public String getSonDeptName() {
            return sonDeptName;
        }

        public void setSonDeptName(String sonDeptName) {
            this.sonDeptName = sonDeptName;
        }

        public String getSonDeptCode() {
            return sonDeptCode;
        }

        public void setSonDeptCode(String sonDeptCode) {
            this.sonDeptCode = sonDeptCode;
        }

        public String getParentDeptCode() {
            return parentDeptCode;
        }

        public void setParentDeptCode(String parentDeptCode) {
            this.parentDeptCode = parentDeptCode;
        }

        public String getSonDeptIntro() {
            return sonDeptIntro;
        }

        public void setSonDeptIntro(String sonDeptIntro) {
            this.sonDeptIntro = sonDeptIntro;
        }

        public String getSonDeptType() {
            return sonDeptType;
        }

        public void setSonDeptType(String sonDeptType) {
            this.sonDeptType = sonDeptType;
        }
    }
}
