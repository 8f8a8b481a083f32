/*
 * Renders text as a QR code or a CODE_128 barcode bitmap with the ZXing MultiFormatWriter. Both
 * methods turn the writer's BitMatrix into a row-major ARGB pixel array and copy it into a new
 * bitmap with one setPixels call.
 */
package com.galvovex.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 编码处理(生成二维码,条形码)
 */
public final class EncodingHandler {
    /**
     * Opaque black. Pixels left at 0 are fully transparent, so the images have no white
     * background.
     */
    private static final int BLACK = 0xff000000;

    /**
    * 生成二维码(可以加工)
    * @param str
    * @param widthAndHeight
    * @return
    * @throws WriterException
    */
    public static Bitmap createQRCode(String str, int widthAndHeight)
            throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
        // The UTF-8 hint lets non-ASCII text such as Chinese be encoded; the barcode method passes
        // no hints.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        // The bitmap takes the matrix's own size rather than the requested one.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Row-major index: in a 200-wide matrix, module (3, 2) lands at 2*200+3 = 403.
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                 Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    
    /**
     * 生成条形码
     * @param str
     * @return
     * @throws WriterException
     */
    public static Bitmap createBarcode(String str) throws WriterException {
        // The target size is fixed at 1000 by 250, whatever the length of the text.
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.CODE_128, 1000, 250);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                 Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
