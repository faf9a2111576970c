/*
 * Adds no members of its own; it binds RequestBuilderBase's first type argument to this class.
 */
package app.core.common.support.internal.misc;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class TypedRequestBuilder<TranscodeType> extends RequestBuilderBase<TypedRequestBuilder<TranscodeType>, TranscodeType> {
}
