/*
 * Draws a row of equal circles, each as tall as the view, spaced evenly across the width. Each
 * circle's opacity changes by a tenth from the next one. The left_right layout attribute picks
 * which end is fully opaque. init sets a grey paint, and setPointColor can replace it.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointView extends View {
	private int pointerColor = 0xffff0000;
    private Paint paint;
    private int circleSize = 5;
    private boolean left_right;
    public PointView(Context context) {
		super(context);
		init();
	}
	public PointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributeSet(context, attrs);
		init();
	}
	public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributeSet(context, attrs);
		init();
	}
	private void init() {
		pointerColor = Color.parseColor("#D8D8D8");
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(pointerColor);
	}
	public void setPointColor(int color) {
		pointerColor = color;
		paint.setColor(color);
		postInvalidate();
	}
	private void initAttributeSet(Context context, AttributeSet attrs) {
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.PtrClassicHeader);
		if( null != arr){
			this.left_right = arr.getBoolean(R.styleable.PtrClassicHeader_left_right, true);
			arr.recycle();
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getHeight();
		int w = getWidth();
		// The width left after fitting circleSize circles of diameter h is shared among
		// circleSize-1 gaps. For w=100 and h=10 the gap is (100-50)/4=12, giving centres at 5, 27,
		// 49, 71 and 93.
		int padding = (w - h*circleSize)/(circleSize-1);
		for(int i =0;i<circleSize;i++){
			if(left_right){
				// The rightmost circle keeps full alpha and each step left loses a tenth. With 5
				// circles, i=0 gets (1-0.4)*255=153.
				paint.setAlpha((int)((1-0.1d*(circleSize-i-1))*255));
			}else{
				paint.setAlpha((int)((1-0.1d*(i))*255));
			}
			
			canvas.drawCircle(h/2+(h+padding)*i,h/2,h/2,paint);
		}
	}
	
	
}
