/*
 * An activity that lets the user pick a poster background, either from thirteen category image
 * grids or from a color wheel. Tapping a category swaps the grid adapter to that category's
 * image-resource array and records its index. Tapping an image decodes it into
 * Constants.BackGround, clears Constants.uri, starts an interstitial ad load and closes the
 * screen. Colors are not stored here; they go straight to the static editorItemListener, which has
 * to be set before the color dialog is used. Setting Constants.BackGroundIma on creation switches
 * ImageGridAdapter to its taller cell size.
 */
package jalrifen;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ixrelin.postermaker.ActivityConstants;
import ixrelin.postermaker.R;

public class BackgroundFragment extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    TextView Brand, Business, Education, Festival, Food, Medical,
            Nature, Party, Sale, Service, Sport, Travel, Wedding;
    GridView backgroundGrid;
    View rootView;
    /**
     * Static so it can be handed over before this activity exists; it stays set after the screen
     * finishes.
     */
    public static EditorItemListener editorItemListener;
    /**
     * Row index into ActivityConstants.BACKGROUND. It starts at 0, the Sale row, and must match
     * the adapter on screen so that grid positions map to the right images.
     */
    private int selectedCategory = 0;
    AdRequest adRequest;
    AdView adView;
    ViewGroup container;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_dialog);
        // One request is built here and used for the banner.
        adRequest= new AdRequest.Builder().build();
        AddHelperClass addHelperClass= new AddHelperClass(this,adRequest);

        adView = addHelperClass.AddBanner();
        // The banner that loads is the AdView inflated from the layout.
        adView = findViewById(R.id.adView);

        adView.loadAd(adRequest);
        // Set before the adapter is built, so each cell is a third of the screen width wide and
        // half of it high, e.g. 360 by 540 px on a 1080 px-wide screen, less 2 dp each way.
        Constants.BackGroundIma = true;
        backgroundGrid = findViewById(R.id.image_grid);
        // The grid opens on row 0 to match the initial selectedCategory.
        backgroundGrid.setAdapter(new ImageGridAdapter(this,
                ActivityConstants.BACKGROUND[selectedCategory]));
        backgroundGrid.setOnItemClickListener(this);

        ImageView colorPickerButton = findViewById(R.id.colorpickerbackground);
        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every change of the wheel is applied at once through the listener, not only a
                // final choice.
                ColorPickerDialogBuilder
                        .with(BackgroundFragment.this)
                        .setTitle(getResources().getString(R.string.o_color))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int selectedColor) {
                                // DrawActivity hands itself on in editorItemListener before
                                // it opens this screen.
                                editorItemListener.setBackgroundColor(selectedColor);
                            }
                        })
                        .build()
                        .show();
            }
        });

        // Each category label routes to onClick below, so every id registered here needs a
        // matching case in its switch.
        findViewById(R.id.Sale).setOnClickListener(this);
        findViewById(R.id.Party).setOnClickListener(this);
        findViewById(R.id.Food).setOnClickListener(this);
        findViewById(R.id.Festival).setOnClickListener(this);
        findViewById(R.id.Business).setOnClickListener(this);
        findViewById(R.id.Travel).setOnClickListener(this);
        findViewById(R.id.Brand).setOnClickListener(this);
        findViewById(R.id.Education).setOnClickListener(this);
        findViewById(R.id.Medical).setOnClickListener(this);
        findViewById(R.id.Nature).setOnClickListener(this);
        findViewById(R.id.Service).setOnClickListener(this);
        findViewById(R.id.Sport).setOnClickListener(this);
        findViewById(R.id.Wedding).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Clearing uri leaves BackGround as the only background value this screen sets.
        Constants.uri = null;
        // pos indexes the current row, so selectedCategory must still match the grid's adapter;
        // the resource is decoded synchronously on the main thread.
        Constants.BackGround = BitmapFactory.decodeResource(getResources(), ActivityConstants.BACKGROUND[selectedCategory][pos]);
        adRequest= new AdRequest.Builder().build();
            AddHelperClass addHelperClass = new AddHelperClass(this,adRequest);
        // The ad load continues in the background; finish does not wait for it.
        addHelperClass.InterstitialAdd();
            finish();
    }


    /**
     * When category is clicked, inflate the particular category images
     * from ActivityConstants class.
     */
    @Override
    public void onClick(View v) {
        // Category rows: Sale 0, Party 1, Food 2, Festival 3, Business 4, Travel 5, Brand 6,
        // Education 7, Medical 8, Nature 9, Service 10, Sport 11, Wedding 12; each case rebuilds
        // the adapter from that row.
        switch (v.getId()) {
            case R.id.Brand:
                selectedCategory = 6;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Business:
                selectedCategory = 4;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Education:
                selectedCategory = 7;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Festival:
                selectedCategory = 3;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Food:
                selectedCategory = 2;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Medical:
                selectedCategory = 8;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Nature:
                selectedCategory = 9;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Party:
                selectedCategory = 1;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Sale:
                selectedCategory = 0;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Service:
                selectedCategory = 10;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Sport:
                selectedCategory = 11;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Travel:
                selectedCategory = 5;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
            case R.id.Wedding:
                selectedCategory = 12;
                backgroundGrid.setAdapter(new ImageGridAdapter(this, ActivityConstants.BACKGROUND[selectedCategory]));
                break;
        }
    }
}
