package com.galvovex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.MyHospital.select.MyHospitalActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.MainActivity;
import com.galvovex.zyb.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: the old home menu's hospital picker. */
@RunWith(RobolectricTestRunner.class)
public class HospitalPickerTest {

    /** The picked hospital is a static of the app: back to the one the other tests use. */
    @After
    public void backToTheDefaultHospital() {
        Common.orgCode = "2";
    }

    @Test
    public void pickingAHospitalFromTheListOpensItsHome() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.myhosptal).performClick();
        Intent picker = shadowOf(menu).getNextStartedActivity();
        assertEquals(MyHospitalActivity.class.getName(), picker.getComponent().getClassName());

        MyHospitalActivity a = Robolectric.buildActivity(MyHospitalActivity.class, picker).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.list);
        AppTestSupport.waitFor("the hospitals", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        assertEquals("3", Common.orgCode);
        assertEquals(HospitalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
