/*
 * Draws face-detection feedback on a transparent SurfaceView that sits above the rest of the
 * window. Each draw method locks the holder's canvas, wipes it, draws one whole frame and posts
 * it, so every call replaces the previous overlay rather than adding to it. Drawing runs inside a
 * block synchronized on the shared holder, and any exception thrown while drawing a frame is
 * swallowed. Face boxes arrive in image coordinates and are scaled by a ratio, then shifted so the
 * image is centered horizontally.
 */
package com.garrador.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hisign.facedetectv1small.FaceDetect;
import com.garrador.utils.LogUtil;

public class SurfaceDraw extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "SurfaceDraw";
	/**
	 * Set once in the constructor. Every draw method locks and posts through it, and the
	 * synchronized blocks use it as their lock.
	 */
	protected SurfaceHolder surfacehldr_= null;


	/**
	 * Wipes the surface to transparent in a single lock and post. It returns without posting when
	 * lockCanvas yields null, for example before the surface exists.
	 */
	void clearDraw() {
		Canvas canvas = surfacehldr_.lockCanvas();
		if (canvas == null) {
			return;
		}
		Paint paint = new Paint();
		paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
		canvas.drawPaint(paint);

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC));

		surfacehldr_.unlockCanvasAndPost(canvas);
	}
	/**
	 * The translucent format together with setZOrderOnTop places the surface above the window, so
	 * fully cleared pixels show whatever lies beneath it.
	 */
	public SurfaceDraw(Context context, AttributeSet attributeset)
	{
		super(context, attributeset);
		surfacehldr_ = getHolder();
		
		surfacehldr_.addCallback(this);
		surfacehldr_.setFormat(PixelFormat.TRANSLUCENT);
		setZOrderOnTop(true);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * Draws only an optional circle and caption. The insCircleColor argument is used as the text
	 * size, and the circle is centered at x = left + insCircleColor/2; with 40 and 50 that gives x
	 * 70. A radius of 0 or less skips the circle.
	 */
	public void drawText(String str, int left, int top,int fontcolor,int insCircleColor,int CircleRadius)
	{
		synchronized (this.surfacehldr_) {
			try {
				Canvas canvas = surfacehldr_.lockCanvas();
				if (canvas != null) {
					canvas.drawColor(Color.TRANSPARENT, Mode.CLEAR);
					
					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setAntiAlias(true);
					if(CircleRadius>0){
						paint.setColor(0xffff3333);
						paint.setStrokeWidth(10);
						canvas.drawCircle(insCircleColor/2 + left, top,  CircleRadius, paint);// 小圆
					}
					if(str != null && str!= ""){
						paint.setTextSize(insCircleColor);
						paint.setColor(fontcolor);
						paint.setStyle(Paint.Style.FILL);
						paint.setStrokeWidth(2);
						canvas.drawText(str, left, top, paint);
					}
				
				}
				this.surfacehldr_.unlockCanvasAndPost(canvas);
			}catch (Exception ex) {
			}
		}
	
	}

	//绘制人脸框
	public void drawSurfaceView(FaceDetect.b_2[] rects, int num, PointF[] ptf, int height, int width, float ratio, String str, int Leftstr, int Topstr, int fontcolor, int insCircleColor, int CircleRadius, int cekuangleft, int cekuangtop, int cekuangright, int cekuangbottom)
	{
		// Scaled image size takes height as the on-screen width: height 480, width 640 and ratio
		// 1.5 give 720 by 960. On a 1080-wide canvas, offsetX is (1080-720)/2 = 180, and that
		// value is added to every x coordinate drawn.
		synchronized (this.surfacehldr_) {
			try {
				Canvas canvas = surfacehldr_.lockCanvas();
				if (canvas == null) {
					return;
				}
				//按比例缩放后的图像宽高
				int _TargetWidth = Math.round(height * ratio);
				int _TargetHeight = Math.round(width * ratio);
				//水平居中的偏移
				int offsetX = (canvas.getWidth() - _TargetWidth) / 2;
				canvas.drawColor(Color.TRANSPARENT);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
				// Drawing with CLEAR mode zeroes every pixel, alpha included, so no box from the
				// previous frame survives.
				canvas.drawPaint(paint);
				paint.setXfermode(new PorterDuffXfermode(Mode.SRC));
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(0xff33ff33);
				paint.setStrokeWidth(2);

				//画边
				int _width = Math.round(ratio * 128.0f);
				// Guide square with half-side round(128*ratio), centered on the scaled image; with
				// the numbers above this is 192, giving 348, 288, 732, 672. Only its corners are
				// drawn, each as two 30-pixel strokes pointing inward.
				Rect rect_temp = new Rect(_TargetWidth / 2 - _width + offsetX,
						_TargetHeight / 2 - _width,
						_TargetWidth / 2 + _width + offsetX,
						_TargetHeight / 2 + _width);
				//左上
				canvas.drawLine(rect_temp.left, rect_temp.top, rect_temp.left + 30, rect_temp.top, paint);
				canvas.drawLine(rect_temp.left, rect_temp.top, rect_temp.left, rect_temp.top + 30, paint);

				//右上
				canvas.drawLine(rect_temp.right, rect_temp.top, rect_temp.right - 30, rect_temp.top, paint);
				canvas.drawLine(rect_temp.right, rect_temp.top, rect_temp.right, rect_temp.top + 30, paint);

				//右下 
				canvas.drawLine(rect_temp.right, rect_temp.bottom, rect_temp.right, rect_temp.bottom - 30, paint);
				canvas.drawLine(rect_temp.right, rect_temp.bottom, rect_temp.right - 30, rect_temp.bottom, paint);

				//左下
				canvas.drawLine(rect_temp.left, rect_temp.bottom, rect_temp.left, rect_temp.bottom - 30, paint);
				canvas.drawLine(rect_temp.left, rect_temp.bottom, rect_temp.left + 30, rect_temp.bottom, paint);

				// Boxes are drawn only for 1 to 5 faces, and rects must hold at least num entries.
				if (num <= 5 && num > 0)
				{
					//循环画脸框
					for (int i = 0; i < num; ++i)
					{

						// Fields a, b, c and d are read as left, top, right and bottom in image
						// pixels. Each is scaled by ratio and x also gets offsetX, so left 100
						// maps to 100*1.5+180 = 330.
						int left = rects[i].a;
						int top = rects[i].b;
						int right = rects[i].c;
						int bottom = rects[i].d;
						paint.setColor(Color.GREEN);
						canvas.drawRect((float)(left *ratio + offsetX), (float)(top *ratio), (float)(right *ratio + offsetX), (float)(bottom *ratio), paint);
						LogUtil.i(TAG,"208 left = "   + left   + " top = " + top + " right = " + right + " bottom = " + bottom);

						paint.setColor(Color.RED);
						// The red box comes from the cekuang arguments, scaled and shifted the
						// same way as the face boxes. It does not depend on i, so it is drawn
						// identically on each pass.
						canvas.drawRect((float)(cekuangleft *ratio + offsetX), (float)(cekuangtop *ratio), (float)(cekuangright *ratio + offsetX), (float)(cekuangbottom *ratio), paint);
						LogUtil.i(TAG,"208 fLeft = "   + cekuangleft   + " fTop = " + cekuangtop + " fRight = " + cekuangright + " fBottom = " + cekuangbottom);
					}
				}
				// Ring centered half a text size right of and above the caption origin: Leftstr
				// 100, Topstr 200 and insCircleColor 40 put it at (120, 180). Its stroke is 10
				// when a caption follows and 20 when there is none.
				if(CircleRadius>0){
					paint.setColor(fontcolor);
					if(str!= null){
						paint.setStrokeWidth(10);
					}else{
						paint.setStrokeWidth(20);
					}
					canvas.drawCircle(Leftstr + insCircleColor/2 , Topstr - insCircleColor/2,  CircleRadius, paint);// 小圆
				}
				// Switches the paint to FILL for the text, and the text is drawn last so it lies
				// over the boxes and ring.
				if(str!= null){
					paint.setTextSize(insCircleColor);
					paint.setColor(fontcolor);
					paint.setStyle(Paint.Style.FILL);
					paint.setStrokeWidth(2);
					canvas.drawText(str, Leftstr, Topstr, paint);
				}

				surfacehldr_.unlockCanvasAndPost(canvas);
			}
			catch (Exception e) 
			{
			}
		}
	} 
	//绘制人脸框和缓震动画
	public void drawRectSurfaceView(Bitmap mBitmapAnimi, FaceDetect.b_2[] rects, int num, int height, int width, float ratio)
	{
		// Uses the same scaling, centering and corner guides as drawSurfaceView, with 3-pixel
		// strokes and no ring or caption.
		synchronized (this.surfacehldr_) {
			try {

				Canvas canvas = surfacehldr_.lockCanvas();
				if (canvas == null) {
					return;
				}
				//按比例缩放后的图像宽高
				int i_width = Math.round(height * ratio);
				int i_height = Math.round(width * ratio);
				//水平居中的偏移
				int offsetX = (canvas.getWidth() - i_width) / 2;
				canvas.drawColor(Color.TRANSPARENT);
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
				canvas.drawPaint(paint);
				paint.setXfermode(new PorterDuffXfermode(Mode.SRC));

				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(0xff33ff33);
				paint.setTextSize(15);
				paint.setStrokeWidth(3);


				//画边
				int _width = Math.round(128.0f * ratio);
				Rect rect_temp = new Rect(i_width / 2 - _width+offsetX,
						i_height / 2 - _width,
						i_width / 2 + _width+offsetX,
						i_height / 2 + _width);
				//左上
				canvas.drawLine(rect_temp.left, rect_temp.top, rect_temp.left + 30, rect_temp.top, paint);

				canvas.drawLine(rect_temp.left, rect_temp.top, rect_temp.left, rect_temp.top + 30, paint);
				//右上
				canvas.drawLine(rect_temp.right, rect_temp.top, rect_temp.right - 30, rect_temp.top, paint);

				canvas.drawLine(rect_temp.right, rect_temp.top, rect_temp.right, rect_temp.top + 30, paint);
				//右下 
				canvas.drawLine(rect_temp.right, rect_temp.bottom, rect_temp.right, rect_temp.bottom - 30, paint);

				canvas.drawLine(rect_temp.right, rect_temp.bottom, rect_temp.right - 30, rect_temp.bottom, paint);    
				//左下
				canvas.drawLine(rect_temp.left, rect_temp.bottom, rect_temp.left, rect_temp.bottom - 30, paint);

				canvas.drawLine(rect_temp.left, rect_temp.bottom, rect_temp.left + 30, rect_temp.bottom, paint);    

				if (num <= 5 && num > 0)
				{
					if (mBitmapAnimi != null)
					{
						// Stretches the bitmap into a 70 by 20 box near the top right of the
						// scaled image; with i_width 720 that box is (620, 10, 690, 30). Unlike
						// the face boxes it is not shifted by offsetX.
						canvas.drawBitmap(mBitmapAnimi, null, new Rect(i_width - 100, 10, i_width - 100 + 70, 30), paint);
					}

					for (int i = 0; i < num; ++i)
					{

						final int left = rects[i].a;
						final int top = rects[i].b;
						final int right = rects[i].c;
						final int bottom = rects[i].d;
						paint.setColor(Color.GREEN);
						canvas.drawRect((float)(left *ratio+offsetX), (float)(top *ratio) , (float)(right *ratio+offsetX), (float)(bottom *ratio), paint);
					}
				}
				surfacehldr_.unlockCanvasAndPost(canvas);
			}
			catch (Exception e)
			{

			}
		}
	}



/**
 * Draws up to two red outlines in raw canvas coordinates, with no ratio or offset applied. Either
 * rect may be null and is then skipped, and nothing is posted when no canvas was obtained.
 */
public void drawSurfaceView(FaceDetect.b_2 rect1, FaceDetect.b_2 rect2)
{
    synchronized (this.surfacehldr_)
    {
        try
        {
            Canvas canvas = surfacehldr_.lockCanvas();
            if (canvas != null)
            {
                // 如果不擦除屏幕,那么上次的矩形尚在
            	canvas.drawColor(Color.TRANSPARENT);
            	 Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            	 paint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
     			canvas.drawPaint(paint);
     			paint.setXfermode(new PorterDuffXfermode(Mode.SRC));
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.RED);
                paint.setStrokeWidth(2);

                if (rect1!=null) {
                	 int left =rect1.a;
     				 int top =rect1.b;
     				 int right =rect1.c;
     				 int bottom =rect1.d;
                 
                    canvas.drawRect(new Rect(left,top,right,bottom), paint);
                }
                    
                if (rect2!=null)
                    {
                    	int left =rect2.a;
        				 int top =rect2.b;
        				 int right =rect2.c;
        				 int bottom =rect2.d;
                    canvas.drawRect(new Rect(left,top,right,bottom), paint);
                    }
                    surfacehldr_.unlockCanvasAndPost(canvas);
            }
        }
        catch (Exception e)
        {
        }
    }
}

	}
