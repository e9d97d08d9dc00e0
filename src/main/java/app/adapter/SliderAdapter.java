/*
 * Feeds LinkInfo entries to an auto image slider. Each page loads the entry's image with Picasso
 * and gives the page's root view a UrlClickListener built from the adapter and that entry. Unlike
 * the other adapters here, the list is an instance field, not a static one.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ma.souqcard.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.api.ServerApi;
import app.data.storage.LinkInfo;

public class SliderAdapter extends SliderViewAdapter
{
  public Context context;
  /**
   * The empty default is replaced by the constructor's list.
   */
  public ArrayList<LinkInfo> items = new ArrayList();

  public SliderAdapter(Context context, ArrayList<LinkInfo> items)
  {
    this.items = items;
    this.context = context;
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent)
  {
    // Inflates with the adapter's own context rather than the parent's, and attachToRoot is false.
    return new SliderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_slider, parent, false));
  }

  @Override
  public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, int position)
  {
    SliderViewHolder holder = (SliderViewHolder) viewHolder;
    LinkInfo item = this.items.get(position);
    // image is appended to ServerApi.shopImagesUrl with no separator, so it must be a path
    // relative to that base.
    Picasso.get().load(ServerApi.shopImagesUrl + item.image).into(holder.image, null);
    // The listener gets the item object itself, not a position, so replacing the list later does
    // not change which entry it holds.
    holder.rootView.setOnClickListener(new UrlClickListener(this, item));
  }

  public class SliderViewHolder extends SliderViewAdapter.ViewHolder
  {
    public ImageView image;
    public View rootView;

    public SliderViewHolder(View view)
    {
      super(view);
      this.image = view.findViewById(R.id.img_slider);
      // The whole page view is kept so that the full slide takes the tap.
      this.rootView = view;
    }
  }
}
