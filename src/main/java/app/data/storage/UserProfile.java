package app.data.storage;

/**
 * Fields default to empty strings, so a fresh instance has no null fields.
 */
public class UserProfile
{
    public String name = "";
    public String email = "";
    public String address = "";
}
