/*
 * Lays out nine DotView children in a three-by-three grid and turns one touch drag across them
 * into an ordered list of point ids, 0 to 8 row by row. onMeasure creates the children and sizes
 * each cell to a third of the view, and onLayout places them. onTouchEvent maps each position to a
 * point id, marks points touched, records the order in mSeletedViews and rebuilds unlockPath,
 * which dispatchDraw strokes over the children. When the finger lifts the list goes to the
 * listener; the owner may then call error, which turns points and line red and after a one-second
 * sleep posts to mHandler to clear the grid.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ScreenLockView extends ViewGroup {

    private static final String LOG = "ScreenLockView";

    /** 手指不在任何点上时的标记 */
    private static final int INVALID_REGION = -1;

    /** 该布局总共拥有的点数量*/
    private static final int TOTAL_DOTS = 9;

    /** 每个点所占的宽和高*/
    private int mViewWidth, mViewHeight;

    /** 标记是否在正常解锁中*/
    private boolean isUnlocking = false;

    /** 出错提示后将界面恢复到初始状态 */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            clear();
            // setColor is needed because error switched the line to red. setAlpha follows it
            // because the color constant carries full alpha and setColor replaces the alpha too.
            mPaint.setColor(DotView.COLOR_SELECTED);
            mPaint.setAlpha(150);
        }
    };

    /** 所选中的view的id的list */
    private ArrayList<Integer> mSeletedViews = new ArrayList<Integer>();

    /**
     * Called when a drag that began on a point ends, so it must be set before the first such drag.
     */
    private OnStateChangedListener mListener;

    /** 画解锁时所需的画笔 */
    private Paint mPaint;

    /**
     * Filled in onMeasure. Touch handling finds each child by id, and that id equals its index
     * here.
     */
    private DotView[] mDotViews = new DotView[TOTAL_DOTS];

    /**
     * Holds the segments between the selected centers and, while dragging, one more segment out to
     * the finger.
     */
    private Path unlockPath;

    public ScreenLockView(Context context){
        this(context, null);
    }

    public ScreenLockView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ScreenLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        unlockPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(DotView.COLOR_SELECTED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);// 笔的形状
        mPaint.setStrokeJoin(Paint.Join.ROUND); // 头和头的拐角 不会是double型的了
        mPaint.setAlpha(150);
    }

    /**
     * 根据view的宽高动态添加子view
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (mDotViews != null) {

            // Each cell is a third of the measured size, with the remainder dropped: 1000 wide
            // gives 333-pixel cells.
            mViewWidth = (int) (width / 3);
            mViewHeight = (int) (height / 3);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    mViewWidth, mViewHeight);

            // Starting at the current child count means later measure passes add nothing once nine
            // children exist.
            for (int i = getChildCount(); i < TOTAL_DOTS; i++) {
                mDotViews[i] = new DotView(getContext());
                // The id equals the grid index, so findViewById can turn a computed region id
                // straight into its dot.
                mDotViews[i].setId(i);
                addView(mDotViews[i], params);
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 根据顺序在h和v中的拓扑关系确定每个子view的位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childX = 0, childY = 0, rId = 0;
        for (int i = 0; i < TOTAL_DOTS; i++) {
            // Index i goes to row i / 3 and column i % 3. For i = 5 that is row 1, column 2,
            // placed at (2 * cell width, cell height).
            rId = i / 3;
            childX = (i % 3) * mViewWidth;
            childY = rId * mViewHeight;
            getChildAt(i).layout(childX, childY, childX + mViewWidth,
                    childY + mViewHeight);
        }
    }

    /**
     * 重写onTouchEvent方法来处理触摸事件
     *
     * <p>
     * 这边图省事儿的话可以重写onInterceptTouchEvent，
     * 不用调用每个小的DotView的相关方法会好一点。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Computed for every event. It is INVALID_REGION when the touch lies outside every dot's
        // hit square.
        int id = calculateIdByXY(x, y);

        if(action == MotionEvent.ACTION_DOWN){
            // A press while an earlier pattern is still drawn only clears it; a new pattern starts
            // on the next press.
            if(!unlockPath.isEmpty()){
                clear();
            }else{
                if(INVALID_REGION != id){
                    isUnlocking = true;
                    DotView child = (DotView) findViewById(id);
                    child.setState(DotView.STATE_TOUCHED);
                    mSeletedViews.add(id);

                    // Center of the cell: for id 4 with 333-pixel cells, (1 + 0.5) * 333 = 499.5
                    // on both axes.
                    float centerX = (float) ((id % 3 + 0.5) * mViewWidth);
                    float centerY = (float) ((id / 3 + 0.5) * mViewHeight);

                    unlockPath.moveTo(centerX, centerY);
                }
            }
        }else if(MotionEvent.ACTION_MOVE == action){
            if(isUnlocking){
                if(INVALID_REGION != id){
                    DotView child = (DotView) findViewById(id);
                    child.setState(DotView.STATE_TOUCHED);

                    // A point is recorded only once even if the finger crosses it again, so the
                    // list holds no duplicates.
                    if(!mSeletedViews.contains(id)){
                        mSeletedViews.add(id);
                    }
                }
                // Rebuilding from the list before adding the segment to the finger keeps only one
                // trailing segment. Without it, every move would stack another line to an old
                // finger position.
                setPath();
                unlockPath.lineTo(x, y);

            }
        }else if(MotionEvent.ACTION_UP == action){
            if(isUnlocking){
                isUnlocking = false;
                // Rebuilt without a finger segment, so the finished line ends at the last selected
                // center.
                setPath();
                // Passes the live list, which clear later empties, so a listener that keeps the
                // ids must copy them.
                mListener.onComplete(mSeletedViews);
            }
        }

        invalidate();
        // Returning true keeps this view receiving the move and up events that follow ACTION_DOWN.
        return true;
    }

    /**
     * 根据list中的id绘制路径
     */
    private void setPath(){
        unlockPath.reset();
        for(int i = 0; i < mSeletedViews.size(); i++){
            int tempId = mSeletedViews.get(i);
            float centerX = (float) ((tempId % 3 + 0.5) * mViewWidth);
            float centerY = (float) ((tempId / 3 + 0.5) * mViewHeight);
            if(i == 0){
                unlockPath.moveTo(centerX, centerY);
            }else{
                unlockPath.lineTo(centerX, centerY);
            }
        }
    }

    /**
     * 可以直接在dispatchDraw画线，反正效果是一样的
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the line on top of the dots.
        super.dispatchDraw(canvas);

        // The line width is a quarter of half the smaller cell side. Cells of 333 by 300 give 300
        // * 0.5 * 0.25 = 37.5, truncated to 37.
        int width = (int) (mViewHeight > mViewWidth ? (mViewWidth * 0.5 * 0.25) : (mViewHeight * 0.5 * 0.25));
        mPaint.setStrokeWidth(width);
        canvas.drawPath(unlockPath, mPaint);
    }

    /**
     * 根据传入的接口（解锁结束时）去判断解锁情况是否正确
     *
     */
    public void setOnStateChanedListener(OnStateChangedListener listener){
        mListener = listener;
    }

    /**
     * Each selected dot is reset to normal before the list is emptied, since the list is the only
     * record of which dots changed.
     */
    public void clear(){
        unlockPath.reset();
        invalidate();
        int id = 0;
        for(int i = 0; i < mSeletedViews.size(); i++){
            id = mSeletedViews.get(i);
            DotView child = (DotView) findViewById(id);
            child.setState(DotView.STATE_NORMAL);
        }
        mSeletedViews.clear();
    }

    /**
     * 错误时，将所选点的状态设为错误信息状态，并将路径画笔改为标红，
     * 然后启动线程延时恢复界面
     */
    public void error(){
        DotView child;

        for(int i = 0; i < mSeletedViews.size(); i++){
            child = (DotView) findViewById(mSeletedViews.get(i));
            child.setState(DotView.STATE_ERROR);
        }

        mPaint.setColor(DotView.COLOR_ERROR);
        mPaint.setAlpha(150);
        invalidate();

        // The sleep runs off the UI thread. The view changes happen when mHandler handles the
        // message on the thread that built this view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    /** 停顿一下恢复界面 */
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 通过手指按下的位置来判断当前手指处于哪个解锁点中
     */
    private int calculateIdByXY(float x, float y) {
        int id = INVALID_REGION;
        float radius = 0;
        float bottomBorder = 0;
        float topBorder = 0;
        float rightBorder = 0;
        float leftBorder = 0;

        // Only the cell under the touch is tested, so each hit area is a square around one cell
        // center.
        int column = (int) (x / mViewWidth);
        int row = (int) (y / mViewHeight);
        // The hit half-width is 0.4 of half the smaller cell side. Cells of 333 by 300 give 150 *
        // 0.4 = 60, a 120-pixel square around the center.
        radius = mViewWidth > mViewHeight ? (float) (mViewHeight / 2) : (float) (mViewWidth / 2);
        radius = (float) (radius * 0.4);

        leftBorder = (float) ((column + 0.5) * mViewWidth - radius);
        rightBorder = leftBorder + 2 * radius;

        // bottomBorder holds the smaller y and topBorder the larger one, because screen y grows
        // downward.
        bottomBorder = (float) ((row + 0.5) * mViewHeight - radius);
        topBorder = bottomBorder + 2 * radius;

        // The row and column checks reject touches beyond the right or bottom edge, where the
        // computed cell would be 3 or more.
        if (x >= leftBorder && x <= rightBorder && y >= bottomBorder
                && y <= topBorder && column >= 0 && column < 3
                && row >= 0 && row < 3) {

            // 计算是第几行，第几列
            id = row * 3 + column;
        }

        return id;
    }

    /**
     * 用户正常绘制解锁使用的监听接口，在手指抬起事件触发
     */
    public interface OnStateChangedListener{

        /**
         * 每次解锁完成后触发
         * @param seletedViews 所选中的view的id
         */
        void onComplete(final ArrayList<Integer> seletedViews);

        /** 错误提示 */
        void onEror();

    }
}
