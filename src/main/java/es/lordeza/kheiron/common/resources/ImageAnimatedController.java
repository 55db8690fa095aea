package es.lordeza.kheiron.common.resources;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import es.lordeza.kheiron.common.managers.TimesManager;
import es.lordeza.kheiron.common.managers.VariablesManager;
import es.lordeza.kheiron.common.models.TimeDto;
import es.lordeza.mnsframework.ResourceHelper;
import es.lordeza.mnsframework.Utils;

/**
 * Controla las animaciones de los imageView.
 */
public class ImageAnimatedController {
    /**
     * The Handler is bound to the thread that creates the controller, so frame ticks run there.
     */
    private Handler handler = new Handler();
    private int currentFrameIndex;
    private boolean animatingEnabled = false;
    private ImageAnimatedDto imageAnimatedDto;
    private ImageView imageViewAnimated;

    public ImageAnimatedController(ImageAnimatedDto iad) {
        imageAnimatedDto = iad;
    }

    public boolean getAnimatingEnabled() {
        return animatingEnabled;
    }

    public void setAnimatingEnabled(boolean animatingEnabled) {
        this.animatingEnabled = animatingEnabled;
    }

    public ImageAnimatedDto getImageAnimatedDto() {
        return imageAnimatedDto;
    }

    public void setImageAnimatedDto(ImageAnimatedDto imageAnimatedDto) {
        this.imageAnimatedDto = imageAnimatedDto;
    }

    public ImageView getImageViewAnimated() {
        return imageViewAnimated;
    }

    public void setImageViewAnimated(ImageView imageViewAnimated) {
        this.imageViewAnimated = imageViewAnimated;
    }

    /**
     * Starting at -1 makes the first update show frame 0. A tick still pending from an earlier
     * start is dropped, so only one chain of ticks runs.
     */
    public void startAnimating() {
        handler.removeCallbacksAndMessages(null);
        currentFrameIndex = -1;
        setAnimatingEnabled(true);
        update();
    }

    /**
     * Only clears the flag; an already posted tick still runs but returns at once.
     */
    public void stopAnimating() {
        setAnimatingEnabled(false);
    }

    /**
     * Shows the current frame, then schedules the next one after that frame's time.
     */
    public void update() {
        // Si se ha desactivado la animación cancelamos la ejecución ya que en este momento no se esta viendo este controlador.
        if (imageViewAnimated == null || !animatingEnabled) return;

        currentFrameIndex++;


        // Only an animationType of "gif" loops back to frame 0; any other type stops after the
        // last frame.
        if (imageAnimatedDto.getImageFrames() != null && currentFrameIndex >= imageAnimatedDto.getImageFrames().size() && !Utils.isNullOrEmpty(imageAnimatedDto.getAnimationType()) && imageAnimatedDto.getAnimationType().equalsIgnoreCase("gif")) {
            currentFrameIndex = 0;
        }

        // Si no podemos seguir con el index de la tabla salimos.
        if (imageAnimatedDto.getImageFrames() == null || currentFrameIndex >= imageAnimatedDto.getImageFrames().size()) {
            return;
        }

        // Usamos el frame en curso.
        ImageAnimatedFrameDto iafDto = imageAnimatedDto.getImageFrames().get(currentFrameIndex);
        // Cargamos el bitmap del nombre de la imagen.
        Bitmap bitMap = ResourceHelper.loadImage(VariablesManager.getInstance().getStringWithVariablesReplaced(iafDto.getImage()), true);
        imageViewAnimated.setImageBitmap(bitMap);

        // Calculamos el tiempo.
        float stepTimeInterval;
        // A frame time is either a time id from times.xml or seconds. If it resolves to 0, the
        // animation-level time is used instead. For example, "0.5" gives a 500 ms delay.
        String timeAnimation = imageAnimatedDto.getImageFrames().get(currentFrameIndex).getTimeOfAnimation();

        TimeDto selectedTimeDto = TimesManager.getInstance().getTimes().get(timeAnimation);

        if (selectedTimeDto == null) {
            // A value that is neither a known id nor a number throws NumberFormatException.
            stepTimeInterval = Float.parseFloat(timeAnimation);
            if (stepTimeInterval == 0) {
                timeAnimation = imageAnimatedDto.getTimeOfAnimation();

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

        // A zero time stops scheduling, so the frame stays on screen.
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
