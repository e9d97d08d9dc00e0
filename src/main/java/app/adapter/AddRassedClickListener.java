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
    // static. balance takes the row's newBalance, and the row is read at click time.
    MySubShopItem rassedInfo = new MySubShopItem();
    rassedInfo.balance = MyAccountReportAdapter.items.get(this.position).newBalance;
    rassedInfo.username = MyAccountReportAdapter.items.get(this.position).userName;
    rassedInfo.id = MyAccountReportAdapter.items.get(this.position).userId;
    rassedInfo.email = MyAccountReportAdapter.items.get(this.position).email;
    rassedInfo.mobile = MyAccountReportAdapter.items.get(this.position).mobileNo;
    AddRassedActivity.rassedInfo = rassedInfo;
    this.adapter.context.startActivity(new Intent(this.adapter.context, AddRassedActivity.class));
  }
}
