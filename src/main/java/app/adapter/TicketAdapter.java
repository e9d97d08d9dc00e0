/*
 * Feeds a RecyclerView with one row per ticket. Each row shows a formatted insertion date above a
 * multi-line text block built from the ticket's id, user name, title, open/closed status and
 * message. The ticket list lives in a static field that the constructor overwrites, so every
 * instance reads the same list and the most recent construction wins. RecyclerView calls
 * onCreateViewHolder to inflate item_my_ticket and onBindViewHolder to fill it, and getItemCount
 * bounds the positions it asks for.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.storage.AppHelper;
import app.data.storage.TicketItem;

import com.ma.souqcard.R;

import java.util.ArrayList;

public class TicketAdapter  extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    public Context context;
    /**
     * Static, so all instances share it. The constructor stores the caller's list reference rather
     * than a copy, so later changes to that list show here once the adapter is notified.
     */
    public static ArrayList<TicketItem> tickets = new ArrayList<>();

    /**
     * Caches the two text views, looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder
    {
        public TextView dateView;
        public TextView dataView;

        public TicketViewHolder(View itemView) {
            super(itemView);
            this.dateView = itemView.findViewById(R.id.item_my_ticket_report_date);
            this.dataView = itemView.findViewById(R.id.item_my_ticket_report_data);
        }
    }


    public TicketAdapter(Context context, ArrayList<TicketItem> ticketsList) {
        TicketAdapter.tickets = ticketsList;
        // Kept for reading string resources in onBindViewHolder.
        this.context = context;
    }



    @Override
    public TicketAdapter.TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout for a single ticket item.
        View ticketView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_ticket, parent, false);
        TicketViewHolder viewHolder = new TicketViewHolder(ticketView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TicketAdapter.TicketViewHolder holder, int position) {
        // parseJsonDate yields an empty string when insertedDate cannot be parsed, so the date row
        // is left blank rather than the bind failing.
        holder.dateView.setText(AppHelper.parseJsonDate(tickets.get(position).insertedDate));
        // Each label is followed directly by its value with no separator added. Lines are joined
        // by a newline plus a space. The isDone flag chooses between the open and closed labels.
        holder.dataView.setText(context.getString(R.string.number_talab) + tickets.get(position).id + "\n "
                + context.getString(R.string.client_number) + tickets.get(position).userName + "\n "
                + context.getString(R.string.ticket_title) + tickets.get(position).title + "\n "
                + context.getString(R.string.ticket_stutas) + (!tickets.get(position).isDone ? context.getString(R.string.ticket_open):context.getString(R.string.titck_close)) + "\n "
                + context.getString(R.string.message) + tickets.get(position).message);
    }


    @Override
    public int getItemCount() {
        // Reads the static list, so it reflects whichever list the most recent constructor stored.
        return tickets.size();
    }
}
