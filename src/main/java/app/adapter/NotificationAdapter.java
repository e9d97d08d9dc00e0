/*
 * RecyclerView adapter that shows UserProfile entries as notifications, copying each entry's
 * title, body and date straight into three text views of item_notification. The constructor stores
 * the given list in the static items field and keeps no context, and binding reads no string
 * resources.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.storage.UserProfile;

import com.ma.souqcard.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Static and overwritten by each constructor call, so all instances read the last list given.
     */
    public static ArrayList<UserProfile> items=new ArrayList<>();

    public NotificationAdapter(Context context, ArrayList<UserProfile> items1) {
        items = items1;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationHolder viewHolder = (NotificationHolder) holder;

        viewHolder.bodyView.setText(items.get(position).body);
        // Unlike the report adapters, the date is displayed as stored, without
        // AppHelper.parseJsonDate.
        viewHolder.dateView.setText(items.get(position).date);
        viewHolder.titleView.setText(items.get(position).title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holder for the body, date and title views, looked up once when the row is inflated.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {

        public TextView bodyView;
        public TextView dateView;
        public TextView titleView;
        public NotificationHolder(View itemView) {
            super(itemView);
            bodyView = itemView.findViewById(R.id.item_notification_body);
            dateView = itemView.findViewById(R.id.item_notification_date);
            titleView = itemView.findViewById(R.id.item_notification_title);
        }
    }
}
