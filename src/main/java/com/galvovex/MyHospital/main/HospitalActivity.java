/*
 * Runs the app's main screen: four tab pages in a ViewPager kept in step with a bottom RadioGroup,
 * plus an update check started while the screen is built. Checking a radio button maps its id
 * through TabFragment to a page index, and selecting a page checks the radio button at the same
 * child index, so the group's children must follow the enum's order. The update path sends the
 * installed versionName to the server and compares it with the returned one to choose a forced or
 * optional dialog. On confirmation it downloads the package on a worker thread, checks its package
 * name and signatures against this app, and opens the system installer. Tab fragments are cached
 * in the enum constants and cleared in onDestroy.
 */
package com.galvovex.MyHospital.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galvovex.MyHospital.fragment.HospitalFragment;
import com.galvovex.MyHospital.fragment.HospitalInfoFragment;
import com.galvovex.MyHospital.fragment.PersonCenterFragment;
import com.galvovex.MyHospital.fragment.PersonMessageFragment;
import com.galvovex.entity.Version;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class HospitalActivity extends BaseActivity {
    private RadioGroup navigationBar;
    /**
     * Starts at 0, so a first press exits at once only if the device has been up for less than
     * 3000 ms.
     */
    private long mBackPressedTime;    // 记录上次点击back键时间，用于2次点击，退出app

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_hospital);
        // 检查更新
        checkUpdate();
        initTitleLayout("");
        setSwipeBackEnable(false);
        navigationBar = (RadioGroup) findViewById(R.id.navigation_bar);
        // Checking a button moves the pager, whose onPageSelected then checks the same button
        // again. A RadioButton that is already checked ignores setChecked(true), so the two
        // listeners do not loop.
        navigationBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeFragment(checkedId);
            }
        });
        final ViewPager pager = (ViewPager) findViewById(R.id.content);
        // getItem hands back the enum's cached instance, so a page the adapter drops and rebuilds
        // gets the same fragment object again.
        pager.setAdapter(
                new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public int getCount() {
                        return TabFragment.values().length;
                    }

                    @Override
                    public Fragment getItem(int position) {
                        // The position indexes values() in declaration order, which is also the
                        // ordinal used by changeFragment.
                        return TabFragment.values()[position].fragment();
                    }
                });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) navigationBar.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With four pages, a limit of 3 keeps all pages alive from any position. From page 0,
        // pages 1 to 3 stay within range.
        pager.setOffscreenPageLimit(3);
    }

    /**
     * Finds the pager again instead of keeping the local from processLogic. An id with no matching
     * tab lands on page 0.
     */
    private void changeFragment(@IdRes int id) {
        ViewPager pager = (ViewPager) findViewById(R.id.content);
        pager.setCurrentItem(TabFragment.from(id).ordinal());
    }

    /**
     * Each constant pairs a radio button id with a fragment class, and its ordinal is the page
     * index. The cached fragment lives in a static constant, so it outlasts the activity until
     * onDestroy clears it.
     */
    private enum TabFragment {
        hospital(R.id.navigation_hospital, HospitalFragment.class),
        hospital_info(R.id.navigation_hospital_info, HospitalInfoFragment.class),
        person_message(R.id.navigation_person_message, PersonMessageFragment.class),
        person_center(R.id.navigation_person_center, PersonCenterFragment.class);

        private final int menuId;
        private final Class<? extends Fragment> clazz;
        private Fragment fragment;

        TabFragment(@IdRes int menuId, Class<? extends Fragment> clazz) {
            this.menuId = menuId;
            this.clazz = clazz;
        }

        /**
         * Builds the fragment once through its no-argument constructor. If that throws, an empty
         * Fragment is cached in its place, so the result is never null.
         */
        @NonNull
        public Fragment fragment() {
            if (fragment == null) {
                try {
                    fragment = clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment = new Fragment();
                }
            }
            return fragment;
        }

        /**
         * Linear scan over the four constants. An unmatched id, such as -1 from a cleared group,
         * returns hospital.
         */
        public static TabFragment from(@IdRes int menuId) {
            for (TabFragment value : values()) {
                if (value.menuId == menuId) {
                    return value;
                }
            }
            return hospital;
        }

        /**
         * Without this, a new activity would be handed fragments created for the one that was
         * destroyed.
         */
        public static void onDestroy() {
            for (TabFragment value : values()) {
                value.fragment = null;
            }
        }

    }


    /**
     * 版本检测
     */
    private String checkVersionUrl = URLManager.instance().getProtocolAddress("/org/checkVersion");
    /**
     * Defaults to false, which keeps the cancel button. The comparison in checkUpdate sets it
     * before the dialog is built.
     */
    private boolean isNeedUpdate;

    /**
     * If the version lookup fails, an empty version is sent. In the callback, "" splits to [""],
     * and parseInt("") throws. The catch block then shows the dialog with isNeedUpdate unchanged.
     */
    private void checkUpdate() {
        Map<String, String> params = new HashMap<>();
        String versionName = "";
        try {
            versionName = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("version", versionName);
        params.put("clientType", "1");//Android为1

        // Final copy so the anonymous callback can read it.
        final String finalVersionName = versionName;

        requestGetNoLoad(Version.class, checkVersionUrl, params, new ResultInterface() {

            @Override
            public void onSuccess(Object result) {
                Version version = (Version) result;
                // Only code "0" leads to a dialog. Any other code, like an error, shows nothing.
                if ("0".equals(version.getCode())) {

                    try {
                        //获取版本号 比如 1.0.0
                        String nowVersion = version.getNowVersion();
                        // split takes a regex in which "." matches every character, so dots become
                        // dashes first: "1.0.0" becomes "1-0-0", giving ["1","0","0"].
                        nowVersion = nowVersion.replace(".", "-");
                        String[] nowVersionArg = nowVersion.split("-");

                        if (nowVersionArg != null) {

                            String curVersion = finalVersionName;
                            curVersion = curVersion.replace(".", "-");
                            String[] curVersionArg = curVersion.split("-");

                            // A higher major part, or a higher minor part under the same major
                            // part, sets isNeedUpdate, which removes the
                            // cancel button. A higher patch part only clears it. For example,
                            // server "2.0.0" against installed "1.9.9" gives a forced update, and
                            // "1.2.5" against "1.2.3" gives an optional one.
                            if (Integer.parseInt(nowVersionArg[0]) > Integer.parseInt(curVersionArg[0])) {//高版本
                                isNeedUpdate = true;
                            } else if (Integer.parseInt(nowVersionArg[0]) == Integer.parseInt(curVersionArg[0])
                                    && Integer.parseInt(nowVersionArg[1]) > Integer.parseInt(curVersionArg[1])) {//微版本更新
                                isNeedUpdate = true;
                            } else if (Integer.parseInt(nowVersionArg[2]) > Integer.parseInt(curVersionArg[2])) {//补丁版本更新
                                isNeedUpdate = false;
                            }

                            // Reached whatever the comparison decides, including equal versions.
                            // The branches above only decide whether cancel appears.
                            showUpdateDialog(version.getUrl(), version.getMsg());
                        }
                    } //版本号定义不规范走这里
                    catch (Exception e) {
                        // Catches bad numbers and short version strings. For example, server "1.2"
                        // against installed "1.2.0" has equal major and minor parts, then reads
                        // index 2 of a two-part array, which throws and lands here.
                        showUpdateDialog(version.getUrl(), version.getMsg());
                    }
                }

            }

            @Override
            public void onError(String error_msg) {

            }
        });
    }

    /**
     * 获取应用的版本号
     */
    public String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0表示不附加标志
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    // 判断是否更新版本
    protected void showUpdateDialog(final String url, String desc) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级");
        builder.setMessage(desc);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                downLoadApk(url);
            }
        });
        // Back and outside touches cannot close it, so only the buttons end the dialog.
        builder.setCancelable(false);
        if (!isNeedUpdate) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                // Empty on purpose: an AlertDialog button closes the dialog by itself, so cancel
                // just declines the update.
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                }
            });
        }
        builder.create().show();
    }

    /**
     * The download runs off the main thread. The progress dialog cannot be cancelled and is
     * dismissed after the download or check fails or the installer is launched.
     */
    protected void downLoadApk(final String path) {
        final ProgressDialog pd;
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.show();
        new Thread() {
            public void run() {
                try {
                    // Blocking network and file I/O. It updates pd as bytes arrive and throws on
                    // any failure, which goes to the catch below.
                    File file = getFileFromServer(path, pd);
                    sleep(3000);
                    // The installer is never started for a file whose package name or signatures
                    // differ from this app's. Such a file is deleted. The check runs after the pause,
                    // right before the installer is started.
                    if (!matchesInstalledPackage(file)) {
                        file.delete();
                        pd.dismiss();
                        return;
                    }
                    installApk(file);
                    pd.dismiss(); // 结束掉进度条对话框
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }
            }
        }.start();
    }

    // 校验安装包的包名与签名是否与当前应用一致
    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = getPackageManager();
        // Reads the archive's manifest and signatures without installing it. It returns null when
        // the file cannot be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature arrays element by element in order. So both
            // must be present, the archive must have at least one, and the sets must match in
            // count and order.
            return installed.signatures != null && archive.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 安装apk
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { //Android 7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must match the provider declared in the manifest, or
            // getUriForFile throws.
            Uri apkUri = FileProvider.getUriForFile(this, "com.galvovex.zyb.fileProvider", file);//与清单文件中fileprovider的Authorities属性相一致
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Older devices take a plain file URI, which the installer can read because the file
            // was made world-readable.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Saves the response body to updata.apk, in the external storage root when it is mounted and
     * otherwise in the app's files directory. Each download overwrites the previous file.
     */
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        // 获取到文件的大小
        pd.setMax(conn.getContentLength());
        InputStream is = conn.getInputStream();
        File file;
        // 如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 目录为: mnt/sdcard/xxx.apk
            file = new File(Environment.getExternalStorageDirectory(),
                    "updata.apk");
        } else {
            File filesDir = this.getFilesDir();
            file = new File(filesDir.getAbsoluteFile(), "updata.apk");//设置文件名和路径
        }
        FileOutputStream fos = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        int total = 0;
        try {
            // If each read fills the 1024-byte buffer, a 3000-byte body advances progress to 1024,
            // 2048 and then 3000, since the last read returns 952.
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // 获取当前下载量
                pd.setProgress(total);
            }
        } finally {
            // Runs on success and on failure alike. A read or write error still propagates to
            // downLoadApk after the streams and connection are closed.
            fos.close();
            bis.close();
            is.close();
            conn.disconnect();
        }
        // The second argument false makes the file readable by every app, so the installer can
        // read it through a file URI.
        file.setReadable(true, false);
        return file;
    }


    @Override
    public void onClick(View v) {

    }

    // 双击退出app
    @Override
    public void onBackPressed() {
        // uptimeMillis does not move with wall-clock changes, so adjusting the clock cannot skip
        // or force the exit.
        long currentTime = SystemClock.uptimeMillis();
        // For example, presses at 10000 ms and 12500 ms are 2500 apart and exit. Presses at 10000
        // and 13500 instead show the toast again and restart the window.
        if ((currentTime - mBackPressedTime) < 3000) {
            finish();
            System.exit(0);
        } else {
            mBackPressedTime = currentTime;
            Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts true and turns false on the first non-repeated Home or Back key-down. Nothing in this
     * class sets it back to true.
     */
    boolean needAlarm = true;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 means the first key-down, not an auto-repeat from a held key.
        if ((keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            needAlarm = false;
        }
        // Passing the key on keeps the default handling, so Back still reaches onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super so the cached fragments are dropped once the activity is torn down.
        TabFragment.onDestroy();
    }
}
