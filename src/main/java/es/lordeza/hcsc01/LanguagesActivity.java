/*
 * Switches the app language when a section button is pushed: button1 selects Spanish and button2
 * English, while any other button leaves it unchanged.
 */
package es.lordeza.hcsc01;

import android.view.View;

import es.lordeza.kheiron.common.resources.ButtonDto;
import es.lordeza.kheiron.sections.activities.SectionActivity;
import es.lordeza.mnsframework.LanguageHelper;

public class LanguagesActivity extends SectionActivity {
	
	@Override
	protected void buttonPushed(ButtonDto buttonRes, View v) {
		super.buttonPushed(buttonRes, v);
		
		// Runs after the click listener has stored variables and requested any navigation.
		if(buttonRes.getId().equals("button1")) {
			//Cambia el idioma a español
			LanguageHelper.setLanguage("es");
		}
		else if(buttonRes.getId().equals("button2")) {
			//Cambia el idioma a inglés
			LanguageHelper.setLanguage("en");
		}
	}

}
