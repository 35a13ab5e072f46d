/*
 * Turns images picked by the user into a PDF saved where the user chooses. onCreate opens the
 * system image picker at once; onActivityResult decodes the returned images into bitmapList and
 * shows them in the grid. The button runs createPdf, which draws each bitmap on its own 300x300
 * page of a PdfDocument kept in a field, then opens the system create-document screen. When that
 * screen returns, onActivityResult writes the document to the chosen location and closes the
 * activity.
 */
package vn.edu.ez.office;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import vn.edu.ez.office.adapter.ImageAdapter;

public class Images2Pdf extends AppCompatActivity {
    private static final int PICK_IMAGE_REQUEST = 100;
    private static final int REQUEST_SAVE_PDF = 101;
    private GridView gridView;
    private Button createPdfButton;
    /**
     * Order of selection is page order in the PDF; later picker results are appended.
     */
    private ArrayList<Bitmap> bitmapList;
    /**
     * Built by createPdf and written in onActivityResult, so it outlives one method call.
     */
    PdfDocument document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images2_pdf);

        gridView = findViewById(R.id.image_grid);
        bitmapList = new ArrayList<>();

        createPdfButton = findViewById(R.id.button_create_pdf);
        createPdfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPdf();
            }
        });

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), PICK_IMAGE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result from either picker finishes the activity.
        if (resultCode != RESULT_OK) finish();

        if (PICK_IMAGE_REQUEST == requestCode && RESULT_OK == resultCode && data != null) {
            ClipData clipData = data.getClipData();
            // ClipData is present when several images come back; a single pick arrives only
            // through getData.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(clipData.getItemAt(i).getUri());
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        // A file the decoder can't read gives no bitmap and is left out.
                        if (bitmap != null) bitmapList.add(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    InputStream inputStream = getContentResolver().openInputStream(data.getData());
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    if (bitmap != null) bitmapList.add(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A fresh adapter over the whole list redraws the grid with every bitmap picked so
            // far.
            ImageAdapter imageAdapter = new ImageAdapter(this, bitmapList);
            gridView.setAdapter(imageAdapter);
        } else if (REQUEST_SAVE_PDF == requestCode && RESULT_OK == resultCode && data != null) {
            // "w" opens the chosen document for writing; the stream and the descriptor are closed
            // whether or not writing succeeds.
            try (ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(data.getData(), "w");
                 FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor())) {
                // After writing, the document is closed and the activity finishes; on failure the
                // document stays open and a later button press rebuilds it.
                document.writeTo(fileOutputStream);
                document.close();
                Toast.makeText(this, R.string.pdf_created_successful, Toast.LENGTH_SHORT).show();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.file_opening_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void createPdf() {
        // A document left by an earlier attempt whose save failed is released first.
        if (document != null) document.close();
        document = new PdfDocument();
        for (Bitmap bitmap : bitmapList) {
            // Compresses the bitmap to decrease size.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 70, decoded again below, so each page carries the recompressed
            // image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byte[] imageBytes = stream.toByteArray();

            // Prepares a 300x300 page and draws the image scaled to fill it.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(300, 300, 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            Rect screen = new Rect(0, 0, pageInfo.getPageWidth(), pageInfo.getPageHeight());
            Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            // A null source rect takes the whole bitmap, and the destination rect stretches it to
            // the full page whatever its aspect ratio.
            page.getCanvas().drawBitmap(scaledBmp, null, screen, null);
            document.finishPage(page);
        }

        // Two digits each for year, month, day, hour on a 12-hour clock and minute, so the
        // suggested name is ten digits plus "-imgs.pdf".
        String timeStamp = new SimpleDateFormat("yyMMddhhmm").format(new Date());
        String fileName = timeStamp + "-imgs.pdf";

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);

        // document stays open in the field until the save result arrives in onActivityResult, or
        // the next createPdf call.
        startActivityForResult(intent, REQUEST_SAVE_PDF);
    }
}
