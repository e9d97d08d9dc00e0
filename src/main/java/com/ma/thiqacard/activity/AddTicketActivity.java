/*
 * Sends a support ticket made of a title and a message. The send button requires both fields.
 * sendTicket then checks connectivity, packs the account id, title and message into ticketList and
 * runs an AsyncTask. The task shows a progress dialog first, calls the SOAP method
 * SEND_NOTE_TICKET off the main thread, and uses the reply to decide whether the fields are
 * cleared and which toast appears.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.NamedValue;
import app.util.text.log.LogBuilder;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class AddTicketActivity extends AppCompatActivity {
    public EditText titleField;
    public EditText messageField;
    public Button sendButton;
    /**
     * Rebuilt on every send and read by the background task through the activity. It therefore
     * holds the title and message captured when that send began.
     */
    public ArrayList<NamedValue> ticketList = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
        titleField = (EditText) findViewById(R.id.txt_ticket_title);
        messageField = (EditText) findViewById(R.id.txt_ticket_message);
        sendButton = (Button) findViewById(R.id.bt_send_ticket);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageField.getText().length() > 0 && titleField.getText().length() > 0) {
                    sendTicket();
                } else {
                    Toast.makeText(AddTicketActivity.this, getString(R.string.enter_all_data_to_tikent), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Offline, no request is made and only a toast is shown.
     */
    public void sendTicket() {
        if (!AppHelper.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        // Any exception while building the parameters or starting the task is swallowed.
        try {
            this.ticketList = new ArrayList<>();
            this.ticketList.add(new NamedValue("ID", AppHelper.accountId));
            this.ticketList.add(new NamedValue("title", this.titleField.getText().toString()));
            this.ticketList.add(new NamedValue("message", this.messageField.getText().toString()));
            // onPreExecute and onPostExecute run on the main thread around doInBackground. The
            // dialog therefore exists before the call, and the fields are touched only after the
            // reply arrives.
            AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                public ProgressDialog progressDialog = null;
                public String result = "";

                @Override
                public Void doInBackground(Void... params) {
                    // Runs off the main thread, so it must not touch views; the reply is only
                    // stored for onPostExecute.
                    this.result = ServerApi.callSoapMethod("SEND_NOTE_TICKET", AddTicketActivity.this.ticketList);
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    LogBuilder.withDialog(this.progressDialog, "onPostExecute: ").append(this.result).toString();
                    // Failure is the default message, replaced only in the success branch below.
                    int i = R.string.operation_failed;
                    // Any response containing "OK" counts as success, and only then are the
                    // fields cleared.
                    if (this.result.contains("OK")) {
                        AddTicketActivity.this.messageField.setText("");
                        AddTicketActivity.this.titleField.setText("");
                        i = R.string.ticket_added;
                    }
                    Toast.makeText(AddTicketActivity.this, AddTicketActivity.this.getString(i), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    this.progressDialog = new ProgressDialog(AddTicketActivity.this);
                    this.progressDialog.setMessage(AddTicketActivity.this.getString(R.string.sending_note));
                    this.progressDialog.show();
                }
            };
            asyncTask.execute(new Void[0]);
        } catch (Exception ignored) {
        }
    }
}
