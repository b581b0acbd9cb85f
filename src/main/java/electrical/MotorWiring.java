/*
 * Defines motor lead-connection diagrams as static data. Each MotorWiring pairs a name string
 * resource and a diagram drawable with one or more WiringConfig entries. The static block builds
 * one list that uses NEMA lead numbers and one that uses IEC lead labels, both once, when the
 * class is first initialised. Entries with one configuration use singletonList; entries with
 * several list them in the order start/run, higher/lower voltage or high/low speed, as given by
 * each config's first argument.
 */
package electrical;

import it.lannono.calcolielettrici.huawei.R;

import it.Bratatix.calcolielettrici.calcoli.WiringConfig;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MotorWiring implements Serializable {

    /**
     * The NEMA list has 11 entries and the IEC list 7. IEC has no constant-horsepower, 9-lead or
     * 12-lead wye form, so the lists agree by name only for indices 0 to 5 and diverge from index
     * 6 onward.
     */
    public static final List<MotorWiring> iecWirings;
    public static final List<MotorWiring> nemaWirings;
    /**
     * Configurations in display order; the 12-lead wye-delta entries hold four, two under each
     * voltage label.
     */
    public final List<WiringConfig> connections;
    public final int imageRes;
    public final int nameRes;


    /**
     * Stores the given references as they are, so the static lists share their singletonList and
     * asList instances with these objects. Serializing an instance also serializes connections.
     */
    public MotorWiring(int nameRes, int imageRes, List<WiringConfig> connections) {
        this.nameRes = nameRes;
        this.imageRes = imageRes;
        this.connections = connections;
    }

    static {
        int i = R.drawable.leads_6_single_voltage_wye_nema;
        nemaWirings = Arrays.asList(new MotorWiring[]{new MotorWiring(R.string.leads_6_single_speed_wye, i, Collections.singletonList(new WiringConfig(0, "Y", "1", "2", "3", "4&5&6"))), new MotorWiring(R.string.leads_6_single_speed_delta, R.drawable.leads_6_single_voltage_delta_nema, Collections.singletonList(new WiringConfig(0, "\u0394", "1,6", "2,4", "3,5", null))), new MotorWiring(R.string.leads_6_single_voltage_wye_delta, R.drawable.leads_6_wye_delta_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.motor_operating_mode_start, "Y", "1", "2", "3", "4&5&6"), new WiringConfig(R.string.motor_operating_mode_run, "\u0394", "1,6", "2,4", "3,5", null)})), new MotorWiring(R.string.leads_6_dual_voltage_wye_delta, R.drawable.leads_6_wye_delta_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.tensione_maggiore, "Y", "1", "2", "3", "4&5&6"), new WiringConfig(R.string.tensione_minore, "\u0394", "1,6", "2,4", "3,5", null)})), new MotorWiring(R.string.leads_6_constant_torque, R.drawable.leads_6_constant_torque_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.alta_velocita, "YY", "6", "4", "5", "1&2&3"), new WiringConfig(R.string.bassa_velocita, "\u0394", "1", "2", "3", null)})), new MotorWiring(R.string.leads_6_variable_torque, R.drawable.leads_6_variable_torque_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.alta_velocita, "YY", "6", "4", "5", "1&2&3"), new WiringConfig(R.string.bassa_velocita, "\u0394", "1", "2", "3", null)})), new MotorWiring(R.string.leads_6_constant_horsepower, R.drawable.leads_6_constant_horsepower_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.alta_velocita, "\u0394", "6", "4", "5", null), new WiringConfig(R.string.bassa_velocita, "YY", "1", "2", "3", "4&5&6")})), new MotorWiring(R.string.leads_9_dual_voltage_wye, R.drawable.leads_9_wye_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.tensione_maggiore, "Y", "1", "2", "3", "4&7, 5&8, 6&9"), new WiringConfig(R.string.tensione_minore, "Y", "1,7", "2,8", "3,9", "4&5&6")})), new MotorWiring(R.string.leads_9_dual_voltage_delta, R.drawable.leads_9_delta_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.tensione_maggiore, "\u0394", "1", "2", "3", "4&7, 5&8, 6&9"), new WiringConfig(R.string.tensione_minore, "\u0394", "1,6,7", "2,4,8", "3,5,9", null)})), new MotorWiring(R.string.leads_12_dual_voltage_wye, R.drawable.leads_12_wye_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.tensione_maggiore, "Y", "1", "2", "3", "4&7, 5&8, 6&9, 10&11&12"), new WiringConfig(R.string.tensione_minore, "Y", "1,7", "2,8", "3,9", "4&5&6, 10&11&12")})), new MotorWiring(R.string.leads_12_dual_voltage_wye_delta, R.drawable.leads_12_wye_delta_nema, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.tensione_maggiore, "Y", "1", "2", "3", "4&7, 5&8, 6&9, 10&11&12"), new WiringConfig(R.string.tensione_maggiore, "\u0394", "1,12", "2,10", "3,11", "4&7, 5&8, 6&9"), new WiringConfig(R.string.tensione_minore, "Y", "1,7", "2,8", "3,9", "4&5&6, 10&11&12"), new WiringConfig(R.string.tensione_minore, "\u0394", "1,6,7,12", "2,4,8,10", "3,5,9,11", null)}))});
        // IEC labels follow TerminalMapping's number-to-iecLabel pairs, so NEMA "1,6" corresponds
        // to IEC "U1,W2" and "1,12" to "U1,W6". The two-speed entries instead use 1U/2U-style
        // labels, which do not appear in TerminalMapping.
        iecWirings = Arrays.asList(new MotorWiring[]{new MotorWiring(R.string.leads_6_single_speed_wye, R.drawable.leads_6_single_voltage_wye_iec, Collections.singletonList(new WiringConfig(0, "Y", "U1", "V1", "W1", "U2&V2&W2"))), new MotorWiring(R.string.leads_6_single_speed_delta, R.drawable.leads_6_single_voltage_delta_iec, Collections.singletonList(new WiringConfig(0, "\u0394", "U1,W2", "V1,U2", "W1,V2", null))), new MotorWiring(R.string.leads_6_single_voltage_wye_delta, R.drawable.leads_6_wye_delta_iec, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.motor_operating_mode_start, "Y", "U1", "V1", "W1", "U2&V2&W2"), new WiringConfig(R.string.motor_operating_mode_run, "\u0394", "U1,W2", "V1,U2", "W1,V2", null)})), new MotorWiring(R.string.leads_6_dual_voltage_wye_delta, R.drawable.leads_6_wye_delta_iec, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.tensione_maggiore, "Y", "U1", "V1", "W1", "U2&V2&W2"), new WiringConfig(R.string.tensione_minore, "\u0394", "U1,W2", "V1,U2", "W1,V2", null)})), new MotorWiring(R.string.leads_6_constant_torque, R.drawable.leads_6_constant_torque_iec, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.alta_velocita, "YY", "2W", "2U", "2V", "1U&1V&1W"), new WiringConfig(R.string.bassa_velocita, "\u0394", "1U", "1V", "1W", null)})), new MotorWiring(R.string.leads_6_variable_torque, R.drawable.leads_6_variable_torque_iec, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.alta_velocita, "YY", "2W", "2U", "2V", "1U&1V&1W"), new WiringConfig(R.string.bassa_velocita, "\u0394", "1U", "1V", "1W", null)})), new MotorWiring(R.string.leads_12_dual_voltage_wye_delta, R.drawable.leads_12_wye_delta_iec, Arrays.asList(new WiringConfig[]{new WiringConfig(R.string.tensione_maggiore, "Y", "U1", "V1", "W1", "U2&U5, V2&V5, W2&W5, U6&V6&W6"), new WiringConfig(R.string.tensione_maggiore, "\u0394", "U1,W6", "V1,U6", "W1,V6", "U2&U5, V2&V5, W2&W5"), new WiringConfig(R.string.tensione_minore, "Y", "U1,U5", "V1,V5", "W1,W5", "U2&V2&W2, U6&V6&W6"), new WiringConfig(R.string.tensione_minore, "\u0394", "U1,U5,W2,W6", "V1,V5,U2,U6", "W1,W5,V2,V6", null)}))});
    }
}
