package app.listeners;

import b.b.a.b.k.c_2;
import b.b.a.b.k.h_2;
import b.b.b.m.w0;

import app.data.storage.AppHelper;

import com.ma.thiqacard.activity.HomeActivity;

public class HomeLoadCallback
  implements c_2<b.b.b.m.a_2>
{
  public final HomeActivity activity;

  public HomeLoadCallback(HomeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void a(h_2<b.b.b.m.a_2> task)
  {
    // When task.d() is false, task.a() is called and nothing else runs.
    if (!task.d())
    {
      task.a();
      return;
    }
    b.b.b.q.a_2.a().a("all");
    // The token push is skipped while AppHelper.noValue is empty.
    if (AppHelper.noValue.length() > 0)
      HomeActivity.pushToken(this.activity, ((w0)task.b()).a);
  }
}
