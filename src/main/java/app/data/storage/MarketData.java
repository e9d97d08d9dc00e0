package app.data.storage;

/**
 * Plain holder with non-null defaults: strings are empty, numbers zero and active true. A fresh
 * instance needs no null checks.
 */
public class MarketData
{
    public String title = "";
    public String code = "";
    public String symbol = "";
    public double priceOpen = 0;
    public double priceClose = 0;
    public double priceHigh = 0;
    public double priceLow = 0;
    public boolean active = true;
    public int rank = 0;
    public int count = 0;
    public String note = "";
    public double priceAlt = 0;
    public double priceOpen2 = 0;
    public double priceClose2 = 0;
    public double priceHigh2 = 0;
    public double priceLow2 = 0;
    public double priceOpen3 = 0;
    public double priceClose3 = 0;
    public double priceHigh3 = 0;
    public double priceLow3 = 0;
    public double priceOpen4 = 0;
    public double priceClose4 = 0;
    public double priceHigh4 = 0;
    public double priceLow4 = 0;
}
