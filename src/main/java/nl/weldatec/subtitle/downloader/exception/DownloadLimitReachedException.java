/*
 * Signals that a download limit was reached, as an XML-RPC fault with code 407.
 */
package nl.weldatec.subtitle.downloader.exception;

import org.apache.xmlrpc.XmlRpcException;

public class DownloadLimitReachedException extends XmlRpcException {
    public DownloadLimitReachedException(String message) {
        super(407, message);
    }
}
