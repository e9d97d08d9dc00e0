/*
 * Lists the saved notifications from the local database, newest first, in a single-column grid.
 * onCreate reads every row of the messages table into UserProfile objects and hands the list to
 * NotificationAdapter. The query runs on the main thread before the list view is wired.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotificationAdapter;
import app.data.storage.UserProfile;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class NotifyActivity extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);

        ArrayList<UserProfile> messages = new ArrayList<>();
        try {
            // Opens the app-private database, creating it on first run. If the messages table is
            // missing, rawQuery throws and the empty catch leaves the list empty, so the screen
            // shows nothing rather than failing.
            SQLiteDatabase db = openOrCreateDatabase("lamsatkDB", MODE_PRIVATE, null);
            // Ordering by ID descending puts the most recently inserted message first.
            Cursor c = db.rawQuery("select [Title],[Body],[Date1] from [messages] order by [ID] desc", null);
            while (c.moveToNext()) {
                UserProfile item = new UserProfile();
                item.title = c.getString(0);
                item.body = c.getString(1);
                item.date = c.getString(2);
                messages.add(item);
            }
            c.close();
            db.close();
        } catch (Exception ignored) {
        }

        RecyclerView recyle_data = findViewById(R.id.recyle_data);
        // A grid with one column behaves as a plain vertical list.
        recyle_data.setLayoutManager(new GridLayoutManager(this, 1));
        recyle_data.setAdapter(new NotificationAdapter(this, messages));
    }
}
