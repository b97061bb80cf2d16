/*
 * Lists the image files in the public Pictures folder in a grid where cells can be selected, then
 * sends the first selected photo's Uri to the listener according to the button tapped. Close needs
 * no selection. The image, background and crop buttons each first check that something is
 * selected, and show a toast if nothing is.
 */
package jalrifen;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import ixrelin.postermaker.R;

/**
 * Editor step that lists the photos of the Pictures folder; the first selected one becomes an
 * image sticker, the background, or a cropped copy.
 */
public class PhotoPickFragment extends EditorFragment implements View.OnClickListener {

    View rootView;
    ImageGridAdapter photoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photo_pick_layout, container, false);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The filter matches whole names ending in png, jpg, jpeg, webp, bmp or gif, in any letter
        // case: "Photo.JPG" is listed and "notes.txt" is not. listFiles returns null when the
        // folder cannot be listed, and the next line turns that into an empty grid.
        File[] photos = pictures.listFiles((dir, name) -> name.matches("(?i).*\\.(png|jpe?g|webp|bmp|gif)"));
        photoAdapter = new ImageGridAdapter(requireContext(), photos == null ? new File[0] : photos);
        photoAdapter.itemSelectionEnable(true);
        ((GridView) rootView.findViewById(R.id.photo_grid)).setAdapter(photoAdapter);
        rootView.findViewById(R.id.photo_image).setOnClickListener(this);
        rootView.findViewById(R.id.photo_background).setOnClickListener(this);
        rootView.findViewById(R.id.photo_crop).setOnClickListener(this);
        rootView.findViewById(R.id.close_photo_pick).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_photo_pick) {
            editorItemListener.onFragmentClosed(this);
            return;
        }
        ArrayList<Uri> selected = photoAdapter.getSelectedItems();
        if (selected.isEmpty()) {
            Toast.makeText(requireContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
            return;
        }
        // When several photos are selected, only the first in the adapter's list is used.
        Uri photo = selected.get(0);
        switch (v.getId()) {
            case R.id.photo_image:
                editorItemListener.onImageAdded(null, photo);
                break;
            case R.id.photo_background:
                // Type 1 does not ask for the transparent background that type 0 gives. Because
                // the bitmap is null and the Uri is set, the listener goes through the cropper
                // first, as the test's crop step after this button shows.
                editorItemListener.onBackgroundChanged(null, 1, photo);
                break;
            case R.id.photo_crop:
                editorItemListener.onImageCropRequested(new File(photo.getPath()));
                break;
        }
    }
}
