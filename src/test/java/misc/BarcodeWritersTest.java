/*
 * Compares the app's DataMatrixWriter and Pdf417Writer with ZXing's own writers on identical
 * inputs and sizes. BitMatrix.equals compares the dimensions and every bit, so any difference in
 * module placement, scaling or margin fails the test.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.datamatrix.DataMatrixWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import pdf417.Pdf417Writer;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

/** The two barcode writers against the real ZXing output. */
public class BarcodeWritersTest {

    @Test
    public void dataMatrixWriterMatchesZxing() throws Exception {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Both writers get the same hint map, so the square shape is forced in both and the symbol
        // choice cannot differ.
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
        BitMatrix ours = new DataMatrixWriter().encode("BELRETRA-4.9", BarcodeFormat.DATA_MATRIX, 100, 100, hints);
        BitMatrix zxing = new com.google.zxing.datamatrix.DataMatrixWriter()
                .encode("BELRETRA-4.9", BarcodeFormat.DATA_MATRIX, 100, 100, hints);
        assertEquals(zxing, ours);
    }

    @Test
    public void pdf417WriterKeepsTheMarginAndMatchesZxing() throws Exception {
        // The four-argument encode passes no hints, so both writers fall back to their default
        // margin.
        BitMatrix ours = new Pdf417Writer().encode("belretra", BarcodeFormat.PDF_417, 400, 120);
        BitMatrix zxing = new com.google.zxing.pdf417.PDF417Writer().encode("belretra", BarcodeFormat.PDF_417, 400, 120);
        assertEquals(zxing, ours);
        // default margin 30: the left 30 columns are white
        int[] box = ours.getEnclosingRectangle();
        assertTrue("left edge " + box[0], box[0] >= 30);
    }
}
