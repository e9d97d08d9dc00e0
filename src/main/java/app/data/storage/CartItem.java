package app.data.storage;

public class CartItem
{
}
