// Stand-in for a Google API exception: the failed status, its code in the message.
package d.e.b.a.d.m;

public class b_2 extends Exception {

    public b_2(c_2 status) {
        super(status.code + ": " + (status.message == null ? "" : status.message));
    }
}
