/*
 * Shows AccountReportItem rows in the item_my_account_report layout. It uses the same movement and
 * date lines as MyAccountReportAdapter, but its block has only the id, user name, requested amount
 * and old and new balances. There is no button and no click handling.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ma.souqcard.R;

import java.util.ArrayList;

import app.data.storage.AccountReportItem;
import app.data.storage.AppHelper;

public class SimpleReportAdapter extends RecyclerView.Adapter
{
  /**
   * A static list that each constructor call replaces, shared by all instances.
   */
  public static ArrayList<AccountReportItem> items = new ArrayList();
  public Context context;

  public SimpleReportAdapter(Context context, ArrayList<AccountReportItem> items)
  {
    SimpleReportAdapter.items = items;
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
    ReportViewHolder holder = (ReportViewHolder) viewHolder;
    // The movement string and the message are joined directly, with no separator.
    holder.rassedView.setText(this.context.getString(R.string.movement) + items.get(position).message);
    // The date text is whatever AppHelper.parseJsonDate returns for insertedDate.
    holder.dateView.setText(AppHelper.parseJsonDate(items.get(position).insertedDate));
    // Five lines: id, client, requested amount, balance before and balance after, with the sar
    // string after each amount. The first line break is followed by a space, so the client line
    // starts with one.
    StringBuilder reportText = new StringBuilder().append(this.context.getString(R.string.number_talab)).append(items.get(position).id).append("\n ").append(this.context.getString(R.string.client_number)).append(items.get(position).userName).append("\n").append(this.context.getString(R.string.almablagh)).append(items.get(position).requestBalance).append(this.context.getString(R.string.sar)).append("\n").append(this.context.getString(R.string.rassed_befor)).append(items.get(position).oldBalance).append(this.context.getString(R.string.sar)).append("\n").append(this.context.getString(R.string.ejmaly_rassed)).append(items.get(position).newBalance).append(this.context.getString(R.string.sar));
    holder.dataView.setText(reportText.toString());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // Inflated without attaching, as RecyclerView requires.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_account_report, parent, false);
    return new ReportViewHolder(view);
  }

  public class ReportViewHolder extends RecyclerView.ViewHolder
  {
    public TextView dateView;
    public TextView dataView;
    public TextView rassedView;

    public ReportViewHolder(View view)
    {
      super(view);
      this.dateView = view.findViewById(R.id.item_my_account_report_date);
      this.dataView = view.findViewById(R.id.item_my_account_report_data);
      this.rassedView = view.findViewById(R.id.item_my_account_report_rassed);
    }
  }
}
