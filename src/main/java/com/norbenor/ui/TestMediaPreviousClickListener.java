/*
 * Handles the "previous" button of TestMediaActivity. It moves MusicManager back one item, loads
 * that item into the activity and schedules a right-hand list refresh. onClick builds a join point
 * from a static part made at class load and calls onClickAdvice directly. onClickAdvice applies
 * the annotation check and the throttle before onClickBody. The MusicManager singleton is shared
 * with the "next" listener, so both move the same current-item position.
 */
package com.norbenor.ui;

import android.view.View;

import com.norbenor.annotation.DoubleClick;
import com.norbenor.annotation.SingleClickAspect;
import com.norbenor.annotation.XClickUtil;
import com.norbenor.manager.MusicManager;
import com.norbenor.net.bean.VideoBean;
import com.norbenor.utils.YLog;
import com.example.huoying.databinding.ActivityTestMediaBinding;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class TestMediaPreviousClickListener implements View.OnClickListener {

	// Static join point describing the execution of onClick(View)
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	// Parent class object reference
final TestMediaActivity activity;

	static {
		// ajc$tjp_0 must be ready before the first onClick, so it is created when the class loads.
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("TestMediaActivity.java", TestMediaPreviousClickListener.class);
		// The signature built here is the one onClickAdvice casts to MethodSignature and checks
		// for the annotation.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.norbenor.ui.TestMediaPreviousClickListener", "android.view.View", "v", "",
				"void"), 707);
	}

	// Constructor used for initializing the outer object reference
TestMediaPreviousClickListener(final TestMediaActivity activity) {
// The body needs setMedia, viewBinding and playerRightListdapter, all reached through this
// reference.
this.activity = activity;
}
  
  @Override
  public void onClick(final View v) {

    	// 交给单击切面处理

JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

	// The join point doubles as the ProceedingJoinPoint argument; the cast throws
	// ClassCastException if makeJP's result does not implement that interface.
	onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
}

	// around advice for the execution of void TestMediaPreviousClickListener.onClick(View)
	private static final void onClickAdvice(TestMediaPreviousClickListener o, View v, JoinPoint thisJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
		YLog.d("aroundJoinPoint");

		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Method method = signature.getMethod();
		// 带 DoubleClick 注解的方法不做防抖
		if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
			// An annotated method skips the throttle and always steps back.
			onClickBody(o, v, joinPoint);
			return;
		}

		// 获取View
		View view = null;
		// The first View argument keys the throttle.
		for (Object arg : joinPoint.getArgs()) {   // joinPoint.getArgs() : 获取所有参数
			if (arg instanceof View) {
				view = (View) arg;
				break;
			}
		}
		if (view == null) {
			// With no View, the current item stays where it is.
			return;
		}

		// 判断是否快速点击
		if (!XClickUtil.isFastDoubleClick(view, 650L)) {
			// Stepping back happens only when isFastDoubleClick(view, 650L) is false, so rapid
			// taps do not move back several items.
			onClickBody(o, v, joinPoint);
		}
	}

	//----------------------------------
	// onClick 执行在这
	private static final void onClickBody(TestMediaPreviousClickListener o, View v, JoinPoint thisJoinPoint) {
		// preItem's boolean gates the update; on false, neither media nor list changes.
		if (MusicManager.getInstance().preItem()) {
			// Read after preItem, so this is the item just moved to despite the variable name. The
			// cast throws if the item is not a VideoBean.
			final VideoBean nextItem = (VideoBean) MusicManager.getInstance().getCurItem();
			// The media is updated before the list refresh is queued, so the refresh reflects the
			// new current item.
			o.activity.setMedia(nextItem);

			// 延迟刷新右侧列表
			((ActivityTestMediaBinding)o.activity.viewBinding).getRoot().postDelayed(() -> {
				// The runnable runs about 100 ms later on the root view's queue and re-reads the
				// adapter at that time; the null check skips the refresh if no adapter has been
				// set yet.
				if (o.activity.playerRightListdapter != null) {
					o.activity.playerRightListdapter.notifyDataSetChanged();
				}
			}, 100); // 延迟100毫秒
		}
	}
}
