/*
 * Gives LocalDate paths equality and membership from SimpleExpressionExpression and ordering from
 * TemporalExpressionExpression, after string conversion.
 */
package net.quavaria.expression;

import com.querydsl.core.types.dsl.DatePath;

import java.time.LocalDate;

import org.springframework.core.convert.ConversionService;

public class LocalDatePathExpression extends TemporalExpressionExpression<DatePath<LocalDate>, LocalDate> {

    public LocalDatePathExpression(ConversionService conversionService) {
        super(conversionService);
    }
}
