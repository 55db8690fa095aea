package es.lordeza.kheiron.common.managers;

import es.lordeza.kheiron.common.models.VariableDto;
import es.lordeza.kheiron.common.models.VariablesDto;
import es.lordeza.kheiron.constants.Constants;
import es.lordeza.mnsframework.SettingsManager;
import es.lordeza.mnsframework.Utils;
import es.lordeza.mnsframework.XmlUtil;

import java.util.regex.Matcher;

/**
 * Lazily created singleton holding variable definitions; the current values live in
 * SettingsManager.
 */
public class VariablesManager {
    private static VariablesManager instance = null;

    private VariablesDto variablesDto;

    private VariablesManager() {
        buildXMLs();
    }

    public static synchronized VariablesManager getInstance() {
        if (VariablesManager.instance == null) {
            VariablesManager.instance = new VariablesManager();
        }

        return VariablesManager.instance;
    }

    //Con este método cargamos en memoria las variables del recurso variables
    private void buildXMLs() {
        //Deserializamos las variables
        variablesDto = XmlUtil.deserializeXMLResource(VariablesDto.class, Constants.XML_VARIABLES_NAME);
    }

    /**
     * Writes the default value into settings the first time a known variable is read, so later
     * reads see it even if the default changes. An unknown id, or one with an empty default, is
     * not written and just returns whatever SettingsManager holds.
     */
    public String getVariableValue(String variableId) {
        //Antes de nada comprobamos que esté en los ajustes, y si no está lo añadimos y le damos el valor por defecto
        for (VariableDto currentVariable : variablesDto.getVariables()) {
            if(currentVariable.getId().equals(variableId)) {
                if(!SettingsManager.getInstance().existSetting(currentVariable.getId()) && !Utils.isNullOrEmpty(currentVariable.getDefaultValue())) {
                    SettingsManager.getInstance().setSetting(currentVariable.getId(), currentVariable.getDefaultValue());
                }
            }
        }

        return SettingsManager.getInstance().getSetting(variableId);
    }

    /**
     * Replaces every "[[id]]" with the variable's current value, e.g. "img_[[lang]].png" with
     * lang=es becomes "img_es.png".
     */
    public String getStringWithVariablesReplaced(String sourceString) {
        //Recorremos todas las variables y vamos sustituyendo las variables de string por sus valores actuales en los ajustes
        String finalString = sourceString;
        for (VariableDto currentVariable : variablesDto.getVariables()) {
            // The id is used as a regular expression, so ids holding regex metacharacters match
            // other text.
            String stringToSearch = "\\[\\[" + currentVariable.getId() + "\\]\\]";
            // The value is quoted, so "$" or "\" in it are taken as they are.
            finalString = finalString.replaceAll(stringToSearch, Matcher.quoteReplacement(getVariableValue(currentVariable.getId())));
        }

        return finalString;
    }
}
