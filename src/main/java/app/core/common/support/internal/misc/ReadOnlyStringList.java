/*
 * Wraps a LazyStringList as a read-only view: reads, size and iteration pass through to the
 * delegate, and every mutator throws UnsupportedOperationException. It is a view rather than a
 * copy, so changes made through the delegate show through. AbstractList's own add, set and remove
 * also throw by default, which keeps the list interface read-only as well.
 */
package app.core.common.support.internal.misc;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/** An implementation of {@link LazyStringList} that wraps another {@link LazyStringList} such it
 * cannot be modified via the wrapper. */
public class ReadOnlyStringList extends AbstractList implements LazyStringList, RandomAccess {

  /**
   * All reads go to this list; the wrapper holds no elements of its own.
   */
  public final LazyStringList delegate;

  public ReadOnlyStringList(LazyStringList delegate) {
    this.delegate = delegate;
  }

  @Override
  public List<?> getUnderlyingElements() {
    return delegate.getUnderlyingElements();
  }

  @Override
  public LazyStringList getUnmodifiableView() {
    // The wrapper is already unmodifiable, so it returns itself instead of wrapping again.
    return this;
  }

  @Override
  public void add(ByteString element) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object get(int index) {
    return delegate.get(index);
  }

  @Override
  public Object getRaw(int index) {
    return delegate.getRaw(index);
  }

  @Override
  public int size() {
    return delegate.size();
  }

  /**
   * Returns an iterator that casts each delegate element to String and rejects remove().
   */
  @Override
  public Iterator<String> iterator() {
    return new Iterator<String>() {
      public Iterator<String> delegateIterator = delegate.iterator();

      @Override
      public boolean hasNext() {
        return delegateIterator.hasNext();
      }

      @Override
      public String next() {
        return (String) delegateIterator.next();
      }
      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Returns a list iterator that starts at the same index as the delegate's and moves in both
   * directions. It rejects remove, set and add.
   */
  @Override
  public ListIterator<String> listIterator(int index) {
    return new ListIterator<String>() {
      public ListIterator<String> delegateIterator = delegate.listIterator(index);

      @Override
      public boolean hasNext() {
        return delegateIterator.hasNext();
      }

      @Override
      public String next() {
        return (String) delegateIterator.next();
      }

      @Override
      public boolean hasPrevious() {
        return delegateIterator.hasPrevious();
      }

      @Override
      public String previous() {
        return (String) delegateIterator.previous();
      }

      @Override
      public int nextIndex() {
        return delegateIterator.nextIndex();
      }

      @Override
      public int previousIndex() {
        return delegateIterator.previousIndex();
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }

      @Override
      public void set(String o) {
        throw new UnsupportedOperationException();
      }

      @Override
      public void add(String o) {
        throw new UnsupportedOperationException();
      }
    };
  }
}
