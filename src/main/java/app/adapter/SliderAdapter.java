package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ma.souqcard.R;

import java.util.ArrayList;

import app.api.ServerApi;
import app.data.storage.LinkInfo;

public class SliderAdapter extends b.e.a.h_2
{
  public Context context;
  public ArrayList<LinkInfo> items = new ArrayList();

  /**
   * Keeps the caller's list itself, not a copy, so later changes to it show up on the next bind.
   */
  public SliderAdapter(Context context, ArrayList<LinkInfo> items)
  {
    this.items = items;
    this.context = context;
    b();
  }

  @Override
  public int a()
  {
    return this.items.size();
  }

  @Override
  public b.e.a.h_2.b_2 a(ViewGroup parent)
  {
    return new SliderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_slider, parent, false));
  }

  @Override
  public void a(b.e.a.h_2.b_2 viewHolder, int position)
  {
    SliderViewHolder holder = (SliderViewHolder) viewHolder;
    LinkInfo item = this.items.get(position);
    // linkTitle is appended to ServerApi.shopImagesUrl with no separator, so it must be a path
    // relative to that base.
    b.f.a.u.a().a(ServerApi.shopImagesUrl + item.linkTitle).a(holder.image, null);
    holder.rootView.setOnClickListener(new UrlClickListener(this, item));
  }

  public class SliderViewHolder extends b.e.a.h_2.b_2
  {
    public ImageView image;
    public View rootView;

    public SliderViewHolder(View view)
    {
      super(view);
      this.image = ((ImageView)view.findViewById(R.id.img_slider));
      this.rootView = view;
    }
  }
}
