/*
 * Renderer factory that builds a ConfiguredRenderer from the config's context, settings and
 * listener fields.
 */
package app.core.common.support.internal.misc;

public final class DefaultRendererFactory implements Renderer.Factory {
    @Override
    public Renderer create(Renderer.Config config) {
        return new ConfiguredRenderer(config.context, config.settings, config.listener);
    }
}
