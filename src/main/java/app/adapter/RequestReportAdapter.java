/*
 * RecyclerView adapter listing RequestRecord entries from item_my_request_report. Each row gets a
 * status line chosen by isDone, a parsed insertion date, and a block with the order id, user
 * details, requested balance, and account name and number. Items live in a static list that each
 * constructor overwrites, so all instances share the last list passed.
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
import app.data.storage.RequestRecord;

import com.ma.souqcard.R;

import java.util.ArrayList;

public class RequestReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Shared across instances and starts empty, giving a count of 0 before any constructor runs.
     */
    public static ArrayList<RequestRecord> items=new ArrayList<>();

    public RequestReportAdapter(Context context, ArrayList<RequestRecord> items1) {
        items = items1;
        this.context= context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_request_report, parent, false);
        return new RequestReportHolder(view);
    }

    /**
     * Silences the lint warning about building displayed text by concatenation, which every
     * setText call here does.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RequestReportHolder viewHolder = (RequestReportHolder) holder;

        // isDone true shows tam_shahen; false shows wait_shahen.
        viewHolder.rassedView.setText(context.getString(R.string.request_status)+(items.get(position).isDone?context.getString(R.string.tam_shahen):context.getString(R.string.wait_shahen)));
        // insertedDate is the field shown as the date, converted by AppHelper.parseJsonDate.
        String json=items.get(position).insertedDate;
        viewHolder.dateView.setText(AppHelper.parseJsonDate(json));
        // Seven labelled lines. Only the requested balance carries the sar suffix, and because the
        // fields are joined by string concatenation, a null field is printed as the text null.
        viewHolder.dataView.setText(context.getString(R.string.number_talab)+items.get(position).id+"\n "
                +context.getString(R.string.client_number)+items.get(position).userName+"\n "
                +context.getString(R.string.phone)+items.get(position).mobileNo+"\n "
                +context.getString(R.string.email)+items.get(position).email+"\n "
                +context.getString(R.string.rassed)+items.get(position).requestBalance
                +context.getString(R.string.sar)+"\n "
                +context.getString(R.string.account_na)+items.get(position).accountName+"\n "
                +context.getString(R.string.account_number)+items.get(position).accountNo);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holder with the status, date and detail views of one row.
     */
    public class RequestReportHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView dataView;
        public TextView rassedView;
        public RequestReportHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_my_request_report_date);
            dataView = itemView.findViewById(R.id.item_my_request_report_data);
            rassedView = itemView.findViewById(R.id.item_my_request_report_rassed);
        }
    }
}
