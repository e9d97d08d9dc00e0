/*
 * Opens AmountsActivity in cart mode for one card row, handing over that row's MarketData through
 * AmountsActivity's static fields before the start call.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ma.thiqacard.activity.AmountsActivity;

public class AmountEditClickListener
  implements View.OnClickListener
{
  public final CardsAdapter adapter;
  public final int position;

  public AmountEditClickListener(CardsAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // cartMode is static, so setting it on every tap keeps a previous buy-now tap from leaving it
    // false.
    AmountsActivity.cartMode = true;
    AmountsActivity.selectedCard = CardsAdapter.items.get(this.position);
    this.adapter.context.startActivity(new Intent(this.adapter.context, AmountsActivity.class));
  }
}
