// Stand-in for Play Billing's Purchase.
package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class h_2 {
    /**
     * This keeps the parsed JSON only, while Play Billing's Purchase also keeps the signature.
     */
    public final JSONObject c;

    public h_2(String json) throws JSONException {
        c = new JSONObject(json);
    }
}
