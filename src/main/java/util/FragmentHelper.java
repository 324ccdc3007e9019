package util;

/**
 * The end of a start url built piece by piece: each query part (its looked-up text and its value)
 * appended in order to what the builder holds, and the whole url returned.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    public static String appendQuery(StringBuilder url, String firstPart, String firstValue, String secondPart, String secondValue) {
        url.append(firstPart).append(firstValue).append(secondPart).append(secondValue);
        return url.toString();
    }
}
