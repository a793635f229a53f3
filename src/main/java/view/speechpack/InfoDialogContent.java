/*
 * Builds the HTML help text for each help type with text() and shows error dialogs in the current
 * language through showError. The language is read from PanelContent at every call, so after a
 * switch the next text or dialog uses it without rebuilding anything here. getContent chooses the
 * text by the type alone. showNoResponseError may be called from any thread and uses one shared
 * atomic flag, so repeated calls keep at most one such dialog open at a time.
 */
package view.speechpack;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import view.WindowFrame;

/**
 * Help texts of the info dialogs and the common error dialogs, in the current language. A help
 * text is HTML with a line break at the end of each line, since the dialogs size themselves by
 * its lines.
 */
public class InfoDialogContent {

    /**
     * Joins a bold title and its lines into the HTML of a help text.
     */
    private static String text(String title, String... lines) {
        // Title and lines go in unescaped, so a line may carry tags like <b>, while a literal < or
        // & would be read as markup.
        StringBuilder builder = new StringBuilder("<html><b>" + title + "</b><br>\n");
        for (String line : lines) {
            // Each line gets its own break, so the text has one break more than it has lines;
            // text("T", "a", "b") gives <html><b>T</b><br>, then a<br> and b<br>, each followed by
            // a newline, and then </html>.
            builder.append(line).append("<br>\n");
        }
        // With no lines, only the bold title and its break remain.
        return builder.append("</html>").toString();
    }

    /**
     * Returns the help text of a type, or an empty text for a type without one.
     */
    public static String getContent(InfoDialogTypes type) {
        // Read once per call, so both the title and the lines of a case come from the same
        // language.
        boolean german = PanelContent.getLang() == Language.GERMAN;
        // A null type makes the switch throw NullPointerException; every listed case returns, so
        // none runs into the next except the pair that shares the servo settings text.
        switch (type) {
            // Three lines in either language; the German literals here and below contain umlauts,
            // ß and µ, so the source must be compiled with an encoding that covers them.
            case P_Gain:
                if (german) {
                    return text("Stabilität",
                            "Wie stark das GT5 die Lage des Hubschraubers auf Roll und Nick hält (P-Anteil).",
                            "Höhere Werte halten die Lage fester. Zu hohe Werte lassen den Hubschrauber",
                            "schnell aufschwingen; verringern Sie dann den Wert.");
                }
                // Reached whenever the language is not German, so English is the fallback in every
                // case.
                return text("Stability",
                        "How strongly the unit holds the helicopter's attitude on roll and pitch (P gain).",
                        "Higher values hold the attitude more firmly. Too high values make the",
                        "helicopter oscillate quickly; lower the value then.");
            // Two lines each; the gain term sits in brackets in the text, as in P_Gain and D_Gain.
            case I_Gain:
                if (german) {
                    return text("Konsistenz",
                            "Wie beständig der Hubschrauber seine Lage über längere Zeit hält, z.B. bei Wind",
                            "(I-Anteil). Zu hohe Werte führen zu langsamem Aufschwingen.");
                }
                return text("Consistency",
                        "How steadily the helicopter keeps its attitude over a longer time, e.g. in wind",
                        "(I gain). Too high values lead to slow oscillations.");
            // Describes a bound on the part that I_Gain sets; two lines in each language.
            case I_Limit:
                if (german) {
                    return text("Geradeauslauf",
                            "Begrenzt, wie weit der Konsistenz-Anteil anwachsen darf. Höhere Werte halten den",
                            "Hubschrauber im schnellen Vorwärtsflug ruhiger, niedrigere lassen ihn freier folgen.");
                }
                return text("Speed stability",
                        "Limits how far the consistency part may build up. Higher values keep the helicopter",
                        "steadier in fast forward flight, lower values let it follow more freely.");
            case D_Gain:
                if (german) {
                    return text("Ansprechverhalten",
                            "Wie schnell der Regelkreis auf Änderungen der Drehrate reagiert (D-Anteil).",
                            "Höhere Werte machen die Reaktion knackiger, zu hohe führen zu Zittern.");
                }
                return text("Response",
                        "How quickly the control loop reacts to changes of the rotation rate (D gain).",
                        "Higher values give a crisper reaction, too high values cause jitter.");
            // One of two cases, with FAIL_SAFE, whose title is the same in both languages.
            case Feed_Forward:
                if (german) {
                    return text("Stick mix",
                            "Gibt den Steuerknüppel direkt auf die Taumelscheibenservos, bevor der Regelkreis",
                            "eingreift. Höhere Werte lassen den Hubschrauber direkter auf die Knüppel reagieren.");
                }
                return text("Stick mix",
                        "Passes the stick input straight to the swash plate servos before the control loop",
                        "acts. Higher values make the helicopter react more directly to the sticks.");
            // Tail counterpart of P_Gain; the title prefix keeps it apart from the swash text in
            // the dialog.
            case Tail_P:
                if (german) {
                    return text("Heckkreisel: Stabilität",
                            "Wie stark das GT5 das Heck hält (P-Anteil des Heckregelkreises).",
                            "Zu hohe Werte lassen das Heck schnell pendeln.");
                }
                return text("Tail gyro: Stability",
                        "How strongly the unit holds the tail (P gain of the tail control loop).",
                        "Too high values make the tail wag quickly.");
            // Tail counterpart of I_Gain, with the same title prefix as Tail_P.
            case Tail_I:
                if (german) {
                    return text("Heckkreisel: Konsistenz",
                            "Wie fest das Heck seine Richtung über längere Zeit hält (I-Anteil).",
                            "Zu hohe Werte führen zu langsamem Pendeln des Hecks.");
                }
                return text("Tail gyro: Consistency",
                        "How firmly the tail keeps its heading over a longer time (I gain).",
                        "Too high values lead to slow tail oscillations.");
            // Two lines each; in both texts higher values mean a softer stop.
            case Tail_SmoothStop:
                if (german) {
                    return text("Einrastdämpfung",
                            "Wie weich das Heck am Ende einer Pirouette stoppt. Höhere Werte stoppen weicher,",
                            "niedrigere Werte härter.");
                }
                return text("Smooth stop",
                        "How softly the tail stops at the end of a pirouette. Higher values stop more softly,",
                        "lower values more abruptly.");
            // Two lines each; the text tells the user to move the value towards the side opposite
            // the bouncing direction.
            case Tail_StopSym:
                if (german) {
                    return text("Einrastsymmetrie",
                            "Gleicht die Pirouettenstopps in beiden Drehrichtungen an. Federt das Heck nur in",
                            "einer Richtung nach, verschieben Sie den Wert zur anderen Seite.");
                }
                return text("Stop asymmetry",
                        "Evens out the pirouette stops in both directions. If the tail bounces back after",
                        "stops in one direction only, move the value towards the other side.");
            // Three lines each; the <b> inside a line bolds the Test button name, which text()
            // passes through unescaped.
            case REVO_MIX:
                if (german) {
                    return text("Drehmomentvorsteuerung (DMV)",
                            "Gibt Pitch bzw. zyklische Steuerung vorab auf das Heck, bevor der Kreisel die",
                            "Drehmomentänderung bemerkt. <b>Test</b> bewegt das Heckservo wie die Vorsteuerung,",
                            "so dass Sie deren Richtung prüfen können.");
                }
                return text("Torque compensation",
                        "Feeds collective pitch or cyclic input to the tail in advance, before the gyro notices",
                        "the change of torque. <b>Test</b> moves the tail servo as the compensation does,",
                        "so that you can check its direction.");
            // German has four lines and English three, so the two dialogs differ by one line in
            // height.
            case TAIL_Servo:
                if (german) {
                    return text("Heckservo",
                            "<b>Mitte</b> verschiebt die Mittelstellung des Heckservos. <b>Limit A</b> und <b>Limit B</b>",
                            "begrenzen den Weg in beide Richtungen; stellen Sie sie knapp vor den mechanischen",
                            "Anschlag. <b>Mitte anfahren</b> hält das Servo in der Mitte, während Sie das",
                            "Gestänge einstellen.");
                }
                return text("Tail servo",
                        "<b>Sub trim</b> moves the centre position of the tail servo. <b>Limit A</b> and <b>Limit B</b>",
                        "limit its travel in each direction; set them just short of the mechanical end points.",
                        "<b>Center servo</b> holds the servo at its centre while you adjust the linkage.");
            // The pulse lengths are part of the wording in both languages; changing one means
            // changing both literals.
            case SERVO_Pulse:
                if (german) {
                    return text("Heckservotyp (Pulslänge)",
                            "Die Mittenpulslänge Ihres Heckservos: 1500 µs für Standardservos, 760 µs oder",
                            "970 µs für Schmalbandservos. Eine falsche Einstellung kann das Servo beschädigen;",
                            "beachten Sie das Datenblatt des Servos.");
                }
                return text("Center pulse",
                        "The centre pulse length of your tail servo: 1500 µs for standard servos, 760 µs or",
                        "970 µs for narrow band servos. A wrong setting can damage the servo; see the",
                        "servo's data sheet.");
            // Has no statements of its own, so it falls through and shares the servo settings text
            // with SWASH_SERVO_type.
            case TAIL_ServoType:
            case SWASH_SERVO_type:
                // Four lines each; both state the limit of about 65 Hz for analog servos.
                if (german) {
                    return text("Servoeinstellung",
                            "<b>Ansteuerfrequenz</b>: wie oft pro Sekunde das GT5 dem Servo eine neue Position sendet.",
                            "<b>Verzögerungsstufe</b>: höhere Stufen passen zu langsameren Servos.",
                            "<b>Servo Voreinstellung</b> setzt beides für gängige Servotypen. Analoge Servos",
                            "vertragen keine höheren Frequenzen als etwa 65 Hz.");
                }
                return text("Servo settings",
                        "<b>Update frequency</b>: how often per second the unit sends a new position to the servo.",
                        "<b>Servo delay level</b>: higher levels suit slower servos.",
                        "<b>Servo type preset</b> sets both for common servo types. Analog servos must not",
                        "run faster than about 65 Hz.");
            // Three lines each; the 8-degree figure appears twice per language and has to stay the
            // same in all four places.
            case EIGHT_DEG:
                if (german) {
                    return text("Servoweg (kombiniert)",
                            "Der gemeinsame Weg aller drei Taumelscheibenservos. Drücken Sie <b>Prüfmodus</b>:",
                            "die Taumelscheibe fährt auf 8 Grad zyklisch. Stellen Sie den Wert so ein, dass eine",
                            "Pitchlehre genau 8 Grad zeigt. <b>Mitte anfahren</b> hält die Servos in der Mitte.");
                }
                return text("Servo throw (combined)",
                        "The travel of all three swash servos together. Press <b>Measure</b>: the swash plate",
                        "moves to 8 degrees cyclic. Set the value so that a pitch gauge shows exactly",
                        "8 degrees. <b>Center</b> holds the servos at their centre.");
            // Two lines each, with no bold control names.
            case SWASH_TYPE:
                if (german) {
                    return text("Grundeinstellung",
                            "Wählen Sie die Anlenkung Ihrer Taumelscheibe. Mit den drei Mittenwerten richten Sie",
                            "die Taumelscheibe gerade aus, die Schalter kehren die Laufrichtung jedes Servos um.");
                }
                return text("Swash geometry",
                        "Choose the swash plate mixing of your helicopter. The three centre values level",
                        "the swash plate, and the switches reverse the direction of each servo.");
            // Two lines each; both tie the limit to full cyclic and full collective acting
            // together.
            case CYCLIC_Limit:
                if (german) {
                    return text("Zyklische Begrenzung",
                            "Der größte zyklische Ausschlag der Taumelscheibe. Stellen Sie ihn so ein, dass nichts",
                            "anschlägt, wenn voller zyklischer Ausschlag und volles Pitch zusammenkommen.");
                }
                return text("Cyclic limit",
                        "The largest cyclic deflection of the swash plate. Set it so that nothing binds",
                        "when full cyclic and full collective pitch come together.");
            // Two lines each; the text refers to the drawing of the servo positions on the same
            // page.
            case ROTATION:
                if (german) {
                    return text("Taumelscheibendrehung",
                            "Dreht die Mischung der Taumelscheibe virtuell um den eingestellten Winkel in Grad.",
                            "Die Zeichnung zeigt die Lage der Servos.");
                }
                return text("Virtual rotation",
                        "Turns the swash plate mixing virtually by the given angle in degrees.",
                        "The drawing shows where the servos sit.");
            // Per-servo counterpart of the combined throw in EIGHT_DEG; two lines each.
            case SERVO_THROW:
                if (german) {
                    return text("Servowege",
                            "Der Weg jedes Taumelscheibenservos einzeln. Gleichen Sie damit aus, wenn ein",
                            "Servo im Prüfmodus mehr oder weniger ausschlägt als die anderen.");
                }
                return text("Servo throws",
                        "The travel of each swash servo on its own. Use it when one servo moves more or",
                        "less than the others in test mode.");
            // The shortest text: one line per language, so only the title and two breaks.
            case COLLECTIVE:
                if (german) {
                    return text("Kollektives Pitch",
                            "Der Weg der Taumelscheibe für Pitch, getrennt für beide Richtungen (A und B).");
                }
                return text("Collective pitch",
                        "The travel of the swash plate for collective pitch, for each direction (A and B).");
            // Two lines each; both warn to make sure the motor cannot start before the change.
            case RX_Setup:
                if (german) {
                    return text("Empfängertyp",
                            "Das Signal, das das GT5 vom Empfänger liest. Nach einem Wechsel liest das GT5",
                            "die Empfängerdaten neu. Stellen Sie vorher sicher, dass der Motor nicht anlaufen kann.");
                }
                return text("Receiver type",
                        "The signal the unit reads from the receiver. After a change the unit reads its",
                        "receiver data anew. First make sure that the motor cannot start.");
            // Names the DSM2 and DSMX receiver types from the RX_Setup choice; two lines each.
            case BIND:
                if (german) {
                    return text("Binden",
                            "Startet den Bindevorgang der Spektrum Satelliten (Empfängertyp DSM2 oder DSMX).",
                            "Folgen Sie danach der Anleitung Ihres Senders.");
                }
                return text("Bind",
                        "Starts the bind procedure of the Spektrum satellites (receiver type DSM2 or DSMX).",
                        "Then follow the instructions of your transmitter.");
            // Three lines each, with Expo and the rate setting in bold.
            case STICK_CONTROL:
                if (german) {
                    return text("Steuerverhalten",
                            "<b>Expo</b> macht die Steuerung um die Knüppelmitte weicher.",
                            "<b>Drehrate</b> bestimmt, wie schnell sich der Hubschrauber bei vollem Ausschlag",
                            "um Nick, Roll oder das Heck dreht.");
                }
                return text("Stick control",
                        "<b>Expo</b> softens the control around the stick centre.",
                        "<b>Rate</b> sets how fast the helicopter turns about pitch, roll or the tail at",
                        "full stick.");
            // Three lines each; the bold Hold and Failsafe name the two modes, and the third bold
            // term names a button.
            case FAIL_SAFE:
                if (german) {
                    return text("Failsafe",
                            "Was das GT5 tut, wenn das Empfängersignal ausfällt: <b>Hold</b> hält die letzten",
                            "Positionen, <b>Failsafe</b> fährt nach der Aktivierungszeit die gespeicherten Positionen an.",
                            "<b>Positionen setzen</b> speichert die aktuellen Knüppelstellungen als Failsafe Positionen.");
                }
                return text("Failsafe",
                        "What the unit does when the receiver signal is lost: <b>Hold</b> keeps the last",
                        "positions, <b>Failsafe</b> moves to the stored positions after the response time.",
                        "<b>Set positions</b> stores the current stick positions as failsafe positions.");
            // Three lines each; the bold Gain names a check box.
            case FUNCTIONS:
                if (german) {
                    return text("Funktionszuweisung",
                            "Ziehen Sie jede Funktion auf den Balken des Kanals, der sich mit ihrem Knüppel",
                            "oder Schalter bewegt. Ist <b>Gain</b> angehakt, kommt die Empfindlichkeit von",
                            "einem Senderkanal, sonst ist sie fest.");
                }
                return text("Function assignment",
                        "Drag each function onto the bar of the channel that moves with its stick or",
                        "switch. With <b>Gain</b> ticked the gain comes from a transmitter channel,",
                        "otherwise it is fixed.");
            // Four lines in both languages, like the servo settings text.
            case BASIC_PARAMS:
                if (german) {
                    return text("Basis - Parameter",
                            "<b>Ausgangstimer</b>: die Zeit in Sekunden, nach der das GT5 den Einstellmodus von selbst verlässt.",
                            "<b>Sensortoleranz</b> und <b>Sticktoleranz</b>: der Bereich um die Ruhelage, in dem",
                            "Sensor bzw. Knüppel nicht beachtet werden. <b>Zurücksetzen</b> stellt alle Parameter",
                            "auf den Auslieferzustand, nur der Empfängertyp bleibt.");
                }
                return text("Basic parameters",
                        "<b>Exit time</b>: the time in seconds after which the unit leaves its setup mode by itself.",
                        "<b>Gyro tolerance</b> and <b>Stick tolerance</b>: the range around rest within which",
                        "sensor or stick movements are ignored. <b>Reset</b> sets all parameters back to",
                        "the factory defaults; only the receiver type stays.");
            // Two lines each, with no bold words.
            case BASIC_SENSOR:
                if (german) {
                    return text("Einbaulage",
                            "Klicken Sie auf den Schalter, um die Einbaulage des GT5 einzustellen: liegend",
                            "oder stehend. Das Bild zeigt die gewählte Lage.");
                }
                return text("Orientation",
                        "Click the switch to set how the unit is mounted: lying flat or standing upright.",
                        "The picture shows the chosen orientation.");
            // Three lines each; the three sensors are named in the same order in both languages.
            case SENSORS:
                if (german) {
                    return text("Sensoren",
                            "Die Schalter kehren die Wirkrichtung des Nick-, Roll- und Hecksensors um. Bewegen",
                            "Sie den Hubschrauber: die Taumelscheibe und das Heck müssen der Bewegung",
                            "entgegenwirken. <b>Test</b> prüft den Pirouettenausgleich.");
                }
                return text("Sensors",
                        "The switches reverse the direction of the elevator, aileron and tail sensors. Move",
                        "the helicopter: the swash plate and the tail must work against the movement.",
                        "<b>Test</b> checks the pirouette correction.");
            // German needs three lines and English two, so the dialogs differ by one line in
            // height.
            case LOAD:
                if (german) {
                    return text("Setupdatei laden",
                            "Wählen Sie eine Setupdatei (.gt5): Modellname, Datum, Versionen und Kommentar",
                            "werden angezeigt. Haken Sie die Teile an, die geladen werden sollen, und drücken",
                            "Sie <b>LADEN</b>.");
                }
                return text("Load setup file",
                        "Choose a setup file (.gt5): its model name, date, versions and comment are shown.",
                        "Tick the parts to load and press <b>LOAD</b>.");
            // The English text names the button SAVE, the default label SavePanel gives its save
            // button.
            case SAVE:
                if (german) {
                    return text("Setup speichern",
                            "Wählen Sie, wohin die Datei gespeichert wird, geben Sie Modellname, Datum und einen",
                            "Kommentar ein und drücken Sie <b>SPEICHERN</b>. Die Datei enthält alle Parameter.");
                }
                return text("Save setup",
                        "Choose where to save the file, enter a model name, the date and a comment and",
                        "press <b>SAVE</b>. The file holds all parameters.");
            // Three lines each, with four bold control names per language.
            case SETTINGS:
                if (german) {
                    return text("Einstellungen",
                            "<b>ComPort</b>: der Anschluss des GT5 Interface. <b>Erkennen</b> findet ihn, wenn Sie",
                            "das Interface einstecken. <b>Sprache</b> wechselt die Sprache der Software.",
                            "<b>Zurücksetzen</b> stellt die Schaltflächen des Hauptmenüs an ihre Plätze zurück.");
                }
                return text("Software settings",
                        "<b>ComPort</b>: the port of the GT5 interface. <b>Autodetect</b> finds it when you plug",
                        "the interface in. <b>Software language</b> changes the language of the software.",
                        "<b>Reset</b> puts the icons of the main page back in their places.");
            // Three lines each; the 90 by 16 dot size also appears in BMP_SAVE_LOAD and has to
            // match it.
            case BITMAP:
                if (german) {
                    return text("Laufschrift",
                            "Zeichnen Sie das Bild des GT5 Displays (90 x 16 Punkte): die linke Maustaste malt,",
                            "die rechte wechselt die Farbe. Buchstaben und Radiergummi wählen Sie unten.",
                            "<b>Übertragen</b> sendet das Bild zum GT5.");
                }
                return text("Bitmap",
                        "Draw the picture of the unit's display (90 x 16 dots): the left mouse button paints,",
                        "the right one switches the colour. Letters and the eraser are chosen below.",
                        "<b>Update GT5</b> sends the picture to the unit.");
            // Two lines each, repeating the 90 by 16 size from BITMAP.
            case BMP_SAVE_LOAD:
                if (german) {
                    return text("Bild speichern und laden",
                            "<b>Speichern</b> legt das Bild als .bmp Datei ab. <b>Durchsuchen</b> wählt ein .bmp Bild",
                            "mit 90 x 16 Punkten, <b>Laden</b> übernimmt es und sendet es zum GT5.");
                }
                return text("Save and load bitmap",
                        "<b>Save</b> stores the picture as a .bmp file. <b>Choose file</b> picks a .bmp picture",
                        "of 90 x 16 dots, <b>Load</b> takes it over and sends it to the unit.");
            default:
                // Types without a case get an empty string, not null.
                return "";
        }
    }

    /**
     * Shows an error dialog in the current language.
     */
    private static void showError(WindowFrame parent, String german, String english) {
        // showMessageDialog is modal and returns only after the user closes the dialog, so a
        // caller on the event thread waits here.
        if (PanelContent.getLang() == Language.GERMAN) {
            // The dialog title follows the language as well.
            JOptionPane.showMessageDialog(parent, german, "Fehler!", JOptionPane.ERROR_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(parent, english, "Error!", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * A file could not be read or written.
     */
    public static void showIOError(WindowFrame parent) {
        // Plain text without HTML, since each message fits on one line.
        showError(parent, "Fehler beim Lesen oder Schreiben einer Datei.", "Error while reading or writing a file.");
    }

    /**
     * A file could not be written.
     */
    public static void showFileError(WindowFrame parent) {
        // Wrapped in <html> so that <br> splits each message into two lines.
        showError(parent, "<html>Die Datei konnte nicht geschrieben werden.<br>Prüfen Sie die Zugriffsrechte.</html>",
                "<html>Could not write the file.<br>Make sure to run the program with sufficient privileges.</html>");
    }

    /**
     * The MD5 checksum of a firmware file does not match its .md5 file.
     */
    public static void showMD5Error(WindowFrame parent) {
        // The German text is split across two literals joined with +, with the <br> at the end of
        // the first.
        showError(parent, "<html>Die Firmware Datei ist fehlerhaft.<br>"
                + "Ihre MD5 Prüfsumme stimmt nicht mit der .md5 Datei überein.</html>",
                "<html>The firmware file is damaged.<br>Its MD5 checksum does not match the .md5 file.</html>");
    }

    /**
     * Whether the dialog of showNoResponseError is open.
     */
    private static final AtomicBoolean noResponseShown = new AtomicBoolean();

    /**
     * The unit does not answer. The actions call this on the send thread at each of their
     * attempts: the dialog opens on the event thread, so the retries go on, and while it is open
     * a further call opens none.
     */
    public static void showNoResponseError(WindowFrame parent) {
        // compareAndSet lets exactly one of several concurrent callers switch the flag from false
        // to true and schedule a dialog; the others return at once.
        if (noResponseShown.compareAndSet(false, true)) {
            // The lambda keeps the parent passed by the caller that won; parents from suppressed
            // calls are not used.
            SwingUtilities.invokeLater(() -> {
                // Modal, so this runnable waits here on the event thread until the user closes the
                // dialog.
                showError(parent, "<html>Das GT5 antwortet nicht.<br>Prüfen Sie die Verbindung.</html>",
                        "<html>The GT5 unit does not respond.<br>Check the connection.</html>");
                // Clearing the flag only after the dialog has closed is what keeps further dialogs
                // from opening; for example, five failed attempts during one open dialog give one
                // dialog, and a sixth after it closes opens the next.
                noResponseShown.set(false);
            });
        }
    }
}
