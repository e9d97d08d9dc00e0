/*
 * Print button handler for MyCardBuyAdapter rows. It copies the record at its position from the
 * static list into a new one-element list and stores that in PrintsActivity.cards. Only then does
 * it start PrintsActivity with the adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.data.storage.CardPurchaseRecord;

import com.ma.thiqacard.activity.PrintsActivity;

import java.util.ArrayList;

public class PrintCardClickListener implements View.OnClickListener {
    private final MyCardBuyAdapter adapter;
    private final int position;
    public PrintCardClickListener(MyCardBuyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        ArrayList<CardPurchaseRecord> cards = new ArrayList<>();
        cards.add(MyCardBuyAdapter.items.get(position));
        PrintsActivity.cards = cards;
        adapter.context.startActivity(new Intent(adapter.context, PrintsActivity.class));
    }
}
