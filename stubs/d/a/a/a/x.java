// Stand-in for Play Billing's consume time-out.
package d.a.a.a;

public record x(g_2 listener, f_2 params) implements Runnable {
    @Override
    public void run() {
        listener.a(p.k, params.a);
    }
}
