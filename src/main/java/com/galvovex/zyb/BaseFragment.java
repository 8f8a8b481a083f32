/*
 * Abstract fragment base that inflates a subclass layout, binds its views with ButterKnife and
 * then calls initView. It keeps a reference to its BaseActivity host and copies the host's login
 * flag into mLogin. A receiver registered on the host for Common.ACTION_LOGIN keeps that flag
 * current. Its request helpers build an ObjectRequest, send it through a shared Volley queue and
 * report to a ResultInterface, optionally wrapped in a loading dialog.
 */
package com.galvovex.zyb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvovex.HttpUtils.ObjectRequest;
import com.galvovex.View.LoadingDialog;

import java.util.Map;

/**
 * des:模板Fragment
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity activity;
    protected boolean mLogin;
    private LoginRecevier recevier;
    private Toast toast;
    private RequestQueue requestQueue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other Activity fails this cast.
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        // mLogin starts from the host's value and afterwards changes through LoginRecevier or
        // through subclasses.
        mLogin = activity.mLogin;
        initRecevier();
        initView();
        return view;
    }

    private void initRecevier() {
        // The guard keeps one receiver registration per fragment, even if the view is created
        // again.
        if (recevier != null) {
            return;
        }
        recevier = new LoginRecevier();

        IntentFilter filter = new IntentFilter(Common.ACTION_LOGIN);
        activity.registerReceiver(recevier, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null && recevier != null) {
            // Unregistering here pairs with the registration in initRecevier. activity is cleared
            // afterwards, so methods that use it must not run after onDestroy.
            activity.unregisterReceiver(recevier);
        }
        activity = null;
    }

    protected abstract int getContentLayout();

    protected abstract void initView();

    //不加载
    public void requestGetNoLoad(Class<?> clazz, String url, Map<String, String> params, final ResultInterface resultInterface) {

        ObjectRequest request = new ObjectRequest(clazz, url, params, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                resultInterface.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only errors without a cause are passed on; for an error that wraps an exception,
                // the caller gets neither callback.
                if (error.getCause() == null) {
                    resultInterface.onError(error.getMessage());
                }
            }
        });

        request.setTag("2");
        request.setShouldCache(false);
        //请求超时时间取Common.timeout，不重试
        request.setRetryPolicy(new DefaultRetryPolicy(Common.timeout, 0, 1));
        if (requestQueue == null) {
            // The queue is fetched once, on first use, and reused for later requests from this
            // fragment.
            requestQueue = VolleyManager.instance();
        }
        requestQueue.add(request);
    }

    //发起请求
    public void requestGet(Class<?> clazz, String url, Map<String, String> params, final ResultInterface resultInterface, final boolean show) {

        if (show) {
            LoadingDialog.showLoading(activity);
        }

        ObjectRequest request = new ObjectRequest(clazz, url, params, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // The dialog is closed before the callback on both the success and the error path,
                // mirroring showLoading only when show is true.
                if (show) {
                    LoadingDialog.dismissLoading();
                }
                resultInterface.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (show) {
                    LoadingDialog.dismissLoading();
                }
                if (error.getCause() == null) {
                    resultInterface.onError(error.getMessage());
                }
            }
        });

        request.setTag("2");
        request.setShouldCache(false);
        //请求超时时间取Common.timeout，不重试
        request.setRetryPolicy(new DefaultRetryPolicy(Common.timeout, 0, 1));
        if (requestQueue == null) {
            requestQueue = VolleyManager.instance();
        }
        requestQueue.add(request);

    }

    public void requestGet(Class<?> clazz, String url, Map<String, String> params, final ResultInterface resultInterface) {
        // Defaults to showing the loading dialog.
        requestGet(clazz, url, params, resultInterface, true);
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // A single Toast is reused, so a new message replaces the text of one still showing
            // instead of queueing; null or empty messages are ignored.
            if (toast != null) {
                toast.setText(msg);
            } else {
                toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    public void setLogin(boolean mLogin) {
        // This fragment's mLogin is not touched here; it updates when an ACTION_LOGIN broadcast
        // arrives.
        activity.setLogin(mLogin);
    }

    class LoginRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the login extra counts as logged out.
            mLogin = intent.getBooleanExtra("login", false);
        }
    }
}
