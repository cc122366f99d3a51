/**
 * Stand-in for the Mapbox Maps SDK class {@code Expression}: a style expression, kept as its
 * operator and arguments (the array form of the Mapbox style specification). The stand-in does
 * not render, so expressions are only held by the layers and properties they are given to.
 */
package com.mapbox.mapboxsdk.style.expressions;

import android.graphics.Color;

/**
 * Expressions are only held as an operator and its arguments. There is no toArray, and toString is
 * not overridden, so an expression prints as a plain Java object. In the SDK, toString gives the
 * JSON array form of the style specification, so nothing here can be checked against a style
 * string.
 */
public class Expression {

    private final String operator;
    private final Expression[] arguments;

    public Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    // ---------- literals ----------

    public static Expression literal(Number number) {
        return new ExpressionLiteral(number);
    }

    public static Expression color(int color) {
        return new Expression("rgba", literal(Color.red(color)), literal(Color.green(color)), literal(Color.blue(color)),
                literal(Color.alpha(color) / 255.0f));
    }

    public static Expression rgb(Number red, Number green, Number blue) {
        return new Expression("rgb", literal(red), literal(green), literal(blue));
    }

    // ---------- decisions and lookups ----------

    public static Expression all(Expression... input) {
        return new Expression("all", input);
    }

    public static Expression has(String key) {
        return new Expression("has", new ExpressionLiteral(key));
    }

    public static Expression get(String key) {
        return new Expression("get", new ExpressionLiteral(key));
    }

    public static Expression gte(Expression compareOne, Expression compareTwo) {
        return new Expression(">=", compareOne, compareTwo);
    }

    public static Expression lt(Expression compareOne, Expression compareTwo) {
        return new Expression("<", compareOne, compareTwo);
    }

    public static Expression toNumber(Expression input) {
        return new Expression("to-number", input);
    }

    public static Expression toString(Expression input) {
        return new Expression("to-string", input);
    }

    // ---------- ramps and zoom ----------

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression heatmapDensity() {
        return new Expression("heatmap-density");
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Stop stop(Object stop, Object value) {
        return new Stop(stop, value);
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Expression... stops) {
        Expression[] arguments = new Expression[stops.length + 2];
        arguments[0] = interpolation;
        arguments[1] = number;
        System.arraycopy(stops, 0, arguments, 2, stops.length);
        return new Expression("interpolate", arguments);
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        Expression[] arguments = new Expression[stops.length * 2];
        for (int i = 0; i < stops.length; i++) {
            arguments[2 * i] = toExpression(stops[i].input);
            arguments[2 * i + 1] = toExpression(stops[i].output);
        }
        return interpolate(interpolation, number, arguments);
    }

    private static Expression toExpression(Object object) {
        return object instanceof Expression ? (Expression) object : new ExpressionLiteral(object);
    }

    /**
     * 插值方式，如 ["linear"]
     */
    public static class Interpolator extends Expression {
        Interpolator(String operator, Expression... arguments) {
            super(operator, arguments);
        }
    }

    /**
     * 插值的一个节点：输入值及其输出
     */
    public static class Stop {
        private final Object input;
        private final Object output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }

    /**
     * 字面量表达式
     */
    public static class ExpressionLiteral extends Expression {
        private final Object literal;

        public ExpressionLiteral(Object object) {
            super("literal");
            this.literal = object;
        }
    }
}
