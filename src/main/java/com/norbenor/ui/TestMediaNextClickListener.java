/*
 * Handles the "next" button of TestMediaActivity. It moves MusicManager to its next item, loads
 * that item into the activity, then schedules a refresh of the right-hand list adapter. As in the
 * sibling listeners, onClick builds a join point from a static part made at class load and passes
 * it straight to onClickAdvice. onClickAdvice applies the annotation check and the click throttle
 * before onClickBody runs. The MusicManager singleton is shared state, so this listener and the
 * "previous" listener move the same current item.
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

class TestMediaNextClickListener implements View.OnClickListener {

	// Static join point describing the execution of onClick(View)
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	// Parent class object reference
final TestMediaActivity activity;

	static {
		// ajc$tjp_0 is read by every onClick, so it is filled in here at class load.
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("TestMediaActivity.java", TestMediaNextClickListener.class);
		// The signature built here is what onClickAdvice casts to MethodSignature and inspects for
		// the annotation.
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.norbenor.ui.TestMediaNextClickListener", "android.view.View", "v", "",
				"void"), 692);
	}

	// Constructor used for initializing the outer object reference
TestMediaNextClickListener(final TestMediaActivity activity) {
// The body reads setMedia, viewBinding and playerRightListdapter through this reference.
this.activity = activity;
}

  @Override
  public void onClick(final View v) {

    	// 交给单击切面处理

JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);

	// The join point is passed both plainly and cast to ProceedingJoinPoint; the cast throws if
	// makeJP's result does not implement that interface.
	onClickAdvice(this, v, joinPoint, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
}

	// around advice for the execution of void TestMediaNextClickListener.onClick(View)
	private static final void onClickAdvice(TestMediaNextClickListener o, View v, JoinPoint thisJoinPoint, SingleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
		YLog.d("aroundJoinPoint");

		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		Method method = signature.getMethod();
		// 带 DoubleClick 注解的方法不做防抖
		if (method != null && method.isAnnotationPresent(DoubleClick.class)) {
			// Annotated methods skip the View lookup and throttle entirely.
			onClickBody(o, v, joinPoint);
			return;
		}

		// 获取View
		View view = null;
		// Only the first View argument is used to key the throttle.
		for (Object arg : joinPoint.getArgs()) {   // joinPoint.getArgs() : 获取所有参数
			if (arg instanceof View) {
				view = (View) arg;
				break;
			}
		}
		if (view == null) {
			// Without a View the item is not advanced.
			return;
		}

		// 判断是否快速点击
		if (!XClickUtil.isFastDoubleClick(view, 650L)) {
			// Advancing happens only when isFastDoubleClick(view, 650L) is false. This keeps rapid
			// taps from skipping several items.
			onClickBody(o, v, joinPoint);
		}
	}

	//----------------------------------
	// onClick 执行在这
	private static final void onClickBody(TestMediaNextClickListener o, View v, JoinPoint thisJoinPoint) {
		// nextItem's boolean gates everything; on false, neither the activity nor the list is
		// touched.
		if (MusicManager.getInstance().nextItem()) {
			// 设置下一个项目
			final VideoBean nextItem = (VideoBean) MusicManager.getInstance().getCurItem();
			// The media is set first, so the refresh that follows sees the new current item.
			o.activity.setMedia(nextItem);

			// 延迟刷新右侧列表
			((ActivityTestMediaBinding)o.activity.viewBinding).getRoot().postDelayed(() -> {
				// The runnable runs about 100 ms later on the root view's queue and re-reads the
				// adapter then, so a still-unset adapter is skipped rather than dereferenced.
				if (o.activity.playerRightListdapter != null) {
					o.activity.playerRightListdapter.notifyDataSetChanged();
				}
			}, 100); // 延迟100毫秒
		}
	}

}
