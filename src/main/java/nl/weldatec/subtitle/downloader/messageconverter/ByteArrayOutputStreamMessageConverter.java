/*
 * Lets Spring's HTTP client turn a response body into a byte array, and it holds the whole stream
 * in memory. Whether a body is read depends on the requested class alone. The only media type it
 * advertises is application/octet-stream.
 */
package nl.weldatec.subtitle.downloader.messageconverter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class ByteArrayOutputStreamMessageConverter extends AbstractHttpMessageConverter<byte[]> {
    /**
     * Matches when the requested class is byte[] or a supertype of it such as Object. The media
     * type plays no part here.
     */
    @Override
    public boolean canRead(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(byte[].class);
    }

    /**
     * Accepting every media type means binary data labelled as text or JSON still reaches
     * readInternal.
     */
    @Override
    protected boolean canRead(MediaType mediaType) {
        return true;
    }

    @Override
    public boolean canWrite(Class<?> aClass, MediaType mediaType) {
        return aClass.isAssignableFrom(byte[].class);
    }

    @Override
    public List<MediaType> getSupportedMediaTypes() {
        return Arrays.asList(MediaType.APPLICATION_OCTET_STREAM);
    }

    /**
     * Copies the body stream into a new array. An empty body gives a zero-length array.
     */
    @Override
    protected byte[] readInternal(Class<? extends byte[]> aClass, HttpInputMessage httpInputMessage) throws IOException, HttpMessageNotReadableException {
        return IOUtils.toByteArray(httpInputMessage.getBody());
    }

    @Override
    protected boolean supports(Class<?> aClass) {
        return aClass.isAssignableFrom(ByteArrayOutputStream.class);
    }

    @Override
    protected void writeInternal(byte[] o, HttpOutputMessage httpOutputMessage) throws IOException, HttpMessageNotWritableException {

    }
}
