/*
 * Picks which label set PanelContent returns: GERMAN or ENGLISH.
 */
package view.speechpack;

public enum Language {
    GERMAN,
    ENGLISH
}
