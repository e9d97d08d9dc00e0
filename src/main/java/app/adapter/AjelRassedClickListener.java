/*
 * Click handler for one row of SubShopRequestAdapter: it reads that row's request id, user id and
 * requestBalance from the shared static items list, then sends them with AppHelper.accountId and a
 * fixed "0" as the last argument to ServerApi.addRassedToShop.
 */
package app.adapter;

import android.view.View;

import app.api.ServerApi;
import app.data.storage.AppHelper;

public class AjelRassedClickListener implements View.OnClickListener {
    private final SubShopRequestAdapter adapter;
    private final int position;
    public AjelRassedClickListener(SubShopRequestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        ServerApi.addRassedToShop(adapter.context,position,adapter,SubShopRequestAdapter.items.get(position).id
                ,SubShopRequestAdapter.items.get(position).userId,AppHelper.accountId
                ,SubShopRequestAdapter.items.get(position).requestBalance,"0");

    }
}
