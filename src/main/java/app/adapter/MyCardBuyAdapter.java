/*
 * RecyclerView adapter listing CardPurchaseRecord entries. Each row shows the balance before and
 * after, a parsed date, the card details and a print button. The constructor swaps in the static
 * items list, and PrintCardClickListener later reads that list by index when the button is
 * pressed, so the list must not change between binding and the click. Rows are inflated from
 * item_my_card_buy and wired through MyCardBuyHolder.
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
import app.data.storage.CardPurchaseRecord;

import com.ma.souqcard.R;

import java.util.ArrayList;

public class MyCardBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Static so PrintCardClickListener can reach the bound records without holding its own
     * reference to the list; each new adapter replaces it.
     */
    public static ArrayList<CardPurchaseRecord> items=new ArrayList<>();

    public MyCardBuyAdapter(Context context, ArrayList<CardPurchaseRecord> items1) {
        items = items1;
        this.context= context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_card_buy, parent, false);
        return new MyCardBuyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCardBuyHolder viewHolder = (MyCardBuyHolder) holder;

        // oldBalance and newBalance go on two lines of the same view, each after its own
        // string-resource label.
        viewHolder.rassedView.setText(context.getString(R.string.reassed_kabel)+items.get(position).oldBalance+"\n"+context.getString(R.string.current_rassed)+items.get(position).newBalance);
        String json=items.get(position).date;
        viewHolder.dateView.setText(AppHelper.parseJsonDate(json));
        viewHolder.dataOfCardsView.setText(context.getString(R.string.lamsatk_card)+"\n"+context.getString(R.string.company)
                +items.get(position).companyName+"\n "
                +context.getString(R.string.product)+items.get(position).productName+"\n"
                +context.getString(R.string.serial)+items.get(position).cardSerial+"\n "
                +context.getString(R.string.card_number2)+items.get(position).cardNumber+"\n"
                +context.getString(R.string.alkima)+items.get(position).price
                +context.getString(R.string.sar));
        // A new listener is set on every bind, so a recycled holder's button always carries the
        // position it was last bound to, not an earlier one.
        viewHolder.printButton.setOnClickListener(new PrintCardClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyCardBuyHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView dataOfCardsView;
        public TextView rassedView;
        public Button printButton;
        public MyCardBuyHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_my_cards_date);
            dataOfCardsView = itemView.findViewById(R.id.item_my_cards_data_of_cards);
            rassedView = itemView.findViewById(R.id.item_my_cards_rassed);
            printButton = itemView.findViewById(R.id.bt_print_card);
        }
    }
}
