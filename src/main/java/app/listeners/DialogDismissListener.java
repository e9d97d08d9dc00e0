/*
 * Click listener that dismisses the dialog it was given when its view is tapped.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.ma.thiqacard.activity.PrintsActivity;

public class DialogDismissListener
  implements View.OnClickListener
{
  public final Dialog dialog;

  public DialogDismissListener(PrintsActivity activity, Dialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
