package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import es.sydevik.enroscate.model2.LetterTile;

import org.junit.Test;

public class SoloTest extends AppTest {

	@Test
	public void probe() {
		storePlayer("ana", "secreta");
		MainActivity home = (MainActivity) launch();
		settle();
		home.nueva(null);
		CreaPartidaActivity create = next(CreaPartidaActivity.class);
		create.creaPartidaNuevaSolitario(null);
		JuegoSolitarioActivity play = next(JuegoSolitarioActivity.class);
		settle();
		System.out.println("SCREEN " + play.screenWidth + "x" + play.screenHeight + " hit " + play.hitSize + " lb " + play.lettersBottom
				+ " view " + play.boardView.getWidth() + "x" + play.boardView.getHeight());
		for (int i = 1; i <= 22; i++) {
			System.out.println("CELL " + i + " " + play.letterCells[i]  + " " + play.letterCells[i].x + "," + play.letterCells[i].y + " sol " + play.game.getSolution(i - 1).getNombre());
		}
		for (int i = 1; i <= 8; i++) {
			System.out.println("ANS " + i + " " + play.answerCells[i] + " " + play.answerCells[i].x + "," + play.answerCells[i].y);
		}
		System.out.println("FIN " + play.finishX + "," + play.finishY + " timer " + play.timerValue);
	}
}
