// Stand-in for Firebase Realtime Database's value listener.
package d.e.d.q;

public interface s {

    // The data at the listened path, after attaching and after each change.
    void b(a_2 snapshot);

    // Listening was cancelled.
    void a(b_2 error);
}
