/*
 * RecyclerView adapter that shows BalanceRequest entries as an account movement report, using
 * item_sub_shop_account_report. Each bind prefixes the record's message with a fixed literal and
 * parses the insertion date. It then lists the id, user, amount and balances, and hides both
 * add-balance buttons. Each constructor replaces the static items list, so every instance shows
 * the last list given.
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

import app.data.storage.AppHelper;
import app.data.storage.BalanceRequest;

import com.ma.souqcard.R;

import java.util.ArrayList;

public class SubShopAccountReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * This static field is separate from SubShopRequestAdapter.items even though both hold
     * BalanceRequest, so the two adapters do not overwrite each other's lists.
     */
    public static ArrayList<BalanceRequest> items=new ArrayList<>();

    public SubShopAccountReportAdapter(Context context, ArrayList<BalanceRequest> items1) {
        items = items1;
        this.context= context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_shop_account_report, parent, false);
        return new SubShopAccountReportHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubShopAccountReportHolder viewHolder = (SubShopAccountReportHolder) holder;

        // The prefix is a literal written in the code, not a string resource like the other
        // labels.
        viewHolder.rassedView.setText("حركة : "+items.get(position).message);
        String json=items.get(position).insertedDate;
        // The shared layout carries the two buttons that SubShopRequestAdapter uses. This report
        // sets them INVISIBLE on every bind and attaches no listeners, and INVISIBLE still keeps
        // their space in the row.
        viewHolder.addRassedAjelButton.setVisibility(View.INVISIBLE);
        viewHolder.addRassedCashButton.setVisibility(View.INVISIBLE);
        viewHolder.dateView.setText(AppHelper.parseJsonDate(json));
        viewHolder.dataView.setText(context.getString(R.string.number_talab)+items.get(position).id+"\n "
                +context.getString(R.string.client_number)+items.get(position).userName+"\n "
                +context.getString(R.string.almablagh)+items.get(position).requestBalance+context.getString(R.string.sar)+"\n "
                +context.getString(R.string.rassed_befor)+items.get(position).oldBalance+context.getString(R.string.sar)+"\n "
                +context.getString(R.string.ejmaly_rassed)+items.get(position).newBalance+context.getString(R.string.sar));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holder that repeats SubShopRequestHolder's view lookups, including both buttons, because
     * both adapters use the same layout.
     */
    public class SubShopAccountReportHolder extends RecyclerView.ViewHolder {

        public Button addRassedAjelButton;
        public Button addRassedCashButton;
        public TextView dateView;
        public TextView dataView;
        public TextView rassedView;
        public SubShopAccountReportHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_sub_shop_account_report_date);
            dataView = itemView.findViewById(R.id.item_sub_shop_account_report_data);
            rassedView = itemView.findViewById(R.id.item_sub_shop_account_report_rassed);
            addRassedAjelButton = itemView.findViewById(R.id.bt_add_rassed_ajel);
            addRassedCashButton = itemView.findViewById(R.id.bt_add_rassed_cash);

        }
    }
}
