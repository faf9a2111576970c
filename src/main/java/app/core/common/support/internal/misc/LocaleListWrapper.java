/*
 * Adapts an Android LocaleList to LocaleSource, delegating index access, size, hashing and text to
 * the wrapped list.
 */
package app.core.common.support.internal.misc;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleSource {
 public final LocaleList localeList;

 public LocaleListWrapper(LocaleList localeList) {
  this.localeList = localeList;
 }

 @Override
 public boolean equals(Object obj) {
  // Compares against the other LocaleSource's underlying source. An argument that is not a
  // LocaleSource throws ClassCastException instead of returning false.
  return this.localeList.equals(((LocaleSource) obj).getSource());
 }

 @Override
 public Locale get(int i) {
  return this.localeList.get(i);
 }

 @Override
 public int hashCode() {
  return this.localeList.hashCode();
 }

 @Override
 public int size() {
  return this.localeList.size();
 }

 @Override
 public String toString() {
  return this.localeList.toString();
 }

 @Override
 public Object getSource() {
  return this.localeList;
 }
}
