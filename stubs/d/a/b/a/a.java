// Stand-in for the compiler's string-joining helper.
package d.a.b.a;

public class a {
    public static String a(StringBuilder sb, String... parts) {
        for (String part : parts) sb.append(part);
        return sb.toString();
    }
}
