/*
 * A text-entry dialog for the editor. Confirming passes the typed text to the listener, as new
 * text or as an edit of existing text depending on which constructor was used; an empty entry only
 * shows a toast. Both buttons close the dialog. setAddTextListener has to be called before a
 * non-empty entry is confirmed.
 */
package jalrifen;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import ixrelin.postermaker.R;

public class Dialogs {
    public static class AddTextDialog extends Dialog implements View.OnClickListener {

        EditorItemListener editorItemListener;
        boolean edit = false;

        public AddTextDialog(Context context) {
            super(context);
            // A window feature must be requested before setContentView, so this comes first; the
            // edit constructor below requests none and keeps the default title area.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.add_text_dialog);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes keeps every setting except the width, which is
            // widened to fill the screen.
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
            initButtons();
        }

        public AddTextDialog(Context context, String previousText) {
            super(context);
            setContentView(R.layout.add_text_dialog);

            ((EditText) findViewById(R.id.dialog_input_text)).setText(previousText);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(layoutParams);
            initButtons();
            // edit is set last, and decides whether confirming calls onTextEdited instead of
            // onTextAdded.
            edit = true;
        }


        private void initButtons() {
            findViewById(R.id.add_text_dialog).setOnClickListener(this);
            findViewById(R.id.cancel_add_text_dialog).setOnClickListener(this);
        }

        public void setAddTextListener(EditorItemListener itemListener) {
            this.editorItemListener = itemListener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_text_dialog:
                    String enteredText = ((EditText) findViewById(R.id.dialog_input_text)).getText().toString();
                    // Empty means zero characters, so text made only of spaces still passes.
                    if (!enteredText.isEmpty()) {
                        if (edit == false)
                            editorItemListener.onTextAdded(enteredText);
                        else
                            editorItemListener.onTextEdited(enteredText);
                    } else
                        Toast.makeText(getContext(), "Nothing to add", Toast.LENGTH_SHORT).show();
                    // The dialog closes after an empty entry too, not only after a successful one.
                    dismiss();
                    break;
                case R.id.cancel_add_text_dialog:
                    dismiss();
                    break;
            }
        }
    }

}
