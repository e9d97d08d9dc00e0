/*
 * RecyclerView adapter that shows one card per GainRecord. The constructor replaces the static
 * items list, onCreateViewHolder inflates item_my_gain_report, and onBindViewHolder fills three
 * text views from the record at that position using localized string prefixes. Because items is
 * static, every instance reads the list given to the most recently built adapter, and getItemCount
 * follows that same list.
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
import app.data.storage.GainRecord;

import com.ma.souqcard.R;

import java.util.ArrayList;

public class GainReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Shared by all instances; starts empty, so getItemCount returns 0 until a constructor assigns
     * a list.
     */
    public static ArrayList<GainRecord> items=new ArrayList<>();

    public GainReportAdapter(Context context, ArrayList<GainRecord> items1) {
        items = items1;
        this.context= context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_gain_report, parent, false);
        return new GainReportHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GainReportHolder viewHolder = (GainReportHolder) holder;

        viewHolder.rassedView.setText(context.getString(R.string.montaj_shira)+items.get(position).cardName);
        // The raw date string goes through AppHelper.parseJsonDate rather than being shown as
        // stored.
        String json=items.get(position).dateOrder;
        viewHolder.dateView.setText(AppHelper.parseJsonDate(json));
        // Builds a multi-line summary. The gain value is followed by the sar suffix, and isPaid
        // picks tam_shahen when true and no_tam_shahen when false.
        viewHolder.dataView.setText(context.getString(R.string.number_talab)+items.get(position).id+"\n "
                +context.getString(R.string.client_number)+items.get(position).mName+"\n "
                +context.getString(R.string.s3er_bataka)+items.get(position).cardPrice+"\n "
                +context.getString(R.string.gain)+items.get(position).mBalance
                +context.getString(R.string.sar)+"\n "
                +context.getString(R.string.gain_status)+
                (items.get(position).isPaid?context.getString(R.string.tam_shahen):context.getString(R.string.no_tam_shahen)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class GainReportHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView dataView;
        public TextView rassedView;
        public GainReportHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_my_gain_report_date);
            dataView = itemView.findViewById(R.id.item_my_gain_report_data);
            rassedView = itemView.findViewById(R.id.item_my_gain_report_rassed);
        }
    }
}
