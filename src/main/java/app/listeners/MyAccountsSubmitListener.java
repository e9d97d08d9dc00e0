/*
 * When submit is tapped, checks the MyAccountsActivity form. If mobile, name, username and email
 * are all non-empty, it sends eight form values with AppHelper.accountId to
 * ServerApi.updateMyAccount. Company, phone, address and fax are not checked and are sent as
 * typed, even if empty.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.ma.souqcard.R;
import com.ma.thiqacard.activity.MyAccountsActivity;

import app.api.ServerApi;
import app.data.storage.AppHelper;

public class MyAccountsSubmitListener
  implements View.OnClickListener
{
  public final MyAccountsActivity activity;

  public MyAccountsSubmitListener(MyAccountsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    // valid becomes true only in the email branch, which is reached only after the mobile, name
    // and username checks pass. For example, mobile and email filled but name empty shows the name
    // toast and sends nothing.
    boolean valid = false;
    // Only the first missing field is reported
    if (this.activity.mobileField.getText().length() <= 0)
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.enter_mobile_to_continue), Toast.LENGTH_SHORT).show();
    }
    else if (this.activity.nameField.getText().length() <= 0)
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.enter_name_to_continue), Toast.LENGTH_SHORT).show();
    }
    else if (this.activity.usernameField.getText().length() <= 0)
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.enter_username_to_continue), Toast.LENGTH_SHORT).show();
    }
    else if (this.activity.emailField.getText().length() > 0)
    {
      valid = true;
    }
    else
    {
      Toast.makeText(this.activity, this.activity.getString(R.string.enter_mail_to_continue), Toast.LENGTH_SHORT).show();
    }
    if (valid)
    {
      // After the account id, the argument order is username, company, phone, address, email,
      // name, fax, mobile.
      ServerApi.updateMyAccount(this.activity, AppHelper.accountId, this.activity.usernameField.getText().toString(), this.activity.companyField.getText().toString(), this.activity.phoneField.getText().toString(), this.activity.addressField.getText().toString(), this.activity.emailField.getText().toString(), this.activity.nameField.getText().toString(), this.activity.faxField.getText().toString(), this.activity.mobileField.getText().toString());
    }
  }
}
