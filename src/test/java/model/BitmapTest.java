/*
 * Tests Bitmap's conversion between the 180-char display buffer and BMP files. The buffer holds a
 * 90x16 one-bit picture in two bands of eight rows: pixel (x,y) is bit y%8 of char x + (y/8)*90,
 * which each test decodes inline. Export must give a BMP that ImageIO reads as 90x16 white on
 * black and that loads back to the same buffer. Import must accept a narrower 1-bit BMP and refuse
 * one of another height.
 */
package model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

public class BitmapTest {

    @Test
    public void anExportedPictureIsA90x16BmpThatLoadsBack() throws Exception {
        char[] picture = new char[180];
        for (int i = 0; i < picture.length; i++) {
            // (i*37)&0xFF gives each char a varied 8-bit value, e.g. index 1 gives 37 and index 7
            // gives 259&0xFF = 3, so every bit position is exercised.
            picture[i] = (char) ((i * 37) & 0xFF);
        }
        File file = File.createTempFile("picture", ".bmp");
        Files.write(file.toPath(), new Bitmap(picture).getBitmapAsByteArray());

        BufferedImage image = ImageIO.read(file);
        assertEquals(90, image.getWidth());
        assertEquals(16, image.getHeight());
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 90; x++) {
                // Worked example: x=3, y=10 reads picture[3+90] = picture[93], bit 10%8 = 2. A set
                // bit must be white and a clear bit black, and the alpha byte is masked off.
                boolean set = (picture[x + (y / 8) * 90] >> (y % 8) & 1) == 1;
                assertEquals(x + "," + y, set ? 0xFFFFFF : 0, image.getRGB(x, y) & 0xFFFFFF);
            }
        }

        Bitmap loaded = new Bitmap();
        assertTrue(loaded.readBitmapImage(file));
        assertArrayEquals(picture, loaded.getData());
    }

    @Test
    public void aOneBitPictureReadsAtItsOwnRowLengthAndAColourOneAfterIt() throws Exception {
        // Only 32 pixels wide, narrower than the 90-pixel display, so reading must follow the
        // file's own row width; columns 32 to 89 are not checked.
        BufferedImage picture = new BufferedImage(32, 16, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 32; x++) {
                picture.setRGB(x, y, (x + y) % 3 == 0 ? 0xFFFFFF : 0);
            }
        }
        File oneBit = File.createTempFile("onebit", ".bmp");
        ImageIO.write(picture, "bmp", oneBit);
        Bitmap bitmap = new Bitmap();
        assertTrue(bitmap.readBitmapImage(oneBit));
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 32; x++) {
                assertEquals(x + "," + y, (x + y) % 3 == 0, (bitmap.getData()[x + (y / 8) * 90] >> (y % 8) & 1) == 1);
            }
        }

        char[] colour = new char[180];
        // 0x81 sets bits 0 and 7: the pixels at x=7 in rows 0 and 7. The same Bitmap that just
        // read the 1-bit file reads this one, and the whole 180-char buffer must match, so nothing
        // from the earlier picture may remain.
        colour[7] = 0x81;
        File file = File.createTempFile("colour", ".bmp");
        Files.write(file.toPath(), new Bitmap(colour).getBitmapAsByteArray());
        assertTrue(bitmap.readBitmapImage(file));
        assertArrayEquals(colour, bitmap.getData());
    }

    @Test
    public void aPictureOfAnotherHeightIsRefused() throws Exception {
        File file = File.createTempFile("tall", ".bmp");
        // 20 rows instead of 16, so readBitmapImage must return false.
        ImageIO.write(new BufferedImage(90, 20, BufferedImage.TYPE_INT_RGB), "bmp", file);
        assertFalse(new Bitmap().readBitmapImage(file));
    }
}
