/*
 * Shows ContactDetails rows as a name and an image in the item_company layout. Tapping either view
 * starts CardsActivity for that row, through CardNameClickListener or CardImageClickListener.
 * Those listeners read the row by position from the static list kept here.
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
import app.data.storage.ContactDetails;

public class CardItemAdapter extends RecyclerView.Adapter
{
  /**
   * The field is static so the click listeners can reach it, and each constructor call replaces it
   * for every instance.
   */
  public static ArrayList<ContactDetails> items = new ArrayList();
  public Context context;

  public CardItemAdapter(Context context, ArrayList<ContactDetails> items)
  {
    CardItemAdapter.items = items;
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
    CardItemViewHolder holder = (CardItemViewHolder) viewHolder;
    // Concatenating with "" turns a null title into the text null instead of throwing.
    holder.nameView.setText("" + items.get(position).title);
    holder.nameView.setOnClickListener(new CardNameClickListener(this, position));
    holder.imageView.setOnClickListener(new CardImageClickListener(this, position));
    // The image file is used as the image path after shopImagesUrl.
    Picasso.get().load(ServerApi.shopImagesUrl + items.get(position).imageFile).into(holder.imageView, null);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // attachToRoot is false because RecyclerView attaches the row view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
    return new CardItemViewHolder(view);
  }

  public class CardItemViewHolder extends RecyclerView.ViewHolder
  {
    public TextView nameView;
    public ImageView imageView;

    public CardItemViewHolder(View view)
    {
      super(view);
      this.nameView = view.findViewById(R.id.card_name);
      this.imageView = view.findViewById(R.id.card_image);
    }
  }
}
