/*
 * Plain mutable record for a market item: id, name, image file name, active flag, card counts and
 * several price columns. Every field has a non-null default, so a new instance can be read before
 * any data is loaded. Prices come as a base set of four plus A, B and C variants of the same four,
 * and isFromApi is a string.
 */
package app.data.storage;

public class MarketData
{
    public String id = "";
    public String name = "";
    public String fileName = "";
    public double price1 = 0;
    public double price2 = 0;
    public double price3 = 0;
    public double price4 = 0;
    public boolean active = true;
    public int cardNo = 0;
    public int cardNoi = 0;
    public String isFromApi = "";
    public double newPrice = 0;
    public double price1A = 0;
    public double price2A = 0;
    public double price3A = 0;
    public double price4A = 0;
    public double price1B = 0;
    public double price2B = 0;
    public double price3B = 0;
    public double price4B = 0;
    public double price1C = 0;
    public double price2C = 0;
    public double price3C = 0;
    public double price4C = 0;
}
