package nl.weldatec.subtitles.opensubtitles;

import java.util.Collection;
import java.util.Iterator;

public class StringUtil {
  /**
   * Check if the given array contains the given value (with case-insensitive comparison).
   *
   * @param array The array
   * @param value The value to search
   * @return true if the array contains the value
   */
  public static boolean containsIgnoreCase(String[] array, String value) {
    // A null value matches only a null element. A null array throws.
    for (String str : array) {
      if ((value == null && str == null) || (value != null && value.equalsIgnoreCase(str))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Join an array of strings with the given separator.
   *
   * @param array     The array of strings
   * @param separator The separator
   * @return the resulting string
   */
  public static String join(String[] array, String separator) {
    // An empty array gives "". Null elements are appended as "null", and ["a","b"] with "," gives
    // "a,b".
    int len = array.length;
    if (len == 0) {
      return "";
    }

    StringBuilder out = new StringBuilder();
    out.append(array[0]);
    for (int i = 1; i < len; i++) {
      out.append(separator).append(array[i]);
    }
    return out.toString();
  }

  /**
   * An empty collection gives "", and a single element is returned without a separator.
   */
  public static String join(Collection<String> str, String separator) {
    Iterator<String> iterator = str.iterator();
    StringBuilder out = new StringBuilder();
    if (iterator.hasNext()) {
      out.append(iterator.next());
    }
    while (iterator.hasNext()) {
      out.append(separator).append(iterator.next());
    }
    return out.toString();
  }
}
