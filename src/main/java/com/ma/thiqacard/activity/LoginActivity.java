/*
 * Login screen: attemptLogin hands the username and password to ServerApi.login once both are
 * non-empty, and handleLoginResponse turns a JSON array reply into either a stored session or a
 * toast. Only the first row of the reply is read. An ID other than "0" copies that row into
 * AppHelper's secure storage and static fields and closes the screen. An ID of "0", an empty array
 * or unparsable text each show a message instead. The two EditText fields are assigned in onCreate
 * and must be set before either method runs.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ServerApi;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
  public EditText passwordField;
  public EditText usernameField;


  /**
   * Examples: "[{"ID":"0","Message":"x"}]" shows x and "[]" shows the incorrect-credentials
   * string. Text that is not a JSON array goes to the catch and shows the no-internet string. So
   * does a success row missing any key read below, but values saved before the missing key stay
   * saved.
   */
  public void handleLoginResponse(String response) {
    try {

      JSONArray jsonArray = new JSONArray(response);
      String message;
      if( jsonArray.length() > 0) {
        JSONObject row = jsonArray.getJSONObject(0);
        if (!row.getString("ID").equals("0")) {
          // Username and password are read from the fields when the reply arrives, not when the
          // request was sent.
          AppHelper.saveSecureValue(this, "username", usernameField.getText().toString());
          AppHelper.saveSecureValue(this, "password", passwordField.getText().toString());
          AppHelper.saveSecureValue(this, "ID", row.getString("ID"));
          AppHelper.saveSecureValue(this, "money", row.getString("InstaLink"));
          AppHelper.saveSecureValue(this, "Name", row.getString("Name"));
          AppHelper.saveSecureValue(this, "Mobile", row.getString("Mobile"));
          // These keys are the ones MyAccountsActivity reads into its form fields, so a key
          // renamed here must be renamed there too.
          AppHelper.saveSecureValue(this, "email", row.getString("EndTime"));
          AppHelper.saveSecureValue(this, "company", row.getString("StartTime"));
          AppHelper.saveSecureValue(this, "fax", row.getString("DeliverCost"));
          AppHelper.saveSecureValue(this, "phone", row.getString("CarTypeTxt"));
          AppHelper.saveSecureValue(this, "address", row.getString("Notes"));

          AppHelper.saveSecureValue(this, "IsShop", row.getString("IsShop"));
          AppHelper.saveSecureValue(this, "IsPin", row.getString("IsPin"));
          AppHelper.saveSecureValue(this, "RegType", row.getString("RegType"));
          AppHelper.saveSecureValue(this, "CarType", row.getString("CarType"));
          AppHelper.saveSecureValue(this, "PayType", row.getString("PayType"));
          AppHelper.saveSecureValue(this, "StartTime", row.getString("StartTime"));

          // The report screens pass AppHelper.accountId and AppHelper.isShop to ServerApi, so these
          // are set only on a successful login.
          AppHelper.userName = usernameField.getText().toString();
          AppHelper.accountId = row.getString("ID");

          AppHelper.balance= row.getString("InstaLink");
          AppHelper.isShop= row.getString("IsShop");

          // getInt throws if PayType or CarType is not numeric. That jumps to the catch after the
          // values above are already set, and without calling finish().
          AppHelper.payType = row.getInt("PayType");
          AppHelper.carType = row.getInt("CarType");
          // The return skips the toast, so a successful login shows no message.
          finish();
          return;
        } else {
          message = row.getString("Message");
        }
      } else {
        message = getString(R.string.username_pass_incorrect);
      }
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      Toast.makeText(this, getString(R.string.problem_not_internet), Toast.LENGTH_SHORT).show();

    }
  }

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);

    findViewById(R.id.txt_registeration)
      .setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          LoginActivity.this.startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        }
      });

    this.passwordField = (EditText) findViewById(R.id.txt_login_password);

    this.usernameField = (EditText) findViewById(R.id.txt_login_username);

    findViewById(R.id.bt_login)
      .setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          LoginActivity.this.attemptLogin();
        }
      });
  }

  /**
   * Length is checked without trimming, so a single space counts as input. Any exception from the
   * call is swallowed and shows nothing.
   */
  public final void attemptLogin() {
    try {
      if (this.usernameField.getText().length() > 0 && this.passwordField.getText().length() > 0) {
        ServerApi.login(this, this.usernameField.getText().toString(), this.passwordField.getText().toString());
      } else {
        Toast.makeText(this, getString(R.string.enter_user_pass), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception ignored) {
    }
  }
}
