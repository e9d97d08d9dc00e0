/*
 * Plain holder for a slider link. UrlClickListener opens its url, and isActive is kept as a
 * string.
 */
package app.data.storage;

public class LinkInfo
{
    public String image;
    public String url;
    public String isActive;
}
