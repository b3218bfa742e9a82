package com.norbenor.annotation

/**
 * description 点击登录拦截注解
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CheckLogin
