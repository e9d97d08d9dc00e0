/*
 * RecyclerView adapter for pending and finished BalanceRequest entries. Each row shows a status
 * chosen by isDone, a parsed date and the requester's details, and shows its two add buttons only
 * while the request is not done. Both buttons get click listeners carrying this adapter and the
 * row position; those listeners read the static items list at that position and hand the adapter
 * to ServerApi.addRassedToShop. refresh redraws all rows after the list changes.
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

public class SubShopRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Static so AjelRassedClickListener and CashRassedClickListener can read the request at a
     * position; each constructor replaces it.
     */
    public static ArrayList<BalanceRequest> items=new ArrayList<>();

    public SubShopRequestAdapter(Context context, ArrayList<BalanceRequest> items1) {
        items = items1;
        this.context= context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the account report layout, so the view ids match SubShopAccountReportAdapter.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_shop_account_report, parent, false);
        return new SubShopRequestHolder(view);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubShopRequestHolder viewHolder = (SubShopRequestHolder) holder;

        viewHolder.rassedView.setText(context.getString(R.string.request_status)+(items.get(position).isDone?context.getString(R.string.tam_shahen):context.getString(R.string.wait_shahen)));
        // Each branch sets both buttons on every bind because holders are recycled: a done row
        // bound after a pending one would otherwise keep visible buttons. isDone false gives
        // VISIBLE; isDone true gives INVISIBLE.
        int vis;
        if(!items.get(position).isDone){
            vis=View.VISIBLE;
            viewHolder.addRassedAjelButton.setVisibility(vis);    viewHolder.addRassedCashButton.setVisibility(vis);
        }else { vis = View.INVISIBLE;  viewHolder.addRassedAjelButton.setVisibility(vis);viewHolder.addRassedCashButton.setVisibility(vis);}

        String json=items.get(position).insertedDate;
        viewHolder.dateView.setText(AppHelper.parseJsonDate(json));
        viewHolder.dataView.setText(context.getString(R.string.number_talab)+items.get(position).id+"\n "
                +context.getString(R.string.client_number)+items.get(position).userName+"\n "
                +context.getString(R.string.phone)+items.get(position).mobileNo+"\n "
                +context.getString(R.string.email)+items.get(position).email+"\n "
                +context.getString(R.string.rassed)+items.get(position).requestBalance
                +context.getString(R.string.sar)+"\n "
                +context.getString(R.string.mohawal_rassed_name)+items.get(position).accountName+"\n "
                +context.getString(R.string.account_number)+items.get(position).accountNo);
        // Listeners are attached even when the buttons are hidden, but an INVISIBLE view does not
        // receive touches.
        viewHolder.addRassedCashButton.setOnClickListener(new CashRassedClickListener(this,position));
        viewHolder.addRassedAjelButton.setOnClickListener(new AjelRassedClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Calls notifyDataSetChanged to redraw every row; use it after the static items list changes
     * so bound positions and button visibility match the data.
     */
    public void refresh() {
        notifyDataSetChanged();
    }


    public class SubShopRequestHolder extends RecyclerView.ViewHolder {
        public Button addRassedCashButton;
        public Button addRassedAjelButton;
        public TextView dateView;
        public TextView dataView;
        public TextView rassedView;
        public SubShopRequestHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_sub_shop_account_report_date);
            dataView = itemView.findViewById(R.id.item_sub_shop_account_report_data);
            rassedView = itemView.findViewById(R.id.item_sub_shop_account_report_rassed);
            addRassedCashButton = itemView.findViewById(R.id.bt_add_rassed_cash);
            addRassedAjelButton = itemView.findViewById(R.id.bt_add_rassed_ajel);

        }
    }
}
