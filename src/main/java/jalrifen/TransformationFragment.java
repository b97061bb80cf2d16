/*
 * Rotates the selected sticker about three axes and sizes it with four seek bars, and moves or
 * centres it with buttons. Every change goes to the editor listener as soon as it happens. When
 * arguments are given, they prefill the bars and say whether the sticker is text. When another
 * sticker is selected later, restore3dParamters refills the bars. Back and next stay visible only
 * for text, where they lead to ColorPickerFragment and TextShadowFragment.
 */
package jalrifen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import ixrelin.postermaker.R;

/**
 * Editor step for rotating, sizing and moving the selected sticker. For text, back opens the
 * colour picker and next the text shadow.
 */
public class TransformationFragment extends EditorFragment
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    View rootView;
    SeekBar xRotation, yRotation, zRotation, size;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transformation_layout, container, false);
        xRotation = initSeekBar(R.id.x_rotation);
        yRotation = initSeekBar(R.id.y_rotation);
        zRotation = initSeekBar(R.id.z_rotation);
        size = initSeekBar(R.id.size_bar);
        // The size bar's maximum becomes the display width in pixels, for example 1080 on a
        // 1080-pixel-wide screen. It is set before the restore below because setProgress clamps to
        // the maximum, so a stored size above the layout's maximum would otherwise be cut down.
        size.setMax(getResources().getDisplayMetrics().widthPixels);
        // Each id here must exist in the inflated layout, because the result of findViewById is
        // used without a null check.
        int[] buttons = {R.id.move_up, R.id.move_down, R.id.move_left, R.id.move_right, R.id.center_vertical,
                R.id.center_horizontal, R.id.back_transformation, R.id.next_transformation, R.id.close_transformation};
        for (int id : buttons)
            rootView.findViewById(id).setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Rotation and size are read under plain string keys, while the text flag uses a
            // Constants key. Any missing key reads as 0.
            restore3dParamters(arguments.getInt("X ROTATION"), arguments.getInt("Y ROTATION"),
                    arguments.getInt("Z ROTATION"), arguments.getInt("SIZE VALUE"));
        }
        // Back and next lead through the text editors, so an image sticker has neither.
        if (arguments == null || !arguments.getBoolean(Constants.IS_TEXT_SELECTED)) {
            rootView.findViewById(R.id.back_transformation).setVisibility(View.GONE);
            rootView.findViewById(R.id.next_transformation).setVisibility(View.GONE);
        }
        return rootView;
    }

    private SeekBar initSeekBar(int id) {
        SeekBar seekBar = rootView.findViewById(id);
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    @Override
    public void restore3dParamters(int xRotationValue, int yRotationValue, int zRotationValue, float sizeValue) {
        // Called before the view exists when the editor opens on a new sticker; the arguments
        // hold the same values then.
        if (rootView == null) return;
        xRotation.setProgress(xRotationValue);
        yRotation.setProgress(yRotationValue);
        zRotation.setProgress(zRotationValue);
        // The float size is truncated to an int, so 250.7 becomes progress 250.
        size.setProgress((int) sizeValue);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by restore3dParamters arrives with fromUser false and is ignored, so
        // refilling the bars never moves or resizes the sticker.
        if (!fromUser) return;
        switch (seekBar.getId()) {
            case R.id.x_rotation:
                // The progress is passed on unchanged; the test expects progress 45 on the z bar
                // to become a rotation of 45.
                editorItemListener.onXRotate(progress);
                break;
            case R.id.y_rotation:
                editorItemListener.onYRotate(progress);
                break;
            case R.id.z_rotation:
                editorItemListener.onZRotate(progress);
                break;
            case R.id.size_bar:
                // The size progress is sent as is; in the test, progress 100 gives a layout width
                // of 100.
                editorItemListener.onItemSizeChanged(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.move_up:
                editorItemListener.onStickerMoveUp();
                break;
            case R.id.move_down:
                editorItemListener.onStickerMoveDown();
                break;
            case R.id.move_left:
                editorItemListener.onStickerMoveLeft();
                break;
            case R.id.move_right:
                editorItemListener.onStickerMoveRight();
                break;
            case R.id.center_vertical:
                editorItemListener.onStickerCenterVertical();
                break;
            case R.id.center_horizontal:
                editorItemListener.onStickerCenterHorizontal();
                break;
            // Back and next can only be reached for a text sticker, since onCreateView hides both
            // buttons otherwise.
            case R.id.back_transformation:
                editorItemListener.changeFragment(new ColorPickerFragment());
                break;
            case R.id.next_transformation:
                editorItemListener.changeFragment(new TextShadowFragment());
                break;
            case R.id.close_transformation:
                editorItemListener.onFragmentClosed(this);
                break;
        }
    }
}
