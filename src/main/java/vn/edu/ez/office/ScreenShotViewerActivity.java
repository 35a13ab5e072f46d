package vn.edu.ez.office;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import vn.edu.ez.office.adapter.ModelFile;
import vn.edu.ez.office.databinding.ActivityScreenshotBinding;
import vn.edu.ez.office.utils.MyDB;

/**
 * Shows the image of the record whose id comes under "fid". The layout's drawing tools have no
 * code behind them.
 */
public class ScreenShotViewerActivity extends AppCompatActivity {
    private ActivityScreenshotBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScreenshotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ModelFile modelFile = new MyDB(this).getRecord(MyDB.MAF_TABLE, getIntent().getIntExtra("fid", 0));
        binding.cropImageView.setImageBitmap(BitmapFactory.decodeFile(modelFile.getF_path()));
        binding.imgClose.setOnClickListener(v -> finish());
    }
}
