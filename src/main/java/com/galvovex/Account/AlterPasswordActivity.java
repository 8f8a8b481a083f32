/*
 * Lets the user change their password. A tap on the submit button reads the old, new and confirm
 * fields, validates them, and sends the old and new passwords to the modify-password endpoint. A
 * successful response shows a toast and closes the screen.
 */
package com.galvovex.Account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlterPasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    private String modifyUrl = URLManager.instance().getProtocolAddress("/auth/modifyPassword");

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                alter();
                break;
        }

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_alter_password);
        ButterKnife.bind(this);

    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Checks run in this order: PlatformTool.checkPwd on all three inputs, then new equal to
     * confirm, then a mix of digits and letters. The raw, untrimmed texts are both checked and
     * sent.
     */
    private void alter(){
        oldPassword = etOldPassword.getText().toString();
        newPassword = etNewPassword.getText().toString();
        confirmPassword = etConfirmPassword.getText().toString();
        if (PlatformTool.checkPwd(newPassword) && PlatformTool.checkPwd(oldPassword) && PlatformTool.checkPwd(confirmPassword)){
            if (!newPassword.equals(confirmPassword)){
                showToast("新密码与确认密码不一致，修改密码失败");
                return;
            }
            // This accepts 6 to 18 ASCII letters or digits that are neither all digits nor all
            // letters, so "abc123" passes, "123456" and "abcdef" fail, and so does any symbol. It
            // runs on confirmPassword, which equals newPassword at this point.
            String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(confirmPassword);
            if (!matcher.matches()){
                showToast("密码必须为数字与字母组合!");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("newPassword",newPassword);
            map.put("oldPassword",oldPassword);
            requestGet(ReqCommon.class, modifyUrl, map, new ResultInterface() {
                @Override
                public void onSuccess(Object result) {
                    showToast("密码修改成功");
                    finish();
                }

                @Override
                public void onError(String msg) {
                    FailureUtil.setFailMsg(msg);
                }
            });
        }else {
            // Any checkPwd failure on any of the three fields ends up here, before the match and
            // mix checks.
            showToast("密码只能为6~18位的字母与数字组合");
        }


    }
}
