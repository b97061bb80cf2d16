/*
 * Checks the poster editor under Robolectric with native graphics. Each test drives DrawActivity
 * through its own buttons, stickers, dialogs and seek-bar listeners, then checks the stickers, the
 * canvas background, the saved PNG files and the activities started. setUp runs AsyncTask work
 * inline and clears the static background before each launch. Most interactions end with idle, so
 * work posted to the main looper is done before anything is asserted. Test photos and saved
 * posters share the Pictures folder, and await polls for results that appear later.
 */
package ixrelin.postermaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.appstorminc.stickerview.StickerImageView;
import com.appstorminc.stickerview.StickerTextView;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import jalrifen.BackgroundFragment;
import jalrifen.ColorPickerFragment;
import jalrifen.Constants;
import jalrifen.FontSelectorFragment;
import jalrifen.ImageGridAdapter;
import jalrifen.TextShadowFragment;
import jalrifen.TransformationFragment;

/**
 * The app's jobs, each driven from DrawActivity's own buttons and stickers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterEditorTest {
    private ActivityController<DrawActivity> controller;
    private DrawActivity activity;
    private RelativeLayout canvas;

    @Before
    public void setUp() {
        // Background work of AsyncTask now runs inline on the thread that starts the task, here
        // the main test thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Constants.BackGround is static and outlives a single test. Clearing it stops one test's
        // background from showing up in the next activity.
        Constants.BackGround = null;
        // setup drives the activity through create, start and resume. visible attaches its window,
        // so views get real sizes, which pickRed and the checks on saved sizes rely on.
        controller = Robolectric.buildActivity(DrawActivity.class).setup().visible();
        activity = controller.get();
        canvas = activity.findViewById(R.id.drawing_space);
    }

    private static void idle() {
        // Runs everything queued on the main looper, because clicks, touches and dialogs post work
        // that the assertions need finished.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void touch(View view, float x, float y) {
        // A down and an up at the same view-local point make a tap. (1, 1) lands just inside the
        // view's top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A touch on the wheel's right edge: hue 0 at full saturation. */
    private static void pickRed(ColorPickerView wheel) {
        touch(wheel, wheel.getWidth() - 1, wheel.getHeight() / 2f);
    }

    private static void drag(SeekBar seekBar, int progress) {
        // Calls the bar's registered listener directly with fromUser true, as a drag would. It
        // does not change the bar's own progress.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    }

    private Fragment editor() {
        // Returns null when no editor is open.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View lastSticker() {
        // New stickers are added as the canvas's last child, so the newest one has the highest
        // index.
        return canvas.getChildAt(canvas.getChildCount() - 1);
    }

    private void enterText(String text) {
        // Uses the most recently shown dialog, so this must follow the click that opened the text
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input_text)).setText(text);
        dialog.findViewById(R.id.add_text_dialog).performClick();
        idle();
    }

    private StickerTextView addText(String text) {
        click(R.id.addText);
        enterText(text);
        return (StickerTextView) lastSticker();
    }

    private StickerImageView addLogo() {
        click(R.id.addSticker);
        ((GridView) activity.findViewById(R.id.logo_grid)).performItemClick(null, 0, 0);
        return (StickerImageView) lastSticker();
    }

    private static File pictures() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        return folder;
    }

    private static File writePhoto(String name) throws IOException {
        return writePhoto(name, Color.BLUE);
    }

    private static File writePhoto(String name, int colour) throws IOException {
        File file = new File(pictures(), name);
        // A 40 by 20 PNG in one colour, so later checks know exactly which pixel colour to expect.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the photo picker and selects its first photo with a tap. */
    private void selectFirstPhoto() {
        click(R.id.addImage);
        GridView grid = activity.findViewById(R.id.photo_grid);
        // Idle lets the grid lay out its cells; without it getChildAt(0) below may find no child.
        idle();
        grid.getChildAt(0).findViewById(R.id.grid_item).performClick();
    }

    /** Accepts the whole image in the crop activity that DrawActivity started and hands its result back. */
    private void crop() {
        // DrawActivity starts the cropper for a result; this takes the intent it sent.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, request).setup().visible().get();
        // The cropper's accept button is found by position, as the second child of its content
        // root.
        ViewGroup layout = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) layout.getChildAt(1)).performClick();
        // Hands the cropper's result code and data back to DrawActivity, as onActivityResult would
        // receive them.
        shadowOf(activity).receiveResult(request, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    private static File[] posters() {
        // Only files named Poster_ are counted, so the test photos in the same folder are ignored.
        return pictures().listFiles((dir, name) -> name.startsWith("Poster_"));
    }

    private static Bitmap decode(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, which is about five seconds, idling the looper
        // between tries. It then asserts once more, so a timeout fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void launcherShowsCanvasAndFiveLabelledButtons() throws Exception {
        Activity launched = Start.launch();
        assertTrue(launched instanceof DrawActivity);
        assertTrue(launched.findViewById(R.id.drawing_space).isShown());
        for (int id : new int[]{R.id.addText, R.id.addBackground, R.id.addImage, R.id.addSticker, R.id.save}) {
            Button button = launched.findViewById(id);
            assertTrue(button.isShown());
            assertFalse(button.getText().toString().isEmpty());
        }
    }

    @Test
    public void textIsAddedCentredAndBlackButEmptyInputAddsNothing() {
        StickerTextView text = addText("Sale");
        assertEquals("Sale", text.getText());
        assertEquals(Color.BLACK, text.getView().getCurrentTextColor());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
        // Empty input shows a toast and adds nothing, so the canvas still holds only the "Sale"
        // sticker.
        click(R.id.addText);
        enterText("");
        assertEquals("Nothing to add", ShadowToast.getTextOfLatestToast());
        assertEquals(1, canvas.getChildCount());
    }

    @Test
    public void selectingStickersOpensTheirEditorsAndClosingEndsThem() {
        StickerTextView text = addText("Hi");
        touch(text, 1, 1);
        assertTrue(editor() instanceof FontSelectorFragment);
        StickerImageView logo = addLogo();
        // A logo sticker is placed as a square half the screen width on each side.
        int half = activity.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(half, logo.getLayoutParams().width);
        assertEquals(half, logo.getLayoutParams().height);
        touch(logo, 1, 1);
        assertTrue(editor() instanceof TransformationFragment);
        touch(text, 1, 1);
        assertTrue(editor() instanceof FontSelectorFragment);
        // Tapping the empty canvas closes whichever editor is open.
        click(R.id.drawing_space);
        assertNull(editor());
        touch(logo, 1, 1);
        ((ViewGroup) logo).getChildAt(1).performClick();
        idle();
        assertNull(logo.getParent());
        assertNull(editor());
    }

    @Test
    public void editButtonReplacesTheText() {
        StickerTextView text = addText("Old");
        touch(text, 1, 1);
        click(R.id.edit_text);
        assertEquals("Old", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_text)).getText().toString());
        enterText("New");
        assertEquals("New", text.getText());
    }

    @Test
    public void fontAndStyleReachTheText() {
        StickerTextView text = addText("Font");
        touch(text, 1, 1);
        ListView fonts = activity.findViewById(R.id.font_list);
        for (int i = 0; i < fonts.getCount(); i++) {
            // "serif" is found by its value, not its position, so reordering FONT_FAMILIES does
            // not break this test.
            if (fonts.getItemAtPosition(i).equals("serif")) fonts.performItemClick(null, i, 0);
        }
        assertEquals(Typeface.create("serif", Typeface.NORMAL), text.getView().getTypeface());
        click(R.id.font_bold);
        assertEquals(Typeface.BOLD, text.getView().getTypeface().getStyle());
        click(R.id.font_italic);
        assertEquals(Typeface.ITALIC, text.getView().getTypeface().getStyle());
        click(R.id.font_normal);
        assertEquals(Typeface.NORMAL, text.getView().getTypeface().getStyle());
    }

    @Test
    public void wheelColoursTheTextAndBackAndNextMoveThroughEditors() {
        StickerTextView text = addText("Colour");
        touch(text, 1, 1);
        click(R.id.font_next);
        assertTrue(editor() instanceof ColorPickerFragment);
        pickRed(activity.findViewById(R.id.color_picker_view));
        assertEquals(Color.RED, text.getView().getCurrentTextColor());
        // move_next is the colour picker's next button.
        click(R.id.move_next);
        assertTrue(editor() instanceof TransformationFragment);
        click(R.id.back_transformation);
        // Back from transformation leads to the colour picker, and back again leads to the font
        // selector.
        click(R.id.back_color_picker);
        assertTrue(editor() instanceof FontSelectorFragment);
    }

    @Test
    public void transformationRotatesSizesMovesAndReopensOnTheStickersValues() {
        // A second logo is added so that selecting it can show the bars being refilled from
        // another sticker.
        StickerImageView logo = addLogo(), other = addLogo();
        touch(logo, 1, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.next_transformation).getVisibility());
        drag(activity.findViewById(R.id.x_rotation), 10);
        drag(activity.findViewById(R.id.y_rotation), 20);
        drag(activity.findViewById(R.id.z_rotation), 45);
        drag(activity.findViewById(R.id.size_bar), 100);
        assertEquals(10, logo.getRotationX(), 0);
        assertEquals(20, logo.getRotationY(), 0);
        assertEquals(45, logo.getRotation(), 0);
        assertEquals(100, logo.getLayoutParams().width);
        // Idle lets layout settle, so getX and getY give the sticker's placed position before it
        // is moved.
        idle();
        float x = logo.getX(), y = logo.getY();
        click(R.id.move_right);
        click(R.id.move_down);
        // Each move button shifts the sticker by 2 pixels along its axis.
        assertEquals(x + 2, logo.getX(), 0);
        assertEquals(y + 2, logo.getY(), 0);
        click(R.id.center_horizontal);
        assertEquals(0, logo.getTranslationX(), 0);
        touch(other, 1, 1);
        // Selecting the untouched second logo refills the bars with its own values, which are 0
        // here.
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.z_rotation)).getProgress());
        click(R.id.drawing_space);
        touch(logo, 1, 1);
        // Reopening on the first logo brings back its 45, so the values are stored for each
        // sticker.
        assertEquals(45, ((SeekBar) activity.findViewById(R.id.z_rotation)).getProgress());
    }

    @Test
    public void shadowAndTextureReachTheTextAndReopen() {
        StickerTextView text = addText("Shadow");
        touch(text, 1, 1);
        click(R.id.font_next);
        click(R.id.move_next);
        click(R.id.next_transformation);
        assertTrue(editor() instanceof TextShadowFragment);
        // Progress 130 and 60 become offsets 30 and -40 once OFFSET_RANGE (100) is subtracted.
        drag(activity.findViewById(R.id.shadow_dx), 130);
        drag(activity.findViewById(R.id.shadow_dy), 60);
        drag(activity.findViewById(R.id.shadow_radius), 5);
        pickRed(activity.findViewById(R.id.shadow_color_picker));
        assertEquals(30, text.getView().getShadowDx(), 0);
        assertEquals(-40, text.getView().getShadowDy(), 0);
        assertEquals(5, text.getView().getShadowRadius(), 0);
        assertEquals(Color.RED, text.getView().getShadowColor());
        ((ViewGroup) activity.findViewById(R.id.texture_row)).getChildAt(0).performClick();
        assertTrue(text.getView().getPaint().getShader() instanceof BitmapShader);
        click(R.id.back_text_shadow);
        click(R.id.next_transformation);
        // drag never set the bar itself, so this 130 comes from the stored dx of 30, restored as
        // 30 + 100 when the shadow editor reopens.
        assertEquals(130, ((SeekBar) activity.findViewById(R.id.shadow_dx)).getProgress());
    }

    private BackgroundFragment openBackgrounds() {
        click(R.id.addBackground);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Built as an activity from the intent that DrawActivity started.
        return Robolectric.buildActivity(BackgroundFragment.class, intent).setup().get();
    }

    @Test
    public void pickedBackgroundImageShowsWhenTheEditorResumes() {
        BackgroundFragment backgrounds = openBackgrounds();
        backgrounds.findViewById(R.id.Food).performClick();
        ((GridView) backgrounds.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        // Picking an image finishes the picker. The pause and resume that follow make DrawActivity
        // show the choice.
        assertTrue(backgrounds.isFinishing());
        controller.pause().resume();
        Bitmap food = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_food);
        // A single pixel is compared, because the decoded bitmap and the one on the canvas are
        // different objects.
        assertEquals(food.getPixel(0, 0), ((BitmapDrawable) canvas.getBackground()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void backgroundWheelColoursTheCanvasOverAnEarlierImage() {
        // An earlier image background is set first, to show that the wheel colour replaces it.
        Constants.BackGround = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        BackgroundFragment backgrounds = openBackgrounds();
        backgrounds.findViewById(R.id.colorpickerbackground).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheel sits inside the dialog, so it is found by walking the dialog's view tree.
        pickRed(findWheel(dialog));
        controller.pause().resume();
        assertEquals(Color.RED, ((ColorDrawable) canvas.getBackground()).getColor());
        Constants.BackGround = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Bitmap blue = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // Type 1 with a bitmap and a null Uri uses the bitmap as it is; after resume, its blue
        // pixel shows it replaced the earlier image.
        activity.onBackgroundChanged(blue, 1, null);
        controller.pause().resume();
        assertEquals(Color.BLUE, ((BitmapDrawable) canvas.getBackground()).getBitmap().getPixel(0, 0));
    }

    private static ColorPickerView findWheel(View view) {
        if (view instanceof ColorPickerView) return (ColorPickerView) view;
        // Searches depth first and returns the first wheel found, or null if there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView wheel = findWheel(((ViewGroup) view).getChildAt(i));
            if (wheel != null) return wheel;
        }
        return null;
    }

    @Test
    public void pickedPhotoBecomesAStickerAndTheBackgroundThroughTheCropper() throws IOException {
        writePhoto("photo.png");
        click(R.id.addImage);
        click(R.id.photo_image);
        // Tapping the button with nothing selected only shows a toast.
        assertEquals("Nothing is Selected", ShadowToast.getTextOfLatestToast());
        click(R.id.close_photo_pick);
        selectFirstPhoto();
        click(R.id.photo_image);
        crop();
        assertTrue(lastSticker() instanceof StickerImageView);
        click(R.id.photo_background);
        crop();
        // Robolectric's MediaStore hands DrawActivity a blank bitmap for the cropped file.
        assertTrue(canvas.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void cropButtonSavesTheCroppedPhotoEvenAfterAnImageWasPlaced() throws Exception {
        writePhoto("photo.png");
        selectFirstPhoto();
        click(R.id.photo_image);
        crop();
        click(R.id.photo_crop);
        crop();
        int stickers = canvas.getChildCount();
        await(() -> posters().length == 1);
        // The crop button writes exactly one Poster_ file but adds no sticker, so the sticker
        // count stays the same.
        assertEquals(stickers, canvas.getChildCount());
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveWritesTheCanvasAndTransparentClearsItsBackground() throws Exception {
        addText("Poster");
        click(R.id.save);
        click(R.id.save_poster);
        await(() -> posters().length == 1);
        Bitmap poster = decode(posters()[0]);
        assertEquals(canvas.getWidth(), poster.getWidth());
        assertEquals(canvas.getHeight(), poster.getHeight());
        // The corner pixel is the white canvas, away from the centred text sticker.
        assertEquals(Color.WHITE, poster.getPixel(0, 0));
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File first = posters()[0];
        // Names carry the current millisecond, so waiting 2 ms keeps the second save from taking
        // the first one's name.
        Thread.sleep(2);
        click(R.id.save_transparent);
        await(() -> posters().length == 2);
        // listFiles gives no guaranteed order, so the new file is taken as whichever one is not
        // the first.
        File transparent = posters()[0].equals(first) ? posters()[1] : posters()[0];
        // An alpha of 0 at the corner shows that the background was cleared before this save.
        assertEquals(0, Color.alpha(decode(transparent).getPixel(0, 0)));
    }

    @Test
    public void interstitialIsShownOnSaveAndFinalScreenHostsTwoBanners() {
        click(R.id.save);
        // The interstitial is detected through its log line under the tag "TAG".
        assertTrue(ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));
        Activity done = Robolectric.buildActivity(FinalActivity.class).setup().get();
        idle();
        assertTrue(((ViewGroup) done.findViewById(R.id.banner_wrapper)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) done.findViewById(R.id.banner_container_rec)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void imageGridSelectsTogglesAndSelectsAllFiles() throws Exception {
        File[] photos = {writePhoto("a.png"), writePhoto("b.png")};
        ImageGridAdapter adapter = new ImageGridAdapter(activity, photos);
        // Passing position 0 enables selection and selects item 0 at once.
        adapter.itemSelectionEnable(true, 0);
        assertEquals(1, adapter.getSelectedItems().size());
        // A null convertView makes the adapter build a fresh cell. Tapping its image toggles that
        // item's selection.
        ImageView second = adapter.getView(1, null, new GridView(activity)).findViewById(R.id.grid_item);
        second.performClick();
        assertEquals(2, adapter.getSelectedItems().size());
        second.performClick();
        assertEquals(1, adapter.getSelectedItems().size());
        adapter.selectAll();
        assertEquals(2, adapter.getSelectedItems().size());
        adapter.deSelectAll();
        assertTrue(adapter.getSelectedItems().isEmpty());
        // Images load asynchronously, so this polls until the cell shows the blue photo.
        await(() -> centre(second) == Color.BLUE);
        ImageView logo = new ImageGridAdapter(activity, ActivityConstants.LOGOS).getView(0, null, new GridView(activity)).findViewById(R.id.grid_item);
        // The logo is checked only for red outweighing green, rather than for one exact pixel
        // colour.
        await(() -> Color.red(centre(logo)) > Color.green(centre(logo)));
    }

    /** The centre pixel of what the view shows, or 0 while it shows no bitmap. */
    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void imageGridForgetsItsSelectionAndClicksOnceSelectionIsOff() throws Exception {
        ImageGridAdapter adapter = new ImageGridAdapter(activity, new File[]{writePhoto("a.png"), writePhoto("b.png")});
        GridView grid = new GridView(activity);
        adapter.itemSelectionEnable(true, 0);
        View cell = adapter.getView(0, null, grid);
        // Turning selection off clears it: the cell rebuilt after selection is turned back on
        // shows no selection background.
        adapter.itemSelectionEnable(false);
        ImageView reused = adapter.getView(1, cell, grid).findViewById(R.id.grid_item);
        adapter.itemSelectionEnable(true);
        assertNull(adapter.getView(0, null, grid).findViewById(R.id.grid_item).getBackground());
        adapter.itemSelectionEnable(false);
        // With selection off, a click on a reused cell selects nothing.
        reused.performClick();
        assertTrue(adapter.getSelectedItems().isEmpty());
    }

    @Test
    public void imageGridShowsAUriListAndAReusedCellKeepsItsNewImage() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>(Arrays.asList(
                Uri.fromFile(writePhoto("red.png", Color.RED)), Uri.fromFile(writePhoto("green.png", Color.GREEN))));
        ImageGridAdapter adapter = new ImageGridAdapter(activity, photos);
        assertEquals(2, adapter.getCount());
        GridView grid = new GridView(activity);
        View cell = adapter.getView(1, null, grid);
        ImageView image = cell.findViewById(R.id.grid_item);
        await(() -> centre(image) == Color.GREEN);
        // The cell is reused for the cached green photo while the red one is still loading.
        adapter.getView(0, cell, grid);
        adapter.getView(1, cell, grid);
        ImageView other = adapter.getView(0, null, grid).findViewById(R.id.grid_item);
        await(() -> centre(other) == Color.RED);
        // Waits past the time the late red load could take, then checks that the reused cell still
        // shows green, so an outdated load does not overwrite the newer image.
        Thread.sleep(100);
        idle();
        assertEquals(Color.GREEN, centre(image));
    }
}
