/*
 * Lets the user choose a quantity from 1 to 6 of the card in the static selectedCard, then either
 * add it to the cart or buy it at once, depending on the static cartMode. Both must be set before
 * the screen opens. The total shown is the quantity times getSelectedPrice, which picks the price
 * from AppHelper.carType and payType. Confirming goes through handleConfirm to confirmPurchase.
 * handlePaymentResponse applies the server reply by saving the new balance and opening
 * PrintsActivity.
 */
package com.ma.thiqacard.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ServerApi;
import app.data.storage.AppHelper;
import app.data.storage.CartItem;
import app.data.storage.MarketData;

import com.squareup.picasso.Picasso;

import com.ma.souqcard.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmountsActivity extends AppCompatActivity {
    public static boolean cartMode = false;
    /**
     * onCreate reads this directly, so it must not be null when the screen starts.
     */
    public static MarketData selectedCard = null;
    /**
     * The plus and minus icons keep this between 1 and 6.
     */
    public int amountCount = 1;
    public ImageView addAmountIcon;
    public Button confirmButton;
    public ImageView minusAmountIcon;
    public ImageView cardImage;
    public TextView cardNameText, selectedAmountText, moneyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amounts);
        this.cardImage = (ImageView) findViewById(R.id.image_card);
        this.addAmountIcon = (ImageView) findViewById(R.id.image_amount_add);
        this.minusAmountIcon = (ImageView) findViewById(R.id.image_amount_minus);
        this.cardNameText = (TextView) findViewById(R.id.card_name);
        this.selectedAmountText = (TextView) findViewById(R.id.txt_amount_selected);
        this.moneyText = (TextView) findViewById(R.id.txt_amount_money);
        this.confirmButton = (Button) findViewById(R.id.bt_amount_confirm);
        this.cardNameText.setText(selectedCard.name);
        // The image URL is ServerApi.shopImagesUrl followed by the card's fileName.
        Picasso.get().load(ServerApi.shopImagesUrl + selectedCard.fileName).into(this.cardImage, null);
        this.selectedAmountText.setText("" + this.amountCount);
        StringBuilder sb = new StringBuilder();
        // Initial total for quantity 1. For example, a price of 12.5 shows 12.5 followed by the
        // sar string.
        sb.append(this.amountCount * getSelectedPrice());
        sb.append(getString(R.string.sar));
        this.moneyText.setText(sb.toString());
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AmountsActivity.handleConfirm(AmountsActivity.this);
            }
        });
        this.addAmountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capped at 6: a click at 6 leaves the count unchanged but still refreshes both
                // labels. With a price of 10, going from 2 to 3 shows 30.0.
                if (amountCount < 6) {
                    amountCount++;
                }
                moneyText.setText((amountCount * getSelectedPrice()) + getString(R.string.sar));
                selectedAmountText.setText("" + amountCount);
            }
        });
        this.minusAmountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floor of 1, so the quantity never reaches zero and the total never drops to 0
                // from this control.
                if (amountCount > 1) {
                    amountCount--;
                }
                moneyText.setText((amountCount * getSelectedPrice()) + getString(R.string.sar));
                selectedAmountText.setText("" + amountCount);
            }
        });
    }

    /**
     * In cart mode, a CartItem holding the selected card and quantity is added to
     * AppHelper.cartItems and the screen closes. Otherwise a user value of "-1" or empty sends
     * the user to LoginActivity instead of buying.
     */
    public final void confirmPurchase() {
        if (cartMode) {
            CartItem cartItem = new CartItem();
            cartItem.card = selectedCard;
            cartItem.amountCount = this.amountCount;
            AppHelper.cartItems.add(cartItem);
            finish();
            return;
        }
        // An account id of "-1" or an empty id is treated as not logged in.
        if (AppHelper.accountId.equals("-1") || AppHelper.accountId.length() <= 0) {
            Toast.makeText(this, getString(R.string.login_to_continue), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The purchase passes the card's id, cardNo, cardNoi, newPrice and price4C fields together
        // with the chosen quantity.
        ServerApi.buyCards(this, AppHelper.accountId, selectedCard.id, selectedCard.cardNo, selectedCard.cardNoi, selectedCard.newPrice, selectedCard.price4C, this.amountCount);
    }

    /**
     * Static bridge that the confirm button uses to reach confirmPurchase.
     */
    public static void handleConfirm(AmountsActivity amountsActivity) {
        amountsActivity.confirmPurchase();
    }

    /**
     * The server Message is shown before the ID check, so it appears on failure too. On ID "1",
     * the new balance in "InstaLink" is stored under "money" and in AppHelper.balance, then
     * PrintsActivity opens flagged as after a purchase.
     */
    public void handlePaymentResponse(String result) {
        try {
            JSONObject jsonObject = new JSONArray(result).getJSONObject(0);
            Toast.makeText(this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
            if (jsonObject.getString("ID").equals("1")) {
                AppHelper.saveSecureValue(this, "money", jsonObject.getString("InstaLink"));
                AppHelper.balance = jsonObject.getString("InstaLink");
                // The static flag is set before startActivity, so it is already in place when
                // PrintsActivity is created.
                PrintsActivity.afterPurchase = true;
                startActivity(new Intent(this, PrintsActivity.class));
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.operation_failed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Picks one of sixteen prices. carType (1 to 4) selects the group and payType (1 to 4) the
     * price within it. Any other value, or a failure reading selectedCard, yields 0.0.
     */
    public final double getSelectedPrice() {
        // Examples: carType 3 with payType 2 returns price2B, and carType 2 with payType 5 falls
        // through every branch and returns 0.0.
        double price = 0.0d;
        try {
            if (AppHelper.carType == 1) {
                if (AppHelper.payType == 1) {
                    price = selectedCard.price1;
                } else if (AppHelper.payType == 2) {
                    price = selectedCard.price2;
                } else if (AppHelper.payType == 3) {
                    price = selectedCard.price3;
                } else if (AppHelper.payType == 4) {
                    price = selectedCard.price4;
                }
            } else if (AppHelper.carType == 2) {
                if (AppHelper.payType == 1) {
                    price = selectedCard.price1A;
                } else if (AppHelper.payType == 2) {
                    price = selectedCard.price2A;
                } else if (AppHelper.payType == 3) {
                    price = selectedCard.price3A;
                } else if (AppHelper.payType == 4) {
                    price = selectedCard.price4A;
                }
            } else if (AppHelper.carType == 3) {
                if (AppHelper.payType == 1) {
                    price = selectedCard.price1B;
                } else if (AppHelper.payType == 2) {
                    price = selectedCard.price2B;
                } else if (AppHelper.payType == 3) {
                    price = selectedCard.price3B;
                } else if (AppHelper.payType == 4) {
                    price = selectedCard.price4B;
                }
            } else if (AppHelper.carType == 4) {
                if (AppHelper.payType == 1) {
                    price = selectedCard.price1C;
                } else if (AppHelper.payType == 2) {
                    price = selectedCard.price2C;
                } else if (AppHelper.payType == 3) {
                    price = selectedCard.price3C;
                } else if (AppHelper.payType == 4) {
                    price = selectedCard.price4C;
                }
            }
        } catch (Exception ignored) {
        }
        return price;
    }
}
