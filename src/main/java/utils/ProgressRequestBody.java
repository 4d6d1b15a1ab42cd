/*
 * A multipart request body that reports upload progress while it is written out. writeTo wraps the
 * destination stream in a counting stream, and each write passes bytes through and then gives the
 * listener the running total.
 */
package utils;

import org.apache.http.entity.mime.MultipartEntity;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;


public class ProgressRequestBody extends MultipartEntity {

    public interface ProgressListener {
        void onProgress(long bytesWritten);
    }

    private final ProgressListener listener;

    public ProgressRequestBody(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void writeTo(OutputStream sink) throws IOException {
        // A new counter is made on each writeTo call, so every write of the body counts from zero.
        CountingOutputStream countingOutputStream = new CountingOutputStream(sink, this.listener);
        super.writeTo(countingOutputStream);
    }

    // Passes writes through and reports the running byte count to the listener.
    public static class CountingOutputStream
            extends FilterOutputStream {
        private final ProgressListener listener;
        private long bytesWritten;

        @Override
        public void write(byte[] buffer, int offset, int count)
                throws IOException {
            // Bytes are passed on before counting, so if the underlying write throws, the listener
            // is not told about that chunk.
            out.write(buffer, offset, count);
            // The listener gets the total so far, not the chunk size: chunks of 100 and 50 report
            // 100, then 150.
            bytesWritten += count;
            listener.onProgress(bytesWritten);
        }

        @Override
        public void write(int oneByte)
                throws IOException {
            out.write(oneByte);
            bytesWritten++;
            listener.onProgress(bytesWritten);
        }

        public CountingOutputStream(OutputStream out, ProgressListener listener) {
            super(out);
            this.listener = listener;
            this.bytesWritten = 0;
        }
    }
}
