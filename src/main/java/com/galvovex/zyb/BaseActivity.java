/*
 * Loads the login flag and hospital details before the parent's onCreate runs. Through init(), it
 * then calls processLogic() before initView(). Every request helper ends in requestGet or the
 * inherited sendRequestWithDialog, and requestGet queues its requests on VolleyManager uncached
 * and without retries. Several one-line methods only forward to inherited methods under other
 * names.
 */
package com.galvovex.zyb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.galvovex.Frame.AsynCallBack;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.View.LoadingDialog;
import com.galvovex.network.VolleyRequest;
import com.galvovex.populardialog.PopularDialog;

import java.util.Map;

/**
 * Base of every screen. Three generations of screens extend it: those that override processLogic(),
 * those that override init() (BaseFragmentActivity's API) and those that override initView(); each
 * one's hook runs from onCreate.
 */
public class BaseActivity extends BaseFragmentActivity {
    protected boolean mLogin;
    public String mHospital_name;
    public String mHospital_appname_long;
    protected String mApp_download_url;
    protected PopularDialog dialog;
    protected AlertDialog tipDialog;
    private boolean swipeBackEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so they are ready for any hook the parent's onCreate
        // triggers; App's hospital info must be non-null at this point.
        mLogin = SharedPreferenceManager.instance(this).getBoolean(Common.SP_IS_LOGIN);
        HospitalInfo info = App.getInstance().getHospitalInfo();
        mHospital_name = info.getHospital_name();
        mHospital_appname_long = info.getHospital_appname_long();
        mApp_download_url = info.getApp_download_url();
        super.onCreate(savedInstanceState);
    }

    /**
     * A subclass that overrides init() replaces this method, so its processLogic() and initView()
     * run only if it calls super.init().
     */
    @Override
    protected void init() {
        processLogic();
        initView();
    }

    protected void processLogic() {
    }

    protected void initView() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * initTitleLayout, setTitleText and setPageTitle are interchangeable: each one sets the same
     * header title.
     */
    protected void initTitleLayout(String title) {
        setHeaderTitle(title);
    }

    public void setTitleText(String title) {
        setHeaderTitle(title);
    }

    public void setPageTitle(String title) {
        setHeaderTitle(title);
    }

    /**
     * startAnActivity and openActivity both forward unchanged to the inherited startActivity(cls,
     * extras).
     */
    public void startAnActivity(Class<?> cls, Bundle extras) {
        startActivity(cls, extras);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        startActivity(cls, extras);
    }

    public void closePage() {
        finish();
    }

    /**
     * Package-private, so only classes in com.galvovex.zyb can call it.
     */
    void showMessage(String msg) {
        showToast(msg);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public boolean isSwipeBackEnable() {
        return swipeBackEnable;
    }

    /** Keeps the login state and tells the fragments (BaseFragment listens for Common.ACTION_LOGIN). */
    public void setLogin(boolean login) {
        mLogin = login;
        SharedPreferenceManager.instance(this).setBoolean(Common.SP_IS_LOGIN, login);
        sendBroadcast(new Intent(Common.ACTION_LOGIN).putExtra("login", login));
    }

    /**
     * With show true, a LoadingDialog appears and the reply goes to the Loading listeners; with
     * show false, nothing is shown and the Request listeners are used. Both pairs get the same
     * callback, and the request goes through add().
     */
    public void requestGet(Class<?> clazz, String url, Map<String, String> params, ResultInterface callback, boolean show) {
        if (show) {
            LoadingDialog.showLoading(this);
            add(new VolleyRequest(clazz, url, params, new LoadingSuccessListener(this, callback), new LoadingErrorListener(this, callback)));
        } else {
            add(new VolleyRequest(clazz, url, params, new RequestSuccessListener(this, callback), new RequestErrorListener(this, callback)));
        }
    }

    public void requestGet(Class<?> clazz, String url, Map<String, String> params, ResultInterface callback) {
        requestGet(clazz, url, params, callback, true);
    }

    public void requestGetNoLoad(Class<?> clazz, String url, Map<String, String> params, ResultInterface callback) {
        requestGet(clazz, url, params, callback, false);
    }

    /**
     * request and requestWithLoading adapt an AsynCallBack through asResult and differ only in
     * whether the loading dialog shows.
     */
    public <T> void request(Class<T> clazz, String url, Map<String, String> params, AsynCallBack<T> callback) {
        requestGet(clazz, url, params, asResult(callback), false);
    }

    public <T> void requestWithLoading(Class<T> clazz, String url, Map<String, String> params, AsynCallBack<T> callback) {
        requestGet(clazz, url, params, asResult(callback), true);
    }

    public void requestData(Class<?> clazz, String url, Map<String, String> params, ResponseCallback callback) {
        sendRequestWithDialog(clazz, url, params, callback);
    }

    private void add(VolleyRequest request) {
        // Every request from here carries the tag "2", so cancelling the queue by that tag drops
        // all of them.
        request.setTag("2");
        request.setShouldCache(false);
        // Volley's arguments are the timeout in ms, the retry count and the backoff multiplier:
        // Common.timeout, no retry and 1, so a single timeout ends the request.
        request.setRetryPolicy(new DefaultRetryPolicy(Common.timeout, 0, 1));
        VolleyManager.instance().add(request);
    }

    /** The old callback: the reply, or the server's error split into its code and text. */
    private static <T> ResultInterface asResult(final AsynCallBack<T> callback) {
        return new ResultInterface() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object result) {
                // Unchecked cast; it holds when the reply's class is the T that was passed as
                // clazz.
                callback.onJsonSuccess((T) result);
            }

            @Override
            public void onError(String errorMessage) {
                // Null or empty text becomes one empty part. For example, "E01&Bad input" passes
                // E01 and Bad input, while "timeout" fills both arguments; anything after a second
                // & is dropped.
                String[] parts = TextUtils.isEmpty(errorMessage) ? new String[]{""} : errorMessage.split("&");
                callback.onFailure(null, null, parts[0], parts.length > 1 ? parts[1] : parts[0]);
            }
        };
    }
}
