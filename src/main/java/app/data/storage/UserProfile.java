/*
 * Plain holder of title, body and date text, each defaulting to an empty string.
 */
package app.data.storage;

public class UserProfile
{
    public String title = "";
    public String body = "";
    public String date = "";
}
