/*
 * Reads a JSON array into a List of VideoDto, and writes such a list back as JSON, for callers
 * that request List_VideoDto. Any content type is accepted, so the decision to read rests on the
 * requested class alone. It declares no media types of its own.
 */
package nl.weldatec.subtitle.downloader.messageconverter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import nl.weldatec.subtitle.downloader.dto.VideoDto;
import nl.weldatec.subtitle.downloader.rest.java.util.List_VideoDto;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class VideoListMessageConverter extends AbstractHttpMessageConverter<List<VideoDto>> {
    /**
     * One static ObjectMapper serves every instance and is never reconfigured after construction.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public boolean canRead(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(List_VideoDto.class);
    }

    @Override
    protected boolean canRead(MediaType mediaType) {
        return true;
    }

    /**
     * Without the TypeReference, Jackson would not know the element type and would fill the list
     * with maps. With it, each entry becomes a VideoDto.
     */
    @Override
    protected List<VideoDto> readInternal(Class<? extends List<VideoDto>> aClass, HttpInputMessage httpInputMessage) throws IOException, HttpMessageNotReadableException {
        return objectMapper.readValue(httpInputMessage.getBody(), new TypeReference<List<VideoDto>>() {
        });
    }


    @Override
    protected boolean supports(Class<?> aClass) {
        return aClass.isAssignableFrom(List_VideoDto.class);
    }

    @Override
    protected void writeInternal(List<VideoDto> o, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {
        httpOutputMessage.getBody().write(objectMapper.writeValueAsBytes(o));
    }
}
