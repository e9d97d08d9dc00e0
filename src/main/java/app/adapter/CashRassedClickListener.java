/*
 * Click handler for one row of SubShopRequestAdapter that calls ServerApi.addRassedToShop with the
 * row's id, user id and requestBalance plus AppHelper.accountId. Unlike AjelRassedClickListener,
 * it passes requestBalance again as the last argument instead of "0".
 */
package app.adapter;

import android.view.View;

import app.api.ServerApi;
import app.data.storage.AppHelper;

public class CashRassedClickListener implements View.OnClickListener {
    private final SubShopRequestAdapter adapter;
    private final int position;
    public CashRassedClickListener(SubShopRequestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        ServerApi.addRassedToShop(adapter.context,position,adapter,SubShopRequestAdapter.items.get(position).id
                ,SubShopRequestAdapter.items.get(position).userId,AppHelper.accountId
                ,SubShopRequestAdapter.items.get(position).requestBalance,SubShopRequestAdapter.items.get(position).requestBalance);

    }
}
