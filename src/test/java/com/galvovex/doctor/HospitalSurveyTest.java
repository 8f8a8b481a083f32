/*
 * Drives the hospital satisfaction survey screens against the test backend and reads back what the
 * server stored. `saved` reads one answer from the newest entry in the server's `surveyAnswers`
 * state. The first test checks the order of refusals: each submit names the first question still
 * unanswered, and nothing reaches the server until all four questions are answered. The second
 * test starts the older screen with a `ReqSurvey` already partly filled in, then checks that the
 * oldest screen spreads the questions over pager pages.
 */
package com.galvovex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvovex.AppTestSupport;
import com.galvovex.Survey.HospitalSurveyActivity;
import com.galvovex.Survey.SurveyActivity;
import com.galvovex.Survey.SurveyActivity1;
import com.galvovex.entity.ReqSurvey;
import com.galvovex.zyb.App;
import com.galvovex.zyb.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The hospital satisfaction survey; unanswered questions are refused, each star is one point. */
@RunWith(RobolectricTestRunner.class)
public class HospitalSurveyTest {

    /**
     * Returns the `result` text of one question from the last survey the server saved, so each
     * test sees its own submission. With questions 0 to 2 starred 1, 4 and 5, it returns "1", "4"
     * and "5".
     */
    private static String saved(BackendServer server, int question) {
        JsonArray answers = server.state.getAsJsonArray("surveyAnswers");
        return answers.get(answers.size() - 1).getAsJsonObject().getAsJsonArray("list").get(question).getAsJsonObject().get("result").getAsString();
    }

    @Test
    public void answerEveryQuestionAndSubmit() throws Exception {
        BackendServer server = AppTestSupport.backend();
        HospitalSurveyActivity survey = Robolectric.buildActivity(HospitalSurveyActivity.class).setup().get();
        LinearLayout questions = survey.findViewById(R.id.content);
        // The three star rows arrive from the server after setup, so the test waits for them
        // before touching any row.
        AppTestSupport.waitFor("the questions", () -> questions.getChildCount() == 3);
        assertEquals("门诊患者满意度调查", Ui.text(survey.getWindow().getDecorView(), R.id.survey_title));

        // Submitting with nothing answered must stop at the first question, so the toast names the
        // first rating row.
        survey.findViewById(R.id.submit).performClick();
        assertEquals("挂号缴费是否便捷未评价", ShadowToast.getTextOfLatestToast());
        Ui.star(questions.getChildAt(0), 1);
        Ui.star(questions.getChildAt(1), 4);
        survey.findViewById(R.id.submit).performClick();
        // Rows 0 and 1 now have stars, so the refusal moves on to the third rating row.
        assertEquals("候诊环境未评价", ShadowToast.getTextOfLatestToast());
        Ui.star(questions.getChildAt(2), 5);
        survey.findViewById(R.id.submit).performClick();
        assertEquals("其他建议未评价", ShadowToast.getTextOfLatestToast());
        // The text suggestion counts as a required fourth answer, and the three refused submits
        // stored nothing.
        assertEquals(0, server.state.getAsJsonArray("surveyAnswers").size());

        ((EditText) survey.findViewById(R.id.edit)).setText("停车位少");
        survey.findViewById(R.id.submit).performClick();
        // The activity finishes only after the save succeeds, so waiting on `isFinishing` also
        // waits for the server call.
        AppTestSupport.waitFor("the survey saved", survey::isFinishing);
        assertEquals("满意调查已提交", ShadowToast.getTextOfLatestToast());
        // Each star is one point, so the n-th star is stored as the string "n". The suggestion
        // text is stored as typed.
        assertEquals("1", saved(server, 0));
        assertEquals("4", saved(server, 1));
        assertEquals("5", saved(server, 2));
        assertEquals("停车位少", saved(server, 3));
    }

    @Test
    public void theOldCopies() throws Exception {
        BackendServer server = AppTestSupport.backend();
        // The prefilled data answers question 0 with "2" and the suggestion with "无", and leaves
        // questions 1 and 2 empty. Only the empty ones should block the submit.
        ReqSurvey data = new Gson().fromJson("{\"surveyId\":\"S1\",\"title\":\"门诊患者满意度调查\",\"list\":[{\"question\":\"挂号缴费是否便捷：\",\"result\":\"2\"},"
                + "{\"question\":\"医生服务态度：\",\"result\":\"\"},{\"question\":\"候诊环境：\",\"result\":\"\"},{\"question\":\"其他建议\",\"result\":\"无\"}]}", ReqSurvey.class);
        SurveyActivity1 survey = Robolectric.buildActivity(SurveyActivity1.class,
                new Intent(App.Application, SurveyActivity1.class).putExtra("survey", data)).setup().get();
        LinearLayout questions = survey.findViewById(R.id.content);
        // The suggestion field is filled from the intent's data, not typed in.
        assertEquals("无", ((EditText) survey.findViewById(R.id.edit)).getText().toString());
        survey.findViewById(R.id.submit).performClick();
        assertEquals("医生服务态度未评价", ShadowToast.getTextOfLatestToast());
        Ui.star(questions.getChildAt(1), 3);
        Ui.star(questions.getChildAt(2), 3);
        survey.findViewById(R.id.submit).performClick();
        AppTestSupport.waitFor("the survey saved", survey::isFinishing);
        // Question 0 was never tapped, so its "2" must come from the intent's data.
        assertEquals("2", saved(server, 0));
        assertEquals("3", saved(server, 1));
        // After a save this screen keeps its three rows and turns the submit button off, so it
        // cannot send twice.
        assertTrue(questions.getChildCount() == 3);
        assertFalse(survey.findViewById(R.id.submit).isClickable());

        // the oldest copy pages the questions
        SurveyActivity pages = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        ViewPager pager = pages.findViewById(R.id.pager);
        // One page per question, four in all counting the suggestion. The adapter fills in
        // asynchronously, hence the wait.
        AppTestSupport.waitFor("the pages", () -> pager.getAdapter().getCount() == 4);
    }
}
