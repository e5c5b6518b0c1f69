/*
 * Reads a JSON object from a response into a Map for callers that request Map_StringString or a
 * supertype of it. Reading ignores the content type. The one media type it lists as supported is
 * application/json.
 */
package nl.weldatec.subtitle.downloader.messageconverter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.weldatec.subtitle.downloader.rest.java.util.Map_StringString;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class MapMessageConverter extends AbstractHttpMessageConverter<Map> {
    private ObjectMapper objectMapper = new ObjectMapper();
    /**
     * The check runs from the requested class toward Map_StringString, so a request for
     * Map_StringString itself or any of its supertypes, Object included, matches.
     */
    @Override
    public boolean canRead(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(Map_StringString.class);
    }

    @Override
    protected boolean canRead(MediaType mediaType) {
        return true;
    }

    @Override
    public List<MediaType> getSupportedMediaTypes() {
        return Arrays.asList(MediaType.APPLICATION_JSON);
    }

    /**
     * Jackson builds a LinkedHashMap, so keys keep the order they have in the JSON. Values come
     * back as String, Number, Boolean, List or nested Map, as the document holds them. A body of
     * JSON null yields null.
     */
    @Override
    protected Map readInternal(Class<? extends Map> aClass, HttpInputMessage httpInputMessage) throws IOException, HttpMessageNotReadableException {
            return objectMapper.readValue(httpInputMessage.getBody(), LinkedHashMap.class);
    }

    @Override
    protected boolean supports(Class<?> aClass) {
        return aClass.isAssignableFrom(Map_StringString.class);
    }

    @Override
    protected void writeInternal(Map o, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {

    }
}
