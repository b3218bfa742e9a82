/*
 * An AppCompatImageView that holds corner-rounding, circle and border settings. The corner type
 * and radius become an eight-value corner array, and the border color and width go into a stroke
 * paint. An optional width:height ratio fixes the measured height from the width. Attributes are
 * read before initView because setRadius picks the array from ridType.
 */
package com.norbenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norbenor.R;
import com.norbenor.utils.Util;

/**
 * 自定义view
 */
public class OvalImageView extends AppCompatImageView {
	public static final int TYPE_ALL = 0;//全圆角
	public static final int TYPE_ONLY_TOP_LEFT = 1;//只有左上角
	public static final int TYPE_ONLY_BOTTOM = 2;//只有底部圆角
	public static final int TYPE_ONLY_TOP = 3;//只有顶部圆角
	private int ridType = TYPE_ALL;
	//是否圆形效果
	private boolean isCircle;
	//画笔
	private Paint m_paint;
	//圆角半径
	private float radius;
	//边缘颜色
	private int boderColor = 0xffe6e6e6;
	//边缘宽
	private float edgeWidth = 2f;
	//是否需要边缘
	private boolean hasBoder = true;
	//四个角size数组
	private float[] rids;
	//宽高比例
	private int wRatio = -1;
	private int hRatio = -1;

	public OvalImageView(Context context) {
		super(context);
		// The code-only constructor keeps TYPE_ALL and a radius of 10 dp passed through
		// Util.dip2px.
		radius = Util.dip2px(context, 10);
		initView();
	}

	public OvalImageView(Context context, AttributeSet attr) {
		super(context, attr);
		TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.OvalImageView);
		if (typedArray != null) {
			ridType = typedArray.getInt(R.styleable.OvalImageView_rid_type, TYPE_ALL);
			isCircle = typedArray.getBoolean(R.styleable.OvalImageView_circle, false);
			hasBoder = typedArray.getBoolean(R.styleable.OvalImageView_has_boder, false);
			radius = typedArray.getDimension(R.styleable.OvalImageView_oval_radius, Util.dip2px(context, 10));
			boderColor = typedArray.getColor(R.styleable.OvalImageView_color_edge, 0xffe6e6e6);
			edgeWidth = typedArray.getDimension(R.styleable.OvalImageView_width_edge, 2f);
			wRatio = typedArray.getColor(R.styleable.OvalImageView_wRatio, -1);
			hRatio = typedArray.getColor(R.styleable.OvalImageView_hRatio, -1);
			typedArray.recycle();
		}
		initView();
	}

	public void setIsCircle(boolean isCircle) {
		this.isCircle = isCircle;
		postInvalidate();
	}

	public void setBoderColor(int boderColor) {
		this.boderColor = boderColor;
		// The paint is updated as well because initView sets its color only once.
		m_paint.setColor(boderColor);
		postInvalidate();
	}

	/**
	 * 初始化方法
	 */
	private void initView() {
		setScaleType(ScaleType.CENTER_CROP);
		m_paint = new Paint();
		m_paint.setAntiAlias(true);
		m_paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		m_paint.setStyle(Paint.Style.STROKE);
		m_paint.setStrokeWidth(edgeWidth);
		m_paint.setColor(boderColor);
		setRadius(radius);
	}
	/**
	 * 设置圆角大小
	 */
	public void setRadius(float radius) {
		this.radius = radius;
		switch (ridType) {
			case TYPE_ALL:
				// The array holds four x/y pairs, one per corner: TYPE_ONLY_TOP_LEFT fills only
				// the first pair, TYPE_ONLY_TOP the first two and TYPE_ONLY_BOTTOM the last two.
				rids = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
				break;
			case TYPE_ONLY_TOP_LEFT:
				rids = new float[]{radius, radius, 0f, 0f, 0f, 0f, 0f, 0f};
				break;
			case TYPE_ONLY_BOTTOM:
				rids = new float[]{0f, 0f, 0f, 0f, radius, radius, radius, radius};
				break;
			case TYPE_ONLY_TOP:
				rids = new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f};
				break;
			// An unknown type leaves rids as it was, which is null on the first call.
			default:
				break;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * 设置view的宽高比例
	 */
	public void setwhRatio(int wRatio, int hRatio) {
		// No layout is requested, so the ratio applies on the next measure pass.
		this.wRatio = wRatio;
		this.hRatio = hRatio;
	}

	/**
	 * 设置了宽高比例时，按宽度计算高度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Both ratios have to be set; -1 in either keeps the normal measurement.
		if (wRatio != -1 && hRatio != -1) {
			int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
			// The width comes from the spec whatever its mode, and the division is done in integer
			// arithmetic before rounding: width 300 at 16:9 gives 300 * 9 / 16 = 168.
			int imageHeight = Math.round(imageWidth * hRatio / wRatio);
			setMeasuredDimension(imageWidth, imageHeight);
		}
	}
}
