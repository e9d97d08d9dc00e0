/*
 * Plain holder for one balance request row. Every text field starts as an empty string and isDone
 * starts false, so a partly filled item shows blanks rather than null.
 */
package app.data.storage;

public class BalanceRequest
{
    public String id = "";
    public String insertedDate = "";
    public String mobileNo = "";
    public String requestBalance = "";
    public String oldBalance = "";
    public String newBalance = "";
    public String message = "";
    public String userName = "";
    public String accountName = "";
    public String accountNo = "";
    public String userId = "";
    public String email = "";
    public boolean isDone = false;
}
