/*
 * Holds one bought card as strings. PrintsActivity.readCard fills every field from a JSON row, and
 * cardText formats it for screen and printer.
 */
package app.data.storage;

public class CardPurchaseRecord
{
    public String id = "";
    public String companyName = "";
    public String productName = "";
    public String price = "";
    public String cardNumber = "";
    public String cardSerial = "";
    public String newBalance = "";
    public String date = "";
    public String oldBalance = "";
}
