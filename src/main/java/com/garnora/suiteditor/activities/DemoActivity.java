/*
 * Shows the image file whose path comes in the "output" extra; without that extra it shows an
 * import-error toast and finishes.
 */
package com.garnora.suiteditor.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garnora.suiteditor.R;

public class DemoActivity extends AppCompatActivity {

    public ImageView demoImageView;
    public String outputPath;
    public Bitmap demoBitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_demo);
        this.demoImageView = (ImageView) findViewById(R.id.demo);
        this.outputPath = getIntent().getStringExtra("output");
        if (this.outputPath != null) {
            try {
                // decodeFile returns null for a missing or undecodable file rather than throwing,
                // so demoBitmap can be null.
                this.demoBitmap = BitmapFactory.decodeFile(this.outputPath);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            finish();
        }
        // finish() does not return from onCreate, so this line also runs after an error and can
        // set a null bitmap.
        this.demoImageView.setImageBitmap(this.demoBitmap);
    }
}
