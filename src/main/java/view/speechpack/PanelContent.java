/*
 * Supplies the label text for the configuration tool's settings, bitmap, save/load, receiver,
 * regulation, sensor, tail rotor, swash and basic pages. One static language setting is shared by
 * every caller, and each getter reads it at call time to choose between a German and an English
 * array. Any call to a setLang overload changes the result of every getter called after it. Each
 * getter builds its arrays anew on every call, so a caller may change the returned array without
 * affecting later calls.
 */
package view.speechpack;

public class PanelContent {
    
    /**
     * Global state shared across the whole program; it starts as ENGLISH until one of the setLang
     * overloads runs.
     */
    private static Language lang = Language.ENGLISH;

    public static Language getLang() {
        return lang;
    }

    /**
     * Passing null here would make the next getter throw NullPointerException, since each getter
     * switches on this field.
     */
    public static void setLang(Language lang) {
        PanelContent.lang = lang;
    }
    
    // software settings
    public static String[] getSettingsPanelContent() {
        // Element 0 is the page title and the rest are labels at fixed positions, so inserting an
        // entry shifts the index of every later label. The German and English arrays list the same
        // seven labels in the same order, so index i means the same label in either language.
        String[] s_de = {
            "Einstellungen", // title
            "ComPort des GT5 Interface",
            "Erkennen",
            "Sprache",
            "Optionen",
            "Schaltflächen",
            "Zurücksetzen"
        };
        
        String[] s_en = {
            "Software settings", // title
            "ComPort for GT5 Interface",
            "Autodetect",
            "Software language",
            "Options",
            "Icon positions",
            "Reset"
        };
        
        
        String[] setPanelContent = null;
        // The default label has no statements and falls through to the ENGLISH case, so every
        // value other than GERMAN picks the English array. Every getter below uses this same
        // pattern.
        switch (lang){
            case GERMAN:    setPanelContent = s_de; break;
            default:
            case ENGLISH:   setPanelContent = s_en; break;
        }
        return setPanelContent;
    }
    
    
    // bitmap page
    public static String[] getBitmapPanelContent() {
        // Seven entries: the title at 0, then pen colour, colour scheme, invert, templates,
        // transfer and save/load at 1 to 6.
        String[] s_de = {
            "Laufschrift", // title
            "Stiftfarbe",
            "Farbschema",
            "Umkehren",
            "Vorlagen",
            "Übertragen",
            "Speichern/Laden"
        };
        
        String[] s_en = null;        
        
        String[] content = null;
        switch (lang){
            case GERMAN:    content = s_de; break;
            default:
            case ENGLISH:   content = s_en; break;
        }
        return content;
    }
    
    
    // bitmap page - save/load
    public static String[] getBitmapSaveLoadContent() {
        // Three entries: the title at 0, browse at 1 and load at 2.
        String[] s_de = {
            "Speichern", // title
            "Durchsuchen",
            "Laden"
        };
        
        String[] s_en = null;        
        
        String[] content = null;
        switch (lang){
            case GERMAN:    content = s_de; break;
            default:
            case ENGLISH:   content = s_en; break;
        }
        return content;
        
    }
    
    
     // configuration setup page - save
    public static String[] getSavePanelContent() {
        // The last two entries, at indices 5 and 6, are a button caption in upper case and a
        // second wording of the title.
        String[] s_de = {
            "GT5 - Setup speichern", // title
            "Durchsuchen",
            "Modellname",
            "Datum",
            "Kommentar:",
            "SPEICHERN",
            "GT5 Setup speichern"
        };
        
        String[] s_en = null;
        
        String[] saveContent = null;
        switch (lang){
            case GERMAN:    saveContent = s_de; break;
            default:
            case ENGLISH:   saveContent = s_en; break;
        }
        return saveContent;
    }
    
    
    // configuration setup page - load
    public static String[] getLoadPanelContent() {
        // Index 2 (all settings) comes before six section labels at 3 to 8 (channel mapping,
        // servos, regulation, control curves, sensors, LOAD), and index 9 repeats the title
        // wording.
        String[] s_de = {
            "Setupdatei laden", // title
            "Durchsuchen",
            "Alle Einstellungen",
            "Kanalzuweisung",
            "Servos",
            "Regelsystem",
            "Steuerkurven",
            "Sensoren",
            "LADEN",
            "GT5 Setup laden"
        };
        
        String[] s_en = null;
        
        String[] loadContent = null;
        switch (lang){
            case GERMAN:    loadContent = s_de; break;
            default:
            case ENGLISH:   loadContent = s_en; break;
        }
        return loadContent;
    }
    
    
    // receiver setup page
    public static String[] getRXSetupPanelContent() {
        // There are 28 entries at indices 0 to 27. The receiver type heading is at 6, and its
        // seven options run from 7 (none/standard) to 13 (PPM sum signal). The function assignment
        // heading is at 14, followed by the channel names Pitch, Roll, Nick, Heck and Gas at 15 to
        // 19.
        String[] s_de = {
            "Fernsteuerung", // title
            "Expo Taumelscheibe",
            "Drehrate Nick",
            "Drehrate Roll",
            "Expo Heckrotor",
            "Drehrate Heckrotor",
            "Empfängertyp (Singleline)",
            "n.V. / Standard",
            "Spektrum DSM2 Satellit",
            "Spektrum DSMX Satellit",
            "Futaba SBus",
            "Graupner HOTT (SUMD)",
            "BEASTX SRXL",
            "PPM Summensignal",
            "Funktionszuweisung",
            "Pitch",
            "Roll",
            "Nick",
            "Heck",
            "Gas",
            "TS Empf.",
            "Heckkreisel",
            "Eingang",
            "Spektrum Satelliten",
            "Binden",
            "Aktivierungszeit",
            "Positionen setzen",
            "Zusatzkanal"
        };
        
        String[] s_en = null;
        
        String[] rxContent = null;
        switch (lang){
            case GERMAN:    rxContent = s_de; break;
            default:
            case ENGLISH:   rxContent = s_en; break;
        }
        return rxContent;
    }
    
    
    // regulation setup page
    public static String[] getRegulationSetupPanelContent() {
        // The comma after the last label is legal in Java and adds no element, so the array has 14
        // entries at indices 0 to 13.
        String[] s_de = {
            "Regelsystem", // title
            "Taumelscheibe",
            "Stabilität",
            "Konsistenz",
            "Geradeauslauf",
            "Ansprechverhalten",
            "Stick mix",
            "Schwingungsfilter",
            "Heckrotor",
            "Einrastdämpfung",
            "Einrastsymmetrie",
            "Regelkreis",
            "DMV (Pitch)",
            "DMV (Zyklisch)",
            
        };
        
        String[] s_en = null;
        
        String[] regContent = null;
        switch (lang){
            case GERMAN:    regContent = s_de; break;
            default:
            case ENGLISH:   regContent = s_en; break;
        }
        return regContent;
    }
    
    
    /**
     * Only the exact, case-sensitive string "DE" selects German. For example, "de", "GER" and an
     * empty string all select English. The argument must be non-null, because equals is called on
     * it.
     */
    public static void setLang(String lang){
        if (lang.equals("DE"))
            PanelContent.lang = Language.GERMAN;
        else 
            PanelContent.lang = Language.ENGLISH;
    }
    
    
    // sensor setup page
    public static String[] getSensorSetupPanelContent() {
        // Seven entries: three sensor axes at 1 to 3, pirouette compensation at 4, test mode at 5
        // and a short heading at 6.
        String[] s_de = {
            "Sensoreinrichtung", // title
            "Nicksensor",
            "Rollsensor",
            "Hecksensor",
            "Pirouettenausgleich",
            "Prüfmodus",
            "Sensoren"
        };
        
        String[] s_en = null;
        
        String[] sensorContent = null;
        switch (lang){
            case GERMAN:    sensorContent = s_de; break;
            default:
            case ENGLISH:   sensorContent = s_en; break;
        }
        return sensorContent;
    }
    
    
    // tailrotor setup page
    public static String[] getTailrotorSetupPanelContent() {
        // The tail rotor word appears at both index 0 and index 12. The spaces inside "s     für"
        // and "Grad  bei" are part of the label text.
        String[] s_de = {
            "Heckrotor", // title
            "Mitte",
            "Mitte anfahren",
            "Heckservotyp (Pulslänge)",   
            "Ansteuerfrequenz",
            "Verzögerungsstufe",
            "Berechungshilfe",
            "Angaben aus Datenblatt",
            "s     für",
            "Grad  bei",
            "Spannung: ",
            "setzen",
            "Heckrotor",
            "Servo Voreinstellung"
        };
        
        String[] s_en = null;
        
        String[] tailContent = null;
        switch (lang){
            case GERMAN:    tailContent = s_de; break;
            default:
            case ENGLISH:   tailContent = s_en; break;
        }
        return tailContent;
    }
    
    
    // swash setup page
    public static String[] getSwashSetupPanelContent() {
        // There are 20 entries. The swash plate word appears at both index 0 and index 17, and the
        // datasheet helper labels run from 9 to 14.
        String[] s_de = {
            "Taumelscheibe", // title
            "Mitte anfahren",
            "Servoweg (kombiniert)",
            "Prüfmodus",   
            "Zyklische Begrenzung",
            "Taumelscheibendrehung",
            "Kollektives Pitch",
            "Ansteuerfrequenz",
            "Verzögerungsstufe",
            "Berechnungshilfe",
            "Angaben aus Datenblatt:",
            "s  für",
            "Grad bei",
            "Spannung: ",
            "setzen",
            "Servowege",
            "Servolimit",
            "Taumelscheibe",
            "Servotyp",
            "Grundeinstellung"
        };
        
        String[] s_en = null;
        
        String[] swashContent = null;
        switch (lang){
            case GERMAN:    swashContent = s_de; break;
            default:
            case ENGLISH:   swashContent = s_en; break;
        }
        return swashContent;
    }
    
    
     // basic setup page
    public static String[] getBasicPanelContent() {
        // Seven entries: the title at 0, three timing and tolerance labels at 1 to 3, then factory
        // settings, mounting orientation and reset at 4 to 6.
        String[] s_de = {
            "Basis - Parameter", // title
            "Ausgangstimer",
            "Sensortoleranz",
            "Sticktoleranz",   
            "Werkseinstellung",
            "Einbaulage",
            "Zurücksetzen"
        };
        
        String[] s_en = null;
        
        String[] basicContent = null;
        switch (lang){
            case GERMAN:    basicContent = s_de; break;
            default:
            case ENGLISH:   basicContent = s_en; break;
        }
        return basicContent;
    }
}
