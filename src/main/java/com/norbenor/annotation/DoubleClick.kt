package com.norbenor.annotation

/**
 * description 自定义注解
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DoubleClick
