/*
 * Names two servo kinds, NARROW and WIDE, as fixed enum constants.
 */
package model;

public enum ServoTypes {
	NARROW,
	WIDE;
}
