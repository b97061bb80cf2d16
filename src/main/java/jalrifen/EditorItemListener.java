package jalrifen;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;

/**
 * What the editor screens ask of the poster: DrawActivity carries each call out on the selected
 * sticker or the canvas.
 */
public interface EditorItemListener {
    void onTextColorChanged(int color);

    void setBackgroundColor(int color);

    void onTextFontChanged(Typeface font);

    /**
     * A Typeface style constant: NORMAL, BOLD or ITALIC.
     */
    void onTextStyleChanged(int style);

    void onEditButtonClicked();

    /** type 0 makes the saved background transparent; a null Uri takes the bitmap as it is. */
    void onBackgroundChanged(Bitmap background, int type, Uri backgroundUri);

    /**
     * A File made from the selected photo's Uri path.
     */
    void onImageCropRequested(File newFile);

    /**
     * SaveFragment sends true only right after onBackgroundChanged with type 0.
     */
    void onSave(boolean transparent);

    void onTextShadowColorChanged(int color);

    /** -101 for either value leaves that shadow offset as it is. */
    void onTextShadowAngleChanged(int dx, int dy);

    void onTextShadowRadiusChanged(int value);

    /** A null Uri places the bitmap; otherwise the image is cropped first. */
    void onImageAdded(Bitmap bitmap, Uri bmUri);

    void onFragmentClosed(EditorFragment fragment);

    void changeFragment(EditorFragment fragment);

    void onXRotate(int rotationX);

    void onYRotate(int rotationY);

    void onZRotate(int rotationZ);

    /**
     * Comes from TransformationFragment's size bar, whose maximum is the screen width in pixels.
     */
    void onItemSizeChanged(int size);

    void onStickerMoveUp();

    void onStickerMoveLeft();

    void onStickerMoveRight();

    void onStickerMoveDown();

    void onStickerCenterVertical();

    void onStickerCenterHorizontal();

    void onTextureAdded(Bitmap resource);

    void onStickerAdded(Bitmap bitmap);

    void onTextAdded(String text);

    void onTextEdited(String text);
}
