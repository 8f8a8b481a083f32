/*
 * Click listener that closes the AlertDialog handed to its constructor each time the clicked view
 * fires.
 */
package com.galvovex.MyHospital.main;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog it is given.
 */
class DialogDismissListener implements View.OnClickListener {
	private AlertDialog dialog;

	DialogDismissListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
