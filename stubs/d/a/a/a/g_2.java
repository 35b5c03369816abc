// Stand-in for Play Billing's ConsumeResponseListener.
package d.a.a.a;

public interface g_2 {
    void a(e_2 result, String token);
}
