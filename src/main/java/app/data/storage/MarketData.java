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
    public double minX = 0;
    public double minY = 0;
    public double maxX = 0;
    public double maxY = 0;
    public double centerX = 0;
    public double centerY = 0;
    public double radiusX = 0;
    public double radiusY = 0;
    public double offsetX = 0;
    public double offsetY = 0;
    public double scaleX = 0;
    public double scaleY = 0;
    public double rotation = 0;
}
