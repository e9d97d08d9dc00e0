/*
 * Collects the current password, a new one and its confirmation, checks them locally and sends a
 * change request for AppHelper.accountId through ServerApi.changePassword. handleResponse then
 * turns a reply string into a toast and, on success, stores the new password through
 * AppHelper.saveSecureValue.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ServerApi;
import app.data.storage.AppHelper;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ChangePasswordsActivity extends AppCompatActivity {
    /**
     * The three input fields are bound in onCreate and read again by the click listener and by
     * handleResponse, so handleResponse needs onCreate to have run first.
     */
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public EditText currentPasswordInput;
    
	@Override
	public void attachBaseContext(Context newBase) {
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_passwords);

		confirmPasswordInput = (EditText)findViewById(R.id.txt_new_confirm_password);
        newPasswordInput = (EditText)findViewById(R.id.txt_new_password);
        currentPasswordInput = (EditText)findViewById(R.id.txt_current_password);
         
        Button btnchangepass =(Button)findViewById(R.id.bt_change_password);
        btnchangepass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// Only the current and new fields are length-checked. The confirmation needs
					// no check of its own, because it must equal a non-empty new password to pass
					// the next test. For example, new "abc" with an empty confirmation fails the
					// match and shows password_not_match.
					if((currentPasswordInput.getText().length()>0 && newPasswordInput.getText().length()>0)){
						if(newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){
							ServerApi.changePassword(ChangePasswordsActivity.this, AppHelper.accountId, currentPasswordInput.getText().toString(), newPasswordInput.getText().toString());
						}else{
							Toast.makeText(ChangePasswordsActivity.this, getString(R.string.password_not_match), Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(ChangePasswordsActivity.this, getString(R.string.enter_old_pass_new), Toast.LENGTH_SHORT).show();
					}
			}
		});
	} 
	/**
	 * Any response containing "OK" counts as success. Anything else shows the failure message.
	 */
	public void handleResponse(String response){
		int ms = R.string.change_password_failed;
		if(response.contains("OK")){
			// The value saved under "password" comes from the confirmation field, which matched
			// the new password when the request was sent.
			AppHelper.saveSecureValue(ChangePasswordsActivity.this, "password", confirmPasswordInput.getText().toString());
			ms = R.string.password_changed;
		}
		Toast.makeText(ChangePasswordsActivity.this, getString(ms), Toast.LENGTH_SHORT).show();
		
	}

}
