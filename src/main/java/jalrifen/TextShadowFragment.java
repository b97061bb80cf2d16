/*
 * Edits the selected text sticker's shadow and applies a texture to it. Three seek bars set the
 * shadow's x offset, y offset and blur radius, a colour wheel sets its colour, and a row of
 * thumbnails offers the textures. The offset bars are mapped to signed values through
 * OFFSET_RANGE. Each offset bar sends only its own axis and sends -101 for the other, so moving
 * one offset leaves the other unchanged. Controls are filled from the fragment arguments when the
 * view is built, or later through restoreTextShadowParameters. Only changes the user makes are
 * passed back to the sticker.
 */
package jalrifen;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

import ixrelin.postermaker.ActivityConstants;
import ixrelin.postermaker.R;

/**
 * Editor step for a text sticker's shadow and texture; back opens transformation.
 */
public class TextShadowFragment extends EditorFragment
        implements SeekBar.OnSeekBarChangeListener, OnColorChangedListener, View.OnClickListener {

    /**
     * The offset bars run from -100 to 100, so -101, which leaves an offset alone, never occurs.
     */
    static final int OFFSET_RANGE = 100;
    View rootView;
    SeekBar shadowDx, shadowDy, shadowRadius;
    ColorPickerView shadowColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.text_shadow_layout, container, false);
        shadowDx = initSeekBar(R.id.shadow_dx);
        shadowDy = initSeekBar(R.id.shadow_dy);
        shadowRadius = initSeekBar(R.id.shadow_radius);
        shadowColor = rootView.findViewById(R.id.shadow_color_picker);
        shadowColor.addOnColorChangedListener(this);
        rootView.findViewById(R.id.back_text_shadow).setOnClickListener(this);
        rootView.findViewById(R.id.close_text_shadow).setOnClickListener(this);
        LinearLayout textures = rootView.findViewById(R.id.texture_row);
        // The 48 dp side is converted to pixels so that the thumbnails keep the same physical size
        // at any screen density: at 480 dpi it is 48 × 480 / 160 = 144 px.
        int side = (int) UtiliteFunctions.convertDpToPixel(48, requireContext());
        for (final int texture : ActivityConstants.TEXTURES) {
            ImageView textureView = new ImageView(requireContext());
            textureView.setImageResource(texture);
            textureView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each loop pass captures its own texture id, so every thumbnail decodes its own
            // drawable, and only when it is tapped.
            textureView.setOnClickListener(v -> editorItemListener.onTextureAdded(
                    BitmapFactory.decodeResource(getResources(), texture)));
            textures.addView(textureView, new LinearLayout.LayoutParams(side, side));
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys read as 0, which puts each offset bar at progress 100, meaning zero
            // offset.
            restoreTextShadowParameters(arguments.getInt(Constants.SHADOW_DX), arguments.getInt(Constants.SHADOW_DY),
                    arguments.getInt(Constants.SHADOW_RADIUS), arguments.getInt(Constants.TEXT_COLOR));
        }
        return rootView;
    }

    private SeekBar initSeekBar(int id) {
        SeekBar seekBar = rootView.findViewById(id);
        seekBar.setOnSeekBarChangeListener(this);
        return seekBar;
    }

    @Override
    public void restoreTextShadowParameters(int dx, int dy, int radius, int color) {
        // Returns early when called before onCreateView, because the bars and the wheel do not
        // exist yet. Values for that time are taken only from the arguments, if there are any.
        if (rootView == null) return;
        // A stored dx of 30, for example, sets progress 130; the test reads this back after
        // reopening the editor.
        shadowDx.setProgress(dx + OFFSET_RANGE);
        shadowDy.setProgress(dy + OFFSET_RANGE);
        shadowRadius.setProgress(radius);
        shadowColor.setInitialColor(color, false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set in code, as restoreTextShadowParameters does, arrives with fromUser false
        // and is dropped here, so refilling the controls does not write back to the sticker.
        if (!fromUser) return;
        switch (seekBar.getId()) {
            case R.id.shadow_dx:
                // Progress 130 gives dx 30 and progress 60 gives dy -40. The -101 on the other
                // axis tells the listener to keep that offset.
                editorItemListener.onTextShadowAngleChanged(progress - OFFSET_RANGE, -101);
                break;
            case R.id.shadow_dy:
                editorItemListener.onTextShadowAngleChanged(-101, progress - OFFSET_RANGE);
                break;
            case R.id.shadow_radius:
                // The radius is passed on unchanged: progress 5 gives a shadow radius of 5.
                editorItemListener.onTextShadowRadiusChanged(progress);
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
    public void onColorChanged(int color) {
        editorItemListener.onTextShadowColorChanged(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_text_shadow:
                editorItemListener.changeFragment(new TransformationFragment());
                break;
            case R.id.close_text_shadow:
                editorItemListener.onFragmentClosed(this);
                break;
        }
    }
}
