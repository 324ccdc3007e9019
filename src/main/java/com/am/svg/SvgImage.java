/*
 * Holds a drawing's width, height and ordered list of top-level SvgElements, and forwards the
 * large-resource cache flag to each of them.
 */
package com.am.svg;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SvgImage implements Serializable, Cloneable
{
    public float height;

    /**
     * CopyOnWriteArrayList lets loops such as setCacheLargeResourceForRedraw iterate a snapshot
     * while elements are added. The inherited clone is shallow, so a clone shares this same list.
     */
    public final CopyOnWriteArrayList<SvgElement> elements = new CopyOnWriteArrayList<SvgElement>();

    public float width;

    public void addElement(SvgElement element)
    {
        this.elements.add(element);
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public List<SvgElement> getElements()
    {
        return elements;
    }

    public float getHeight()
    {
        return height;
    }

    public float getWidth()
    {
        return width;
    }

    public void setCacheLargeResourceForRedraw(boolean cache)
    {
        for (SvgElement element : elements)
        {
            element.setCacheLargeResourceForRedraw(cache);
        }
    }

    public void setHeight(float height)
    {
        this.height = height;
    }

    public void setWidth(float width)
    {
        this.width = width;
    }
}
