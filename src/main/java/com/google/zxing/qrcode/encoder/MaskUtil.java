/*
 * Scores a QR symbol under four penalty rules so a caller can compare mask choices, where a lower
 * total means a better mask. Every rule reads the matrix through getArray() as array[y][x], with
 * width and height taken from the matrix, and never writes to it. Rule 1 hands each direction to
 * applyMaskPenaltyRule1Internal, and rule 3 uses the two isWhite helpers to test the margins
 * beside a pattern. getDataMaskBit stands apart: for a single cell it decides whether a given mask
 * pattern flips that cell.
 */
package com.google.zxing.qrcode.encoder;

/**
 * Penalty rules used to pick the mask pattern with the fewest undesirable
 * features, such as large areas of the same color and finder-like patterns.
 */
final class MaskUtil
{
    /**
     * Runs of five or more cells of the same color, counted along rows and along columns.
     */
    static int applyMaskPenaltyRule1(ByteMatrix matrix) {
        // Scores rows plus columns, and each run of length k ≥ 5 adds 3 + (k − 5). For example, a
        // run of 7 adds 5.
        return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(matrix, false);
    }

    /**
     * This checks for large areas of the same color.
     */
    static int applyMaskPenaltyRule2(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        // Counts the 2x2 blocks whose four cells all share one value, whether that value is dark
        // or light.
        int n = 0;
        // Each 2x2 block reaches one cell right and one down, so the loops stop one short of each
        // edge. A matrix under 2 cells wide or high scores 0.
        for (int y = 0; y < height - 1; ++y) {
            for (int x = 0; x < width - 1; ++x) {
                byte value = array[y][x];
                // Overlapping blocks each count, so a solid 3x3 square holds 4 blocks and scores
                // 12.
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    ++n;
                }
            }
        }
        // Each block adds three points, so a fully uniform 21x21 matrix holds 20 * 20 = 400 blocks
        // and scores 1200.
        return n * 3;
    }

    /**
     * This checks for the undesirable patterns such as the 1:1:3:1:1 pattern.
     */
    static int applyMaskPenaltyRule3(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int n = 0;
        // Every cell is tried as the start of the pattern in both directions, so the same shape
        // can be found once across and once down.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] arrayY = array[y];

                // x + 6 < width keeps the seven-cell pattern inside the row. The four light cells
                // may sit on either side, and cells past the edge count as light.
                if (x + 6 < width && arrayY[x] == 1 && arrayY[x + 1] == 0 && arrayY[x + 2] == 1 &&
                    arrayY[x + 3] == 1 && arrayY[x + 4] == 1 && arrayY[x + 5] == 0 && arrayY[x + 6] == 1
                    && (isWhiteHorizontal(arrayY, x - 4, x) || isWhiteHorizontal(arrayY, x + 7, x + 11))) {
                    n++;
                }

                // This is the same test down column x: rows y to y + 6 must read 1,0,1,1,1,0,1,
                // and the four cells above or below must hold no 1.
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 &&
                    array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1
                    && (isWhiteVertical(array, x, y - 4, y) || isWhiteVertical(array, x, y + 7, y + 11))) {
                    n++;
                }
            }
        }
        // Each horizontal or vertical match adds 40.
        return n * 40;
    }

    /**
     * Returns true when no cell in the half-open range [n, m) of one row equals 1. Rule 3 passes
     * the four cells just before the pattern (n = x − 4, m = x) or just after it. The clamps let a
     * pattern at the edge of a row pass with fewer than four cells checked.
     */
    private static boolean isWhiteHorizontal(byte[] range, int n, int m)
    {
        // Clamping treats cells outside the array as light, and an empty range returns true.
        n = Math.max(n, 0);
        m = Math.min(m, range.length);

        for (int i = n; i < m; i++) {
            if (range[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Column counterpart of isWhiteHorizontal: it checks rows y up to but not including m in one
     * column, clamped to the outer length of the array, with the same edge rule.
     */
    private static boolean isWhiteVertical(byte[][] array, int column, int y, int m)
    {
        y = Math.max(y, 0);
        m = Math.min(m, array.length);

        for (int yi = y; yi < m; yi++) {
            if (array[yi][column] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>
     * This counts the number of 1 bits (cell color is 1) and penalizes
     * the deviation of their share from one half.
     * </p>
     */
    static int applyMaskPenaltyRule4(ByteMatrix matrix) {
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int n = 0;
        for (int y = 0; y < height; y++) {
            byte[] arrayY = array[y];
            for (int x = 0; x < width; x++) {
                if (arrayY[x] == 1) {
                    ++n;
                }
            }
        }
        int total = matrix.getHeight() * matrix.getWidth();
        // The step is 10 * |2n − total| / total, with integer division. For example, 250 dark of
        // 441: |500 − 441| = 59, 590 / 441 = 1, so the score is 10.
        int value = Math.abs((n << 1) - total);
        // The integer step runs from 0 for an even split up to 10 for an all-dark or all-light
        // matrix, so this rule scores 0 to 100 in steps of 10.
        return (value * 10 / total) * 10;
    }

    /**
     * This QR code specification's mask pattern selection.
     *
     * @param n mask pattern
     * @param i matrix i
     * @param j matrix j
     * @return true if it is a mask element
     */
    static boolean getDataMaskBit(int n, int i, int j) {
        // Each case computes n3 from row i and column j, and the cell is masked only when n3 is 0.
        // For example, pattern 3 at i = 1, j = 2 gives 3 % 3 = 0, so it returns true. Any n
        // outside 0 to 7 throws.
        int n3;
        // & binds looser than +, so j + i & 1 means (j + i) & 1. Cases 5 and 6 reuse i to hold the
        // product i * j.
        switch (n) {
            case 0:
                n3 = j + i & 1;
                break;
            case 1:
                n3 = j & 1;
                break;
            case 2:
                n3 = i % 3;
                break;
            case 3:
                n3 = (i + j) % 3;
                break;
            case 4:
                n3 = j / 2 + i / 3 & 1;
                break;
            case 5:
                // After i *= j, the later (i & 1) reads the product, because Java evaluates
                // operands left to right. At i = 2, j = 3 that gives 6 % 3 + 0 = 0, so the cell is
                // masked.
                n3 = (i *= j) % 3 + (i & 1);
                break;
            case 6:
                // The trailing & 1 applies to the whole sum. At i = j = 1 the product is 1, then 1
                // + 1 = 2, and 2 & 1 = 0, so the cell is masked.
                n3 = (i *= j) % 3 + (i & 1) & 1;
                break;
            case 7:
                n3 = (j * i % 3 + (j + i & 1) & 1);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + n);
        }
        return n3 == 0;
    }

    /**
     * Scores runs along one direction: size1 is the number of lines, size2 is their length, and
     * the flag picks which index of array[][] varies in the inner loop. Returns the sum over all
     * lines, which is 0 when every run is shorter than five.
     */
    static private int applyMaskPenaltyRule1Internal(ByteMatrix matrix, boolean columns) {
        int size1 = columns ? matrix.getHeight() : matrix.getWidth();
        int size2 = columns ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();

        int penalty = 0;
        for (int i = 0; i < size1; i++) {
            int n = 0;
            // The first cell always gives a run length of 1: either it differs from -1 and resets
            // n to 1, or it equals -1 and n goes from 0 to 1.
            byte prevBit = -1;
            for (int j = 0; j < size2; j++) {
                // When columns is true, i indexes the outer array, so each inner pass walks one
                // inner array.
                byte bit = columns ? array[i][j] : array[j][i];
                if (bit == prevBit) {
                    n++;
                } else {
                    // A colour change closes the run before it, so that run is scored here before
                    // n restarts; a run of exactly 5 adds 3.
                    if (n >= 5) {
                        penalty += n - 5 + 3;
                    }
                    n = 1; // Include the cell itself.
                    prevBit = bit;
                }
            }
            // A run reaching the end of a line has no colour change after it, so it is scored
            // here.
            if (n >= 5) {
                penalty += n - 5 + 3;
            }
        }
        return penalty;
    }
}
