/*
 * Binds MarketData rows to the item_cards layout with a name, a price, an image and two buttons.
 * The price comes from one of sixteen price fields, picked by the global AppHelper.carType and
 * payType read at bind time, so rows bound after those change show the new column. Both buttons
 * pass the row to AmountsActivity through static fields, add-to-cart in cart mode and buy-now with
 * cart mode off. The item list is static and shared with those listeners, which look up the row by
 * position when tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ma.souqcard.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.MarketData;

/**
 * Lists market cards with a price chosen by AppHelper.carType and payType, and two buttons
 * that open AmountsActivity.
 */
public class CardsAdapter extends RecyclerView.Adapter
{
  /**
   * Each constructor call replaces this list. AmountEditClickListener and AmountViewClickListener
   * read this static field, not a per-instance copy.
   */
  public static ArrayList<MarketData> items = new ArrayList();
  public Context context;

  public CardsAdapter(Context context, ArrayList<MarketData> items)
  {
    CardsAdapter.items = items;
    this.context = context;
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    CardViewHolder holder = (CardViewHolder) viewHolder;
    holder.nameView.setText("" + items.get(position).name);
    // item is the same object as items.get(position). The name line above reads it separately.
    MarketData item = items.get(position);
    // The shown price depends on the selected mode and price column; other combinations show 0
    String price = "0";
    try
    {
      // carType 1 to 4 picks the price group (no suffix, A, B, C), and payType 1 to 4 picks
      // Price1 to Price4. For example, carType 2 with payType 3 shows price3A.
      if (AppHelper.carType == 1)
      {
        if (AppHelper.payType == 1)
          price = new StringBuilder().append(item.price1).append("").toString();
        else if (AppHelper.payType == 2)
          price = new StringBuilder().append(item.price2).append("").toString();
        else if (AppHelper.payType == 3)
          price = new StringBuilder().append(item.price3).append("").toString();
        else if (AppHelper.payType == 4)
          price = new StringBuilder().append(item.price4).append("").toString();
      }
      else if (AppHelper.carType == 2)
      {
        if (AppHelper.payType == 1)
          price = new StringBuilder().append(item.price1A).append("").toString();
        else if (AppHelper.payType == 2)
          price = new StringBuilder().append(item.price2A).append("").toString();
        else if (AppHelper.payType == 3)
          price = new StringBuilder().append(item.price3A).append("").toString();
        else if (AppHelper.payType == 4)
          price = new StringBuilder().append(item.price4A).append("").toString();
      }
      else if (AppHelper.carType == 3)
      {
        if (AppHelper.payType == 1)
          price = new StringBuilder().append(item.price1B).append("").toString();
        else if (AppHelper.payType == 2)
          price = new StringBuilder().append(item.price2B).append("").toString();
        else if (AppHelper.payType == 3)
          price = new StringBuilder().append(item.price3B).append("").toString();
        else if (AppHelper.payType == 4)
          price = new StringBuilder().append(item.price4B).append("").toString();
      }
      else if (AppHelper.carType == 4)
      {
        if (AppHelper.payType == 1)
          price = new StringBuilder().append(item.price1C).append("").toString();
        else if (AppHelper.payType == 2)
          price = new StringBuilder().append(item.price2C).append("").toString();
        else if (AppHelper.payType == 3)
          price = new StringBuilder().append(item.price3C).append("").toString();
        else if (AppHelper.payType == 4)
          price = new StringBuilder().append(item.price4C).append("").toString();
      }
    }
    catch (Exception exception)
    {
      // Any exception while reading the chosen field falls back to "0", the same text shown when
      // carType or payType is out of range.
      price = "0";
    }
    // The sar string is appended with no separator, so a price of 25 shows as 25 followed directly
    // by that text.
    holder.priceView.setText(new StringBuilder().append(price).append(this.context.getString(R.string.sar)).toString());
    // fileName is appended to shopImagesUrl with no separator, so it must be a path relative to
    // that base.
    Picasso.get().load(ServerApi.shopImagesUrl + items.get(position).fileName).into(holder.imageView, null);
    // Add-to-cart gets the edit listener, which sets cartMode true. Buy-now gets the view
    // listener, which sets it false.
    holder.addToCartView.setOnClickListener(new AmountEditClickListener(this, position));
    holder.buyNowView.setOnClickListener(new AmountViewClickListener(this, position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Inflated without attaching, because RecyclerView adds the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cards, parent, false);
    return new CardViewHolder(view);
  }

  public class CardViewHolder extends RecyclerView.ViewHolder
  {
    public TextView nameView;
    public TextView priceView;
    public TextView buyNowView;
    public TextView addToCartView;
    public ImageView imageView;

    public CardViewHolder(View view)
    {
      super(view);
      this.nameView = view.findViewById(R.id.item_card_name);
      this.priceView = view.findViewById(R.id.item_card_price);
      this.buyNowView = view.findViewById(R.id.item_card_buy_now);
      this.addToCartView = view.findViewById(R.id.item_card_add_to_chart);
      this.imageView = view.findViewById(R.id.card_image);
    }
  }
}
