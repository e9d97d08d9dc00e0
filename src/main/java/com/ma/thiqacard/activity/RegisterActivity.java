/*
 * Lets a new shop account register. The register button checks four required inputs and then sends
 * all eight inputs, with this activity, to ServerApi.registerShop. showRegisterResult reads the
 * server's reply and clears the form on success. The EditText fields are looked up at the end of
 * onCreate, which is early enough because the click listeners can only run after onCreate returns.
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

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Set by findViewById in onCreate and read both by the register click handler and by
     * showRegisterResult.
     */
    public EditText usernameInput, nameInput, emailInput, mobileInput, passwordInput, phoneInput, faxInput, addressInput;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        findViewById(R.id.txt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts LoginActivity without finishing this one, so Back returns to the form.
                startActivity(new Intent(RegisterActivity.this,LoginActivity.class));
            }
        });

        findViewById(R.id.bt_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // username, name, mobile and password are required
                boolean ok = usernameInput.getText().length()>0&&nameInput.getText().length()>0&&mobileInput.getText().length()>0&&passwordInput.getText().length()>0;
                // Only lengths are checked, so a field holding just spaces counts as filled, and
                // email, phone, fax and address may stay empty.
                if (ok){
                    // Optional fields are sent as they are, empty strings included, and the last
                    // two arguments are the same constants on every call.
                    ServerApi.registerShop(RegisterActivity.this,usernameInput.getText().toString(),nameInput.getText().toString(),emailInput.getText().toString(),mobileInput.getText().toString(),passwordInput.getText().toString(),phoneInput.getText().toString(),faxInput.getText().toString(),addressInput.getText().toString(),"0","1");

                }else {
                    Toast.makeText(RegisterActivity.this, RegisterActivity.this.getString(R.string.enter_all_data_to_continue),Toast.LENGTH_SHORT).show();
                }

            }
        });



        usernameInput = (EditText)findViewById(R.id.txt_register_username) ;
        nameInput = (EditText)findViewById(R.id.txt_register_name) ;
        emailInput = (EditText)findViewById(R.id.txt_register_email) ;
        mobileInput = (EditText)findViewById(R.id.txt_register_mobile) ;
        passwordInput = (EditText)findViewById(R.id.txt_register_password) ;
        phoneInput = (EditText)findViewById(R.id.txt_register_phone) ;
        faxInput = (EditText)findViewById(R.id.txt_register_fax) ;
        addressInput = (EditText)findViewById(R.id.txt_register_address) ;

    }

    /**
     * Expects a JSON array whose first object holds ID and Message, for example
     * [{"ID":"1","Message":"..."}]. An empty array or a missing key ends in the empty catch with
     * no toast.
     */
    public void showRegisterResult(String result) {
        try {

            JSONObject jo = new JSONArray(result).getJSONObject(0);
            // an ID of "1" means the registration succeeded
            if (jo.getString("ID").equals("1")){
                nameInput.setText("");
                usernameInput.setText("");
                emailInput.setText("");
                mobileInput.setText("");
                passwordInput.setText("");
                phoneInput.setText("");
                faxInput.setText("");
                addressInput.setText("");
            }
            // The server's Message is shown on success and failure alike, but the form is cleared
            // only when ID was "1".
            Toast.makeText(this,jo.getString("Message"),Toast.LENGTH_SHORT).show();


        } catch (Exception e) {

        }
    }
}
