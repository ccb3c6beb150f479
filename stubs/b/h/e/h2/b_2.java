// Stand-in for the IronSource banner listener (the ad service is not served); d is the load failure.
package b.h.e.h2;

import b.h.e.e2.c_2;

public interface b_2 {
    void e();

    void d(c_2 error);

    void f();
}
