// Stand-in for the pin field library's listener holder.
package d.h.a;

public class b_2 {

    // Told the text once the pin field is full.
    public interface a_2 {
        boolean onTextComplete(String enteredText);
    }
}
