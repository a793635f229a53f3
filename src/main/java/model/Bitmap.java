/*
 * Converts between Windows BMP files and a packed monochrome image of 90 columns and 16 rows held
 * as 180 chars. The rows form two bands of 8: data[0..89] is the top band and data[90..179] the
 * bottom band, with one char per column and bit n being row n of the band counted from the top.
 * readBitmapImage checks the BMP headers and fills this array from the pixel rows, which the file
 * stores bottom row first. getBitmapAsByteArray writes the array back as an uncompressed 24-bit
 * BMP of black and white pixels, and printData prints the same layout as text.
 */
package model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import view.speechpack.InfoDialogContent;

/**
 * Only images of at most 90 pixels width and exactly 16 pixels height will be loaded
 */
public class Bitmap {

    /**
     * Null until readBitmapImage succeeds or the array constructor supplies it;
     * getBitmapAsByteArray needs it to hold two bands of WIDTH columns.
     */
    private char[] data;
    private final int WIDTH = 90;
    private final int HEIGHT = 16;
    /**
     * Used only when exporting; reading accepts other depths.
     */
    private final int BIT_per_PIXEL = 24;
    private boolean DEBUG = false;
    /**
     * Set by each readBitmapImage call from the file's bit count: true for 1 to 7 bits per pixel.
     */
    private boolean indexedColor = false;

    public Bitmap() {
    }
    
    //constructor for existing imagedata
    public Bitmap(char[] data) {
        // Keeps the given array itself, so later changes made by the caller show up in this
        // Bitmap.
        this.data = data;
        if(DEBUG) {
            printData(data);
        }
    }

    /**
     * Prints rows 0 to 7 of the first half and then of the second half, giving 16 text lines from
     * top to bottom.
     */
    private void printData(char[] data) {
        for (int row = 0; row < 8; row++) {
            for (int i = 0; i < data.length / 2; i++) {
                if ((data[i] & (1 << row)) == 0) {
                    System.out.print(".");
                } else {
                    System.out.print("#");
                }
            }
            System.out.println("");
        }
        for (int row = 0; row < 8; row++) {
            for (int i = data.length / 2; i < data.length; i++) {
                if ((data[i] & (1 << row)) == 0) {
                    System.out.print(".");
                } else {
                    System.out.print("#");
                }
            }
            System.out.println("");
        }
    }

    public boolean readBitmapImage(File image) {

        //if the filesize is less than 6 bytes, its definitely not a bmp file
        if (image.length() < 6) {
            return false;
        }

        // The whole file is read at once; its length sets the array size, which the header size
        // check compares against.
        byte[] inArray = new byte[(int) image.length()];
        try {
            FileInputStream inStream = new FileInputStream(image);
            inStream.read(inArray);
            inStream.close();
        } catch (IOException ex) {
            InfoDialogContent.showIOError(null);
        }

        //check magic header value
        if (inArray[0] != 'B' || inArray[1] != 'M') {
            return false;
        }

        //check size
        int size = (inArray[2] & 0xFF) + (inArray[3] << 8 & 0xFF00) + (inArray[4] << 16 & 0xFF0000) + (inArray[5] << 24 & 0xFF000000);
        if (DEBUG) {
            System.out.println("size = " + size);
        }
        // Header fields are little-endian, so bytes 0x36, 0x11, 0, 0 assemble to 0x1136 = 4406,
        // the file size getBitmapAsByteArray produces; this must equal the number of bytes in the
        // file.
        if (size != inArray.length) {
            return false;
        }

        //read bitmap header
        int header = (inArray[10] & 0xFF) + (inArray[11] << 8 & 0xFF00) + (inArray[12] << 16 & 0xFF0000) + (inArray[13] << 24 & 0xFF000000);

        // Subtracting the pixel data offset leaves the pixel data length, which must match the
        // image size field at offset 34; for the exported file, 4406 - 54 = 4352.
        size -= header;

        if (DEBUG) {
            System.out.println("header = " + header);
        }

        //check width
        int width = (inArray[18] & 0xFF) + (inArray[19] << 8 & 0xFF00) + (inArray[20] << 16 & 0xFF0000) + (inArray[21] << 24 & 0xFF000000);
        if (DEBUG) {
            System.out.println("width = " + width);
        }
        // Narrower images are accepted and fill columns from the left; the remaining columns stay
        // 0.
        if (width > WIDTH) {
            return false;
        }

        //check height
        int height = (inArray[22] & 0xFF) + (inArray[23] << 8 & 0xFF00) + (inArray[24] << 16 & 0xFF0000) + (inArray[25] << 24 & 0xFF000000);
        if (DEBUG) {
            System.out.println("height = " + height);
        }
        // Exactly 16 is required, and a positive height means bottom-up rows, which the copy loops
        // rely on.
        if (height != (HEIGHT)) {
            return false;
        }

        // The bit count at offset 28 is only 16 bits wide.
        int colorDepth = (inArray[28] & 0xFF) + (inArray[29] << 8 & 0xFF00);
        indexedColor = colorDepth < 8 && colorDepth > 0;

        if (DEBUG) {
            System.out.println("colorDepth = " + colorDepth);
        }

        //check compared size
        int compareSize = (inArray[34] & 0xFF) + (inArray[35] << 8 & 0xFF00) + (inArray[36] << 16 & 0xFF0000) + (inArray[37] << 24 & 0xFF000000);
        if (DEBUG) {
            System.out.println("compareSize = " + compareSize);
        }

        if (size != compareSize) {
            if (DEBUG) {
                System.out.print("Fail: ");
                System.out.print("size " + size);
                System.out.println("!= compareSize " + compareSize);
            }
            return false;
        }

        //one byte per column for each block of 8 rows
        byte[] dataArray = new byte[WIDTH * (HEIGHT / 8)];

        //default to 0
        for (int i = 0; i < dataArray.length; i++) {
            dataArray[i] = 0;
        }

        //lets go for copying the data
        int heightCount = 1;
        // rowCount starts at the pixel data offset and walks the file, arrayCount picks the band
        // and column, and heightIterator picks the bit, starting at 7 because the first file row
        // is the bottom image row.
        int rowCount = header;
        int arrayCount = WIDTH;
        int heightIterator = 7;

        if (indexedColor) {
            // For 1-bit images 8 pixels share a byte, so width 90 takes 90 / 8 = 11 bytes plus one
            // for the remainder, 12 per row.
            int pixelsPerByte = 8 / colorDepth;
            int numberOfColumns = width / pixelsPerByte;
            if (width % pixelsPerByte != 0) {
                ++numberOfColumns;
            }
            while (heightCount < (height + 1)) {

                int temp = 0;

                // The first 8 file rows are the bottom 8 image rows and go to the second band at
                // index 90; rows 9 to 16 go to the first band at index 0.
                if (heightCount < 9) {
                    arrayCount = WIDTH;
                } else {
                    arrayCount = 0;
                }

                for (int w = 0; w < numberOfColumns; w++) {
                    // v steps down from bit 7 by colorDepth while temp counts pixels across the
                    // row, so unused bits of the last byte are skipped. For 1, 2 and 4 bits per
                    // pixel, a pixel is set when the top bit of its palette index is set; for
                    // 1-bit images, index 1 is set and index 0 clear.
                    for (int v = 7; v > -1 && temp < width; temp++, v -= colorDepth) {

                        if ((inArray[rowCount] & (1 << v)) != 0) {
                            dataArray[arrayCount] |= (1 << heightIterator);
                        } else {
                            dataArray[arrayCount] &= ~(1 << heightIterator);
                        }

                        ++arrayCount;
                    }

                    ++rowCount;
                }

                // 32 bit alignment lets bitmap begin at a rowCount multiple of four
                if (numberOfColumns % 4 != 0) {
                    ++rowCount;
                    if ((numberOfColumns + 1) % 4 != 0) {
                        ++rowCount;
                        if ((numberOfColumns + 2) % 4 != 0) {
                            ++rowCount;
                        }
                    }
                }

                ++heightCount;

                // After bit 0 the bit index wraps to 7 for the next band.
                if (heightIterator > 0) {
                    --heightIterator;
                } else {
                    heightIterator = 7;
                }
            }
        } else {

            // From 8 bits up, a pixel is set when its first byte is non-zero; for 24-bit files
            // that is the blue byte, since BMP stores blue, green, red. The outer % 4 in the
            // padding step gives 0 for rows that are already aligned, such as width 88 at 3 bytes,
            // which is 264 bytes.
            int bytesPerPixel = colorDepth / 8;

            // Each file row is width * bytesPerPixel bytes padded to four, so width 90 at 3 bytes
            // is 270 bytes plus 2 padding.
            while (heightCount < (height + 1)) {
                if (heightCount < 9) {
                    arrayCount = WIDTH;
                } else {
                    arrayCount = 0;
                }
                for (int w = 0; w < width; w++) {
                    if (inArray[rowCount] != 0) {
                        dataArray[arrayCount] |= (1 << heightIterator);
                    } else {
                        dataArray[arrayCount] &= ~(1 << heightIterator);
                    }
                    rowCount += bytesPerPixel;
                    ++arrayCount;
                }
                // 32 bit alignment lets bitmap begin at a rowCount multiple of four
                rowCount += (4 - ((width * bytesPerPixel) % 4)) % 4;
                ++heightCount;
                if (heightIterator > 0) {
                    --heightIterator;
                } else {
                    heightIterator = 7;
                }
            }
        }

        data = new char[dataArray.length];

        //copy imagedata to data as char array
        for (int i = 0; i < dataArray.length; i++) {
            // Masking with 0xFF keeps bytes above 127 positive: byte -128 becomes char 128.
            data[i] = (char) (dataArray[i] & 0xFF); //make toUnsigned
        }

        return true;
    }

    public byte[] getBitmapAsByteArray() {

        List<Byte> outputBuffer = new LinkedList<>();

        // Each exported row is 90 pixels of 3 bytes, rounded up to whole 32-bit words: ceil(2160 /
        // 32) = 68 words, or 272 bytes. Sixteen rows give 4352 bytes, and the 54-byte header
        // brings the file to 4406.
        int size = (int) Math.ceil((double) (WIDTH * BIT_per_PIXEL) / 32);
        size = size * HEIGHT * 4;
        size += 54;

        //bfType
        outputBuffer.add((byte) 'B');
        outputBuffer.add((byte) 'M');
        //bfSize
        outputBuffer.add((byte) (size));
        outputBuffer.add((byte) (size >> 8));
        outputBuffer.add((byte) (size >> 16));
        outputBuffer.add((byte) (size >> 24));

        //bfReserved1 + 2
        for (int i = 0; i < 4; i++) {
            //reserved 1+2
            outputBuffer.add((byte) 0);
        }

        //bfOffBits
        outputBuffer.add((byte) 54);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        //biSize
        outputBuffer.add((byte) 40);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        //biWidth
        outputBuffer.add((byte) WIDTH);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        //biHeight
        outputBuffer.add((byte) HEIGHT);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        //biPlanes
        outputBuffer.add((byte) 1);
        outputBuffer.add((byte) 0);
        //biBitCount
        outputBuffer.add((byte) BIT_per_PIXEL);
        outputBuffer.add((byte) 0);
        //biCompression
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        outputBuffer.add((byte) 0);
        //biSizeImage
        size -= 54;
        outputBuffer.add((byte) (size));
        outputBuffer.add((byte) (size >> 8));
        outputBuffer.add((byte) (size >> 16));
        outputBuffer.add((byte) (size >> 24));
        // The last 16 header bytes are the two resolution fields and the two palette counts, all
        // zero.
        for (int i = 0; i < 16; i++) {
            outputBuffer.add((byte) 0);
        }

        if (DEBUG) {
            printData(data);
        }
        // Output rows go bottom first to match BMP row order, so the walk starts in the second
        // band at index 90 with bit 7, which is image row 15.
        int blockStart = data.length - WIDTH;
        int row = 15;
        int columnBit = 7;
        boolean stop;
        do {
            // stop turns true on the pass for row 0 in the first band, so the do-while writes
            // exactly 16 rows and ends after the top row.
            stop = (row == 0) && (blockStart == 0);
            for (int i = 0; i < WIDTH; i++) {
                // Set bits become white pixels of three 255 bytes, and clear bits become black
                // pixels of three zeros.
                if (((data[blockStart + i]) & (1 << columnBit)) != 0) {
                    for (int x = 0; x < 3; x++) {
                        outputBuffer.add((byte) 255);
                    }
                } else {
                    for (int x = 0; x < 3; x++) {
                        outputBuffer.add((byte) 0);
                    }
                }
            }
            //add padding up to a multiple of four bytes
            for (int i = 0; i < ((int) Math.ceil((double) (WIDTH * BIT_per_PIXEL) / 32)) * 4 - WIDTH * 3; i++) {
                // 272 - 270 gives 2 zero bytes at the end of each row.
                outputBuffer.add((byte) 0);
            }

            // After bit 0 of the second band, the walk moves to the first band at bit 7.
            if (columnBit == 0) {
                columnBit = 7;
                blockStart -= WIDTH;
            } else {
                --columnBit;
            }
            --row;
        } while (!stop);

        // The list is copied into a plain byte array for the caller.
        byte[] output = new byte[outputBuffer.size()];
        Iterator<Byte> it = outputBuffer.iterator();
        for (int i = 0; i < output.length; i++) {
            output[i] = it.next();
        }

        return output;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public char[] getData() {
        return data;
    }
}
