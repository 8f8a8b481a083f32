/*
 * Holds the display names and the update download URL for one of the hospitals in
 * HOSPITAL_NAME_ARR. The constructor looks the given name up in that array and copies the matching
 * hospital's four values into the public fields. A name not in the array leaves the field defaults
 * in place, and these equal the SYT settings.
 */
package com.galvovex.zyb;

import java.util.Arrays;

public class HospitalInfo {
    public static final String[] HOSPITAL_NAME_ARR = new String[]{"省医通-SYT", "广东省第八人民医院-GDSDBRMYY", "荔湾妇幼保健院-LWFYBJY"};

    public String hospital_name = "广东省人民医院";// 本院名称
    public String hospital_appname_long = "广东省人民医院省医通APP";// app的名字，主要在关于、版本页面
    public String hospital_appname_short = "省医通APP";// app的名字，在启动页，版本页显示
    public String app_download_url = "http://203.0.113.10/file/download/Zhangyb.apk"; // apk更新下载的地址

    public HospitalInfo(String name) {
        setHospitalInfoByName(name);
    }

    private void setHospitalInfoByName(String name) {
        // Membership is checked first, so split("-")[1] below always has a code part;
        // "荔湾妇幼保健院-LWFYBJY", for example, yields LWFYBJY and takes the third case.
        if (!Arrays.asList(HOSPITAL_NAME_ARR).contains(name))
            return;

        // 名称格式为“中文名-代码”，按代码区分
        switch (name.split("-")[1]) {
            case "SYT":
                setInfo("广东省人民医院", "广东省人民医院省医通APP", "省医通APP", "http://203.0.113.10/file/download/Zhangyb.apk");
                break;
            case "GDSDBRMYY":
                // Only the SYT case sets a download URL; the other two store an empty string.
                setInfo("广东省第八人民医院", "广东省第八人民医院APP 市八APP", "市八APP", "");
                break;
            case "LWFYBJY":
                setInfo("荔湾妇幼保健医院", "荔湾妇幼保健院APP", "荔湾妇幼APP", "");
                break;
        }
    }

    private void setInfo(String hospital_name, String hospital_appname_long, String hospital_appname_short, String app_download_url) {
        this.hospital_name = hospital_name;
        this.hospital_appname_long = hospital_appname_long;
        this.hospital_appname_short = hospital_appname_short;
        this.app_download_url = app_download_url;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getHospital_appname_long() {
        return hospital_appname_long;
    }

    public String getHospital_appname_short() {
        return hospital_appname_short;
    }

    public String getApp_download_url() {
        return app_download_url;
    }

}
