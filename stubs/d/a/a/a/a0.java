// Stand-in for Play Billing's buy-intent call with extra params.
package d.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public record a0(b_2 client, int apiVersion, j sku, String type, d_2 params, Bundle extras) implements Callable<Bundle> {
    @Override
    public Bundle call() {
        return client.service.getBuyIntent(apiVersion, client.e.getPackageName(), sku.a(), type, extras);
    }
}
