/*
 * Checks MaskUtil's four QR mask penalty rules and its data-mask predicate on tiny hand-built
 * matrices, so each expected score can be traced by hand. matrix turns strings of '0' and '1' into
 * a ByteMatrix, one string per row.
 */
package com.google.zxing.qrcode.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The QR mask penalty rules compute their scores. */
public class MaskPenaltyTest {

    private static ByteMatrix matrix(String... rows) {
        // Width is taken from the first row, so every row should share its length.
        ByteMatrix m = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                // Only '1' marks a dark cell; any other character is light.
                m.set(x, y, rows[y].charAt(x) == '1');
            }
        }
        return m;
    }

    @Test
    public void runsOfFiveOrMoreScoreAlongRowsAndColumns() {
        // One row of seven dark cells: 3 + (7 - 5) = 5; columns alternate, no runs.
        assertEquals(5, MaskUtil.applyMaskPenaltyRule1(matrix("1111111", "0101010")));
        // A solid 5x5 square: five rows and five columns of 5, each 3.
        assertEquals(30, MaskUtil.applyMaskPenaltyRule1(matrix("11111", "11111", "11111", "11111", "11111")));
    }

    @Test
    public void blocksOfTheSameColourOverlap() {
        // Every 2x2 block of one colour scores 3, and blocks may share cells. A dark 3x3 square
        // has four such blocks, 4 × 3 = 12; the checkerboard has none.
        assertEquals(12, MaskUtil.applyMaskPenaltyRule2(matrix("111", "111", "111")));
        assertEquals(0, MaskUtil.applyMaskPenaltyRule2(matrix("10", "01")));
    }

    @Test
    public void finderLikePatternWithLightCellsPastTheEdge() {
        // 1011101 followed by four light cells in a row; the same column-wise is not there.
        assertEquals(40, MaskUtil.applyMaskPenaltyRule3(matrix("10111010000")));
        // Dark cells on both sides take the light margin away.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule3(matrix("11110111011111")));
    }

    @Test
    public void darkShareDeviatesFromHalf() {
        // Two dark of four is exactly half, so there is no penalty. All four dark gives 10 × |8 −
        // 4| / 4 = 10, times 10 = 100.
        assertEquals(0, MaskUtil.applyMaskPenaltyRule4(matrix("10", "01")));
        assertEquals(100, MaskUtil.applyMaskPenaltyRule4(matrix("11", "11")));
        // 3 dark of 16: 10 * |6 - 16| / 16 = 6, times 10.
        assertEquals(60, MaskUtil.applyMaskPenaltyRule4(matrix("1110", "0000", "0000", "0000")));
    }

    @Test
    public void maskPatterns() {
        // Mask 0 is dark where x + y is even: (0,0) yes, (0,1) no.
        assertTrue(MaskUtil.getDataMaskBit(0, 0, 0));
        assertFalse(MaskUtil.getDataMaskBit(0, 0, 1));
        // Mask 2 tests x % 3 == 0, so x = 3 passes. Mask 7 at (1,1) gives 1 % 3 + (2 & 1) = 1,
        // which is odd, so false.
        assertTrue(MaskUtil.getDataMaskBit(2, 3, 5));
        assertFalse(MaskUtil.getDataMaskBit(7, 1, 1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownMaskIsRefused() {
        // Only patterns 0 to 7 exist.
        MaskUtil.getDataMaskBit(8, 0, 0);
    }
}
