package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import app.data.storage.AppHelper;

import com.ma.thiqacard.activity.HomeActivity;

public class HomeLoadCallback
  implements OnCompleteListener<InstanceIdResult>
{
  public final HomeActivity activity;

  public HomeLoadCallback(HomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onComplete(Task<InstanceIdResult> task)
  {
    // When the task did not succeed, its exception is read and nothing else runs.
    if (!task.isSuccessful())
    {
      task.getException();
      return;
    }
    FirebaseMessaging.getInstance().subscribeToTopic("all");
    // The token push is skipped while AppHelper.accountId is empty.
    if (AppHelper.accountId.length() > 0)
      HomeActivity.pushToken(this.activity, task.getResult().getToken());
  }
}
