// Stand-in for Play Billing's BillingClientStateListener.
package d.a.a.a;

public interface c_2 {
    void a(e_2 result);
}
