/*
 * Converts between JSON bodies and LocalVideo objects, with one ObjectMapper shared by every
 * instance of the converter. Whether a body is read depends on the target class alone. The media
 * type it advertises is application/json.
 */
package nl.weldatec.subtitle.downloader.messageconverter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import nl.weldatec.subtitle.downloader.dto.LocalVideo;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class LocalVideoMessageConverter extends AbstractHttpMessageConverter<LocalVideo> {
    /**
     * ObjectMapper is thread-safe once configured, and nothing here reconfigures it, so one static
     * copy can serve concurrent requests.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * True for LocalVideo and for any supertype such as Object, whatever the content type of the
     * response.
     */
    @Override
    public boolean canRead(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(LocalVideo.class);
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
     * Malformed JSON makes Jackson throw, so no partial LocalVideo is returned.
     */
    @Override
    protected LocalVideo readInternal(Class<? extends LocalVideo> aClass, HttpInputMessage httpInputMessage) throws IOException, HttpMessageNotReadableException {
        return objectMapper.readValue(httpInputMessage.getBody(), LocalVideo.class);
    }


    @Override
    protected boolean supports(Class<?> aClass) {
        return aClass.isAssignableFrom(LocalVideo.class);
    }

    @Override
    protected void writeInternal(LocalVideo o, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {
        httpOutputMessage.getBody().write(objectMapper.writeValueAsBytes(o));
    }
}
