package guide

import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida

/**
 * The guide pages of a screen: a description and the list of its parameters. GuideMenuProvider
 * shows the guide entry only when one of them is set.
 */
class GuideContent(
    descrizioneGuida: DescrizioneGuida? = null,
    parametri: List<ParametroGuida>? = null
) {

    var description: DescrizioneGuida? = descrizioneGuida
    var parameters: List<ParametroGuida>? = parametri

    // Other names the screens use for the same two parts.
    var descrizione: DescrizioneGuida? by this::description
    var descrizioneGuida: DescrizioneGuida? by this::description
    var guide: DescrizioneGuida? by this::description

    var parametri: List<ParametroGuida>? by this::parameters
    var parametriGuida: List<ParametroGuida>? by this::parametri
    var elencoParametri: List<ParametroGuida>? by this::parametri
}
