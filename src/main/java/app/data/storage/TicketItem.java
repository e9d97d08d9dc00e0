/*
 * Plain holder for one message ticket. Its fields start empty and isDone starts false.
 */
package app.data.storage;

public class TicketItem
{
    public String id = "";
    public String insertedDate = "";
    public String userName = "";
    public String message = "";
    public String title = "";
    public boolean isDone = false;
}
