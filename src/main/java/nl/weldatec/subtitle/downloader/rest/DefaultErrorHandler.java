/*
 * Treats any HTTP status other than 200 OK as an error, reads the error body as UTF-8 text and,
 * when it parses as an ErrorType, shows its message through the ErrorDisplayer as a connection
 * error.
 */
package nl.weldatec.subtitle.downloader.rest;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import nl.weldatec.subtitle.downloader.util.ErrorDisplayer;

import org.apache.commons.io.IOUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.ResponseErrorHandler;

public class DefaultErrorHandler implements ResponseErrorHandler {
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
    /**
     * Not assigned in this class; DefaultErrorHandler_ fills it in init_, and if it is still null
     * the exception falls into the catch below and nothing is shown.
     */
    ErrorDisplayer errorDisplayer;

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        String responseBody = IOUtils.toString(response.getBody(), StandardCharsets.UTF_8);
        try {
            // Any exception from parsing or showing ends in the catch, so handleError does not
            // throw for an unreadable body.
            ErrorType errorType = OBJECT_MAPPER.readValue(responseBody, ErrorType.class);
            errorDisplayer.showError(new nl.weldatec.subtitle.downloader.util.Error(errorType.getMessage(), nl.weldatec.subtitle.downloader.util.Error.Type.CONNECTION_ERROR));
        } catch (Exception ignore) {
            // bodies that are not a parsable error are ignored
        }
    }

    @Override
    public boolean hasError(ClientHttpResponse response) throws IOException {
        // Every other status, including other 2xx codes such as 201 or 204, is routed to
        // handleError.
        return response.getStatusCode() != HttpStatus.OK;
    }
}
