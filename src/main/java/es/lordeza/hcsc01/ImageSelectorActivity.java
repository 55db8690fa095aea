package es.lordeza.hcsc01;

import android.view.View;

import es.lordeza.kheiron.common.resources.ButtonDto;
import es.lordeza.kheiron.sections.activities.SectionActivity;

/**
 * A section whose buttons choose an image. After the base handling, which stores the button's
 * variables, the section's images are rebuilt so an image named with [[variable]] shows the value
 * just chosen.
 */
public class ImageSelectorActivity extends SectionActivity {

	@Override
	protected void buttonPushed(ButtonDto buttonRes, View v) {
		// The base call must run first: it stores the button's variables, which buildImages then
		// reads.
		super.buttonPushed(buttonRes, v);
		
		//Recarga las imágenes con el nuevo valor de las variables
		buildImages();
	}

}
