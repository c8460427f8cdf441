// Stand-in for Volley's response listener interfaces.
package d.a.b;

public class p {

    // Told the parsed response.
    public interface b_2<T> {
        void a(T response);
    }

    // Told the error of a failed request.
    public interface a_2 {
        void a(t error);
    }
}
