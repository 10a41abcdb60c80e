package com.meltadex.ucar.widget.mosaiclayout.view;

/**
 * Cell kinds of a MosaicLayout block pattern.
 */
public class MosaicBlockType {

    /**
     * A pattern is 8 cells, 4 columns by 2 rows, read row by row. SMALL: a one-cell block. BIG:
     * cell of a big block; a 2x2 square of BIG cells is one block. EMPTY: nothing (a pattern whose
     * second row is all EMPTY is one row high).
     */
    public enum BlockSize {
        SMALL, BIG, EMPTY
    }

    private MosaicBlockType() {
    }
}
