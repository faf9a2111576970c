/*
 * Implements VersionedParcel over an Android Parcel, laying out each field as size, id, then data.
 * setOutputField closes the previous field, writes a zero size and the id, and closeField later
 * patches in the real size. readField walks these headers from readPosition until it finds the id
 * or reaches end, leaving the parcel just after the header so the plain read methods read the
 * data. Sub-parcels share the parcel and the three method caches, with a longer prefix.
 */
package app.core.common.support.internal.misc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public class ParcelVersionedImpl extends VersionedParcel {
   
   public final Parcel parcel;
   public final int offset;
   public final int end;
   public final String prefix;
   /**
    * Next header to read; starts at offset and jumps by each field's size.
    */
   public int readPosition = 0;
   /**
    * Parcel position of each written field's header, keyed by field id.
    */
   public final SparseIntArray fieldPositions = new SparseIntArray();
   /**
    * Field being written, -1 before the first setOutputField.
    */
   public int currentField = -1;
   /**
    * Id of the field last read, -1 before any header has been read.
    */
   public int fieldId = -1;
   
   public ParcelVersionedImpl(Parcel parcel) {
      // Reads from the current position to the end of the data.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new StringArrayMap<>(), new StringArrayMap<>(), new StringArrayMap<>());
   }
   
   public ParcelVersionedImpl(Parcel parcel, int offset, int end, String prefix, StringArrayMap<String, Method> readCache, StringArrayMap<String, Method> writeCache, StringArrayMap<String, Class> parcelizerCache) {
      super(readCache, writeCache, parcelizerCache);
      this.parcel = parcel;
      this.offset = offset;
      this.end = end;
      this.readPosition = offset;
      this.prefix = prefix;
   }
   
   // Writes the size of the field being closed in front of its data.
   @Override
   public void closeField() {
      int field = this.currentField;
      if (field >= 0) {
         int fieldStart = this.fieldPositions.get(field);
         int position = this.parcel.dataPosition();
         this.parcel.setDataPosition(fieldStart);
         // The size counts the header too: a header at 100 with data ending at 120 gives size 20,
         // which readField adds to readPosition to reach the next header.
         this.parcel.writeInt(position - fieldStart);
         this.parcel.setDataPosition(position);
      }
   }
   
   @Override
   public VersionedParcel createSubParcel() {
      Parcel currentParcel = this.parcel;
      int position = this.readPosition;
      // A sub-parcel starts at the current data position and ends at readPosition, or at this
      // parcel's end while nothing has been read.
      return new ParcelVersionedImpl(currentParcel, currentParcel.dataPosition(), position == this.offset ? this.end : position, TextHelper.concat(new StringBuilder(), this.prefix, "  "), this.mReadCache, this.mWriteCache, this.mParcelizerCache);
   }
   
   @Override
   public boolean readBoolean() {
      return this.parcel.readInt() != 0;
   }
   
   @Override
   public byte[] readByteArray() {
      // Length -1 marks a null array, matching writeByteArray.
      int length = this.parcel.readInt();
      if (length < 0) {
         return null;
      } else {
         byte[] bytes = new byte[length];
         this.parcel.readByteArray(bytes);
         return bytes;
      }
   }
   
   @Override
   public CharSequence readCharSequence() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
   }
   
   @Override
   public boolean readField(int field) {
      while(true) {
         int position = this.readPosition;
         int limit = this.end;
         boolean found = true;
         if (position < limit) {
            int currentId = this.fieldId;
            if (currentId != field) {
               // Ids are compared as decimal strings; once the current id sorts after the wanted
               // one the search stops with false, so it relies on fields appearing in that order.
               if (String.valueOf(currentId).compareTo(String.valueOf(field)) > 0) {
                  return false;
               } else {
                  // Otherwise the next header is read, and readPosition moves past the whole field
                  // while the parcel stays just after the header.
                  this.parcel.setDataPosition(this.readPosition);
                  int size = this.parcel.readInt();
                  this.fieldId = this.parcel.readInt();
                  position = this.readPosition;
                  this.readPosition = position + size;
               }
            } else {
               return true;
            }
         } else {
            boolean result;
            // At the end of the range, success only if the last header read was the wanted field.
            if (this.fieldId == field) {
               result = found;
            } else {
               result = false;
            }
            
            return result;
         }
      }
   }
   
   @Override
   public int readInt() {
      return this.parcel.readInt();
   }
   
   @Override
   public <T extends Parcelable> T readParcelable() {
      return this.parcel.readParcelable(ParcelVersionedImpl.class.getClassLoader());
   }
   
   @Override
   public String readString() {
      return this.parcel.readString();
   }
   
   @Override
   public void setOutputField(int field) {
      this.closeField();
      this.currentField = field;
      this.fieldPositions.put(field, this.parcel.dataPosition());
      // Zero placeholder for the size, patched by closeField.
      this.parcel.writeInt(0);
      this.parcel.writeInt(field);
   }
   
   @Override
   public void writeBoolean(boolean value) {
      this.parcel.writeInt(value ? 1 : 0);
   }
   
   @Override
   public void writeByteArray(byte[] bytes) {
      if (bytes != null) {
         this.parcel.writeInt(bytes.length);
         this.parcel.writeByteArray(bytes);
      } else {
         this.parcel.writeInt(-1);
      }
   }
   
   @Override
   public void writeCharSequence(CharSequence value) {
      TextUtils.writeToParcel(value, this.parcel, 0);
   }
   
   @Override
   public void writeInt(int value) {
      this.parcel.writeInt(value);
   }
   
   @Override
   public void writeParcelable(Parcelable value) {
      this.parcel.writeParcelable(value, 0);
   }
   
   @Override
   public void writeString(String value) {
      this.parcel.writeString(value);
   }
}
