/*
 * Holds the single data binding resource id, _all, fixed at zero.
 */
package nl.weldatec.subtitle.downloader;

public class BR {
  public static final int _all = 0;
}
