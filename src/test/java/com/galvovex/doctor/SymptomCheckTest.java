/*
 * Drives the symptom self-check from the body picture through symptoms and diseases to a
 * department listing. Each screen is started from the intent the previous screen recorded, so
 * every step checks the extras that link the screens. RecyclerViews are measured and laid out by
 * hand before their view holders are read, because nothing lays them out on its own here. The
 * second test taps fixed points on the front and back body pictures for each sex and checks which
 * areas the right-hand list then shows.
 */
package com.galvovex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.register.OfficeListActivity;
import com.galvovex.symptom.examine.ExamineActivity;
import com.galvovex.symptom.examine.SicknessActivity;
import com.galvovex.symptom.examine.SicknessListActivity;
import com.galvovex.symptom.examine.SymptomActivity;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Symptom self-check, from the body picture to the departments of a disease. */
@RunWith(RobolectricTestRunner.class)
public class SymptomCheckTest {

    /**
     * Sends only an ACTION_DOWN at (x, y), timed at the current uptime. The area lists in this
     * file change on that down event alone.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Joins the text of every adapter row with single spaces and trims the end, so two rows "头顶"
     * and "眼睛" give "头顶 眼睛". Every row view must be a TextView, or the cast fails.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            sb.append(row.getText()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void bodyAreaToSymptomToDiseaseToDepartment() throws Exception {
        AppTestSupport.backend();
        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class).setup().get();
        ListView right = examine.findViewById(R.id.lv_right);
        // The head areas are the list shown before any tap, and they load from the server.
        AppTestSupport.waitFor("the head areas", () -> rows(right).equals("头顶 眼睛"));

        // a tap on an area opens its symptoms (taps on the body picture: the test below)
        right.performItemClick(right.getChildAt(0), 0, 0);
        Intent next = shadowOf(examine).getNextStartedActivity();
        assertEquals(SymptomActivity.class.getName(), next.getComponent().getClassName());
        // The first head area is sent on as position id "101".
        assertEquals("101", next.getStringExtra("positionId"));

        SymptomActivity symptom = Robolectric.buildActivity(SymptomActivity.class, next).setup().get();
        RecyclerView symptoms = symptom.findViewById(R.id.recyclerview);
        // Submitting before any symptom is chosen must be refused, even while the list is still
        // loading.
        symptom.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择一项症状", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor("the symptoms", () -> symptoms.getAdapter().getItemCount() == 2);
        // Measuring and laying out creates the view holders, and without that
        // `findViewHolderForAdapterPosition` would find none.
        symptoms.measure(0, 0);
        symptoms.layout(0, 0, 480, 800);
        symptoms.findViewHolderForAdapterPosition(0).itemView.performClick();
        symptom.findViewById(R.id.btn_submit).performClick();
        next = shadowOf(symptom).getNextStartedActivity();
        assertEquals(SicknessListActivity.class.getName(), next.getComponent().getClassName());
        // The first symptom is sent on as symptom id "1011".
        assertEquals("1011", next.getStringExtra("symptomId"));

        SicknessListActivity diseases = Robolectric.buildActivity(SicknessListActivity.class, next).setup().get();
        RecyclerView list = diseases.findViewById(R.id.rv_sickness);
        // This screen sets its adapter only when the data arrives, so the adapter is checked for
        // null first.
        AppTestSupport.waitFor("the diseases", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("高血压", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the symptom text opens a dialog with the disease's symptoms instead of leaving
        // the screen.
        first.findViewById(R.id.tv_symptom).performClick();
        assertEquals("头痛、头晕、心悸。", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Tapping the row itself opens the disease detail screen.
        first.performClick();
        next = shadowOf(diseases).getNextStartedActivity();
        assertEquals(SicknessActivity.class.getName(), next.getComponent().getClassName());

        SicknessActivity disease = Robolectric.buildActivity(SicknessActivity.class, next).setup().get();
        TextView intro = disease.findViewById(R.id.sickness_jj);
        AppTestSupport.waitFor("the disease", () -> intro.getText().toString().startsWith("以体循环"));
        ListView depts = disease.findViewById(R.id.lv_jianjie_keshi);
        // The department row is built straight from the adapter, so no layout is needed.
        View dept = depts.getAdapter().getView(0, null, depts);
        assertEquals("心血管内科", ((TextView) dept.findViewById(R.id.tv_keshi)).getText().toString());
        // The department button opens the department list, passing the department's name.
        dept.findViewById(R.id.but_keshi).performClick();
        next = shadowOf(disease).getNextStartedActivity();
        assertEquals(OfficeListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("心血管内科", next.getStringExtra("name"));
    }

    @Test
    public void areasFollowTheBodyPartAndTheSex() throws Exception {
        AppTestSupport.backend();
        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class).setup().get();
        ListView right = examine.findViewById(R.id.lv_right);
        AppTestSupport.waitFor("the head areas", () -> rows(right).equals("头顶 眼睛"));

        // The point (137, 260) on the man's front picture falls in the pelvis band.
        tap(examine.findViewById(R.id.iv_man_just), 137, 260);
        AppTestSupport.waitFor("the man's pelvis", () -> rows(right).equals("前列腺"));
        // Switching the sex shows the woman's front picture, where the same point gives her pelvis
        // areas.
        examine.findViewById(R.id.iv_button_man).performClick();
        tap(examine.findViewById(R.id.iv_woman_just), 137, 260);
        AppTestSupport.waitFor("the woman's pelvis", () -> rows(right).equals("子宫附件"));
        // A higher point, y 150, falls in the chest band.
        tap(examine.findViewById(R.id.iv_woman_just), 137, 150);
        AppTestSupport.waitFor("the woman's chest", () -> rows(right).equals("胸口 乳房"));
        // the back of the picture: the chest band is the back (list row 7, server part 9)
        examine.findViewById(R.id.iv_button_just).performClick();
        tap(examine.findViewById(R.id.iv_woman_versa), 137, 150);
        AppTestSupport.waitFor("the back", () -> rows(right).equals("后背"));
        assertTrue(examine.findViewById(R.id.iv_woman_versa).getVisibility() == View.VISIBLE);
    }
}
