/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * handler. On a crash it shows a farewell Toast, logs the full stack trace, posts the trace to the
 * crash-log endpoint and then kills the process. init must run first so that mContext and
 * mDefaultHandler are set. uncaughtException then calls handleException, which starts the Toast
 * thread and calls sendErrorToServer, whose callbacks update the shared flag.
 */
package com.galvovex.exception;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局异常捕获
 */
public class CustomCrashHandler extends BaseActivity implements Thread.UncaughtExceptionHandler {


    //系统默认UncaughtExceptionHandler
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // 是否上传成功
    boolean flag = false;
    /**
     * getInstance creates this on its first call and does no locking.
     */
    private static CustomCrashHandler crashHandler;
    private Context mContext;
    /**
     * Resolved once, when the class loads, through URLManager.
     */
    private static final String url = URLManager.instance().getProtocolAddress("/crash/logCrash");


    private CustomCrashHandler() {
    }

    public static CustomCrashHandler getInstance() {
        if (crashHandler == null) {
            crashHandler = new CustomCrashHandler();
        }
        return crashHandler;
    }

    /**
     * 初始化
     *
     * @param context Context
     */
    public void init(Context context) {
        mContext = context;
        // The previous default handler is read before it is replaced, so a null throwable can
        // still be passed on to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so the saved handler is used
        // only then. Every other case, or a missing saved handler, falls into the 500 ms pause
        // that gives the Toast time to appear.
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);

        } else {
            //Sleep一会后结束程序
            //来让线程停止一会是为了显示Toast信息给用户，然后Kill程序
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Log.e("CustomException", "uncaughtException >>>>>>>" + ex.getLocalizedMessage());
            }
        }
        // Both branches end here, so the process is always killed, even after the saved default
        // handler returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 自定义错误处理,收集错误信息
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // 使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                // A newly started thread has no Looper, and Toast needs one. loop() then keeps
                // this thread running so the message can show while the crashing thread sleeps.
                Looper.prepare();
                Toast.makeText(mContext, "很抱歉,程序出现异常,即将退出！", Toast.LENGTH_LONG)
                        .show();
                Looper.loop();
            }
        }.start();

        StringBuffer buffer = new StringBuffer();
        // 获取详细异常信息
        if (ex.getStackTrace() != null && ex.getStackTrace().length > 0) {
            // printStackTrace into a StringWriter captures the trace and its causes as text, and
            // closing the PrintWriter flushes it first.
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            ex.printStackTrace(pw);
            pw.close();

            buffer.append(writer.toString());

        }

        // 错误信息
        Log.e("ERROR_MESSAGE", buffer.toString());

        // A successful upload callback sets flag to true, and while it stays true this instance
        // sends no further reports.
        if (!flag) {
            sendErrorToServer(buffer.toString());
        }

        // Always true for a non-null throwable, whether or not the upload succeeded.
        return true;
    }

    /**
     * 提交错误信息到服务器
     */
    private boolean sendErrorToServer(String message) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "android");
        map.put("exception", message);
        requestGetNoLoad(ReqCommon.class, url, map, new ResultInterface() {
                    @Override
                    public void onSuccess(Object object) {
                        flag = true;
                    }

                    @Override
                    public void onError(String error) {
                        flag = false;
                    }
                }

        );
        // Returns flag as it stands when requestGetNoLoad returns; handleException ignores this
        // value.
        return flag;
    }


    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }
}
