/*
 * Shows an image split into pieces over a grid of cells, either as a fixed answer or as a
 * drag-and-drop puzzle. Callers set the grid size with setPuzzleWidth, set the flags and the
 * per-cell order with the setters, and then pass the pieces to setBitMap. The next onLayout draws
 * the grid lines and computes each cell's box and centre. It then either puts pieces straight into
 * their cells (analysis) or puts the fixed piece in its cell and scatters the rest below the grid
 * at random. In edit mode, a touch listener picks a piece, and this layout's onTouchEvent moves it
 * and snaps it to a free cell near its centre on release. The cell list, which holds each cell's
 * occupied flag and 1-based piece number, and the per-piece coordinate array are shared by layout,
 * touch, reset and getDoneIndex.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.ImagePiece;
import com.renvovel.student.modules.practice.beans.DragPictureBean;
import com.renvovel.student.modules.practice.beans.IndexCurrentCoord;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 美术拼图布局
 *
 */

public class ArtPuzzleLayout extends RelativeLayout {
    /**
     * Inflated grid frame; its margins place the grid, and its left/top give the origin for every
     * line and cell position.
     */
    FrameLayout mArtLayout;
    private boolean isAnalysis;
    /**
     * Image pieces passed to setBitMap; initPuzzleView maps 1-based piece numbers to this list by
     * subtracting one.
     */
    private List<ImagePiece> mPiecesList;
    /**
     * 拖动PictureView位置
     */
    int[] dragPosition = new int[2];
    /**
     * 拖拽中心位置
     */
    int[] centerPosition = new int[2];
    /**
     * Offset of the touch point inside the dragged piece, taken at ACTION_DOWN so the piece does
     * not jump under the finger on ACTION_MOVE.
     */
    int lastX;
    int lastY;
    /** 真实的上一次左边间距*/
    int lastLeft;
    /** 真实的上一次顶部间距*/
    int lastTop;

    /**
     * Current left/top of each piece, indexed by piece index and sized mColumn*mRow by
     * setPuzzleWidth, so that call must come before an edit-mode layout. onLayout lays pieces from
     * it because super.onLayout would otherwise put them back at their LayoutParams margins.
     */
    private IndexCurrentCoord[] mCoordList;
    /**
     * True once the grid and pieces are built for the current pieces; setBitMap clears it so the
     * next onLayout builds them exactly once.
     */
    private boolean onceL;
    /**
     * Origin of the grid inside this layout, taken from the frame's position in the first layout
     * pass after setBitMap.
     */
    private int layoutAllL;
    private int layoutAllT;
    /** 拼图宽度*/
    private float puzzleWidth = 200;
    /** 拼图高度*/
    private float puzzleHight = 200;
    /** 宽屏时的内容宽度*/
    private int mWidth;
    /** 默认的拼图高度*/
    private int mHight;
    /** 拼图布局列数*/
    private int mColumn = 2;
    /** 拼图布局行数*/
    private int mRow = 2;
    /** 线的宽度*/
    private int lineWidth = DisplayUtil.dp2px(getContext(), 1);
    /** 显示拼图的九宫格布局对象*/
    private List<ArtPuzzleDatumBean> datumList = new ArrayList<>();
    /** 初始可以拖动的待拼图片*/
    private List<DragPictureBean> mDragPictureList = new ArrayList<>();
    /** 从1开始*/
    private int OneRightIndex = -1;
    /** 是否支持重新布局 支持的话 需要在size未改变的时候在onLayout中放开*/
    private boolean canLay = true;
    /**
     * For each cell in row-major order, the 1-based number of the piece shown there, or -1 for an
     * empty cell.
     */
    private List<Integer> realIndex;

    public ArtPuzzleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ArtPuzzleLayout(Context context) {
        this(context, null);
    }

    public ArtPuzzleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        if (isInEditMode()) {
            return;
        }
        // Inflating with this view as root attaches the frame as a child of this layout, which is
        // why the cast of its LayoutParams to RelativeLayout params holds later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.art_puzzle_layout, this);// this 参见此控件
        mArtLayout = (FrameLayout) view.findViewById(R.id.fl_art_puzzle_layout);


    }

    /**
     *
     * @param mColumn 拼图布局列数
     * @param mRow 拼图布局行数
     * @param mWidth 宽屏时的内容宽度
     * @param mHight 默认的拼图高度
     * @param puzzleWidth 每一个拼图的宽度
     * @param puzzleHight 每一个拼图的高度
     */
    public void setPuzzleWidth(int mColumn, int mRow,int mWidth, int mHight, float puzzleWidth, float puzzleHight) {
        this.mColumn = mColumn;
        this.mRow = mRow;
        // Allocated fresh here, so earlier dragged positions are dropped; its length sets how many
        // pieces onLayout re-lays.
        mCoordList = new IndexCurrentCoord[mColumn*mRow];
        this.mWidth = mWidth;
        this.mHight = mHight;
        this.puzzleWidth = puzzleWidth;
        this.puzzleHight = puzzleHight;
        LayoutParams para = (LayoutParams) mArtLayout.getLayoutParams();
        para.width = this.mWidth;
        para.height = this.mHight;
        mArtLayout.setLayoutParams(para);
    }

    /** 是否可以编辑  true：此页面是分析页面可以保持拼图赋值、不可编辑   false：不可以保持拼图赋值、可以编辑*/
    public void setAnalysis(boolean isAnalysis) {
        this.isAnalysis = isAnalysis;
    }

    /**
     * @param oneRightIndex 从1开始
     */
    public void setOneRightIndex(int oneRightIndex) {
        // Stored zero-based: passing 3 stores 2. The default -1, or passing 0, matches no list
        // position, so no piece is fixed.
        OneRightIndex = oneRightIndex - 1;
    }

    /** 这个需要在 onLayout 之前
     *
     * @param realIndex 真实顺序
     */
    public void setRealSortIndex(List<Integer> realIndex,boolean needSort) {
        this.realIndex = realIndex;
        // needSort only matters when realIndex is non-empty; then pieces get touch listeners only
        // if it is true.
        this.needSort = needSort;

    }
    public void setSelectIndex(List<Integer> realIndex) {
        // Replaces the cell order without changing needSort; it takes effect at the next grid
        // build or updataRealIndex.
        this.realIndex = realIndex;

    }
    private boolean needSort;

    /**
     * 先回调setRealSortIndex()得到真实的图像顺序，然后在onLayout() 中根据顺序生成拼图
     * @param mPiecesList 真实的图像切块
     */
    public void setBitMap(List<ImagePiece> mPiecesList) {
        this.mPiecesList = mPiecesList;
        onceL = false;
        // A new picture drops the old lines and pieces, and the grid frame goes back to its first
        // top, so onLayout builds the grid in the same place each time.
        removeAllViews();
        ((LayoutParams) mArtLayout.getLayoutParams()).topMargin = 0;
        addView(mArtLayout);
        requestLayout();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout places every child at its LayoutParams margins, which for pieces are
        // still their spawn or cell positions.
        super.onLayout(changed, l, t, r, b);
        if (!onceL) {
            // The frame's top margin was reset to zero by setBitMap, so getTop gives its base
            // position; edit mode moves the grid 80dp lower.
            layoutAllT = isAnalysis?mArtLayout.getTop():(mArtLayout.getTop() + DisplayUtil.dp2px(getContext(), 80));
            layoutAllL= mArtLayout.getLeft();
            //画拼图布局
            initLineLayout();
            //初始化显示
            if(isAnalysis) {
                initPuzzleView();
            }else {
                initWaitPuzzleView();
            }

            onceL = true;
        }
        //初始化可编辑
        if (mDragPictureList != null && mDragPictureList.size() > 0  && !isAnalysis&&mCoordList!=null) {
            if(canLay) {
                for (int i = 0; i < mCoordList.length; i++) {
                    if (i!= OneRightIndex) {
                        mDragPictureList.get(i).getImageView().layout(mCoordList[i].getCurrentL(), mCoordList[i].getCurrentT(), mCoordList[i].getCurrentL() + (int) puzzleWidth, mCoordList[i].getCurrentT() + (int) puzzleHight);
                    }
                }
            }
        }
    }

    /**
     * 画拼图布局
     */
    private void initLineLayout() {
          // Cleared while the grid is rebuilt; initPuzzleView and initWaitPuzzleView set it back
          // to true when they finish.
          canLay = false;
        // With no content width set, no lines or cells are built and datumList keeps its old
        // cells.
        if (mWidth>0) {
            //改变可拖动布局的范围
            LayoutParams para = (LayoutParams) mArtLayout.getLayoutParams();
            para.topMargin = layoutAllT;
            para.leftMargin= layoutAllL;

            mArtLayout.setLayoutParams(para);
            //设置拼图总框颜色
            mArtLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            //画线
            //横线
            for (int i = 0; i <= mRow; i++) {
                ImageView imag = new ImageView(getContext());
                // Horizontal lines span the screen width less the left offset on both sides, not
                // the grid width.
                LayoutParams parmss = new LayoutParams(DisplayUtil.getWidthInPx(getContext())-layoutAllL*2,lineWidth);
                // Lines and cells alternate, with line i at layoutAllT +
                // i*(puzzleHight+lineWidth). With layoutAllT 100, height 200 and line width 3, the
                // lines are at 100, 303 and 506.
                int top = (int) (layoutAllT + i * puzzleHight+(i * lineWidth));
                parmss.topMargin = top;
                parmss.leftMargin = layoutAllL;
                imag.setBackgroundColor(Color.parseColor("#eaeaea"));
                addView( imag,parmss);
            }
            //竖线
            for (int i = 0; i <= mColumn; i++) {
                ImageView imag = new ImageView(getContext());
                // Vertical lines take the frame's height as measured in this layout pass.
                LayoutParams parmss = new LayoutParams(lineWidth, mArtLayout.getHeight());
                int left = (int) (layoutAllL + i * puzzleWidth+(i * lineWidth));
                parmss.topMargin = layoutAllT;
                parmss.leftMargin = left;
                imag.setBackgroundColor(Color.parseColor("#eaeaea"));
                addView( imag,parmss);
            }
            //计算每个格子的位置
            datumList.clear();
            for (int i = 0; i < mRow; i++) {
                for (int j = 0; j < mColumn; j++) {
                    LayoutParams parmss = new LayoutParams((int) puzzleWidth, (int) puzzleHight);
                    ArtPuzzleDatumBean data = new ArtPuzzleDatumBean();
                    int left = (int) (layoutAllL + j * puzzleWidth+(lineWidth*(j+1)));
                    int top = (int) (layoutAllT + i * puzzleHight+(lineWidth*(i+1)));
                    parmss.topMargin = top;
                    parmss.leftMargin = left;
                    // Row-major index: with 2 columns, row 1 column 0 is cell 2.
                    data.setIndex(mColumn * i + j);
                    // The dropped piece's centre is measured against this centre when snapping.
                    data.setCenter_x((int) (left+ (puzzleWidth/2)));
                    data.setCenter_y((int) (top+ (puzzleHight/2)));
                    data.setTop(top);
                    data.setLeft(left);
                    datumList.add(data);
                }
            }
        }
    }

    /**
     * 初始化拼图
     */
    private void initWaitPuzzleView() {
        // Builds one ImageView per piece; the piece at OneRightIndex goes into the cell with the
        // same position, and the others go to random spots.
        if (mPiecesList != null && mPiecesList.size() > 0) {
            mDragPictureList.clear();
            for (int i = 0; i < mPiecesList.size(); i++) {
                DragPictureBean bean = new DragPictureBean();
                IndexCurrentCoord coord = new IndexCurrentCoord();
                //屏幕宽度内的
                int left = random.nextInt(DisplayUtil.getWidthInPx(getContext()) - (int)puzzleWidth);
                //图片高度+自定义输入导航栏高度 到屏幕高度
                int bttomInt = (int) puzzleHight < ((int)puzzleWidth)/2?(DisplayUtil.getHeightInPx(getContext())- ((int)puzzleHight) * 5/2):(DisplayUtil.getHeightInPx(getContext())- ((int)puzzleHight));
                int realBottom = Math.abs(bttomInt-DisplayUtil.getStatusHeight(getContext())-DisplayUtil.getNavigationBarHeight(getContext()));

                int heightMin = Math.abs(layoutAllT + mHight+DisplayUtil.getStatusHeight(getContext()));
                // The top is drawn uniformly from heightMin to heightMin + |realBottom -
                // heightMin|. With screen 2000, piece 200x200, status 60 and nav 100, realBottom
                // is 1640; with grid top 300 and height 600, heightMin is 960, so tops fall in
                // 960..1640.
                int top = (int) Math.floor(Math.random() * (Math.abs(realBottom-heightMin)+1))+heightMin;

                ImagePiece piece = mPiecesList.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(piece.getBitmap());
                // The tag carries the piece index, which onTouchEvent uses for mCoordList and for
                // the cell's occupy number.
                imageView.setTag(piece.getIndex());
                LayoutParams parmss = new LayoutParams((int) puzzleWidth, (int) puzzleHight);
                // The fixed piece is placed in its cell by margins and marks the cell occupied
                // with -1, so pieces dropped there bounce back and getDoneIndex reports -1 for it.
                if(i == OneRightIndex){
                    parmss.topMargin=datumList.get(i).top;
                    parmss.leftMargin=datumList.get(i).left;
                    //占坑
                    datumList.get(i).setOccupy(true);
                    datumList.get(i).setOccupyIndex(-1);
                }else {
                    parmss.topMargin=top;
                    parmss.leftMargin=left;
                }
                // The spawn position becomes both the current and the initial coordinate, and
                // reBackLayout returns pieces to the initial one. For the fixed piece these are
                // the random values, but onLayout and reBackLayout never lay it out from them.
                coord.setCurrentL( left);
                coord.setCurrentT(top);
                bean.setInitialX(left);
                bean.setInitialY(top);
                mCoordList[i] = coord;
                bean.setImageView(imageView);
                mDragPictureList.add(bean);
                addView(imageView, parmss);

            }
            // A stored order moves listed pieces into cells: cell i gets piece realIndex[i]-1 and
            // is marked with its 1-based number, or -1 for the fixed piece.
            if(realIndex!= null  && realIndex.size() > 0 ){
                for (int i = 0; i <realIndex.size() ; i++) {
                    int a = realIndex.get(i);
                    if(a != -1){
                        ArtPuzzleDatumBean data = datumList.get(i);

                        data.setOccupy(true);
                        a = a - 1;
                        if(a == OneRightIndex){
                            data.setOccupyIndex(-1);
                        }else {
                            data.setOccupyIndex(a + 1);
                        }

                        // The mCoordList entry set just below is what the re-lay in onLayout uses
                        // to keep the piece in this cell.
                        mDragPictureList.get(a).getImageView().layout(datumList.get(i).left, datumList.get(i).top, datumList.get(i).left+(int)puzzleWidth, datumList.get(i).top+(int)puzzleHight);
                        //因为有调换动了当前L
                        IndexCurrentCoord coord = new IndexCurrentCoord();
                        coord.setCurrentL( datumList.get(i).left);
                        coord.setCurrentT(datumList.get(i).top);
                        mCoordList[a] = coord;
                    }

                }
                // With a stored order, pieces become draggable only when needSort is true;
                // otherwise they stay where the order put them.
                if(needSort) {
                    for (int i = 0; i < mDragPictureList.size(); i++) {
                        //跳过第一个
                        if (i != OneRightIndex) {
                            mDragPictureList.get(i).getImageView().setOnTouchListener(touchListener);
                        }
                    }
                }
            }else {
                for (int i = 0; i < mDragPictureList.size(); i++) {
                    //跳过第一个
                    if (i != OneRightIndex) {
                        mDragPictureList.get(i).getImageView().setOnTouchListener(touchListener);
                    }
                }
            }


        }
        canLay = true;
    }
    /**
     * 初始化拼图
     */
    private void initPuzzleView() {
        // Analysis mode adds pieces without touch listeners. With a stored order, cell i shows
        // piece realIndex[i]-1; without one, only the piece at OneRightIndex is shown, in its own
        // cell.
        if (mPiecesList != null && mPiecesList.size() > 0) {
            //展示或考试稿子
            if(realIndex!= null  && realIndex.size() > 0 ){
                for (int i = 0; i <realIndex.size() ; i++) {
                    int a = realIndex.get(i);
                    if(a != -1){
                        ArtPuzzleDatumBean data = datumList.get(i);
                        data.setOccupy(true);
                        ImagePiece piece = mPiecesList.get(a-1);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageBitmap(piece.getBitmap());
                        imageView.setTag(piece.getIndex());
                        LayoutParams parmss = new LayoutParams((int) puzzleWidth, (int) puzzleHight);
                        parmss.topMargin=data.top;
                        parmss.leftMargin=data.left;
                        addView(imageView, parmss);
                    }
                }
            }else {
                //答案真确的在第一个
                for (int i = 0; i < mPiecesList.size(); i++) {
                    if (i == OneRightIndex) {
                        ArtPuzzleDatumBean data = datumList.get(i);
                        data.setOccupy(true);
                        ImagePiece piece = mPiecesList.get(i);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageBitmap(piece.getBitmap());
                        imageView.setTag(piece.getIndex());
                        LayoutParams parmss = new LayoutParams((int) puzzleWidth, (int) puzzleHight);
                        parmss.topMargin=data.top;
                        parmss.leftMargin=data.left;
                        addView(imageView, parmss);
                        break;
                    }

                }
            }


        }
        canLay = true;
    }

    /**
     * 答案或标准答案填充的拼图
     *@param realIndex
     */
    public void updataRealIndex(List<Integer> realIndex) {
        // Uses layoutAllL and layoutAllT from the last onLayout, so it must follow a first layout.
        // removeAllViews drops the lines and all pieces, which are rebuilt as fixed pieces from
        // the new order.
        this.realIndex = realIndex;
        //清除
        removeAllViews();
        //重新初始化画图
        initLineLayout();
        //根据选择答案index画图
        initPuzzleView();

    }

    /**
     * 复位
     */
    public void reBackLayout() {
        // Frees every cell except the fixed piece's, sets each piece's coordinate back to its
        // spawn position and lays the movable pieces there at once.
        for (int i = 0; i < datumList.size(); i++) {
            //跳过第一个
            if (i != OneRightIndex) {
                datumList.get(i).setOccupy(false);
                datumList.get(i).setOccupyIndex(-1);
            }
        }
        for (int i = 0; i < mDragPictureList.size(); i++) {
            IndexCurrentCoord coord = new IndexCurrentCoord();
            DragPictureBean bean = mDragPictureList.get(i);
            coord.setCurrentT(bean.initialY);
            coord.setCurrentL(bean.initialX);
            mCoordList[i] = coord;
            if(i != OneRightIndex) {
                bean.getImageView().layout(bean.initialX, bean.initialY, bean.initialX + (int) puzzleWidth, bean.initialY + (int) puzzleHight);
            }
        }

    }

    /**
     * 获取拼好index顺序
     * @return
     */
    public List<Integer> getDoneIndex() {
        // One entry per cell in row-major order: the 1-based piece number placed there, or -1 for
        // an empty cell or the fixed piece's cell. A 2x2 grid with piece 0 fixed and piece 2
        // dropped in cell 3 gives [-1, -1, -1, 3].
        List<Integer> doneList = new ArrayList<>();
        for (int i = 0; i <datumList.size() ; i++) {
            doneList.add(datumList.get(i).getOccupyIndex());
        }
        return doneList;
    }


    /** Currently dragged view */
    private View curView;

    /**
     * Used only for the horizontal spawn position; the vertical one uses Math.random.
     */
    Random random = new Random();

    /**
     * Set on the pieces other than the fixed one; it only picks which piece onTouchEvent moves.
     */
    private View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (curView == null) {
                        curView = v;
                        bringChildToFront(v);
                    }
            }
            // Returning false lets the gesture reach this layout's onTouchEvent, which does the
            // dragging. Only the first touched piece is taken until ACTION_UP or ACTION_CANCEL
            // clears curView. bringChildToFront draws it above the other pieces.
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no piece picked, the event is still consumed, so the gesture stays with this
        // layout.
        if (curView == null)
            return true;
        // The tag is the piece index set in initWaitPuzzleView, and cells store it plus one.
        int index = (int) curView.getTag();
        ///将上一次占用的index设为false
        for (int i = 0; i < datumList.size(); i++) {
            ArtPuzzleDatumBean data = datumList.get(i);
            if ((index+1) == data.getOccupyIndex()) {
                data.setOccupy(false);
                data.setOccupyIndex(-1);
                break;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The starting position saved here is where a drop on a taken cell sends the piece
                // back.
                lastX = (int) event.getX() - curView.getLeft();
                lastY = (int) event.getY() - curView.getTop();
                lastLeft = curView.getLeft();
                lastTop = curView.getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                // The piece's left/top follow the finger minus the saved offset; recording them in
                // mCoordList keeps the piece there if a layout pass runs mid-drag.
                dragPosition[0] = (int) event.getX() - lastX;
                dragPosition[1] = (int) event.getY() - lastY;
                curView.layout(dragPosition[0], dragPosition[1], dragPosition[0] + (int) puzzleWidth, dragPosition[1] + (int) puzzleHight);
                  mCoordList[index].setCurrentT(dragPosition[1]);
                mCoordList[index].setCurrentL( dragPosition[0]);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Snap test: the first cell whose centre lies within puzzleWidth/6 of the piece's
                // centre decides. With width 200 the limit is 33; offsets of 20 and 20 give
                // distance 28 and snap, while 30 and 30 give 42 and do not.
                centerPosition[0] = (int) (curView.getLeft() + (puzzleWidth / 2));
                centerPosition[1] = (int) (curView.getTop() + (puzzleHight / 2));
                boolean isRightDatum = false;
                for (int i = 0; i < datumList.size(); i++) {
                    ArtPuzzleDatumBean data = datumList.get(i);
                    int distance = (int) Math.sqrt(Math.abs(centerPosition[0]-data.getCenter_x()) * Math.abs(centerPosition[0]-data.getCenter_x()) + Math.abs(centerPosition[1]-data.getCenter_y())* Math.abs(centerPosition[1]-data.getCenter_y()));
                    if (distance < puzzleWidth/6) {
                        // A free cell takes the piece: the piece is laid exactly on the cell, and
                        // the cell stores index+1.
                        if (!data.isOccupy()) {
                            //正确的点
                            isRightDatum = true;
                            data.setOccupy(true);
                            data.setOccupyIndex(index+1);
                            curView.layout(data.getLeft(), data.getTop(), data.getLeft() + (int) puzzleWidth, data.getTop() + (int) puzzleHight);
                            mCoordList[index].setCurrentT(data.getTop());
                            mCoordList[index].setCurrentL(data.getLeft());
                        } else {
                            //错误的点
                            curView.layout(lastLeft, lastTop,lastLeft + (int)puzzleWidth,  lastTop+(int)puzzleHight);
                           mCoordList[index].setCurrentT(lastTop);
                            mCoordList[index].setCurrentL(lastLeft);
                            // Back in the cell it was taken from, the piece occupies it again.
                            for (ArtPuzzleDatumBean last : datumList) {
                                if (last.getLeft() == lastLeft && last.getTop() == lastTop) {
                                    last.setOccupy(true);
                                    last.setOccupyIndex(index+1);
                                }
                            }
                        }
                        break;
                    }
                }
                // Dropped away from every cell, the piece stays where it was released, and its
                // coordinate is recorded so onLayout keeps it there.
                if (!isRightDatum) {
                    mCoordList[index].setCurrentT(curView.getTop());
                    mCoordList[index].setCurrentL(curView.getLeft());
                }
                // Clearing curView lets the touch listener pick a new piece on the next
                // ACTION_DOWN.
                curView = null;

                break;
        }
        return true;
    }


}
