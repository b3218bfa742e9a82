/*
 * Handles the clock button of TestMediaActivity by calling its setClock, gated by a click
 * throttle. A static join-point part is prepared once at class load. Each onClick builds a join
 * point from that part and calls onClickAdvice directly with the SingleClickAspect instance.
 * onClickAdvice either runs onClickBody or drops the click. Apart from the static part, the only
 * state is the activity reference set by the constructor.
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

class TestMediaClockClickListener implements View.OnClickListener {

	// Static join point describing the execution of onClick(View)
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	// Parent class object reference
final TestMediaActivity activity;

	static {
		// Must run before the first onClick, because makeJP reads ajc$tjp_0, which stays null
		// until this call.
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("TestMediaActivity.java", TestMediaClockClickListener.class);
		// Registers onClick(View) of this class as a method-execution join point, which is what
		// the signature lookup in onClickAdvice returns.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.norbenor.ui.TestMediaClockClickListener", "android.view.View", "v", "",
				"void"), 721);
	}

	// Constructor used for initializing the outer object reference
TestMediaClockClickListener(final TestMediaActivity activity) {
// onClickBody calls setClock through this reference, so it has to be a live activity.
this.activity = activity;
}
  
  @Override
  public void onClick(final View v) {

    	// 交给单击切面处理

JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

	// One join point object serves as both thisJoinPoint and the ProceedingJoinPoint. The cast
	// fails with ClassCastException if makeJP returns anything else.
	onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
}

	// around advice for the execution of void TestMediaClockClickListener.onClick(View)
	private static final void onClickAdvice(TestMediaClockClickListener o, View v, JoinPoint thisJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
		YLog.d("aroundJoinPoint");

		// 获取方法签名
		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		// 反射获取方法
		Method method = signature.getMethod();
		// 如果方法是直接添加了注解的
		if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
			// With the annotation present the throttle is skipped entirely.
			onClickBody(o, v, joinPoint);
			return;
		}

		// 获取View   ---> 为了获取按钮
		// joinPoint.getArgs() : 获取所有参数
		// 从参数列表中拿出那个按钮 View
		View view = null;
		// The first View argument found wins; onClick has only v, so this picks v or nothing.
		for (Object arg : joinPoint.getArgs()) {
			if (arg instanceof View) {
				view = (View) arg;
				break;
			}
		}
		if (view == null) {
			// A missing View ends the click without running setClock.
			return;
		}

		// 判断是否快速点击
		if (!XClickUtil.isFastDoubleClick(view, 650L)) {
			// setClock runs only if isFastDoubleClick(view, 650L) is false; a fast repeat is
			// ignored without feedback.
			onClickBody(o, v, joinPoint);
		}
	}

	//----------------------------------
	// onClick 执行在这
	private static final void onClickBody(TestMediaClockClickListener o, View v, JoinPoint thisJoinPoint) {
		// Delegates the whole click action to the activity.
		o.activity.setClock();
	}

}
