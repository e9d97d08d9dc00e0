/*
 * Profile screen. onCreate fills eight text fields from AppHelper's secure storage and attaches
 * MyAccountsSubmitListener to the refresh button. handleSaveResponse takes the save reply text.
 * When it contains "OK", the method writes the current field contents back under the same keys
 * LoginActivity fills, so the form reopens with the saved values. The fields are public and
 * assigned in onCreate, so they must be set before handleSaveResponse runs.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.data.storage.AppHelper;
import app.listeners.MyAccountsSubmitListener;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MyAccountsActivity extends AppCompatActivity {
  public EditText nameField;
  public EditText companyField;
  public EditText usernameField;
  public EditText emailField;
  public EditText mobileField;
  public EditText phoneField;
  public EditText faxField;
  public EditText addressField;

  /**
   * Success is a substring test, so any reply containing "OK" anywhere counts. Any other reply,
   * including an empty one, stores nothing, and a null reply throws.
   */
  public void handleSaveResponse(String saveResult) {

    // Starts as the failure string and is replaced only on success, so exactly one toast is shown
    // either way.
    int message = R.string.problem_not_internet;
    if (saveResult.contains("OK")) {
      AppHelper.saveSecureValue(MyAccountsActivity.this, "username", usernameField.getText().toString());
      AppHelper.saveSecureValue(MyAccountsActivity.this, "Name", nameField.getText().toString());
      AppHelper.saveSecureValue(MyAccountsActivity.this, "Mobile", mobileField.getText().toString());
      AppHelper.saveSecureValue(MyAccountsActivity.this, "email", emailField.getText().toString());
      AppHelper.saveSecureValue(MyAccountsActivity.this, "company", companyField.getText().toString());
      AppHelper.saveSecureValue(MyAccountsActivity.this, "fax", faxField.getText().toString());
      AppHelper.saveSecureValue(MyAccountsActivity.this, "phone", phoneField.getText().toString());
      AppHelper.saveSecureValue(MyAccountsActivity.this, "address", addressField.getText().toString());
      message = R.string.change_saved;
    }

    Toast.makeText(this, getString(message), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_my_accounts);

    this.nameField = (EditText) findViewById(R.id.txt_name);
    this.companyField = (EditText) findViewById(R.id.txt_company);
    this.usernameField = (EditText) findViewById(R.id.txt_username);
    this.emailField = (EditText) findViewById(R.id.txt_email);
    this.mobileField = (EditText) findViewById(R.id.txt_mobile);
    this.phoneField = (EditText) findViewById(R.id.txt_phone);
    this.faxField = (EditText) findViewById(R.id.txt_fax);
    this.addressField = (EditText) findViewById(R.id.txt_address);


    // Keys here must match those written in handleSaveResponse and in LoginActivity, or the field
    // shows a different stored value.
    usernameField.setText(AppHelper.readSecureValue(this, "username"));
    nameField.setText(AppHelper.readSecureValue(this, "Name"));
    mobileField.setText(AppHelper.readSecureValue(this, "Mobile"));
    emailField.setText(AppHelper.readSecureValue(this, "email"));
    companyField.setText(AppHelper.readSecureValue(this, "company"));
    faxField.setText(AppHelper.readSecureValue(this, "fax"));
    phoneField.setText(AppHelper.readSecureValue(this, "phone"));
    addressField.setText(AppHelper.readSecureValue(this, "address"));

    findViewById(R.id.bt_refresh_my_account_data)
      .setOnClickListener(new MyAccountsSubmitListener(this));
  }
}
