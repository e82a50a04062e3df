/*
 * Wraps an OkHttp request body so that each chunk written through the sink is counted. After each
 * chunk the running total and the total length go to a progress observer. Length and media type
 * come straight from the wrapped body.
 */
package com.garmerel.baselib.http.progress;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * RequestBody wrapper that reports upload progress.
 */
public final class ProgressRequestBody<T> extends RequestBody {

    private RequestBody delegate;
    private ProgressObserver<T> listener;
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody delegateBody, ProgressObserver<T> observer) {
        this.delegate = delegateBody;
        this.listener = observer;
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // Each writeTo call builds a new counting sink, so the byte total restarts at zero if the
        // body is written again.
        this.sink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(this.sink);
        // Flushing pushes the last buffered bytes through the counting sink, so the final report
        // reaches the full length.
        this.sink.flush();
    }

    private Sink wrapSink(Sink delegateSink) {
        return new ForwardingSink(delegateSink) {
            long bytesWritten = 0;
            long contentLength = 0;

            @Override
            public void write(@NonNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The length is fetched on the first chunk and then cached. A length of -1
                // (unknown) is passed to the observer as it is.
                if (contentLength == 0) {
                    contentLength = ProgressRequestBody.this.contentLength();
                }
                bytesWritten += byteCount;
                listener.onProgress(contentLength, bytesWritten);
            }
        };
    }
}
