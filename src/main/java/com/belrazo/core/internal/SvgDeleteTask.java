/*
 * When run, removes the SVG with the stored id from the annotation view on the owner's page view;
 * because it is a Runnable, it can be posted for later.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.screenshare.PageContainerModelCallback;

public final class SvgDeleteTask implements Runnable
{
    public final PageContainerModelCallback owner;

    public final String svgId;

    public SvgDeleteTask(PageContainerModelCallback owner, String svgId)
    {
        this.owner = owner;
        this.svgId = svgId;
    }

    @Override
    public void run()
    {
        owner.pageView.annotationView.deleteSvg(svgId);
    }
}
