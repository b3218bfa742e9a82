/*
 * Gives each screen the layout of the binding class named in its own generic superclass, found by
 * reflection and inflated with no parent. onCreate keeps a fixed order: binding and content view,
 * then status bar, then EventBus registration, and only then initView and initData, so both can
 * use viewBinding. Subclasses marked @IEventBus are unregistered in onDestroy. inflateBinding is
 * shared with BaseDialog.
 */
package com.norbenor.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.norbenor.annotations.IEventBus;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity 基类：按泛型参数创建 ViewBinding，设置状态栏，按 @IEventBus 注册 EventBus，
 * 然后依次调用 initView()、initData()
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    public T viewBinding;
    /**
     * Simple name of the runtime class, so each subclass logs under its own name.
     */
    public String TAG = getClass().getSimpleName();
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null parent and attachToRoot false are used because setContentView attaches the view
        // just after.
        viewBinding = inflateBinding(getClass(), getLayoutInflater(), null);
        setContentView(viewBinding.getRoot());
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(getStatusBarColor()).init();
        if (getClass().isAnnotationPresent(IEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(IEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 状态栏颜色（颜色资源 id）
     */
    public int getStatusBarColor() {
        return com.norbenor.R.color.black;
    }

    public Context getContext() {
        return this;
    }

    /**
     * The provider is scoped to this activity, so repeated calls with the same class return the
     * same ViewModel while the activity lives.
     */
    public <VM extends ViewModel> VM bindViewModel(Class<VM> cls) {
        return new ViewModelProvider(this).get(cls);
    }

    /**
     * 存储权限，请求码 100
     */
    public void requestFileWRPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }

    /**
     * 相机权限，请求码 101
     */
    public void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
    }

    /**
     * 读取本地视频需要的文件权限是否已有（Android 11 起为所有文件访问权限）
     */
    public void requestVideoPermissions(RequestPermissionListener listener) {
        // Only checks and never requests; the listener is called at once, on the calling thread,
        // with the answer.
        boolean has;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            has = Environment.isExternalStorageManager();
        } else {
            has = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        listener.result(has);
    }

    public interface RequestPermissionListener {
        void result(boolean isHasPermission);
    }

    /**
     * 从子类的泛型父类中找出 ViewBinding 类型，调用其 inflate(LayoutInflater, ViewGroup, boolean)
     */
    @SuppressWarnings("unchecked")
    static <B extends ViewBinding> B inflateBinding(Class<?> cls, LayoutInflater inflater, ViewGroup parent) {
        // Walks up from the runtime class, so a deeper subclass still works: for A extends B and B
        // extends BaseActivity<FooBinding>, the argument is found on B's superclass.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            // Superclasses without type arguments are skipped.
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                // Only a concrete class argument counts; a type variable such as T is not a Class
                // and is passed over.
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // Calls the static inflate(LayoutInflater, ViewGroup, boolean) of
                        // generated binding classes; any reflective failure is rethrown as a
                        // RuntimeException.
                        return (B) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        // Reached when no class in the chain names a binding type, as with a subclass that
        // declares no type argument.
        throw new IllegalStateException("no ViewBinding type argument on " + cls);
    }
}
