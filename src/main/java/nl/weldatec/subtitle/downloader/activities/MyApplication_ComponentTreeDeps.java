/*
 * Declares an empty final class with no fields or methods.
 */
package nl.weldatec.subtitle.downloader.activities;

public final class MyApplication_ComponentTreeDeps {
}
