/*
 * Draws the whole game screen in one onDraw pass from state held by the owning
 * JuegoSolitarioActivity: a stretched background, 22 letter tiles placed on a circle, 8 answer
 * slots, 9 rack slots, the best and current scores with a percentage, a timer, the last word with
 * its points and a target value, and two icons. As it draws, it writes the canvas size, each
 * cell's x/y and the score, shuffle and finish positions back into the activity, so those fields
 * reflect the latest frame. setFirstCard and placeCard edit the rack and answer cells, and
 * setFirstCard then requests a redraw.
 */
package es.sydevik.enroscate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import es.sydevik.enroscate.util.AppConfig;

public class GameBoardView extends View {
	
	/**
	 * Shared with the activity in both directions: onDraw reads all bitmaps, cells and scores from
	 * it and writes layout positions back, so its arrays must be filled before the first draw.
	 */
	final JuegoSolitarioActivity activity;
	
	Paint whitePaint = new Paint();
	Paint textPaint = new Paint();
	Paint largeTextPaint = new Paint();
	/**
	 * Reset to 2 at the start of every draw; the circle, timer and last-word positions are
	 * measured from it.
	 */
	int topOffset = 0;

	public GameBoardView(JuegoSolitarioActivity activity, Context context) {
		super(context);
		
		this.activity = activity;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		activity.screenWidth = canvas.getWidth();
		activity.screenHeight = canvas.getHeight();

		whitePaint.setColor(Color.WHITE);
		
		// The colour is reset on every draw because the last-word step below switches textPaint to
		// green or red; without this the next frame would keep that colour for all text.
		textPaint.setColor(Color.parseColor("#1D2857"));
		textPaint.setTextSize(activity.textSize);
		
		largeTextPaint.setColor(Color.parseColor("#1D2857"));
		largeTextPaint.setTextSize(activity.largeTextSize);

		canvas.drawColor(Color.WHITE);

		// The background is stretched to the full canvas.
		Rect src = new Rect(0, 0, activity.background.getWidth(), activity.background.getHeight());
		// The destination is the full canvas regardless of the bitmap's aspect ratio.
		Rect dst = new Rect(0, 0, activity.screenWidth, activity.screenHeight);
		canvas.drawBitmap(activity.background, src, dst, whitePaint);

		topOffset = 2;
		// Circle origin: tile 1 is drawn at (originX, topOffset), and the circle's centre is
		// (originX, topOffset + boardX).
		float originX = activity.screenWidth / 2 - activity.defaultSize;
		float realX = originX;
		float realY = topOffset;

		
		// *** Parte de las letras *** //
		for (int i = 1; i <= 22; i++) {

			// Cells 1 to 22 are used. A hits value of 4 picks the medium bitmap set, 1 picks the
			// vertical set, and any other value picks the normal set, all indexed by the cell's
			// letter index.
			Bitmap bmpToDraw = activity.letterBitmaps[activity.letterCells[i].index];
			if (activity.letterCells[i].hits == 4) {
				bmpToDraw = activity.mediumLetterBitmaps[activity.letterCells[i].index];
			}
			if (activity.letterCells[i].hits == 1) {
				bmpToDraw = activity.verticalLetterBitmaps[activity.letterCells[i].index];
			}

			canvas.drawBitmap(bmpToDraw, realX, realY, whitePaint);
			
			// The stored position is the bitmap's top-left corner as drawn.
			activity.letterCells[i].x = realX;
			activity.letterCells[i].y = realY;

			// Positions follow a circle around the starting point
			realX = sinusoidalPosition(originX, activity.boardX, i);
			realY = cosinePosition(topOffset, activity.boardX, i);

		}
		
		// *** Zona de Respuestas *** //

		realX = ((activity.screenWidth / 8) - activity.defaultSize) / 4.0F;
		realY = activity.lettersBottom;
		
		for (int i = 1; i <= 8; i++) {
			// Index 0 marks an empty slot, drawn as an underline of length defaultSize at the
			// slot's bottom edge instead of a bitmap.
			if (activity.answerCells[i].index != 0) {
				canvas.drawBitmap(activity.finalLetterBitmaps[activity.answerCells[i].index], realX, realY, whitePaint);
			} else {
				canvas.drawLine(realX, realY + activity.defaultSize, realX + activity.defaultSize, realY
						+ activity.defaultSize, textPaint);
			}
			
			activity.answerCells[i].x = realX;
			activity.answerCells[i].y = realY;
			
			realX = realX + (activity.screenWidth / 8);
		}

		// *** Zona de Botones *** //

		realX = ((activity.screenWidth / 9) - activity.defaultSize) / 2.0F;
		realY = activity.buttonsTop;

		// Declared outside the loop because its final value, 10, is reused below as the y base for
		// the shuffle and finish icons.
		int i;
		for (i = 1; i <= 9; i++) {

			if (activity.rackCells[i].index != 0) {
				canvas.drawBitmap(activity.finalLetterBitmaps[activity.rackCells[i].index], realX, realY, whitePaint);
			} else {
				canvas.drawLine(realX, realY + activity.defaultSize, realX + activity.defaultSize, realY
						+ activity.defaultSize, textPaint);
			}
			
			activity.rackCells[i].x = realX;
			activity.rackCells[i].y = realY;

			realX = realX + (activity.screenWidth / 9);
		}

		// *** PUNTUACION MAXIMA *** //

		float dif = 2;

		if (activity.sizeLevel == 3) {
			dif = 4;
		}

		if (activity.sizeLevel == 2) {
			dif = 1;
		}

		if (activity.sizeLevel == 1) {
			dif = 0;
		}

		// Texto PUNTUACION MAXIMA
		if (activity.sizeLevel == 1) {
			activity.scoreTextX = activity.screenWidth / 4;
		}

		if (activity.sizeLevel > 1) {
			activity.scoreTextX = activity.screenWidth / 3;
		}

		// drawText places text by baseline while drawBitmap places by top-left, so the digit y is
		// moved up next: by defaultSize at level 3, by half that at lower levels.
		activity.scoreTextY = activity.screenHeight / 6;
	
		canvas.drawText("Máximo", activity.scoreTextX, activity.scoreTextY, textPaint);
		
		if (activity.sizeLevel == 3) {
			activity.scoreTextY = activity.scoreTextY - activity.defaultSize;
		}

		if (activity.sizeLevel < 3) {
			activity.scoreTextY = activity.scoreTextY - (activity.defaultSize / 2.0F);
		}

		// Splits the best score into hundreds, tens and units: 347 gives 3, then the remaining 47
		// gives 4 and 7.
		int maxScore = activity.game.getMaxScore();
		int maxUnder1000 = (maxScore / 100);
		maxScore = maxScore - (maxUnder1000 * 100);
		int maxUnder100 = (maxScore / 10);
		int maxUnder10 = maxScore % 10;

		if (activity.sizeLevel < 3) {
			// Gap between the label and the first digit: 2.5 defaultSize below level 3, and dif +
			// 0.5 = 4.5 defaultSize at level 3.
			activity.scoreTextX = activity.scoreTextX + (activity.defaultSize * 2) + (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel == 3) {
			activity.scoreTextX = activity.scoreTextX + (dif * activity.defaultSize) + (activity.defaultSize / 2.0F);
		}
		// Leading zeros are hidden: hundreds only when non-zero, tens when it or hundreds is
		// non-zero, units always. The cursor advances even when a digit is skipped, so 7 appears
		// in the units column with blank space before it.
		if (maxUnder1000 > 0) {
			canvas.drawBitmap(activity.smallNumberBitmaps[maxUnder1000], activity.scoreTextX, activity.scoreTextY, whitePaint);

		}

		if (activity.sizeLevel == 1) {
			activity.scoreTextX = activity.scoreTextX + (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel > 1) {
			activity.scoreTextX = activity.scoreTextX + activity.defaultSize;
		}
		if (maxUnder100 > 0 || maxUnder1000 > 0) {
			canvas.drawBitmap(activity.smallNumberBitmaps[maxUnder100], activity.scoreTextX, activity.scoreTextY, whitePaint);
		}


		if (activity.sizeLevel == 1) {
			activity.scoreTextX = activity.scoreTextX + (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel > 1) {
			activity.scoreTextX = activity.scoreTextX + activity.defaultSize;
		}
		canvas.drawBitmap(activity.smallNumberBitmaps[maxUnder10], activity.scoreTextX, activity.scoreTextY, whitePaint);
		
		if (activity.sizeLevel >= 2) {
			activity.scoreTextX = activity.scoreTextX + (activity.defaultSize * 2);
			activity.scoreTextY = activity.scoreTextY - (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel == 1) {
			activity.scoreTextX = activity.scoreTextX + activity.defaultSize;
			activity.scoreTextY = activity.scoreTextY - (activity.defaultSize / 4.0F);
		}

		// *** TUS PUNTOS *** //

		// Texto TUS PUNTOS
		activity.scoreTextY = activity.screenHeight / 7;
		
		if (activity.sizeLevel == 1) {
			activity.scoreTextY = activity.scoreTextY + activity.defaultSize;
		}

		if (activity.sizeLevel == 2) {
			activity.scoreTextY = activity.scoreTextY + (activity.defaultSize * 2);
		}

		if (activity.sizeLevel == 3) {
			activity.scoreTextY = activity.scoreTextY + (activity.defaultSize * 3);
		}

		if (activity.sizeLevel == 1) {
			activity.scoreTextX = activity.screenWidth / 4;
		}

		if (activity.sizeLevel > 1) {
			activity.scoreTextX = activity.screenWidth / 3;
		}

		canvas.drawText(getResources().getString(R.string.tu), activity.scoreTextX, activity.scoreTextY, textPaint);
		
		if (activity.sizeLevel == 3) {
			activity.scoreTextY = activity.scoreTextY - activity.defaultSize;
		}

		if (activity.sizeLevel < 3) {
			activity.scoreTextY = activity.scoreTextY - (activity.defaultSize / 2.0F);
		}
		
		// Same digit split as the best score; under1000 and under100 are reused for the second
		// copy of the score drawn further down.
		int puntos = activity.totalScore;
		int under1000 = (puntos / 100);
		puntos = puntos - (under1000 * 100);
		int under100 = (puntos / 10);
		int under10 = puntos % 10;

		if (activity.sizeLevel == 1) {
			activity.scoreTextX = activity.scoreTextX + activity.defaultSize;
		}

		if (activity.sizeLevel > 1) {
			// The offset past the label is dif times defaultSize: one at level 2, four at level 3.
			// Level 1 uses one defaultSize.
			activity.scoreTextX = activity.scoreTextX + (activity.defaultSize * dif);
		}
		if (under1000 > 0) {
			canvas.drawBitmap(activity.smallNumberBitmaps[under1000], activity.scoreTextX, activity.scoreTextY, whitePaint);
		}

		if (activity.sizeLevel == 1) {
			activity.scoreTextX = activity.scoreTextX + (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel > 1) {
			activity.scoreTextX = activity.scoreTextX + activity.defaultSize;
		}
		if (under100 > 0 || under1000 > 0) {
			canvas.drawBitmap(activity.smallNumberBitmaps[under100], activity.scoreTextX, activity.scoreTextY, whitePaint);
		}	
		
		if (activity.sizeLevel == 1) {
			activity.scoreTextX = activity.scoreTextX + (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel > 1) {
			activity.scoreTextX = activity.scoreTextX + activity.defaultSize;
		}

		canvas.drawBitmap(activity.smallNumberBitmaps[under10], activity.scoreTextX, activity.scoreTextY, whitePaint);
		
		if (activity.sizeLevel >= 2) {
			activity.scoreTextX = activity.scoreTextX + (activity.defaultSize * 2);
		} else {
			activity.scoreTextX = activity.scoreTextX + activity.defaultSize;
		}
		
		// % puntos obtenidos
		
		int percent = activity.game.getMaxScore() == 0 ? 0 : (activity.totalScore * 100) / activity.game.getMaxScore();
		
		// A percentage of 0 draws nothing, not even the percent icon; 100 draws its hundreds digit
		// first.
		if (percent != 0) {
		
			// 100 splits into 1, 0, 0 because tens uses percent % 100; 25 splits into 0, 2, 5.
			int perUnder1000 = (percent / 100);
			int perUnder100 = (percent % 100) / 10;
			int perUnder10 = percent % 10;
			
			if (perUnder1000 > 0) {
				canvas.drawBitmap(activity.smallNumberBitmaps[perUnder1000], activity.scoreTextX, activity.scoreTextY, whitePaint);
				// Unlike the score rows, the cursor moves only after a drawn hundreds digit, so a
				// two-digit percentage starts right at the cursor.
				activity.scoreTextX = activity.scoreTextX + (activity.sizeLevel == 1 ? activity.defaultSize / 2.0F : activity.defaultSize);
			}

			if (perUnder100 > 0 || perUnder1000 > 0) {
				canvas.drawBitmap(activity.smallNumberBitmaps[perUnder100], activity.scoreTextX, activity.scoreTextY, whitePaint);
			}
			
	
			if (activity.sizeLevel == 1) {
				activity.scoreTextX = activity.scoreTextX + (activity.defaultSize / 2.0F);
			}
	
			if (activity.sizeLevel > 1) {
				activity.scoreTextX = activity.scoreTextX + activity.defaultSize;
			}
			canvas.drawBitmap(activity.smallNumberBitmaps[perUnder10], activity.scoreTextX, activity.scoreTextY, whitePaint);
			
			// Icono de punto
			if (activity.sizeLevel >= 2) {
				activity.scoreTextX = activity.scoreTextX + (activity.defaultSize);
			} else {
				activity.scoreTextX = activity.scoreTextX + (activity.defaultSize / 2.0F);
			}
			
			canvas.drawBitmap(activity.percentIcon, activity.scoreTextX, activity.scoreTextY, whitePaint);
		}

		// *** PUNTOS POR PALABRA *** //

		int timerHundreds = activity.timerValue / 100;
		int timerTens = (activity.timerValue - (timerHundreds * 100)) / 10;
		int timerUnits = activity.timerValue % 10;

		if (timerHundreds > 0) {
			canvas.drawBitmap(activity.numberBitmaps[timerHundreds], (activity.screenWidth / 2)
					- (activity.defaultSize * 4), topOffset + activity.boardX, whitePaint);
		}

		// At 10 or below, tens and units switch to the red set. Tens is always drawn, so 7 shows
		// as 07; hundreds stays in the normal set.
		if (activity.timerValue <= 10) {
			canvas.drawBitmap(activity.redNumberBitmaps[timerTens], (activity.screenWidth / 2)
					- (activity.defaultSize * 2), topOffset + activity.boardX, whitePaint);
			canvas.drawBitmap(activity.redNumberBitmaps[timerUnits], (activity.screenWidth / 2),
					topOffset + activity.boardX, whitePaint);
		} else {
			canvas.drawBitmap(activity.numberBitmaps[timerTens], (activity.screenWidth / 2)
					- (activity.defaultSize * 2), topOffset + activity.boardX, whitePaint);
			canvas.drawBitmap(activity.numberBitmaps[timerUnits], (activity.screenWidth / 2),
					topOffset + activity.boardX, whitePaint);
		}

		// *** TUS PUNTOS *** //

		int totalUnits = activity.totalScore % 10;

		// This draws a second copy of the current score. realX and realY still hold where the rack
		// loop left them: one column past the ninth rack slot, at buttonsTop.
		if (under1000 > 0) {
			canvas.drawBitmap(activity.smallNumberBitmaps[under1000], realX, realY, whitePaint);
		}

		if (activity.sizeLevel == 1) {
			realX = realX + (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel > 1) {
			realX = realX + activity.defaultSize;
		}

		if (under100 > 0 || under1000 > 0) {
			canvas.drawBitmap(activity.smallNumberBitmaps[under100], realX, realY, whitePaint);
		}

		if (activity.sizeLevel == 1) {
			realX = realX + (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel > 1) {
			realX = realX + activity.defaultSize;
		}		
		
		canvas.drawBitmap(activity.smallNumberBitmaps[totalUnits], realX, realY, whitePaint);

		// Last-word anchor: x is width/2 - width/5 at every level; y is the circle's centre height
		// plus height/5 (level 3), 3 defaultSize (level 2) or 2 defaultSize (level 1).
		if (activity.sizeLevel == 3) {
			realX = (activity.screenWidth / 2) - (activity.screenWidth / 5);
			realY = topOffset + activity.boardX + (activity.screenHeight / 5);
		}

		if (activity.sizeLevel == 2) {
			realX = (activity.screenWidth / 2) - (activity.screenWidth / 5);
			realY = topOffset + activity.boardX + (activity.defaultSize * 3);
		}

		if (activity.sizeLevel == 1) {
			realX = (activity.screenWidth / 2) - (activity.screenWidth / 5);
			realY = topOffset + activity.boardX + (activity.defaultSize * 2);
		}

		// *** ULTIMA PALABRA *** //

		if (activity.lastWord.length() >= 6 && activity.lastWord.length() < 9) {
			textPaint.setColor(Color.GREEN);
			canvas.drawText(activity.lastWord, realX, realY, textPaint);
		} else if (activity.lastWord.length() == 9) {
			textPaint.setColor(Color.RED);
			canvas.drawText(activity.lastWord, realX, realY, textPaint);
		} else {
			canvas.drawText(activity.lastWord, realX, realY, textPaint);
		}

		// *** PUNTOS ULTIMA PALABRA *** //

		if (activity.sizeLevel == 3) {
			realY = realY - activity.defaultSize;
			realX = realX + ((dif * 3) / 2) * activity.defaultSize;
		}

		if (activity.sizeLevel == 2) {
			realY = realY - (activity.defaultSize / 2.0F);
			realX = realX + (dif * 3) * activity.defaultSize;
		}

		if (activity.sizeLevel == 1) {
			realY = realY - (activity.defaultSize / 2.0F);
			realX = realX + 2 * activity.defaultSize;
		}

		int prevPtsOver10 = activity.lastValue / 10;
		int prevPtsUnder10 = activity.lastValue % 10;

		// Nothing is drawn for 0. The tens digit is hidden when zero, so 7 draws one digit and 23
		// draws two.
		if (activity.lastValue > 0) {
			           
	        if (prevPtsOver10 > 0) {
				canvas.drawBitmap(activity.smallNumberBitmaps[prevPtsOver10], realX, realY, whitePaint);
	        }
	        
	        if (activity.sizeLevel == 1) {
				realX = realX + (activity.defaultSize / 2.0F);
			}
	
			if (activity.sizeLevel > 1) {
				realX = realX + activity.defaultSize;
			}
	        
			canvas.drawBitmap(activity.smallNumberBitmaps[prevPtsUnder10], realX, realY, whitePaint);
		}

		// BARRA
		if (activity.sizeLevel == 1) {
			realX = realX + (activity.defaultSize / 2.0F);
		}

		if (activity.sizeLevel > 1) {
			realX = realX + activity.defaultSize;
		}

		canvas.drawBitmap(activity.barIcon, realX, realY, whitePaint);

		if (activity.sizeLevel == 1) {
			realX = realX + (activity.defaultSize / 2.0F);
		}

		// Gap after the bar before the target value: 1.5 defaultSize above level 1, half
		// defaultSize at level 1.
		if (activity.sizeLevel > 1) {
			realX = realX + (activity.defaultSize + (activity.defaultSize / 2.0F));
		}

		int secondWordOver10 = activity.targetValue / 10;
		int secondWordUnder10 = activity.targetValue % 10;

		// Same rule as the last-word points: nothing for 0, and tens hidden when zero.
		if (activity.targetValue > 0) {
			if (secondWordOver10 > 0) {
				canvas.drawBitmap(activity.smallNumberBitmaps[secondWordOver10], realX, realY, whitePaint);
			}
	        
	        if (activity.sizeLevel == 1) {
				realX = realX + (activity.defaultSize / 2.0F);
			}
	
			if (activity.sizeLevel > 1) {
				realX = realX + activity.defaultSize;
			}
			canvas.drawBitmap(activity.smallNumberBitmaps[secondWordUnder10], realX, realY, whitePaint);
		}

		// *** BARAJAR *** //
		activity.shuffleY = doubleOffset(i, activity.boardX);
		activity.shuffleX = offsetForward(originX, activity.boardX);
		canvas.drawBitmap(activity.okIcon, activity.shuffleX, activity.shuffleY, whitePaint);

		// *** FINALIZAR *** //
		activity.finishX = offsetBack(originX, activity.boardX);
		activity.finishY = doubleOffset(i, activity.boardX);
		canvas.drawBitmap(activity.exitIcon, activity.finishX, activity.finishY, whitePaint);
	}

	private float offsetBack(float realX2, int boardX2) {
		return realX2 - boardX2;
	}

	private float offsetForward(float realX2, int boardX2) {
		return boardX2 + realX2;
	}

	private float doubleOffset(int topOffset, int boardX2) {
		return topOffset + boardX2 * 2;
	}

	/**
	 * Returns x on a circle of radius boardX centred on lastX, at angle 2π*idx/22 measured from
	 * the top and going right: idx 0 and idx 11 both give lastX.
	 */
	private float sinusoidalPosition(float lastX, int boardX, int idx) {
		return (float) (lastX + (boardX * Math.sin((Math.PI * 2 * idx) / 22.0)));
	}

	/**
	 * Returns y on the same circle, measured down from the top point: idx 0 gives topOffset and
	 * idx 11 gives topOffset + 2*boardX, so with boardX 100 that is 200 below.
	 */
	private float cosinePosition(int topOffset, int boardX, int idx) {
		return (float) (topOffset + boardX - (boardX * Math.cos((Math.PI * 2 * idx) / 22.0)));
	}
	
	/**
	 * Puts a letter index into rack slot 1, takes its letter from AppConfig.letters, and asks for
	 * a redraw.
	 */
	protected void setFirstCard(int card) {
		
		activity.rackCells[1].index = card;
		activity.rackCells[1].letter = AppConfig.letters[activity.rackCells[1].index];	

		invalidate();
	}
	
	/**
	 * Moves a letter from the given answer slot to the first empty rack slot from 2 to 9, then
	 * clears the answer slot to index 0. If no rack slot from 2 to 9 is empty, neither row
	 * changes.
	 */
	protected void placeCard(int selectedintCard, int slot) {
					
		for (int i = 2; i <= 9; i++) {
			if (activity.rackCells[i].index == 0) {
				activity.rackCells[i].index = selectedintCard;
				activity.rackCells[i].letter = AppConfig.letters[selectedintCard];
				activity.answerCells[slot].index = 0;
				activity.answerCells[slot].letter = AppConfig.letters[0];
				break;
			}
		}

	}
}
