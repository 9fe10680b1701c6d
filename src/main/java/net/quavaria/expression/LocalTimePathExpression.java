/*
 * Gives LocalTime paths equality and membership from SimpleExpressionExpression and ordering from
 * TemporalExpressionExpression, after string conversion.
 */
package net.quavaria.expression;

import com.querydsl.core.types.dsl.TimePath;

import java.time.LocalTime;

import org.springframework.core.convert.ConversionService;

public class LocalTimePathExpression extends TemporalExpressionExpression<TimePath<LocalTime>, LocalTime>{

    public LocalTimePathExpression(ConversionService conversionService) {
        super(conversionService);
    }
}
