/*
 * Lets the signed-in user change their password. init binds the three password fields and the
 * submit button, and shows the mobile number read from shared preferences. onClick sends the
 * submit button to submitChangePassword, which checks the inputs on the device before sending the
 * old and new passwords to the modify-password endpoint. ChangePasswordCallback, which receives
 * this activity, handles the server reply.
 */
package com.galvovex.Account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.Frame.DensityUtil;
import com.galvovex.Frame.SharedPrefsHelper;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlterPwdActivity extends BaseActivity {

	EditText newPwdInput;
	EditText oldPwdInput;
	EditText repeatPwdInput;
	Button submitButton;
	TextView mobileText;

	String newPassword, oldPassword, repeatPassword;
	/**
	 * Resolved once per activity instance by the field initializer, so it is ready before init
	 * runs.
	 */
	String modifyPwdUrl = ApiUrlProvider.getInstance().getUrl(
			"/auth/modifyPassword");

	@Override
	protected void init() {
		setContentView(R.layout.alter_password_aty);
		setHeaderTitle("\u4fee\u6539\u5bc6\u7801");
		newPwdInput = (EditText) findViewById(R.id.alter_new);
		oldPwdInput = (EditText) findViewById(R.id.alter_old);
		repeatPwdInput = (EditText) findViewById(R.id.alter_repeat);
		submitButton = (Button) findViewById(R.id.register_submit);
		submitButton.setOnClickListener(this);
		mobileText = (TextView) findViewById(R.id.alter_mobile);
		// The value stored under the "mobile" preference key is shown next to the password fields.
		String mobile = SharedPrefsHelper.getInstance(this).getString("mobile");
		mobileText.setText(mobile);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_submit:
			submitChangePassword();
			break;
		default:
			break;
		}
	}

	private void submitChangePassword() {
		// The inputs are copied into fields on every submit, so they always hold the latest
		// attempt.
		oldPassword = oldPwdInput.getText().toString();
		newPassword = newPwdInput.getText().toString();
		repeatPassword = repeatPwdInput.getText().toString();

		// All three inputs must be non-empty. If any is empty, neither the match check, the format
		// check nor the request runs; only the toast in the else branch appears.
		if (DensityUtil.isNotEmpty(newPassword) && DensityUtil.isNotEmpty(oldPassword)
				&& DensityUtil.isNotEmpty(repeatPassword)) {
			// The comparison is exact, case-sensitive and untrimmed, so "abc123 " and "abc123"
			// count as a mismatch.
			if(!newPassword.equals(repeatPassword)){
				showToast("\u65b0\u5bc6\u7801\u4e0e\u786e\u8ba4\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u4fee\u6539\u5bc6\u7801\u5931\u8d25");
			}else{
				// 6 to 18 characters, letters and digits, not only one of them
				Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$");
				// Only the repeat value is checked, which equals the new one at this point.
				// "abc123" passes, "123456" fails the all-digits lookahead, "abc_12" fails on the
				// underscore, and 19 characters fail the length bound.
				Matcher m = p.matcher(repeatPassword);
				if(!m.matches()){
					showToast("\u5bc6\u7801\u5fc5\u987b\u4e3a\u6570\u5b57\u4e0e\u5b57\u6bcd\u7ec4\u5408!");
				}else{
					// Only the old and new passwords are sent; the repeat value is used only on
					// the device.
					Map<String, String> parameters = new HashMap<String, String>();
					parameters.put("newPassword", newPassword);
					parameters.put("oldPassword", oldPassword);
					sendRequest(ReqCommon.class, modifyPwdUrl,
							parameters, new ChangePasswordCallback(this));
				}
			}
		} else {
			showToast("\u5bc6\u7801\u53ea\u80fd\u4e3a6~18\u4f4d\u7684\u5b57\u6bcd\u4e0e\u6570\u5b57\u7ec4\u5408");
		}

	}

}
