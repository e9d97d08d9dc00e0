/*
 * Plain holder for a contact entry's id, title and image file name, each defaulting to an empty
 * string.
 */
package app.data.storage;

public class ContactDetails
{
    public String id = "";
    public String title = "";
    public String imageFile = "";
}
