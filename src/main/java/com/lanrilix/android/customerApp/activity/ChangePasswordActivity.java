/*
 * Changes the signed-in user's password. The typed current password is checked against the copy in
 * shared preferences, and the new and confirm entries must match. A ChangePassword request with
 * the stored username is then sent through ChangeProfileApi.updatePassword with the login access
 * token. A progress HUD covers the call and is dismissed in every callback branch. On success the
 * new password replaces the stored copy. All server outcomes end in a dialog whose Close returns
 * to the previous screen.
 */
package com.lanrilix.android.customerApp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanrilix.android.customerApp.ApplicationClass;
import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.api.ChangeProfileApi;
import com.lanrilix.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;
import com.lanrilix.android.customerApp.models.ChangePassword;
import com.lanrilix.android.customerApp.utils.SharedPrefUtils;
import com.lanrilix.android.customerApp.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imv_back;
    private TextView toolbar_title;

    private EditText currentPasswordElement;
    private EditText newPasswordElement;
    private EditText confirmPasswordElement;

    private Button updatePasswordBtn;

    /**
     * Refilled from the input fields on each update click; the success callback reads
     * repeatPassword again later.
     */
    String currentPassword;
    String newPassword;
    String repeatPassword;
    /**
     * Stored password that the typed current password must equal.
     */
    String oldPassword;

    private ChangeProfileApi changeProfileApi;
    private ChangePassword changePassword;
    String userName;

    private KProgressHUD loadingalert;

    private UIUtils utils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        currentPasswordElement = findViewById(R.id.currentPassword);
        newPasswordElement = findViewById(R.id.newPassword);
        confirmPasswordElement = findViewById(R.id.repeatPassword);
        updatePasswordBtn = findViewById(R.id.updatePasswordBtn);
        if (loadingalert == null) {
            loadingalert = UIUtils.showProgressWheel(ChangePasswordActivity.this, false);
        }
        imv_back = findViewById(R.id.imv_back);
        toolbar_title = findViewById(R.id.toolbar_title);

        imv_back.setOnClickListener(this);
        updatePasswordBtn.setOnClickListener(this);
        toolbar_title.setText("Change Password");

        // Both values default to an empty string when nothing is stored. Because blank input is
        // rejected before the comparison, an empty stored password means the current-password
        // check can never pass.
        oldPassword = SharedPrefUtils.getInstance(getApplicationContext()).getStringValue("password", "");
        userName = SharedPrefUtils.getInstance(getApplicationContext()).getStringValue("username", "");
        changeProfileApi = ApplicationClass.getApi(ChangeProfileApi.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                super.onBackPressed();
                break;
            case R.id.updatePasswordBtn:
                currentPassword = currentPasswordElement.getText().toString();
                newPassword = newPasswordElement.getText().toString();
                repeatPassword = confirmPasswordElement.getText().toString();

                // Checks run in order: any blank field, then a wrong current password, then a
                // mismatch between new and confirm. The first failure shows its own dialog, and no
                // request is sent.
                if (!(currentPassword.isEmpty() || (newPassword.isEmpty()) || (repeatPassword.isEmpty()))) {
                    if (isCurrentPasswordValid(currentPassword)) {
                        if (repeatPassword.equals(newPassword)) {
                            changePassword = new ChangePassword(userName, currentPassword, newPassword, repeatPassword);
                            // The HUD is shown before the call and dismissed in every callback
                            // branch.
                            showloadingAlert();
                            callUpdatePasswordApi(changePassword);
                        } else {
                            UIUtils.showAwesomeDialog(ChangePasswordActivity.this, "Invalid details", "New password does not match the confirm password", "OK", () -> {
                            }, UIUtils.LightSwitch.WARN);

                        }
                    } else {
                        UIUtils.showAwesomeDialog(ChangePasswordActivity.this, "Invalid details", "Current password is incorrect", "OK", () -> {
                        }, UIUtils.LightSwitch.WARN);

                    }
                } else {
                    UIUtils.showAwesomeDialog(ChangePasswordActivity.this, "Invalid details", "Password fields cannot be blank", "OK", () -> {
                    }, UIUtils.LightSwitch.WARN);
                }
                break;
        }
    }

    /**
     * String.equals matches only another String with the same characters, so the check is
     * case-sensitive and relies on onClick passing a String.
     */
    public boolean isCurrentPasswordValid(CharSequence target) {

        try {
            return oldPassword.equals(target);
        } catch (Exception e) {
            ApplicationClass.handleException(e);
            return false;
        }

    }

    /**
     * Returns true when the text has at least one digit, one lowercase and one uppercase letter
     * and is 6 to 20 characters long. For example, "Abc123" passes, while "abc123" fails for lack
     * of an uppercase letter.
     */
    public boolean isRegexValidation(String target) {
        try {
            return target.matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,20})");
        } catch (Exception e) {
            ApplicationClass.handleException(e);
            return false;
        }
    }

    public void callUpdatePasswordApi(ChangePassword changePassword) {
        try {
            // The request carries the stored username, the typed current password and both
            // new-password copies, authorized with the login access token.
            changeProfileApi.updatePassword("Bearer " + ApplicationClass.loginSuccess.access_token, changePassword).enqueue(new retrofit2.Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                    if (response.isSuccessful()) {
                        hideLoadingAlert();
                        // repeatPassword equals newPassword here because of the match check before
                        // sending, so the saved value is the new password the server accepted.
                        SharedPrefUtils.getInstance(getApplicationContext()).setValue("password", repeatPassword);
                        UIUtils.showAwesomeDialog(ChangePasswordActivity.this, "Success", "Your password has been updated successfully", "Close", new Closure() {
                            @Override
                            public void exec() {
                                onBackPressed();
                            }

                        }, UIUtils.LightSwitch.SUCCESS);
                    } else {
                        hideLoadingAlert();
                        UIUtils.showAwesomeDialog(ChangePasswordActivity.this, "Failed", "Unable to reset. Please try again.", "Close", new Closure() {
                            @Override
                            public void exec() {
                                onBackPressed();
                            }
                        }, UIUtils.LightSwitch.FAIL);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    hideLoadingAlert();
                    UIUtils.showAwesomeDialog(ChangePasswordActivity.this, "Failed", "Unable to reset. Please try again.", "Close", new Closure() {
                        @Override
                        public void exec() {
                            onBackPressed();
                        }
                    }, UIUtils.LightSwitch.FAIL);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or enqueueing the call are only logged.
            Log.e("Exception", "callUpdatePasswordApi: " + e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A callback arriving after destruction then finds null and skips dismissing the HUD.
        loadingalert = null;
    }

    private void hideLoadingAlert() {
        if (loadingalert != null) {
            loadingalert.dismiss();
        }
    }

    private void showloadingAlert() {
        if (loadingalert != null) {
            loadingalert.show();
        }
    }
}
