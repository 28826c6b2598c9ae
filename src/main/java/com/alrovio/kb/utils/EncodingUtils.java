package com.alrovio.kb.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR codes (zxing) as bitmaps, optionally with a logo in the middle. The code uses the highest
 * error correction (H, 30%), so a logo covering the centre fifth still scans.
 */
public class EncodingUtils {

    /**
     * A widthPix x heightPix black-on-white QR code of content (UTF-8), with logo scaled to a
     * fifth of the code's size drawn in the centre when logo is not null. Empty content or a
     * size below 1 gives null.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        if (TextUtils.isEmpty(content) || widthPix < 1 || heightPix < 1) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            for (int x = 0; x < widthPix; x++) {
                pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        if (logo != null) {
            bitmap = addLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static Bitmap addLogo(Bitmap code, Bitmap logo) {
        int codeWidth = code.getWidth();
        int codeHeight = code.getHeight();
        if (logo.getWidth() == 0 || logo.getHeight() == 0) {
            return code;
        }
        int logoSide = Math.min(codeWidth, codeHeight) / 5;
        float scale = Math.min(logoSide / (float) logo.getWidth(), logoSide / (float) logo.getHeight());
        int w = Math.max(1, Math.round(logo.getWidth() * scale));
        int h = Math.max(1, Math.round(logo.getHeight() * scale));
        int left = (codeWidth - w) / 2;
        int top = (codeHeight - h) / 2;
        Canvas canvas = new Canvas(code);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
        return code;
    }
}
