/*
 * Parses a reply whose JSON object is wrapped in a call of the form imdb$name(...) into an
 * ImdbResult. It strips the wrapper and hands the rest to Jackson. It can also write an ImdbResult
 * back as plain JSON.
 */
package nl.weldatec.subtitle.downloader.messageconverter;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import nl.weldatec.subtitle.downloader.model.ImdbResult;
import nl.weldatec.subtitle.downloader.rest.java.util.List_SubtitleDto;

import org.apache.commons.io.IOUtils;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class ImdbMessageConverter extends AbstractHttpMessageConverter<ImdbResult> {
    private ObjectMapper objectMapper = new ObjectMapper();
    @Override
    public boolean canRead(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(ImdbResult.class);
    }

    @Override
    protected boolean canRead(MediaType mediaType) {
        return true;
    }

    /**
     * For the body imdb$x({"a":1}), the regex captures "a":1} between "({" and the final ")". The
     * brace the regex consumed is put back in front, which gives {"a":1}. The dot does not cross
     * line breaks, so a body with a newline inside does not match. Such a body is left unchanged
     * and parsed as "{" plus the raw text. IOUtils.toString decodes the body with the platform
     * default charset.
     */
    @Override
    protected ImdbResult readInternal(Class<? extends ImdbResult> aClass, HttpInputMessage httpInputMessage) throws IOException, HttpMessageNotReadableException {
        String body = IOUtils.toString(httpInputMessage.getBody());
        return objectMapper.readValue("{" + body.replaceAll("^imdb\\$.+?\\(\\{(.*)\\)$", "$1"), ImdbResult.class);
    }

    @Override
    protected boolean supports(Class<?> aClass) {
        return aClass.isAssignableFrom(List_SubtitleDto.class);
    }

    @Override
    protected void writeInternal(ImdbResult o, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {
        httpOutputMessage.getBody().write(objectMapper.writeValueAsBytes(o));
    }
}
