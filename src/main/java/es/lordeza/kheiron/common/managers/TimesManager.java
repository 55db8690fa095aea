package es.lordeza.kheiron.common.managers;

import es.lordeza.kheiron.common.models.TimeDto;
import es.lordeza.kheiron.common.models.TimesDto;
import es.lordeza.mnsframework.Constants;
import es.lordeza.mnsframework.LanguageHelper;
import es.lordeza.mnsframework.NotificationCenter;
import es.lordeza.mnsframework.NotificationObservable;
import es.lordeza.mnsframework.SettingsManager;
import es.lordeza.mnsframework.XmlUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Lazily created singleton that keeps the deserialized "times" resource in memory and reloads it
 * whenever the language changes.
 */
public class TimesManager implements Observer {
    private static TimesManager instance = null;

    private TimesDto timesDto;

    /**
     * The saved language is applied before buildXMLs so the first load already reads the localized
     * "times" resource.
     */
    private TimesManager() {
        //Inicializamos las notificaciones
        NotificationCenter.getInstance().addObserver(Constants.NOTIFICATION_LANGUAGE_CHANGED, this);

        //Si hay un idioma guardado lo aplicamos
        if (SettingsManager.getInstance().existSetting(Constants.LANGUAGE_SETTING))
            LanguageHelper.setResourceLanguage(SettingsManager.getInstance().getSetting(Constants.LANGUAGE_SETTING));

        //Construimos los tiempos
        buildXMLs();
    }

    /**
     * Synchronized so two threads calling at once cannot each build their own instance.
     */
    public static synchronized TimesManager getInstance() {
        if (TimesManager.instance == null) {
            TimesManager.instance = new TimesManager();
        }

        return TimesManager.instance;
    }

    //Con este método recargamos en memoria los tiempos del recurso times, se utiliza al crear el gestor y cuando se
    //cambia el idioma
    private void buildXMLs() {
        //Deserializamos los tiempos
            timesDto = XmlUtil.deserializeXMLResource(TimesDto.class, es.lordeza.kheiron.constants.Constants.XML_TIMES_NAME);
    }



    /**
     * Builds a new map on every call, keyed by time id; if two entries share an id, the later one
     * wins. Callers on animation ticks pay this cost each frame.
     */
    public Map<String, TimeDto> getTimes() {
        Map<String, TimeDto> mapTimes = new HashMap<String, TimeDto>();
        // Throws NullPointerException if deserialization left the list null, since the TIME list
        // is optional.
        for (TimeDto item : timesDto.getTimes()) {
            mapTimes.put(item.getId(), item);
        }
        return mapTimes;
    }

    @Override
    public void update(Observable observable, Object data) {
        //Comprobamos el tipo de observable
        if (observable instanceof NotificationObservable) {
            NotificationObservable nObservable = (NotificationObservable) observable;
            // Only the language notification is handled; any other notification from the same
            // center is ignored.
            if (nObservable.getNotification().equals(Constants.NOTIFICATION_LANGUAGE_CHANGED)) {
                //Aplicamos el idioma seleccionado y reconstruimos los tiempos
                LanguageHelper.setResourceLanguage((String) data);
                // Reload order matters: the language must be set first or the old localized
                // resource would be read again.
                buildXMLs();
            }
        }
    }
}
