/*
 * Turns an image Uri into a file-system path and decodes an image file into a downsampled Bitmap.
 * getPathFromUri picks a strategy from the kind of Uri: a document Uri is handled by its
 * authority, any other Uri by its scheme. Several branches fall back to queryColumnValue, which
 * reads one column from the first content-resolver row that matches. resolvePath only delegates to
 * getPathFromUri. decodeSampledBitmap stands apart and works from a path, such as one the
 * resolution returns.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 根据URI获取对应图片路径
 */
public class UriImageUtils {

    /**
     * Returns null when no branch applies, including document Uris whose authority or type is not
     * recognised. DocumentsContract needs API 19.
     */
    @TargetApi(19)
    public static String getPathFromUri(final Context context, final Uri uri) {

        if (DocumentsContract.isDocumentUri(context, uri)) {
            boolean externalStorageAuthority = com.quavafen.callshow.StringDecoder.decode("").equals(uri.getAuthority());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // The document id is split on a decoded separator into a type and a relative part. An
            // id without the separator makes split[1] fail with an index exception.
            if (externalStorageAuthority) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(com.quavafen.callshow.StringDecoder.decode(""));
                final String type = split[0];

                // When the type does not match, this branch returns nothing and the method ends
                // with null.
                if (com.quavafen.callshow.StringDecoder.decode("").equalsIgnoreCase(type)) {
                    String realPath = Environment.getExternalStorageDirectory() + com.quavafen.callshow.StringDecoder.decode("") + split[1];
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return realPath;
                }
            } else if (matchesAuthority(uri)) {
                // the document id is a numeric row id appended to a fixed content uri
                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf throws NumberFormatException if the document id is not numeric.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(com.quavafen.callshow.StringDecoder.decode("")), Long
                                .valueOf(id));
                String sdPath = queryColumnValue(context, contentUri, null, null);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return sdPath;
            } else {
                boolean mediaAuthority = com.quavafen.callshow.StringDecoder.decode("").equals(uri.getAuthority());
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // Here the type selects the Images, Video or Audio external collection, and the
                // rest of the id is bound as the selection argument.
                if (mediaAuthority) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(com.quavafen.callshow.StringDecoder.decode(""));
                    final String type = split[0];

                    // Stays null if the type matches none of the three collections, and is then
                    // passed to the query unchanged.
                    Uri contentUri = null;
                    if (com.quavafen.callshow.StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (com.quavafen.callshow.StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (com.quavafen.callshow.StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    final String selection = com.quavafen.callshow.StringDecoder.decode("");
                    final String[] selectionArgs = new String[] { split[1] };
                    String mediaPath = queryColumnValue(context, contentUri, selection, selectionArgs);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return mediaPath;
                }
            }
        }
        else if (com.quavafen.callshow.StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

            // For this authority the last path segment is taken as the path directly; for any
            // other authority the Uri itself is queried.
            boolean lastSegmentAuthority = com.quavafen.callshow.StringDecoder.decode("").equals(uri.getAuthority());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (lastSegmentAuthority) {
                String lastPathSegment = uri.getLastPathSegment();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return lastPathSegment;
            }

            String absolutePath = queryColumnValue(context, uri, null, null);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return absolutePath;
        }
        else if (com.quavafen.callshow.StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            // For the second recognised scheme, the Uri's path is returned as it is.
            String scheme = uri.getPath();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return scheme;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    public static String resolvePath(final Context context, Uri uri) {
        String pathFromUri = getPathFromUri(context, uri);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return pathFromUri;
    }

    /**
     * getAuthority may return null, and equals then returns false.
     */
    public static boolean matchesAuthority(Uri uri) {
        boolean equals = com.quavafen.callshow.StringDecoder.decode("").equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return equals;
    }

    /**
     * Asks the content resolver for one decoded column and returns its value from the first row.
     * Returns null when the query gives no cursor or no rows. getColumnIndexOrThrow throws
     * IllegalArgumentException if the provider lacks the column.
     */
    public static String queryColumnValue(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        final String column = com.quavafen.callshow.StringDecoder.decode("");
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                String columnPath = cursor.getString(index);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return columnPath;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    static {
        com.quavafen.callshow.StringDecoder.decode("");
    }
    /**
     * Decodes in two passes: first only the bounds, then the pixels, using the largest
     * power-of-two sample size that still keeps both decoded sides at or above the requested width
     * and height. Returns null on IOException. Data that BitmapFactory cannot decode also gives
     * null from the second pass.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        Bitmap bitmap;
        try {
            File file = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated. This first stream is used up, so a second stream is opened for the
            // real decode.
            options.inJustDecodeBounds = true;
            FileInputStream fs = new FileInputStream(file);
            BitmapFactory.decodeStream(fs, null, options);
            fs.close();

            int realWidth = options.outWidth;
            int realHeight = options.outHeight;
            int scale = 1;
            // scale doubles while halving again still keeps both sides at or above the target. For
            // a 4000x3000 image and a 1000x700 target: at scale 1 the halves are 2000 and 1500, so
            // scale becomes 2. Then 1000 and 750 pass, so scale becomes 4. Then 500 is below 1000,
            // so the loop stops and the image decodes at 1000x750.
            while ((realWidth / scale) / 2 >= width && (realHeight / scale) / 2 >= height) {
                scale *= 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            FileInputStream fs2 = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(fs2, null, options2);
            fs2.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bitmap;
    }
}
