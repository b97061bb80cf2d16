/*
 * A grid adapter that shows images from one of three sources, chosen by constructor: drawable
 * resource ids, a Uri list, or files on disk. All three load through the shared Universal Image
 * Loader instance with a placeholder and RGB_565 bitmaps, and cells are sized from the screen
 * width. Only the file source supports multi-selection. Selection mode is turned on with
 * itemSelectionEnable, tracked as parallel lists of positions and Uris, changed by per-cell click
 * listeners and read back with getSelectedItems. Only the file constructor creates those lists, so
 * the selection methods assume that constructor was used.
 */
package jalrifen;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.ArrayList;

import ixrelin.postermaker.R;

public class ImageGridAdapter extends BaseAdapter {
    private Context mContext;

    ArrayList<Uri> files;
    private ImageLoader imgLoader;
    private DisplayImageOptions options;

    private boolean itemSelectionEnable = false;
    /**
     * selectedFiles and selectedFilesPosition change together: each selection adds to both and
     * each removal takes from both.
     */
    private ArrayList<Uri> selectedFiles;
    private ArrayList<Integer> selectedFilesPosition;

    /**
     * Each constructor sets exactly one of images, imgFiles and files.
     */
    private int images[];
    private File[] imgFiles;

    public ImageGridAdapter(Context mContext, File[] files) {
        this.mContext = mContext;
        this.imgFiles = files;
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext).build();

        imgLoader = ImageLoader.getInstance();
        imgLoader.init(configuration);
        // The file source also caches on disk; the other two sources cache in memory only.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_menu_share)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        selectedFiles = new ArrayList<>();
        selectedFilesPosition = new ArrayList<>();

    }

    public ImageGridAdapter(Context mContext, int[] images) {
        this.images = images;
        this.mContext = mContext;
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(configuration);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_menu_share).cacheInMemory(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public ImageGridAdapter(Context mContext, ArrayList<Uri> files) {
        this.files = files;
        this.mContext = mContext;
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(mContext).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(configuration);
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_menu_share).cacheInMemory(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // Checks the sources in the order resource ids, then files, then Uris; with none set the
        // grid is empty.
        return images == null ? (imgFiles == null ? (files == null ? 0 : files.size()) : imgFiles.length) : images.length;
    }

    @Override
    public Object getItem(int position) {
        // Callers work from the position alone; BackgroundFragment, for example, indexes its own
        // array with it.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            grid = inflater.inflate(R.layout.img_grid_sample, parent, false);
        } else {
            grid = convertView;
        }
        final ImageView imageView = grid.findViewById(R.id.grid_item);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        int width, height;
        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Background cells are a third by a half of the screen width, e.g. 360x540 on a 1080 px
        // screen; otherwise they are square quarters, 270x270.
        if (Constants.BackGroundIma) {
            width = dm.widthPixels / 3;
            height = dm.widthPixels / 2;
        } else {
            width = dm.widthPixels / 4;
            height = dm.widthPixels / 4;
        }
        lp.height = height;
        lp.width = width;
        // The 2 dp margin comes off the view size only; the decode size below keeps the full cell
        // size.
        lp.height -= UtiliteFunctions.convertDpToPixel(2f, mContext);
        lp.width -= UtiliteFunctions.convertDpToPixel(2f, mContext);
        final ImageSize imageSize = new ImageSize(width, height);
        imageView.setLayoutParams(lp);
        if (images != null) {
            // displayImage ties the load to the view, so a reused cell ignores a late earlier load.
            imgLoader.displayImage("drawable://" + images[position], new ImageViewAware(imageView), options, imageSize, null, null);
        } else if (imgFiles == null) {
            // The Uri list is only shown; selection works on files.
            imgLoader.displayImage(files.get(position).toString(), new ImageViewAware(imageView), options, imageSize, null, null);
        } else {

            if (itemSelectionEnable) {
                // The click listener rebuilds the Uri from this absolute path, so the tag has to
                // be set along with the listener.
                imageView.setTag(imgFiles[position].getAbsolutePath());
                imageView.setOnClickListener(new ItemSelectionClickListener(position));
                if (isSelected(position)) {
                    imageView.setBackgroundResource(R.drawable.gallery_selection);
                    imageView.setPadding(15, 15, 15, 15);
                } else {
                    imageView.setBackground(null);
                }
            } else {
                imageView.setPadding(5, 5, 5, 5);
                imageView.setBackground(null);
                // A reused cell drops the click listener of an earlier selection-mode binding.
                imageView.setOnClickListener(null);
                imageView.setClickable(false);
                // Turning selection off drops the selection.
                selectedFiles.clear();
                selectedFilesPosition.clear();
            }
            imgLoader.displayImage(Uri.fromFile(imgFiles[position]).toString(), new ImageViewAware(imageView), options, imageSize, null, null);
        }
        return grid;
    }

    /**
     * The Integer argument makes contains compare by value.
     */
    private boolean isSelected(Integer position) {
        return selectedFilesPosition.contains(position);
    }

    public ArrayList<Uri> getSelectedItems() {
        return selectedFiles;
    }

    /**
     * Sets the mode, adds the given position to the selection and refreshes the grid; if isEnable
     * is false, the next getView call clears what was just added.
     */
    public void itemSelectionEnable(boolean isEnable, int position) {
        this.itemSelectionEnable = isEnable;
        selectedFilesPosition.add(position);
        selectedFiles.add(Uri.fromFile(imgFiles[position]));
        notifyDataSetChanged();
    }

    /**
     * Changes the mode only; cells take it on at their next binding.
     */
    public void itemSelectionEnable(boolean isEnable) {
        this.itemSelectionEnable = isEnable;
    }

    public void deSelectAll() {
        selectedFilesPosition.clear();
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    /**
     * Does nothing for the drawable and Uri sources; otherwise rebuilds both lists in position
     * order, e.g. three files give positions 0, 1 and 2.
     */
    public void selectAll() {
        if (imgFiles == null)
            return;

        selectedFiles.clear();
        selectedFilesPosition.clear();
        for (int i = 0; i < imgFiles.length; i++) {
            selectedFilesPosition.add(i);
            selectedFiles.add(Uri.fromFile(imgFiles[i]));
        }
        notifyDataSetChanged();
    }

    private class ItemSelectionClickListener implements View.OnClickListener {
        Integer pos;

        public ItemSelectionClickListener(Integer pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // The Uri comes from the view's tag rather than from pos, so both describe the cell as
            // it was last bound.
            Uri imageUri = Uri.fromFile(new File(v.getTag().toString()));
            if (!isSelected(pos)) {
                selectedFiles.add(imageUri);
                selectedFilesPosition.add(pos);
                v.setPadding(15, 15, 15, 15);
                v.setBackgroundResource(R.drawable.gallery_selection);
            } else {
                // Integer overload: removes the position value, not the index
                selectedFilesPosition.remove(pos);
                // Uri.fromFile on the same path gives an equal Uri, so this removes the entry
                // added on selection.
                selectedFiles.remove(imageUri);
                v.setBackground(null);
            }
        }
    }
}
