/*
 * Jackson fills this from the error JSON through the setter; a body without "message" leaves
 * getMessage null.
 */
package nl.weldatec.subtitle.downloader.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error body of the subtitle API; only the message is used.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorType {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
