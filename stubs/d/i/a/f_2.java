// Stand-in for OkHttp's call callback: told when a queued call fails.
package d.i.a;

import java.io.IOException;

public interface f_2 {
    void a(t request, IOException e);
}
