/*
 * Turns a string into a Data Matrix symbol image in four stages: high-level encoding of the text
 * into codewords, choice of a symbol size that fits them, error-correction codewords, and
 * placement of the bits in the data grid. buildSymbolMatrix then wraps each data region in its
 * solid and alternating edge lines, and scaleMatrix enlarges the result by a whole-number factor,
 * centred in the requested size. The DefaultPlacement must have run place() before
 * buildSymbolMatrix reads its bits.
 */
package app.datamatrix;

import java.util.Map;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.qrcode.encoder.ByteMatrix;

import com.google.zxing.common.BitMatrix;

/**
 * This object renders a Data Matrix code as a {@link BitMatrix}.
 */
public final class DataMatrixWriter implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Passing null hints makes the full overload use no shape preference and no size bounds.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents,
                                                      BarcodeFormat format,
                                                      int width,
                                                      int height,
                                                      Map<EncodeHintType,?> hints) {

        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Zero is allowed for either dimension; scaleMatrix then falls back to the symbol's own
        // size.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
        }

        // Try to get force shape & min / max size
        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        // Null bounds leave the size search unconstrained; the same shape and bounds go to both
        // the encoder and the size lookup so the two agree.
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            SymbolShapeHint requestedShape =
                    (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (minSize == null) {
                minSize = null;
            }
            maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (maxSize == null) {
                maxSize = null;
            }
        }

        //1. step: Data encodation
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

        // Chooses the symbol whose data capacity holds encoded.length() codewords within the shape
        // and size hints; the trailing true makes the lookup fail instead of returning no symbol.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        //2. step: ECC generation
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
        // Fills the data grid; the getBit calls in buildSymbolMatrix read this result.
        placement.place();

        //4. step: low-level encoding
        return buildSymbolMatrix(placement, symbolInfo, width, height);
    }

    /**
     * Lays out the placed modules together with the edge patterns of each
     * data region, then scales the result to the requested size.
     */
    public static BitMatrix buildSymbolMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
        int symbolWidth = symbolInfo.getSymbolDataWidth();
        int symbolHeight = symbolInfo.getSymbolDataHeight();
        // The output covers the full symbol, which is wider and taller than the data grid by the
        // edge lines added around each region.
        ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

        int matrixY = 0;

        for (int y = 0; y < symbolHeight; y++) {
            // Fill the top edge with alternate 0 / 1
            int matrixX = 0;
            // A new region row starts here, so an alternating top edge goes first: columns 0, 2, 4
            // … are set.
            if ((y % symbolInfo.matrixHeight) == 0) {
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, (x % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            matrixX = 0;
            // For one region with matrixWidth 8, each data row becomes 1 + 8 + 1 = 10 output
            // columns: solid left edge, eight data bits, then the right edge.
            for (int x = 0; x < symbolWidth; x++) {
                // Fill the left edge with full 1
                if ((x % symbolInfo.matrixWidth) == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrix.set(matrixX, matrixY, placement.getBit(x, y));
                matrixX++;
                // Fill the right edge with alternate 0 / 1
                if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
                    // The right edge alternates by row, set on even data rows and clear on odd
                    // ones.
                    matrix.set(matrixX, matrixY, (y % 2) == 0);
                    matrixX++;
                }
            }
            // The data row is done; a region's last data row is followed by a solid bottom edge.
            matrixY++;
            // Fill the bottom edge with full 1
            if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
                matrixX = 0;
                for (int x = 0; x < symbolInfo.getSymbolWidth(); x++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }

        return scaleMatrix(matrix, width, height);
    }

    /**
     * Example: a 10x10 symbol asked for at 35x25 gives scale min(3, 2) = 2, leftPadding (35 - 20)
     * / 2 = 7 and topPadding (25 - 20) / 2 = 2.
     */
    public static BitMatrix scaleMatrix(ByteMatrix m, int width, int height) {
        int symbolWidth = m.getWidth();
        int symbolHeight = m.getHeight();
        int matrixWidth = Math.max(width, symbolWidth);
        int matrixHeight = Math.max(height, symbolHeight);
        // Integer division keeps modules square and whole; the leftover space becomes padding.
        int scale = Math.min(matrixWidth / symbolWidth, matrixHeight / symbolHeight);
        int leftPadding = (matrixWidth - (symbolWidth * scale)) / 2;
        int topPadding = (matrixHeight - (symbolHeight * scale)) / 2;
        BitMatrix matrix;
        // remove padding if requested width and height are too small
        if (height < symbolHeight || width < symbolWidth) {
            // If either requested side is smaller than the symbol, the scale is 1 on at least that
            // axis and the output is exactly the symbol with no margin, e.g. 5x50 for a 10x10
            // symbol gives a 10x10 matrix.
            leftPadding = 0;
            topPadding = 0;
            matrix = new BitMatrix(symbolWidth, symbolHeight);
        } else {
            matrix = new BitMatrix(width, height);
        }

        matrix.clear();
        // Draw each set module as a scale x scale block
        for (int y = 0, outputY = topPadding; y < symbolHeight; y++, outputY += scale) {
            for (int x = 0, outputX = leftPadding; x < symbolWidth ; x++, outputX += scale) {
                // A stored 1 marks a set module; zero bytes leave the cleared background.
                if (m.get(x, y) == 1) {
                    matrix.setRegion(outputX, outputY, scale, scale);
                }
            }
        }
        return matrix;
    }

}
