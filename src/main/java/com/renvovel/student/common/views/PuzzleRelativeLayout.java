/*
 * A drag-and-drop picture puzzle view. On its first layout it computes an mColumn by mColumn grid
 * of target cells, draws divider lines between them, and adds one ImageView per piece at its
 * solved cell. startPuzzleGame scatters the pieces above or below the board with an animated move.
 * touchListener picks the touched piece, and onTouchEvent drags it and, on release, snaps it home
 * if its center lies within a sixth of a cell of its target. mCoordList holds every piece's
 * current left and top, and onLayout re-applies them while canLay is true, so extra layout passes
 * never undo a drag. setColumn, setPuzzleWidth, setBitMap and setClickView must all run before the
 * first layout.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.ImageCorrectLoaction;
import com.renvovel.student.modules.pk.bean.ImagePiece;
import com.renvovel.student.modules.pk.bean.ImageSpliterUtils;
import com.renvovel.student.modules.pk.bean.PuzzleCurrentCoord;
import com.renvovel.student.modules.pk.bean.PuzzleItemBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 拼图竞赛自定义拼图控件
 **/

public class PuzzleRelativeLayout extends RelativeLayout {
    /**
     * Board frame from the inflated layout; its offset plus its parent's gives the board origin
     * inside this view.
     */
    private FrameLayout mGameLayout;
    private LinearLayout mGameLayoutParent;
    /**
     * Board side in pixels from setPuzzleWidth, used both to split the bitmap and to size each
     * cell.
     */
    private int mWidth;
    /**
     * Pieces per row and per column, so the board holds mColumn * mColumn pieces.
     */
    private int mColumn = 2;
    /**
     * Top-left of cell (0,0): board origin plus the scaled inset DistantS.
     */
    private int layoutT;
    private int layoutL;
    /**
     * Board origin in this view's coordinates, captured once in onLayout.
     */
    private int layoutAllT;
    private int layoutAllL;
    int[] dragPosition = new int[2];
    int[] centerPosition = new int[2];
    /**
     * Side of one square cell in pixels, recomputed in initItem.
     */
    private float puzzleWidth = 200;
    /**
     * Only its length is read, as the grid size in initItem.
     */
    private ImageView puzzleImageView[][];
    private List<ImagePiece> mPiecesList;
    /**
     * Current left and top of each piece, indexed like imageList; onLayout and every move keep it
     * in step with the views.
     */
    private PuzzleCurrentCoord[] mCoordList;
    private int lineWidth = 2;
    /**
     * Target cell data in row-major order; onTouchEvent indexes it by a piece's tag.
     */
    private List<PuzzleItemBean> puzzleList;
    /**
     * Target top and left per cell in row-major order; the start, reset and help paths index it by
     * list position.
     */
    private List<ImageCorrectLoaction> loactionList;
    /**
     * 正确答案个数
     **/
    private int rightCount = 0;
    /**
     * Set after the one-time grid and piece setup so later layouts only re-place pieces.
     */
    private boolean onceL;
    /**
     * Offset of the finger from the dragged piece's top-left at ACTION_DOWN, so the piece keeps
     * its grip point instead of jumping under the finger.
     */
    int lastX;
    int lastY;
    /**
     * Piece being dragged; set by the first piece that sees ACTION_DOWN and cleared on ACTION_UP
     * or ACTION_CANCEL.
     */
    private View curView;
    /**
     * Returns false so the touch is not consumed by the piece and this layout's onTouchEvent can
     * run the drag.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The pause and restart controls are blocked for the whole touch and are re-enabled
            // only on ACTION_UP or ACTION_CANCEL in onTouchEvent.
            unClick();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A second finger on another piece is ignored while one drag is active;
                    // bringing the piece to front makes it draw above the others while moving.
                    if (curView == null) {
                        curView = v;
                        bringChildToFront(v);
                    }
                    break;
            }
            return false;
        }
    };
    private boolean canLay = true;//保证重画过程中不受其他方法影响
    /**
     * Dereferenced without a null check when the puzzle completes or restarts, so it must be set
     * before play.
     */
    private onPlayStateListener listener;
    //6以上拼图使用以下变量
    Timer forTimer;
    /**
     * Index of the piece the next forhandler message acts on; it wraps back to 0 after the last
     * piece.
     */
    private int forCount = 0;

    /**
     * restartPuzzle fires after a reset's countdown has re-scattered the pieces; upDateResult
     * fires once every piece has finished its placed animation.
     */
    public interface onPlayStateListener {
        void restartPuzzle();

        void upDateResult();
    }

    /**
     * Piece views in mPiecesList order; position i pairs with mCoordList[i] and loactionList[i].
     */
    private List<ImageView> imageList = new ArrayList<ImageView>();

    public PuzzleRelativeLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The grid setup needs the inflated children's final positions, so it waits for the first
        // layout instead of the constructor.
        if (!onceL) {
            layoutAllT = mGameLayoutParent.getTop() + mGameLayout.getTop();
            layoutAllL = mGameLayoutParent.getLeft() + mGameLayout.getLeft();
            initItem();
            initRightPuzzleView();
            onceL = true;
        }
        if (imageList != null && imageList.size() > 0 && mCoordList != null) {
            // canLay is cleared while pieces are being repositioned so a layout pass in that
            // window does not push them back to stale coordinates.
            if (canLay) {
                for (int i = 0; i < mCoordList.length; i++) {
                    imageList.get(i).layout(mCoordList[i].getCurrentL(), mCoordList[i].getCurrentT(), mCoordList[i].getCurrentL() + ((int) puzzleWidth), mCoordList[i].getCurrentT() + ((int) puzzleWidth));
                }
            }
        }
    }

    private void initItem() {
        // Example: mWidth 600, mColumn 3, lineWidth 2 gives (600 - 4) / 3 = 198.67 pixels per
        // cell.
        puzzleWidth = (float) (mWidth - (mColumn - 1) * lineWidth) / mColumn;
        int[] iss = new int[mColumn];
        puzzleImageView = new ImageView[iss.length][iss.length];
        // Inset equal to 33/1042 of the width returned by DisplayUtil.getWidthInPx, so it scales
        // with that width.
        float DistantS = 33 * DisplayUtil.getWidthInPx(getContext()) / 1042f;
        layoutT = (int) (layoutAllT + DistantS);
        layoutL = (int) (DistantS + layoutAllL);
        puzzleList = new ArrayList<PuzzleItemBean>();
        loactionList = new ArrayList<ImageCorrectLoaction>();
        for (int i = 0; i < puzzleImageView.length; i++) {
            for (int j = 0; j < puzzleImageView.length; j++) {
                // Horizontal dividers are added at column 0 of each row after the first, and
                // vertical ones at row 0 of each column after the first, which gives mColumn - 1
                // of each. They start right where the previous cell ends; with the numbers above,
                // the first vertical one sits at layoutL + 198.
                if (j == 0 && i > 0) {
                    ImageView imageView = new ImageView(getContext());
                    LayoutParams params1 = new LayoutParams(DisplayUtil.getWidthInPx(getContext()) - layoutL * 2, lineWidth);
                    params1.topMargin = (int) (layoutT + i * puzzleWidth + lineWidth * (i - 1));
                    params1.leftMargin = layoutL;
                    imageView.setBackgroundColor(Color.parseColor("#934c40"));
                    addView(imageView, params1);

                } else if (i == 0 && j > 0) {
                    ImageView imageView = new ImageView(getContext());
                    LayoutParams params1 = new LayoutParams(lineWidth, DisplayUtil.getWidthInPx(getContext()) - layoutL * 2);
                    int left = (int) (layoutL + j * puzzleWidth + lineWidth * (j - 1));
                    params1.topMargin = layoutT;
                    params1.leftMargin = left;
                    imageView.setBackgroundColor(Color.parseColor("#934c40"));
                    addView(imageView, params1);
                }
                LayoutParams params = new LayoutParams((int) puzzleWidth, (int) puzzleWidth);
                PuzzleItemBean item = new PuzzleItemBean();
                ImageCorrectLoaction loaction = new ImageCorrectLoaction();
                // Each cell is offset by whole cells plus one divider per earlier column or row;
                // cell (1,2) above gets left = layoutL + (int)(397.3 + 4) = layoutL + 401.
                int left = (int) (layoutL + j * puzzleWidth + lineWidth * j);
                int top = (int) (layoutT + i * puzzleWidth + lineWidth * i);
                params.topMargin = top;
                params.leftMargin = left;
                loaction.setTopLoaction(top);
                loaction.setLeftLoaction(left);
                loactionList.add(loaction);
                // Row-major index, for example row 1, column 2 of a 3-column board gives 5.
                int num = mColumn * i + j;
                item.setIndex(num);
                item.setCenter_x((int) ((float) left + puzzleWidth / 2));
                item.setCenter_y((int) ((float) top + puzzleWidth / 2));
                item.setTop(top);
                item.setLeft(left);
                puzzleList.add(item);

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches reaching this layout are consumed, even when no piece is being dragged.
        if (curView == null) {
            return true;
        }
        // The piece's tag indexes mCoordList, puzzleList and imageList, so piece indices must
        // equal their list positions.
        int count = (Integer) curView.getTag();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX() - curView.getLeft();
                lastY = (int) event.getY() - curView.getTop();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Example: finger down at x 300 on a piece whose left is 250 gives lastX 50;
                // moving to x 400 lays the piece at left 350.
                dragPosition[0] = (int) event.getX() - lastX;
                dragPosition[1] = (int) event.getY() - lastY;
                curView.layout(dragPosition[0], dragPosition[1], dragPosition[0] + (int) puzzleWidth, dragPosition[1] + ((int) puzzleWidth));
                mCoordList[count].setCurrentT(dragPosition[1]);
                mCoordList[count].setCurrentL(dragPosition[0]);
                break;
            }
            case MotionEvent.ACTION_UP:
                centerPosition[0] = (int) ((float) curView.getLeft() + puzzleWidth / 2);
                centerPosition[1] = (int) ((float) curView.getTop() + puzzleWidth / 2);
                PuzzleItemBean itemBean = puzzleList.get(count);
                int x = Math.abs(centerPosition[0] - itemBean.getCenter_x());
                int y = Math.abs(centerPosition[1] - itemBean.getCenter_y());
                int dis = (int) Math.sqrt(x * x + y * y);
                // Snaps when the center is within a sixth of a cell from the target. With a cell
                // of 180, the limit is 30, and an offset of (18,24) gives distance 30, which does
                // not snap.
                if (dis < puzzleWidth / 6) {
                    // A placed piece loses its listener and is disabled, so it can no longer be
                    // dragged and helpPuzzle skips it.
                    imageList.get(count).setOnTouchListener(null);
                    imageList.get(count).setEnabled(false);
                    curView.layout(itemBean.getLeft(), itemBean.getTop(), itemBean.getLeft() + (int) puzzleWidth, itemBean.getTop() + ((int) puzzleWidth));
                    mCoordList[count].setCurrentT(itemBean.getTop());
                    mCoordList[count].setCurrentL(itemBean.getLeft());
                    // Re-adding at index 0 puts the placed piece behind every other child, so
                    // loose pieces stay on top of it.
                    removeView(imageList.get(count));
                    addView(imageList.get(count), 0);
                    // The animation's end counts this piece toward rightCount.
                    puzzleAlphaAnimation(imageList.get(count));

                } else {
                    // A miss leaves the piece where it was dropped; storing the spot keeps the
                    // next onLayout from moving it.
                    mCoordList[count].setCurrentT(curView.getTop());
                    mCoordList[count].setCurrentL(curView.getLeft());
                }
                curView = null;
                // Re-enables the pause and restart controls blocked in touchListener.
                canClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag keeps its last position and never snaps.
                mCoordList[count].setCurrentT(curView.getTop());
                mCoordList[count].setCurrentL(curView.getLeft());
                curView = null;
                canClick();
                return true;
        }

        return true;
    }


    public void setBitMap(Bitmap bitMap) {
        // Uses mColumn and mWidth, so setColumn and setPuzzleWidth must run first; the pieces
        // become views only on the first onLayout.
        mPiecesList = ImageSpliterUtils.splitImage(bitMap, mColumn, mWidth);
    }


    public PuzzleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPuzzleWidth(int width) {
        mWidth = width;
    }

    public void setColumn(int count) {
        mColumn = count;
        // Allocates an empty slot per piece; initRightPuzzleView fills them, so this must precede
        // that first layout.
        mCoordList = new PuzzleCurrentCoord[mColumn * mColumn];
    }

    public PuzzleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (isInEditMode())
            return;
        // Inflates straight into this layout, making the board container children of this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.puzzle_game_rel_layout, this);
        mGameLayoutParent = (LinearLayout) rootView.findViewById(R.id.lin_puzzle_game);
        mGameLayout = (FrameLayout) rootView.findViewById(R.id.frame_puzzle_game_layout);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Builds each piece view at its solved cell, with no touch listener, so the board shows the
     * finished picture until startPuzzleGame. Piece i takes cell i, so mPiecesList may not hold
     * more entries than loactionList.
     */
    public void initRightPuzzleView() {
        if (mPiecesList != null && mPiecesList.size() > 0) {
            for (int i = 0; i < mPiecesList.size(); i++) {
                PuzzleCurrentCoord coord = new PuzzleCurrentCoord();
                ImagePiece imagePiece = mPiecesList.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(imagePiece.getBitmap());
                imageView.setTag(imagePiece.getIndex());
                imageView.setOnTouchListener(null);
                LayoutParams params = new LayoutParams((int) puzzleWidth, (int) puzzleWidth);
                params.topMargin = loactionList.get(i).getTopLoaction();
                params.leftMargin = loactionList.get(i).getLeftLoaction();
                coord.setCurrentT(loactionList.get(i).getTopLoaction());
                coord.setCurrentL(loactionList.get(i).getLeftLoaction());
                mCoordList[i] = coord;
                imageList.add(imageView);
                addView(imageView, params);

            }
        }
    }

    public void startPuzzleGame() {
        //点击重新开始游戏时设置为false，避免OnLayout方法直接摆放位置
        canLay = false;
        rightCount = 0;
        if (mColumn < 6) {
            for (int i = 0; i < imageList.size(); i++) {
                // Horizontal position is anywhere from 0 up to the width from DisplayUtil minus
                // one cell, so the piece stays inside that width.
                final int rx = random.nextInt(DisplayUtil.getWidthInPx(getContext()) - (int) puzzleWidth);
                // s is the height of the band above the board, and startYS is where the band below
                // the board begins. Example: layoutAllT 300 and cell 150 give s = 140, so a top
                // placement lands at y 0 to 139.
                int s = Math.abs(layoutAllT - (int) puzzleWidth - 10);
                int d = Math.abs(DisplayUtil.getHeightInPx(getContext()) - (int) puzzleWidth / 2);
                int startYS = Math.abs(layoutAllT + mWidth + 20);
                int ry = 0;
                // Keeps nextInt from getting a zero bound when the board sits right at the top.
                if (s <= 0) {
                    s = 10;
                }
                if (Math.random() > 0.5) {
                    //显示在上方
                    ry = random.nextInt(s) % (s + 1);
                } else {
                    //显示在下方
                    ry = random.nextInt(Math.abs(d - startYS)) % (Math.abs(d - startYS) + 1) + startYS;
                }
                mCoordList[i].setCurrentL(rx);
                mCoordList[i].setCurrentT(ry);
                // A disabled view does not call its OnTouchListener, so pieces stay untouchable
                // until the delayed re-enable after the 800 ms move.
                imageList.get(i).setEnabled(false);
                imageList.get(i).setOnTouchListener(touchListener);
                // Animates from the solved cell to the scatter spot while fading in; layout then
                // sets the bounds that match mCoordList.
                puzzleAnimation(imageList.get(i), loactionList.get(i).getLeftLoaction(), rx, loactionList.get(i).getTopLoaction(), ry, false);
                imageList.get(i).layout(rx, ry, rx + (int) puzzleWidth, ry + (int) puzzleWidth);

            }
            canLay = true;
            restartView.setClickable(true);
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        imageList.get(i).setEnabled(true);
                    }
                }
            }, 800);
        } else {
            // For boards of 6 or more columns, the Timer thread posts one message every 35 ms, and
            // forhandler moves one piece per message on its own thread. A 6-column board takes 36
            // ticks, about 1.26 seconds.
            forTimer = new Timer();
            forTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    forhandler.sendEmptyMessage(1);
                }
            }, 0, 35);
        }
    }

    Random random = new Random();
    @SuppressLint("HandlerLeak")
    Handler forhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    final int rx = random.nextInt(DisplayUtil.getWidthInPx(getContext()) - (int) puzzleWidth);
                    int s = Math.abs(layoutAllT - (int) puzzleWidth - 10);
                    int d = Math.abs(DisplayUtil.getHeightInPx(getContext()) - (int) puzzleWidth / 2);
                    int startYS = Math.abs(layoutAllT + mWidth + 20);
                    int ry = 0;
                    if (s <= 0) {
                        s = 10;
                    }
                    if (Math.random() > 0.5) {
                        //显示在上方
                        ry = random.nextInt(s) % (s + 1);
                    } else {
                        //显示在下方
                        ry = random.nextInt(Math.abs(d - startYS)) % (Math.abs(d - startYS) + 1) + startYS;
                    }
                    mCoordList[forCount].setCurrentL(rx);
                    mCoordList[forCount].setCurrentT(ry);
                    imageList.get(forCount).setEnabled(false);
                    imageList.get(forCount).setOnTouchListener(touchListener);
                    puzzleAnimation(imageList.get(forCount), loactionList.get(forCount).getLeftLoaction(), rx, loactionList.get(forCount).getTopLoaction(), ry, false);
                    imageList.get(forCount).layout(rx, ry, rx + (int) puzzleWidth, ry + (int) puzzleWidth);
                    // Only the last scattered piece restores canLay and the controls, mirroring
                    // the end of the small-board path.
                    if (forCount == mColumn * mColumn - 1) {
                        canLay = true;
                        restartView.setClickable(true);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < imageList.size(); i++) {
                                    imageList.get(i).setEnabled(true);
                                }
                            }
                        }, 800);
                    }
                }
                break;
                case 2:
                    imageList.get(forCount).setOnTouchListener(null);
                    puzzleAnimation(imageList.get(forCount), mCoordList[forCount].getCurrentL(), loactionList.get(forCount).getLeftLoaction(), mCoordList[forCount].getCurrentT(), loactionList.get(forCount).getTopLoaction(), false);
                    mCoordList[forCount].setCurrentL(loactionList.get(forCount).getLeftLoaction());
                    mCoordList[forCount].setCurrentT(loactionList.get(forCount).getTopLoaction());
                    imageList.get(forCount).layout(loactionList.get(forCount).getLeftLoaction(), loactionList.get(forCount).getTopLoaction(), loactionList.get(forCount).getLeftLoaction() + (int) puzzleWidth, loactionList.get(forCount).getTopLoaction() + ((int) puzzleWidth));
                    // The restart countdown begins only after the last piece has been sent home.
                    if (forCount == mColumn * mColumn - 1) {
                        timer.start();
                    }
                    break;
            }
            if (forCount == mColumn * mColumn - 1) {
                forCount = 0;
                forTimer.cancel();
                forTimer = null;
            } else {
                ++forCount;
            }
        }

    };

    /**
     * Two-second pause with no tick work; when it ends the pieces are scattered again and the
     * listener is told of the restart.
     */
    CountDownTimer timer = new CountDownTimer(2000, 10) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            startPuzzleGame();
            listener.restartPuzzle();
        }
    };


    /**
     * Sends every piece back to its solved cell, without touch, then after the two-second
     * countdown scatters them anew. Boards of 6 or more columns are staggered through message 2 on
     * API 21 and later; on older APIs they jump back without animation.
     */
    public void reSetPuzzleView() {
        canLay = false;
        if (mColumn < 6) {
            for (int i = 0; i < imageList.size(); i++) {
                imageList.get(i).setOnTouchListener(null);
                puzzleAnimation(imageList.get(i), mCoordList[i].getCurrentL(), loactionList.get(i).getLeftLoaction(), mCoordList[i].getCurrentT(), loactionList.get(i).getTopLoaction(), false);
                mCoordList[i].setCurrentL(loactionList.get(i).getLeftLoaction());
                mCoordList[i].setCurrentT(loactionList.get(i).getTopLoaction());
                imageList.get(i).layout(loactionList.get(i).getLeftLoaction(), loactionList.get(i).getTopLoaction(), loactionList.get(i).getLeftLoaction() + (int) puzzleWidth, loactionList.get(i).getTopLoaction() + ((int) puzzleWidth));
            }
            timer.start();
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                forTimer = new Timer();
                forTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        forhandler.sendEmptyMessage(2);
                    }
                }, 0, 35);
            } else {
                for (int i = 0; i < imageList.size(); i++) {
                    imageList.get(i).setOnTouchListener(null);
                    mCoordList[i].setCurrentL(loactionList.get(i).getLeftLoaction());
                    mCoordList[i].setCurrentT(loactionList.get(i).getTopLoaction());
                    imageList.get(i).layout(loactionList.get(i).getLeftLoaction(), loactionList.get(i).getTopLoaction(), loactionList.get(i).getLeftLoaction() + (int) puzzleWidth, loactionList.get(i).getTopLoaction() + ((int) puzzleWidth));
                }
                timer.start();
            }
        }
    }

    public void setOnPlayStateListener(onPlayStateListener listener) {
        this.listener = listener;
    }

    private ImageView pauseIamge;
    private TextView restartView;

    /**
     * Both views are dereferenced on every touch and after each scatter, so this must be called
     * before play.
     */
    public void setClickView(ImageView pause, TextView restart) {
        pauseIamge = pause;
        restartView = restart;
    }

    private void canClick() {
        pauseIamge.setClickable(true);
        restartView.setClickable(true);
    }

    private void unClick() {
        pauseIamge.setClickable(false);
        restartView.setClickable(false);
    }

    /**
     * Moves the view's x and y and fades it from fully clear to opaque, all over 800 ms. When
     * isHelp is true, the placed animation follows the move and so counts the piece.
     */
    private void puzzleAnimation(final ImageView v, int leftStart, int leftEnd, int topStart, int topEnd, final boolean isHelp) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator valueAnimator1 = ObjectAnimator.ofFloat(v, "y", topStart, topEnd);
        ObjectAnimator valueAnimator2 = ObjectAnimator.ofFloat(v, "x", leftStart, leftEnd);
        ObjectAnimator valueAnimator3 = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
        animatorSet.playTogether(valueAnimator2, valueAnimator1, valueAnimator3);
        animatorSet.setDuration(800);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.clearAnimation();
                if (isHelp) {
                    puzzleAlphaAnimation(v);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animatorSet.start();
    }

    /**
     * The piece counts toward rightCount only when this animation ends, not when it snaps;
     * reaching mColumn * mColumn notifies upDateResult.
     */
    private void puzzleAlphaAnimation(final View v) {
        Animation alphaAnimation = CommonUtils.getAnimatePuzzleView();
        v.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
                rightCount++;
                if (rightCount == mColumn * mColumn) {
                    listener.upDateResult();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alphaAnimation.start();
    }

    /**
     * Places only the first still-enabled piece in list order, then returns. For example, with
     * pieces 0 and 1 placed, piece 2 moves. During the 800 ms scatter every piece is disabled, so
     * nothing moves.
     */
    public void helpPuzzle() {
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).isEnabled()) {
                imageList.get(i).setOnTouchListener(null);
                imageList.get(i).setEnabled(false);
                puzzleAnimation(imageList.get(i), mCoordList[i].getCurrentL(), loactionList.get(i).getLeftLoaction(), mCoordList[i].getCurrentT(), loactionList.get(i).getTopLoaction(), true);
                mCoordList[i].setCurrentL(loactionList.get(i).getLeftLoaction());
                mCoordList[i].setCurrentT(loactionList.get(i).getTopLoaction());
                imageList.get(i).layout(loactionList.get(i).getLeftLoaction(), loactionList.get(i).getTopLoaction(), loactionList.get(i).getLeftLoaction() + (int) puzzleWidth, loactionList.get(i).getTopLoaction() + ((int) puzzleWidth));
                return;
            }
        }
    }
}
