/*
 * Grows the print sample text by one dp per tap. It reads "font" from the secure store, adds one,
 * applies the result in dip, shows it on the label and writes it back.
 */
package app.listeners;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.data.storage.AppHelper;

import com.ma.thiqacard.activity.PrintsActivity;

public class PrintsFontIncreaseListener
  implements View.OnClickListener
{
  public final PrintsActivity activity;
  public final TextView sampleText;
  public final TextView sizeLabel;

  public PrintsFontIncreaseListener(PrintsActivity activity, TextView sampleText, TextView sizeLabel)
  {
    this.activity = activity;
    this.sampleText = sampleText;
    this.sizeLabel = sizeLabel;
  }

  @Override
  public void onClick(View view)
  {
    // No upper limit applies, so "14" becomes 15. A non-numeric stored value makes Integer.valueOf
    // throw.
    int i = 1 + Integer.valueOf(AppHelper.readSecureValue(this.activity, "font")).intValue();
    this.sampleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i);
    this.sizeLabel.setText("" + i);
    // Because the size is saved last, the next tap on either button starts from this size.
    AppHelper.saveSecureValue(this.activity, "font", "" + i);
  }
}
