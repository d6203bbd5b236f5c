/*
 * Lets the user compose a text overlay and returns the text, color and font to the caller as
 * result extras. SampleTextWatcher mirrors typing into a sample view. A tap on the font grid sets
 * the sample's typeface and stores that font's asset path in the sample's tag. onClick handles the
 * cancel, done and color buttons by view id, and done reads the text, color and tag back from the
 * sample.
 */
package com.garnora.suiteditor.activities;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garnora.suiteditor.R;

import app.listeners.TextColorPickerListener;
import app.listeners.TextDialogClickListener;
import app.listeners.TextColorSelectedListener;
import app.suit.adapter.FontListAdapter;
import app.utils.BitmapStore;

public class TextActivity extends AppCompatActivity implements View.OnClickListener {
    public EditText inputText;
    public TextView sampleText;
    public ImageView doneButton;
    public ImageView cancelButton;
    public ImageView colorButton;
    public GridView fontGrid;
    public FontListAdapter fontAdapter;
    public Typeface font;
    public TextView addTextLabel;
    public AdView adView;

    @Override
    public void onClick(View v) {
        if (R.id.open_cimg == v.getId()) {
            onBackPressed();

        } else if (R.id.open_img_done == v.getId()) {
            // Emptiness is judged on the trimmed input, so whitespace-only text is rejected with a
            // toast and the screen stays open.
            if (!inputText.getText().toString().trim().isEmpty()) {
                Intent returnIntent = new Intent();
                // The returned text is the sample's content trimmed, so input "  Hi " is sent as
                // "Hi".
                returnIntent.putExtra(BitmapStore.KEY_TEXT, sampleText.getText().toString().trim());
                // Sends the sample's current text color as an int, which is the layout's color if
                // none was applied.
                returnIntent.putExtra(BitmapStore.KEY_COLOR, sampleText.getCurrentTextColor());
                // The font extra is the asset path that FontItemClickListener stored in the
                // sample's tag.
                returnIntent.putExtra(BitmapStore.KEY_FONT, sampleText.getTag().toString().equalsIgnoreCase("") ? "" : sampleText.getTag().toString());
                setResult(RESULT_OK, returnIntent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Please enter Text First!", Toast.LENGTH_SHORT).show();
            }

        } else if (R.id.open_opencolor == v.getId()) {
            ColorPickerDialogBuilder colorDialog = ColorPickerDialogBuilder.with(this);
            colorDialog.setTitle("Choose color");
            // The picker opens at white with a flower wheel at density 12. Color selection, ok and
            // cancel each go to a listener bound to this activity.
            colorDialog.initialColor(Color.WHITE);
            colorDialog.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
            colorDialog.density(12);
            colorDialog.colorPickerView.addOnColorSelectedListener(new TextColorSelectedListener(this));
            colorDialog.setPositiveButton("ok", new TextColorPickerListener(this));
            colorDialog.setNegativeButton("cancel", new TextDialogClickListener(this));
            colorDialog.build().show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_color));
        }

        font = Typeface.createFromAsset(getAssets(), "font/AvenirLTStd-Medium.otf");

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        addTextLabel = (TextView) findViewById(R.id.textadd);
        addTextLabel.setTypeface(font);
        inputText = (EditText) findViewById(R.id.open_edtxt);
        cancelButton = (ImageView) findViewById(R.id.open_cimg);
        doneButton = (ImageView) findViewById(R.id.open_img_done);
        colorButton = (ImageView) findViewById(R.id.open_opencolor);

        sampleText = (TextView) findViewById(R.id.open_txtsample);

        cancelButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        // The watcher is attached before any typing happens, so the sample follows every change.
        inputText.addTextChangedListener(new SampleTextWatcher());
        fontGrid = (GridView) findViewById(R.id.open_stylegrid);
        AssetManager mgr = getAssets();

        try {
            // Font files are listed from the font/english asset folder, and the adapter also
            // receives that folder as a prefix.
            String[] files = mgr.list("font/english");
            fontAdapter = new FontListAdapter(this, R.layout.font_text, files, "font/english/");
            fontGrid.setAdapter(fontAdapter);
            fontAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

        fontGrid.setOnItemClickListener(new FontItemClickListener());
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives RESULT_CANCELED.
        finish();
        super.onBackPressed();
    }

    class SampleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty field puts the placeholder "Sample" back; any other content is copied as
            // is, without trimming.
            if (inputText.length() == 0 || inputText.equals("") || inputText == null) {
                sampleText.setText("Sample");

            } else {
                sampleText.setText("" + editable);
            }
        }
    }

    class FontItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped cell's text view holds the font's asset path in its tag. That font
            // becomes the sample's typeface, and the path is copied into the sample's tag for the
            // done button.
            TextView txtFont = (TextView) view.findViewById(R.id.txtdemo);
            sampleText.setTypeface(Typeface.createFromAsset(getAssets(), txtFont.getTag().toString()));
            sampleText.setTag("" + txtFont.getTag().toString());
        }
    }
}
