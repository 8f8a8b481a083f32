package com.galvovex.Account;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.zyb.ResponseCallback;

/**
 * Reply of AlterPwdActivity's password change: a toast and the screen closes, or the server's message.
 */
class ChangePasswordCallback implements ResponseCallback {
    private final AlterPwdActivity activity;

    ChangePasswordCallback(AlterPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.showToast("密码修改成功");
        activity.finish();
    }

    @Override
    public void onError(String error) {
        FailureUtil.setFailMsg(error);
    }
}
