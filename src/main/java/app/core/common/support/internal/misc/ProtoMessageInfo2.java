/*
 * Wraps a default message instance with an info string and an object array. It decodes a flags
 * integer from the start of the string. Flag bit 2 marks message-set wire format, and bit 1
 * selects proto2 over proto3.
 */
package app.core.common.support.internal.misc;

import com.google.protobuf.ProtoSyntax;

public final class ProtoMessageInfo2 implements MessageInfo {
  public final int flags;

  public final ProtoMessage message;
  public final String info;
  public final Object[] objects;

  public ProtoMessageInfo2(ProtoMessage message, String info, Object[] objects) {
    this.message = message;
    this.info = info;
    this.objects = objects;

    // A char below 0xD800 is the whole value. Otherwise each char gives its low 13 bits, least
    // significant first, until a char below 0xD800 ends the run. For example, 0xE001 then 0x0002
    // yield 1 | (2 << 13) = 16385.
    int position = 0;
    int next = info.charAt(position++);
    if (next < 0xD800) {
      flags = next;
    } else {
      int value = next & 0x1FFF;
      int shift = 13;
      while ((next = info.charAt(position++)) >= 0xD800) {
        value |= (next & 0x1FFF) << shift;
        shift += 13;
      }
      flags = value | (next << shift);
    }
  }

  @Override
  public boolean isMessageSetWireFormat() {
    return (flags & 2) == 2;
  }

  @Override
  public ProtoSyntax getSyntax() {
    return (flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
  }

  @Override
  public ProtoMessage getDefaultInstance() {
    return message;
  }
}
