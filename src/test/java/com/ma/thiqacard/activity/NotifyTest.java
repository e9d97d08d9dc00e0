/*
 * Writes two messages straight into the app's lamsatkDB SQLite database, then opens NotifyActivity
 * and checks that its list shows the one with the later Date1 first.
 */
package com.ma.thiqacard.activity;

import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.ma.souqcard.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NotifyTest extends AppTest {
  @Test
  public void storedMessagesAreListedNewestFirst() {
    SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("lamsatkDB", 0, null);
    String insert = "insert into [messages] ([Title],[Body],[Date1]) values (?,?,?)";
    db.execSQL(insert, new Object[] {"Old offer", "Cards at 5% off", "2025-01-01"});
    db.execSQL(insert, new Object[] {"New offer", "Cards at 10% off", "2025-02-01"});
    db.close();
    String rows = textOf(open(NotifyActivity.class).findViewById(R.id.recyle_data));
    // (?s) lets .* cross the line breaks between rows, so the match needs the February title, date
    // and body to come before the January title.
    assertTrue(rows, rows.matches("(?s).*New offer.*2025-02-01.*Cards at 10% off.*Old offer.*"));
  }
}
