/*
 * Click handler for a sub-shop row. It hands the row's item to AddRassedActivity through that
 * activity's static rassedInfo field, then starts the activity with the adapter's context. The
 * position is fixed when the listener is built, so it indexes whatever the static
 * MySubShopAdapter.items list holds at the moment of the click.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.ma.thiqacard.activity.AddRassedActivity;

/**
 * Opens AddRassedActivity for the shop at the position bound when the listener was created.
 */
public class SubShopAddRassedClickListener implements View.OnClickListener {
    private final MySubShopAdapter adapter;
    private final int position;
    public SubShopAddRassedClickListener(MySubShopAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // Passed through a static field, so it must be set before startActivity. The item is read
        // from the static list at click time.
        AddRassedActivity.rassedInfo = MySubShopAdapter.items.get(position);
        adapter.context.startActivity(new Intent(adapter.context, AddRassedActivity.class));
    }
}
