/*
 * Plain holder for one account report row. Text fields default to empty strings so views can show
 * them without null checks. The paid amount and the two sums are doubles that start at 0.
 */
package app.data.storage;

public class AccountReportItem
{
    public String id = "";
    public String userId = "";
    public String message = "";
    public String email = "";
    public String insertedDate = "";
    public String mobileNo = "";
    public String userName = "";
    public String oldBalance = "";
    public String newBalance = "";
    public String requestBalance = "";
    public double paied = 0;
    public double sumPaied = 0;
    public double sumRequestBalance = 0;
}
