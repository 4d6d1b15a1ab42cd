/*
 * Turns a WebRTC I420 video frame into Base64 JPEG text. The planes are repacked as NV21,
 * compressed to JPEG through YuvImage and decoded to a Bitmap. That bitmap is then scaled and
 * rotated for the camera facing and screen orientation, and encoded once more.
 * i420toBitmapConversion drives this path, calling createNV21Data first and resizeBitmap last. In
 * portrait it swaps the requested sides before resizeBitmap swaps them again, so both swaps must
 * change together.
 */
package live.videosdk.rtc.android.lib;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import logging.Logger;

import org.webrtc.VideoFrame;

public class BitmapVideoFrameConversion {

    /**
     * Copies luma row by row using the Y stride, so any row padding is dropped, then writes one
     * V,U byte pair per chroma sample. For a 640x480 frame the array holds 307200 luma bytes plus
     * 240 chroma rows of 640 bytes, 460800 in all, with chroma row i starting at 307200 + 640*i.
     */
    private static byte[] createNV21Data(VideoFrame.I420Buffer i420Buffer) {
        int width = i420Buffer.getWidth();
        int height = i420Buffer.getHeight();
        // Chroma planes are half size rounded up, e.g. a 641-wide frame has 321 chroma columns.
        int i420ChromaWidth = (width + 1) / 2;
        int i420ChromaHeight = (height + 1) / 2;
        int lumaLength = width * height;
        byte[] nV21Data = ByteBuffer.allocateDirect(width * i420ChromaHeight + lumaLength).array();
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                nV21Data[i * width + j] = i420Buffer.getDataY().get(i420Buffer.getStrideY() * i + j);
            }
        }
        // NV21 stores the chroma plane after the luma plane as interleaved V/U pairs
        for (int i = 0; i < i420ChromaHeight; i++) {
            for (int j = 0; j < i420ChromaWidth; j++) {
                byte dataU = i420Buffer.getDataU().get(i420Buffer.getStrideU() * i + j);
                byte dataV = i420Buffer.getDataV().get(i420Buffer.getStrideV() * i + j);
                // Pair j of chroma row i sits at byte 2*j within that row of the interleaved area.
                int nV21Index = i * width + lumaLength + j * 2;
                nV21Data[nV21Index] = dataV;
                nV21Data[nV21Index + 1] = dataU;
            }
        }

        return nV21Data;
    }

    /**
     * Scaling is applied before rotation, so for a 90 or 270 degree turn the target sides are
     * swapped first. For a 640x480 bitmap, targets 300 and 400 with rotation 90 become scales
     * 400/640 and 300/480, giving 400x300, which rotates to 300 wide by 400 high. Orientation 2 is
     * Configuration.ORIENTATION_LANDSCAPE, where rotation is 0 and the swap only restores
     * width-then-height order from the caller's height-then-width arguments.
     */
    private static Bitmap resizeBitmap(Bitmap bitmap, int reqSize, int reqSize1, int rotation, int orientation) throws OutOfMemoryError {
        int realWidth = bitmap.getWidth();
        int realHeight = bitmap.getHeight();
        if (rotation == 90 || rotation == 270 || orientation==2) {
            int temp = reqSize1;
            reqSize1 = reqSize;
            reqSize = temp;
        }
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) reqSize) / realWidth;
        float scaleHeight = ((float) reqSize1) / realHeight;
        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postRotate(rotation);
        Bitmap newBit = Bitmap.createBitmap(bitmap, 0, 0, realWidth, realHeight, matrix, true);
        return newBit;
    }


    private static byte[] toByteArray(int[] intArray) {
        byte[] byteArray = new byte[intArray.length];
        for (int i = 0; i < intArray.length; ++i) {
            // Keeps only the low 8 bits of each int, e.g. 300 becomes 44 and 200 becomes -56.
            byteArray[i] = (byte) intArray[i];
        }
        return byteArray;
    }

    private static ByteBuffer toByteBuffer(int[] intArray) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(intArray.length);
        byteBuffer.put(toByteArray(intArray));
        ((Buffer) byteBuffer).rewind();
        return byteBuffer;
    }

    /**
     * reqHeight and reqWidth of 0 mean derive that side from the frame. Neither side is allowed to
     * exceed the matching side of the unrotated frame, since the portrait swap happens before the
     * clamping.
     */
    String i420toBitmapConversion(VideoFrame.I420Buffer buffer, String cameraId, int reqHeight, int reqWidth,Context context ){
        int width = buffer.getWidth();
        int height = buffer.getHeight();

        byte[] nv21Data = createNV21Data(buffer);

        YuvImage yuvImage = new YuvImage(nv21Data, ImageFormat.NV21, width, height, null);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // BitmapFactory cannot decode raw NV21, so the data takes an in-memory JPEG pass; quality
        // 100 keeps that extra step as close to lossless as JPEG allows.
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] imageData = out.toByteArray();

        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

        int orientation = context.getResources().getConfiguration().orientation;
        // Any cameraId other than "back" keeps 270 degrees, and landscape then overrides both to
        // 0.
        int rotation = 270;

        if (cameraId.equals("back")){
            rotation = 90;
        }

        // In portrait the requested dimensions are swapped to match the rotated frame
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rotation =  0;
        }else{
            int temp = reqHeight;
            reqHeight = reqWidth;
            reqWidth = temp;
        }

        // Example on a 640x480 frame: width 320 with height 0 gives scale 0.5 and height 240,
        // while height 960 with width 0 is capped to 480 and gives width 640.
        if (reqHeight == 0 && reqWidth == 0) {
            reqHeight = height;
            reqWidth = width;
        } else {
            if (reqHeight == 0) {
                reqWidth = Math.min(reqWidth, width);
                float scaleFactor = (float) reqWidth / (float) bitmap.getWidth();
                reqHeight = (int) (scaleFactor * bitmap.getHeight());
            } else if (reqHeight > height) {
                reqHeight = height;
            }
            if (reqWidth == 0) {
                float scaleFactor = (float) reqHeight / (float) bitmap.getHeight();
                reqWidth = (int) (scaleFactor * bitmap.getWidth());
            } else if (reqWidth > width) {
                reqWidth = width;
            }

        }

        try {
            bitmap = resizeBitmap(bitmap, reqHeight, reqWidth, rotation,orientation);
        } catch (Exception e) {
            Logger.tag("videosdk").error("Error on resizeBitMap %s", e.getMessage());
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT breaks the output into lines, so the returned text contains newlines.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
}
