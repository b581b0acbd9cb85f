/*
 * Fixed table of twelve motor terminals. Each row gives a lead number, an iecLabel, a nemaLabel
 * and a letter. The lead numbers and iecLabel values match the NEMA numbers and IEC labels used in
 * MotorWiring's lists.
 */
package electrical;

import java.util.Arrays;
import java.util.List;

public final class TerminalMapping {
    public static final LeadLabelCompanion Companion = new LeadLabelCompanion();
    /**
     * Rows run in lead-number order from 1 to 12, so index i holds lead i+1. Leads 7 to 12 carry
     * an empty letter string.
     */
    public static final List<TerminalMapping> terminalMappings = Arrays.asList(new TerminalMapping[]{new TerminalMapping("1", "U1", "U1", "U"), new TerminalMapping("2", "V1", "V1", "V"), new TerminalMapping("3", "W1", "W1", "W"), new TerminalMapping("4", "U2", "X1", "X"), new TerminalMapping("5", "V2", "Y1", "Y"), new TerminalMapping("6", "W2", "Z1", "Z"), new TerminalMapping("7", "U5", "U2", ""), new TerminalMapping("8", "V5", "V2", ""), new TerminalMapping("9", "W5", "W2", ""), new TerminalMapping("10", "U6", "X2", ""), new TerminalMapping("11", "V6", "Y2", ""), new TerminalMapping("12", "W6", "Z2", "")});
    public final String iecLabel;
    public final String letter;
    public final String nemaLabel;
    public final String number;

    public TerminalMapping(String number, String iecLabel, String nemaLabel, String letter) {
        this.number = number;
        this.iecLabel = iecLabel;
        this.nemaLabel = nemaLabel;
        this.letter = letter;
    }
}
