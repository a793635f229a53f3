/*
 * Keeps a 90 by 16 pixel bitmap packed into 180 chars, draws it zoomed, and edits it while
 * painting. Callers pick a tool (paintCursor for one cell, paintLetter for an alphabet glyph,
 * chooseErase for an 8 by 7 eraser), place the cursor with drawCursor, mark a stroke with
 * paintBlock and repaint. paintComponent then writes the stroke into bitmapArray and draws the
 * bitmap and the cursor preview. After update, the next paint stores a snapshot, and undo and redo
 * move through those snapshots while enabling or disabling the two labels.
 */
package view.components;

import java.awt.Color;
import java.awt.Graphics;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import model.bitmap.Alphabet;
import model.bitmap.PredefArray;

public class BitmapPanel extends JPanel {

    /**
     * Snapshots of bitmapArray; historyInt counts entries up to and including the state shown, so
     * the current state is history.get(historyInt - 1).
     */
    private List<char[]> history = new LinkedList<char[]>();
    private JLabel undoButton, redoButton;
    private int historyInt = 0;
    /**
     * True while the eraser is the tool; entering and leaving erase mode toggles paintColor, so
     * erase goes with black.
     */
    private boolean erase = false;
    private boolean DEBUG = false;

    private int height = 16;
    private int width = 90;

    /**
     * Screen pixels per bitmap cell in each direction.
     */
    private int zoomFactor = 7;

    private boolean drawCursor = false;
    private boolean paintMark = false;

    private int cursor_X = 0;
    private int cursor_Y = 0;

    private Color paintColor = new Color(0, 255, 255);

    private final Color BLUEISH = new Color(0, 255, 255);

    /**
     * Index is block * 90 + column, where block 0 holds rows 0 to 7 and block 1 rows 8 to 15; in
     * each char bit 7 is the block's lowest row and bit 0 its top row.
     */
    private char[] bitmapArray;

    // The template pictures are blank placeholders of the display's 180 chars.
    private final char[] ACE_RC_90_16 = new char[180];

    private final char[] TT_90_16 = new char[180];

    private final char[] RAPTOR = new char[180];

    private Alphabet ALPHABET = new Alphabet();
    /**
     * Glyph pixels in rows of 7 (index / 7 is the row, index % 7 the column); null means the
     * single-cell cursor.
     */
    private byte[] letter = null;

    /**
     * Set by the constructors and update(); the next paintComponent stores a snapshot and clears
     * it.
     */
    private boolean update = false;

    private boolean paintMarkRectangle = false;

    private boolean moveSelection = false;
    private char[] selection;

    // constructors {{{
    public BitmapPanel() {
        // Copies the template, so edits leave TT_90_16 itself unchanged.
        this.bitmapArray = new char[TT_90_16.length];
        this.loadDefault(TT_90_16);

        update = true;
    }

    public BitmapPanel(char[] bitmapArray, int zoomFactor) {
        // Kept by reference, so painting changes the caller's array in place.
        this.bitmapArray = bitmapArray;
        this.zoomFactor = zoomFactor;

        update = true;
    }

    public BitmapPanel(char[] bitmapArray, int zoomFactor, JLabel undoButton, JLabel redoButton) {
        this.bitmapArray = bitmapArray;
        this.zoomFactor = zoomFactor;
        this.undoButton = undoButton;
        this.redoButton = redoButton;

        update = true;
    }

    // }}}

    // manipulation of bitmap {{{
    public void paintBlock() {
        paintMark = true;
    }

    public void paintLetter(String letter) {
        if (erase) {
            erase = false;
            this.changePaintColor();
        }

        this.letter = ALPHABET.getChar(letter);
    }

    public void paintCursor() {
        if (erase) {
            erase = false;
            this.changePaintColor();
        }

        letter = null;
    }

    public void chooseErase() {
        // "erase" letter is simply a lot of "1s" --> an "all 1-letter"
        byte[] eraser = new byte[56];

        for (int i = 0; i < eraser.length; i ++) {
            eraser[i] = 1;
        }

        letter = eraser;

        if (!erase) {
            erase = true;
            changePaintColor();
        }
    }
    // }}}


    // bitmap manipulation methods {{{
    public char[] getPredefArray(PredefArray selection) {
        // Returns the template field itself, so writing to the result changes the template held by
        // this panel.
        switch(selection) {
            case THUNDER_TIGER:
                return TT_90_16;
            case ACE_RC:
                return ACE_RC_90_16;
            case RAPe720:
                return RAPTOR;
            default:
                return TT_90_16;
        }
    }

    public void invertBitmap() {
        for (int i = 0; i < bitmapArray.length; i ++) {
            // ~ flips all 16 bits of each char; drawing only tests the low 8.
            bitmapArray[i] = (char) ~bitmapArray[i];
        }
    }

    public void clearBitmap() {
        for (int i = 0; i < bitmapArray.length; i ++) {
            bitmapArray[i] = 0;
        }
    }

    public void loadDefault(char[] bmpArray) {
        // Reads bitmapArray.length entries, so bmpArray must be at least that long.
        for (int i = 0; i < bitmapArray.length; i ++) {
            bitmapArray[i] = bmpArray[i];
        }
    }
    // }}}

    /**
     * Draw a cursor on the bitmap
     * @param x X coordinate of the cursor
     * @param y Y coordinate of the cursor
     */
    public void drawCursor(int x, int y) {
        drawCursor = true;

        // Snaps to the top-left corner of the cell under the point, e.g. x = 23 with zoomFactor 7
        // gives 3 * 7 = 21.
        cursor_X = x / zoomFactor;
        cursor_X *= zoomFactor;
        cursor_Y = y / zoomFactor;
        cursor_Y *= zoomFactor;
    }

    @Override
    public void paintComponent(Graphics myGraphics) {
        super.paintComponent(myGraphics);

        // variables for calculation {{{
        int counter = 0;

        int paintTick_X = cursor_X; // start X-coordinate of the cursor
        // Bottom pixel row of the cursor cell; it is matched against temp_height - 1, the bottom
        // pixel row of each cell.
        int paintTick_Y = cursor_Y + zoomFactor - 1; // start Y-coordinate of the cursor

        int picHeight = 7;

        int cycle = 1;

        int finishCount = 0;

        int oldHeight = 0;
        int currentHeight = 0;

        // default color for drawing
        myGraphics.setColor(BLUEISH);

        // Set when the cursor lies below the first block, so the first block paints nothing and
        // the second starts the glyph at its row 0.
        boolean cheat = false;
        // }}}

        for (int i = 8 * zoomFactor; i <= height * zoomFactor; i += 8 * zoomFactor) {
            int step = 0;
            int old_Y = 0;

            if (paintMark && letter != null) {
                // Bottom pixel row of the block's last row; with zoomFactor 7 that is 55 in the
                // first block and 111 in the second.
                int maxHeight = (cycle * 8 - 1) * zoomFactor + zoomFactor - 1;

                /* calculate height of the letter within the current 8-row block:
                    move paintTick_Y down to the bottom of the block, at most
                    picHeight rows; a letter reaching past the block is continued
                    in the next block. */
                while (paintTick_Y < maxHeight && step < picHeight) {
                    paintTick_Y += zoomFactor;
                    step ++;
                }

                // paintTick_Y was pushed one row below the cursor after the first block, so the
                // extra step lets the upward walk still reach the cursor row.
                if (cheat) {
                    step ++;
                }

                // Example with zoomFactor 7 and the cursor on row 5: paintTick_Y walks 41 to 55,
                // step is 2, rows 5 to 7 take glyph rows 0 to 2, and picHeight drops to 4 for the
                // next block.
                if (step > 1) {
                    picHeight -= step + 1;
                } else if (cycle == 1 && step == 0 && paintTick_Y > maxHeight) {
                    cheat = true;
                }

                // oldHeight holds the previous block's step, used to offset glyph rows in this
                // block.
                oldHeight += currentHeight;
                currentHeight = step;

                paintTick_X = cursor_X;

                cycle++;
                old_Y = paintTick_Y;
            }

            int columnCount = 7; // column = every character consists of seven columns only;

            // One pass per bitmap column; counter advances with it and so stays at block * 90 +
            // column.
            for (int j = 0; j < width * zoomFactor; j += zoomFactor) {
                char b = 1 << 7;

                // After each finished glyph column, move one screen column right and restart the
                // upward walk from the glyph's lowest row in this block; once columnCount is 0
                // nothing more is painted.
                if (columnCount < 7 && columnCount > 0) {
                    paintTick_X += zoomFactor;
                    step = currentHeight; // step reset
                }

                // Walks the block bottom to top, in step with b moving from bit 7 to bit 0.
                for (int temp_height = i; temp_height > i - (8 * zoomFactor);
                temp_height -= zoomFactor) {
                    // paintMark ... drawing of cursor on the bitmap
                    if (paintMark && paintTick_X == j) {
                        if (DEBUG) {
                            String paintS = Integer.toString(paintTick_Y);

                            if (paintS.length() == 1) {
                                paintS = "0".concat(paintS);
                            }
                            if (paintS.length() == 2) {
                                paintS = "0".concat(paintS);
                            }

                            System.out.print(paintS);
                            System.out.print(" ");
                        }
                        if (paintTick_Y == temp_height - 1) {
                            // Glyph index of row step and column 7 - columnCount; e.g. step 2 in
                            // the first column gives 14.
                            int paintBit = (step + 1) * 7 - columnCount;

                            if (cycle > 2 && !(cheat)) {
                                // In the second block this skips the glyph rows already painted:
                                // continuing the example, oldHeight 2 adds 21, so row 8 gets glyph
                                // row 3.
                                paintBit += oldHeight * 7 + 7;
                            }

                            // Zero glyph entries leave the bit unchanged; nonzero ones set it in
                            // cyan or clear it in black.
                            if (letter != null && paintBit < letter.length) {
                                if (letter[paintBit] != 0 && paintColor.equals(BLUEISH)) {
                                    bitmapArray[counter] |= b;
                                } else if (letter[paintBit] != 0 && paintColor.equals(Color.BLACK)) {
                                    bitmapArray[counter] &= ~b;
                                }
                            } else if (letter == null) {
                                // With no glyph only the cursor cell changes: cyan sets it, any
                                // other color clears it.
                                if (paintColor.equals(BLUEISH)) {
                                    bitmapArray[counter] |= b;
                                } else {
                                    bitmapArray[counter] &= ~b;
                                }
                            }

                            if (letter != null) {
                                // Move up one row until the glyph's top in this block, then return
                                // to its bottom row and count one column as done.
                                if (step > 0) {
                                    paintTick_Y -= zoomFactor;
                                    step--;
                                } else if (step == 0) {
                                    paintTick_Y = old_Y;
                                    columnCount--;
                                }

                                finishCount++;
                            }
                        }
                    }

                    // drawing of the bitmap
                    if ((bitmapArray[counter] & b) == b) {
                        for (int k = 0; k < zoomFactor; k++) {
                            // Covers pixel rows temp_height - zoomFactor to temp_height - 1, the
                            // full cell height, once per pixel column of the cell.
                            myGraphics.drawLine(j + k, temp_height - 1, j + k, temp_height - 1 * zoomFactor);
                        }
                    }

                    b >>= 1;
                }

                counter++;
            }

            if (letter != null) {
                // Moves from this block's last row to the next block's first row, where the glyph
                // continues.
                paintTick_Y += zoomFactor;
            }
        }

        if (paintMark) {
            // Each stroke is written by a single paint only.
            paintMark = false;
        }

        // Runs after the stroke was written, so the snapshot includes it.
        if (update) {
            updateHistory();
            update = false;
        }

        // drawing of the cursor  {{{
        if (drawCursor) {
            myGraphics.setColor(paintColor);

            if (letter == null) {
                myGraphics.fillRect(cursor_X, cursor_Y, zoomFactor, zoomFactor);
            } else {
                int X_Offset = 0;
                int Y_Offset = 0;

                for (int i = 0; i < letter.length; i++) {
                    // after 7 pixels reset X offset and move to the next row
                    if (i % 7 == 0 && i != 0) {
                        Y_Offset += zoomFactor;
                        X_Offset = 0;
                    }

                    if (letter[i] != 0) {
                        myGraphics.fillRect(cursor_X + X_Offset, cursor_Y + Y_Offset, zoomFactor, zoomFactor);
                    }

                    X_Offset += zoomFactor;
                }
            }

            // The preview appears only on the paint following a drawCursor call.
            drawCursor = false;
        }
    } // }}}

    /**
     * Switches the color of the paint object.
     * (Needed when 'eraser' is chosen.)
     */
    public void changePaintColor() {
        // Swaps only between black and cyan; any other color stays as it is.
        if (paintColor.equals(Color.BLACK)) {
            paintColor = BLUEISH;
        } else if (paintColor.equals(BLUEISH)) {
            paintColor = Color.BLACK;
        }
    }

    /**
     * Sets the paint object's color to given one.
     * Also turn off 'erase' function.
     * @param clr Given color.
     */
    public void changePaintColor(Color clr) {
        // Leaves letter unchanged, so an eraser glyph stays the tool shape.
        paintColor = clr;

        if (erase) {
            erase = false;
        }
    }

    // history methods {{{
    private void updateHistory() {
        char[] tempArray = new char[bitmapArray.length];

        for (int i = 0; i < bitmapArray.length; i ++) {
            tempArray[i] = bitmapArray[i];
        }

        // A snapshot taken after undo drops the redo tail, removing entries from the end back to
        // index historyInt.
        if (historyInt != history.size()) {
            for (int i = history.size() - 1; i > historyInt - 1; i --) {
                history.remove(i);
            }

            redoButton.setEnabled(false);
        }

        history.add(tempArray);

        historyInt ++;

        // The first snapshot is the base state, so undo is possible only from the second.
        if (historyInt > 1 && !undoButton.isEnabled()) {
            undoButton.setEnabled(true);
        }
    }

    public void update() {
        update = true;
    }

    public void undo() {
        // Example: with three snapshots showing the third, historyInt becomes 2 and history.get(1)
        // is copied back.
        if (historyInt > 1) {
            historyInt --;
            char[] tempArray = history.get(historyInt - 1);

            for (int i = 0; i < bitmapArray.length; i ++) {
                bitmapArray[i] = tempArray[i];
            }
        }

        if (historyInt == 1) {
            undoButton.setEnabled(false);
        }

        if (!redoButton.isEnabled()) {
            redoButton.setEnabled(true);
        }
    }

    public void redo() {
        if (historyInt < history.size()) {
            // The entry just after the current state.
            char[] tempArray = history.get(historyInt);

            for (int i = 0; i < bitmapArray.length; i ++) {
                bitmapArray[i] = tempArray[i];
            }

            historyInt ++;
        }

        if (historyInt == history.size()) {
            redoButton.setEnabled(false);
        }

        if (!undoButton.isEnabled()) {
            undoButton.setEnabled(true);
        }
    } // }}}

    /**
     * Indicates whether 'erase' function is turned on.
     * 
     * @return True if 'erase' function is turned on.
     */
    public boolean isErase() {
        return erase;
    }

}
// vim: set fdm=marker:
