/*
 * Routes notifications by name: a lazily created singleton keeps one NotificationObservable per
 * name, observers subscribe under a name, and postNotification hands the data to the observers of
 * that name.
 */
package es.lordeza.mnsframework;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * Centro de notificaciones de la aplicación: un NotificationObservable por nombre de notificación.
 */
public class NotificationCenter {
	private static NotificationCenter instance = null;

	private Map<String, NotificationObservable> observables = new HashMap<String, NotificationObservable>();

	private NotificationCenter() {
	}

	public static synchronized NotificationCenter getInstance() {
		if (instance == null) {
			instance = new NotificationCenter();
		}
		return instance;
	}

	/**
	 * The observable for a name is created with its first observer, so posting a name nobody
	 * subscribed to does nothing.
	 */
	public synchronized void addObserver(String notification, Observer observer) {
		NotificationObservable observable = observables.get(notification);
		if (observable == null) {
			observable = new NotificationObservable(notification);
			observables.put(notification, observable);
		}
		observable.addObserver(observer);
	}

	/**
	 * An unknown name is ignored, and an observable whose last observer leaves stays in the map.
	 */
	public synchronized void removeObserver(String notification, Observer observer) {
		NotificationObservable observable = observables.get(notification);
		if (observable != null) {
			observable.deleteObserver(observer);
		}
	}

	public void postNotification(String notification, Object data) {
		NotificationObservable observable = observables.get(notification);
		if (observable != null) {
			observable.post(data);
		}
	}
}
