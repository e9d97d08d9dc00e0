/*
 * Plain holder for one balance request with its bank account details. Text fields start empty and
 * isDone starts false.
 */
package app.data.storage;

public class RequestRecord
{
    public String id = "";
    public String email = "";
    public String insertedDate = "";
    public String mobileNo = "";
    public String userName = "";
    public String requestBalance = "";
    public String accountName = "";
    public String accountNo = "";
    public boolean isDone = false;
}
