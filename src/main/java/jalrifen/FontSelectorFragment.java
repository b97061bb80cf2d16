/*
 * Lists the system font families and turns each tap in this editor into one call on the editor
 * listener, which applies it to the selected text sticker. A tap in the list sends a whole
 * Typeface, built from the family at that position in normal style. The bold, italic and normal
 * buttons send only a Typeface style constant, so family and style reach the listener as separate
 * calls. Edit, next and close only pass control on: edit reopens the text, next swaps in a new
 * ColorPickerFragment, and close ends the editor. The listener must be set before the view is
 * tapped, because every handler calls it without a null check.
 */
package jalrifen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ixrelin.postermaker.R;

/**
 * Editor step for a text sticker's font family and style; edit reopens its text and next opens
 * the colour picker.
 */
public class FontSelectorFragment extends EditorFragment
        implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Font families that the Android system provides.
     */
    static final String[] FONT_FAMILIES = {"sans-serif", "sans-serif-light", "sans-serif-condensed",
            "sans-serif-medium", "serif", "monospace", "serif-monospace", "casual", "cursive"};
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.font_layout, container, false);
        ListView fontList = rootView.findViewById(R.id.font_list);
        fontList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, FONT_FAMILIES));
        fontList.setOnItemClickListener(this);
        rootView.findViewById(R.id.close_font).setOnClickListener(this);
        rootView.findViewById(R.id.edit_text).setOnClickListener(this);
        rootView.findViewById(R.id.font_normal).setOnClickListener(this);
        rootView.findViewById(R.id.font_bold).setOnClickListener(this);
        rootView.findViewById(R.id.font_italic).setOnClickListener(this);
        rootView.findViewById(R.id.font_next).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes FONT_FAMILIES directly, which works because the adapter shows
        // that same array in the same order. Tapping "serif", for example, sends
        // Typeface.create("serif", NORMAL).
        editorItemListener.onTextFontChanged(Typeface.create(FONT_FAMILIES[position], Typeface.NORMAL));
    }

    @Override
    public void onClick(View v) {
        // A click from any view id not listed below falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.close_font:
                editorItemListener.onFragmentClosed(this);
                break;
            case R.id.edit_text:
                editorItemListener.onEditButtonClicked();
                break;
            case R.id.font_normal:
                editorItemListener.onTextStyleChanged(Typeface.NORMAL);
                break;
            case R.id.font_bold:
                editorItemListener.onTextStyleChanged(Typeface.BOLD);
                break;
            case R.id.font_italic:
                editorItemListener.onTextStyleChanged(Typeface.ITALIC);
                break;
            case R.id.font_next:
                editorItemListener.changeFragment(new ColorPickerFragment());
                break;
        }
    }
}
