/*
 * Cuts a Bitmap into a grid of ImagePiece objects: the source is first scaled to the grid's total
 * size, then each cell is copied out in row-major order with index equal to column plus row times
 * column count.
 */
package com.renvovel.student.modules.pk.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class ImageSpliterUtils {
    /**
     * 切割图片
     *
     * @param bitmap 需要切割的图片
     * @param piece  切割的份数
     * @return List<ImagePiece> 切割后的图片数组
     */
    public static List<ImagePiece> splitImage(Bitmap bitmap, int piece, int mBitmapSecondSize) {
        List<ImagePiece> imagePieces = new ArrayList<ImagePiece>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The source is scaled to a square of mBitmapSecondSize on each side whatever its aspect
        // ratio; a 600×400 source with size 300 gets factors 0.5 and 0.75.
        float w_h_scele = mBitmapSecondSize;
        Matrix m = new Matrix();
        m.postScale(w_h_scele / width, w_h_scele / height);
        Bitmap bw = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
        //每份切片的宽度
        float pieceWidth = w_h_scele / piece;

        // With size 300 and piece 4, pieceWidth is 75, so row 1 column 2 gets index 6 and origin
        // (150, 75); with size 100 and piece 3, column 2's origin rounds 66.67 to 67 while the cut
        // size truncates to 33. A piece of 0 yields an empty list.
        for (int i = 0; i < piece; i++) {
            for (int j = 0; j < piece; j++) {
                ImagePiece imagePiece = new ImagePiece();
                //设置块索引 暂时以程序生成为参考
                imagePiece.setIndex(j + i * piece);
                //剪切原点x坐标
                int xValue = Math.round(j * pieceWidth);
                //剪切原点y坐标
                int yValue = Math.round(i * pieceWidth);

                imagePiece.setBitmap(Bitmap.createBitmap(bw, xValue, yValue, (int) pieceWidth, (int) pieceWidth));
                imagePieces.add(imagePiece);
            }
        }

        // The caller's bitmap is recycled here, so it must not be drawn after this call; bw is
        // recycled only once every piece has been copied out.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (!bw.isRecycled()) {
            bw.recycle();
        }
        return imagePieces;
    }

    //自适应切图
    public static List<ImagePiece> splitImage(Bitmap bitmap, int lumpXCount, int lumpYCount, float lump_left_w_h, float lump_top_w_h) {
        List<ImagePiece> imagePieces = new ArrayList<ImagePiece>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float w_h_scele = lumpXCount * lump_left_w_h;
        float w_h_top_seriale = lumpYCount * lump_top_w_h;
        Matrix m = new Matrix();
        // Each axis is scaled separately: 3 columns of 80 and 2 rows of 60 make a 240×120 bitmap,
        // in which row 1 column 2 becomes index 5, cut at (160, 60).
        m.postScale(w_h_scele / width, w_h_top_seriale / height);
        Bitmap bw = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
        for (int i = 0; i < lumpYCount; i++) {
            for (int j = 0; j < lumpXCount; j++) {
                ImagePiece imagePiece = new ImagePiece();
                //设置块索引 暂时以程序生成为参考
                imagePiece.setIndex(j + i * lumpXCount);
                //剪切原点x坐标
                int xValue = Math.round(j * lump_left_w_h);
                //剪切原点y坐标
                int yValue = Math.round(i * lump_top_w_h);
                imagePiece.setBitmap(Bitmap.createBitmap(bw, xValue, yValue, (int) lump_left_w_h, (int) lump_top_w_h));
                imagePieces.add(imagePiece);

            }
        }
        // Only the scaled copy is recycled here, so the caller keeps its bitmap.
        if (!bw.isRecycled()) {
            bw.recycle();
        }
        return imagePieces;
    }

}
