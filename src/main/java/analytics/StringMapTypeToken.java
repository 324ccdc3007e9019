/*
 * Empty final subclass of a_2 that fixes its type argument to HashMap<String, String>.
 */
package analytics;

import java.util.HashMap;

import tk.a_2;

public final class StringMapTypeToken extends a_2<HashMap<String, String>> {
}
