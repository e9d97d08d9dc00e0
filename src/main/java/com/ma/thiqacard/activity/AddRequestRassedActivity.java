/*
 * Collects a request to add balance by bank transfer: contact mobile and email, bank account,
 * transfer name and amount. The mobile and email fields are prefilled from secure storage. The
 * button runs submitRequest, which sends the fields with AppHelper.accountId to
 * ServerApi.sendAddRassedRequest only when validateForm passes. handleResult then reports the
 * outcome and clears the form on success.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ServerApi;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddRequestRassedActivity extends AppCompatActivity {
    public EditText bankAccountField, mobileField, emailField, convertNameField, requestField;

    /**
     * Static bridge that the click listener uses to reach submitRequest.
     */
    public static void triggerSubmit(AddRequestRassedActivity addRequestRassedActivity) {
        addRequestRassedActivity.submitRequest();
    }

    /**
     * Any response containing "OK" counts as success, and only then is the form cleared.
     */
    public void handleResult(String result) {
        int i;
        if (result.contains("OK")) {
            this.mobileField.setText("");
            this.emailField.setText("");
            this.bankAccountField.setText("");
            this.convertNameField.setText("");
            this.requestField.setText("");
            i = R.string.rassed_added;
        } else {
            i = R.string.operation_failed;
        }
        Toast.makeText(this, getString(i), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_request_rassed);
        bankAccountField = (EditText) findViewById(R.id.txt_convert_bank_account);
        requestField = (EditText) findViewById(R.id.txt_request_rassed);
        convertNameField = (EditText) findViewById(R.id.txt_convert_name);
        mobileField = (EditText) findViewById(R.id.txt_mobile);
        emailField = (EditText) findViewById(R.id.txt_email);
        // The stored keys are "email" and "Mobile", with differing capitalisation.
        emailField.setText(AppHelper.readSecureValue(this, "email"));
        mobileField.setText(AppHelper.readSecureValue(this, "Mobile"));
        findViewById(R.id.bt_request_raseed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRequestRassedActivity.triggerSubmit(AddRequestRassedActivity.this);
            }
        });
    }

    /**
     * Checks the fields in a fixed order: mobile, email, bank account, transfer name, amount. It
     * toasts only the first empty one and returns false, and returns true only when all five have
     * text. Only length is checked, not content, so a single space passes.
     */
    public final boolean validateForm() {
        int i;
        if (this.mobileField.getText().length() <= 0) {
            i = R.string.enter_mobile_number;
        } else if (this.emailField.getText().length() <= 0) {
            i = R.string.enter_email_address;
        } else if (this.bankAccountField.getText().length() <= 0) {
            i = R.string.enter_account_convert;
        } else if (this.convertNameField.getText().length() <= 0) {
            i = R.string.Enter_convert_name;
        } else if (this.requestField.getText().length() > 0) {
            return true;
        } else {
            i = R.string.enter_rassed;
        }
        Toast.makeText(this, getString(i), Toast.LENGTH_SHORT).show();
        return false;
    }

    public final void submitRequest() {
        // Any exception from validation or from the send call is swallowed without feedback to the
        // user.
        try {
            if (validateForm()) {
                ServerApi.sendAddRassedRequest(this, AppHelper.accountId, this.requestField.getText().toString(), this.convertNameField.getText().toString(), this.bankAccountField.getText().toString(), this.emailField.getText().toString(), this.mobileField.getText().toString());
            }
        } catch (Exception ignored) {
        }
    }
}
