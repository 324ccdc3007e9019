/*
 * Applies annotation toolbar events to the page shown in the presenter's sharing fragment. Most
 * callbacks look up that fragment's primary PageFragment and forward the action to it, such as
 * ending or starting an edit, working on the selected element, adding an image or saving an audio
 * bubble; when the fragment or its page is missing the event is ignored. onToolChanged is the main
 * path: it maps the provider's current tool to a ShapeDrawStyle and pushes the provider's color
 * and stroke width to the page. With a fragment but no primary page it resets the provider's tool
 * to None.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.util.Log;

public final class FilePresentingToolListener implements MxAnnotationToolProvider.OnMxToolEventListener {
    public final FilePresentingProviderImpl presenter;

    public FilePresentingToolListener(FilePresentingProviderImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        // Fills the caller's array with the primary page's screen position; when there is no
        // fragment or page the array is left as it was passed in.
        if(presenter.sharingFragment != null) {
            PageFragment fragment = presenter.sharingFragment.getPrimaryFragment();
            if (fragment != null){
                fragment.getLocationOnScreen(location);
            }
        }
    }

    @Override
    public void onToolChanged(MxAnnotationToolProvider toolProvider, MxAnnotationToolProvider.MxAnnotationType type) {
        if(presenter.sharingFragment != null) {
            PageFragment fragment = presenter.sharingFragment.getPrimaryFragment();
            if(fragment != null) {
                // None ends the edit on the page; any other type starts an edit and then sets the
                // style, color and stroke width.
                if(type == MxAnnotationToolProvider.MxAnnotationType.None) {
                    fragment.doneEdit(true);
                } else {
                    fragment.startEdit();
                    ShapeDrawStyle style;
                    // The style is chosen from toolProvider.getTool(), not from the type argument,
                    // so the two can differ.
                    switch (toolProvider.getTool()) {
                        case Handwriting:
                            style = ShapeDrawStyle.Points;
                            break;
                        case Highlight:
                            style = ShapeDrawStyle.Highlight;
                            break;
                        case Line:
                            style = ShapeDrawStyle.Line;
                            break;
                        case Arrow:
                            style = ShapeDrawStyle.ArrowLine;
                            break;
                        case RoundRect:
                            // RoundRect is drawn with the plain Rect style.
                            style = ShapeDrawStyle.Rect;
                            break;
                        case Eraser:
                            style = ShapeDrawStyle.Eraser;
                            break;
                        case Ellipse:
                            style = ShapeDrawStyle.Ellipse;
                            break;
                        case LaserPointer:
                            style = ShapeDrawStyle.LaserPointer;
                            break;
                        case Select:
                            style = ShapeDrawStyle.Select;
                            break;
                        case AudioBubble:
                            style = ShapeDrawStyle.AudioBubble;
                            break;
                        case Text:
                            style = ShapeDrawStyle.Text;
                            break;
                        case Image:
                            style = ShapeDrawStyle.Image;
                            break;
                        case Signature:
                            style = ShapeDrawStyle.Signature;
                            break;
                        // A tool with no case of its own falls back to Points, the same style as
                        // Handwriting.
                        default:
                            style = ShapeDrawStyle.Points;
                            break;
                    }
                    fragment.setAnnotationTool(style);
                    // Color and stroke width are read from the provider on every tool change, not
                    // only the first one.
                    fragment.setColor(toolProvider.getColor());
                    fragment.setStrokeWidth(toolProvider.getStrokeSize());
                }
            } else {
                // A sharing fragment with no primary page leaves nothing to draw on, so any
                // non-None tool is reset to None; the None check avoids setting None again when it
                // is already the type.
                Log.w("FilePresentingProviderImpl", "getToolProvider->onToolChanged there isn't file, reset tool to None!");
                if(type != MxAnnotationToolProvider.MxAnnotationType.None) {
                    presenter.toolProvider.setAnnotationType(MxAnnotationToolProvider.MxAnnotationType.None);
                }
            }
        }
    }

    @Override
    public void onToolUndoRedoChanged(MxAnnotationToolProvider toolProvider) {
        //empty
    }

    /**
     * The selection callbacks that follow all share one pattern: forward to the primary page when
     * both the sharing fragment and that page exist, otherwise do nothing.
     */
    @Override
    public void onDoneSelectedElement() {
        if(presenter.sharingFragment != null) {
            PageFragment fragment = presenter.sharingFragment.getPrimaryFragment();
            if(fragment != null) {
                fragment.doneSelectedElement();
            }
        }
    }

    @Override
    public void onEditSelectedElement() {
        if(presenter.sharingFragment != null) {
            PageFragment fragment = presenter.sharingFragment.getPrimaryFragment();
            if (fragment != null) {
                fragment.editSelectedElement();
            }
        }
    }

    @Override
    public void onDeleteSelectedElement() {
        if(presenter.sharingFragment != null) {
            PageFragment fragment = presenter.sharingFragment.getPrimaryFragment();
            if(fragment != null) {
                fragment.deleteSelectedElement();
            }
        }
    }

    @Override
    public void onBringSelectedElementToFront() {
        if(presenter.sharingFragment != null) {
            PageFragment fragment = presenter.sharingFragment.getPrimaryFragment();
            if(fragment != null) {
                fragment.bringSelectedElementToFront();
            }
        }
    }

    @Override
    public void onTooImageAdded(String url) {
        // The url is handed unchanged to the page's addImage.
        if(presenter.sharingFragment != null) {
            PageFragment fragment = presenter.sharingFragment.getPrimaryFragment();
            if (fragment != null) {
                fragment.addImage(url);
            }
        }
    }

    @Override
    public void onSaveAudioBubble(BubbleTagData data) {
        // The saved bubble data goes to the primary page's onAudioBubbleSaved; a null page fails
        // the instanceof test and is skipped.
        if(presenter.sharingFragment != null) {
            PageFragment fragment = presenter.sharingFragment.getPrimaryFragment();
            if (fragment instanceof PageFragment) {
                fragment.onAudioBubbleSaved(data);
            }
        }
    }

    @Override
    public void onSaveSignature() {
        // With no sharing fragment this returns at once; otherwise it only looks up the primary
        // page.
        if(presenter.sharingFragment == null) {
            return;
        }
        presenter.sharingFragment.getPrimaryFragment();
    }

}
