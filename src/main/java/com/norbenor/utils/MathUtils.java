/*
 * Divides through BigDecimal with half-up rounding, e.g. div(2, 3, 2) gives 0.67; a zero divisor
 * throws ArithmeticException.
 */
package com.norbenor.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确运算
 */
public class MathUtils {

    /**
     * v1 / v2，保留 scale 位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }
}
