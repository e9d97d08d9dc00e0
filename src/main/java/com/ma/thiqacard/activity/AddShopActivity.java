/*
 * Registers a new shop under the current account from an eight-field form. The register button
 * sends every field, with AppHelper.accountId and a fixed "2", to ServerApi.addShop once username,
 * name, mobile and password are non-empty. Email, phone, fax and address may be blank.
 * handleResponse reads the reply, clears the form when its ID is "1" and shows the server's
 * message.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class AddShopActivity extends AppCompatActivity {
    public EditText addressField;
    public EditText usernameField;
    public EditText nameField;
    public EditText emailField;
    public EditText mobileField;
    public EditText passwordField;
    public EditText phoneField;
    public EditText faxField;

    /**
     * result must be a JSON array string, and the ID and Message of its first object are used. A
     * parse or missing-key failure is swallowed and nothing is shown.
     */
    public void handleResponse(String result) {
        try {
            JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
            if (jsonObject.getString("ID").equals("1")) {
                this.nameField.setText("");
                this.usernameField.setText("");
                this.emailField.setText("");
                this.mobileField.setText("");
                this.passwordField.setText("");
                this.phoneField.setText("");
                this.faxField.setText("");
                this.addressField.setText("");
            }
            // The message appears for failure replies too, since it sits outside the ID check.
            Toast.makeText(this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_shop);
        // The listener is attached before the fields are looked up. This works because a click can
        // only arrive after onCreate has finished binding them below.
        findViewById(R.id.bt_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAll stays 0 unless all four required fields have text. For example, a blank
                // mobile leaves it at 0 and shows the enter_all_data_to_continue toast.
                int isAll = 0;
                AddShopActivity addShopActivity = AddShopActivity.this;
                if (addShopActivity.usernameField.getText().length() > 0 && AddShopActivity.this.nameField.getText().length() > 0 && AddShopActivity.this.mobileField.getText().length() > 0 && AddShopActivity.this.passwordField.getText().length() > 0) {
                    isAll = 1;
                }
                if (isAll != 0) {
                    ServerApi.addShop(addShopActivity, AddShopActivity.this.usernameField.getText().toString(), AddShopActivity.this.nameField.getText().toString(), AddShopActivity.this.emailField.getText().toString(), AddShopActivity.this.mobileField.getText().toString(), AddShopActivity.this.passwordField.getText().toString(), AddShopActivity.this.phoneField.getText().toString(), AddShopActivity.this.faxField.getText().toString(), AddShopActivity.this.addressField.getText().toString(), AppHelper.accountId, "2");
                } else {
                    Toast.makeText(addShopActivity, addShopActivity.getString(R.string.enter_all_data_to_continue), Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.usernameField = (EditText) findViewById(R.id.txt_register_username);
        this.nameField = (EditText) findViewById(R.id.txt_register_name);
        this.emailField = (EditText) findViewById(R.id.txt_register_email);
        this.mobileField = (EditText) findViewById(R.id.txt_register_mobile);
        this.passwordField = (EditText) findViewById(R.id.txt_register_password);
        this.phoneField = (EditText) findViewById(R.id.txt_register_phone);
        this.faxField = (EditText) findViewById(R.id.txt_register_fax);
        this.addressField = (EditText) findViewById(R.id.txt_register_address);
    }
}
