// Stand-in for Play Billing's consume call.
package d.a.a.a;

import java.util.concurrent.Callable;

public record t(b_2 client, f_2 params, g_2 listener) implements Callable<Void> {
    @Override
    public Void call() {
        e_2 result = new e_2();
        result.a = client.service.consumePurchase(3, client.e.getPackageName(), params.a);
        client.b().post(() -> listener.a(result, params.a));
        return null;
    }
}
