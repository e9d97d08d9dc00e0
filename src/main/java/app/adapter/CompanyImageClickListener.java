/*
 * Starts CompanyCardActivity for the tapped company image. Before the start call, it copies the
 * row's id into requestUrl and its title into screenTitle, both static fields the activity can
 * read.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ma.thiqacard.activity.CompanyCardActivity;

public class CompanyImageClickListener
  implements View.OnClickListener
{
  public final CompanyAdapter adapter;
  public final int position;

  public CompanyImageClickListener(CompanyAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // The row is read from CompanyAdapter.items at tap time, using the position fixed when the
    // listener was created.
    CompanyCardActivity.requestUrl = CompanyAdapter.items.get(this.position).id;
    CompanyCardActivity.screenTitle = CompanyAdapter.items.get(this.position).title;
    this.adapter.context.startActivity(new Intent(this.adapter.context, CompanyCardActivity.class));
  }
}
