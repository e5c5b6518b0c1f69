/*
 * Maps JSON bodies to VideoDto objects and back, using one ObjectMapper shared by every converter
 * instance. Reading depends only on the requested class being VideoDto or a supertype of it. The
 * media type it advertises is application/json.
 */
package nl.weldatec.subtitle.downloader.messageconverter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import nl.weldatec.subtitle.downloader.dto.VideoDto;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class VideoDtoMessageConverter extends AbstractHttpMessageConverter<VideoDto> {
    /**
     * Shared statically: ObjectMapper may be used from many threads at once as long as its
     * configuration is not changed, and nothing here changes it.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * For example, a request for Object.class returns true here, because Object is assignable from
     * VideoDto.
     */
    @Override
    public boolean canRead(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(VideoDto.class);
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
     * Malformed JSON makes Jackson throw instead of producing an incomplete VideoDto.
     */
    @Override
    protected VideoDto readInternal(Class<? extends VideoDto> aClass, HttpInputMessage httpInputMessage) throws IOException, HttpMessageNotReadableException {
        return objectMapper.readValue(httpInputMessage.getBody(), VideoDto.class);
    }


    @Override
    protected boolean supports(Class<?> aClass) {
        return aClass.isAssignableFrom(VideoDto.class);
    }

    @Override
    protected void writeInternal(VideoDto o, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {
        httpOutputMessage.getBody().write(objectMapper.writeValueAsBytes(o));
    }
}
