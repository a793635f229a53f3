package model.bitmap;

/**
 * This enum contains information which tells if the bitmap you are scrolling to
 * has a predefined artwork which will then be displayed in the bitmapPanel.
 * 
 */
public enum PredefArray {
	THUNDER_TIGER, ACE_RC, RAPe720;
}
