/*
 * Starts CardsActivity for the tapped row, first copying the row's id into requestUrl and its
 * title into screenTitle, both static fields set before the start call.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ma.thiqacard.activity.CardsActivity;

public class CardImageClickListener
  implements View.OnClickListener
{
  public final CardItemAdapter adapter;
  public final int position;

  public CardImageClickListener(CardItemAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // The row is looked up in the shared static list at tap time, by the position fixed at bind
    // time.
    CardsActivity.requestUrl = CardItemAdapter.items.get(this.position).id;
    CardsActivity.screenTitle = CardItemAdapter.items.get(this.position).title;
    this.adapter.context.startActivity(new Intent(this.adapter.context, CardsActivity.class));
  }
}
