/*
 * Handles the paragraph button of TestMediaActivity by calling its setParagraph, gated by a click
 * throttle. A static join-point part is made once at class load. Each onClick creates a join point
 * from it and calls onClickAdvice directly with the SingleClickAspect instance. onClickAdvice
 * either runs onClickBody or drops the click. The listener holds no other state than that part and
 * the activity reference.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.utils.YLog;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class TestMediaParagraphClickListener implements View.OnClickListener {

	// Static join point describing the execution of onClick(View)
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	// Parent class object reference
final TestMediaActivity activity;

	static {
		// Fills ajc$tjp_0 before any click; an unset part would reach makeJP as null.
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("TestMediaActivity.java", TestMediaParagraphClickListener.class);
		// Declares onClick(View) of this class as the method-execution join point whose signature
		// onClickAdvice examines.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.norbenor.ui.TestMediaParagraphClickListener", "android.view.View", "v", "",
				"void"), 342);
	}

	// Constructor used for initializing the outer object reference
TestMediaParagraphClickListener(final TestMediaActivity activity) {
// setParagraph is reached only through this reference, so it must not be null.
this.activity = activity;
}
  
  @Override
  public void onClick(final View v) {

    	// 交给单击切面处理

JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

	// The one join point object is passed as both JoinPoint and ProceedingJoinPoint; the latter
	// cast throws if makeJP's result does not implement it.
	onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
}

	// around advice for the execution of void TestMediaParagraphClickListener.onClick(View)
	private static final void onClickAdvice(TestMediaParagraphClickListener o, View v, JoinPoint thisJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
		YLog.d("aroundJoinPoint");

		// 获取方法签名
		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		// 反射获取方法
		Method method = signature.getMethod();
		// 如果方法是直接添加了注解的
		if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
			// Presence of the annotation lets every click through, with no throttle.
			onClickBody(o, v, joinPoint);
			return;
		}

		// 获取View   ---> 为了获取按钮
		// joinPoint.getArgs() : 获取所有参数
		// 从参数列表中拿出那个按钮 View
		View view = null;
		// Picks the first View argument, which for onClick is v when v is non-null.
		for (Object arg : joinPoint.getArgs()) {
			if (arg instanceof View) {
				view = (View) arg;
				break;
			}
		}
		if (view == null) {
			// A click with no View is discarded and setParagraph is not called.
			return;
		}

		// 判断是否快速点击
		if (!XClickUtil.isFastDoubleClick(view, 650L)) {
			// setParagraph runs only when XClickUtil does not flag a fast repeat for this view
			// with 650L; flagged clicks vanish silently.
			onClickBody(o, v, joinPoint);
		}
	}

	//----------------------------------
	// onClick 执行在这
	private static final void onClickBody(TestMediaParagraphClickListener o, View v, JoinPoint thisJoinPoint) {
		// All paragraph handling lives in the activity; this only forwards the click.
		o.activity.setParagraph();
	}

}
