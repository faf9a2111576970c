/*
 * Marker interface typed by a message type; declares no members.
 */
package app.core.common.support.internal.misc;

public interface MessageTypeSchema<MessageType> {}
