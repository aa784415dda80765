/*
 * Turns a String into a request body by encoding it as UTF-8 into an in-memory okio Buffer and
 * labelling it as JSON with that charset.
 */
package com.quarotec.easyloan.api.converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class JsonRequestConverter implements Converter<String, RequestBody> {

    private static final MediaType mediaType =
            MediaType.parse("application/json; charset=UTF-8");

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    @Override
    public RequestBody convert(String value) throws IOException {
        return writeBody(value);
    }

    /**
     * The constructor is package-private, so only code in this package, such as the factory,
     * creates instances.
     */
    JsonRequestConverter() {

    }

    public RequestBody writeBody(String body) throws IOException {

        Buffer buffer = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(buffer.outputStream(), utf8Charset);

        outputStreamWriter.write(body);
        // Closing the writer flushes bytes it still holds into the buffer; without the close the
        // body could come out short or empty.
        outputStreamWriter.close();

        // readByteString drains the buffer into an immutable copy. For example, "é" becomes two
        // bytes.
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}
