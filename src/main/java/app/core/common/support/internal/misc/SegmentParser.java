/*
 * Declares the contract for a parser of stream segments. A Factory creates one from an int and a
 * TrackDescriptor; init hands it a timestamp adjuster, a track registry and an id generator; feed
 * passes data with a flag marking the start of a unit; finish ends the input. The nested
 * IdGenerator produces track ids, and TrackDescriptor with its SchemeData entries carries a
 * stream's type, name, scheme data and descriptor bytes.
 */
package app.core.common.support.internal.misc;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

public interface SegmentParser {
    interface Factory {
        SegmentParser create(int i, TrackDescriptor trackDescriptor);
    }
    
    /**
     * Produces ids firstId, firstId plus idIncrement, and so on; with a prefix id the string form
     * is prefix/id. Example: IdGenerator(2, 1, 3) yields "2/1", "2/4", "2/7". Integer.MIN_VALUE
     * marks both no prefix and no id yet, so getId and getNumericId throw until generateNewId
     * runs.
     */
    final class IdGenerator {
        public final String prefix;
        public final int firstId;
        public final int idIncrement;
        public String currentIdString;
        public int currentId;
        
        public IdGenerator(int prefixId, int firstId, int idIncrement) {
            String idPrefix;
            if (prefixId != Integer.MIN_VALUE) {
                StringBuilder builder = new StringBuilder();
                builder.append(prefixId);
                builder.append("/");
                idPrefix = builder.toString();
            } else {
                idPrefix = "";
            }
            
            this.prefix = idPrefix;
            this.firstId = firstId;
            this.idIncrement = idIncrement;
            this.currentId = Integer.MIN_VALUE;
        }
        
        public void generateNewId() {
            int previousId = this.currentId;
            int nextId;
            if (previousId == Integer.MIN_VALUE) {
                nextId = this.firstId;
            } else {
                nextId = previousId + this.idIncrement;
            }
            
            this.currentId = nextId;
            StringBuilder builder = new StringBuilder();
            builder.append(this.prefix);
            builder.append(this.currentId);
            this.currentIdString = builder.toString();
        }
        
        public String getId() {
            int id = this.currentId;
            if (id != Integer.MIN_VALUE) {
                return this.currentIdString;
            } else {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }
        
        public int getNumericId() {
            int id = this.currentId;
            if (id != Integer.MIN_VALUE) {
                return id;
            } else {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }
    }
    
    final class SchemeData {
        public final String name;
        public final byte[] data;
        
        public SchemeData(String name, int type, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }
    
    final class TrackDescriptor {
        public final int type;
        public final String name;
        public final List<SchemeData> schemeData;
        public final byte[] descriptorBytes;
        
        public TrackDescriptor(int type, String name, List<SchemeData> schemeData, byte[] descriptorBytes) {
            this.type = type;
            this.name = name;
            List<SchemeData> entries;
            // A null list becomes an empty one; otherwise a read-only view of the caller's list is
            // kept, so later changes the caller makes still show through.
            if (schemeData == null) {
                entries = Collections.<SchemeData>emptyList();
            } else {
                entries = Collections.<SchemeData>unmodifiableList(schemeData);
            }
            
            this.schemeData = entries;
            this.descriptorBytes = descriptorBytes;
        }
    }
    
    void finish();
    
    void init(TimestampAdjuster timestampAdjuster, TrackRegistry trackRegistry, IdGenerator idGenerator);
    
    void feed(ParsableBytes data, boolean startOfUnit) throws ParserException;
    
}
