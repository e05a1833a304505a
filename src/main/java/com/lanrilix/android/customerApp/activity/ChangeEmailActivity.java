/*
 * Lets the signed-in passenger change their email. The field is prefilled from the launching
 * intent's "email" extra and checked locally before anything is sent. The new address then goes to
 * ChangeProfileApi.updateCheckMail with the bearer token and passenger id from
 * ApplicationClass.loginSuccess. A successful reply also updates the email stored in shared
 * preferences. Every server outcome ends in a dialog whose Close returns to the previous screen.
 */
package com.lanrilix.android.customerApp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanrilix.android.customerApp.ApplicationClass;
import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.api.ChangeProfileApi;
import com.lanrilix.android.customerApp.common.CustomTextView;
import com.lanrilix.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;
import com.lanrilix.android.customerApp.models.ChangeUpdateEmail;
import com.lanrilix.android.customerApp.utils.SharedPrefUtils;
import com.lanrilix.android.customerApp.utils.UIUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ChangeEmailActivity extends AppCompatActivity implements View.OnClickListener {
    Button updateEmailBtn;
    ImageView imvBack;
    EditText changeEmailEditText;
    private String updateEmail;
    private ChangeProfileApi changeProfileApi;
    CustomTextView toolbar_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        imvBack = findViewById(R.id.imv_back);
        imvBack.setOnClickListener(this);
        changeEmailEditText = findViewById(R.id.changeEmailEditText);
        updateEmailBtn = findViewById(R.id.updateEmailBtn);
        imvBack = findViewById(R.id.imv_back);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Update Email");

        updateEmailBtn.setOnClickListener(this);
        imvBack.setOnClickListener(this);

        if(getIntent()!=null){
            changeEmailEditText.setText(getIntent().getStringExtra("email"));
        }

        // Retrofit service used by callUpdateApi; it is obtained once per activity instance.
        changeProfileApi = ApplicationClass.getApi(ChangeProfileApi.class);
    }

    @Override
    public void onClick(View view) {
        // Back returns through the superclass. Update contacts the server only when the text
        // passes isValidEmail; otherwise a failure dialog is shown and nothing is sent.
        switch (view.getId()) {
            case R.id.imv_back:
                super.onBackPressed();
                break;
            case R.id.updateEmailBtn:
                updateEmail = changeEmailEditText.getText().toString();
                if (isValidEmail(updateEmail)) {
                    callUpdateApi(updateEmail);
                } else {
                    UIUtils.showAwesomeDialog(ChangeEmailActivity.this, "Invalid details", "Email is invalid", "OK", () -> {
                    }, UIUtils.LightSwitch.FAIL);
                }
                break;
        }

    }

    public boolean isValidEmail(CharSequence target) {
        try {
            return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
        } catch (Exception e) {
            ApplicationClass.handleException(e);
            return false;
        }

    }

    private void callUpdateApi(String updateEmail) {
        ChangeUpdateEmail changeUpdateEmail = new ChangeUpdateEmail();
        // The passenger id goes out twice: once as its own call argument and once inside the
        // request body.
        Log.i("id is:", ApplicationClass.loginSuccess.PassengerId);
        changeUpdateEmail.setID(ApplicationClass.loginSuccess.PassengerId);
        changeUpdateEmail.setEmail(updateEmail);
        changeProfileApi.updateCheckMail("Bearer " + ApplicationClass.loginSuccess.access_token, ApplicationClass.loginSuccess.PassengerId, changeUpdateEmail).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // isSuccessful covers HTTP 2xx replies. Only then is the new email saved locally,
                // so the stored copy changes only after the server accepts it. The value read here
                // is the method parameter, which shadows the field of the same name.
                if (response.isSuccessful()) {
                    SharedPrefUtils.getInstance(ChangeEmailActivity.this).setValue("email", updateEmail);

                    UIUtils.showAwesomeDialog(ChangeEmailActivity.this, "Success", "Email Updated Successfully", "Close", new Closure() {
                        @Override
                        public void exec() {
                            onBackPressed();
                        }
                    }, UIUtils.LightSwitch.SUCCESS);
                } else {
                    UIUtils.showAwesomeDialog(ChangeEmailActivity.this, "Failed", "Email did not Updated Successfully", "Close", new Closure() {
                        @Override
                        public void exec() {
                            onBackPressed();
                        }
                    }, UIUtils.LightSwitch.FAIL);
                }
            }

            // Network or conversion failures land here; as with a non-2xx reply, the dialog's
            // Close returns to the previous screen.
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                UIUtils.showAwesomeDialog(ChangeEmailActivity.this, "Failed", "Email did not Updated Successfully", "Close", new Closure() {
                    @Override
                    public void exec() {
                        onBackPressed();
                    }
                }, UIUtils.LightSwitch.FAIL);
            }
        });
    }
}
