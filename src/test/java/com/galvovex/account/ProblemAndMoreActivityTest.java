/*
 * Covers two screens linked from the personal center. The FAQ list loads from the backend, and
 * each row has a toggle that flips the answer between two lines and no line limit. The module list
 * is chosen by the code extra and opens WebActivity with the module's URL and name.
 */
package com.galvovex.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Account.MoreActivity;
import com.galvovex.Account.ProblemActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.zyb.App;
import com.galvovex.zyb.R;
import com.galvovex.zyb.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old hub's links: the FAQ with its answer toggle, and the extra modules opening their web page. */
@RunWith(RobolectricTestRunner.class)
public class ProblemAndMoreActivityTest extends ScreenTest {

    @Test
    public void faqAnswersOpenAndClose() throws Exception {
        AppTestSupport.backend();
        ProblemActivity a = Robolectric.buildActivity(ProblemActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // The FAQ rows arrive from the backend, so the test polls until both are shown.
        AppTestSupport.waitFor("faq", () -> Forms.count(root, R.id.recycler_view) == 2);
        View row = Forms.row(root, R.id.recycler_view, 0);
        assertEquals("如何添加就诊人？", ((TextView) row.findViewById(R.id.item_question)).getText().toString());
        TextView answer = row.findViewById(R.id.item_answer);
        TextView toggle = row.findViewById(R.id.tv_set);
        // A collapsed answer is capped at two lines. The toggle switches the cap to
        // Integer.MAX_VALUE, meaning no limit, and changes its label; a second click restores
        // both.
        assertEquals(2, answer.getMaxLines());
        toggle.performClick();
        assertEquals("关闭", toggle.getText().toString());
        assertEquals(Integer.MAX_VALUE, answer.getMaxLines());
        toggle.performClick();
        assertEquals("展开", toggle.getText().toString());
        assertEquals(2, answer.getMaxLines());
    }

    @Test
    public void moduleOpensItsPage() throws Exception {
        AppTestSupport.backend();
        Bundle extras = new Bundle();
        extras.putString("code", "2");
        // Code "2" is the value the personal center's more link sends.
        MoreActivity a = Robolectric.buildActivity(MoreActivity.class, new Intent(App.Application, MoreActivity.class).putExtras(extras)).setup().get();
        ListView list = a.findViewById(R.id.listview);
        AppTestSupport.waitFor("modules", () -> list.getAdapter().getCount() == 2);
        // Position 0 is the first module; with no header it maps straight to the first adapter
        // item.
        list.performItemClick(null, 0, 0);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is the zyb.host system property followed by /page/privacy, so it follows
        // whatever host the test setup sets.
        assertEquals(System.getProperty("zyb.host") + "/page/privacy", web.getStringExtra("url"));
        assertEquals("隐私条款", web.getStringExtra("name"));
    }
}
