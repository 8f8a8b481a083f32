/*
 * Lists the user's patient records and can switch the active patient on the server. init attaches
 * a PatientAdapter whose item listener calls back into this activity, then loadPatients requests
 * the list with no parameters, and PatientListCallback handles the reply. selectPatient posts the
 * chosen record's pcode to the change endpoint, and ChangePatientCallback is told the picked
 * position. A separate path builds a dialog that cannot be dismissed and lists PatientListEntery
 * items through PatientTypeListAdapter, whose callback receives the same list.
 */
package com.galvovex.Account;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.MyHospital.adapter.PatientAdapter;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.entity.Patient;
import com.galvovex.entity.PatientListEntery;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqPatients;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonMsgActivity extends BaseActivity {

	ListView listView;
	AlertDialog dialog;
	String patientListUrl = ApiUrlProvider.getInstance().getUrl(
			"/patient/list");
	String changePatientUrl = ApiUrlProvider.getInstance().getUrl(
			"/patient/changePatientId");

	PatientAdapter adapter;
	/**
	 * selectPatient reads this list by position, so it must be filled, in the same order as the
	 * adapter rows, before any item is selected.
	 */
	List<Patient> patients;
	private PatientTypeListAdapter typeAdapter;

	@Override
	protected void init() {
		setContentView(R.layout.person_msg_activity);
		setHeaderTitle("\u4e2a\u4eba\u8d44\u6599");

		listView = (ListView) findViewById(R.id.listview);

		adapter = new PatientAdapter(this, new PatientItemListener(this));
		listView.setAdapter(adapter);
		loadPatients();
	}

	@Override
	public void onClick(View v) {
	}

	final void loadPatients() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		sendRequest(ReqPatients.class, patientListUrl, parameters,
				new PatientListCallback(this));
	}

	/**
	 * Always returns true. The dialog appears only when the result carries a non-empty patient
	 * list; a null result or an empty list shows nothing.
	 */
	private boolean onPatientListResult(ReqCommon result, String mobile) {
		if (result != null) {
			// The raw List cast assigns the result's list to the typed variable without checking
			// the element types.
			List<PatientListEntery> lest = (List) result.getPatientList();
			if (lest != null && lest.size() > 0) {
				showPatientTypeDialog(lest, mobile);
			}
		}
		return true;
	}

	private void showPatientTypeDialog(List<PatientListEntery> list,
			String mobile) {
		View content = LayoutInflater.from(this).inflate(
				R.layout.dialog_patienttype, null);
		ListView listView = (ListView) content.findViewById(R.id.type_list);
		TextView title = (TextView) content.findViewById(R.id.patient_type);
		title.setText("\u8bf7\u9009\u62e9\u60a3\u8005\u5c31\u8bca\u8bb0\u5f55(" + mobile + ")");
		AlertDialog.Builder dlg;
		// The themed Builder constructor needs API 11, so only SDK versions above 10 use it; older
		// devices get the default theme.
		if (App.sdkVersion > 10) {
			dlg = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
		} else {
			dlg = new AlertDialog.Builder(this);
		}
		// Together with setCanceledOnTouchOutside(false) below, this stops both the back key and
		// outside taps from closing the dialog.
		dlg.setCancelable(false);
		// Kept in a field so that code outside this method can reach and close the dialog.
		dialog = dlg.setView(content).create();
		dialog.setCanceledOnTouchOutside(false);
		typeAdapter = new PatientTypeListAdapter(this,
				new PatientTypeCallback(this, list));
		typeAdapter.setData(list);
		listView.setAdapter(typeAdapter);
		dialog.show();
	}

	final void selectPatient(int position) {
		Map<String, String> parameters = new HashMap<String, String>();
		// position indexes patients directly; a value outside the list throws
		// IndexOutOfBoundsException.
		parameters.put("pcode", patients.get(position).getPcode());
		sendRequest(ReqCommon.class, changePatientUrl, parameters,
				new ChangePatientCallback(this, position));
	}
}
