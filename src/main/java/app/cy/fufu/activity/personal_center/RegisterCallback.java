/*
 * Handles the three HTTP requests of the registration screen, told apart by requestType: 0 checks
 * the account, 1 asks for a verification code and 2 submits the registration. onStart prepares the
 * UI for each request. onSuccess parses the records object and its succflag, and onFailure
 * restores the UI so the user can retry. The codeVerified flag set here is what
 * UsernameFocusListener reads to stop further account checks.
 */
package app.cy.fufu.activity.personal_center;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import app.cy.fufu.http.HttpCallback;

class RegisterCallback extends HttpCallback {
    final RegisterActivity activity;
    /**
     * Fixed for the life of the callback; values other than 0, 1 and 2 get no handling.
     */
    final int requestType;

    RegisterCallback(RegisterActivity registerActivity, int type) {
        super();
        this.activity = registerActivity;
        this.requestType = type;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For the account check, passwordEye is shown and the account field is locked until a
        // reply arrives. Both success and failure unlock it.
        if (this.requestType == 0) {
            this.activity.passwordEye.setVisibility(View.VISIBLE);
            this.activity.accountInput.setEnabled(false);
        } else if (this.requestType == 2) {
            this.activity.showLoading();
        } else if (this.requestType == 1) {
            this.activity.getCodeButton.setBackgroundResource(0);
            this.activity.handler.post(new CountdownStarter(this));
        }
    }

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
        int type = this.requestType;
        switch (type) {
            // 检测账号的返回
            case 0:
                this.activity.passwordEye.setVisibility(View.GONE);

                try {
                    // The records value is itself a JSON string, so it is parsed a second time to
                    // read succflag.
                    String records = new JSONObject(content).getString("records");
                    // availiable check

                    String succFlag = new JSONObject(records).getString("succflag");
                    this.activity.accountError.setVisibility(View.VISIBLE);
                    // A succflag of "0" sets the accepted icon and makes codeVerified true, after
                    // which UsernameFocusListener skips later checks. Any other flag shows an
                    // error dialog, sets the other icon and clears codeVerified.
                    if (succFlag.equals("0")) {
                        // yikeyong change icon
                        this.activity.accountError.setImageResource(2130903296);
                        if (!this.activity.codeVerified) {
                            this.activity.codeVerified = true;
                        }
                    } else {

                        this.activity.showErrorDialog(2131165742, 2131165329);

                        // bukeyong change icon
                        this.activity.accountError.setImageResource(2130903280);

                        this.activity.codeVerified = false;
                    }
                    // The field is unlocked on both paths, including a parse failure, so it never
                    // stays locked after a reply.
                    this.activity.accountInput.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.activity.accountInput.setEnabled(true);
                }
                break;
            // 获取验证码的返回
            case 1:

                try {
                    String records = new JSONObject(content).getString("records");
                    new JSONObject(records).getString("succflag");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 注册提交的返回
            case 2:
                try {
                    String records = new JSONObject(content).getString("records");
                    String succFlag = new JSONObject(records).getString("succflag");
                    if (succFlag.equals("0")) {
                        // Even after the server accepts the submission, validateInput still checks
                        // the local fields. Only result 0 opens RegisterDataBindingActivity with
                        // the verify code, password and username. Results 1 to 8 each show their
                        // own toast, and any other result does nothing.
                        int res = this.activity.validateInput();
                        switch (res) {
                            case 0:// 都输入正确
                                this.activity.startActivity(
                                        new Intent(this.activity.activity, RegisterDataBindingActivity.class)
                                                .putExtra("verifycode", this.activity.verifyCode)
                                                .putExtra("password", this.activity.password)
                                                .putExtra("username", this.activity.account));
                                // Finishing removes this screen from the back stack, so pressing
                                // back on the next screen does not return here.
                                this.activity.finish();
                                break;
                            case 1:
                                Toast.makeText(this.activity.activity, 2131165328, Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(this.activity.activity, 2131165894, Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                Toast.makeText(this.activity.activity, 2131166241, Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                Toast.makeText(this.activity.activity, 2131165327, Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                Toast.makeText(this.activity.activity, 2131165766, Toast.LENGTH_SHORT).show();
                                break;
                            case 6:
                                Toast.makeText(this.activity.activity, 2131167321, Toast.LENGTH_SHORT).show();
                                break;
                            case 7:
                                Toast.makeText(this.activity.activity, 2131165329, Toast.LENGTH_SHORT).show();
                                break;
                            case 8:
                                Toast.makeText(this.activity.activity, 2131166242, Toast.LENGTH_SHORT).show();
                                break;

                        }
                    }
                    else if (succFlag.equals("36")) {
                        // succflag "36" has its own message; any other non-zero flag shows
                        // nothing.
                        Toast.makeText(this.activity.activity, 2131165893, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try/catch, so loading always closes once a submit reply
                // arrives, even when parsing fails.
                this.activity.dismissLoading();
                break;
        }
    }

    @Override
    public void onFailure(Throwable t, String content) {
        super.onFailure(t, content);
        // A failed account check clears codeVerified and unlocks the field, and a failed submit
        // closes loading. A failed code request leaves the countdown running.
        if (this.requestType == 0) {
            this.activity.codeVerified = false;
            this.activity.passwordEye.setVisibility(View.GONE);
            this.activity.accountInput.setEnabled(true);
        } else if (this.requestType == 2) {
            this.activity.dismissLoading();
        }

        try {
            new JSONObject(content).getJSONObject("records").getInt("errorCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
