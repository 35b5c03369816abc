// Stand-in for Play Billing's buy-intent call (api 3).
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public record u(b_2 client, j sku, String type) implements Callable<Bundle> {
    @Override
    public Bundle call() {
        return client.service.getBuyIntent(3, client.e.getPackageName(), sku.a(), type, null);
    }
}
