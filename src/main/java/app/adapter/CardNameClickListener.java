/*
 * Starts CardsActivity when a row's name is tapped, passing the row's id as requestUrl and its
 * title as screenTitle through static fields, the same as an image tap.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ma.thiqacard.activity.CardsActivity;

public class CardNameClickListener
  implements View.OnClickListener
{
  public final CardItemAdapter adapter;
  public final int position;

  public CardNameClickListener(CardItemAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // Reads CardItemAdapter.items at tap time with the position captured at bind time.
    CardsActivity.requestUrl = CardItemAdapter.items.get(this.position).id;
    CardsActivity.screenTitle = CardItemAdapter.items.get(this.position).title;
    this.adapter.context.startActivity(new Intent(this.adapter.context, CardsActivity.class));
  }
}
