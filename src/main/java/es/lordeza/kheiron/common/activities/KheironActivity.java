package es.lordeza.kheiron.common.activities;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import es.lordeza.kheiron.common.managers.VariablesManager;
import es.lordeza.kheiron.common.models.LogicDto;
import es.lordeza.kheiron.common.resources.AudioDto;
import es.lordeza.kheiron.common.resources.ButtonDto;
import es.lordeza.kheiron.common.resources.ImageAnimatedController;
import es.lordeza.kheiron.common.resources.ImageAnimatedDto;
import es.lordeza.kheiron.common.resources.ImageDto;
import es.lordeza.kheiron.common.resources.ResourceDto;
import es.lordeza.kheiron.common.resources.TextAnimatedController;
import es.lordeza.kheiron.common.resources.TextAnimatedDto;
import es.lordeza.kheiron.common.resources.TextDto;
import es.lordeza.kheiron.common.resources.VariableToSetDto;
import es.lordeza.kheiron.common.views.EAnimationHelper;
import es.lordeza.kheiron.sections.activities.SectionActivity;
import es.lordeza.kheiron.sections.managers.UserDataSectionManager;
import es.lordeza.mnsframework.MyBaseActivity;
import es.lordeza.mnsframework.ResourceHelper;
import es.lordeza.mnsframework.SettingsManager;
import es.lordeza.mnsframework.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base screen driven by a LogicDto. It builds its views from ResourceDto entries and manages one
 * audio player at a time and the animation controllers. Subclasses must fill logic and resources
 * in loadData.
 */
public abstract class KheironActivity extends MyBaseActivity {
	/**
	 * Lógica para usar en esta activity
	 */
	protected LogicDto logic;
	
	/**
	 * Recursos disponibles
	 */
	protected List<ResourceDto> resources;
	
	/**
	 * Diccionario de imágenes animadas
	 */
	protected Map<String, ImageAnimatedController> imageAnimatedControllers;
	/**
	 * Diccionario de textos animados
	 */
	protected Map<String, TextAnimatedController> textAnimatedControllers;
	
	/**
	 * Lista de audios que tiene la sección
	 */
	protected List<AudioDto> audios;
	/**
	 * Reproductor de audio que se está ejecutando en un momento
     * dado.
	 */
	protected MediaPlayer currentMediaPlayer;
	
	/**
	 * Cuando la Activity queda en pausa, si había un audio reproduciendo,
	 * se pausa. En el método onResume, si esta variable está a "true" se
	 * reanuda el audio.
	 */
	private boolean currentMediaPlayerWasPaused;
	
	
	/**
	 * Indica si la Activity ha estado en pausa
	 */
	protected boolean wasPaused = false;
	
	/**
	 * Carga los datos necesarios para el funcionamiento básico de
	 * esta clase. Incluyendo la lógica necesaria para el funcionamiento
	 * de la aplicación
	 */
	protected abstract void loadData();
	
	/**
	 * Order matters here. loadLayout reads logic.getViewId() and the resources, so loadData must
	 * set them first. loadAudios scans resources, so it runs after they are loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadData();
		
		loadLayout();
		
		loadAudios();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//Reanuda la reproducción del audio si estaba pausado
		if(currentMediaPlayer!=null && currentMediaPlayerWasPaused) {
			try {
				currentMediaPlayer.start();
				currentMediaPlayerWasPaused = false;
			}
			catch(Exception e) {
				// If the player was already released, the exception is logged and the flag stays
				// true.
				Log.e(SectionActivity.class.getName(), "currentMediaPlayer está released!");
			}
		}
		
		//Comienza a reanimar si se había parado la animación
		if(wasPaused) {
			wasPaused = false;
			if (imageAnimatedControllers!=null) {
				for (ImageAnimatedController iaController : imageAnimatedControllers.values()) {
					iaController.startAnimating();
				}
			}
			if (textAnimatedControllers!=null) {
				for (TextAnimatedController taController : textAnimatedControllers.values()) {
					taController.startAnimating();
				}
			}
		}
		
		// Buttons are rebuilt on every resume, because their enabled state depends on which
		// sections have been visited. That can change while another screen is open.
		refreshLayout();
		
		// Always restarts the first audio in the list. Together with the resume above, this
		// releases the resumed player and plays the first audio again from the start.
		startAudio();
	}
	
	@Override
	protected void onPause() {
		//Pausa si hay alún audio reproduciéndose
		if(currentMediaPlayer!=null) {
			try {
				if(currentMediaPlayer.isPlaying()) {
					currentMediaPlayer.pause();
					currentMediaPlayerWasPaused = true;
				}
			}
			catch(Exception e) {
				Log.e(SectionActivity.class.getName(), "currentMediaPlayer está released!");
			}
		}
		
		//Para las animaciones
		wasPaused = true;
		if (imageAnimatedControllers!=null) {
			for (ImageAnimatedController iaController : imageAnimatedControllers.values()) {
				iaController.stopAnimating();
			}
		}
		if (textAnimatedControllers!=null) {
			for (TextAnimatedController taController : textAnimatedControllers.values()) {
				taController.stopAnimating();
			}
		}
		
		// Audio and animations are stopped before the superclass pause runs.
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		//Libera el reproductor, que al pausar solo se detuvo
		stopAudio();
		super.onDestroy();
	}
	
	/**
	 * Carga el layout de esta sección
	 */
	protected void loadLayout() {
		//Carga el layout especificado de esta sección
		String viewId = logic.getViewId();
		// The layout is looked up by name at run time. An unknown name gives id 0.
		int layoutId = getResources().getIdentifier(viewId, "layout",
				getApplicationContext().getPackageName());
		setContentView(layoutId);
		
		loadVisualResources();
	}
	
	/**
	 * Carga las imágenes, botones y demás componentes visuales
	 */
	protected void loadVisualResources() {
		//Carga los botones mostrándolos en el layout
		buildButtons();
		
		//Carga las imágenes
		buildImages();
		
		//Carga los textos
		buildTexts();
		
		//Carga las imágenes animadas
		buildImagesAnimated();
		
		//Carga los textos animados
		buildTextsAnimated();
	}
	
	/**
	 * Actualiza el aspecto del layout en función
	 * de unas determinadas condiciones que se
	 * encuentren en Settings
	 */
	protected void refreshLayout() {
		//Actualiza los botones del layout de acuerdo al estado actual
		buildButtons();
	}
	
	/**
	 * Construye los botones correspondientes de la activity actual
	 */
	protected void buildButtons() {
		// Runs in both onCreate and onResume, so it must tolerate being repeated. Each call
		// replaces the click listener and re-evaluates the enabled state.
		if(resources != null) {
			for (ResourceDto res : resources) {
				if (res instanceof ButtonDto) {
					final ButtonDto buttonRes = (ButtonDto)res;
					
					//Encuentra el componente del layout con id igual al id del res
					int id = getResources().getIdentifier(buttonRes.getId(), "id",
							getApplicationContext().getPackageName());

					//Reemplaza las caracteristicas del botón que se encuentra
					//con las del dto
					ImageButton b = (ImageButton)findViewById(id);
					
					//Lee la lista de condiciones para habilitar el botón (secciones que hay que haber cargado al menos una vez)
					//Si existe y no se cumple alguna, el botón estará deshabilitado
					boolean buttonDisabled = false;
					// The button is disabled if any required section has not been visited yet. A
					// null or empty list always leaves it enabled.
					if(buttonRes.getVisitedSectionsRequired()!=null && buttonRes.getVisitedSectionsRequired().size()>0) {
						for(String sectionId : buttonRes.getVisitedSectionsRequired())
							if(!UserDataSectionManager.getInstance().isSectionVisited(sectionId))
								buttonDisabled = true;
					}
					
					if(buttonDisabled) {
						b.setEnabled(false);
						b.setImageBitmap(ResourceHelper.loadImage(buttonRes.getUnavailableImageName(), true));
					}
					else {
						b.setEnabled(true);
						b.setImageBitmap(ResourceHelper.loadImage(buttonRes.getImage(), true));
					}
					
					// Setting variables happens before navigation. The checks are exclusive:
					// section wins over test, and test wins over mini-game. buttonPushed is always
					// called last, even after navigation has started.
					b.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							//Almacena el valor de una variable con un nuevo
							//valor siempre que se haga pulsado
							ArrayList<VariableToSetDto> variablesToSet = buttonRes.getVariablesToSet();
							if(variablesToSet != null && variablesToSet.size() > 0)
								for (VariableToSetDto variableToSet : variablesToSet)
									SettingsManager.getInstance().setSetting(variableToSet.getId(), variableToSet.getValue());
							
							//Escoge la animación correspondiente
							EAnimationHelper anim = buttonRes.getAnimation();
							
							//Salta a la siguiente sección corespondiente
							//si el botón hace referencia a una
							if(!Utils.isNullOrEmpty(buttonRes.getGoToSection())) {
								goToSection(buttonRes.getGoToSection(), anim);
							}
							//si el botón hace referencia a un
							//test
							else if(!Utils.isNullOrEmpty(buttonRes.getGoToTest())) {
								goToTest(buttonRes.getGoToTest(), anim);
							}
							//si el botón hace referencia a un
							//mini-juego
							else if(!Utils.isNullOrEmpty(buttonRes.getGoToMiniGame())) {
								goToMiniGame(buttonRes.getGoToMiniGame(), anim);
							}
							buttonPushed(buttonRes, v);
						}
					});
				}
			}
		}
	}
	
	/**
	 * Se produce cuando se pulsa un botón
	 *
	 * Puede ser reimplementado además de su funcionamiento normal
	 * cuando se pulsa el botón correspondiente para realizar otra
	 * acción acorde a la que ya se está produciendo.
	 *
	 * @param res El recurso botón que se ha pulsado
     * @param v La vista en la que se encuentra el recurso
	 */
	protected void buttonPushed(ButtonDto res, View v) {
    }
	
	
	/**
	 * Construye las imágenes correspondientes de la activity actual
	 */
	protected void buildImages() {
		if(resources != null) {
			for (ResourceDto res : resources) {
				if (res instanceof ImageDto) {
					ImageDto imageRes = (ImageDto)res;
					
					//Encuentra el componente del layout con id igual al id del res
					int id = getResources().getIdentifier(imageRes.getId(), "id",
							getApplicationContext().getPackageName());

					ImageView im = (ImageView)findViewById(id);
					
					// Placeholders in the image name are replaced by current variable values
					// before the image is loaded.
					Bitmap bitMap = ResourceHelper.loadImage(VariablesManager.getInstance().getStringWithVariablesReplaced(imageRes.getImage()), true);
					
					//Reemplaza la imagen por la cargada en el DTO
					im.setImageBitmap(bitMap);
				}
			}
		}
	}
	
	/**
	 * Construye las imágenes animadas correspondientes de la activity actual
	 */
	protected void buildImagesAnimated() {
		if(resources != null) {
			for (ResourceDto res : resources) {
				if (res instanceof ImageAnimatedDto) {
					//Encuentra el componente del layout con id igual al id del res
					int id = getResources().getIdentifier(res.getId(), "id",
							getApplicationContext().getPackageName());

					//Obtiene la imagen que se animará según el dto
					ImageView iva = (ImageView)findViewById(id);
					
					// The map is created lazily, so it stays null on screens with no animated
					// images. onPause and onResume check for that.
					if(imageAnimatedControllers == null)
						imageAnimatedControllers = new HashMap<String, ImageAnimatedController>();
					
					ImageAnimatedController iaController = new ImageAnimatedController((ImageAnimatedDto)res);
					iaController.setImageViewAnimated(iva);
					iaController.startAnimating();
					// Keyed by resource id. A duplicate id replaces the earlier entry, and the
					// earlier controller is no longer stopped on pause.
					imageAnimatedControllers.put(res.getId(), iaController);
				}
			}
		}
	}
	
	/**
	 * Construye los textos correspondientes de la activity actual
	 */
	protected void buildTexts() {
		if(resources != null) {
			for (ResourceDto res : resources) {
				if (res instanceof TextDto) {
					TextDto textRes = (TextDto)res;
					
					//Encuentra el componente del layout con id igual al id del res
					int id = getResources().getIdentifier(textRes.getId(), "id",
							getApplicationContext().getPackageName());

					//Reemplaza las caracteristicas del texto que se encuentra
					//con las del dto
					TextView tv = (TextView)findViewById(id);
					
					// The text is first treated as the name of a string resource, so it can be
					// localised. getIdentifier returns 0 when no such resource exists, and then
					// the text is shown as it is.
					int stringId = getResources().getIdentifier(textRes.getText(), "string", getApplicationContext().getPackageName());
					if (stringId != 0) {
						tv.setText(stringId);
					}
					else {
						tv.setText(textRes.getText());
					}
					if(!Utils.isNullOrEmpty(textRes.getFontName())) {
						// The font name is a path inside the assets folder.
						Typeface font = Typeface.createFromAsset(getAssets(), textRes.getFontName());
						tv.setTypeface(font);
					}
				}
			}
		}
	}
	
	/**
	 * Construye los textos animados correspondientes de la activity actual
	 */
	protected void buildTextsAnimated() {
		if(resources != null) {
			for (ResourceDto res : resources) {
				if (res instanceof TextAnimatedDto) {
					//Encuentra el componente del layout con id igual al id del res
					int id = getResources().getIdentifier(res.getId(), "id",
							getApplicationContext().getPackageName());

					//Obtiene el texto que se animará según el dto
					TextView tva = (TextView)findViewById(id);
					
					// Created lazily, the same as the image controller map.
					if(textAnimatedControllers == null)
						textAnimatedControllers = new HashMap<String, TextAnimatedController>();
					
					TextAnimatedController taController = new TextAnimatedController((TextAnimatedDto)res);
					taController.setTextViewAnimated(tva);
					taController.startAnimating();
					textAnimatedControllers.put(res.getId(), taController);
				}
			}
		}
	}
	
	/**
	 * Carga los audios disponibles en la actividad.
	 * Importante: cargar los audios cuando la clase
	 * que la implementa ya ha cargado los recursos
	 * 
	 */
	protected void loadAudios() {
		// Always replaced by a new list, so audios is never null once onCreate has run.
		audios = new ArrayList<AudioDto>();
		
		if(resources != null) {
			for (ResourceDto res : resources) {
				if (res instanceof AudioDto) {
					AudioDto audioRes = (AudioDto)res;
					audios.add(audioRes);
				}
			}
		}
	}
	
	/**
	 * Comienza a reproducir el primer audio de la lista de audios cargados
	 */
	protected void startAudio() {
		//Si hay alún audio, lo inicia
		if(audios != null && audios.size() > 0) {
			AudioDto audio = audios.get(0);
			startAudio(audio.getId());			
		}
	}
	
	/**
	 * Comienza a reproducir un audio concreto
	 * @param audioId Identificador del recurso de audio
	 */
	protected void startAudio(String audioId) {
		//Si hay algún audio, lo inicia
		if(audios != null && audios.size() > 0 && !Utils.isNullOrEmpty(audioId)) {
			// Scans the whole list without stopping at the first match, so if ids are repeated the
			// last matching audio is used.
			AudioDto audioFound = null;
			for (AudioDto audio : audios) {
				if(audio.getId().equals(audioId)) {
					audioFound = audio;
				}
			}
			
			if(audioFound != null) {
				//Detiene el audio si está en reproducción
				stopAudio();
				
				currentMediaPlayer = ResourceHelper.loadAudio(audioFound.getAudioName(), true);
				currentMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer theMediaPlayer) {
						audioDidFinish(theMediaPlayer);
					}
				});
				currentMediaPlayer.start();
			}
		}
	}
	
	/**
	 * Detiene la reproducción del audio actual
	 */
	protected void stopAudio() {
		//Si hay algún audio, lo libera
		if(currentMediaPlayer != null) {
			currentMediaPlayer.release();
			currentMediaPlayer = null;
		}
	}
	
	/**
	 * Evento que se lanza al terminar de reproducirse un audio.
	 * Puede ser reimplementado por las subclases.
	 * @param mediaPlayer El mediaPlayer del audio finalizado
	 */
	protected void audioDidFinish(MediaPlayer mediaPlayer) {

	}
	
	/**
	 * Salta a otra sección
	 * @param sectionId Id de la sección a la que nos dirigimos
	 * @param animation Animación que se debe mostrar durante el salto
	 */
	protected abstract void goToSection(String sectionId, EAnimationHelper animation);
	
	/**
	 * Salta a otro test
	 * @param testId Id del test al que nos dirigimos
	 * @param animation Animación que se debe mostrar durante el salto
	 */
	protected abstract void goToTest(String testId, EAnimationHelper animation);
	
	/**
	 * Salta a otro mini-juego
	 * @param miniGameId Id del mini-juego al que nos dirigimos
	 * @param animation Animación que se debe mostrar durante el salto
	 */
	protected abstract void goToMiniGame(String miniGameId, EAnimationHelper animation);
}
