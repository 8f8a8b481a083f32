/*
 * Application subclass that sets up process-wide state at startup. onCreate first fills the static
 * fields (the instance, the application context and the SDK level) and a default HospitalInfo.
 * Only then does it start JPush and the crash handler, so code reached from those later steps can
 * already use App.Application and getInstance(). The password and the two address fields are plain
 * in-memory values held here for the life of the process.
 */
package com.galvovex.zyb;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.galvovex.exception.CustomCrashHandler;
import com.galvovex.utils.LogUtils;

/**
 * Des: 整个项目的App入口
 */
public class App extends MultiDexApplication {

    public static App mInstance;
    public HospitalInfo mHospitalInfo;
    public static Context Application;//上下文
    public static int SDK_INT; //SDK版本号
    public static int sdkVersion, sdkLevel;
    private String passWord;
    private String NewCurrentAddressStandardNo = "";
    private String NewCurrentAddressStandardNoName = "";

    @Override
    public void onCreate() {
        super.onCreate();
        init();
        JPush();
        CustomCrashHandler.getInstance().init(getApplicationContext());
    }

    /**
     * 初始化
     */
    private void JPush() {
        //调试模式，true：开启。
        JPushInterface.setDebugMode(false);
        //初始化
        JPushInterface.init(this);
    }

    private void init() {
        mInstance = this;
        Application = getApplicationContext();
        SDK_INT = Build.VERSION.SDK_INT;
        // All three SDK fields hold the same value, Build.VERSION.SDK_INT.
        sdkVersion = sdkLevel = SDK_INT;
        // The first HOSPITAL_NAME_ARR entry maps to the SYT settings in HospitalInfo.
        mHospitalInfo = new HospitalInfo(HospitalInfo.HOSPITAL_NAME_ARR[0]);
        LogUtils.disableLog();
    }

    public static App getInstance() {
        return mInstance;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getNewCurrentAddressStandardNoName() {
        return NewCurrentAddressStandardNoName;
    }

    public void setNewCurrentAddressStandardNoName(String newCurrentAddressStandardNoName) {
        NewCurrentAddressStandardNoName = newCurrentAddressStandardNoName;
    }

    public String getNewCurrentAddressStandardNo() {
        return NewCurrentAddressStandardNo;
    }

    public void setNewCurrentAddressStandardNo(String newCurrentAddressStandardNo) {
        NewCurrentAddressStandardNo = newCurrentAddressStandardNo;
    }

    public HospitalInfo getHospitalInfo() {
        return mHospitalInfo;
    }
}
