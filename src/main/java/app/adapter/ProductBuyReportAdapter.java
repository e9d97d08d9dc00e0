/*
 * RecyclerView adapter for ProductBuyEntry rows in item_product_buy_report. Each bind shows the
 * product name, a parsed date and a summary of order id, user name, price and balances. The
 * constructor replaces the shared static items list, so getItemCount and binding follow the list
 * of the last adapter built.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.storage.AppHelper;
import app.data.storage.ProductBuyEntry;

import com.ma.souqcard.R;

import java.util.ArrayList;

public class ProductBuyReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Static list shared by all instances; it stays empty until a constructor runs.
     */
    public static ArrayList<ProductBuyEntry> items=new ArrayList<>();

    public ProductBuyReportAdapter(Context context, ArrayList<ProductBuyEntry> items1) {
        items = items1;
        this.context= context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_buy_report, parent, false);
        return new ProductBuyReportHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductBuyReportHolder viewHolder = (ProductBuyReportHolder) holder;

        // Uses the same montaj_shira prefix as GainReportAdapter, here followed by the product
        // name.
        viewHolder.rassedView.setText(context.getString(R.string.montaj_shira)+items.get(position).productName);
        String json=items.get(position).date;
        viewHolder.dateView.setText(AppHelper.parseJsonDate(json));
        // Price, balance before and balance after each end with the sar suffix. For example, a
        // price of 10 with balances of 50 and 40 appears as three lines in that order, each value
        // followed by sar.
        viewHolder.dataView.setText(context.getString(R.string.number_talab)+items.get(position).id+"\n"
                +context.getString(R.string.client_number)+items.get(position).userName+"\n "
                +context.getString(R.string.almablagh)+items.get(position).price+context.getString(R.string.sar)+"\n "
                +context.getString(R.string.rassed_befor)+items.get(position).oldBalance+context.getString(R.string.sar)+"\n "
                +context.getString(R.string.ejmaly_rassed)+items.get(position).newBalance+context.getString(R.string.sar));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holder for the date, data and product-name views of one row.
     */
    public class ProductBuyReportHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView dataView;
        public TextView rassedView;
        public ProductBuyReportHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_my_product_report_date);
            dataView = itemView.findViewById(R.id.item_my_product_report_data);
            rassedView = itemView.findViewById(R.id.item_my_product_report_rassed);
        }
    }
}
