// Stand-in for the IronSource ad error (the ad service is not served).
package b.h.e.e2;

public class c_2 {
}
