/*
 * Renders text as a PDF417 barcode through ZXing's Writer interface. encode validates the format,
 * applies any hints to a PDF417 encoder and falls back to a margin of 30 and error-correction
 * level 2. encodeToMatrix then generates the barcode, rotates it when the requested box and the
 * code differ in orientation, and picks the largest whole scale that fits. toBitMatrix copies the
 * result into a BitMatrix with the margin on all sides. rotateMatrix does the quarter turns used
 * for orientation.
 */
package pdf417;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

/**
 * This object renders a PDF417 code as a {@link BitMatrix}.
 */

public final class Pdf417Writer implements Writer {

  /**
   * default white space (margin) around the code
   */
  private static final int WHITE_SPACE = 30;

  /**
   * default error correction level
   */
  private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;

  /**
   * Passing null hints makes the full overload use only the defaults.
   */
  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width,
                          int height,
                          Map<EncodeHintType,?> hints) throws WriterException {

    // A wrong format raises IllegalArgumentException rather than WriterException.
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();
    int margin = WHITE_SPACE;
    int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;

    if (hints != null) {
      // Each hint is read through toString, so a typed value and its string form both work, such
      // as Boolean.TRUE or "true". The compaction hint must name an enum constant exactly.
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // This hint must be a Dimensions object; the cast fails for any other type.
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // A non-numeric margin or error-correction hint throws NumberFormatException.
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.setEncoding(encoding);
      }
    }
    return encodeToMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  /**
   * Takes encoder, accounts for width/height, and retrieves bit matrix
   */
  public static BitMatrix encodeToMatrix(PDF417 encoder, String contents, int errorCorrectionLevel,
                                         int width, int height, int margin) throws WriterException {
    // Generating the barcode logic must come first, since getBarcodeMatrix reads its result.
    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    // Each module is one unit wide and four tall, the height-to-width ratio kept at every scale.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

    boolean rotated = false;
    // A rotation happens when the target is portrait (height greater than width) but the code is
    // not taller than wide, or the reverse. For example, a code 100 wide by 40 tall asked into a
    // 200x400 box is turned.
    if ((height > width) != (originalScale[0].length < originalScale.length)) {
      originalScale = rotateMatrix(originalScale);
      rotated = true;
    }

    // Integer division, with the smaller factor taken so both sides fit. For example, width 400
    // over 100 columns gives 4, height 300 over 120 rows gives 2, so the scale is 2. A scale of 0
    // or 1 keeps the unscaled matrix.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale = scaleX < scaleY ? scaleX : scaleY;

    if (scale > 1) {
      // The matrix is regenerated at the chosen scale with the same 1:4 ratio instead of enlarging
      // the rotated copy, so it needs rotating again.
      byte[][] scaledMatrix =
          encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotateMatrix(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    } else {
      return toBitMatrix(originalScale, margin);
    }
  }

  /**
   * Takes an array holding the values of the PDF 417
   *
   * @param matrix  PDF 417 code is kept.
   * @param margin  border width
   * @return the code as a {@link BitMatrix}
   */
  public static BitMatrix toBitMatrix(byte[][] matrix, int margin) {
    int matrixWidth = matrix[0].length;
    int matrixHeight = matrix.length;
    // The margin is added on both sides. For example, 10 rows with margin 30 give an output height
    // of 70.
    int outputWidth = matrixWidth + 2 * margin;
    int outputHeight = matrixHeight + 2 * margin;

    BitMatrix output = new BitMatrix(outputWidth, outputHeight);
    output.clear();

    // Rows are written bottom-up, so the output is flipped vertically. In the 70-high example,
    // matrix row 0 lands at y=39, just above the bottom margin.
    int yOutput = output.getHeight() - margin - 1;
    for(int matrixY = 0; matrixY < matrixHeight; matrixY++,yOutput--){
      byte[] matrixRow = matrix[matrixY];

      for(int matrixX = 0; matrixX < matrix[0].length; matrixX++){
        // Only the value 1 sets a module; any other byte stays clear.
        if(matrixRow[matrixX] == 1){
          output.set(matrixX+margin, yOutput);
        }
      }
    }

    return output;
  }

  /**
   * Rotates the matrix a quarter turn clockwise.
   */
  public static byte[][] rotateMatrix(byte[][] input){
      int oldColumnCount = input[0].length;
      int oldRowCount = input.length;

      // The dimensions swap, so an input of R rows and C columns yields C rows of R.
      byte[][] output = new byte[oldColumnCount][oldRowCount];
      for(int oldRow = 0; oldRow < input.length; oldRow++){
        // Old row r becomes column R-1-r, giving a clockwise turn. In a 2-row input, row 0 fills
        // column 1.
        int newColumn = input.length - oldRow - 1;
        for(int oldColumn = 0; oldColumn < input[0].length; oldColumn++){
          output[oldColumn][newColumn] = input[oldRow][oldColumn];
        }
      }

      return output;
  }

}
