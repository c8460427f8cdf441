// Stand-in for a Google API status: a code (0 success) and a message.
package d.e.b.a.d.m;

public class c_2 {

    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    final int code;
    final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean u() {
        return code == SUCCESS;
    }
}
