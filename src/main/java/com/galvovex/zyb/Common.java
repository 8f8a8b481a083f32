/*
 * Static holder for process-wide settings, current-patient state, request codes, string keys and
 * cookie storage; any class can read or write its public fields. The cookie helpers keep the
 * session and token parts of a cookie header in SharedPreferenceManager, using App.Application as
 * the context, so App.onCreate must have run first. ListToImage turns a list of FunList entries
 * into drawable ids for display.
 */
package com.galvovex.zyb;

import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.entity.FunList;

import java.util.ArrayList;
import java.util.List;

public class Common {
    public static final boolean IS_TEST_MODEL = false;
    public static String patientId;
    public static String patientJzk;
    public static String patientTypeName;//患者类型名称：社保、自费
    public static int patientOrder;
    public static String clientType = "android";
    public static String version = "1.0.0";
    public static String direction = "main";
    public static String pCode;
    /**
     * In milliseconds; BaseFragment uses it as the Volley request timeout, so 50000 means 50
     * seconds.
     */
    public static int timeout = 50000;
    public static String regOrPayFlag;
    public static String inPatientId;
    public static int guidePosition;
    public static String patientYlz;//医疗证号
    // 微信AppId
    public static String APP_ID = "WX_APP_ID_PLACEHOLDER";
    public static String MD5 = "93127adbe291deee0569b98e2ab57062";

    public static String orgCode = "2";
    // 微信支付时返回订单号
    public static String ORDER_ID = "";
    public static String ORDER_FEE = "";

    /**
     * BaseFragment listens for this action and reads a boolean login extra from it.
     */
    public static String ACTION_LOGIN = "Action_Login";
    public static final String SP_IS_LOGIN = "isLogin";

    public static final String SP_PATIENT_ID = "patientId";
    public static final String SP_MOBILE = "mobile";
    public static final String SP_GENDER = "gender";
    public static final String SP_ID_NO = "id_no";
    public static final String SP_ID_AC = "idAc";
    public static final String SP_PATIENT_JZK= "patient_jzk";
    public static final String SP_PATIENT_NAME= "patient_name";
    public static final String SP_PATIENT_TYPE_NAME = "patient_type_name";

    /**
     * A static flag that any class can set or clear; nothing in this class resets it.
     */
    public static boolean patientHasChange = false;

    /**
     * 当前登录的患者是否改变
     */
    public static final String IS_PATIENT_LIST_CHANGE = "isPatientListChange";

    /**
     * 判断MainActivity是否是从主页面进入的标识
     */

    public static final String IS_FROM_HOME_PAGE = "isFromHomePage";
    /***********************************************
     * 用来标记页面 交互需要的参数
     */
    public final static int LOGIN_REQUEST = 1001;
    /**
     * Values run in request/result pairs, each result one above its request (LOGIN_REQUEST 1001
     * with LOGIN_SUCCESS 1002); all fourteen values are distinct.
     */
    public final static int LOGIN_SUCCESS = 1002;
    public final static int LOGOUT_REQUEST = 1003;
    public final static int LOGOUT_SUCCESS = 1004;
    public final static int ADD_PATIENT_REQUEST = 1005;
    public final static int ADD_PATIENT_SUCCESS = 1006;
    public final static int MEDICARE_CARD_REQUEST = 1007;
    public final static int MEDICARE_CARD_UNBIND_SUCCESS = 1008;
    public final static int PASSWORD_REQUEST = 1009;
    public final static int PASSWORD_SUCCESS = 1010;
    public final static int REGISTER_REQUEST = 1011;
    public final static int REGISTER_SUCCESS = 1012;
    public final static int MY_DOCTOR_REQUEST = 1013;
    public final static int MY_DOCTOR_RESULT = 1014;
    //跳转医疗卡绑定界面 传递的key
    public final static String MEDICARE_CARD_TITLE = "medicareCardTitle";
    public final static String MEDICARE_CARD_URL = "medicareCardUrl";
    public final static String MEDICARE_CARD_TAG = "medicareCardTAG";

    /***********************************************
     * 用来标记证件类型
     */
    public static final String CARD_TYPE_SHENFENZHENG = "居民身份证";
    public static final String CARD_TYPE_JUNGUANZHENG = "军官证";
    public static final String CARD_TYPE_HUZHAO = "护照";
    public static final String CARD_TYPE_GANGAO = "港澳居民来往内地通行证";
    public static final String CARD_TYPE_TAIWAN = "台湾居民来往大陆通行证";
    public static final String CARD_TYPE_HUKOUBEN = "户口本";


    /**
     * 设置保存Cookie
     *
     * @param cookies
     */
    public static void setCookie(String cookies) {
        String jsessionId = "";
        String smctoken = "";
        // Each ;-separated part is trimmed. A part starting with JSESSIONID= or smctoken= is
        // stored whole, name included, and all other parts are ignored. For example,
        // "JSESSIONID=a1; Path=/; smctoken=t9" stores "JSESSIONID=a1" and "smctoken=t9". A later
        // duplicate overwrites an earlier one, and a null cookies string throws
        // NullPointerException.
        String[] temp = cookies.split(";");
        for (int i = 0; i < temp.length; i++) {
            if (temp[i].trim().startsWith("JSESSIONID=")) {
                jsessionId = temp[i].trim();
                SharedPreferenceManager.instance(App.Application).setString("Jsession", jsessionId);
            } else if (temp[i].trim().startsWith("smctoken=")) {
                smctoken = temp[i].trim();
                SharedPreferenceManager.instance(App.Application).setString("Token", smctoken);
            }
        }
    }

    /**
     * 获取保存的Cookie
     *
     * @return
     */
    public static String getCookie() {
        String Jsession = SharedPreferenceManager.instance(App.Application).getString("Jsession");
        String Token = SharedPreferenceManager.instance(App.Application).getString("Token");
        // The two stored parts are rejoined with "; " into one Cookie header value, e.g.
        // "JSESSIONID=a1; smctoken=t9". What appears for a part that was never saved depends on
        // SharedPreferenceManager.getString.
        return Jsession + "; " + Token;
    }

    public static List<Integer> ListToImage(List<FunList> list) {
        // The result has one drawable id per entry, in the same order, so it lines up index by
        // index with list; any funCode not listed gets gh_main_technicalconsultation.
        List<Integer> res = new ArrayList<>();
        // one icon per function, by its funCode (the codes HospitalMoreActivity opens)
        for (FunList f : list) {
            switch (f.getFunCode()) {
                case 1:
                    res.add(R.drawable.gh_main_selfhelpreported);
                    break;
                case 4:
                    res.add(R.drawable.gh_main_outpatientpayment);
                    break;
                case 5:
                    res.add(R.drawable.gh_main_getreport);
                    break;
                case 7:
                    res.add(R.drawable.gh_main_gohospitaltracking);
                    break;
                case 17:
                    res.add(R.drawable.gh_main_selfsymptom);
                    break;
                default:
                    res.add(R.drawable.gh_main_technicalconsultation);
            }
        }
        return res;
    }
}
