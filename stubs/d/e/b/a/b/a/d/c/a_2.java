// Stand-in for a Google sign-in options extension: carries nothing.
package d.e.b.a.b.a.d.c;

public class a_2 {
}
