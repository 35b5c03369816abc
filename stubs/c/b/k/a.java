// Stand-in for AppCompat's ActionBar, under the name the app's copy gives it.
package c.b.k;

public abstract class a {

    // Called when another action bar replaces this one
    public abstract void f();
}
