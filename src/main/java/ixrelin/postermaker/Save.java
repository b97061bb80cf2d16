package ixrelin.postermaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a poster or a cropped photo as a PNG named by the time into the Pictures folder, then
 * tells where it went and opens FinalActivity.
 */
public class Save extends AsyncTask<Void, Void, File> {
    private final Bitmap bitmap;
    private final Context context;

    public Save(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }

    /**
     * Draws the view into a w by h bitmap at once, on the main thread.
     */
    public Save(View view, int w, int h) {
        // The bitmap exists before view.draw fills it. w and h become the PNG's size, and a view
        // larger than that is cut off.
        this(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), view.getContext());
        view.draw(new Canvas(bitmap));
    }

    @Override
    protected File doInBackground(Void... voids) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored; if the folder is still missing, the write below fails and lands
        // in the catch.
        folder.mkdirs();
        // Names differ only by the millisecond of the save, so two saves in one millisecond name
        // the same file.
        File file = new File(folder, "Poster_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Log.e("Save", "Could not write " + file, e);
            // A null result makes onPostExecute show the failure toast instead of opening
            // FinalActivity.
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            Toast.makeText(context, "Could not save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        context.startActivity(new Intent(context, FinalActivity.class));
    }
}
