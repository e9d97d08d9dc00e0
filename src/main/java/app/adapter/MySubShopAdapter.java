/*
 * RecyclerView adapter for MySubShopItem rows. Each bind writes the shop's details into one text
 * view and attaches a SubShopAddRassedClickListener, carrying this adapter and the row position,
 * to the add button. As in the other adapters here, the constructor overwrites the static items
 * list, so every instance shows, and reports the size of, the list passed most recently.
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

import app.data.storage.MySubShopItem;

import com.ma.souqcard.R;

import java.util.ArrayList;

public class MySubShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    /**
     * Static and read by SubShopAddRassedClickListener on click, so it must keep the bound order until
     * then.
     */
    public static ArrayList<MySubShopItem> items=new ArrayList<>();

    public MySubShopAdapter(Context context, ArrayList<MySubShopItem> items1) {
        items = items1;
        this.context= context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_sub_shop, parent, false);
        return new MySubShopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MySubShopHolder viewHolder = (MySubShopHolder) holder;

        // The summary lists the responsible shop, company, name, username, mobile and balance with
        // the sar suffix. The active flag selects the active string when true and the not_active
        // string when false.
        viewHolder.dataView.setText( context.getString(R.string.mahal_masool) + items.get(position).responsibleShop +"\n "
                + context.getString(R.string.company_name) + items.get(position).companyName + "\n"
                +context.getString(R.string.name)+items.get(position).name+"\n "
                + context.getString(R.string.user_name)+items.get(position).username+"\n "
                +context.getString(R.string.phone_number)+items.get(position).mobile+"\n "
                +context.getString(R.string.rassed)+items.get(position).balance+context.getString(R.string.sar)+"\n"
                +context.getString(R.string.status)+
                (items.get(position).active?context.getString(R.string.active):context.getString(R.string.not_active)));
        // Replacing the listener on each bind keeps its position in step with the row a recycled
        // holder currently shows.
        viewHolder.addRassedButton.setOnClickListener(new SubShopAddRassedClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holder that caches the data text view and the add button found in item_my_sub_shop, so each
     * bind does not look them up again.
     */
    public class MySubShopHolder extends RecyclerView.ViewHolder {

        public TextView dataView;
        public Button addRassedButton;
        public MySubShopHolder(View itemView) {
            super(itemView);
            dataView = itemView.findViewById(R.id.item_sub_shop_data);
            addRassedButton = itemView.findViewById(R.id.bt_item_add_rassed_to_shop);
        }
    }
}
