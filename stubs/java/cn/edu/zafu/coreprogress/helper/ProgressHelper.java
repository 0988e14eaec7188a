// Replacement for the coreprogress ProgressHelper (the app's variant, over okhttp 2.7.5): wraps a request
// body, or every response body of a client copy, so that a ProgressListener hears each chunk and any failure.
package cn.edu.zafu.coreprogress.helper;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import cn.edu.zafu.coreprogress.listener.ProgressListener;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

/**
 * The two-argument overloads pass a null tag. The request wrapper counts bytes as the wrapped body
 * writes them and reports done once the count equals contentLength(). The response wrapper builds
 * one counting source per body on first use and reports done when a read returns -1. An
 * IOException during either transfer calls failed() and is rethrown.
 */
public class ProgressHelper {

    public static RequestBody addProgressRequestListener(RequestBody body, ProgressListener listener) {
        return addProgressRequestListener(body, listener, null);
    }

    public static RequestBody addProgressRequestListener(final RequestBody body, final ProgressListener listener, final Object tag) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        listener.onProgress(written, total, written == total, tag);
                    }
                });
                try {
                    body.writeTo(counting);
                    counting.flush();
                } catch (IOException e) {
                    listener.failed();
                    throw e;
                }
            }
        };
    }

    public static OkHttpClient addProgressResponseListener(OkHttpClient client, ProgressListener listener) {
        return addProgressResponseListenerWithTag(client, listener, null);
    }

    /** A copy of the client whose responses report their download progress (with the tag) to the listener. */
    public static OkHttpClient addProgressResponseListenerWithTag(OkHttpClient client, final ProgressListener listener, final Object tag) {
        OkHttpClient copy = client.clone();
        copy.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                final Response response;
                try {
                    response = chain.proceed(chain.request());
                } catch (IOException e) {
                    listener.failed();
                    throw e;
                }
                final ResponseBody body = response.body();
                return response.newBuilder().body(new ResponseBody() {
                    private BufferedSource source;

                    @Override
                    public MediaType contentType() {
                        return body.contentType();
                    }

                    @Override
                    public long contentLength() throws IOException {
                        return body.contentLength();
                    }

                    @Override
                    public BufferedSource source() throws IOException {
                        if (source == null) source = Okio.buffer(new ForwardingSource(body.source()) {
                            long read;

                            @Override
                            public long read(Buffer sink, long byteCount) throws IOException {
                                try {
                                    long n = super.read(sink, byteCount);
                                    read += n != -1 ? n : 0;
                                    listener.onProgress(read, contentLength(), n == -1, tag);
                                    return n;
                                } catch (IOException e) {
                                    listener.failed();
                                    throw e;
                                }
                            }
                        });
                        return source;
                    }
                }).build();
            }
        });
        return copy;
    }
}
