/*
 * Plain holder for one product purchase. All fields are strings that start empty, prices and
 * balances included.
 */
package app.data.storage;

public class ProductBuyEntry
{
    public String id = "";
    public String date = "";
    public String newBalance = "";
    public String oldBalance = "";
    public String price = "";
    public String productName = "";
    public String userName = "";
}
