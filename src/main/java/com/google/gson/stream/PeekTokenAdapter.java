/*
 * Overrides the reader's name-to-value promotion. A tree reader handles it itself; otherwise the
 * code changes the stream reader's peeked code in place, so a pending name is read next as a
 * value.
 */
package com.google.gson.stream;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;

import java.io.IOException;

final class PeekTokenAdapter extends JsonReaderInternalAccess {
    PeekTokenAdapter() {
    }

    @Override
    public void promoteNameToValue(JsonReader reader) throws IOException {
        if (reader instanceof JsonTreeReader) {
            ((JsonTreeReader) reader).promoteNameToValue();
            return;
        }
        int peeked = reader.peeked;
        // A peeked value of 0 means nothing has been peeked yet, so doPeek fills it first.
        if (peeked == 0) {
            peeked = reader.doPeek();
        }
        // Re-labels a peeked name token as the matching string value token
        if (peeked == 13) {
            reader.peeked = 9;
        } else if (peeked == 12) {
            reader.peeked = 8;
        } else if (peeked == 14) {
            reader.peeked = 10;
        } else {
            // Any other peeked token is not a name, so the reader reports its position and path.
            throw new IllegalStateException("Expected a name but was " + reader.peek() + "  at line " + reader.getLineNumber() + " column " + reader.getColumnNumber() + " path " + reader.getPath());
        }
    }
}
