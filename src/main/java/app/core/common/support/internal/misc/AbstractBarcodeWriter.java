/*
 * Turns a string into a one-row barcode image scaled to a requested size. A subclass supplies
 * encodeContents, which returns one boolean per module, true meaning a bar. encode adds a margin,
 * picks a whole-number scale that fits the width, centres the bars and stretches each bar over the
 * full height. fillRuns is a helper for building that boolean array from run lengths.
 */
package app.core.common.support.internal.misc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

public abstract class AbstractBarcodeWriter implements BarcodeEncoder {
    // Writes alternating runs starting at offset and returns the total width written
    public static int fillRuns(boolean[] target, int offset, int[] runLengths, boolean color) {
        int total = 0;
        for (int runLength : runLengths) {
            for (int j = 0; j < runLength; j++) {
                target[offset] = color;
                offset++;
            }
            color = !color;
            total += runLength;
        }
        return total;
    }

    public abstract boolean[] encodeContents(String contents);

    /**
     * Used as the quiet-zone width in modules unless a MARGIN hint overrides it.
     */
    public int getDefaultMargin() {
        return 10;
    }

    @Override
    public BarcodeMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> map) throws WriterException {
        int defaultMargin;
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
        } else {
            defaultMargin = getDefaultMargin();
            if (map != null) {
                EncodeHintType encodeHintType = EncodeHintType.MARGIN;
                if (map.containsKey(encodeHintType)) {
                    // The hint value is read through toString, so an Integer or a numeric String
                    // both work. A non-numeric value makes parseInt throw NumberFormatException.
                    defaultMargin = Integer.parseInt(map.get(encodeHintType).toString());
                }
            }
            boolean[] encodeContents = encodeContents(contents);
            int length = encodeContents.length + defaultMargin;
            // A width smaller than code plus margin is raised to that minimum, and height 0
            // becomes 1. For example, 95 modules with margin 10 give length 105. A requested width
            // of 300 gives multiple 300/105 = 2 and leftPadding (300 − 190)/2 = 55. Width 0 gives
            // multiple 1 and leftPadding 5.
            int outputWidth = Math.max(width, length);
            int outputHeight = Math.max(1, height);
            int multiple = outputWidth / length;
            int leftPadding = (outputWidth - (encodeContents.length * multiple)) / 2;
            BarcodeMatrix matrix = new BarcodeMatrix(outputWidth, outputHeight);
            // leftPadding advances for every module, including false ones, so gaps take the same
            // scaled width as bars.
            for (int inputX = 0; inputX < encodeContents.length; inputX++) {
                if (encodeContents[inputX]) {
                    matrix.setRegion(leftPadding, 0, multiple, outputHeight);
                }
                leftPadding += multiple;
            }
            return matrix;
        }
    }
}
