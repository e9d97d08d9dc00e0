/*
 * Lets an account add balance to, or remove balance from, one sub-shop whose details come from the
 * static rassedInfo, which must be set before the screen opens. The add button needs a requested
 * amount and a payment choice, works out the amount paid and hands both to
 * ServerApi.addBalanceToSubShop. The delete button checks the request against the shown balance
 * before calling ServerApi.removeBalanceFromSubShop. Radio and text listeners keep the paid-total
 * label current through updateTotal, and handleRassedResponse applies a server reply by storing
 * the new balance and resetting the form.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.MySubShopItem;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddRassedActivity extends AppCompatActivity {

    /**
     * onCreate reads this without a null check, so opening the screen while it is null throws a
     * NullPointerException. handleRassedResponse also writes the new balance back into it.
     */
    public static MySubShopItem rassedInfo = null;
    public EditText requestField, usernameField, mobileField, emailField, rassedField, paidAmountField;
    public RadioButton ajelRadio, cashRadio;
    public Button addButton, deleteButton;
    public TextView fullRassedText;

    /**
     * Static bridge that the anonymous listeners use to reach updateTotal.
     */
    public static void refreshTotal(AddRassedActivity addRassedActivity) {
        addRassedActivity.updateTotal();
    }

    /**
     * result and latest are JSON array strings, and only the first object of each is read. Any
     * parse or missing-key failure is swallowed, so in that case no message appears at all.
     */
    public void handleRassedResponse(String result, String latest) {
        try {
            JSONObject jsonRah = new JSONArray(result).getJSONObject(0);
            // ID "1" marks success. The new balance is taken from the InstaLink key of latest,
            // then the entry fields and both radios are reset.
            if (jsonRah.getString("ID").equals("1")) {
                JSONObject jsonObject = new JSONArray(latest).getJSONObject(0);
                rassedInfo.balance = jsonObject.getString("InstaLink");
                rassedField.setText(rassedInfo.balance);
                paidAmountField.setText("");
                requestField.setText("");
                cashRadio.setChecked(false);
                ajelRadio.setChecked(false);
                updateTotal();
            }
            // The server message is shown whether or not the ID was "1".
            Toast.makeText(this, jsonRah.getString("Message"), Toast.LENGTH_SHORT).show();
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
        setContentView(R.layout.activity_add_rassed);
        usernameField = (EditText) findViewById(R.id.txt_username);
        requestField = (EditText) findViewById(R.id.txt_request_rassed);
        emailField = (EditText) findViewById(R.id.txt_email);
        rassedField = (EditText) findViewById(R.id.txt_rassed);
        mobileField = (EditText) findViewById(R.id.txt_mobile);
        addButton = (Button) findViewById(R.id.bt_add_rassed);
        deleteButton = (Button) findViewById(R.id.bt_delete_rassed);

        cashRadio = (RadioButton) findViewById(R.id.radio_cash);
        ajelRadio = (RadioButton) findViewById(R.id.radio_ajel);
        fullRassedText = (TextView) findViewById(R.id.txt_full_rassed);
        paidAmountField = (EditText) findViewById(R.id.txt_request_rassed_paied);

        usernameField.setText(rassedInfo.username);
        rassedField.setText(rassedInfo.balance);
        emailField.setText(rassedInfo.email);
        mobileField.setText(rassedInfo.mobile);


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i;
                // The checks run in order: an empty amount gives enter_balance_wanted, then a
                // missing payment type gives enter_type_of_payemtn.
                if (AddRassedActivity.this.requestField.getText().length() > 0) {
                    if (AddRassedActivity.this.ajelRadio.isChecked() || AddRassedActivity.this.cashRadio.isChecked()) {
                        // The requested amount counts only for cash, and any separate paid amount
                        // is added on top. For example, cash with request 100 and paid 20 gives
                        // 120.0, ajel with paid 30 gives 30.0, and ajel with no paid amount gives
                        // 0.0.
                        double total = 0.0d;
                        double value = 0.0d;
                        if (AddRassedActivity.this.cashRadio.isChecked()) {
                            total = 0.0d + Double.valueOf(AddRassedActivity.this.requestField.getText().toString());
                        }
                        if (AddRassedActivity.this.paidAmountField.getText().length() > 0) {
                            value = Double.valueOf(AddRassedActivity.this.paidAmountField.getText().toString());
                            total += value;
                        }
                        // The requested amount is sent as its raw text, while the computed total
                        // is sent as a double.
                        ServerApi.addBalanceToSubShop(AddRassedActivity.this, AddRassedActivity.rassedInfo.id, AppHelper.accountId, AddRassedActivity.this.requestField.getText().toString(), total);
                        return;
                    }
                    i = R.string.enter_type_of_payemtn;
                } else {
                    i = R.string.enter_balance_wanted;
                }
                Toast.makeText(AddRassedActivity.this, AddRassedActivity.this.getString(i), Toast.LENGTH_SHORT).show();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i;
                if (AddRassedActivity.this.requestField.getText().length() > 0) {
                    // Removal is allowed only when the requested amount does not exceed the
                    // balance shown in rassedField, compared as doubles. A request of 50 against a
                    // balance of 40 shows balance_not_enugh, while 40 against 40 is sent.
                    if (!(Double.valueOf(AddRassedActivity.this.requestField.getText().toString()) > Double.valueOf(AddRassedActivity.this.rassedField.getText().toString()))) {
                        ServerApi.removeBalanceFromSubShop(AddRassedActivity.this, AddRassedActivity.rassedInfo.id, AppHelper.accountId, AddRassedActivity.this.requestField.getText().toString());
                        return;
                    }
                    i = R.string.balance_not_enugh;
                } else {
                    i = R.string.enter_amount_want;
                }
                Toast.makeText(AddRassedActivity.this, AddRassedActivity.this.getString(i), Toast.LENGTH_SHORT).show();
            }
        });
        // Both radios and both amount fields recompute the total label on every change.
        ajelRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AddRassedActivity.refreshTotal(AddRassedActivity.this);
            }
        });
        cashRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AddRassedActivity.refreshTotal(AddRassedActivity.this);
            }
        });
        paidAmountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                AddRassedActivity.refreshTotal(AddRassedActivity.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        requestField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                AddRassedActivity.refreshTotal(AddRassedActivity.this);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Recomputes the same total as the add button and writes it between the paied_money and sar
     * strings, but only while a payment type is chosen. A value that does not parse throws inside
     * the try and leaves the label at its previous text. Examples are an empty request with cash
     * checked, or a lone ".".
     */
    public final void updateTotal() {
        try {
            if (this.ajelRadio.isChecked() || this.cashRadio.isChecked()) {
                double total = 0.0d;
                double value = 0.0d;
                if (this.cashRadio.isChecked()) {
                    total = 0.0d + Double.valueOf(this.requestField.getText().toString());
                }
                if (this.paidAmountField.getText().length() > 0) {
                    value = Double.valueOf(this.paidAmountField.getText().toString());
                    total += value;
                }
                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.paied_money));
                sb.append(total);
                sb.append(getString(R.string.sar));
                this.fullRassedText.setText(sb.toString());
            }
        } catch (Exception ignored) {
        }
    }
}
