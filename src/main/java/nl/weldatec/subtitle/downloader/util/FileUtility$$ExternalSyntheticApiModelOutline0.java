/*
 * Declares an empty final class with no fields or methods of its own.
 */
package nl.weldatec.subtitle.downloader.util;

public final class FileUtility$$ExternalSyntheticApiModelOutline0 {
}
