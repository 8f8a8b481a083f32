package com.galvovex.MyHospital.main;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the held dialog. dialog must be assigned before any click, or this throws.
 */
class DialogDismissListener implements View.OnClickListener {
	private AlertDialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
