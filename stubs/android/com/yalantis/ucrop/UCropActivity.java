// Stand-in for uCrop (com.yalantis.ucrop.UCropActivity): the crop screen, without interaction. It
// decodes the source image, cuts the centred part of the requested aspect ratio, scales it down to
// the maximum size, writes it as JPEG to the destination file and returns RESULT_OK with the
// output Uri (RESULT_CANCELED when the image cannot be read or written).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(input, output, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Uri input, Uri output, float ratioX, float ratioY, int maxX, int maxY) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        // Decode at the smallest power-of-two reduction still at least the maximum size.
        options.inSampleSize = 1;
        while (maxX > 0 && maxY > 0 && options.outWidth / (options.inSampleSize * 2) >= maxX
                && options.outHeight / (options.inSampleSize * 2) >= maxY) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null) throw new IOException("cannot decode " + input);

        int width = source.getWidth(), height = source.getHeight();
        int cropWidth = width, cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                cropWidth = Math.max(Math.round(height * ratioX / ratioY), 1);
            } else {
                cropHeight = Math.max(Math.round(width * ratioY / ratioX), 1);
            }
        }
        float scale = 1f;
        if (maxX > 0 && maxY > 0) scale = Math.min(1f, Math.min((float) maxX / cropWidth, (float) maxY / cropHeight));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
