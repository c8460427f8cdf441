// Stand-in for Firebase Realtime Database's error: a message.
package d.e.d.q;

public class b_2 {

    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
