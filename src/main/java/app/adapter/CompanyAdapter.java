/*
 * Lists ContactDetails rows as a title and an image from the item_company layout. Tapping either
 * view starts CompanyCardActivity for that row, through the company name and image listeners,
 * which read the static list by position.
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

public class CompanyAdapter extends RecyclerView.Adapter
{
  /**
   * The list is shared and static, so constructing any adapter replaces it for all instances and
   * for listeners already attached.
   */
  public static ArrayList<ContactDetails> items = new ArrayList();
  public Context context;

  public CompanyAdapter(Context context, ArrayList<ContactDetails> items)
  {
    CompanyAdapter.items = items;
    // The context is kept because the click listeners start activities through it.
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
    CompanyViewHolder holder = (CompanyViewHolder) viewHolder;
    // Only the title is shown. The id is passed on when a row is tapped.
    holder.nameView.setText("" + items.get(position).title);
    holder.nameView.setOnClickListener(new CompanyNameClickListener(this, position));
    holder.imageView.setOnClickListener(new CompanyImageClickListener(this, position));
    // The image file is used as the image path after shopImagesUrl. Name and image taps open the
    // same screen.
    Picasso.get().load(ServerApi.shopImagesUrl + items.get(position).imageFile).into(holder.imageView, null);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Uses the same layout as CardItemAdapter, so the holder looks up card_name and card_image.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
    return new CompanyViewHolder(view);
  }

  public class CompanyViewHolder extends RecyclerView.ViewHolder
  {
    public TextView nameView;
    public ImageView imageView;

    public CompanyViewHolder(View view)
    {
      super(view);
      this.nameView = view.findViewById(R.id.card_name);
      this.imageView = view.findViewById(R.id.card_image);
    }
  }
}
