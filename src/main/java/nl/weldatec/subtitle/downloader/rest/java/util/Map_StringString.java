/*
 * Concrete insertion-ordered String-to-String map, usable as a non-generic response class for
 * exchange.
 */
package nl.weldatec.subtitle.downloader.rest.java.util;

import java.util.LinkedHashMap;

public class Map_StringString
    extends LinkedHashMap<String, String>
{


}
