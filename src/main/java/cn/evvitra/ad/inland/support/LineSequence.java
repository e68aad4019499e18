/*
 * Exposes a BufferedReader as a lazy Kotlin Sequence of lines. Each iterator pulls one line at a
 * time with readLine, so lines are read only as they are consumed. Every iterator shares the same
 * reader, so a second iterator continues from the reader's current position instead of starting
 * over.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

public final class LineSequence implements Sequence<String> {
    public final BufferedReader reader;

    public LineSequence(BufferedReader reader) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reader, "reader");
        this.reader = reader;
    }

    /**
     * Static accessor the inner iterator uses to reach the reader.
     */
    public static final BufferedReader access$getReader$p(LineSequence lineSequence) {
        return lineSequence.reader;
    }

    @Override
    public Iterator<String> iterator() {
        // Reads lines lazily; once the reader is exhausted it is not read again
        final class LineIterator implements Iterator<String>, KMappedMarker {
            /**
             * A line read ahead by hasNext and not yet returned; null when nothing is buffered.
             */
            public String nextLine;
            public boolean done;

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String line = nextLine;
                // Clearing the buffer makes the next hasNext call read a fresh line.
                nextLine = null;
                kotlin.jvm.internal.Intrinsics.checkNotNull(line);
                return line;
            }

            @Override
            public boolean hasNext() {
                try {
                    // Repeated hasNext calls without next reuse the buffered line instead of
                    // reading another one.
                    if (nextLine == null && !done && (nextLine = access$getReader$p(LineSequence.this).readLine()) == null) {
                        done = true;
                    }
                    return nextLine != null;
                } catch (Throwable thrown) {
                    // An IOException from readLine escapes unwrapped, even though Iterator.hasNext
                    // declares no checked exceptions.
                    throw rethrowUnchecked(thrown);
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        return new LineIterator();
    }
}
