/*
 * Reads and replaces list-valued fields of a message at a raw offset, reading through
 * FieldOffsets.getObject and writing through FieldOffsets.UNSAFE.putObject. ARRAY_LIST_SCHEMA
 * works with any java.util.List by storing copies or wrappers. PROTOBUF_LIST_SCHEMA expects an
 * ArrayUtils3.GrowableList in every field and relies on its mutability flag. Any of these
 * operations may store a new list object, so callers must read the field again rather than keep an
 * earlier reference.
 */
package app.core.common.support.internal.misc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class for operations related to list fields.
 *
 */
public abstract class ListFieldSchema {

  public static final ListFieldSchema ARRAY_LIST_SCHEMA = new ArrayListFieldSchema();

  public static final ListFieldSchema PROTOBUF_LIST_SCHEMA = new ProtobufListFieldSchema();

  /**
   * Private, so only the nested strategies below can extend this class.
   */
  private ListFieldSchema() {}

  /**
   * Makes the list immutable if it is mutable, pass otherwise
   */
  public abstract void makeImmutable(Object message, long offset);

  /** Merges the list field of newList into the same field of message */
  public abstract <L> void mergeList(Object message, Object newList, long offset);

  /** Returns the field as a mutable list in such a way that the field will be set in the message */
  public abstract <L> List<L> getMutableList(Object message, long offset);

  public static final class ArrayListFieldSchema extends ListFieldSchema {
    /**
     * Class of the wrapper that Collections.unmodifiableList returns for an empty list; lists of
     * this class or a subclass are treated as already read-only.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS =
        Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ArrayListFieldSchema() {
      super();
    }

    @Override
    public void makeImmutable(Object message, long offset) {
      List<?> list = (List<?>) FieldOffsets.getObject(message, offset);
      // An ImmutableList is replaced by its unmodifiable view, a GrowableList that is also a
      // MutabilityOracle is frozen in place with no write-back, and any other list is wrapped with
      // Collections.unmodifiableList.
      if (list instanceof ImmutableList) {
        list = ((ImmutableList) list).unmodifiableView();
      } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
        // Collections.unmodifiable* is already not modifiable
        return;
      } else if (list instanceof MutabilityOracle && list instanceof ArrayUtils3.GrowableList) {
        ArrayUtils3.GrowableList<?> withOracle = (ArrayUtils3.GrowableList<?>) list;
        if (withOracle.isMutable()) {
          withOracle.makeImmutable();
        }
        return;
      } else {
        list = Collections.unmodifiableList(list);
      }
      FieldOffsets.UNSAFE.putObject(message, offset, list);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> void mergeList(Object message, Object otherMessage, long offset) {
      List<E> other = (List<E>) FieldOffsets.getObject(otherMessage, offset);
      // Reserves room for other's elements in case the field has to be replaced with a new list.
      List<E> mine = getMutableListWithCapacity(message, offset, other.size());

      final int size1 = mine.size();
      final int size2 = other.size();
      if (size1 > 0 && size2 > 0) {
        mine.addAll(other);
      }
      // When mine is empty, the other message's list object itself is stored, so both messages
      // then hold the same instance; e.g. sizes 0 and 3 store other, 2 and 3 give mine with 5
      // elements, 2 and 0 keep mine.
      List<E> merged = (size1 > 0) ? mine : other;
      FieldOffsets.UNSAFE.putObject(message, offset, merged);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <L> List<L> getMutableList(Object message, long offset) {
      return getMutableListWithCapacity(message, offset, 10);
    }

    @SuppressWarnings("unchecked")
    public static <L> List<L> getMutableListWithCapacity(
        Object message, long offset, int additionalCapacity) {
      List<L> list = (List<L>) FieldOffsets.getObject(message, offset);
      // An empty field is always replaced by a new mutable list with the hinted capacity: an
      // ExpandableList for an ImmutableList, a growable copy for a GrowableList, and an ArrayList
      // otherwise.
      if (list.isEmpty()) {
        final List<L> newList;
        if (list instanceof ImmutableList) {
          newList = new ExpandableList(additionalCapacity);
        } else if (list instanceof MutabilityOracle && list instanceof ArrayUtils3.GrowableList) {
          newList = ((ArrayUtils3.GrowableList<L>) list).mutableCopyWithCapacity(additionalCapacity);
        } else {
          newList = new ArrayList<L>(additionalCapacity);
        }
        FieldOffsets.UNSAFE.putObject(message, offset, newList);
        return newList;
      }

      // A non-empty read-only wrapper is copied into an ArrayList sized for the current plus the
      // extra elements, e.g. 4 + 10 = 14.
      if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
        ArrayList<L> newList = new ArrayList<L>(list.size() + additionalCapacity);
        newList.addAll(list);
        FieldOffsets.UNSAFE.putObject(message, offset, newList);
        return newList;
      }
      if (list instanceof LazyStringList) {
        ExpandableList newList = new ExpandableList(list.size() + additionalCapacity);
        LazyStringList lazyList = (LazyStringList) list;
        newList.addAll(newList.size(), lazyList);
        list = newList;
        FieldOffsets.UNSAFE.putObject(message, offset, newList);
      } else if (list instanceof MutabilityOracle && list instanceof ArrayUtils3.GrowableList) {
        ArrayUtils3.GrowableList<L> growingList = (ArrayUtils3.GrowableList<L>) list;
        // A GrowableList that is already mutable is returned as it is; only a frozen one is copied
        // and stored.
        if (!growingList.isMutable()) {
          list = growingList.mutableCopyWithCapacity(list.size() + additionalCapacity);
          FieldOffsets.UNSAFE.putObject(message, offset, list);
        }
      }
      // Any other non-empty list, such as a plain ArrayList, is returned without a copy, and the
      // caller changes it in place.
      return list;
    }
  }

  /**
   * A field holding anything other than an ArrayUtils3.GrowableList fails with ClassCastException
   * in these casts.
   */
  public static final class ProtobufListFieldSchema extends ListFieldSchema {
    public ProtobufListFieldSchema() {
      super();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void makeImmutable(Object message, long offset) {
      ((ArrayUtils3.GrowableList) FieldOffsets.getObject(message, offset)).makeImmutable();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> void mergeList(Object message, Object otherMessage, long offset) {
      ArrayUtils3.GrowableList<E> mine = getProtobufList(message, offset);
      ArrayUtils3.GrowableList<E> other = getProtobufList(otherMessage, offset);

      final int size1 = mine.size();
      final int size2 = other.size();
      if (size1 > 0 && size2 > 0) {
        if (!mine.isMutable()) {
          // A frozen mine is copied with exactly size1 + size2 capacity before appending; as in
          // the array-list merge, an empty mine stores other's object.
          mine = mine.mutableCopyWithCapacity(size1 + size2);
        }
        mine.addAll(other);
      }
      ArrayUtils3.GrowableList<E> merged = (size1 > 0) ? mine : other;
      FieldOffsets.UNSAFE.putObject(message, offset, merged);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <L> List<L> getMutableList(Object message, long offset) {
      ArrayUtils3.GrowableList<L> mine = getProtobufList(message, offset);
      final int size = mine.size();
      if (!mine.isMutable()) {
        // A frozen list is copied with capacity 10 when empty, or double its size otherwise, e.g.
        // 6 elements give 12.
        final int newSize = size == 0 ? 10 : size * 2;
        mine = mine.mutableCopyWithCapacity(size == 0 ? newSize : size * 2);
        FieldOffsets.UNSAFE.putObject(message, offset, mine);
      }
      return mine;
    }

    @SuppressWarnings("unchecked")
    public static <E> ArrayUtils3.GrowableList<E> getProtobufList(Object message, long offset) {
      return (ArrayUtils3.GrowableList<E>) FieldOffsets.getObject(message, offset);
    }
  }
}
