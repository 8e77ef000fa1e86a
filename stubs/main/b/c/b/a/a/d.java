// Stand-in for the ad SDK's ad request `b.c.b.a.a.d` and its builder `a_2`; it carries nothing.
package b.c.b.a.a;

public class d {

    public static class a_2 {
    }

    public d(a_2 builder, Object unused) {
    }
}
