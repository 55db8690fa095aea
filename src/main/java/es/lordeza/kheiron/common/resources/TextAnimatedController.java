package es.lordeza.kheiron.common.resources;

import android.graphics.Typeface;
import android.os.Handler;
import android.widget.TextView;

import es.lordeza.kheiron.common.managers.TimesManager;
import es.lordeza.kheiron.common.models.TimeDto;
import es.lordeza.mnsframework.MyApp;
import es.lordeza.mnsframework.Utils;

/**
 * Controla las animaciones de los textView.
 */
public class TextAnimatedController {
    /**
     * Posted ticks run on the thread that created the controller.
     */
    private Handler handler = new Handler();
    private int currentTextIndex;
    private TextView textViewAnimated;
    private TextAnimatedDto textAnimatedDto;
    private boolean animatingEnabled = false;

    public TextAnimatedController(TextAnimatedDto textAnimatedDto) {
        setTextAnimated(textAnimatedDto);
    }

    public boolean isAnimatingEnabled() {
        return animatingEnabled;
    }

    public void setAnimatingEnabled(boolean animatingEnabled) {
        this.animatingEnabled = animatingEnabled;
    }

    public TextView getTextViewAnimated() {
        return textViewAnimated;
    }

    public void setTextViewAnimated(TextView textViewAnimated) {
        this.textViewAnimated = textViewAnimated;
    }

    public TextAnimatedDto getTextAnimated() {
        return textAnimatedDto;
    }

    public void setTextAnimated(TextAnimatedDto textAnimated) {
        this.textAnimatedDto = textAnimated;
    }

    /**
     * Starting at -1 makes the first update show frame 0. A tick still pending from an earlier
     * start is dropped, so only one chain of ticks runs.
     */
    public void startAnimating() {
        handler.removeCallbacksAndMessages(null);
        currentTextIndex = -1;
        setAnimatingEnabled(true);
        update();
    }


    /**
     * Only clears the flag; a pending tick returns without effect.
     */
    public void stopAnimating() {
        setAnimatingEnabled(false);
    }

    public void update() {
        // Si se ha desactivado la animación cancelamos la ejecución ya que en este momento no se esta viendo este controlador.
        if (textViewAnimated == null || !animatingEnabled) return;

        currentTextIndex++;

        // Loops only when bucle is "true", in any case. A null frame list or null bucle throws.
        if (currentTextIndex >= textAnimatedDto.getTextFrames().size() && textAnimatedDto.getBucle().equalsIgnoreCase("true")) {
            currentTextIndex = 0;
        }

        // Si no podemos seguir con el index de la tabla salimos.
        if (currentTextIndex >= textAnimatedDto.getTextFrames().size()) {
            return;
        }

        String newText = textAnimatedDto.getTextFrames().get(currentTextIndex).getText();


        // Buscamos si el texto es el nombre de un recurso string.
        int stringId = MyApp.getAppContext().getResources().getIdentifier(newText, "string", MyApp.getAppContext().getApplicationContext().getPackageName());

        // Cambiamos el texto del textView.
        if (stringId != 0) {
            textViewAnimated.setText(stringId);
        } else {
            textViewAnimated.setText(newText);
        }

        Utils.dlog(textViewAnimated.getText().toString());

        // Cargamos la fuente de la variable fontName.
        if (!Utils.isNullOrEmpty(textAnimatedDto.getFontName())) {
            // The typeface is recreated from assets on every frame.
            Typeface font = Typeface.createFromAsset(MyApp.getAppContext().getAssets(), textAnimatedDto.getFontName());
            textViewAnimated.setTypeface(font);
        }

        // Calculamos el tiempo.
        float stepTimeInterval;
        // Resolved like the image frames: a time id or seconds, with fallback to the animation
        // time when it resolves to 0.
        String timeAnimation = textAnimatedDto.getTextFrames().get(currentTextIndex).getTimeOfAnimation();

        TimeDto selectedTimeDto = TimesManager.getInstance().getTimes().get(timeAnimation);

        if (selectedTimeDto == null) {
            stepTimeInterval = Float.parseFloat(timeAnimation);
            if (stepTimeInterval == 0) {
                timeAnimation = textAnimatedDto.getTimeOfAnimation();

                //Buscamos coincidencia en el time desde times.xml
                selectedTimeDto = TimesManager.getInstance().getTimes().get(timeAnimation);

                if (selectedTimeDto == null) {
                    stepTimeInterval = Float.parseFloat(timeAnimation);
                } else {
                    stepTimeInterval = Float.parseFloat(selectedTimeDto.getTime());
                }
            }
        } else {
            stepTimeInterval = Float.parseFloat(selectedTimeDto.getTime());
        }

        // A zero time ends the sequence on the current text.
        if (stepTimeInterval != 0) {
            step((int) (stepTimeInterval * 1000));
        }
    }

    public void step(int timeInterval) {

        Runnable tarea = new Runnable() {
            @Override
            public void run() {
                update();
            }
        };
        handler.postDelayed(tarea, timeInterval);
    }

}
