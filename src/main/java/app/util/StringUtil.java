/*
 * Static helpers that join strings and numbers, do integer scaling, and pass values to a few
 * Android types (TextView, SparseArray, Parcel, PrintStream). The methods share no state and can
 * be called in any order. Methods that take a StringBuilder append to the caller's builder in
 * place, so the caller keeps the added text and any returned string includes what the builder
 * already held.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.x.t;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.io.PrintStream;

public class StringUtil {
    /**
     * Subtracts first, then multiplies, then divides with truncating int division, e.g. (50 - 10)
     * * 3 / 4 = 30. The product can overflow before the division, and a divisor of 0 throws
     * ArithmeticException.
     */
    public static int proportion(int value, int offset, int multiplier, int divisor) {
        return (value - offset) * multiplier / divisor;
    }

    /**
     * Division happens before the offset is added and truncates, e.g. 7 * 3 / 2 + 1 = 10 + 1 = 11.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * Appends the recycler view's exception label to the caller's builder and returns the
     * builder's whole content, not just the label.
     */
    public static String appendExceptionLabel(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.exceptionLabel());
        return sb.toString();
    }

    public static String concatInt(String s, int i) {
        return s + i;
    }

    public static String concatLong(String s, long l) {
        return s + l;
    }

    public static String concatFragment(String s1, Fragment f, String s2) {
        return s1 + f + s2;
    }

    public static String concatStrings(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The builder keeps both appended values after the call, so calling this twice on one builder
     * repeats them.
     */
    public static String appendIntAndString(StringBuilder sb, int num, String str) {
        sb.append(num);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The capacity only sizes the initial buffer and the builder grows past it as needed. A
     * negative value throws NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithParts(int capacityHint, String a, String b, String c, String d) {
        return new StringBuilder(capacityHint)
                .append(a)
                .append(b)
                .append(c)
                .append(d);
    }

    /**
     * String.valueOf turns a null argument into the text "null", so lengthPlus(null, 2) returns 4
     * + 2 = 6 instead of throwing.
     */
    public static int lengthPlus(String s, int num) {
        return String.valueOf(s).length() + num;
    }

    /**
     * The view shows the builder's full content, including any text it held before these two
     * appends.
     */
    public static void appendToView(StringBuilder sb, int num, String text, TextView view) {
        sb.append(num);
        sb.append(text);
        view.setText(sb.toString());
    }

    public static void appendWithChar(StringBuilder sb, String a, char c, String b) {
        sb.append(a);
        sb.append(c);
        sb.append(b);
    }

    public static StringBuilder newBuilderWithTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void printConcat(String a, String b, PrintStream out) {
        out.println(a + b);
    }

    /**
     * SparseArray.put replaces any pair already stored under the same key.
     */
    public static void putPair(String a, String b, SparseArray array, int key) {
        array.put(key, new Pair<>(a, b));
    }

    public static StringBuilder newBuilderWith(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Passes the message and cause to t.v2, then returns a new RemoteException that carries
     * neither. The caller must throw the result itself.
     */
    public static RemoteException remoteError(String message, Throwable cause) {
        t.v2(message, cause);
        return new RemoteException();
    }

    public static IObjectWrapper readInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled as soon as the binder is read, so the caller must not read from
        // it or recycle it again.
        parcel.recycle();
        return result;
    }

    /**
     * The hint only sets the starting capacity, so a hint that is too small still gives the full
     * text.
     */
    public static String buildString(int hint, String part1, int part2) {
        StringBuilder builder = new StringBuilder(hint);
        builder.append(part1).append(part2);
        return builder.toString();
    }

    public static String buildStringFour(int hint, String part1, int part2, String part3, int part4) {
        StringBuilder builder = new StringBuilder(hint);
        builder.append(part1).append(part2).append(part3).append(part4);
        return builder.toString();
    }

    public static String buildStringLong(int hint, String part1, long part2, String part3) {
        StringBuilder builder = new StringBuilder(hint);
        builder.append(part1).append(part2).append(part3);
        return builder.toString();
    }

    public static String buildStringTwo(int hint, String part1, String part2) {
        StringBuilder builder = new StringBuilder(hint);
        builder.append(part1).append(part2);
        return builder.toString();
    }

    public static String buildStringThree(int hint, String part1, String part2, String part3) {
        StringBuilder builder = new StringBuilder(hint);
        builder.append(part1).append(part2).append(part3);
        return builder.toString();
    }
}
