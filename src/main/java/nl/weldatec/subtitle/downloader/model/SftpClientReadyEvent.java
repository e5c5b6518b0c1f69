/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package nl.weldatec.subtitle.downloader.model;

public class SftpClientReadyEvent {
}
