package com.jgoodies.search;

import java.awt.Component;

/**
 * A renderer for {@link Completion#getAdditionalInfo()} objects.
 * The rendering component can be a group of multiple components,
 * such as a title + some information about the item.
 *
 * @see Completion
 * @see CompletionManager#setCompletionInfoRenderer(CompletionInfoRenderer)
 */
public interface CompletionInfoRenderer {

    /**
     * Returns a renderer component for a specific Completion that has
     * an additional information. Won't be called if the completion
     * has no additional information.
     *
     * @param  completion the completion to render
     * @return the renderer component
     */
    Component getRendererComponent(Completion completion);


}
