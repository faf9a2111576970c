package app.core.common.support.internal.misc;

/**
 * Per-renderer configurations and track choices, together with an opaque info object.
 */
public final class SelectionResult {

  /**
   * The {@link RendererConfig}s, one per renderer. A null entry means no configuration for that
   * renderer.
   */
  public final RendererConfig[] renderers;
  /**
   * The track choices for each renderer.
   */
  public final TrackGroupArray2 trackSelections;

  /**
   * An opaque object passed in by the caller.
   */
  public final Object info;

  /**
   * Number of renderers; isEquivalent and hasRenderer expect indices below it.
   */
  public final int length;

  /**
   * @param renderers An array of {@link RendererConfig}s corresponding to the renderers.
   * @param selections The track choice for each renderer.
   * @param info An opaque object.
   */
  public SelectionResult(RendererConfig[] renderers, TrackChoice[] selections, Object info) {
    this.renderers = renderers;
    // Track choices are indexed by renderer, so selections must line up with renderers.
    this.trackSelections = new TrackGroupArray2(selections);
    this.info = info;
    this.length = renderers.length;
  }

  /**
   * Returns whether this result and {@code other} have equal configurations and track choices
   * for the renderer at the specified index.
   *
   * @param other The other result. May be null.
   * @param index The renderer index.
   * @return True if the results are equivalent for the renderer at the specified index.
   */
  public boolean isEquivalent(SelectionResult other, int index) {
    // A null other is never equivalent, even where this result has no configuration for the index.
    if (other == null) {
      return false;
    }
    return Searches.areEqual(renderers[index], other.renderers[index])
        && Searches.areEqual(trackSelections.trackGroups[index], other.trackSelections.trackGroups[index]);
  }

  /**
   * Returns whether a configuration is set for the renderer.
   *
   * @param rendererIndex The renderer index.
   * @return Whether the renderer has a configuration.
   */
  public boolean hasRenderer(int rendererIndex) {
    // A null entry means no configuration for this renderer.
    return renderers[rendererIndex] != null;
  }
}
