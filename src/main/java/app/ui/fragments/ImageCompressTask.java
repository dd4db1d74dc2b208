/*
 * Shrinks a batch of picked images and hands them to a gallery screen as photo entries.
 * doInBackground runs off the UI thread: for each content URI it decodes a downsampled bitmap,
 * writes it to a new temporary JPEG and collects that file's URI. onPostExecute then runs on the
 * UI thread, turns each file URI into a FotoGaleria and passes the list to the listener. The
 * listener must be an AnuncieGaleriaFragment, because onPostExecute casts it to that type. An
 * image that cannot be opened or decoded is skipped, so the result can hold fewer entries than
 * were passed in.
 */
package app.ui.fragments;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.util2.AppUtil;

import br.com.jalrelix.pro.model.FotoGaleria;

import com.crashlytics.android.Crashlytics;

import android.os.AsyncTask;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageCompressTask extends AsyncTask {

    private ContentResolver contentResolver;
    private ImageTaskListener listener;

    @Override
    protected void onPostExecute(Object uris) {
        List<FotoGaleria> fotos = new ArrayList<>();
        // This cast holds because doInBackground returns a List<Uri> on every path.
        List<Uri> listaUris = (List) uris;

        try {
            String image_uri,name;
            int key;

            for (Uri uri : listaUris) {
                // The key is the URI's hash code, so two equal URIs would produce entries with the
                // same key.
                key=uri.hashCode();
                image_uri= uri.getPath();
                // The path is parsed again only to take its last segment, which is the temp file's
                // own name.
                name= Uri.parse(image_uri).getLastPathSegment();
                fotos.add(new FotoGaleria(key, image_uri, name, 0));
            }
        } catch (Exception e) {
            Timber.e(e);
            AppUtil.logPhotoProcessError(e);
            Crashlytics.logException(e);
        }
        ((AnuncieGaleriaFragment) listener).atualizarContagemSelecionadosLista(fotos);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // params must be a Uri[] array for this cast to succeed.
        Uri[] uris = (Uri[]) params;
        List<Uri> scaledImages = new ArrayList<>();
        InputStream inputStream;

        for (Uri origUri : uris) {
            try {
                // This stream only confirms the URI can be opened; decodeSampledBitmap opens its
                // own streams for the actual reads.
                inputStream = contentResolver.openInputStream(origUri);
                if (inputStream != null) {
                    Bitmap scaledImage = decodeSampledBitmap(origUri);
                    if (scaledImage != null) {
                        // The name is prefixed with the current time, and createTempFile adds its
                        // own unique part, so repeated calls in one millisecond still get distinct
                        // files.
                        File scaledDirFile = File.createTempFile(System.currentTimeMillis() + "", ".jpg");
                        FileOutputStream outputStream = new FileOutputStream(scaledDirFile);
                        scaledImage.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        scaledImages.add(Uri.fromFile(scaledDirFile));
                        inputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                AppUtil.logPhotoProcessError(e);
                Crashlytics.logException(e);
            }
        }
        return scaledImages;
    }

    private Bitmap decodeSampledBitmap(Uri fileUri) throws IOException {
        // Decoding takes two passes: the first reads only the image size, and the second decodes
        // the pixels with a sample size chosen from that size.
        InputStream inputStream = contentResolver.openInputStream(fileUri);
        Bitmap out = null;
        if (inputStream != null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream returns no bitmap but fills outWidth and
            // outHeight.
            o.inJustDecodeBounds = true;
            o.inDither = true;
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeStream(inputStream, null, o);
            // The first pass consumes the stream, so it is closed here and the URI is opened again
            // for the second pass.
            inputStream.close();

            int scale = 1;
            int IMAGE_MAX_SIZE = 1024;

            // The bounds stay at -1 when the header cannot be read; in that case no bitmap is
            // decoded and null is returned.
            if (o.outWidth != -1 && o.outHeight != -1) {
                final int originalSize = (o.outHeight > o.outWidth) ? o.outHeight
                        : o.outWidth;

                if (originalSize > IMAGE_MAX_SIZE) {
                    // This is integer division, and the result is then rounded down to a power of
                    // two. For a 3000x2000 image: 3000/1024 = 2, so the sample size is 2 and the
                    // bitmap is 1500x1000. For a 3100-wide image: 3100/1024 = 3, which rounds down
                    // to 2, giving 1550.
                    scale = originalSize / IMAGE_MAX_SIZE;
                }
                BitmapFactory.Options o2 = new BitmapFactory.Options();

                double dscale = Math.floor(scale);
                int iscale = Integer.highestOneBit((int) dscale);
                // A zero sample size falls back to 1, which decodes the image at full size.
                o2.inSampleSize = (iscale == 0) ? 1 : iscale;

                o2.inDither = true;
                o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                inputStream = contentResolver.openInputStream(fileUri);
                if (inputStream != null) {
                    out = BitmapFactory.decodeStream(inputStream, null, o2);
                    inputStream.close();
                }
            }
        }
        return out;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
    }

    public ImageCompressTask(ContentResolver r, ImageTaskListener listener) {
        this.contentResolver = r;
        this.listener = listener;
    }

    /**
     * The interface declares no methods; onPostExecute reaches the listener only through its cast.
     */
    public interface ImageTaskListener {
    }

}
