package com.galvovex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** Closes the dialogs a test leaves open (the app keeps its loading dialog in a static field). */
public abstract class ScreenTest {
    @After
    public void closeDialogs() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
    }
}
