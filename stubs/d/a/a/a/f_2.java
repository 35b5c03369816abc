// Stand-in for Play Billing's ConsumeParams.
package d.a.a.a;

public class f_2 {
    public String a;
}
