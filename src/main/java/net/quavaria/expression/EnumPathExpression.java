/*
 * Supports eq, ne, in and notIn on EnumPath, converting each text argument to the enum constant
 * through the ConversionService.
 */
package net.quavaria.expression;

import com.querydsl.core.types.dsl.EnumPath;

import org.springframework.core.convert.ConversionService;

public class EnumPathExpression<T extends Enum<T>> extends SimpleExpressionExpression<EnumPath<T>, T> {

    public EnumPathExpression(ConversionService conversionService) {
        super(conversionService);
    }
}
