/*
 * Walks one medical record through its whole life for a logged-in account: upload, list, open and
 * delete. The upload list screen is kept in an `ActivityController` so it can be cycled back to
 * the front after the upload screen finishes. That cycle is what makes the list fetch again and
 * show the new record. Opening the record uses real touch events on the laid-out row rather than a
 * click call, so item-click handling is covered as a phone would run it.
 */
package com.galvovex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyRecord.MyRecordActivity;
import com.galvovex.MyRecord.UpDetailActivity;
import com.galvovex.MyRecord.UploadRecordActivity;
import com.galvovex.MyRecord.ViewRecordActivity;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My records: upload one, list it, view it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordTest {

    @Test
    public void uploadViewAndDeleteARecord() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        MyRecordActivity menu = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        menu.findViewById(R.id.record_upload).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(UploadRecordActivity.class.getName(), next.getComponent().getClassName());

        // The controller is kept so that this screen can later be paused, stopped and resumed once
        // the upload is done.
        ActivityController<UploadRecordActivity> controller = Robolectric.buildActivity(UploadRecordActivity.class, next).setup();
        UploadRecordActivity records = controller.get();
        ListView list = records.findViewById(R.id.mList);
        records.findViewById(R.id.upload).performClick();
        next = shadowOf(records).getNextStartedActivity();
        assertEquals(UpDetailActivity.class.getName(), next.getComponent().getClassName());

        UpDetailActivity upload = Robolectric.buildActivity(UpDetailActivity.class, next).setup().get();
        upload.findViewById(R.id.submit).performClick();
        // An empty title is refused by the server, and its message appears asynchronously as a
        // toast.
        AppTestSupport.waitFor("the refusal", () -> "缺少参数title".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) upload.findViewById(R.id.et_title)).setText("门诊病历");
        ((EditText) upload.findViewById(R.id.et_date)).setText("2026-12-01");
        upload.findViewById(R.id.submit).performClick();
        AppTestSupport.waitFor("the upload", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // Bringing the list back through restart and resume is what triggers the reload that picks
        // up the new record.
        controller.pause().stop().restart().start().resume();
        // The adapter count includes header and footer views, so one record means one more than
        // those two counts.
        AppTestSupport.waitFor("the record listed", () -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        // A row is built straight from the adapter. It is reused later for the delete click, since
        // it carries the same record.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("门诊病历", Ui.text(row, R.id.tv_title));
        // A focusable child inside a list row would take the tap, and the list's item click would
        // never fire.
        assertFalse(row.findViewById(R.id.delete).isFocusable()); // a focusable child would stop onItemClick on a phone
        // a real tap on the right of the row (over the closed row's delete button) opens the record
        shadowOf(Looper.getMainLooper()).idle();
        // Child views are indexed from the first visible position, so the first record's child
        // index is the header count minus that position.
        View shown = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        // The touch lands 10 pixels in from the right edge, where the closed row's delete button
        // sits. It must still open the record.
        float x = shown.getWidth() - 10, y = shown.getHeight() / 2f;
        // A down and an up at the same point, 10 ms apart, make a single tap.
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        next = shadowOf(records).getNextStartedActivity();
        assertEquals(ViewRecordActivity.class.getName(), next.getComponent().getClassName());
        ViewRecordActivity view = Robolectric.buildActivity(ViewRecordActivity.class, next).setup().get();
        // The record screen loads its detail from the server, so the test waits until the date
        // typed at upload comes back.
        AppTestSupport.waitFor("the record", () -> Ui.text(view.getWindow().getDecorView(), R.id.tv_date).equals("2026-12-01"));

        row.findViewById(R.id.delete).performClick();
        // After the delete, the adapter holds only its headers and footers again.
        AppTestSupport.waitFor("the record deleted", () -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
