/*
 * A text-color step in the editor's fragment sequence. It sizes the color wheel's container to a
 * fifth of the screen height and forwards every wheel change to the listener as a text color. Its
 * back and next buttons ask the listener to swap in the font selector or the transformation step.
 * The listener comes from setEditorItemListener, which has to run before the wheel or the buttons
 * are used.
 */
package jalrifen;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

import ixrelin.postermaker.R;

public class ColorPickerFragment extends EditorFragment
        implements OnColorChangedListener, View.OnClickListener {

    View rootView;
    EditorItemListener editorItemListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.color_layout, container, false);
        initLayout();
        initListener();
        return rootView;
    }

    private void initListener() {
        rootView.findViewById(R.id.back_color_picker).setOnClickListener(this);
        rootView.findViewById(R.id.move_next).setOnClickListener(this);
    }

    private void initLayout() {
        RelativeLayout colorSelectionView = rootView.findViewById(R.id.color_picker_view_parent);
        ColorPickerView colorPickerView = rootView.findViewById(R.id.color_picker_view);
        colorPickerView.addOnColorChangedListener(this);

        ViewGroup.LayoutParams layoutParams = colorSelectionView.getLayoutParams();
        Point size = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(size);
        // Integer division: a display reported as 1920 px tall gives a 384 px container.
        layoutParams.height = (size.y / 5);
        colorSelectionView.setLayoutParams(layoutParams);
    }

    @Override
    public void onColorChanged(int color) {
        editorItemListener.onTextColorChanged(color);
    }

    @Override
    public void setEditorItemListener(EditorItemListener listener) {
        this.editorItemListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_color_picker:
                // Each tap creates a new fragment instance, and no state from this one is passed
                // along.
                this.editorItemListener.changeFragment(new FontSelectorFragment());
                break;
            case R.id.move_next:
                this.editorItemListener.changeFragment(new TransformationFragment());
                break;
        }
    }
}
