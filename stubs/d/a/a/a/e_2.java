// Stand-in for Play Billing's BillingResult.
package d.a.a.a;

public class e_2 {
    /**
     * This holds only the response code, while Play Billing's BillingResult also carries a debug
     * message.
     */
    public int a;
}
