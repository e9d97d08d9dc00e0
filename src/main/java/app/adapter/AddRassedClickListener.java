package app.adapter;

import android.content.Intent;
import android.view.View;

import app.data.storage.MySubShopItem;

import com.ma.thiqacard.activity.AddRassedActivity;

public class AddRassedClickListener
  implements View.OnClickListener
{
  public final MyAccountReportAdapter adapter;
  public final int position;

  public AddRassedClickListener(MyAccountReportAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // Copies five fields into a new MySubShopItem, which is handed to AddRassedActivity through a
    // static. rassed takes the row's totalRassed, and the row is read at click time.
    MySubShopItem rassedInfo = new MySubShopItem();
    rassedInfo.rassed = MyAccountReportAdapter.items.get(this.position).totalRassed;
    rassedInfo.subShopCode = MyAccountReportAdapter.items.get(this.position).subShopCode;
    rassedInfo.clientNumber = MyAccountReportAdapter.items.get(this.position).clientNumber;
    rassedInfo.subShopId = MyAccountReportAdapter.items.get(this.position).subShopId;
    rassedInfo.subShopName = MyAccountReportAdapter.items.get(this.position).subShopName;
    AddRassedActivity.rassedInfo = rassedInfo;
    this.adapter.context.startActivity(new Intent(this.adapter.context, AddRassedActivity.class));
  }
}
