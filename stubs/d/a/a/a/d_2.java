// Stand-in for Play Billing's BillingFlowParams.
package d.a.a.a;

import java.util.ArrayList;

public class d_2 {
    public boolean a;
    public String b, c, d;
    public int e;
    public ArrayList<j> f;
    public boolean g;
}
