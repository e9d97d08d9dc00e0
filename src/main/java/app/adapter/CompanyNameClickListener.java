/*
 * Starts CompanyCardActivity when a company name is tapped, first setting the static requestUrl to
 * the row's id and screenTitle to its title, as the image listener does.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ma.thiqacard.activity.CompanyCardActivity;

public class CompanyNameClickListener
  implements View.OnClickListener
{
  public final CompanyAdapter adapter;
  public final int position;

  public CompanyNameClickListener(CompanyAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // Both statics are set from the static list at tap time, before startActivity.
    CompanyCardActivity.requestUrl = CompanyAdapter.items.get(this.position).id;
    CompanyCardActivity.screenTitle = CompanyAdapter.items.get(this.position).title;
    this.adapter.context.startActivity(new Intent(this.adapter.context, CompanyCardActivity.class));
  }
}
