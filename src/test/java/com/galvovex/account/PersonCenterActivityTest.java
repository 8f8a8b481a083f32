/*
 * Checks the personal center for a logged-in account: it shows the mobile number, each link starts
 * its screen, and logout finishes with result code 1004 after overwriting the stored Token and
 * mobile. Every link click is followed by next, which consumes and checks the started intent.
 */
package com.galvovex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.galvovex.Account.ManagerPatientActivity;
import com.galvovex.Account.MoreActivity;
import com.galvovex.Account.PersonCenterActivity;
import com.galvovex.Account.ProblemActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old personal center: the account shown, its links, logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest extends ScreenTest {

    /**
     * Takes the next started intent, fails unless it targets screen, and returns it so callers can
     * read its extras. Each call consumes one intent, so clicks and calls must alternate.
     */
    private static Intent next(PersonCenterActivity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void showsTheAccountOpensItsLinksAndLogsOut() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) center.findViewById(R.id.person_center_text)).getText().toString());

        Forms.click(center, R.id.center_problem);
        next(center, ProblemActivity.class);
        Forms.click(center, R.id.center_more);
        // The more link passes code "2", the value MoreActivity reads to pick its modules.
        assertEquals("2", next(center, MoreActivity.class).getStringExtra("code"));
        Forms.click(center, R.id.center_manager_member);
        next(center, ManagerPatientActivity.class);

        Forms.click(center, R.id.center_logout);
        AppTestSupport.waitFor("logout", center::isFinishing);
        assertEquals(1004, shadowOf(center).getResultCode());
        // The preferences are read through the same SharedPreferenceManager the app writes with.
        SharedPreferenceManager sp = SharedPreferenceManager.instance(center);
        assertEquals("", sp.getString("Token"));
        assertEquals("空", sp.getString("mobile"));
    }
}
