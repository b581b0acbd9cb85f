package electrical

import it.lannono.calcolielettrici.huawei.R

/**
 * IEC 60309-2 plugs and sockets above 50 V (rated 16, 32, 63 and 125 A): rated voltage (V),
 * frequency (Hz), poles and the clock position of the earth contact (major keyway at 6 h); the
 * picture is the colour of the voltage.
 */
enum class PlugEntry(val voltage: String, val frequency: String, val poles: String, val groundPosition: String, val imageRes: Int) {
    // IEC 60309-2, Table 104 (earth contact positions); colours: IEC 60309-1, Table 2
    // (100–130 V yellow, 200–250 V blue, 380–480 V red, 500–690 V black)
    V110_2P("100–130 V", "50/60 Hz", "2P+E", "4 h", R.drawable.h20a_iec60309_giallo),
    V110_3P("100–130 V", "50/60 Hz", "3P+E", "4 h", R.drawable.h20a_iec60309_giallo),
    V110_3PN("57/100–75/130 V", "50/60 Hz", "3P+N+E", "4 h", R.drawable.h20a_iec60309_giallo),
    V230_2P("200–250 V", "50/60 Hz", "2P+E", "6 h", R.drawable.h20a_iec60309_blu),
    V230_3P("200–250 V", "50/60 Hz", "3P+E", "9 h", R.drawable.h20a_iec60309_blu),
    V230_3PN("120/208–144/250 V", "50/60 Hz", "3P+N+E", "9 h", R.drawable.h20a_iec60309_blu),
    V400_2P("380–415 V", "50/60 Hz", "2P+E", "9 h", R.drawable.h20a_iec60309_rosso),
    V400_3P("380–415 V", "50/60 Hz", "3P+E", "6 h", R.drawable.h20a_iec60309_rosso),
    V400_3PN("200/346–240/415 V", "50/60 Hz", "3P+N+E", "6 h", R.drawable.h20a_iec60309_rosso),
    V440_3P("440–460 V", "60 Hz", "3P+E", "11 h", R.drawable.h20a_iec60309_rosso),
    V440_3PN("250/440–265/460 V", "60 Hz", "3P+N+E", "11 h", R.drawable.h20a_iec60309_rosso),
    V500_2P("480–500 V", "50/60 Hz", "2P+E", "7 h", R.drawable.h20a_iec60309_nero),
    V500_3P("480–500 V", "50/60 Hz", "3P+E", "7 h", R.drawable.h20a_iec60309_nero),
    V500_3PN("277/480–288/500 V", "50/60 Hz", "3P+N+E", "7 h", R.drawable.h20a_iec60309_nero),
    V690_3P("600–690 V", "50/60 Hz", "3P+E", "5 h", R.drawable.h20a_iec60309_nero),
    V690_3PN("347/600–400/690 V", "50/60 Hz", "3P+N+E", "5 h", R.drawable.h20a_iec60309_nero);
}
