/*
 * Static helpers that build strings from text, numbers and objects, write log lines or
 * precondition checks, fill SparseArrays with lists or pairs, and do small Bundle, Parcel,
 * view-inflation and arithmetic tasks. The methods share no state, and each works only on its
 * arguments. Several take a caller's StringBuilder and append to it in place, so the builder keeps
 * the added text after the call as well as returning it. Methods with a capacity argument pass it
 * to the StringBuilder constructor as the starting buffer size.
 */
package app.util;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small string, logging and container helpers. None checks its arguments, and null Strings are
 * appended as the text "null".
 */
public class StringHelper {

    /**
     * Returns the builder itself rather than a String so the caller can keep appending before
     * calling toString.
     */
    public static StringBuilder builderWithTriple(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * capacity only sizes the buffer; longer text is not cut. The message is built even when
     * condition holds.
     */
    public static void checkWithMessage(int capacity, String prefix, int value, boolean condition) {
        Preconditions.checkArgument(condition, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * The message is prefix followed by value, logged at warning level under tag; capacity only
     * presizes the buffer.
     */
    public static void logWarning(int capacity, String prefix, String value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * Puts run in order, so if keys coincide the later value replaces the earlier, e.g. key ==
     * thirdKey keeps third's list.
     */
    public static void putListAndSingletons(SparseArray array, int key, List list, String second, int secondKey, String third, int thirdKey) {
        array.put(key, list);
        // Collections.singletonList gives an immutable one-element list, so readers of the array
        // cannot add to these entries.
        array.put(secondKey, Collections.singletonList(second));
        array.put(thirdKey, Collections.singletonList(third));
    }

    public static void logDebug(String prefix, int value, String tag) {
        Log.d(tag, prefix + value);
    }

    /**
     * Same later-wins order as putListAndSingletons, e.g. firstKey equal to fourthKey leaves only
     * fourth's list at that key.
     */
    public static void putSingletons(String first, SparseArray array, int firstKey, String second, int secondKey, String third, int thirdKey, String fourth, int fourthKey) {
        array.put(firstKey, Collections.singletonList(first));
        array.put(secondKey, Collections.singletonList(second));
        array.put(thirdKey, Collections.singletonList(third));
        array.put(fourthKey, Collections.singletonList(fourth));
    }

    public static void putPair(String first, String second, SparseArray array, int key) {
        // Any value already at key is replaced by the new Pair.
        array.put(key, new Pair<>(first, second));
    }

    /**
     * The fragment's toString is appended to the caller's builder before logging, so the builder
     * still holds that text afterwards.
     */
    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        Log.d(tag, builder.toString());
    }

    public static boolean containsKeyWithLoader(Class type, Bundle bundle, String key) {
        // Setting the loader before containsKey lets the bundle's contents be read through the
        // loader of type; the loader stays set on the bundle after the call.
        bundle.setClassLoader(type.getClassLoader());
        return bundle.containsKey(key);
    }

    /**
     * When root is given and attachToRoot is true, LayoutInflater returns root itself, not the
     * inflated layout's top view.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The inflater takes its context from parent, which may differ from root.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        // The parcel is recycled here, so the caller must not touch it after this returns.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * For example, value 15, origin 10, scale 2, offset 1 gives (15-10)*2+1 = 11.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static int mulDivAdd(int value, int multiplier, int divisor, int offset) {
        // This is int math, multiplying before the truncating divide. For example, 7*3/2+1 = 11.
        // The product can overflow, and a divisor of 0 throws ArithmeticException.
        return value * multiplier / divisor + offset;
    }

    /**
     * A negative capacity makes the StringBuilder constructor throw NegativeArraySizeException,
     * e.g. prefix "n=" and value 5 give "n=5".
     */
    public static String joinSizedInt(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static String joinSizedInts(int capacity, String prefix, int first, String middle, int second) {
        // For example, prefix "(", first 3, middle ",", second 4 give "(3,4".
        return new StringBuilder(capacity).append(prefix).append(first).append(middle).append(second).toString();
    }

    public static String joinSized2(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String joinSized3(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String joinSized4(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * The simple name is appended twice. An anonymous class has an empty simple name.
     */
    public static String appendClassNameTwice(Class type, StringBuilder builder, String middle, String suffix) {
        builder.append(type.getSimpleName());
        builder.append(middle);
        builder.append(type.getSimpleName());
        builder.append(suffix);
        // The result is the builder's whole content, so text it held before the call comes first.
        return builder.toString();
    }

    public static String joinInt(String prefix, int value) {
        // Gives the same text as joinSizedInt without presetting a capacity.
        return prefix + value;
    }

    public static String joinLong(String prefix, long value) {
        return prefix + value;
    }

    public static String joinUri(String prefix, Uri uri) {
        // The Uri contributes its toString text, and a null uri is written as "null".
        return prefix + uri;
    }

    public static int lengthPlus(String value, int extra) {
        // A null value counts as "null", so its length is 4 + extra.
        return String.valueOf(value).length() + extra;
    }

    public static String joinFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment is written through its toString, so the text depends on that fragment
        // class.
        return prefix + fragment + suffix;
    }

    public static String join2(String first, String second) {
        return first + second;
    }

    public static String join3(String first, String second, String third) {
        return first + second + third;
    }

    public static String finishWithInt(StringBuilder builder, int value, String suffix) {
        // Appends into the caller's builder, which keeps value and suffix afterwards, and the
        // returned text includes any earlier content.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishWithFragment(StringBuilder builder, Fragment fragment, String suffix) {
        builder.append(fragment);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishWithStrings(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishWithPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        // getPositionDescription describes where the parser currently is, so the text depends on
        // the parser's state at the time of the call.
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder builderSized4(int capacity, String first, String second, String third, String fourth) {
        // Returns the builder unfinished so more text can follow before toString.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder builderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder builderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        // A null value is still stored under key, so containsKey reports it.
        bundle.putString(key, value);
        return bundle;
    }

    public static StringBuilder builderWithInts(String prefix, int first, String middle, int second, String suffix) {
        // For example, "[", 1, "..", 2, "]" give a builder holding "[1..2]".
        return new StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder builderWithPair(String first, String second) {
        // Like join2, but hands back the builder so further parts can be appended.
        return new StringBuilder().append(first).append(second);
    }
}
