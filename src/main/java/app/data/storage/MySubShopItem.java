/*
 * Plain holder for one sub-shop account. Text fields start empty, active starts false, and balance
 * is kept as text.
 */
package app.data.storage;

public class MySubShopItem
{
    public String id = "";
    public String username = "";
    public String name = "";
    public String mobile = "";
    public String email = "";
    public String balance = "";
    public boolean active = false;
    public String responsibleShop = "";
    public String companyName = "";
}
