package es.lordeza.hcsc01;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.lordeza.kheiron.common.resources.ButtonDto;
import es.lordeza.kheiron.test.activities.TestActivity;

//Este ejemplo explica como subclasificar la Activity que
//Gestiona un test (TestActivity) de tal manera que
//al pulsar un botón de respuesta se muestre un texto diferente
//en función de que respuesta sea pulsada
public class TestSubclassActivity extends TestActivity {
	
	ImageButton     btnTest1;
	ImageButton     btnTest2;
	ImageButton     btnTest3;
	
	RelativeLayout layoutContainer;
	ImageView backgroundAnswer;
	ImageButton btnNext;
	 TextView textViewAnswer;
	
	/**
	 * Reveals the feedback for the chosen answer and disables all three answer buttons until
	 * nextQuestion runs. The view fields assigned here are what nextQuestion later reads.
	 */
	@Override
	protected void buttonPushed(ButtonDto res, View v) {
		//Miramos cuál es la respuesta asociada y mostramos un texto diferente por pantalla.
		layoutContainer = (RelativeLayout) findViewById(R.id.answerLayout);
		layoutContainer.setVisibility(View.VISIBLE);
		
		backgroundAnswer = (ImageView) findViewById(R.id.backgroundAnswer);
		backgroundAnswer.setVisibility(View.VISIBLE);
		
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnNext.setVisibility(View.VISIBLE);
		
		// An answer other than "A", "B" or "C" leaves textViewAnswer unset, or pointing at the
		// previous answer's view, and no audio starts.
		if(res.getAssociatedAnswer().equals("A")) {
			textViewAnswer = (TextView) findViewById(R.id.textViewAnswerA);
			textViewAnswer.setVisibility(View.VISIBLE);
			startAudio("audioAnswerA");
		}
		else if(res.getAssociatedAnswer().equals("B")) {
			textViewAnswer = (TextView) findViewById(R.id.textViewAnswerB);
			textViewAnswer.setVisibility(View.VISIBLE);
			startAudio("audioAnswerB");
		}
		else if(res.getAssociatedAnswer().equals("C")) {
			textViewAnswer = (TextView) findViewById(R.id.textViewAnswerC);
			textViewAnswer.setVisibility(View.VISIBLE);
			startAudio("audioAnswerC");
		}
		
		btnTest1 = (ImageButton) findViewById(R.id.btnTest1);
		btnTest1.setEnabled(false);
		btnTest2 = (ImageButton) findViewById(R.id.btnTest2);
		btnTest2.setEnabled(false);
		btnTest3 = (ImageButton) findViewById(R.id.btnTest3);
		btnTest3.setEnabled(false);
	}
	
	/**
	 * Must follow a buttonPushed call, since every field used here is assigned only there. If it
	 * runs first, these fields are still null.
	 */
	@Override
	public void nextQuestion(View v) {
		btnTest1.setEnabled(true);
		btnTest2.setEnabled(true);
		btnTest3.setEnabled(true);
		
		layoutContainer.setVisibility(View.INVISIBLE);
		backgroundAnswer.setVisibility(View.INVISIBLE);
		btnNext.setVisibility(View.INVISIBLE);
		textViewAnswer.setVisibility(View.INVISIBLE);
		// The buttons are re-enabled and the feedback hidden before the base class advances to the
		// next question.
		super.nextQuestion(v);
	}

}
