// Stand-in for Play Billing's product-details time-out.
package d.a.a.a;

public record y(k listener) implements Runnable {
    @Override
    public void run() {
        listener.a(p.k, null);
    }
}
