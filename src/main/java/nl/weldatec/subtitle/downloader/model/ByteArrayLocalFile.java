/*
 * Exposes an in-memory byte array as sshj's InMemorySourceFile so it can be transferred as a file.
 * The Builder collects the name and bytes, and the length is taken from the array.
 */
package nl.weldatec.subtitle.downloader.model;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.schmizz.sshj.xfer.InMemorySourceFile;

public class ByteArrayLocalFile extends InMemorySourceFile{
    private final String name;
    private final long length;
    private final InputStream inputStream;

    public ByteArrayLocalFile(String name, long length, byte[] data) {
        this.name = name;
        this.length = length;
        // The stream is created once here, and every getInputStream call returns this same
        // instance, so its bytes can be read through only once.
        this.inputStream = new ByteArrayInputStream(data);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return inputStream;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public String getName() {
        return name;
    }

    public static class Builder{
        private byte[] fileData;
        private String name;

        public Builder(){}

        public ByteArrayLocalFile build(){
            // fileData must be set before build because its length is read here, while name may be
            // left null.
            return new ByteArrayLocalFile(name, fileData.length, fileData);
        }

        public Builder fileData(byte[] fileData){
            this.fileData = fileData;
            return this;
        }

        public Builder name(String name){
            this.name = name;
            return this;
        }
    }

}
