/*
 * Passes each outgoing RestTemplate request on with the same request and body, so when registered
 * it neither adds headers nor changes the payload.
 */
package nl.weldatec.subtitle.downloader.rest;

import java.io.IOException;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

public class CustomHeaderInterceptor implements ClientHttpRequestInterceptor {

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        // Calling execute continues the interceptor chain; returning without it would mean the
        // request is never sent.
        return execution.execute(request, body);
    }
}
