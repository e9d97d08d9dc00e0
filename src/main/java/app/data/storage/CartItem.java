/*
 * Pairs a card with how many of it are in the cart, starting at one.
 */
package app.data.storage;

public class CartItem
{
    public MarketData card = new MarketData();
    public int amountCount = 1;
}
