/*
 * Opens AmountsActivity with cart mode off for one card row, handing over that row's MarketData
 * through static fields set before startActivity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ma.thiqacard.activity.AmountsActivity;

public class AmountViewClickListener
  implements View.OnClickListener
{
  public final CardsAdapter adapter;
  public final int position;

  public AmountViewClickListener(CardsAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // Set on every tap because the static flag stays true after an add-to-cart tap.
    AmountsActivity.cartMode = false;
    AmountsActivity.selectedCard = CardsAdapter.items.get(this.position);
    this.adapter.context.startActivity(new Intent(this.adapter.context, AmountsActivity.class));
  }
}
