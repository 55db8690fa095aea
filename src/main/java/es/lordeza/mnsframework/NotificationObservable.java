package es.lordeza.mnsframework;

import java.util.Observable;

/**
 * Observable de una notificación concreta; los observadores lo reciben junto con los datos
 * enviados y leen su nombre con getNotification.
 */
public class NotificationObservable extends Observable {
	private final String notification;

	public NotificationObservable(String notification) {
		this.notification = notification;
	}

	public String getNotification() {
		return notification;
	}

	/**
	 * Avisa a todos los observadores de esta notificación con los datos dados.
	 */
	public void post(Object data) {
		// Observable notifies only after setChanged, and notifyObservers clears that flag, so
		// every post needs both calls.
		setChanged();
		notifyObservers(data);
	}
}
