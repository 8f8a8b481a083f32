/*
 * Exercises the report password screens against the seeded backend, reading each SMS code or
 * password the app caused to be sent from the backend's log. Applying and resetting share a setup
 * that logs in, sets the static patient code and asks the apply screen for a code. Changing uses
 * the alter screen instead. Each flow ends by proving on the password screen that the old password
 * is refused and the new one opens the reports. Because dialogs, toasts and screen starts appear
 * after asynchronous replies, every check goes through a polling wait.
 */
package com.galvovex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.report.CheckReportActivity;
import com.galvovex.MyHospital.main.report.ReportPassActivity;
import com.galvovex.MyHospital.main.report.ReportPassAlterActivity;
import com.galvovex.MyHospital.main.report.ReportPassApplyActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Applying for, resetting and changing the report service password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ReportPasswordTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The last SMS the stand-in sent to that phone, after the given words. */
    private static String sms(BackendServer s, String mobile, String what) {
        // One-element array so the lambda can store what it finds; the loop scans the whole log
        // and overwrites, so the last matching line wins.
        final String[] found = new String[1];
        AppTestSupport.waitFor("an SMS " + what, () -> {
            for (String l : s.log) {
                if (l.startsWith("SMS to " + mobile + ": " + what)) {
                    // The value is the text after the line's final space, so a line ending in
                    // "verify code 482913" yields "482913".
                    found[0] = l.substring(l.lastIndexOf(' ') + 1);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static AlertDialog dialogTitled(String title) {
        // Waits until the latest dialog is a showing AlertDialog whose appcompat title view has
        // exactly this text, so an older or dismissed dialog is not returned.
        AppTestSupport.waitFor("a dialog " + title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing()
                    && title.equals(((TextView) d.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** On the password screen the old password is refused and the new one opens the reports. */
    private static void oldPasswordRefusedNewOneOpensTheReports(String old, String current) {
        // Both attempts use the same screen: the refusal is seen only as a toast, the success only
        // as the CheckReportActivity intent it starts.
        ReportPassActivity pass = Robolectric.buildActivity(ReportPassActivity.class).setup().get();
        type(pass, R.id.et_password, old);
        pass.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor("the old password refused", () -> "密码有误请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        type(pass, R.id.et_password, current);
        pass.findViewById(R.id.btn_submit).performClick();
        assertEquals(CheckReportActivity.class.getName(), Screens.nextStarted(pass).getComponent().getClassName());
    }

    /** Logged in with the patient chosen, the apply screen has sent its code to the mobile and id on record. */
    private static ReportPassApplyActivity codeSent(String mobile, String pcode, String idNo) throws Exception {
        AppTestSupport.login(mobile, "123456");
        // The static patient code is set before the screen is built, so the screen works on this
        // patient.
        Common.pCode = pcode;
        ReportPassApplyActivity a = Robolectric.buildActivity(ReportPassApplyActivity.class).setup().get();
        type(a, R.id.et_id_no, idNo);
        type(a, R.id.et_mobile, mobile);
        a.findViewById(R.id.tv_get_verify).performClick();
        // Confirming the sent-code dialog closes it, so a later dialogTitled call cannot match
        // this one again.
        dialogTitled("验证码已发送").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return a;
    }

    @Test
    public void applyWithTheSmsCodeThenTheSentPasswordOpensTheReports() throws Exception {
        BackendServer s = Screens.backend();
        ReportPassApplyActivity a = codeSent("13800000002", "P2001", "440101198505052345");
        // After a send, the get-code button shows a countdown, whose text ends in "s".
        assertTrue(Screens.shown(a, R.id.tv_get_verify).endsWith("s"));

        // Picks a code sure to be wrong: if the real one is 000000 it types 111111, otherwise
        // 000000.
        type(a, R.id.et_verify, "000000".equals(sms(s, "13800000002", "verify code")) ? "111111" : "000000");
        a.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Reading the log again gives the same, latest code, since no new SMS was sent in between.
        type(a, R.id.et_verify, sms(s, "13800000002", "verify code"));
        a.findViewById(R.id.btn_submit).performClick();
        dialogTitled("申请成功").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the finish started by the dialog button has taken
        // effect before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        ReportPassActivity pass = Robolectric.buildActivity(ReportPassActivity.class).setup().get();
        // The report password is taken from the SMS the successful application sent.
        type(pass, R.id.et_password, sms(s, "13800000002", "report service password"));
        pass.findViewById(R.id.btn_submit).performClick();
        assertEquals(CheckReportActivity.class.getName(), Screens.nextStarted(pass).getComponent().getClassName());
    }

    @Test
    public void codeIsSentOnlyToTheMobileAndIdOnRecord() throws Exception {
        Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        Common.pCode = "P1001";
        ReportPassApplyActivity a = Robolectric.buildActivity(ReportPassApplyActivity.class).setup().get();
        // This mobile differs from the one on record for P1001, so the send is refused with a
        // dialog and no code.
        type(a, R.id.et_mobile, "13900000009");
        type(a, R.id.et_id_no, "440101199001011234");
        a.findViewById(R.id.tv_get_verify).performClick();
        dialogTitled("无法验证");

        type(a, R.id.et_mobile, "13800000001");
        // A five-character id is refused on the device: the toast is checked at once, without
        // waiting, and carries the app's err_id_no text.
        type(a, R.id.et_id_no, "12345");
        type(a, R.id.et_verify, "123456");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(a.getString(R.string.err_id_no), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        BackendServer s = Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        Common.pCode = "P1001";
        ReportPassAlterActivity a = Robolectric.buildActivity(ReportPassAlterActivity.class).setup().get();
        type(a, R.id.et_mobile, "13800000001");
        a.findViewById(R.id.tv_get_verify).performClick();
        // The alter screen reports the sent code with a toast, not a dialog.
        AppTestSupport.waitFor("the code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // 246810 is the old password the helper later expects to be refused.
        type(a, R.id.et_old_password, "246810");
        type(a, R.id.et_new_password, "135790");
        type(a, R.id.et_confirm_password, "135790");
        type(a, R.id.et_verify, sms(s, "13800000001", "verify code"));
        a.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor("the change", () -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));

        oldPasswordRefusedNewOneOpensTheReports("246810", "135790");
    }

    @Test
    public void resetSendsANewPasswordAndTheOldOneIsRefused() throws Exception {
        BackendServer s = Screens.backend();
        // P1001 already has a password, so the same apply flow acts as a reset and ends in a
        // different dialog title.
        ReportPassApplyActivity a = codeSent("13800000001", "P1001", "440101199001011234");
        type(a, R.id.et_verify, sms(s, "13800000001", "verify code"));
        a.findViewById(R.id.btn_submit).performClick();
        dialogTitled("重置成功").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The new password is the one the reset sent by SMS.
        oldPasswordRefusedNewOneOpensTheReports("246810", sms(s, "13800000001", "report service password"));
    }
}
