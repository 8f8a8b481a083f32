/*
 * Sets the about screen's layout and title, then shows the app's long name and the installed
 * versionName.
 */
package com.galvovex.MyHospital.main;

import android.widget.TextView;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

/**
 * "关于": the app's name and installed version.
 */
public class AboutAppActivity extends BaseActivity {

    @Override
    protected void processLogic() {
        // Must come before the findViewById calls below, which would return null without the
        // layout.
        setContentView(R.layout.activity_about_app);
        initTitleLayout("关于");
        ((TextView) findViewById(R.id.tv_app_name)).setText(mHospital_appname_long);
        // getPackageInfo can throw; if it does, the version view keeps its layout text.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
