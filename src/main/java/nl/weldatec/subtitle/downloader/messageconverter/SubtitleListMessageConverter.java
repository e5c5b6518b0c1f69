/*
 * Turns a JSON array into a List of SubtitleDto, and writes such a list back as JSON, for callers
 * that request List_SubtitleDto. Only the requested class decides whether a body is read. It lists
 * no supported media types of its own.
 */
package nl.weldatec.subtitle.downloader.messageconverter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import nl.weldatec.subtitle.downloader.dto.SubtitleDto;
import nl.weldatec.subtitle.downloader.rest.java.util.List_SubtitleDto;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class SubtitleListMessageConverter extends AbstractHttpMessageConverter<List<SubtitleDto>> {
    private ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Matches List_SubtitleDto and its supertypes such as Object, for any content type.
     */
    @Override
    public boolean canRead(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(List_SubtitleDto.class);
    }

    @Override
    protected boolean canRead(MediaType mediaType) {
        return true;
    }

    /**
     * The anonymous TypeReference keeps the element type at runtime, so each array entry becomes a
     * SubtitleDto rather than a plain map. An empty array gives an empty list.
     */
    @Override
    protected List<SubtitleDto> readInternal(Class<? extends List<SubtitleDto>> aClass, HttpInputMessage httpInputMessage) throws IOException, HttpMessageNotReadableException {
        return objectMapper.readValue(httpInputMessage.getBody(), new TypeReference<List<SubtitleDto>>() {
        });
    }

    @Override
    protected boolean supports(Class<?> aClass) {
        return aClass.isAssignableFrom(List_SubtitleDto.class);
    }

    @Override
    protected void writeInternal(List<SubtitleDto> o, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {
        httpOutputMessage.getBody().write(objectMapper.writeValueAsBytes(o));
    }
}
