/*
 * Paints the whole match screen from the fields of its JuegoActivity and writes layout results
 * back into that activity. Each onDraw records the canvas size and stretches the background over
 * it. It then places 22 letter tiles on a circle, followed by 8 answer boxes, 9 rack slots, both
 * players' names, scores and turn icons, the timer, the word being built with its points, the
 * running total and two buttons. The coordinates it stores on letterSlots, answerLetters,
 * wordSlots and the button fields come from the latest draw. Two helpers move letters into the
 * rack.
 */
package es.sydevik.enroscate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;

public class TableroView extends View {
    /**
     * One paint is shared by every bitmap draw; onDraw sets it to white each frame.
     */
    Paint bitmapPaint = new Paint();
	Paint textPaint = new Paint();
	Paint highlightTextPaint = new Paint();
	/**
	 * Top offset of the letter circle; onDraw resets it to 2 each frame, and the timer and word
	 * box are positioned from it.
	 */
	int baseY = 0;
	final JuegoActivity activity;

    public TableroView(JuegoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        float currY = 0.0f;
    	float currX = 0.0f;
    	
    	// Canvas size is copied to the activity on every frame, and all later positions are
    	// derived from it, so the layout follows the current canvas.
    	this.activity.screenWidth = canvas.getWidth();
    	this.activity.screenHeight = canvas.getHeight();
        
        bitmapPaint.setColor(Color.WHITE);
        
        // Text colour is reset on every frame because the current-word branch may leave textPaint
        // green or red.
        this.textPaint.setColor(Color.parseColor("#1D2857"));
        // Plain text size comes from the activity, so the names, labels and current word scale
        // with its sizeLevel setup.
        this.textPaint.setTextSize(this.activity.textSize);

        this.highlightTextPaint.setColor(Color.parseColor("#1D2857"));
        this.highlightTextPaint.setTextSize(this.activity.largeTextSize);
        
        canvas.drawColor(Color.WHITE);
        
    	// We define the source and destination rects 
    	// to work with  
    	Rect srcRect = new Rect(0, 0, this.activity.background.getWidth(), this.activity.background.getHeight());
    	// The source rect covers the whole background bitmap and the destination the whole canvas,
    	// so the image is scaled to fill the screen without keeping its aspect ratio.
    	Rect dstRect = new Rect(0, 0, this.activity.screenWidth, this.activity.screenHeight);
    	
        // Draw background
        canvas.drawBitmap(this.activity.background, srcRect, dstRect, bitmapPaint);

        // Draw circle for letters
    	this.baseY = 2;
    	// Tiles are drawn from their top-left corner, so the circle's top tile is shifted one cell
    	// left of the centre line; e.g. width 720 and cellSize 60 give 360 - 60 = 300.
    	final float centerX = (this.activity.screenWidth / 2) - this.activity.cellSize;
    	
        currX = centerX;
        currY = this.baseY;
        // Slots 1 to 22 are drawn and slot 0 is skipped. The next tile's position is computed
        // after the current one is drawn, so slot 1 sits at the top and slot n sits at angle
        // 2π(n-1)/22, clockwise. For example, with radius originX 200, slot 2 lands at centerX +
        // 56.3 and y 10.1, and slot 12 lands at centerX and y 402, the bottom.
        for (int index = 1; index <= 22; index++) {
        	Bitmap currBitmap;
        	// The hit count picks the bitmap set: 1 uses vLetterBitmaps and 3 uses mLetterBitmaps.
        	// Any other count, including 0 and 2, uses the plain letterBitmaps.
        	if (this.activity.letterSlots[index].hits == 1) {
        		currBitmap = this.activity.vLetterBitmaps[this.activity.letterSlots[index].index];
        	} else if (this.activity.letterSlots[index].hits == 3) {
        		currBitmap = this.activity.mLetterBitmaps[this.activity.letterSlots[index].index];
        	} else {
        		currBitmap = this.activity.letterBitmaps[this.activity.letterSlots[index].index];
        	}
        	
        	canvas.drawBitmap(currBitmap, currX, currY, bitmapPaint);
        	// The slot's stored top-left is the one just drawn, so its coordinates match the
        	// screen from this frame on.
        	this.activity.letterSlots[index].x = currX;
        	this.activity.letterSlots[index].y = currY;
        	// originX serves as the circle radius here and for the timer's y and the button
        	// offsets below.
        	currX = circleX(centerX, this.activity.originX, index);
        	currY = circleY(this.baseY, this.activity.originX, index);
        }
    	
    	// Draw final word boxes
    	final float answerY = this.activity.letterAreaBottom;
        // Answer boxes sit in eight columns of screenWidth/8, each offset by a quarter of the
        // column's spare width. For example, 720 wide with cellSize 60 gives (90 - 60) / 4 = 7.5,
        // then 97.5, 187.5 and so on.
        currX = (this.activity.screenWidth / 8 - this.activity.cellSize) / 4.0f;
        for (int index = 1; index <= 8; index++) {
        	// A letter index of 0 marks an empty box, which is shown as an underline along the
        	// bottom of the cell instead of a tile.
        	if (this.activity.answerLetters[index].index != 0) {
	        	final Bitmap currBitmap = this.activity.finalLetterBitmaps[this.activity.answerLetters[index].index];
	        	canvas.drawBitmap(currBitmap, currX, answerY, bitmapPaint);
        	} else {
        		canvas.drawLine(currX, answerY + this.activity.cellSize, currX + this.activity.cellSize, answerY + this.activity.cellSize, this.textPaint);
        	}
        	
        	// Coordinates are stored for empty boxes too, so every box has a position after the
        	// first draw.
        	this.activity.answerLetters[index].x = currX;
        	this.activity.answerLetters[index].y = answerY;
        	currX = currX + (this.activity.screenWidth / 8);
        }
        
        // Draw word slot boxes
    	currY = this.activity.lowerAreaY;
        // Rack slots use nine columns of screenWidth/9, offset by half the spare width. For
        // example, 720 wide with cellSize 60 gives (80 - 60) / 2 = 10, then 90, 170 and so on.
        currX = (this.activity.screenWidth / 9 - this.activity.cellSize) / 2.0f;
        // rackIndex is declared outside the loop because its final value, 10, is reused below to
        // place the two buttons.
        int rackIndex;
        for (rackIndex = 1; rackIndex <= 9; rackIndex++) {
        	if (this.activity.wordSlots[rackIndex].index != 0) {
	        	final Bitmap currBitmap = this.activity.finalLetterBitmaps[this.activity.wordSlots[rackIndex].index];
	        	canvas.drawBitmap(currBitmap, currX, currY, bitmapPaint);
        	} else {
        		canvas.drawLine(currX, currY + this.activity.cellSize, currX + this.activity.cellSize, currY + this.activity.cellSize, this.textPaint);
        	}
        	
        	this.activity.wordSlots[rackIndex].x = currX;
        	this.activity.wordSlots[rackIndex].y = currY;
        	currX = currX + (this.activity.screenWidth / 9);
        }

    	// Placar contrincante
    	float multiplierFactor = 2.0f;
    	if (this.activity.sizeLevel == 3) multiplierFactor = 4.0f;
    	if (this.activity.sizeLevel == 2) multiplierFactor = 1.0f;
    	if (this.activity.sizeLevel == 1) multiplierFactor = 0.0f;
    	// Score column starts at a quarter of the width on level 1 and a third above it. Lower
    	// levels leave scoreTextX as the previous frame left it.
    	if (this.activity.sizeLevel == 1) this.activity.scoreTextX = this.activity.screenWidth / 4;
    	if (this.activity.sizeLevel > 1) this.activity.scoreTextX = this.activity.screenWidth / 3;
    	this.activity.scoreTextY = this.activity.screenHeight / 6;
        canvas.drawText(AnalyticsHelper.opponentName(this.activity.gameState), this.activity.scoreTextX, this.activity.scoreTextY, textPaint);

        // Score and icon for rival
        if (this.activity.sizeLevel == 3) this.activity.scoreTextY -= this.activity.cellSize;
        if (this.activity.sizeLevel < 3) this.activity.scoreTextY -= (this.activity.cellSize / 2.0f);
        int rivalScore = AnalyticsHelper.getRivalScore(this.activity.gameState);
        // Score is split into hundreds, tens and units; e.g. 207 becomes 2, then 7 left over,
        // giving tens 0 and units 7.
        int rivalHundreds = rivalScore / 100;
        rivalScore -= (rivalHundreds * 100);
        int rivalDecimal = rivalScore / 10;
        int rivalUnits = rivalScore % 10;
        // Digits start to the right of the name. On level 1 they are one cell right and step half
        // a cell per digit. Above level 1 they are cellSize × multiplierFactor right and step a
        // full cell. For example, level 2, width 720 and cellSize 60 put the digits at 300, 360
        // and 420.
        if (this.activity.sizeLevel == 1) this.activity.scoreTextX += this.activity.cellSize;
        if (this.activity.sizeLevel > 1) this.activity.scoreTextX += (this.activity.cellSize * multiplierFactor);
        // Leading zeros are hidden: hundreds need a non-zero hundreds digit, and tens need either
        // digit non-zero. The units digit is always drawn, so 7 shows as "7" and 207 as "207".
        if (rivalHundreds > 0) canvas.drawBitmap(this.activity.smallNumberBitmaps[rivalHundreds], this.activity.scoreTextX, this.activity.scoreTextY, bitmapPaint);
        if (this.activity.sizeLevel == 1) this.activity.scoreTextX += (this.activity.cellSize / 2.0f);
        if (this.activity.sizeLevel > 1) this.activity.scoreTextX += (this.activity.cellSize);
        if (rivalDecimal > 0 || rivalHundreds > 0) canvas.drawBitmap(this.activity.smallNumberBitmaps[rivalDecimal], this.activity.scoreTextX, this.activity.scoreTextY, bitmapPaint);
        if (this.activity.sizeLevel == 1) this.activity.scoreTextX += (this.activity.cellSize / 2.0f);
        if (this.activity.sizeLevel > 1) this.activity.scoreTextX += (this.activity.cellSize);
        canvas.drawBitmap(this.activity.smallNumberBitmaps[rivalUnits], this.activity.scoreTextX, this.activity.scoreTextY, bitmapPaint);
        // Turn icon sits two cells past the units digit and half a cell higher on levels 2 and up.
        // On level 1 it is one cell past and a quarter cell higher.
        if (this.activity.sizeLevel >= 2) {
        	this.activity.scoreTextX += 2.0f * (this.activity.cellSize);
        	this.activity.scoreTextY -= (this.activity.cellSize / 2.0f);
        }
        if (this.activity.sizeLevel == 1) {
        	this.activity.scoreTextX += this.activity.cellSize;
        	this.activity.scoreTextY -= (this.activity.cellSize / 4.0f);
        }
        canvas.drawBitmap(this.activity.turnIconBitmaps[AnalyticsHelper.opponentTurns(this.activity.gameState)], this.activity.scoreTextX, this.activity.scoreTextY, bitmapPaint);

        // Label for player
        this.activity.scoreTextY = this.activity.screenHeight / 7;
        if (this.activity.sizeLevel == 1) this.activity.scoreTextY += this.activity.cellSize;
        if (this.activity.sizeLevel == 2) this.activity.scoreTextY += 2.0f * this.activity.cellSize;
        if (this.activity.sizeLevel == 3) this.activity.scoreTextY += 3.0f * this.activity.cellSize;
    	if (this.activity.sizeLevel == 1) this.activity.scoreTextX = this.activity.screenWidth / 4;
    	if (this.activity.sizeLevel > 1) this.activity.scoreTextX = this.activity.screenWidth / 3;
        canvas.drawText(getResources().getString(R.string.tu), this.activity.scoreTextX, this.activity.scoreTextY, textPaint);
        
        // Score and icon for player
        if (this.activity.sizeLevel == 3) this.activity.scoreTextY -= this.activity.cellSize;
        if (this.activity.sizeLevel < 3) this.activity.scoreTextY -= (this.activity.cellSize / 2.0f);
        // Same digit split and leading-zero rule as the rival's score.
        int ownScore = AnalyticsHelper.getOwnScore(this.activity.gameState);
        int ownHundreds = ownScore / 100;
        ownScore -= (ownHundreds * 100);
        int ownDecimal = ownScore / 10;
        int ownUnits = ownScore % 10;
        if (this.activity.sizeLevel == 1) this.activity.scoreTextX += this.activity.cellSize;
        if (this.activity.sizeLevel > 1) this.activity.scoreTextX += (this.activity.cellSize * multiplierFactor);
        if (ownHundreds > 0) canvas.drawBitmap(this.activity.smallNumberBitmaps[ownHundreds], this.activity.scoreTextX, this.activity.scoreTextY, bitmapPaint);
        if (this.activity.sizeLevel == 1) this.activity.scoreTextX += (this.activity.cellSize / 2.0f);
        if (this.activity.sizeLevel > 1) this.activity.scoreTextX += (this.activity.cellSize);
        if (ownDecimal > 0 || ownHundreds > 0) canvas.drawBitmap(this.activity.smallNumberBitmaps[ownDecimal], this.activity.scoreTextX, this.activity.scoreTextY, bitmapPaint);
        if (this.activity.sizeLevel == 1) this.activity.scoreTextX += (this.activity.cellSize / 2.0f);
        if (this.activity.sizeLevel > 1) this.activity.scoreTextX += (this.activity.cellSize);
        canvas.drawBitmap(this.activity.smallNumberBitmaps[ownUnits], this.activity.scoreTextX, this.activity.scoreTextY, bitmapPaint);
        if (this.activity.sizeLevel >= 2) this.activity.scoreTextX += 2.0f * (this.activity.cellSize);
        else this.activity.scoreTextX += this.activity.cellSize;
        // Player's turn icon is indexed by the turn number plus one, while the rival's uses
        // opponentTurns as is.
        canvas.drawBitmap(this.activity.turnIconBitmaps[AnalyticsHelper.getTurnNumber(this.activity.gameState) + 1], this.activity.scoreTextX, this.activity.scoreTextY, bitmapPaint);
        	
        // Draw timer box
        int timerDecimal = this.activity.secondsLeft / 10;
        int timerUnits = this.activity.secondsLeft % 10;
        if (this.activity.secondsLeft <= 10) {
        	// Digits sit at the circle's vertical centre, baseY + radius, with the tens digit two
        	// cells left of the midline and the units at the midline.
        	canvas.drawBitmap(this.activity.redNumberBitmaps[timerDecimal], (this.activity.screenWidth / 2) - (2.0f * this.activity.cellSize), this.baseY + this.activity.originX, bitmapPaint);
    		canvas.drawBitmap(this.activity.redNumberBitmaps[timerUnits], this.activity.screenWidth / 2, this.baseY + this.activity.originX, bitmapPaint);
        } else {
        	canvas.drawBitmap(this.activity.numberBitmaps[timerDecimal], (this.activity.screenWidth / 2) - (2.0f * this.activity.cellSize), this.baseY + this.activity.originX, bitmapPaint);
    		canvas.drawBitmap(this.activity.numberBitmaps[timerUnits], this.activity.screenWidth / 2, this.baseY + this.activity.originX, bitmapPaint);
        }
		
    	// Draw word box
		if (this.activity.sizeLevel == 3) {
			currY = this.baseY + this.activity.originX + (this.activity.screenHeight / 5);
	    	currX = (this.activity.screenWidth / 2) - (this.activity.screenWidth / 5);
		}
		if (this.activity.sizeLevel == 2) {
			currY = this.baseY + this.activity.originX + (3.0f * this.activity.cellSize);
	    	currX = (this.activity.screenWidth / 2) - (this.activity.screenWidth / 5);
		}
		if (this.activity.sizeLevel == 1) {
			currY = this.baseY + this.activity.originX + (2.0f * this.activity.cellSize);
	    	currX = (this.activity.screenWidth / 2) - (this.activity.screenWidth / 5);
		}

		// Draw current word
		if (this.activity.currentWord.length() >= 6 && this.activity.currentWord.length() < 9) {
	    	textPaint.setColor(Color.GREEN);
	    	canvas.drawText(this.activity.currentWord, currX, currY, textPaint);
    	} else if (this.activity.currentWord.length() == 9) {
	    	textPaint.setColor(Color.RED);
	    	canvas.drawText(this.activity.currentWord, currX, currY, textPaint);
    	} else {
    		canvas.drawText(this.activity.currentWord, currX, currY, textPaint);
    	}
    	
		// Draw word points
		if (this.activity.sizeLevel == 3) {
			currY -= (this.activity.cellSize);
			currX += ((3.0f * multiplierFactor) / 2) * this.activity.cellSize;
		}
		if (this.activity.sizeLevel == 2) {
			currY -= (this.activity.cellSize / 2.0f);
			currX += (4.0f) * this.activity.cellSize;
		}
		if (this.activity.sizeLevel == 1) {
			currY -= (this.activity.cellSize / 2.0f);
			currX += (3.0f * this.activity.cellSize);
		}
		// For example, 14 splits into 1 and 4. A score of 0 draws nothing, and the tens digit is
		// skipped below 10.
		int currentPointsDecimal = this.activity.currentScore / 10;
		int currentPointsUnits = this.activity.currentScore % 10;
		
		if (this.activity.currentScore > 0) {
			if (currentPointsDecimal > 0) {
				canvas.drawBitmap(this.activity.smallNumberBitmaps[currentPointsDecimal], currX, currY, bitmapPaint);
			}
			// The units step happens even when the tens digit was skipped, so a single digit still
			// lands in the units column.
			if (this.activity.sizeLevel == 1) currX += (this.activity.cellSize / 2.0f);
			if (this.activity.sizeLevel > 1) currX += this.activity.cellSize;
			canvas.drawBitmap(this.activity.smallNumberBitmaps[currentPointsUnits], currX, currY, bitmapPaint);
		}

        // Draw score box
    	if (this.activity.sizeLevel == 1) {
    		currX = (this.activity.screenWidth / 2) - (this.activity.screenWidth / 5);
        	currY += this.activity.cellSize;
    	} else {
    		currX = (this.activity.screenWidth / 2) - (this.activity.screenWidth / 10);
        	currY += (2.0f) * this.activity.cellSize;
    	}
    	// For example, 153 splits into 1, 5 and 3. Hundreds and tens follow the same leading-zero
    	// rule as the other scores.
    	int currentTotalHundreds = this.activity.totalScore / 100;
		int currentTotalDecimal = (this.activity.totalScore - (currentTotalHundreds * 100)) / 10;
		int currentTotalUnits = this.activity.totalScore % 10;
		
		if (currentTotalHundreds > 0) canvas.drawBitmap(this.activity.smallNumberBitmaps[currentTotalHundreds], currX, currY, bitmapPaint);
		if (this.activity.sizeLevel == 1) currX += (this.activity.cellSize / 2.0f);
		if (this.activity.sizeLevel > 1) currX += this.activity.cellSize;
		if (currentTotalDecimal > 0 || currentTotalHundreds > 0) {
			canvas.drawBitmap(this.activity.smallNumberBitmaps[currentTotalDecimal], currX, currY, bitmapPaint);
		}
    	if (this.activity.sizeLevel == 1) currX += (this.activity.cellSize / 2.0f);
    	if (this.activity.sizeLevel > 1) currX += this.activity.cellSize;
		canvas.drawBitmap(this.activity.smallNumberBitmaps[currentTotalUnits], currX, currY, bitmapPaint);

        // Buttons just below the letter circle, at either side of it
        this.activity.nextButtonY = diagonalOffset(rackIndex, this.activity.originX);
        this.activity.nextButtonX = addOffset(centerX, this.activity.originX);
        canvas.drawBitmap(this.activity.okIcon, this.activity.nextButtonX, this.activity.nextButtonY, bitmapPaint);
        
        this.activity.endTurnX = subtractOffset(centerX, this.activity.originX);
        this.activity.endTurnY = diagonalOffset(rackIndex, this.activity.originX);
        canvas.drawBitmap(this.activity.exitIcon, this.activity.endTurnX, this.activity.endTurnY, bitmapPaint);
    }
    
    /**
     * Shifts an x position left by offset; used for the exit button.
     */
    private float subtractOffset(float currX, int offset) {
		return currX - offset;
	}
	

	/**
	 * Shifts an x position right by offset; used for the OK button.
	 */
	private float addOffset(float currX, int offset) {
		return offset + currX;
	}

	/**
	 * Returns base plus twice offset, i.e. a circle diameter below base; e.g. 10 and 200 give 410.
	 */
	private float diagonalOffset(int base, int offset) {
		return base + (2 * offset);
	}
	
	/**
	 * X of the point at angle 2π·index/22 clockwise from the top on a circle of the given radius,
	 * where initX is the x of the topmost point.
	 */
	private float circleX(float initX, int circleRadius, int index) {
		return (float) (initX + (circleRadius * Math.sin((2 * Math.PI * index) / 22.0)));
	}
	
	/**
	 * Y of that same point: index 0 gives baseY, the top, and index 11 gives baseY + 2 × radius,
	 * the bottom.
	 */
	private float circleY(int baseY, int circleRadius, int index) {
		return (float) (baseY + circleRadius - (circleRadius * Math.cos((2 * Math.PI * index) / 22.0)));
	}

    /**
     * Overwrites rack slot 1 with the given letter index and its AppConfig letter, whatever the
     * slot held before, then requests a redraw.
     */
    protected void placeFirstRackPiece(int tappedIndex) {
		this.activity.wordSlots[1].index = tappedIndex;
		this.activity.wordSlots[1].letter = AppConfig.letters[this.activity.wordSlots[1].index];

		invalidate();
	}
	
	/**
	 * Puts letterIndex into the first empty rack slot among 2 to 9, leaving slot 1 out. It also
	 * clears the answer box at tappedIndex to letter index 0. When slots 2 to 9 are all full,
	 * nothing changes. There is no invalidate here, so the change shows at the next onDraw.
	 */
	protected void moveToRack(int letterIndex, int tappedIndex) {
		for (int index = 2; index <= 9; index++) {
			if (this.activity.wordSlots[index].index == 0) {
				this.activity.wordSlots[index].index = letterIndex;
				this.activity.wordSlots[index].letter = AppConfig.letters[letterIndex];
				this.activity.answerLetters[tappedIndex].index = 0;
				this.activity.answerLetters[tappedIndex].letter = AppConfig.letters[0];
				break;
			}
		}
	}
}
