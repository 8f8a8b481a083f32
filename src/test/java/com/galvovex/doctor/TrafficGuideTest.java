/*
 * Checks that the traffic guide screen shows the hospital's name as the destination and lists the
 * guide entries served by the backend. Tapping an entry opens the web screen with that entry's own
 * name and URL, read back from the adapter item rather than hard-coded.
 */
package com.galvovex.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.map.TrafficNavigationActivity;
import com.galvovex.entity.IntroList;
import com.galvovex.zyb.App;
import com.galvovex.zyb.R;
import com.galvovex.zyb.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The traffic guide (/org/traffic, served by the home routes) opens its page. */
@RunWith(RobolectricTestRunner.class)
public class TrafficGuideTest {

    @Test
    public void trafficGuideOpensItsPage() throws Exception {
        AppTestSupport.backend();
        TrafficNavigationActivity traffic = Robolectric.buildActivity(TrafficNavigationActivity.class).setup().get();
        // The destination label is taken from the app's hospital info, so the test compares
        // against the same source.
        assertEquals(App.getInstance().getHospitalInfo().getHospital_name(), ((TextView) traffic.findViewById(R.id.end)).getText().toString());
        ListView list = traffic.findViewById(R.id.traffic_listview);
        AppTestSupport.waitFor("the guide", () -> list.getAdapter().getCount() > 0);
        IntroList first = (IntroList) list.getAdapter().getItem(0);
        // The entry is clicked with a null view, so the click depends only on the position.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(traffic).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The web screen gets the tapped item's name and URL unchanged.
        assertEquals(first.getName(), next.getStringExtra("name"));
        assertEquals(first.getUrl(), next.getStringExtra("url"));
    }
}
