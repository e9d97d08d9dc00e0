/*
 * Plain holder for one gain row. Text fields start empty and isPaid starts false.
 */
package app.data.storage;

public class GainRecord
{
    public String id = "";
    public String cardName = "";
    public String cardPrice = "";
    public String dateOrder = "";
    public String mBalance = "";
    public String mName = "";
    public boolean isPaid = false;
}
