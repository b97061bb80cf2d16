/*
 * Shows the logo drawables in a grid and turns a tap into an image sticker: the tapped logo's
 * resource is decoded to a bitmap and sent with a null Uri, so it is placed as it is and not
 * cropped.
 */
package jalrifen;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import ixrelin.postermaker.ActivityConstants;
import ixrelin.postermaker.R;

/**
 * Editor step that lists the logos; a tapped logo becomes an image sticker.
 */
public class LogoFragment extends EditorFragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.logo_layout, container, false);
        GridView logoGrid = rootView.findViewById(R.id.logo_grid);
        logoGrid.setAdapter(new ImageGridAdapter(requireContext(), ActivityConstants.LOGOS));
        // The grid position indexes ActivityConstants.LOGOS, the same array the adapter was built
        // on, so position 0 always decodes the first logo.
        logoGrid.setOnItemClickListener((parent, view, position, id) -> editorItemListener.onImageAdded(
                BitmapFactory.decodeResource(getResources(), ActivityConstants.LOGOS[position]), null));
        rootView.findViewById(R.id.close_logo).setOnClickListener(v -> editorItemListener.onFragmentClosed(this));
        return rootView;
    }
}
