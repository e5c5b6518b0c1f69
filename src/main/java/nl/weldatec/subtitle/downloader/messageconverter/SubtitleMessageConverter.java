/*
 * Converts JSON bodies to and from SubtitleDto objects through one ObjectMapper per converter
 * instance. A body is read whenever the requested class is SubtitleDto or a supertype, regardless
 * of content type. The media type it offers to servers is application/json.
 */
package nl.weldatec.subtitle.downloader.messageconverter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import nl.weldatec.subtitle.downloader.dto.SubtitleDto;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class SubtitleMessageConverter extends AbstractHttpMessageConverter<SubtitleDto> {
    private ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public boolean canRead(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(SubtitleDto.class);
    }

    /**
     * Returning true lets responses labelled with any content type, even text, reach readInternal.
     */
    @Override
    protected boolean canRead(MediaType mediaType) {
        return true;
    }

    @Override
    public List<MediaType> getSupportedMediaTypes() {
        return Arrays.asList(MediaType.APPLICATION_JSON);
    }

    /**
     * Jackson binds the single JSON object straight from the stream. Malformed input raises an
     * exception rather than returning a partial object.
     */
    @Override
    protected SubtitleDto readInternal(Class<? extends SubtitleDto> aClass, HttpInputMessage httpInputMessage) throws IOException, HttpMessageNotReadableException {
        return objectMapper.readValue(httpInputMessage.getBody(), SubtitleDto.class);
    }


    @Override
    protected boolean supports(Class<?> aClass) {
        return aClass.isAssignableFrom(SubtitleDto.class);
    }

    /**
     * The object is serialized to bytes in full before anything is written to the body.
     */
    @Override
    protected void writeInternal(SubtitleDto o, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {
        httpOutputMessage.getBody().write(objectMapper.writeValueAsBytes(o));
    }
}
