// Stand-in for AndroidX's Fragment: carries nothing.
package androidx.fragment.app;

public class Fragment {
}
