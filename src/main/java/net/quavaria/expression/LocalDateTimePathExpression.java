/*
 * Gives LocalDateTime paths equality and membership from SimpleExpressionExpression and ordering
 * from TemporalExpressionExpression, after string conversion.
 */
package net.quavaria.expression;

import com.querydsl.core.types.dsl.DateTimePath;

import java.time.LocalDateTime;

import org.springframework.core.convert.ConversionService;

public class LocalDateTimePathExpression extends TemporalExpressionExpression<DateTimePath<LocalDateTime>, LocalDateTime> {


    public LocalDateTimePathExpression(ConversionService conversionService) {
        super(conversionService);
    }
}
