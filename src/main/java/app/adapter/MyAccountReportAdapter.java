/*
 * Binds AccountReportItem rows to a report layout: a movement line, a formatted date, a multi-line
 * block of request and balance amounts, and an add-balance button. The button gets an
 * AddRassedClickListener for that row only when AppHelper.isShop reads as true, ignoring case.
 * Otherwise the button is hidden. That listener reads the row from the static item list by
 * position at tap time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ma.souqcard.R;

import java.util.ArrayList;

import app.data.storage.AccountReportItem;
import app.data.storage.AppHelper;

public class MyAccountReportAdapter extends RecyclerView.Adapter
{
  /**
   * Each construction replaces this list. AddRassedClickListener reads this static field, so it
   * sees the latest adapter's data.
   */
  public static ArrayList<AccountReportItem> items = new ArrayList();
  public Context context;

  public MyAccountReportAdapter(Context context, ArrayList<AccountReportItem> items)
  {
    MyAccountReportAdapter.items = items;
    // The context supplies the label strings here and is what AddRassedClickListener starts the
    // activity from.
    this.context = context;
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    ReportViewHolder holder = (ReportViewHolder) viewHolder;
    // The movement string and the message are joined with no separator.
    holder.rassedView.setText(this.context.getString(R.string.movement) + items.get(position).message);
    // insertedDate is passed through AppHelper.parseJsonDate before display.
    holder.dateView.setText(AppHelper.parseJsonDate(items.get(position).insertedDate));
    // Outstanding is sumRequestBalance - sumPaied, e.g. 500 - 300 gives 200. Every amount line ends
    // with the sar string.
    StringBuilder reportText = new StringBuilder().append(this.context.getString(R.string.number_talab)).append(items.get(position).id).append("\n").append(this.context.getString(R.string.client_number)).append(items.get(position).userName).append("\n").append(this.context.getString(R.string.almablagh)).append(items.get(position).requestBalance).append(this.context.getString(R.string.sar)).append("\n").append(this.context.getString(R.string.mosadad)).append(items.get(position).paied).append(this.context.getString(R.string.sar)).append("\n").append(this.context.getString(R.string.string2)).append(items.get(position).sumRequestBalance).append(this.context.getString(R.string.sar)).append("\n").append(this.context.getString(R.string.ejmaly_mosadad)).append(items.get(position).sumPaied).append(this.context.getString(R.string.sar)).append("\n").append(this.context.getString(R.string.ejmaly_mostahak)).append(items.get(position).sumRequestBalance - items.get(position).sumPaied).append(this.context.getString(R.string.sar)).append("\n").append(this.context.getString(R.string.rassed_befor)).append(items.get(position).oldBalance).append(this.context.getString(R.string.sar)).append("\n").append(this.context.getString(R.string.ejmaly_rassed)).append(items.get(position).newBalance).append(this.context.getString(R.string.sar));
    holder.dataView.setText(reportText.toString());
    // toLowerCase makes "True" or "TRUE" count as shop mode. Any other text, including empty,
    // leads to the hide step below.
    if (AppHelper.isShop.toLowerCase().equals("true"))
    {
      // In shop mode the method returns here and skips the hide step.
      holder.addRassedButton.setOnClickListener(new AddRassedClickListener(this, position));
      return;
    }
    // INVISIBLE keeps the button's space in the layout.
    holder.addRassedButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_account_madin_report, parent, false);
    return new ReportViewHolder(view);
  }

  public class ReportViewHolder extends RecyclerView.ViewHolder
  {
    public TextView dateView;
    public TextView dataView;
    public TextView rassedView;
    public Button addRassedButton;

    public ReportViewHolder(View view)
    {
      super(view);
      this.dateView = view.findViewById(R.id.item_my_account_report_date);
      this.dataView = view.findViewById(R.id.item_my_account_report_data);
      this.rassedView = view.findViewById(R.id.item_my_account_report_rassed);
      this.addRassedButton = view.findViewById(R.id.bt_add_rassed);
    }
  }
}
