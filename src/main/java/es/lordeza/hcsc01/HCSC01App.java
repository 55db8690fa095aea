package es.lordeza.hcsc01;

import es.lordeza.kheiron.masters.managers.KheironManager;
import es.lordeza.mnsframework.MyApp;

/**
 * Application entry point. It registers the app's own activity subclasses with KheironManager
 * before any section or test can be opened.
 */
public class HCSC01App extends MyApp {
	
	@Override
	public void onCreate() {
		// The base application is initialised first, then the subclasses are registered by section
		// and test type name.
		super.onCreate();
		
		//Configura la clases redefinidas por el usuario
		//para una sección tipo "sectionLanguages".
		KheironManager.getInstance().addSectionActivitySubclass("sectionLanguages", LanguagesActivity.class);
		//Configura la clases redefinidas por el usuario
		//para una sección tipo "sectionImage".
		KheironManager.getInstance().addSectionActivitySubclass("sectionImage", ImageSelectorActivity.class);
		
		//Configura la clases redefinidas por el usuario
		//para un test sencillo.
		KheironManager.getInstance().addTestActivitySubclass("myTestSubclass", TestSubclassActivity.class);
	}

}
