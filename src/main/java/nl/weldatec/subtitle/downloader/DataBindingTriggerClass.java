/*
 * Declares an empty public class with no fields or methods.
 */
package nl.weldatec.subtitle.downloader;

public class DataBindingTriggerClass {
}
