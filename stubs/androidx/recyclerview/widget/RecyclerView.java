// Stand-in for AndroidX's RecyclerView: only the label it adds to exception messages.
package androidx.recyclerview.widget;

public class RecyclerView {

    public String exceptionLabel() {
        return " " + toString();
    }
}
