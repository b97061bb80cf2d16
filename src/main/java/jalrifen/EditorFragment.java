package jalrifen;

import androidx.fragment.app.Fragment;

/**
 * An editor that opens in DrawActivity's fragment_container and reports to its listener.
 */
public abstract class EditorFragment extends Fragment {
    /**
     * Set by whoever opens the fragment. The click handlers call it without a null check, so it
     * must be set before the view takes input.
     */
    protected EditorItemListener editorItemListener;

    public void setEditorItemListener(EditorItemListener listener) {
        this.editorItemListener = listener;
    }

    /** Refills the transformation controls from a newly selected sticker. */
    public void restore3dParamters(int xRotation, int yRotation, int zRotation, float size) {
    }

    /** Refills the shadow controls from a newly selected text sticker. */
    public void restoreTextShadowParameters(int dx, int dy, int radius, int color) {
    }
}
