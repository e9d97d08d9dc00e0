/*
 * Returns a StringBuilder seeded with the given text. withDialog first dismisses the progress
 * dialog, so it needs a non-null dialog.
 */
package app.util.text.log;

import android.app.ProgressDialog;

public class LogBuilder
{
    public static StringBuilder start(String text)
    {
        return new StringBuilder(text);
    }

    public static StringBuilder withDialog(ProgressDialog dialog, String text)
    {
        dialog.dismiss();
        return start(text);
    }
}
