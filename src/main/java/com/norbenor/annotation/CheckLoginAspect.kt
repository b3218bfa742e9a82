/*
 * Intercepts the execution of every method annotated with CheckLogin through an around advice, and
 * resolves an Android Context for the call from the intercepted object, then its arguments, then
 * the application instance. The pointcut names the annotation by its fully qualified name, so
 * moving or renaming CheckLogin stops it matching. The companion holds one aspect instance,
 * created when the class initialises, reached through aspectOf and checked through hasAspect.
 */
package com.norbenor.annotation

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.example.huoying.MyApplication
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

/**
 * description 点击登录拦截切面类
 */
@Aspect
class CheckLoginAspect {
    /**
     * Matches any return type, declaring type, name and parameter list, as long as the executed
     * method carries CheckLogin.
     */
    @Pointcut("execution(@com.norbenor.annotation.CheckLogin * *(..))")
    fun executionCheckLogin() {
    }

    @Around("executionCheckLogin()")
    @Throws(Throwable::class)
    fun checkLogin(joinPoint: ProceedingJoinPoint) {
        val signature = joinPoint.signature as MethodSignature
        val checkLogin: CheckLogin = signature.method.getAnnotation(CheckLogin::class.java)

        getContext(joinPoint)
    }

    private fun getContext(joinPoint: ProceedingJoinPoint): Context? {
        var context: Context? = null

        val thisObj = joinPoint.`this`
        // An Activity is its own context, either Fragment kind yields its host activity (null
        // while detached), and a View yields its context.
        if (thisObj is Activity) {
            context = thisObj
        } else if (thisObj is Fragment) {
            context = thisObj.activity
        } else if (thisObj is android.app.Fragment) {
            context = thisObj.activity
        } else if (thisObj is View) {
            context = thisObj.context
        }

        if (context == null) {
            /*
         * 获取切面方法参数列表
         * 并且判断是否存在有带context上下文的参数
         */
            val parameterValues = joinPoint.args
            // Only the first argument that is a View or a Context is used; for arguments (String,
            // View, Activity) the View's context wins and the Activity is never inspected.
            for (o in parameterValues) {
                if (o is View) {
                    context = o.context
                    break
                }

                if (o is Context) {
                    context = o
                    break
                }
            }
        }

        if (context == null) {
            context = MyApplication.getInstance()
        }

        return context
    }

    companion object {
        /**
         * Aspect implementation
         */
        @JvmField
        var `ajc$perSingletonInstance`: CheckLoginAspect? = null

        /**
         * The constant aspectOf.
         *
         * @return the singular instance
         */
        @JvmStatic
        fun aspectOf(): CheckLoginAspect {
            // If creating the instance threw during class initialisation, the recorded cause
            // travels inside this exception.
            if (`ajc$perSingletonInstance` == null) {
                throw NoAspectBoundException(
                    "com.norbenor.annotation.CheckLoginAspect",
                    `ajc$initFailureCause`
                )
            }
            return `ajc$perSingletonInstance`!!
        }

        private var `ajc$initFailureCause`: Throwable? = null

        /**
         * A failure here is recorded rather than thrown, so class loading still succeeds and
         * aspectOf reports it later.
         */
        init {
            try {
                `ajc$postClinit`()
            } catch (throwable: Throwable) {
                `ajc$initFailureCause` = throwable
            }

        }

        private fun `ajc$postClinit`() {
            `ajc$perSingletonInstance` = CheckLoginAspect()
        }

        /**
         * The entry to determine if Aspect is not null.
         *
         * @return the boolean
         */
        @JvmStatic
        fun hasAspect(): Boolean {
            val aspect = `ajc$perSingletonInstance`
            return aspect != null
        }
    }
}
