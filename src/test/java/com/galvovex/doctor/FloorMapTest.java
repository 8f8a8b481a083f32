/*
 * Opens the building map against the backend and waits for its floor tabs. It then selects the
 * second floor, reads that page's function and service area lists, and follows the area picture to
 * the picture screen, which a tap on the photo closes.
 */
package com.galvovex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.map.BuildingNavigationActivity;
import com.galvovex.MyHospital.main.map.PictureActivity;
import com.galvovex.MyHospital.main.map.fragment.AreaFragment;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The floor map: a tab per floor, its areas, the zoomable picture (the traffic guide: TrafficGuideTest). */
@RunWith(RobolectricTestRunner.class)
public class FloorMapTest {

    /**
     * Joins each row's text with single spaces and trims the last one, giving an empty string for
     * an empty list; every row view must be a TextView or the cast fails.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void floorsAreasAndPicture() throws Exception {
        AppTestSupport.backend();
        BuildingNavigationActivity map = Robolectric.buildActivity(BuildingNavigationActivity.class).setup().get();
        TabLayout tabs = map.findViewById(R.id.tab_layout);
        AppTestSupport.waitFor("the floors", () -> tabs.getTabCount() == 2);
        assertEquals("F2", tabs.getTabAt(1).getText().toString());
        ViewPager pager = map.findViewById(R.id.view_page);
        pager.setCurrentItem(1);
        // Idling the main looper lets the pager create the second page before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The test expects instantiateItem for position 1 to hand back the page already shown,
        // whose view holds the two lists.
        AreaFragment floor = (AreaFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("心血管内科 呼吸内科", rows(floor.getView().findViewById(R.id.lv_function)));
        assertEquals("自助机 卫生间", rows(floor.getView().findViewById(R.id.lv_service)));

        floor.getView().findViewById(R.id.iv_area).performClick();
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), next.getComponent().getClassName());
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, next).setup().get();
        picture.findViewById(R.id.photo_view).performClick();
        // A tap on the photo finishes the picture screen.
        assertTrue(picture.isFinishing());
    }
}
