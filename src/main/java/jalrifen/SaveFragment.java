/*
 * Offers two ways to save the poster. One saves it as it shows. The other first clears the
 * background, by sending type 0 with no bitmap and no Uri, and then saves with transparent set.
 * The clearing call comes first so that the save which follows sees the cleared background.
 */
package jalrifen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixrelin.postermaker.R;

/**
 * Editor step that saves the poster, as it shows or with a transparent background.
 */
public class SaveFragment extends EditorFragment implements View.OnClickListener {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.save_layout, container, false);
        rootView.findViewById(R.id.save_poster).setOnClickListener(this);
        rootView.findViewById(R.id.save_transparent).setOnClickListener(this);
        rootView.findViewById(R.id.close_save).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_poster:
                editorItemListener.onSave(false);
                break;
            case R.id.save_transparent:
                editorItemListener.onBackgroundChanged(null, 0, null);
                editorItemListener.onSave(true);
                break;
            case R.id.close_save:
                editorItemListener.onFragmentClosed(this);
                break;
        }
    }
}
