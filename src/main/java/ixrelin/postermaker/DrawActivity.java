/*
 * Runs the poster editor, where text and image stickers are added to the drawing_space
 * RelativeLayout and one EditorFragment at a time in fragment_container edits the selected sticker
 * by calling back through EditorItemListener. Sticker taps arrive through
 * StickerOperationListener, which sets selectedSticker and picks the editor, and most edit
 * callbacks then act on selectedSticker. Images for backgrounds, stickers and saving can go
 * through the CropImage screen, and the background and sticker flags decide in onActivityResult
 * where the cropped bitmap ends up. The background screen is a separate activity that hands its
 * image over in the shared Constants.BackGround, applied on resume.
 */
package ixrelin.postermaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.appstorminc.stickerview.StickerImageView;
import com.appstorminc.stickerview.StickerTextView;
import com.appstorminc.stickerview.util.Sticker;
import com.appstorminc.stickerview.util.StickerOperationListener;
import com.google.android.gms.ads.AdRequest;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import jalrifen.AddHelperClass;
import jalrifen.BackgroundFragment;
import jalrifen.Constants;
import jalrifen.Dialogs;
import jalrifen.EditorFragment;
import jalrifen.EditorItemListener;
import jalrifen.FontSelectorFragment;
import jalrifen.LogoFragment;
import jalrifen.PhotoPickFragment;
import jalrifen.SaveFragment;
import jalrifen.TextShadowFragment;
import jalrifen.TransformationFragment;

import java.io.File;
import java.io.IOException;

public class DrawActivity extends FragmentActivity implements EditorItemListener, View.OnClickListener, StickerOperationListener {

    /**
     * selectedSticker is the sticker whose controls are shown and that the edit callbacks change,
     * or null; lastSelectedSticker keeps the previous one so onStickerSelected can compare their
     * types.
     */
    Sticker selectedSticker = null; Sticker lastSelectedSticker;
    /**
     * currentOpenFragment is the editor now in fragment_container, or null; a tap on the drawing
     * space or a closed sticker removes it.
     */
    private EditorFragment currentOpenFragment; AdRequest adRequest;
    /**
     * Set by onBackgroundChanged when the background type is 0, and read by onSave to clear the
     * background before saving.
     */
    boolean isTransparent = false;
    /**
     * Routing flags for the crop result: background places it as the canvas background, sticker
     * adds it as an image sticker, and with neither set it is saved.
     */
    boolean background = false, sticker = false;
    int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.draw_layout);
        initScreenParamters();
        initListener();
    }

    private void initListener() {
        findViewById(R.id.addText).setOnClickListener(this);
        findViewById(R.id.addBackground).setOnClickListener(this);
        findViewById(R.id.addImage).setOnClickListener(this);
        findViewById(R.id.addSticker).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.drawing_space).setOnClickListener(this);
    }

    private void initScreenParamters() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        findViewById(R.id.framewrapper).invalidate();
    }


    @Override
    public void onTextColorChanged(int color) {
        // Colour applies only to text stickers; with an image sticker or nothing selected the call
        // does nothing.
        if (selectedSticker instanceof StickerTextView)
            ((StickerTextView) selectedSticker).setTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Clearing the shared background stops onResume from replacing the colour with an
        // earlier image.
        Constants.BackGround = null;
        findViewById(R.id.drawing_space).setBackgroundColor(color);
    }

    @Override
    public void onTextFontChanged(Typeface font) {
        if (selectedSticker == null) {
            return;
        }
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setTypeface(font);
        }
    }

    @Override
    public void onTextStyleChanged(int style) {
        if (selectedSticker == null) {
            return;
        }
        if (selectedSticker instanceof StickerTextView) {
            TextView textView = ((StickerTextView) selectedSticker).getView();
            // Typeface.create builds on the current typeface, so a custom font keeps its family;
            // choosing bold on a selected script font gives the bold form of that font.
            textView.setTypeface(Typeface.create(textView.getTypeface(), style));
        }
    }


    @Override
    public void onEditButtonClicked() {
        // The cast assumes a text sticker is selected; the dialog starts with its current text and
        // reports back to this activity's listener methods.
        String previousText = ((StickerTextView) selectedSticker).getText();
        Dialogs.AddTextDialog builderText = new Dialogs.AddTextDialog(this, previousText);
        builderText.setAddTextListener(this);
        builderText.show();
    }

    @Override
    public void onBackgroundChanged(Bitmap background, int type, Uri backgroundUri) {
        isTransparent = (type == 0);
        // A new background replaces the one chosen in the background screen, so onResume must not
        // put that one back.
        Constants.BackGround = null;
        this.background = true;
        this.sticker = false;

        // Without a Uri the bitmap is used as it is; with one it goes through the crop screen
        // first, and because background is set the cropped image becomes the background in
        // onActivityResult.
        if (backgroundUri == null)
            findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), background));
        else
            CropImage.activity(backgroundUri).start(DrawActivity.this);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent in) {
        // Only crop results are handled here; any other request code goes straight to the
        // superclass.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(in);

                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Bitmap bitmap = null;
                    try {
                        // If reading the cropped image fails, bitmap stays null and the result is
                        // dropped with no change to the canvas.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (bitmap != null) {
                        if (background) {
                            Constants.BackGround = null;
                            findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(getResources(), bitmap));
                        } else if (sticker) {
                            RelativeLayout relativeLayout = findViewById(R.id.drawing_space);
                            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            StickerImageView stickerImageView = new StickerImageView(this);
                            stickerImageView.setStickerOperationListener(this);
                            stickerImageView.setImageBitmap(bitmap);
                            layout.addRule(RelativeLayout.CENTER_IN_PARENT);
                            // Image stickers start as a centred square half the screen width on
                            // each side; on a 1080 px wide screen that is 540 by 540 px.
                            layout.width = this.getResources().getDisplayMetrics().widthPixels / 2;
                            layout.height = this.getResources().getDisplayMetrics().widthPixels / 2;
                            relativeLayout.addView(stickerImageView, layout);
                            // Zero translation lets the CENTER_IN_PARENT rule alone decide where
                            // the new sticker sits.
                            stickerImageView.setTranslationY(0);
                            stickerImageView.setTranslationX(0);
                            stickerImageView.requestLayout();
                        } else {
                            // With neither flag set, as after onImageCropRequested, the bitmap is
                            // handed to Save together with this activity.
                            new Save(bitmap, this).execute();
                        }
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }

            } catch (Exception e) {
                // Any failure while reading the result is logged and the method returns without
                // passing the result to the superclass.
                Log.e("TAG PICK", String.valueOf(e.getMessage()));
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, in);
    }


    @Override
    public void onImageCropRequested(File newFile) {
        // Neither flag set: the crop result is saved, not placed.
        background = false;
        sticker = false;
        Uri resultUri = Uri.fromFile(newFile);
        CropImage.activity(resultUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(DrawActivity.this);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onSave(boolean transparent) {
        View view = findViewById(R.id.drawing_space);
        // The choice comes from isTransparent, not from the argument; clearing the background also
        // changes the canvas on screen, and it stays transparent after the save.
        if (isTransparent) view.setBackgroundColor(Color.TRANSPARENT);
        // Measured sizes are only known once the drawing space has been laid out, so before that
        // Save gets 0 by 0.
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        new Save(view, w, h).execute();
    }

    @Override
    public void onTextShadowColorChanged(int color) {
        if (selectedSticker instanceof StickerTextView)
            selectedSticker.setShadowColor(color);
    }

    @Override
    public void onTextShadowAngleChanged(int dx, int dy) {
        if (selectedSticker instanceof StickerTextView) {
            // -101 means leave that axis unchanged, so one control can move only dx or only dy;
            // for example (4, -101) sets dx to 4 and keeps the current dy.
            if (dy != -101) selectedSticker.setShadowDy(dy);
            if (dx != -101) selectedSticker.setShadowDx(dx);
        }
    }

    @Override
    public void onTextShadowRadiusChanged(int value) {

        if (selectedSticker instanceof StickerTextView)
            selectedSticker.setShadowRadius(value);
    }

    @Override
    public void onImageAdded(Bitmap bitmap, Uri bmUri) {
        this.background = false;
        this.sticker = true;
        RelativeLayout relativeLayout = findViewById(R.id.drawing_space);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        StickerImageView stickerImageView = new StickerImageView(this);
        stickerImageView.setStickerOperationListener(this);
        // With a Uri the image is cropped first and, since sticker is now set, onActivityResult
        // adds the cropped bitmap as a sticker; without one it is placed directly with the same
        // half-width square size.
        if (bmUri == null) {
            stickerImageView.setImageBitmap(bitmap);
            layout.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.width = this.getResources().getDisplayMetrics().widthPixels / 2;
            layout.height = this.getResources().getDisplayMetrics().widthPixels / 2;
            relativeLayout.addView(stickerImageView, layout);
            stickerImageView.setTranslationY(0);
            stickerImageView.setTranslationX(0);
            stickerImageView.requestLayout();

        } else {
            CropImage.activity(bmUri).start(DrawActivity.this);
        }
    }


    @Override
    public void onFragmentClosed(EditorFragment fragment) {
        // Closing an editor also deselects the sticker and hides its controls, so the next sticker
        // tap goes through the nothing-selected path of onStickerSelected.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        currentOpenFragment = null;
        if (selectedSticker != null)
            selectedSticker.setControlsVisibility(false);
        selectedSticker = null;
        lastSelectedSticker = null;
    }

    @Override
    public void changeFragment(EditorFragment fragment) {
        // Arguments are filled from the selected sticker before the fragment is shown, so its
        // controls start at the sticker's current values.
        if (fragment instanceof TextShadowFragment) {
            if (selectedSticker instanceof StickerTextView) {
                Bundle state = new Bundle();
                state.putInt(Constants.SHADOW_DX, selectedSticker.getShadowDx());
                state.putInt(Constants.SHADOW_DY, selectedSticker.getShadowDy());
                state.putInt(Constants.SHADOW_RADIUS, selectedSticker.getShadowRadius());
                // The shadow colour is stored under the TEXT_COLOR key.
                state.putInt(Constants.TEXT_COLOR, selectedSticker.getShadowColor());
                fragment.setArguments(state);
            }
        } else if (fragment instanceof TransformationFragment) {
            // This branch reads selectedSticker with no null check, so a sticker must be selected
            // whenever a TransformationFragment is opened.
            Bundle bundle = new Bundle();
            bundle.putInt("X ROTATION", selectedSticker.getXRotate());
            bundle.putInt("Y ROTATION", selectedSticker.getYRotate());
            bundle.putInt("Z ROTATION", selectedSticker.getZrotate());
            // SIZE VALUE uses the units onItemSizeChanged writes back: text size in pixels for
            // text stickers, view width in pixels for image stickers.
            if (selectedSticker instanceof StickerTextView)
                bundle.putInt("SIZE VALUE", (int) ((StickerTextView) selectedSticker).getView().getTextSize());
            else
                bundle.putInt("SIZE VALUE", selectedSticker.getWidth());
            if (selectedSticker instanceof StickerTextView)
                bundle.putBoolean(Constants.IS_TEXT_SELECTED, true);
            else
                bundle.putBoolean(Constants.IS_TEXT_SELECTED, false);
            fragment.setArguments(bundle);
        }
        fragment.setEditorItemListener(this);
        // replace keeps a single editor in fragment_container; the listener is set first so the
        // new fragment can report changes straight away.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        this.currentOpenFragment = fragment;
    }

    @Override
    public void onXRotate(int rotationX) {
        // The rotation callbacks use selectedSticker unchecked, relying on a sticker being
        // selected while the transformation editor is open.
        selectedSticker.setXRotate(rotationX);
    }

    @Override
    public void onYRotate(int rotationY) {
        selectedSticker.setYRotate(rotationY);
    }

    @Override
    public void onZRotate(int rotationZ) {
        selectedSticker.setZRotate(rotationZ);
    }

    @Override
    public void onItemSizeChanged(int size) {
        // Text stickers change their font size in pixels; image stickers become a square of size
        // by size, and any other case is ignored.
        if (selectedSticker instanceof StickerTextView)
            ((StickerTextView) selectedSticker).getView().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        else if (selectedSticker instanceof StickerImageView) {
            ViewGroup.LayoutParams layoutParams = selectedSticker.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            selectedSticker.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onStickerMoveUp() {
        if (selectedSticker != null) {
            // Each call shifts the selected sticker by 2 px; setX and setY change its translation,
            // so centering later undoes these moves on that axis.
            selectedSticker.setY(selectedSticker.getY() - 2);
        } else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStickerMoveLeft() {
        if (selectedSticker != null) {
            selectedSticker.setX(selectedSticker.getX() - 2);
        } else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onStickerMoveRight() {
        if (selectedSticker != null) {
            selectedSticker.setX(selectedSticker.getX() + 2);
        } else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onStickerMoveDown() {
        if (selectedSticker != null) {
            selectedSticker.setY(selectedSticker.getY() + 2);
        } else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onStickerCenterVertical() {
        if (selectedSticker != null) {
            // Centering clears the translation and adds a layout rule; rules stay in place, so
            // after centering vertically and then horizontally the sticker keeps both.
            selectedSticker.setTranslationY(0);
            ((RelativeLayout.LayoutParams) selectedSticker.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
            selectedSticker.requestLayout();
        } else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onStickerCenterHorizontal() {
        if (selectedSticker != null) {
            selectedSticker.setTranslationX(0);
            ((RelativeLayout.LayoutParams) selectedSticker.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
            selectedSticker.requestLayout();
        } else
            Toast.makeText(getApplicationContext(), "Nothing is Selected", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTextureAdded(Bitmap resource) {
        // Textures apply only to text stickers, masking the text with the bitmap and redrawing it.
        if (selectedSticker == null) return;
        if (selectedSticker instanceof StickerTextView) {
            ((StickerTextView) selectedSticker).setMask(resource, 2);
            selectedSticker.invalidate();
        }

    }


    @Override
    public void onStickerAdded(Bitmap bitmap) {

    }

    @Override
    public void onStickerSelected(Sticker sticker) {


        // With a sticker already selected, the editor changes only when the type changes: image to
        // text opens the font selector, text to image the transformation editor. selectedSticker
        // is set before openFragment, so the new editor is seeded from the new sticker.
        if (selectedSticker != null) {
            lastSelectedSticker = selectedSticker;
            selectedSticker.setControlsVisibility(false);
            selectedSticker = sticker;
            if (lastSelectedSticker instanceof StickerImageView && sticker instanceof StickerTextView) {
                openFragment(Constants.TEXT_FRAGMENT);
            } else if (lastSelectedSticker instanceof StickerTextView && sticker instanceof StickerImageView) {
                openFragment(Constants.IMAGE_FRAGMENT);
            }
            selectedSticker = sticker;
            selectedSticker.setControlsVisibility(true);
            // When the type is unchanged the open editor stays, so its controls are reloaded from
            // the newly selected sticker.
            adjustStickerParameters();
        } else {
            // With nothing selected, the editor is chosen only from the sticker's type.
            selectedSticker = sticker;
            selectedSticker.setControlsVisibility(true);
            if (sticker instanceof StickerImageView) {
                openFragment(Constants.IMAGE_FRAGMENT);
            } else if (sticker instanceof StickerTextView) {
                openFragment(Constants.TEXT_FRAGMENT);
            }
        }
    }

    /**
     * Pushes the selected sticker's values into the editor already open: rotations plus width or
     * text size for the transformation editor, and shadow values for the shadow editor on text
     * stickers; other editors get nothing.
     */
    private void adjustStickerParameters() {
        if (currentOpenFragment instanceof TransformationFragment) {
            if (selectedSticker instanceof StickerImageView) {
                StickerImageView sticker = (StickerImageView) selectedSticker;
                currentOpenFragment.restore3dParamters(sticker.getXRotate(), sticker.getYRotate(), sticker.getZrotate(), sticker.getWidth());
            } else if (selectedSticker instanceof StickerTextView) {
                StickerTextView sticker = (StickerTextView) selectedSticker;
                currentOpenFragment.restore3dParamters(sticker.getXRotate(), sticker.getYRotate(), sticker.getZrotate(), sticker.getView().getTextSize());
            }
        } else if (currentOpenFragment instanceof TextShadowFragment) {
            if (selectedSticker instanceof StickerTextView) {
                StickerTextView sticker = (StickerTextView) selectedSticker;
                currentOpenFragment.restoreTextShadowParameters(sticker.getShadowDx(), sticker.getShadowDy(), sticker.getShadowRadius(), sticker.getShadowColor());
            }
        }
    }

    @Override
    public void onStickerClosed(Sticker sticker) {
        // A closed sticker ends the selection and removes whatever editor is open, so no fragment
        // is left acting on it.
        lastSelectedSticker = null;
        selectedSticker = null;
        if (currentOpenFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentOpenFragment).commit();
            currentOpenFragment = null;
        }
    }

    @Override
    public void onTextAdded(String text) {
        // New text stickers are black and centred, and they stay unselected until tapped.
        StickerTextView stickerTextView = new StickerTextView(this);
        stickerTextView.setStickerOperationListener(this);
        stickerTextView.getView().setText(text);
        stickerTextView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout relativeLayout = findViewById(R.id.drawing_space);
        relativeLayout.addView(stickerTextView, layout);
        stickerTextView.setTranslationY(0);
        stickerTextView.setTranslationX(0);
        stickerTextView.requestLayout();
    }

    @Override
    public void onTextEdited(String text) {
        // The edit applies only while a text sticker is still selected.
        if (selectedSticker instanceof StickerTextView)
            ((StickerTextView) selectedSticker).getView().setText(text);
    }

    /**
     * TEXT_FRAGMENT opens the font selector and IMAGE_FRAGMENT the transformation editor; any
     * other value does nothing.
     */
    private void openFragment(int type) {
        if (type == Constants.TEXT_FRAGMENT) {
            changeFragment(new FontSelectorFragment());
        } else if (type == Constants.IMAGE_FRAGMENT) {
            changeFragment(new TransformationFragment());
        }
    }

    @Override
    public void onClick(View v) {
        EditorFragment fragment = null;
        switch (v.getId()) {
            case R.id.addText:
                Dialogs.AddTextDialog builderText = new Dialogs.AddTextDialog(this);
                builderText.setAddTextListener(this);
                builderText.show();
                break;
            case R.id.addBackground:
                // The background screen runs as its own activity; the static listener lets it call
                // back here, and an image it picks is applied in onResume through
                // Constants.BackGround.
                Intent intent = new Intent(DrawActivity.this, BackgroundFragment.class);
                BackgroundFragment.editorItemListener = this;
                startActivity(intent);
                counter++;
                if (counter == 2) {
                    counter = 0;
                }
                break;
            case R.id.addSticker:
                Constants.BackGroundIma = true;
                Constants.BackGroundIma = false;
                // The sticker picker opens at once, while addImage and save only set fragment,
                // which is shown after the switch.
                changeFragment(new LogoFragment());
                break;
            case R.id.addImage:
                fragment = new PhotoPickFragment();
                break;
            case R.id.save:
                // Saving builds an ad request and asks AddHelperClass for an interstitial before
                // SaveFragment opens.
                adRequest = new AdRequest.Builder().build();  AddHelperClass addHelperClass = new AddHelperClass(DrawActivity.this, adRequest);
                addHelperClass.InterstitialAdd();
                fragment = new SaveFragment();
                break;
            case R.id.drawing_space:
                // A tap on empty canvas closes the open editor, which also deselects the sticker.
                if (currentOpenFragment != null) {
                    onFragmentClosed(currentOpenFragment);
                }
                fragment = null;
                break;
        }
        if (fragment != null)
            changeFragment(fragment);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The shared image is not cleared here, so every later resume reapplies it until one of
        // the background setters resets it to null.
        if (Constants.BackGround != null) {
            findViewById(R.id.drawing_space).setBackground(new BitmapDrawable(Constants.BackGround));
        }
    }
}
