/*
 * Writes one record to a CodedOutputStream, holding name, version, id, path, an optional value
 * taken from the owner, and an importance number. A size is summed over the same field numbers
 * before any field is written, and it is passed ahead of the fields. Any field added to the output
 * must also be added to that sum.
 */
package app.core.common.support.internal.misc;

import com.google.firebase.crashlytics.internal.proto.CodedOutputStream;

public class ProtoRecord implements CacheContext.StreamWriter {
    public final CacheContext owner;
    public final String name;
    public final String version;
    public final String id;
    public final String path;
    /**
     * Handled through d and n as field 10, unlike the string fields, which go through c and m.
     */
    public final int importance;

    public ProtoRecord(CacheContext cb, String str, String str2, String str3, String str4, int i) {
        this.owner = cb;
        this.name = str;
        this.version = str2;
        this.id = str3;
        this.path = str4;
        this.importance = i;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws Exception {
        // Read from the owner at each write, so it reflects the owner's value at that moment; null
        // leaves out fields 8 and 9 both from the size and from the output.
        String str = this.owner.optionalValue;
        // reading this field makes sure the defaults holder is initialized
        ProtoBytes defaultValue = ProtoDefaults.DEFAULT_VALUE;
        ProtoBytes nameBytes = ProtoBytes.fromString(this.name);
        ProtoBytes versionBytes = ProtoBytes.fromString(this.version);
        ProtoBytes idBytes = ProtoBytes.fromString(this.id);
        ProtoBytes pathBytes = ProtoBytes.fromString(this.path);
        ProtoBytes optionalBytes = null;
        if (str != null) {
            optionalBytes = ProtoBytes.fromString(str);
        }
        codedOutputStream.u(7, 2);
        int size = 0 + CodedOutputStream.c(1, nameBytes);
        // The sum covers fields 1, 2, 3 and 6 first; 8 and 9 are added only with an optional
        // value, and 10 is added when the total is passed on.
        size = CodedOutputStream.c(6, pathBytes) + (CodedOutputStream.c(3, idBytes) + (CodedOutputStream.c(2, versionBytes) + size));
        if (optionalBytes != null) {
            size += CodedOutputStream.c(8, ProtoDefaults.MARKER_VALUE) + CodedOutputStream.c(9, optionalBytes);
        }
        codedOutputStream.s(CodedOutputStream.d(10, this.importance) + size);
        // Fields are written in the same set as was summed, so the size passed above matches what
        // follows.
        codedOutputStream.m(1, nameBytes);
        codedOutputStream.m(2, versionBytes);
        codedOutputStream.m(3, idBytes);
        codedOutputStream.m(6, pathBytes);
        if (optionalBytes != null) {
            codedOutputStream.m(8, ProtoDefaults.MARKER_VALUE);
            codedOutputStream.m(9, optionalBytes);
        }
        codedOutputStream.n(10, this.importance);
    }
}
