// Stand-in for the IronSource banner sizes (the ad service is not served).
package b.h.e;

public class d0 {
    /** The standard banner. */
    public static final d0 e = new d0();
}
