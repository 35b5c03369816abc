// Stand-in for Play Billing's product asked for in a details query.
package d.a.a.a;

public class q {
    public final String sku;

    public q(String sku) {
        this.sku = sku;
    }
}
